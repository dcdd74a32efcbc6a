/*
 * Process-wide settings object for the login screens, created lazily. Its URL fields hold
 * preference key names, not addresses: ServiceClient looks up getServerURL() as the key under
 * which the chosen environment is stored. The static fields are plain shared values that any code
 * may change.
 */
package com.evnelio.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the host application sets for the login screens: the preference keys under which the
 * server URLs are kept, the login listener, and the account limitation flags.
 */
public class LoginHandler {

    public interface OnClearAllDataListener {
        void clear(Activity activity);
    }

    private static LoginHandler instance;

    /**
     * Static and mutable, shared by every screen that reads it; false by default.
     */
    public static boolean isOnlyPortrait = false;
    /**
     * Ids of login screen views that the host application hides.
     */
    public static List<Integer> disableViewsList = new ArrayList<>();

    /**
     * Default key "server_url"; changing it with setServerURL makes ServiceClient read the
     * environment from a different preference entry.
     */
    private String serverURL = "server_url";
    /**
     * No setters exist for this key or the next, so they keep their default names.
     */
    private String HAServerURL = "ha_server_url";
    private String servicesServerURL = "services_server_url";
    private OnLoginListener loginListener;
    private OnClearAllDataListener onClearAllDataListener;
    /**
     * Both account message flags default to false and change only through their setters.
     */
    private boolean shouldDisplayLimitedAccountMessage;
    private boolean shouldDisplayPendingApprovalAccountMessage;

    public static synchronized LoginHandler getInstance() {
        if (instance == null) {
            instance = new LoginHandler();
        }
        return instance;
    }

    public String getServerURL() {
        return serverURL;
    }

    public void setServerURL(String serverURL) {
        this.serverURL = serverURL;
    }

    public String getHAServerURL() {
        return HAServerURL;
    }

    public String getServicesServerURL() {
        return servicesServerURL;
    }

    public OnLoginListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public OnClearAllDataListener getOnClearAllDataListener() {
        return onClearAllDataListener;
    }

    public boolean getShouldDisplayLimitedAccountMessage() {
        return shouldDisplayLimitedAccountMessage;
    }

    public void setShouldDisplayLimitedAccountMessage(boolean shouldDisplayLimitedAccountMessage) {
        this.shouldDisplayLimitedAccountMessage = shouldDisplayLimitedAccountMessage;
    }

    public boolean getShouldDisplayPendingApprovalAccountMessage() {
        return shouldDisplayPendingApprovalAccountMessage;
    }

    public void setShouldDisplayPendingApprovalAccountMessage(boolean shouldDisplayPendingApprovalAccountMessage) {
        this.shouldDisplayPendingApprovalAccountMessage = shouldDisplayPendingApprovalAccountMessage;
    }
}
