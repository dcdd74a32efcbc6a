package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceStatus implements Serializable {
    @Expose
    @SerializedName("activePowerMeter")
    private Float activePowerMeter;

    public Float getActivePowerMeter() {
        return activePowerMeter;
    }
}
