/*
 * Shows the failure screen for a blacklisted firmware outcome, choosing the title, message, retry
 * button label and retry action from a BlackListedFailureReason carried by the launching intent,
 * plus a BlackListObject for analytics and message text. UPGRADE_IS_MISSING sends the user on to
 * FetchingFirmwareActivity and closes this screen. FAILED_TO_UPGRADE, the default, retries through
 * ProcessingActivity after a connectivity check. The restart button opens serial scanning whatever
 * the reason. The retry button is disabled when tapped and re-enabled in onStart, so each visit
 * allows one launch per tap.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evnelio.apps.activator.BlackListObject;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.Utils;

public class BlackListedFirmwareFailureActivity extends SetAppBaseActivity {

    public final static int DEFAULT_VALUE = 0;

    /**
     * Starts as an empty object so toString and describeEntries have a target when the intent
     * carries no map.
     */
    private BlackListObject blackListObject = new BlackListObject();

    /**
     * Used when the intent has no reason extra, which leads to the default branch below.
     */
    private BlackListedFailureReason failureReason = BlackListedFailureReason.FAILED_TO_UPGRADE;

    private TextView titleView;
    private TextView messageView;
    private Button retryButton;

    @Override
    protected String getScreenName() {
        return "BlackListed Firmware Failure";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_failure);

        // Set in onCreate so the inherited flag already holds false when onStart runs.
        mShouldAskForPermissionsOnStart = false;

        titleView = findViewById(R.id.title_textview);
        messageView = findViewById(R.id.message_textview);
        retryButton = findViewById(R.id.retry_button);

        Button restart_button = findViewById(R.id.restart_button);
        restart_button.setText(LocalizationManager.getInstance().getString("API_Activator_Or_Activate_Another_Inverter"));
        restart_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppLogger.logMessage("Activate Another Inverter Button pressed.");

                Bundle bundle = new Bundle();
                bundle.putString("label", getScreenName());
                mFirebaseAnalytics.logEvent("Action_Activate_Another_Device", bundle);

                openScanSerial(true, true, true);
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("BLACK_LISTED_FIRMWARE_FAILURE")) {
                // If the extra is present but holds null, failureReason becomes null and the
                // switch below is skipped, leaving the layout's own texts and no retry listener.
                failureReason = (BlackListedFirmwareFailureActivity.BlackListedFailureReason) getIntent().getSerializableExtra("BLACK_LISTED_FIRMWARE_FAILURE");
            }
            if (intent.hasExtra("BLACK_LIST_MAP")) {
                blackListObject = ((BlackListObject) intent.getSerializableExtra("BLACK_LIST_MAP"));
                // A present but null extra falls back to an empty object, keeping later toString
                // and describeEntries calls off null.
                blackListObject = blackListObject == null ? new BlackListObject() : blackListObject;
            }
        }
        if (failureReason != null) {
            switch (failureReason) {
                case UPGRADE_IS_MISSING: {

                    Bundle bundle = new Bundle();
                    bundle.putString("label", blackListObject.toString());
                    mFirebaseAnalytics.logEvent("Blacklist_Missing_FW_Replacement", bundle);

                    com.google.firebase.firestore.d.t("API_Activator_BlackListed_Upgrade_Missing_Title__MAX_90", titleView);

                    com.google.firebase.firestore.d.t("API_Activator_BlackListed_Missing_Replacement__MAX_300", messageView);

                    com.google.firebase.firestore.d.s("API_Activator_BlackListed_Missing_Replacement_Update_Firmware__MAX_55", retryButton);

                    retryButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AppLogger.logMessage("BlackListFirmwareFailure: Update Firmware Versions pressed");

                            Bundle bundle = new Bundle();
                            bundle.putString("label", getScreenName());
                            mFirebaseAnalytics.logEvent("Action_Update_Version", bundle);

                            // Disabled before launching so a second tap cannot start the next
                            // screen twice; onStart turns it back on.
                            retryButton.setEnabled(false);

                            Intent intent = new Intent(BlackListedFirmwareFailureActivity.this, FetchingFirmwareActivity.class);
                            // Puts a boolean under the same key name this screen reads its enum
                            // reason from.
                            intent.putExtra("BLACK_LISTED_FIRMWARE_FAILURE", true);

                            startActivity(intent);

                            // Closes this screen so back navigation from the firmware screen does
                            // not return here.
                            finish();
                        }
                    });

                    break;
                } default : {

                    Bundle bundle = new Bundle();
                    bundle.putString("label", blackListObject.toString());
                    mFirebaseAnalytics.logEvent("Blacklist_Upgrading_Failure", bundle);

                    com.google.firebase.firestore.d.t("API_Activator_BlackListed_Upgrade_Failure_Title__MAX_90", titleView);

                    // All entries become one parameter joined by commas, e.g. entries A and B give
                    // "A, B".
                    String[] params = {TextUtils.join(", ", blackListObject.describeEntries())};
                    String result = LocalizationManager.getInstance().getString("API_Activator_BlackListed_Upgrade_Failure__MAX_300", params);
                    messageView.setText(result);

                    com.google.firebase.firestore.d.s("API_Retry", retryButton);

                    retryButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // When this check returns true the tap does nothing else: no log, no
                            // analytics, and the button stays enabled.
                            if (Utils.isNotConnectedWithMessage()) {
                                return;
                            }

                            AppLogger.logMessage("BlackListFirmwareFailure: Retry Button Pressed");

                            Bundle bundle = new Bundle();
                            bundle.putString("label", "BlackList Failure Screen");
                            mFirebaseAnalytics.logEvent("Action_Try_Again", bundle);

                            retryButton.setEnabled(false);

                            Intent intent = new Intent(BlackListedFirmwareFailureActivity.this, ProcessingActivity.class);

                            // If ProcessingActivity is already in the task, the activities above
                            // it are cleared instead of a new copy being stacked on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityFromIntent(intent);
                        }
                    });
                    break;
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Undoes the disable done by a tap, so the button works again when the user comes back to
        // this screen.
        if (retryButton != null) {
            retryButton.setEnabled(true);
        }
    }

    /**
     * Read from the BLACK_LISTED_FIRMWARE_FAILURE extra; only UPGRADE_IS_MISSING has its own
     * branch.
     */
    public enum BlackListedFailureReason {
        FAILED_TO_UPGRADE,
        UPGRADE_IS_MISSING
    }
}
