/*
 * Gson model holding one account id; if the field is absent, it stays 0.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountResponse {
    @Expose
    @SerializedName("accountId")
    private long accountId;

    public long getAccountId() {
        return accountId;
    }
}
