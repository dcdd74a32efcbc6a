/*
 * Shows the failure screen after a firmware update could not complete, choosing its messages and
 * analytics label from the FirmwareSyncError passed in the intent. onCreate binds the views and
 * both button handlers, then reads three extras: the error, whether another inverter may be
 * activated, and a blacklisted flag. Only after that does it fill the texts. The update button
 * hands the blacklisted flag on to FetchingFirmwareActivity and closes this screen, while the
 * other button returns to serial scanning. A custom popup for this failure screen is requested
 * only when the blacklisted flag is false.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.RateUsHelper;
import com.evnelio.apps.activator.UpdateFirmwareBase;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.Utils;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;

public class UpdatingFirmwareFailureActivity extends  SetAppBaseActivity {
    /**
     * Defaults to NO_INTERNET, so an intent without the FirmwareUpdateError extra shows the
     * internet messages. An extra that is present but holds null leads to the general-error branch
     * instead.
     */
    UpdateFirmwareBase.FirmwareSyncError firmwareSyncError = UpdateFirmwareBase.FirmwareSyncError.NO_INTERNET;
    private TextView titleText, outOfDateText, errorText, errorDetailText;
    private Button updateVersionButton, activateAnotherButton;

    /**
     * Read from the intent later in onCreate and forwarded unchanged on retry; when true, no
     * custom popup is requested.
     */
    private boolean blackListed = false;

    protected String getScreenName() {
        return "Updating Firmware Failure Screen";
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_updating_firmware_failed);
        getDrawerView().setLocked(true);
        RateUsHelper.getInstance().setDownloadMappingFailure();
        mShouldAskForPermissionsOnStart = false;

        titleText = findViewById(R.id.text_view_title);
        outOfDateText = findViewById(R.id.out_of_date);
        errorText = findViewById(R.id.text_view_active_devices);
        errorDetailText = findViewById(R.id.text_view_no_devices_message);

        updateVersionButton = findViewById(R.id.btn_update);
        com.google.firebase.firestore.d.s("API_Activator_Force_Update_Update_Version", updateVersionButton);
        updateVersionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the connectivity check returns true the click does nothing more, so the
                // button stays enabled and the screen stays open.
                if (Utils.isNotConnectedWithMessage()) return;

                Bundle bundle = new Bundle();
                bundle.putString("label", "Updating Firmware Failure");
                mFirebaseAnalytics.logEvent("Action_Update_Version", bundle);

                // Disabled before the next activity starts so a second tap cannot launch
                // FetchingFirmwareActivity twice.
                updateVersionButton.setEnabled(false);
                Intent intent = new Intent(UpdatingFirmwareFailureActivity.this, FetchingFirmwareActivity.class);
                // blackListed is read here at click time, so it carries the value taken from the
                // intent further down in onCreate, not the false default.
                intent.putExtra("BLACK_LISTED_FIRMWARE_FAILURE", blackListed);
                startActivity(intent);
                // Finishing removes this failure screen from the back stack, and the zero
                // transition that follows drops the switch animation.
                finish();
                overridePendingTransition(0, 0);
            }
        });

        activateAnotherButton = findViewById(R.id.btn_devices);
        com.google.firebase.firestore.d.s("API_Activator_Or_Activate_Another_Inverter", activateAnotherButton);
        activateAnotherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.logMessage("Activate Another Inverter Button pressed.");
                Bundle bundle = new Bundle();
                // Uses getScreenName, so this label is "Updating Firmware Failure Screen", while
                // the update button's event uses "Updating Firmware Failure".
                bundle.putString("label", getScreenName());
                mFirebaseAnalytics.logEvent("Action_Activate_Another_Device", bundle);

                openScanSerialDefault();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("FirmwareUpdateError")) {
                firmwareSyncError = (UpdateFirmwareBase.FirmwareSyncError) getIntent().getSerializableExtra("FirmwareUpdateError");
            }

            // Visibility changes only when the extra is present; otherwise the button keeps the
            // state set by the layout.
            if (intent.hasExtra("ALLOW_ACTIVATING_OTHER_INVERTER")) {
                boolean allowActivatingAnotherInverter = intent.getBooleanExtra("ALLOW_ACTIVATING_OTHER_INVERTER", false);
                activateAnotherButton.setVisibility(allowActivatingAnotherInverter ? View.VISIBLE :View.GONE);
            }

            if (intent.hasExtra("BLACK_LISTED_FIRMWARE_FAILURE")) {
                blackListed = getIntent().getBooleanExtra("BLACK_LISTED_FIRMWARE_FAILURE", false);
            }
        }

        // Every branch logs Map_Firmware_Update_Failure with a label naming its case before
        // filling errorText and errorDetailText. Enum values without their own case share the
        // General Error label and messages with a null error.
        if (firmwareSyncError != null) {
            switch (firmwareSyncError) {
                case NO_INTERNET:
                    Bundle bundle = new Bundle();
                    bundle.putString("label", "No Internet");
                    mFirebaseAnalytics.logEvent("Map_Firmware_Update_Failure", bundle);

                    showInternetMessages();
                    break;
                case NO_INTERNET_FIRST_TIME:
                    Bundle b = new Bundle();
                    b.putString("label", "No Internet - First Time");
                    mFirebaseAnalytics.logEvent("Map_Firmware_Update_Failure", b);

                    // Only this first-launch case hides outOfDateText; the other cases leave its
                    // visibility as the layout sets it.
                    outOfDateText.setVisibility(View.GONE);
                    com.google.firebase.firestore.d.t("API_Activator_Force_Update_Require_Internet_First_Launch_Message__MAX_120", errorText);
                    com.google.firebase.firestore.d.t("API_Activator_Force_Update_Verify_Connected_To_Internet", errorDetailText);
                    break;
                case DUE_DATE_PASSED:
                    Bundle c = new Bundle();
                    c.putString("label", "Due Date Passed");
                    mFirebaseAnalytics.logEvent("Map_Firmware_Update_Failure", c);

                    // DUE_DATE_PASSED reuses the internet messages and differs from NO_INTERNET
                    // only in its analytics label.
                    showInternetMessages();
                    break;
                case FILE_SYSTEM_ERROR_DISK_SPACE:
                    Bundle d = new Bundle();
                    d.putString("label", "Disk Space");
                    mFirebaseAnalytics.logEvent("Map_Firmware_Update_Failure", d);

                    com.google.firebase.firestore.d.t("API_Activator_Force_Update_Error_While_Updating", errorText);
                    com.google.firebase.firestore.d.t("API_Activator_Force_Update_Error_Insufficient_Space", errorDetailText);
                    break;
                default:
                    Bundle m = new Bundle();
                    m.putString("label", "General Error");
                    mFirebaseAnalytics.logEvent("Map_Firmware_Update_Failure", m);

                    showGeneralErrorMessages();
                    break;
            }
        } else {
            Bundle general = new Bundle();
            general.putString("label", "General Error");
            mFirebaseAnalytics.logEvent("Map_Firmware_Update_Failure", general);
            showGeneralErrorMessages();
        }

        // These keys are passed after the switch for every error, so they do not depend on the
        // case chosen.
        com.google.firebase.firestore.d.t("API_Activator_Welcome_Title", titleText);
        com.google.firebase.firestore.d.t("API_Activator_Force_Update_Out_Of_Date", outOfDateText);
        com.google.firebase.firestore.d.s("API_Activator_Force_Update_Update_Version", updateVersionButton);

        // When blackListed is false a popup may be shown, but both callbacks are empty, so a popup
        // action asking for a Wi-Fi connection or the scan screen does nothing here.
        if (!blackListed) {
            SetAppPopupConditions conditions = new SetAppPopupConditions(null, CustomPopupScreenId.Failure_Screen_From_Mappnig);
            CustomPopupManager.getInstance().showCustomPopUpIfNeeded(conditions, this, new CustomPopupManager.CustomPopupManagerInterface() {
                @Override
                public void startWiFiConnection() {

                }

                @Override
                public void startScanScreen() {

                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Shared by the NO_INTERNET and DUE_DATE_PASSED cases.
     */
    private void showInternetMessages() {
        com.google.firebase.firestore.d.t("API_Activator_Force_Update_Require_Internet_Message", errorText);
        com.google.firebase.firestore.d.t("API_Activator_Force_Update_Verify_Connected_To_Internet", errorDetailText);
    }

    /**
     * Used for the default case and for a null error.
     */
    private void showGeneralErrorMessages() {
        com.google.firebase.firestore.d.t("API_Activator_Force_Update_Error_While_Updating", errorText);
        com.google.firebase.firestore.d.t("API_Activator_Force_Update_Error_Try_Again_Contact_Support", errorDetailText);
    }
}
