/*
 * Shows the screen that offers a firmware update. Intent extras choose its wording, whether
 * skipping is allowed and which controller versions fill the table. Update and Skip both hand over
 * to ProcessingActivity, with FORCE_UPDATE_ALL or SKIP_CHECKING_AVAILABLE_UPDATES set, except that
 * Skip opens CollectDataActivity instead while SupportHelper reports isFlagged(). Each path logs
 * an analytics event whose label tells a new-device visit from an ordinary one. Back presses are
 * ignored, so leaving goes through one of the buttons. onCreate reads the intent and may show a
 * custom popup for the matching screen id, and onStart refreshes labels and pre-commissioning
 * banners.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.Views.FirmwareVersionTableView;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.CustomPopup.CompletionHandlerCallBack;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.SupportHelper;

import commissioning.Status;

public class AvailableUpdatesActivity extends SetAppBaseActivity {

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// GETTERS //////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected final String getScreenName() {
        return "Available Updates";
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// DATA /////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    private boolean newDeviceDetected = false;
    private TextView statusText;
    private Button updateButton, skipButton;

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// ON_CREATE ////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void onBackPressed() {
    }

    /**
     * The listeners are attached before newDeviceDetected is read from the intent further down.
     * This still works because each click handler reads the field when it runs, not when it is
     * created.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_updates);

        statusText = (TextView) findViewById(R.id.status);
        updateButton = (Button) findViewById(R.id.update);
        skipButton = (Button) findViewById(R.id.skip);

        initKeepAlive(false, true);

        // The table is filled only when the intent carries FIRMWARE_SUMMARY; otherwise it is left
        // as the layout inflates it.
        final FirmwareVersionTableView controllerTableView = (FirmwareVersionTableView) findViewById(R.id.firmware_table);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.logMessage("Update FW Button pressed.");

                Bundle bundle = new Bundle();
                bundle.putString("label", newDeviceDetected ? "NEW_DEVICE_DETECTED" : "AVAILABLE_UPDATES");
                mFirebaseAnalytics.logEvent("Available_Updates_Upgrade", bundle);

                // Disabling the button stops a second tap from starting ProcessingActivity again
                // while the first start is under way.
                updateButton.setEnabled(false);

                // must update firmware
                Intent intent = new Intent(AvailableUpdatesActivity.this, ProcessingActivity.class);
                // This extra is what tells the Update hand-off apart from the Skip hand-off, which
                // sends SKIP_CHECKING_AVAILABLE_UPDATES to the same activity instead.
                intent.putExtra("FORCE_UPDATE_ALL", true);
                startActivityFromIntent(intent);
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppLogger.logMessage("Skip Update FW Button pressed.");

                // While SupportHelper reports isFlagged(), Skip goes to CollectDataActivity, and
                // neither logs the skip event nor disables the update button.
                if (SupportHelper.getInstance().isFlagged()) {

                    AppLogger.logMessage("start supporting collecting data activity");

                    // start data collection activity
                    Intent intent = new Intent(AvailableUpdatesActivity.this, CollectDataActivity.class);
                    startActivityFromIntent(intent);
                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString("label", newDeviceDetected ? "NEW_DEVICE_DETECTED" : "AVAILABLE_UPDATES");
                    mFirebaseAnalytics.logEvent("Available_Updates_Skip", bundle);

                    updateButton.setEnabled(false);

                    // skip checking for updates
                    Intent intent = new Intent(AvailableUpdatesActivity.this, ProcessingActivity.class);
                    intent.putExtra("SKIP_CHECKING_AVAILABLE_UPDATES", true);
                    startActivityFromIntent(intent);
                }
            }
        });

        // Without an intent, newDeviceDetected stays false and the skip button keeps its layout
        // visibility. updateLabels is also not called here in that case, so the labels are first
        // set in onStart.
        Intent intent = getIntent();
        if (intent != null) {

            newDeviceDetected = intent.getBooleanExtra("NEW_DEVICE_DETECTED", false);

            // log on analytics screen displayed
            Bundle bundle = new Bundle();
            bundle.putString("label", newDeviceDetected ? "NEW_DEVICE_DETECTED" : "AVAILABLE_UPDATES");
            mFirebaseAnalytics.logEvent("Available_Updates_Displayed", bundle);

            // Skipping defaults to allowed, so a missing ALLOW_SKIP extra leaves the button
            // visible. GONE removes the button from the layout instead of leaving a blank space.
            boolean allowSkip = intent.getBooleanExtra("ALLOW_SKIP", true);

            skipButton.setVisibility(allowSkip ? View.VISIBLE : View.GONE);

            // The cast requires the extra to be a
            // FirmwareInstallationTracker.FirmwareUpdateSummary. A missing extra gives null, and
            // the table update below is skipped.
            FirmwareInstallationTracker.FirmwareUpdateSummary firmwareUpdateSummary = (FirmwareInstallationTracker.FirmwareUpdateSummary) intent.getSerializableExtra("FIRMWARE_SUMMARY");

            if (firmwareUpdateSummary != null) {

                controllerTableView.setVersionData(firmwareUpdateSummary.controllerRows, firmwareUpdateSummary.isStatusActive());
            }

            updateLabels();
        }

        // By this point newDeviceDetected holds the intent value. A new-device visit therefore
        // uses New_Device_Detected_Screen, and any other visit uses
        // New_Firmware_Version_Available_Screen.
        String screen_id = CustomPopupScreenId.New_Firmware_Version_Available_Screen;
        if(newDeviceDetected)
            screen_id = CustomPopupScreenId.New_Device_Detected_Screen;

        SetAppPopupConditions significantKeys = new SetAppPopupConditions(null,screen_id,DeviceIdentitySetApp.currentIdentity);

        CustomPopupManager.getInstance().showCustomPopUpIfNeeded(significantKeys,this, new CustomPopupManager.CustomPopupManagerInterface() {
            final CompletionHandlerCallBack completionCallback = null;
            @Override
            public void onDismiss() {
                if (completionCallback != null) {
                    completionCallback.completionHandler();
                }
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// ON_START /////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected final void onStart() {

        super.onStart();
        // When mLastIntent is set, none of the refresh below runs, including the banner setup.
        if (mLastIntent != null)
            return;

        // A true result from ensureValidState also ends onStart before the labels and banners are
        // touched.
        if (ensureValidState())
            return;

        updateLabels();

        //---------------- Handle PRE-COMMISSIONING ISSUES -----------
        Status status = StatusSetApp.lastStatus;
        // The last status may be absent; null is then passed to the banner setup instead of
        // reading status.notification.
        initPreCommissioningBannersIfNecessary(status != null ? status.notification : null);
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// UPDATE THE UI ////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected final void updateLabels() {

        // The base class labels are set first, and this screen's texts are applied after them.
        super.updateLabels();

        // The status line depends on newDeviceDetected, so it shows the right wording only when it
        // runs after the intent has been read.
        statusText.setText(newDeviceDetected ? LocalizationManager.getInstance().getString("API_Activator_Available_Updates_Screen_New_Firmware_Detected") : LocalizationManager.getInstance().getString("API_Activator_Available_Updates_Screen_New_Firmware_Available"));
        com.google.firebase.firestore.d.s("API_Activator_Available_Updates_Screen_Update_Button", updateButton);
        com.google.firebase.firestore.d.s("API_Activator_Available_Updates_Screen_Skip_Button", skipButton);
    }

}
