/*
 * Routes the two buttons of the remote-disconnect dialog to the WebViewActivity: code 0 closes and
 * any other code cancels. Each handler receives the dialog, which is not dismissed here.
 */
package com.evnelio.apps.activator.Activity;

import com.evnelio.common.views.SEDialog;

public final class WebViewDialogCallback implements SEDialog.ButtonCallback {

    public final int action;
    public final WebViewActivity activity;

    public WebViewDialogCallback(WebViewActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(SEDialog seDialog) {
        int i = this.action;
        WebViewActivity webViewActivity = this.activity;
        switch (i) {
            case 0:
                WebViewActivity.onRemoteDisconnectClose(webViewActivity, seDialog);
                return;
            // Any code other than 0 maps to cancel.
            default:
                WebViewActivity.onRemoteDisconnectCancel(webViewActivity, seDialog);
                return;
        }
    }
}
