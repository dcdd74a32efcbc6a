/*
 * Handles the Later button of the Wi-Fi size threshold dialog. It logs a Firebase Analytics event
 * labelled Later, marks the firmware update as failed, then reports an error or finishes,
 * depending on the state captured when the dialog was built.
 */
package com.evnelio.apps.activator.Activity;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.apps.activator.UpdateFirmwareBase;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.views.SEDialog;

import java.util.Set;

public final class WifiThresholdLaterCallback implements SEDialog.ButtonCallback {

    public final FetchingFirmwareActivity activity;
    public final boolean hasInternet;
    public final boolean isDueDatePassed;
    public final Set pendingFiles;

    public WifiThresholdLaterCallback(FetchingFirmwareActivity activity, boolean hasInternet, boolean isDueDatePassed, Set pendingFiles) {
        this.activity = activity;
        this.hasInternet = hasInternet;
        this.isDueDatePassed = isDueDatePassed;
        this.pendingFiles = pendingFiles;
    }

    @Override
    public final void onClick(SEDialog dialog) {
        Bundle bundle = new Bundle();
        bundle.putString("label", "Later");
        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Action_Wifi_Size_Threshold", bundle);
        // The failed flag is set in every case, before any branch is chosen.
        UpdateFirmwareBase.setUpdateFailedFlag(true);
        FetchingFirmwareActivity outer = this.activity;

        // Checks run in order, so no internet wins over a passed due date: with hasInternet true
        // and isDueDatePassed true, DUE_DATE_PASSED is reported. Only when both checks pass does
        // the activity finish with the pending files, and then only if it is not already
        // finishing.
        if (!this.hasInternet) {
            outer.onError(UpdateFirmwareBase.FirmwareSyncError.NO_INTERNET_FIRST_TIME);
        } else if (this.isDueDatePassed) {
            outer.onError(UpdateFirmwareBase.FirmwareSyncError.DUE_DATE_PASSED);
        } else if (!outer.isFinishing()) {
            outer.onFinished(null, this.pendingFiles);
        }
    }
}
