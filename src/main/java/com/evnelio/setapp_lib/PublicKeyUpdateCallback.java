/*
 * Continues the JWT enable flow after a public key update that a 400 response triggered. On
 * success it records that recovery was used and sends one more enableJwt request numbered
 * maxAttempts + 1, which is 4 when the limit is 3, so a further failure gives up instead of
 * retrying. On failure the run finishes unsuccessfully.
 */
package com.evnelio.setapp_lib;

import com.evnelio.common.utils.AppLogger;

class PublicKeyUpdateCallback implements AuthTokenManager.UpdatePublicKeyCallback {
    final JwtEnabler enabler;
    final int maxAttempts;
    final JwtEnabler.JwtEnablerCallback callback;

    PublicKeyUpdateCallback(int maxAttempts, JwtEnabler.JwtEnablerCallback callback, JwtEnabler enabler) {
        this.enabler = enabler;
        this.maxAttempts = maxAttempts;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        JwtEnabler.markRecoveryAttempted(enabler);
        AppLogger.logMessage("JwtEnabler: will retry after successfully updating public key.");
        JwtEnabler.callEnableJwt(maxAttempts + 1, maxAttempts, callback, enabler);
    }

    @Override
    public void onFailure() {
        AppLogger.logMessage("JwtEnabler: did not finish successfully.");
        JwtEnabler.finish(enabler, callback, false);
    }
}
