/*
 * Singleton that writes values to its own preference file, separate from the settings and cookie
 * files.
 */
package com.evnelio.common.managers;

import android.content.Context;

/**
 * Keeps the properties that change at run time, such as the push token.
 */
public class DynamicPropertiesManager {

    private static final String DYNAMIC_PROPERTIES_PREFS = "dynamic_properties";
    private static final String TOKEN = "token";

    private static DynamicPropertiesManager instance;

    public static synchronized DynamicPropertiesManager getInstance() {
        if (instance == null) {
            instance = new DynamicPropertiesManager();
        }
        return instance;
    }

    public void addToken(Context context, String token) {
        // commit writes synchronously and blocks the caller until the file is written; a later
        // token overwrites the earlier one.
        context.getSharedPreferences(DYNAMIC_PROPERTIES_PREFS, Context.MODE_PRIVATE).edit().putString(TOKEN, token).commit();
    }
}
