/*
 * Works out whether the app is in view-only state and logs that state when the toggle is clicked.
 */
package com.evnelio.apps.activator;

import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.SupportHelper;

public class ViewOnlyToggleHelper {
    public static boolean isViewOnly() {
        // True when the activator is active or support has flagged the session. The view-only
        // setting counts only while no session data is available.
        return ActivatorManager.getInstance().isActive() ||
                SupportHelper.getInstance().isFlagged() ||
                (!CookieStoreManager.getInstance().isSessionDataAvailable() && SettingsManager.getInstance().isViewOnlyMode());
    }

    /**
     * The user flipped the toggle; the caller then sets the new mode.
     */
    public void callOnClick() {
        AppLogger.logMessage("ViewOnlyToggleHelper: toggle clicked, view only was " + isViewOnly());
    }
}
