/*
 * Gson model of a load device's user settings, readable only through getters and Serializable for
 * Java serialization. The field deviceName maps to the JSON key "name", and isRatedPowerSet is
 * false when its key is absent.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's settings of a load device: its name and icon, and whether its rated power is set.
 */
public class LoadDeviceConfig implements Serializable {
    @Expose
    @SerializedName("name")
    private String deviceName;

    @Expose
    @SerializedName("iconName")
    private String iconName;

    @Expose
    @SerializedName("isRatedPowerSet")
    private boolean isRatedPowerSet;

    public String getDeviceName() {
        return deviceName;
    }

    public String getIconName() {
        return iconName;
    }

    public boolean isRatedPowerSet() {
        return isRatedPowerSet;
    }
}
