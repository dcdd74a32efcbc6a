/*
 * Shows a screen asking the user to turn mobile data off, and starts a background Wi-Fi disconnect
 * each time the screen is created. The continue button hands control to the callback stored by
 * InitCallbacks, or closes the screen if none is stored. Back presses are swallowed, so that
 * button is the only way forward.
 */
package com.evnelio.setapp_lib.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.firestore.d;
import com.evnelio.setapp_lib.R;
import com.evnelio.setapp_lib.SetAppLib;
import com.evnelio.setapp_lib.utils.Utils;

public class ConnectivityIssueMobileDataActivity extends SetAppLibBaseActivity {

    /**
     * Static, so it is shared by every instance and stays set until replaced. It is read at click
     * time, so it must be set before the user taps continue.
     */
    public static SetAppLib.MobileDataConnectivityIssueInterface sMobileDataConnectivityIssueInterface;

    private TextView mTitle;
    private TextView mText1;
    private Button mContinueButton;
    private String screenName = "Connectivity Issue Mobile Data";

    public static void InitCallbacks(
            SetAppLib.MobileDataConnectivityIssueInterface mobileDataConnectivityIssueInterface) {

        sMobileDataConnectivityIssueInterface = mobileDataConnectivityIssueInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connectivity_issue_mobile_data_activity);

        // Runs on every onCreate, including when the activity is recreated.
        Utils.disconnectWifiInBackground();

        mTitle = (TextView) findViewById(R.id.connectivity_issue_mobile_data_title);
        mText1 = (TextView) findViewById(R.id.connectivity_issue_mobile_data_text);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_action_bar));
        getSupportActionBar().show();

        mContinueButton = findViewById(R.id.connectivity_issue_mobile_data_button);

        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no callback is registered, continuing just finishes this screen and returns
                // to whatever started it.
                if (sMobileDataConnectivityIssueInterface != null) {
                    sMobileDataConnectivityIssueInterface.onConnectivityIssue();
                } else {
                    finish();
                }
            }
        });

        // This must run after the views are looked up above, because updateLabels passes
        // mContinueButton, mTitle and mText1 to d.
        updateLabels();
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();
        d.s("API_Activator_Continue", mContinueButton);
        d.t("API_Activator_Connectivity_Issue_Turn_Mobile_Data_Off_Title__MAX_90", mTitle);
        d.t("API_Activator_Connectivity_Issue_Turn_Mobile_Data_Off_Text__MAX_300", mText1);
    }

    @Override
    protected String getScreenName() {
        return screenName;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
