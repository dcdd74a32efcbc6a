/*
 * Pairs a list of Translation entries with a locale string. Gson builds it from the "translations"
 * and "locale" keys, or a caller builds it through the constructor, and the getters return both
 * values unchanged.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.Translation;

import java.util.List;

public class TranslationResponse {
    @Expose
    @SerializedName("translations")
    private List<Translation> translations;

    @Expose
    @SerializedName("locale")
    private String locale;

    /**
     * Keeps the list reference as given, so later changes to the caller's list show through
     * getTranslations.
     */
    public TranslationResponse(List<Translation> translations, String locale) {
        this.translations = translations;
        this.locale = locale;
    }

    public List<Translation> getTranslations() {
        return translations;
    }

    public String getLocale() {
        return locale;
    }
}
