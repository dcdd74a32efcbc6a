/*
 * Gson model of one locale entry. Both fields map directly to the "code" and "name" keys and stay
 * null when a key is absent.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One supported locale: its code, such as "en_US", and its display name.
 */
public class LocaleInfoResponse {
    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("name")
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
