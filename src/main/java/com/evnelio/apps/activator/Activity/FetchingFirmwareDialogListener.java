/*
 * Handles the two buttons of the dialog that FetchingFirmwareActivity shows when a manual firmware
 * sync fails, with the action set by the type given at construction. Type 0 logs a retry analytics
 * event and restarts the firmware manager on the activity. Any other type logs a continue event
 * and closes the activity.
 */
package com.evnelio.apps.activator.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;

public final class FetchingFirmwareDialogListener implements SEDialog.ButtonCallback {
    public final FetchingFirmwareActivity activity;
    public final int type;

    public FetchingFirmwareDialogListener(FetchingFirmwareActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(SEDialog dialog) {
        FetchingFirmwareActivity fetchingActivity = this.activity;
        switch (this.type) {
            case 0:
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Manual_Fw_Sync_Fail_Dialog_Retry", new Bundle());
                AppLogger.logMessage("FetchingFirmwareActivity: onManualSyncFailure Dialog -> Retry");
                // The dialog stays open until startFirmwareManager returns and is dismissed only
                // after that.
                FetchingFirmwareActivity.startFirmwareManager(fetchingActivity);
                dialog.dismiss();
                return;
            default:
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Manual_Fw_Sync_Fail_Dialog_Continue", new Bundle());
                AppLogger.logMessage("FetchingFirmwareActivity: onManualSyncFailure Dialog -> Continue");
                Activity activity = fetchingActivity;
                // finish() is skipped when the activity is already finishing, so a repeated press
                // or an earlier close does not call it a second time.
                if (activity.isFinishing()) {
                    return;
                }
                activity.finish();
                return;
        }
    }
}
