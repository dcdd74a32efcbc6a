/*
 * Handles the skip tap on the fetch-data screen. It sets the activity's skipped flag, logs the
 * tap, tells BrileVelController to skip for the scanned serial number, then opens the Wi‑Fi
 * searching screen.
 */
package com.evnelio.apps.activator.Activity.BrileVel;

import Logger.CommonKmmLogger;

import android.view.View;

import com.evnelio.setapp_lib.QRManager;

import brileVel.BrileVelController;

class BrileVelFetchDataActivity$2 implements View.OnClickListener {
    final BrileVelFetchDataActivity activity;

    BrileVelFetchDataActivity$2(BrileVelFetchDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Set first so that a sync result handled later by BrileVelFetchDataActivity$1 is ignored.
        BrileVelFetchDataActivity.markSkipped(activity);
        CommonKmmLogger.INSTANCE.logEvent("CBU_Fetch_Data_Skip_Button_Tapped", null);
        BrileVelController.INSTANCE.skipCBUForSn(QRManager.getInstance().getSerialNumber());
        BrileVelFetchDataActivity.access$5900(activity);
    }
}
