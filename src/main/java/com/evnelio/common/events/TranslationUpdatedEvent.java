/*
 * Mutable carrier for a locale string and a success flag. The locale-taking constructors default
 * or set the flag; the boolean-only constructor leaves the locale null.
 */
package com.evnelio.common.events;

public class TranslationUpdatedEvent {
    private String currentLocale;
    private boolean isSuccessful;

    public TranslationUpdatedEvent(String currentLocale) {
        this.currentLocale = currentLocale;
        isSuccessful = true;
    }

    public String getCurrentLocale() {
        return currentLocale;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setCurrentLocale(String currentLocale) {
        this.currentLocale = currentLocale;
    }

    public void setIsSuccessful(boolean successful) {
        isSuccessful = successful;
    }

    public TranslationUpdatedEvent(String currentLocale, boolean isSuccessful) {
        this.currentLocale = currentLocale;
        this.isSuccessful= isSuccessful;
    }

    /**
     * Used when only the outcome matters, so getCurrentLocale returns null for events built here.
     */
    public TranslationUpdatedEvent(boolean isSuccessful) {
        this.isSuccessful= isSuccessful;
    }
}
