/*
 * Reads a status string and the list of notification features from JSON; each getter returns the
 * stored value, or null when its key was absent.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.NotificationsSettingsFeature;

import java.util.List;

public class NotificationsSettingsResponse {
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("features")
    private List<NotificationsSettingsFeature> features;

    public List<NotificationsSettingsFeature> getFeatures() {
        return features;
    }

    public String getStatus() {
        return status;
    }
}
