/*
 * Shows the opening screen of central commissioning. On creation it hides the drawer, starts the
 * Wi-Fi disconnection manager and fills every label with localized text. Its continue button opens
 * the scan activity. The back button is ignored, so the user can only move forward from here.
 */
package com.evnelio.apps.activator.Activity.CentralCommissioning;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.utils.WifiDisconnectionManager;

public class CentralCommissioningIntroActivity extends SetAppBaseActivity {

    @Override
    protected String getScreenName() {
        return "Central Commissioning Intro";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_central_commissioning_intro);

        getDrawerView().hide();
        // Started as soon as the screen is built. The summary screen makes the same start(true)
        // call in its own onCreate.
        WifiDisconnectionManager.getInstance().start(true);

        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Introduction_Title__MAX_45"));

        TextView subTitleTextView = findViewById(R.id.subTitleTextView);
        subTitleTextView.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Introduction_Sub_Title__MAX_180"));

        TextView firstLabelUpdateTextView = findViewById(R.id.firstLabelUpdateTextView);
        firstLabelUpdateTextView.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Introduction_First_Label__MAX_180"));

        TextView secondLabelUpdateTextView = findViewById(R.id.secondLabelUpdateTextView);
        // Only this label goes through Html.fromHtml, so its localized text may carry HTML markup;
        // the other labels are set as plain strings.
        secondLabelUpdateTextView.setText(Html.fromHtml(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Introduction_Second_Label__MAX_180")));

        // Despite the local name, this is the layout's continue button, and clicking it moves on
        // to scanning.
        Button shutdownButton = findViewById(R.id.continueButton);
        shutdownButton.setText(LocalizationManager.getInstance().getString("API_Activator_Continue"));
        shutdownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.logMessage("clicked on continue button.");
                startActivityFromIntent(new Intent(CentralCommissioningIntroActivity.this, CentralCommissioningScanActivity.class));
            }
        });
    }

    /**
     * Left empty so the system back button does nothing and the screen cannot be closed by going
     * back.
     */
    @Override
    public void onBackPressed() {

    }
}
