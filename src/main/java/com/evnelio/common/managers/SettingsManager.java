/*
 * Singleton over one preference file of user settings. Each getter reads with a default, so an
 * unset key gives that default. Each setter writes one or two keys with commit, which blocks until
 * they are written. The methods without a Context parameter get the application context from
 * CommonInitializer, so they depend on it having one.
 */
package com.evnelio.common.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.Utils;

import java.util.Locale;

/**
 * The user's settings, kept in shared preferences so they last across runs: locale, account,
 * units and view-only mode.
 */
public class SettingsManager {

    private static final String SETTINGS_PREFS = "settings_prefs";
    private static final String CURRENT_LOCALE = "current_locale";
    private static final String VIEW_ONLY_MODE = "view_only_mode";
    private static final String VIEW_ONLY_LOCALE = "view_only_locale";
    private static final String EMAIL = "email";
    private static final String USERNAME = "username";
    private static final String IS_DEMO_ACCOUNT = "is_demo_account";
    private static final String ACCOUNT = "account";
    private static final String METRICS = "metrics";

    private static SettingsManager instance;

    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    private SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Used by the view-only methods, which take no Context but read the same file.
     */
    private SharedPreferences getPrefs() {
        return getPrefs(CommonInitializer.getInstance().getApplicationContext());
    }

    /**
     * The chosen locale; until one is chosen, the device's locale where it is supported, else "en_US".
     */
    public String getCurrentLocaleAsString(Context context) {
        // The default is computed on every call, even when a value is stored.
        return getPrefs(context).getString(CURRENT_LOCALE, Utils.getDeviceSupportedLocale());
    }

    /**
     * "en_US" gives the locale of language "en" and country "US".
     */
    public Locale getCurrentLocale(Context context) {
        // A code such as "fr" gives ["fr"] and a locale with language only; a code with more than
        // two parts uses only its first two.
        String[] parts = getCurrentLocaleAsString(context).split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    public void setCurrentLocale(Context context, String localeCode) {
        getPrefs(context).edit().putString(CURRENT_LOCALE, localeCode).commit();
    }

    public boolean isViewOnlyMode() {
        return getPrefs().getBoolean(VIEW_ONLY_MODE, false);
    }

    public void setViewOnlyMode(boolean viewOnlyMode) {
        getPrefs().edit().putBoolean(VIEW_ONLY_MODE, viewOnlyMode).commit();
    }

    public String getViewOnlyLocale() {
        // null when never set, unlike the email, username, account and metrics getters, which
        // default to an empty string.
        return getPrefs().getString(VIEW_ONLY_LOCALE, null);
    }

    public void setViewOnlyLocale(String localeCode) {
        getPrefs().edit().putString(VIEW_ONLY_LOCALE, localeCode).commit();
    }

    public String getEmail(Context context) {
        return getPrefs(context).getString(EMAIL, "");
    }

    public String getUsername(Context context) {
        return getPrefs(context).getString(USERNAME, "");
    }

    public void setEmailAndUsername(Context context, String email, String username) {
        // Both keys go into one edit, so a single commit stores them together.
        getPrefs(context).edit().putString(EMAIL, email).putString(USERNAME, username).commit();
    }

    public boolean isDemoAccount(Context context) {
        return getPrefs(context).getBoolean(IS_DEMO_ACCOUNT, false);
    }

    public void setIsDemoAccount(Context context, boolean isDemoAccount) {
        getPrefs(context).edit().putBoolean(IS_DEMO_ACCOUNT, isDemoAccount).commit();
    }

    public String getAccount(Context context) {
        return getPrefs(context).getString(ACCOUNT, "");
    }

    public void setAccount(Context context, String account) {
        getPrefs(context).edit().putString(ACCOUNT, account).commit();
    }

    public String getMetrics(Context context) {
        return getPrefs(context).getString(METRICS, "");
    }

    public void setMetrics(Context context, String metrics) {
        // Kept as a plain string whose format is up to the callers that store it.
        getPrefs(context).edit().putString(METRICS, metrics).commit();
    }
}
