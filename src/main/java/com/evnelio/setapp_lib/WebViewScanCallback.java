/*
 * Starts a home gateway scan through the web view manager once a result arrives. The stored scan
 * mode decides whether repeaters are included.
 */
package com.evnelio.setapp_lib;

import com.evnelio.setapp_lib.Modules.HomeGatewayManager;

public final class WebViewScanCallback implements WebViewManager.BaseCallback {
    public final WebViewManager.WebAppInterfaceBase webAppInterface;
    public final String url;
    public final int scanMode;

    public WebViewScanCallback(WebViewManager.WebAppInterfaceBase webAppInterfaceBase, String url, int scanMode) {
        this.scanMode = scanMode;
        this.webAppInterface = webAppInterfaceBase;
        this.url = url;
    }

    @Override
    public void onResult(String output) {
        // The output argument is ignored. Mode 0 scans for the gateway only, and any other value
        // also scans for repeaters.
        switch (this.scanMode) {
            case 0:
                WebViewManager.startHomeGatewayScan(webAppInterface.webViewManager, this.url, HomeGatewayManager.ScanMode.HOME_GATEWAY);
                break;
            default:
                WebViewManager.startHomeGatewayScan(webAppInterface.webViewManager, this.url, HomeGatewayManager.ScanMode.HOME_GATEWAY_AND_REPEATERS);
        }

    }
}
