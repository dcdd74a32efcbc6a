/*
 * Gson fills the public fields from the keys named in their annotations; getters exist only for
 * account and locale, and the other fields are read directly.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.AccountResponse;

import java.util.List;

/**
 * The signed-in user's details, as the login and user-details calls return them. The callers
 * read the fields directly.
 */
public class UserResponse {
    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("firstName")
    public String firstName;

    @Expose
    @SerializedName("lastName")
    public String lastName;

    @Expose
    @SerializedName("locale")
    public String locale;

    @Expose
    @SerializedName("metrics")
    public String metrics;

    /**
     * Null when the key is absent, so callers must check for null before iterating.
     */
    @Expose
    @SerializedName("services")
    public List<String> services;

    @Expose
    @SerializedName("account")
    public AccountResponse account;

    @Expose
    @SerializedName("accountRole")
    public String accountRole;

    /**
     * A boxed Boolean, so a missing key gives null rather than false; unboxing it without a null
     * check throws NullPointerException.
     */
    @Expose
    @SerializedName("trustedInstaller")
    public Boolean trustedInstaller;

    public AccountResponse getAccount() {
        return account;
    }

    public String getLocale() {
        return locale;
    }
}
