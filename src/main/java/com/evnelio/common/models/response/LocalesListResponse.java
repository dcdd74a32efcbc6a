/*
 * Reads the list of locales from the JSON key "locales"; the getter returns null when the key is
 * missing.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.LocaleInfoResponse;

import java.util.List;

public class LocalesListResponse {
    @Expose
    @SerializedName("locales")
    private List<LocaleInfoResponse> locales;

    public List<LocaleInfoResponse> getLocales() {
        return locales;
    }
}
