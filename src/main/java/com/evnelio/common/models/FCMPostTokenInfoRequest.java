/*
 * A Gson request body for registering a push token, built once with all six values. Only
 * previousToken can change afterwards. equals and hashCode use the same five fields, which keeps
 * them consistent for hash-based collections.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The push token registration sent to the server. Two requests are equal when they carry the same
 * token info; the previous token, sent only once after a change, is left out.
 */
public class FCMPostTokenInfoRequest {
    @Expose
    @SerializedName("app")
    private String app;

    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;

    /**
     * May be null; Gson omits null fields from the JSON by default.
     */
    @Expose
    @SerializedName("previousToken")
    private String previousToken;

    @Expose
    @SerializedName("osVersion")
    private String osVersion;

    @Expose
    @SerializedName("appVersion")
    private String appVersion;

    @Expose
    @SerializedName("timeZone")
    private String timeZone;

    public FCMPostTokenInfoRequest(String app, String deviceToken, String previousToken, String osVersion, String appVersion, String timeZone) {
        this.app = app;
        this.deviceToken = deviceToken;
        this.previousToken = previousToken;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.timeZone = timeZone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals an instance of this
        // class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FCMPostTokenInfoRequest other = (FCMPostTokenInfoRequest) obj;
        return Objects.equals(app, other.app)
                && Objects.equals(deviceToken, other.deviceToken)
                && Objects.equals(osVersion, other.osVersion)
                && Objects.equals(appVersion, other.appVersion)
                && Objects.equals(timeZone, other.timeZone);
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    @Override
    public int hashCode() {
        return Objects.hash(app, deviceToken, osVersion, appVersion, timeZone);
    }

    /**
     * Changes neither equality nor the hash, so it can be set even after the object is used as a
     * set element or map key.
     */
    public void setPreviousToken(String previousToken) {
        this.previousToken = previousToken;
    }
}
