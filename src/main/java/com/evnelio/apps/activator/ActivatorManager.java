/*
 * Keeps one process-wide ActivatorManager, created lazily by getInstance, plus static hooks the
 * host sets before and during a session: the application context, and the CSRF and SSO tokens,
 * which are also pushed into installerAppSSOtokenInterceptor's static fields. Screens read and
 * write the per-flow fields through getters and setters. reset clears the flow but keeps the SSO
 * token. logout blanks both tokens through the same static paths, then has SetAppLibManager and
 * CookieStoreManager drop their session data. closeRunnable passes on whatever value time holds at
 * the moment it runs, not when it was created.
 */
package com.evnelio.apps.activator;

import android.content.Context;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.response.TranslationResponse;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel;

import selreRo.SelreRoQRData;

/**
 * Session state of the activator flow, shared by its screens: whether the activator is active,
 * the tokens handed over for the session and the EV charger QR data being installed.
 */
public class ActivatorManager {
    private static ActivatorManager instance = null;

    /**
     * The label that closeRunnable stores as the last log token.
     */
    public static String time;
    /**
     * A single shared runnable: each run reads the static time again and hands it to
     * setLastLogTokenAndStore on the singleton.
     */
    public static final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            getInstance().setLastLogTokenAndStore(time);
        }
    };

    private boolean active = false;
    private String activationToken;
    private String csrfToken;
    /**
     * Starts as an empty string rather than null, and logout sets it back to empty, so getSsoToken
     * returns null only if initSsoToken was given null.
     */
    private String ssoToken = "";
    private String lastLogToken;
    private SelreRoQRData chargerQrData;

    /**
     * The host's analytics call, kept unanswered.
     */
    public static MethodChannel.Result analyticsCallback;

    /**
     * Where the host loads the app, the host's activity gives the app its context.
     */
    public static void initContext(Context context) {
        // The application context is stored rather than the passed context, so the shared
        // initializer does not hold on to an activity that may be destroyed.
        CommonInitializer.getInstance().setApplicationContext(context.getApplicationContext());
    }

    /**
     * The host's CSRF token, sent on the app's requests.
     */
    public static void initCsrfToken(String token) {
        // Static: only the interceptor's field is set here; the instance csrfToken field is a
        // separate value, kept by setCsrfToken.
        installerAppSSOtokenInterceptor.csrfToken = token;
    }

    /**
     * Synchronized, so two threads calling it first at the same time cannot each create an
     * instance.
     */
    public static synchronized ActivatorManager getInstance() {
        if (instance == null) {
            instance = new ActivatorManager();
        }

        return instance;
    }

    /**
     * Clears the state of the current flow. The SSO token belongs to the session and stays.
     */
    public void reset() {
        active = false;
        activationToken = null;
        csrfToken = null;
        chargerQrData = null;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getActivationToken() {
        return activationToken;
    }

    public void setActivationToken(String activationToken) {
        this.activationToken = activationToken;
    }

    public String getCsrfToken() {
        return csrfToken;
    }

    public void setCsrfToken(String csrfToken) {
        this.csrfToken = csrfToken;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    /**
     * The host's sign-in token, which the app's requests and the web app carry.
     */
    public void initSsoToken(String token) {
        ssoToken = token;
        // Both copies are set together, so getSsoToken and the interceptor always agree after this
        // call.
        installerAppSSOtokenInterceptor.ssoToken = token;
    }

    /**
     * The host's translations, a record of the locale and its translations, become the app's.
     */
    public void setLocale(String jsonRecord) {
        TranslationResponse record = new Gson().fromJson(jsonRecord, TranslationResponse.class);
        SettingsManager.getInstance().setCurrentLocale(CommonInitializer.getInstance().getApplicationContext(), record.getLocale());
        LocalizationManager.getInstance().setTranslations(record.getTranslations());
        // The translations are in place before updateLocale is called with the same locale.
        LocalizationManager.getInstance().updateLocale(record.getLocale());
    }

    /**
     * The host signed out: the session's tokens, cookies and manual mapping go.
     */
    public void logout() {
        // Blank strings, not null, are written to both session tokens.
        initSsoToken("");
        initCsrfToken("");
        SetAppLibManager.getInstance().onLogout();
        CookieStoreManager.getInstance().deleteAllCookies(CommonInitializer.getInstance().getApplicationContext());
    }

    public SelreRoQRData getChargerQrData() {
        return chargerQrData;
    }

    public void setChargerQrData(SelreRoQRData chargerQrData) {
        this.chargerQrData = chargerQrData;
    }

    public void setLastLogTokenAndStore(String lastLogToken) {
        this.lastLogToken = lastLogToken;
        AppLogger.logMessage(lastLogToken);
    }
}
