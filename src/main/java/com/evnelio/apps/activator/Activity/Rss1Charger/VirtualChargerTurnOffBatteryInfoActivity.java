/*
 * Shows an instruction screen with a translated title, an HTML body and a continue button.
 * Continue passes the charger and battery serials from the launching intent on to
 * VirtualChargerTakePictureActivity. Back does not leave the screen directly; it opens a warning
 * dialog whose buttons route through VirtualChargerTurnOffBatteryCallback to the static handlers
 * here. warningDialog is the shared state that stops a second warning from stacking on a visible
 * one.
 */
package com.evnelio.apps.activator.Activity.Rss1Charger;

import Logger.CommonKmmLogger;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerController;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class VirtualChargerTurnOffBatteryInfoActivity extends SetAppBaseActivity {
    /**
     * Stays null if the intent or its extra is missing, and is forwarded to the next screen
     * unchanged, null included.
     */
    private String batterySerial;
    private String chargerSerial;

    private Button continueButton;
    private SEDialog warningDialog;

    /**
     * Static so the callback class can act on the activity it was given. It clears the dialog
     * reference and then closes the screen.
     */
    public static void handleBackClick(VirtualChargerTurnOffBatteryInfoActivity activity) {
        CommonKmmLogger.logEvent("Rss_Turn_Battery_Off_Warning_Back", null);
        AppLogger.logMessage("VirtualChargerTurnOffBatteryInfoActivity: ShowWarningExitDialog: user clicked on back");

        activity.warningDialog = null;
        activity.finish();
    }

    public static void handleCancelClick(VirtualChargerTurnOffBatteryInfoActivity activity, SEDialog dialog) {
        CommonKmmLogger.logEvent("Rss_Turn_Battery_Off_Warning_Cancel", null);
        AppLogger.logMessage("VirtualChargerTurnOffBatteryInfoActivity: ShowWarningExitDialog: user clicked on cancel");

        activity.warningDialog = null;
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called. A new dialog is built only when none is stored or
        // the stored one is no longer showing, so repeated presses do not stack warnings.
        if (warningDialog == null || !warningDialog.isShowing()) {
            CommonKmmLogger.logEvent("Rss_Turn_Battery_Off_Warning_Dialog", null);
            AppLogger.logMessage("VirtualChargerTurnOffBatteryInfoActivity: ShowWarningExitDialog");

            String body = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Exit_Warning_Dialog_Body(), null);
            String title = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Exit_Warning_Dialog_Title(), null);

            // Primary gets index 0 (cancel) and secondary gets index 1 (back). The shown dialog is
            // kept for the check above.
            warningDialog = d.C("API_Back", d.z("API_Cancel", new SEDialog.Builder(this)
                    .title(title)
                    .body(body))
                    .onPrimary(new VirtualChargerTurnOffBatteryCallback(this, 0)))
                    .onSecondary(new VirtualChargerTurnOffBatteryCallback(this, 1))
                    .show();
        }
    }

    @Override
    protected String getScreenName() {
        return "Virtual Charger Turn Off Battery";
    }

    @Override
    protected boolean shouldShowSessionBanner(String status) {
        // The status argument is ignored; the result depends only on the battery serial taken from
        // the intent.
        return VirtualChargerController.INSTANCE.shouldShowSessionBanner(this.batterySerial);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.logMessage("Starting VirtualChargerTurnOffBatteryInfoActivity");
        CommonKmmLogger.logEvent("Rss_Charger_Turn_Battery_Off_Screen",null);
        setContentView(R.layout.virtual_charger_activity_turn_off_battery_info);

        getDrawerView().disable();

        setToolbarBackButton(true);

        Intent intent = getIntent();
        if(intent != null){
            chargerSerial = intent.getStringExtra("CHARGER_SERIAL");
            batterySerial = intent.getStringExtra("BATTERY_SERIAL");
        }

        TextView titleTextView = findViewById(R.id.title_textview);
        titleTextView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Turn_Off_Battery_Screen_Title(), null));

        TextView bodyTextView = findViewById(R.id.body_textview);
        String body = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Turn_Off_Battery_Screen_Body(), null);
        // The translation is parsed as HTML, so markup in it is rendered rather than shown as
        // literal text.
        bodyTextView.setText(Html.fromHtml(body));

        continueButton = findViewById(R.id.continue_button);
        continueButton.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Turn_Off_Battery_Screen_Button(), null));
        continueButton.setOnClickListener((view -> {
            AppLogger.logMessage("VirtualChargerTurnOffBatteryInfoActivity: user clicked on taking a picture");
            // Disabling before the launch stops a quick second tap from opening the picture screen
            // twice. onStart turns the button back on when the user returns.
            continueButton.setEnabled(false);
            CommonKmmLogger.logEvent("Rss_Turn_Battery_Off_Screen_Continue", null);
            Intent in = new Intent(VirtualChargerTurnOffBatteryInfoActivity.this, VirtualChargerTakePictureActivity.class);
            in.putExtra("CHARGER_SERIAL", chargerSerial);
            in.putExtra("BATTERY_SERIAL", batterySerial);
            startActivityFromIntent(in, false);
        }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (continueButton != null) {
            // Runs on every return to the foreground and undoes the disable done on click. The
            // null check covers a layout with no such button.
            continueButton.setEnabled(true);
        }
    }
}
