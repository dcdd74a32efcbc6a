/*
 * Login screen callbacks; the first two get the showing activity, onLogout only a flag.
 */
package com.evnelio.common;

import android.app.Activity;

/**
 * The host application's answer to the login screen's outcomes.
 */
public interface OnLoginListener {
    void onLoginNotSignIn(Activity activity);

    void onLoginSucceeded(Activity activity);

    void onLogout(boolean logoutToEvneLio);
}
