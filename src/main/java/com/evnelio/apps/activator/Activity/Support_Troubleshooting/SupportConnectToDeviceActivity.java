/*
 * Offers two choices: connect to the device, which calls openSearchingWifiScreen(false, false), or
 * skip, which opens troubleshooting and a support case for the current device. Both buttons share
 * the inherited mFinished flag, so only the first tap acts. Leaving by back also calls
 * start(false) on WifiDisconnectionManager and clears QRManager data. Labels come from translation
 * keys.
 */
package com.evnelio.apps.activator.Activity.Support_Troubleshooting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.utils.WifiDisconnectionManager;

public class SupportConnectToDeviceActivity extends SetAppBaseActivity {

    private TextView titleView;
    private TextView descriptionView;
    private Button connectButton;
    private Button skipButton;


    @Override
    public void onBackPressed() {
        // The base back handling runs first and the two singleton calls follow. Both calls run on
        // every back press.
        super.onBackPressed();
        WifiDisconnectionManager.getInstance().start(false);
        QRManager.getInstance().clearData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_connect_to_device);

        AppLogger.logMessage("SupportConnectToDeviceActivity");

        setToolbarBackButton(true);

        titleView = findViewById(R.id.title_textview);
        descriptionView = findViewById(R.id.description_textview);


        connectButton = findViewById(R.id.connect_button);
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the update screen, only mFinished is checked, not isFinishing. It is set
                // before navigating, so a second tap does nothing.
                if (!mFinished) {
                    mFirebaseAnalytics.logEvent("Connect_To_Device_Pressed", new Bundle());
                    AppLogger.logMessage("   User selected to connect to device.");
                    mFinished = true;
                    openSearchingWifiScreen(false, false);
                }
            }
        });

        skipButton = findViewById(R.id.skip_connect_button);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mFinished) {
                    AppLogger.logMessage("   User selected to skip connecting.");
                    d.p(mFirebaseAnalytics, "Skip_Connect_Pressed");
                    mFinished = true;
                    // Troubleshooting is opened before the support case, both within the same
                    // click.
                    openTroubleshooting(true, true);
                    SupportHelper.getInstance().openCaseForCurrentDevice();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the support flag on every start and refreshes labels only while mLastIntent is
        // null.
        SupportHelper.getInstance().setFlagged(true);
        if (mLastIntent == null) {
            updateLabels();
        }
    }

    @Override
    protected void onStop() {
        // Only delegates to the base class, as onDestroy below does; no listeners or helpers are
        // released here.
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected String getScreenName() {
        return "Support Connect To Device";
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();

        // Same null-checked pattern as the check-for-updates screen: text views go through d.t and
        // buttons through d.s, each with its own key.
        if ((titleView != null)) {
            d.t("API_Activator_Support_Connect_To_Device_Title__MAX_40", titleView);
        }

        if ((descriptionView != null)) {
            d.t("API_Activator_Support_Connect_To_Device_Description__MAX_300", descriptionView);
        }

        if ((connectButton != null)) {
            d.s("API_Activator_Support_Connect_To_Device_Connect_Button_Text__MAX_40", connectButton);
        }
        if (skipButton != null) {
            d.s("API_Activator_Support_Connect_To_Device_Skip_Connect_Button_Text__MAX_40", skipButton);
        }
    }

}
