package com.evnelio.apps.activator;

import com.evnelio.common.utils.AppLogger;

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
    public static final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            getInstance().setLastLogTokenAndStore(time);
        }
    };

    private boolean active = false;
    private String activationToken;
    private String csrfToken;
    private String ssoToken = "";
    private String lastLogToken;
    private SelreRoQRData chargerQrData;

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
