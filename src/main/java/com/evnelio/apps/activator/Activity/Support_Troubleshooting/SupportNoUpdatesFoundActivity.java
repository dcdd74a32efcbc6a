/*
 * Shows a "no updates found" message and then sends the user on to data collection. onCreate
 * inflates the layout, starts keep-alive only while on the inverter network, and wires the
 * continue button. onStart marks the support flow as flagged and fills in the texts unless
 * mLastIntent is already set. The back key does nothing here, and openCollectData starts
 * CollectDataActivity only while the mFinished guard is still clear.
 */
package com.evnelio.apps.activator.Activity.Support_Troubleshooting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.CollectDataActivity;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.utils.Utils;

public class SupportNoUpdatesFoundActivity extends SetAppBaseActivity {

    // Views
    private TextView titleView;
    private TextView descriptionView;
    private Button continueButton;

    //================================================================================
    // Lifecycle
    //================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_updates_found);

        AppLogger.logMessage("SupportNoUpdatesFoundActivity");
        if (Utils.isConnectedToInverterNetwork()) {
            initKeepAlive(true);
        }

        titleView = (TextView) findViewById(R.id.tv_title);
        descriptionView = (TextView) findViewById(R.id.tv_description);
        continueButton = (Button) findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.logMessage("User clicked on continue button.");
                openCollectData();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set on every start, including returns to this screen, and before the early
        // exit below.
        SupportHelper.getInstance().setFlagged(true);
        // When mLastIntent is set, the label refresh is skipped, but the flag above has still been
        // set.
        if (mLastIntent != null) {
            return;
        }
        updateLabels();
    }

    //================================================================================
    // Network
    //================================================================================
    @Override
    public void onNetworkError() {
        // stay on page.
    }

    //================================================================================
    // UI
    //================================================================================
    @Override
    protected void updateLabels() {
        super.updateLabels();
        // The null checks cover any call to updateLabels made before onCreate has looked up the
        // views.
        if (titleView != null) {
            d.t("API_Activator_Support_No_Updates_Found_Screen_Title__MAX_40", titleView);
        }
        if (descriptionView != null) {
            d.t("API_Activator_Support_No_Updates_Found_Screen_Description__MAX_300", descriptionView);
        }
        if (continueButton != null) {
            d.s("API_Activator_Support_No_Updates_Found_Screen_Button__MAX_40", continueButton);
        }
    }

    /**
     * Super is not called, so the back key does not close this activity; Continue is the route on
     * from here.
     */
    @Override
    public void onBackPressed() {
        // Disabled
    }

    @Override
    protected String getScreenName() {
        return "SupportNoUpdatesFound";
    }

    //================================================================================
    // Navigation
    //================================================================================

    private void openCollectData() {
        // The screen must not already be finishing, and no earlier tap may have set mFinished.
        if (!isFinishing() && !mFinished) {
            AppLogger.logMessage("start supporting collecting data activity");
            // mFinished is set before the next screen starts, so a repeated tap fails the guard
            // while the flag stays true.
            mFinished = true;
            startActivityFromIntent(new Intent(SupportNoUpdatesFoundActivity.this, CollectDataActivity.class));
        }
    }
}
