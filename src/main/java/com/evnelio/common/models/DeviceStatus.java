/*
 * Gson model of a load device's live power reading, with value equality on that single field.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * A load device's live state. Equal states hold equal readings, so a refresh with the same
 * reading counts as no change.
 */
public class DeviceStatus implements Serializable {
    @Expose
    @SerializedName("activePowerMeter")
    private Float activePowerMeter;

    @Override
    public boolean equals(Object obj) {
        // Objects.equals treats two null readings as equal. Using instanceof lets a subclass
        // instance compare equal too.
        return obj instanceof DeviceStatus && Objects.equals(activePowerMeter, ((DeviceStatus) obj).activePowerMeter);
    }

    public Float getActivePowerMeter() {
        return activePowerMeter;
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, so equal statuses hash alike; a null reading hashes to 0.
        return Objects.hashCode(activePowerMeter);
    }
}
