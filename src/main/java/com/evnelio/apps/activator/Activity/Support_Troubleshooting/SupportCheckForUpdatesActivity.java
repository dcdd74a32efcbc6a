/*
 * Offers two choices: check for updates, which opens ProcessingActivity, or skip, which opens
 * CollectDataActivity. Both buttons share the inherited mFinished flag, so only the first accepted
 * click navigates. A keep-alive starts only on the inverter network. Translated labels are applied
 * in updateLabels, which onStart calls while mLastIntent is null.
 */
package com.evnelio.apps.activator.Activity.Support_Troubleshooting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.CollectDataActivity;
import com.evnelio.apps.activator.Activity.ProcessingActivity;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.utils.Utils;

public class SupportCheckForUpdatesActivity extends SetAppBaseActivity {

    private TextView titleView;
    private TextView additionalText1View;
    private TextView additionalText2View;
    private Button checkUpdatesButton;
    private Button skipButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_check_for_updates);

        AppLogger.logMessage("SupportCheckForUpdatesActivity");

        if (Utils.isConnectedToInverterNetwork()) {
            initKeepAlive(true);
        }

        setToolbarBackButton(true);
        titleView = findViewById(R.id.title_textview);
        additionalText1View = findViewById(R.id.additional_text1_textview);
        additionalText2View = findViewById(R.id.additional_text2_textview);
        checkUpdatesButton = findViewById(R.id.check_updates_button);
        checkUpdatesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass: mFinished blocks a second tap on either button, and
                // isFinishing blocks a tap that arrives while the activity is closing. mFinished
                // is set before navigating, so a double tap launches ProcessingActivity once.
                if (!mFinished && !isFinishing()) {
                    mFinished = true;
                    AppLogger.logMessage("   User selected to check for updates.");
                    d.p(mFirebaseAnalytics, "Check_Updates_Pressed");
                    // Both listeners hold the same lock, the activity instance, around the launch.
                    // The two starts cannot overlap with each other or with other code
                    // synchronizing on this activity.
                    synchronized (SupportCheckForUpdatesActivity.this) {
                        AppLogger.logMessage("start support collecting data activity");
                        SupportCheckForUpdatesActivity.this.startActivityFromIntent(new Intent(SupportCheckForUpdatesActivity.this, ProcessingActivity.class));
                    }
                }
            }
        });

        skipButton = findViewById(R.id.skip_button);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the update button: whichever button is tapped first wins, and the
                // other then does nothing.
                if (!mFinished && !isFinishing()) {
                    mFinished = true;
                    AppLogger.logMessage("   User selected to skip checking for firmware updates.");
                    d.p(mFirebaseAnalytics, "Skip_Update_Pressed");
                    synchronized (SupportCheckForUpdatesActivity.this) {
                        AppLogger.logMessage("start supporting collecting data activity");
                        SupportCheckForUpdatesActivity.this.startActivityFromIntent(new Intent(SupportCheckForUpdatesActivity.this, CollectDataActivity.class));
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every start, not only at creation, so coming back to this screen sets the flag
        // again.
        SupportHelper.getInstance().setFlagged(true);
        if (mLastIntent == null) {
            updateLabels();
        }
    }

    @Override
    protected String getScreenName() {
        return "Support Check For Updates";
    }

    /**
     * Empty override: network errors reported to this screen trigger no action here.
     */
    @Override
    public void onNetworkError() {

    }

    @Override
    protected void updateLabels() {
        super.updateLabels();

        // Each view is null-checked, so a call made before the fields are assigned skips that view
        // instead of throwing. Text views go through d.t and buttons through d.s, each with its
        // own translation key.
        if (titleView != null) {
            d.t("API_Activator_Support_Check_For_Updates_Screen_Title__MAX_40", titleView);
        }
        if (additionalText1View != null) {
            d.t("API_Activator_Support_Check_For_Updates_Screen_Additional_Text1__MAX_300", additionalText1View);
        }
        if (additionalText2View != null) {
            d.t("API_Activator_Support_Check_For_Updates_Screen_Additional_Text2__MAX_300", additionalText2View);
        }
        if (checkUpdatesButton != null) {
            d.s("API_Activator_Support_Check_For_Updates_Screen_Check_Updates_Button__MAX_40", checkUpdatesButton);
        }
        if (skipButton != null) {
            d.s("API_Activator_Support_Check_For_Updates_Screen_Skip_Checking_Updates_Button__MAX_40", skipButton);
        }
    }

}
