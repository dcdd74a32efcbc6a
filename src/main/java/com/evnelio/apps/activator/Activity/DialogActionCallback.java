/*
 * Dispatches dialog button presses by action code to one of four jobs: turning manual mode off,
 * activating another device, switching the agile environment, or continuing past a battery
 * warning. It also serves as the completion listener for the mandatory API initialization. Target
 * and argument are cast differently in each branch, so each code must be built with the matching
 * pair of objects. onFinished ignores the action code and always forwards target and argument as a
 * ProcessingBaseActivity and a Boolean.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnelio.apps.activator.ManualModeRemoteMappingFetchFilesTask;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.customAgileEnvironments.CustomAgileEnvironments;
import com.evnelio.customAgileEnvironments.Environment;
import com.evnelio.setapp_lib.SetAppLibManager;

public final class DialogActionCallback implements SEDialog.ButtonCallback, PortiaMandatoryApisInitializer.PortiaMandatoryApisInitializerInterface {

    public final int action;
    public final Object target;
    /**
     * Its type depends on the action: an ImageView for 0, a Button for 1, an Environment for 3, a
     * LinearLayout for the default, and a Boolean when used as the initializer listener.
     */
    public final Object argument;

    public DialogActionCallback(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onFinished() {
        ProcessingBaseActivity.onMandatoryApisInitialized((ProcessingBaseActivity) this.target, (Boolean) this.argument);
    }


    @Override
    public final void onClick(SEDialog seDialog) {
        int i = this.action;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                // turn off manual mode
                final ManualModeActivity$3 listener = (ManualModeActivity$3) obj2;
                ImageView toggleButton = (ImageView) obj;
                // The toggle is re-enabled before the reset steps run.
                toggleButton.setEnabled(true);

                final ManualModeActivity activity = listener.this$0;
                // Both selections are cleared first, then the file-name labels are emptied and the
                // on view is swapped for the off view.
                ManualModeActivity.resetMappingSelection(activity);

                ManualModeActivity.resetFwSelection(activity);
                ManualModeActivity.getMappingFileText(activity).setText("");
                ManualModeActivity.getFwFileText(activity).setText("");
                ManualModeActivity.getManualModeOnView(activity).setVisibility(View.GONE);
                ManualModeActivity.getManualModeOffView(activity).setVisibility(View.VISIBLE);
                AppLogger.logMessage("Manual mode turned off.");
                ToastManager.getInstance().showToast("Manual mode turned off.", 1);
                seDialog.dismiss();
                // The remote mapping directory is cleared last, after the dialog has been
                // dismissed.
                ManualModeRemoteMappingFetchFilesTask.clearRemoteMappingDir();
                return;
            }
            case 1: {
                ProcessingActivity.activateAnotherDevice((ProcessingActivity) obj2, (Button) obj, seDialog);
                return;
            }
            case 3: {
                // switch to the selected agile environment and restart firmware fetching
                final TesterConfigurationActivity activity = (TesterConfigurationActivity) obj2;
                final Environment environment = (Environment) obj;
                seDialog.dismiss();
                AppLogger.logMessage("SetAppTester: Switched to a new agile environment: " + environment.getEnv());

                // Data tied to the old environment is discarded before the new one is written: the
                // mapping file, the two last-firmware-update keys and the manual-mode data.
                SetAppLibManager.getInstance().deleteMappingFile();
                // The toast is shown only when a manual-mode URI exists, but manual-mode data is
                // cleared either way.
                if (SetAppLibManager.hasManualModeUri()) {
                    ToastManager.getInstance().showToast("Manual mode turned off", 1);
                }

                SharedPreferences.Editor edit = CommonInitializer.getInstance().getApplicationContext()
                        .getSharedPreferences("ACTIVATOR_SHARED", 0).edit();
                edit.remove("LAST_FIRMWARE_UPDATE");
                edit.remove("LAST_FIRMWARE_UPDATE_COMPLETE");
                edit.apply();

                SetAppLibManager.clearManualModeData();
                CustomAgileEnvironments.Companion.updateEnvOnDisk(environment, true);
                final Intent intent = new Intent(activity, FetchingFirmwareActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                // FetchingFirmwareActivity in the task. This activity is finished as well, so
                // firmware fetching restarts under the new environment.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            // Any code other than 0, 1 and 3, including 2, continues past the battery warning.
            default: {
                WebViewActivity.continueAfterBatteryWarning((WebViewActivity) obj2, (LinearLayout) obj);
                return;
            }
        }
    }
}
