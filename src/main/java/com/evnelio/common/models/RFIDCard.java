/*
 * Reads one card's id from the JSON key "id" and exposes it without a setter.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RFIDCard {
    @Expose
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
