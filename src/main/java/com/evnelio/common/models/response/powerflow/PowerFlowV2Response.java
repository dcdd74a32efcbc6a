/*
 * Carries the polling state, refresh rate and storage element that Gson reads from the JSON.
 * setStorage lets a caller replace the storage element after parsing.
 */
package com.evnelio.common.models.response.powerflow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PowerFlowV2Response {
    @Expose
    @SerializedName("isPollingActive")
    private boolean isPollingActive;

    /**
     * Integer rather than int, so a missing key leaves it null and getUpdateRefreshRate may return
     * null.
     */
    @Expose
    @SerializedName("updateRefreshRate")
    private Integer updateRefreshRate;

    /**
     * Null when the "storage" key is absent, until setStorage fills it.
     */
    @Expose
    @SerializedName("storage")
    private StorageElement storage;

    public StorageElement getStorage() {
        return storage;
    }

    public Integer getUpdateRefreshRate() {
        return updateRefreshRate;
    }

    public boolean isPollingActive() {
        return isPollingActive;
    }

    public void setStorage(StorageElement storage) {
        this.storage = storage;
    }
}
