package com.evnelio.apps.activator;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.apps.activator.Activity.EnterDeviceDetailsManually;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Shows a one-time informational dialog about updated wire stripping lengths.
 * <p>
 * Displays if:
 * - Viewer mode is disabled
 * - Popup hasn't been shown yet in this process
 * - The given value matches `.?SE.*H-US.*B..4` (case-insensitive)
 * - Checkbox preference not set
 * - Current date is not after December 31, 2022
 */
public class StripingLengthDialog {

    /**
     * Callback for completing dialog handling flow.
     */
    public interface StripingLengthDialogInterface {
        void onComplete();
    }

    /**
     * Process-wide flag, cleared once the dialog is shown. The dialog therefore appears at most
     * once until the process restarts.
     */
    private static boolean popupEnabled = true;

    /**
     * Checks conditions and, if valid, displays the dialog describing updated
     * wire stripping lengths (18mm) for eligible inverter models.
     *
     * @param edType  instance of current activity
     * @param sn      value matched against the eligible inverter pattern
     * @param signUp  interface to trigger post-dialog logic
     */
    public static void show(EnterDeviceDetailsManually edType, String sn, StripingLengthDialogInterface signUp) {

        // Every early exit calls onComplete so the caller's flow goes on. On the dialog path,
        // onComplete is called only from the OK button.
        if (SettingsManager.getInstance().isViewOnlyMode() || !popupEnabled) {
            // silently continue the flow without showing any thing.
            signUp.onComplete();
            return;
        }

        if (TextUtils.isEmpty(sn)) {
            // silently continue the flow without showing any thing.
            signUp.onComplete();
            return;
        }

        SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
        boolean dontShow = sharedPreferences.getBoolean("DIALOG_DO_NOT_SHOW_CHECKBOX", false);

        if (dontShow) {
            // silently continue the flow without showing any thing.
            signUp.onComplete();
            return;
        }

        boolean dueDatePassed = false;
        try {
            Date today = Calendar.getInstance().getTime();
            Calendar dueDate = Calendar.getInstance();
            // Calendar months are zero-based, so 12 - 1 selects December. The time of day stays
            // the current one, and today is read first, so the whole cutoff day still counts as
            // not passed.
            dueDate.set(2022, 12 - 1, 31);

            dueDatePassed = today.after(dueDate.getTime());
        } catch (Exception ex) {
            String message = "dueDatePassed : Striping length Dialog Exception: " + ex.getMessage();
            AppLogger.logMessage(message);
            com.google.firebase.firestore.d.u(message, FirebaseCrashlytics.getInstance());
        }

        if (dueDatePassed) {
            // silently continue the flow without showing any thing.
            signUp.onComplete();
            return;
        }

        // matches() needs the whole value to fit. At most one character may come before SE, and
        // the value must end with B, any two characters, then 4.
        boolean show = Pattern.compile(".?SE.*H-US.*B..4", Pattern.CASE_INSENSITIVE).matcher(sn).matches();

        if (!show) {
            // silently continue the flow without showing any thing.
            signUp.onComplete();
            return;
        }

        String title = "";
        String body = "";
        int icon = 0;

        // show the popup only once per process
        popupEnabled = false;

        if (show) {
            com.google.firebase.firestore.d.p(com.google.firebase.firestore.d.f(), "Show_Striping_PopUp_18mm");

            title = "Updated Wire Stripping Lengths";
            body = "EvneLio installation guides were recently updated with the correct wire stripping length for your inverter, which is 18mm (0.7\u201d) for both DC & AC wires.";
            icon = R.drawable.ic_warning_dailog;
        }

        AppLogger.logMessage("Showing Striping Length Popup.");
        new SEDialog.Builder(edType)
                .header(icon)
                .checkBoxPrompt("Don't show again", false)
                .title(title)
                .body(body)
                .primaryText("OK, Got It")
                .onToggleCheckBox(new SEDialog.ToggleCallBack() {
                    @Override
                    public void onToggle(boolean selected) {
                        AppLogger.logMessage("Striping Length, don't show again checkbox: " + selected);
                        SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // This is written on every toggle, so unchecking before OK clears the
                        // opt-out again.
                        editor.putBoolean("DIALOG_DO_NOT_SHOW_CHECKBOX", selected);
                        editor.apply();
                    }
                })
                .onPrimary(dialog -> signUp.onComplete()).show();

    }
}
