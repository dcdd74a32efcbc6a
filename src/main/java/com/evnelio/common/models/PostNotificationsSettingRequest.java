/*
 * Builds the body for changing one notification setting; Gson writes its four fields under the
 * keys applicationName, featureId, typeId and allowNotifications.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Allows or stops one notification feature, or one type inside it, for this app.
 */
public class PostNotificationsSettingRequest {
    @Expose
    @SerializedName("applicationName")
    private String applicationName;

    @Expose
    @SerializedName("featureId")
    private String featureId;

    @Expose
    @SerializedName("typeId")
    private String typeId;

    @Expose
    @SerializedName("allowNotifications")
    private boolean allowNotifications;

    /**
     * All four values are fixed here; the class has no getters or setters, so a new request is
     * built for each change.
     */
    public PostNotificationsSettingRequest(String applicationName, String featureId, String typeId, boolean allowNotifications) {
        this.applicationName = applicationName;
        this.featureId = featureId;
        this.typeId = typeId;
        this.allowNotifications = allowNotifications;
    }
}
