/*
 * Process-wide holder, created lazily on first access, that the host application fills through
 * setters and library code reads back. Readers include the preference lookups in
 * CentralCommissioningHelper and ServiceClient's start-up environment.
 */
package com.evnelio.common;

import android.content.Context;

import java.util.ArrayList;

/**
 * Holds what the host application hands the common library at start: its context, names, locales
 * and the API classes that the API debugger lists.
 */
public class CommonInitializer {

    private static CommonInitializer instance;

    /**
     * Null until the host sets it; ServiceClient's constructor falls back to its default URL when
     * it is null, while the preference helpers use it without a check.
     */
    private Context applicationContext;
    private String appName;
    private String deviceLocale;
    private String serviceName;
    private String supportEmail;
    private String[] supportedLocales;
    /**
     * getAPIClasses returns this list itself, so additions made through it are seen by every other
     * reader; setAPIClasses replaces it.
     */
    private ArrayList<Class> APIClasses = new ArrayList<>();

    /**
     * Synchronized so concurrent first calls share one holder.
     */
    public static synchronized CommonInitializer getInstance() {
        if (instance == null) {
            instance = new CommonInitializer();
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDeviceLocale() {
        return deviceLocale;
    }

    public void setDeviceLocale(String deviceLocale) {
        this.deviceLocale = deviceLocale;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public void setSupportedLocales(String[] supportedLocales) {
        this.supportedLocales = supportedLocales;
    }

    public ArrayList<Class> getAPIClasses() {
        return APIClasses;
    }

    public void setAPIClasses(ArrayList<Class> APIClasses) {
        this.APIClasses = APIClasses;
    }
}
