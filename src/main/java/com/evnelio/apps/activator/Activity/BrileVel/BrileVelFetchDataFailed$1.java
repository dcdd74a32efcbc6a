/*
 * Handles the retry button on the fetch-failed screen. It disables the button, starts a fresh
 * BrileVelFetchDataActivity, which runs the sync again, and logs the tap.
 */
package com.evnelio.apps.activator.Activity.BrileVel;

import Logger.CommonKmmLogger;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

class BrileVelFetchDataFailed$1 implements View.OnClickListener {
    final BrileVelFetchDataFailed failedActivity;
    final Button button;

    BrileVelFetchDataFailed$1(BrileVelFetchDataFailed failedActivity, Button button) {
        this.failedActivity = failedActivity;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        // Disabled before navigating so a second tap cannot start another fetch screen; nothing
        // here re-enables it.
        button.setEnabled(false);
        failedActivity.startActivityFromIntent(new Intent(failedActivity, BrileVelFetchDataActivity.class));
        CommonKmmLogger.INSTANCE.logEvent("CBU_Fetch_Data_Intro_Retry_Button_Tapped", null);
    }
}
