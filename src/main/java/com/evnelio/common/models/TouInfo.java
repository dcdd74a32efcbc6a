package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TouInfo {
    @SerializedName("reasons")
    @Expose
    private String[] reasons;
    @SerializedName("isSupported")
    @Expose
    private Boolean isSupported;

    /**
     * isSupported is boxed and unboxed on return. If the response lacks "isSupported", this returns
     * false.
     */
    public boolean getIsSupported() {
        return Boolean.TRUE.equals(isSupported);
    }

    public String[] getReasons() {
        return reasons;
    }
}
