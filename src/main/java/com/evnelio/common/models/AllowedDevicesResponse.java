/*
 * Gson model; if allowedDevices is absent from the JSON, the array is null rather than empty.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The device type codes that may be added to a site's smart home.
 */
public class AllowedDevicesResponse {
    @Expose
    @SerializedName("allowedDevices")
    private int[] allowedDevices;

    /**
     * Returns the array itself, so a caller that changes it changes this object.
     */
    public int[] getAllowedDevices() {
        return allowedDevices;
    }
}
