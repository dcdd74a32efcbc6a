/*
 * Shows the result after a follower serial has been processed in central commissioning, then sends
 * the user to the next step. The SummaryState read from the launching intent chooses the subtitle,
 * the icon, which counters appear and where continue goes. The counters come from the shared
 * CentralCommissioningHelper singleton, and the serial number comes from QRManager. The FINISHED_*
 * states lead to the leader. In those states continue loads the stored leader QR data into
 * QRManager and opens the Wi-Fi search, or resets and returns to scanning if that data is invalid.
 * The other states return to scanning for the next follower.
 */
package com.evnelio.apps.activator.Activity.CentralCommissioning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.CentralCommissioningHelper;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.models.QRData;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.utils.WifiDisconnectionManager;

import pl.droidsonroids.gif.GifImageView;

public class CentralCommissioningProcessingSummaryActivity extends SetAppBaseActivity {

    /**
     * The SINGLE_* values mean more followers remain, and the user is sent back to scan. The
     * FINISHED_* values mean the follower round is over and the flow moves to the leader.
     */
    public enum SummaryState {
        SINGLE_SLAVE_SUCCESS,
        SINGLE_SLAVE_FAILURE,
        SINGLE_SLAVE_SCAN_ONLY_SUCCESS,
        FINISHED_LAST_SLAVE_FAILED,
        FINISHED_LAST_SLAVE_SUCCEEDED,
        FINISHED_LAST_SLAVE_SCAN_ONLY,
        FINISHED_NO_INDICATIONS
    }

    @Override
    protected String getScreenName() {
        return "Central Commissioning Processing Summary";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_central_commissioning_processing_summary);
        WifiDisconnectionManager.getInstance().start(true);

        // Read under the enum's class name as the key. If the extra is absent, state is null: it
        // matches no case, so the screen shows the failed subtitle and the error icon, hides the
        // failed counter and is not treated as the leader step.
        final SummaryState state = (SummaryState) getIntent().getSerializableExtra(SummaryState.class.getName());

        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Summary_Title__MAX_130"));

        TextView subTitleTextView = findViewById(R.id.subTitleTextView);
        // Only the two upload-success states get the success text, and only the two scan-only
        // states get the scan text. The failure states and FINISHED_NO_INDICATIONS all fall to the
        // failed text. Each variant is formatted with the current QRManager serial.
        if (state == SummaryState.SINGLE_SLAVE_SUCCESS || state == SummaryState.FINISHED_LAST_SLAVE_SUCCEEDED) {
            subTitleTextView.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Summary_Upload_Succeeded__MAX_120", QRManager.getInstance().getSerialNumber()));
        } else if (state == SummaryState.SINGLE_SLAVE_SCAN_ONLY_SUCCESS || state == SummaryState.FINISHED_LAST_SLAVE_SCAN_ONLY) {
            subTitleTextView.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Summary_Scan_Completed__MAX_120", QRManager.getInstance().getSerialNumber()));
        } else {
            subTitleTextView.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Summary_Upload_Failed__MAX_120", QRManager.getInstance().getSerialNumber()));
        }

        GifImageView iconImageView = findViewById(R.id.centerImageView);
        // The four success and scan-only states show the completion animation. Any other state,
        // such as SINGLE_SLAVE_FAILURE, shows the error animation.
        iconImageView.setImageResource(((state != SummaryState.SINGLE_SLAVE_SUCCESS && state != SummaryState.FINISHED_LAST_SLAVE_SUCCEEDED && state != SummaryState.SINGLE_SLAVE_SCAN_ONLY_SUCCESS && state != SummaryState.FINISHED_LAST_SLAVE_SCAN_ONLY) ? R.drawable.central_comm_error_gif : R.drawable.central_comm_complete_gif));

        final View indicationView = findViewById(R.id.indicationView);
        // In this state the subtitle, icon and indication view are all hidden. The failed text and
        // error icon chosen above are therefore never visible here, and only the counters remain.
        if (state == SummaryState.FINISHED_NO_INDICATIONS) {
            subTitleTextView.setVisibility(View.GONE);
            iconImageView.setVisibility(View.GONE);
            indicationView.setVisibility(View.GONE);
        }

        TextView totalLabelTextView = findViewById(R.id.totalLabelTextView);
        // Formats processed against total, for example "3" and "5" when three of five followers
        // have been handled.
        totalLabelTextView.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Completed__MAX_40",
                String.valueOf(CentralCommissioningHelper.getInstance().getProcessedSerials().size()),
                String.valueOf(CentralCommissioningHelper.getInstance().getSlaveCount())));

        TextView succeededLabelTextView = findViewById(R.id.succeededLabelTextView);
        succeededLabelTextView.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Succeeded__MAX_70",
                String.valueOf(CentralCommissioningHelper.getInstance().getSucceededSerials().size())));
        // The succeeded line is hidden entirely when no follower has succeeded.
        succeededLabelTextView.setVisibility(CentralCommissioningHelper.getInstance().getSucceededSerials().size() > 0 ? View.VISIBLE : View.GONE);

        TextView failedLabelTextView = findViewById(R.id.failedLabelTextView);
        failedLabelTextView.setVisibility(View.VISIBLE);
        // Derived rather than stored. With 4 processed and 3 succeeded, failed is 1.
        int failed = CentralCommissioningHelper.getInstance().getProcessedSerials().size() - CentralCommissioningHelper.getInstance().getSucceededSerials().size();
        failedLabelTextView.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Failed__MAX_70", String.valueOf(failed)));
        // Shown only when failed > 0 and the state is neither SINGLE_SLAVE_SUCCESS nor
        // SINGLE_SLAVE_SCAN_ONLY_SUCCESS. For example, after an earlier failure, the next
        // successful single follower still hides this line.
        failedLabelTextView.setVisibility((failed > 0 && (state == SummaryState.FINISHED_LAST_SLAVE_FAILED || state == SummaryState.FINISHED_LAST_SLAVE_SUCCEEDED || state == SummaryState.SINGLE_SLAVE_FAILURE || state == SummaryState.FINISHED_NO_INDICATIONS || state == SummaryState.FINISHED_LAST_SLAVE_SCAN_ONLY)) ? View.VISIBLE : View.GONE);

        // True for exactly the four FINISHED_* states. It drives the next-step text, the continue
        // target and the completion popup below.
        final boolean isLeader = (state == SummaryState.FINISHED_LAST_SLAVE_FAILED || state == SummaryState.FINISHED_LAST_SLAVE_SUCCEEDED || state == SummaryState.FINISHED_LAST_SLAVE_SCAN_ONLY || state == SummaryState.FINISHED_NO_INDICATIONS);
        TextView nextStepTextView = findViewById(R.id.nextStepTextView);
        nextStepTextView.setText(isLeader ?
                LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Summary_Go_To_Leader_Follower__MAX_140") :
                LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Summary_Go_To_Next_Follower__MAX_140"));

        Button nextFollowerButton = findViewById(R.id.continueButton);
        nextFollowerButton.setText(LocalizationManager.getInstance().getString("API_Activator_Continue"));
        nextFollowerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLeader) {
                    QRData masterQrData = CentralCommissioningHelper.getInstance().getMasterQrData();
                    // Must run before the isValid check: it swaps the last follower's data for the
                    // leader's, so the validity check and the Wi-Fi search both target the leader.
                    QRManager.getInstance().replaceData(masterQrData);

                    mFirebaseAnalytics.logEvent("CC_Go_To_Leader", new Bundle());
                    // The null case is logged as the text "null" rather than calling toString on a
                    // null reference.
                    AppLogger.logMessage("connecting to master inverter: \n" + (masterQrData == null ? masterQrData : masterQrData.toString()));

                    if (QRManager.getInstance().isValid()) {
                        openSearchingWifiScreen(false, false);
                    } else {
                        AppLogger.logError("QR data stored is not valid, can't connect to master inverter");
                        ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Error_Something_Went_Wrong"), Toast.LENGTH_LONG);

                        // Clears the helper's shared commissioning state before returning to
                        // default serial scanning, so the flow starts over from the beginning.
                        CentralCommissioningHelper.reset();
                        openScanSerialDefault();
                    }
                } else {
                    mFirebaseAnalytics.logEvent("CC_Go_To_Next", new Bundle());
                    // Same target as the intro screen, so each further follower starts with a new
                    // scan.
                    startActivityFromIntent(new Intent(CentralCommissioningProcessingSummaryActivity.this, CentralCommissioningScanActivity.class));
                }
            }
        });

        if (isLeader) {
            // Built only on the leader step for the completed-commissioning screen id. The popup
            // manager decides whether anything is shown, and its callbacks route either to the
            // Wi-Fi search or to the default scan screen.
            SetAppPopupConditions popupConditions = new SetAppPopupConditions(null, CustomPopupScreenId.Central_Commissioning_Completed_Screen, DeviceIdentitySetApp.currentIdentity);
            CustomPopupManager.getInstance().showCustomPopUpIfNeeded(popupConditions, CentralCommissioningProcessingSummaryActivity.this, new CustomPopupManager.CustomPopupManagerInterface() {
                @Override
                public void startWiFiConnection() {
                    openSearchingWifi();
                }

                @Override
                public void startScanScreen() {
                    openScanSerialDefault();
                }
            });
        }
    }

    /**
     * Empty, so back is ignored. This keeps the user from returning into a follower that has
     * already been processed.
     */
    @Override
    public void onBackPressed() {

    }
}
