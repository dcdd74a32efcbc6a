/*
 * Holds the storage status and weather-guard flag parsed from "status" and "isWeatherGuard".
 * Setters let callers change both after parsing, but only the status has a getter.
 */
package com.evnelio.common.models.response.powerflow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StorageElement {

    /**
     * Only the string "NoCommunication" maps to a constant; Gson leaves storageStatus null for any
     * other status.
     */
    public enum StorageStatus {
        NoCommunication
    }

    @Expose
    @SerializedName("status")
    private StorageStatus storageStatus;

    @Expose
    @SerializedName("isWeatherGuard")
    private boolean isWeatherGuard;

    public StorageStatus getStorageStatus() {
        return storageStatus;
    }

    public void setStorageStatus(StorageStatus storageStatus) {
        this.storageStatus = storageStatus;
    }

    public void setWeatherGuard(boolean isWeatherGuard) {
        this.isWeatherGuard = isWeatherGuard;
    }
}
