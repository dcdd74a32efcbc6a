/*
 * Gson model carrying a single load type string from the "loadType" key.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadTypeResponse {
    @Expose
    @SerializedName("loadType")
    private String loadType;

    public String getLoadType() {
        return loadType;
    }
}
