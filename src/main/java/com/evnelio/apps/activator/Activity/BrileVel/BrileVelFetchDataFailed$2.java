/*
 * Handles the skip button on the fetch-failed screen. It disables the button, logs the tap, tells
 * BrileVelController to skip for the scanned serial number and opens the Wi‑Fi searching screen
 * through the activity's accessor.
 */
package com.evnelio.apps.activator.Activity.BrileVel;

import Logger.CommonKmmLogger;

import android.view.View;
import android.widget.Button;

import com.evnelio.setapp_lib.QRManager;

import brileVel.BrileVelController;

class BrileVelFetchDataFailed$2 implements View.OnClickListener {
    final BrileVelFetchDataFailed failedActivity;
    final Button button;

    BrileVelFetchDataFailed$2(BrileVelFetchDataFailed failedActivity, Button button) {
        this.failedActivity = failedActivity;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        // Disabling first keeps a quick second tap from calling skipCBUForSn again and navigating
        // twice.
        button.setEnabled(false);
        CommonKmmLogger.INSTANCE.logEvent("CBU_Fetch_Data_Intro_Skip_Button_Tapped", null);
        BrileVelController.INSTANCE.skipCBUForSn(QRManager.getInstance().getSerialNumber());
        BrileVelFetchDataFailed.access$5700(failedActivity);
    }
}
