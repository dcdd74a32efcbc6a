/*
 * Runnable posted by the five-tap unlock that shows a long toast saying the IP list is enabled.
 */
package com.evnelio.apps.activator.Activity;

import android.widget.Toast;

import com.evnelio.common.managers.ToastManager;

class TestSettingsActivity$7$1 implements Runnable {
    @Override public final void run() {
        ToastManager.getInstance().showToast("Ip list enabled", Toast.LENGTH_LONG);
    }
}
