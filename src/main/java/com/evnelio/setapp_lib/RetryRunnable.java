/*
 * Runs a scheduled JWT enable retry by sending the next request with the attempt number raised by
 * one, so attempt 2 becomes 3. The limit, callback and enabler stay the same.
 */
package com.evnelio.setapp_lib;

class RetryRunnable implements Runnable {

    final JwtEnabler enabler;
    final int attempt;
    final int maxAttempts;
    final JwtEnabler.JwtEnablerCallback callback;

    RetryRunnable(int attempt, int maxAttempts, JwtEnabler.JwtEnablerCallback callback, JwtEnabler enabler) {
        this.enabler = enabler;
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
        this.callback = callback;
    }

    @Override
    public void run() {
        JwtEnabler.callEnableJwt(attempt + 1, maxAttempts, callback, enabler);
    }
}
