/*
 * Reads the user's locale string from the JSON key "locale"; there is no setter.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {
    @Expose
    @SerializedName("locale")
    private String locale;

    public String getLocale() {
        return locale;
    }
}
