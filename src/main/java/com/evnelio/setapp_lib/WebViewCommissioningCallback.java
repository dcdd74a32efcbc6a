/*
 * Decodes a binary payload from the web app into one of three messages, chosen by callbackType,
 * and forwards it to the listener of the interface's manager. Commissioning and upgrade messages
 * are forwarded only when a required URL field is non-empty. A mobile-device init sets the shared
 * back URL and always reports completion. Decode failures are logged rather than thrown.
 */
package com.evnelio.setapp_lib;

import android.text.TextUtils;

import com.evnelio.common.utils.AppLogger;

import commissioning.CentralCommissioning;

import jalvelin.CentralUpgrade;
import jalvelin.MobileDeviceInit;

public final class WebViewCommissioningCallback implements WebViewManager.BaseCallback {
    public final WebViewManager.WebAppInterface webAppInterface;
    public final byte[] payload;
    /**
     * 0 selects central commissioning, 1 selects mobile-device init, and any other value selects
     * central upgrade.
     */
    public final int callbackType;

    public WebViewCommissioningCallback(WebViewManager.WebAppInterface webAppInterface, byte[] payload, int callbackType) {
        this.callbackType = callbackType;
        this.webAppInterface = webAppInterface;
        this.payload = payload;
    }

    @Override
    public void onResult(String url) {
        // The url argument is used only by the commissioning branch and is passed to the listener
        // unchanged.
        switch (this.callbackType) {
            case 0:
                try {
                    CentralCommissioning commissioning = CentralCommissioning.ADAPTER.decode(this.payload);
                    if (commissioning == null) {
                        AppLogger.logError("Central commissioning is null, cannot proceed");
                    } else {
                        AppLogger.logMessage(commissioning.toString());
                        types.String commissioningUrl = commissioning.url;
                        // A missing url field or an empty value both stop here, so the listener
                        // never receives a commissioning message without a URL.
                        if (commissioningUrl != null && !TextUtils.isEmpty(commissioningUrl.value)) {
                            WebViewManager.getListener(this.webAppInterface.manager).onCentralCommissioning(commissioning, url);
                        } else {
                            AppLogger.logError("Central commissioning url invalid, cannot proceed");
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logError("CentralCommissioning Exception:" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    MobileDeviceInit init = MobileDeviceInit.ADAPTER.decode(this.payload);
                    if (init != null) {
                        AppLogger.logMessage(init.toString());
                    }
                    // Defaults to null, so a missing init message or an empty backUrl clears any
                    // back URL set earlier instead of keeping it.
                    String backUrl = null;
                    if (init != null && init.backUrl != null && !TextUtils.isEmpty(init.backUrl.value)) {
                        backUrl = init.backUrl.value;
                    }
                    WebViewManager.setBackUrl(backUrl);
                    AppLogger.logMessage("Initializing BackUrl: " + WebViewManager.getBackUrl());
                } catch (Exception e) {
                    AppLogger.logError("MobileDeviceInit Exception:" + e.getMessage());
                    e.printStackTrace();
                }
                // Outside the try block, so the listener is told init is done even when decoding
                // throws.
                WebViewManager.getListener(this.webAppInterface.manager).onMobileDeviceInitDone();
                break;
            default:
                try {
                    CentralUpgrade upgrade = CentralUpgrade.ADAPTER.decode(this.payload);
                    if (upgrade == null) {
                        AppLogger.logError("Central upgrade is null, cannot proceed");
                    } else {
                        AppLogger.logMessage(upgrade.toString());
                        types.String upgradeBackUrl = upgrade.backUrl;
                        // An upgrade message is forwarded only if it carries a non-empty back URL.
                        if (upgradeBackUrl != null && !TextUtils.isEmpty(upgradeBackUrl.value)) {
                            WebViewManager.getListener(this.webAppInterface.manager).onCentralUpgrade(upgrade);
                        } else {
                            AppLogger.logError("Central upgrade back url invalid, cannot proceed");
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logError("CentralCommissioning Exception:" + e.getMessage());
                    e.printStackTrace();
                }
                break;
        }
    }
}
