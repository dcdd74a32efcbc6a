/*
 * Carries remote access details read from JSON: a connection id, app domain, cookie name and
 * expiry time. Gson fills the private fields by their SerializedName keys. With no setters,
 * callers can only read, and a missing key leaves its field null.
 */
package com.evnelio.setapp_lib;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemoteSetAppAccessJson implements Serializable {

    @SerializedName("connectionId")
    private String connectionId;
    @SerializedName("appDomainName")
    private String appDomainName;
    @SerializedName("connectionCookieName")
    private String connectionCookieName;
    @SerializedName("expirationTimestamp")
    private Double expirationTimestamp;

    public final String getAppDomainName() {
        return appDomainName;
    }

    public final Double getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public final String getConnectionCookieName() {
        return connectionCookieName;
    }

    public final String getConnectionId() {
        return connectionId;
    }
}
