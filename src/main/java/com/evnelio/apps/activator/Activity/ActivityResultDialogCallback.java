/*
 * Serves as both an activity-result callback and a dialog button callback, choosing what to do
 * from the action code fixed at construction. The target object is cast to a different type in
 * each branch, so the action and target passed to the constructor must match, or the cast throws
 * ClassCastException when the callback fires. onActivityResult handles codes 1, 2, 4 and 7 and
 * treats every other code as a start-screen target, while onClick handles 0, 3 and 5 and treats
 * every other code as a popup interface.
 */
package com.evnelio.apps.activator.Activity;

import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;

public final class ActivityResultDialogCallback implements SEDialog.ButtonCallback, ActivityResultCallback {

    /**
     * Selects the branch in both callbacks; a code handled by one method falls into the default
     * branch of the other if that method is also called.
     */
    public final int action;
    public final Object target;

    public ActivityResultDialogCallback(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.action;
        Object obj2 = this.target;
        switch (i) {
            case 1:
                ((EnterDeviceDetailsManually) obj2).onScanResult((ActivityResult) obj);
                return;
            case 2:
                ManualModeActivity.onFileSelectionResult((ManualModeActivity) obj2, (ActivityResult) obj);
                return;
            case 4: {
                ProcessingBaseActivity processingBaseActivity = (ProcessingBaseActivity) obj2;
                ActivityResult activityResult = (ActivityResult) obj;
                // A null result is ignored and the activity state stays unchanged.
                if (activityResult != null) {
                    // -1 is RESULT_OK and starts inverter scanning. Any other code, including a
                    // cancel, ignores further RECEIVING_FILES states before continuing processing.
                    if (activityResult.getResultCode() == -1) {
                        AppLogger.logMessage("centralCommissioningReceivingFilesLauncher: Starting Scanning Inverter");
                        processingBaseActivity.openScanSerial(true, true, true);
                    } else {
                        AppLogger.logMessage("centralCommissioningReceivingFilesLauncher: proceed anyway");
                        processingBaseActivity.mCentralUpgradeIgnoreReceivingFiles = true;
                        processingBaseActivity.startAutoProcedure(true);
                    }
                }
                return;
            }
            case 7:
                SearchingWIFIActivity.handleSearchResult((SearchingWIFIActivity) obj2, (ActivityResult) obj);
                return;
            // Reached by any code other than 1, 2, 4 and 7; the result object is never read here,
            // only the current settings and session state.
            default: {
                // close the start screen once a session is available
                StartActivity startActivity = (StartActivity) obj2;
                // In view-only mode the start screen stays open even when session data exists;
                // both conditions are checked again on each result.
                if (!SettingsManager.getInstance().isViewOnlyMode() && CookieStoreManager.getInstance().isSessionDataAvailable()) {
                    startActivity.finish();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onClick(SEDialog seDialog) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0: {
                // re-enable the toggle and dismiss
                ImageView toggleButton = (ImageView) obj;
                toggleButton.setEnabled(true);
                seDialog.dismiss();
                return;
            }
            case 3: {
                SetAppBaseActivity setAppBaseActivity = (SetAppBaseActivity) obj;
                // The dialog is dismissed before the scan screen is opened.
                seDialog.dismiss();
                setAppBaseActivity.openScanSerialDefault();
                return;
            }
            case 5: {
                // The dialog is handed to the activity's handler rather than dismissed here.
                ScanPortiaReplacement2DActivity.onDialogConfirmed((ScanPortiaReplacement2DActivity) obj, seDialog);
                return;
            }
            // Any code other than 0, 3 and 5 lands here; onDismiss is called only after the dialog
            // has been dismissed.
            default: {
                CustomPopupManager.CustomPopupManagerInterface popupInterface = (CustomPopupManager.CustomPopupManagerInterface) obj;
                AppLogger.logMessage("Striping Length dialog dismissed");
                seDialog.dismiss();
                popupInterface.onDismiss();
                return;
            }
        }
    }
}
