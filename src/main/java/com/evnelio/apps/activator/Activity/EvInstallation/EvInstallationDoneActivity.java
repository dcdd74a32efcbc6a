/*
 * Shows the screen that EvInstallationProgressActivity opens when its controller reports the
 * device as registered: a title, the firmware version taken from the passed SelreRoData, an
 * instruction and a single scan button. The data arrives as a JSON string extra, which onCreate
 * parses back before it builds the views. The scan button resets ActivatorManager and then returns
 * to the serial scan, while the bottom button is hidden.
 */
package com.evnelio.apps.activator.Activity.EvInstallation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evnelio.apps.activator.ActivatorManager;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;

import selreRo.SelreRoData;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class EvInstallationDoneActivity extends SetAppBaseActivity {

    // vars
    private SelreRoData selreRoData;

    @Override
    protected String getScreenName() {
        return "Ev Installation Done";
    }

    @Override
    public void onBackPressed() {
        // Back goes straight to openScanSerialDefault and skips the ActivatorManager reset that
        // the scan button performs.
        openScanSerialDefault();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ev_installation_done);

        // The extra is optional. Without it selreRoData stays null and the version line shows
        // only its label.
        if(getIntent().getExtras() != null && getIntent().getExtras().getString("selreRoDataIntentString") != null) {
            // Parses the string that EvInstallationProgressActivity built with jsonToString and
            // stored under this same key.
            selreRoData = new SelreRoData().stringToJson(getIntent().getExtras().getString("selreRoDataIntentString"));
        }

        setToolbarBackButton(true);
        getDrawerView().init();
        getDrawerView().setLocked(true);
        getDrawerView().setBackEnabled(true);

        // init views

        // title text view
        TextView titleTextView = findViewById(R.id.togo_header_this_title);
        titleTextView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Upgrade_Installation_Done_Title(),null));

        // version text view
        TextView versionTextView = findViewById(R.id.step_1_title);
        String firmwareVersion = "";
        if(selreRoData != null) {
            firmwareVersion = selreRoData.getCurrentFirmwareVersion();
        }
        // The label and the version are joined by one space; for version 1.2 the text becomes the
        // label followed by " 1.2", and with no data it ends in that space alone.
        versionTextView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Upgrade_Installation_Done_Fw_Version(),null)+" "+firmwareVersion);

        // instruction
        TextView instructionTextView = findViewById(R.id.step_1_text);
        instructionTextView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Upgrade_Installation_Done_Instruction(),null));

        // buttons
        // top button
        Button tryAgainButton = findViewById(R.id.scan_inverter_button);
        // Despite its variable name, this is the scan-inverter button, and it gets the scan QR
        // label.
        tryAgainButton.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Scan_Inverter_QR(),null));

        // bottom button
        Button clickHereToContinueButton = findViewById(R.id.bottom_continue_button);
        // The bottom button is set to GONE, so its no-op listener never receives a click.
        clickHereToContinueButton.setVisibility(View.GONE);

        // click listeners
        // top button click listener
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            // The reset runs first, so the scan screen opens only after the ActivatorManager
            // singleton has been reset.
            @Override
            public void onClick(View v) {
                // clean activator data:
                ActivatorManager.getInstance().reset();

                // open ScanSerial activity:
                openScanSerialDefault();
            }
        });

        // bottom button click listener
        clickHereToContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no-op
            }
        });
    }
}
