/*
 * Shows the result of a finished upgrade, with texts chosen by the partialUpgrade flag that
 * EvInstallationProgressActivity puts in its intent. A partial upgrade gets its own top text plus
 * a visible warning line and icon. A full upgrade gets the normal top text and hides both. The
 * single button and the back key both go to openScanSerialDefault.
 */
package com.evnelio.apps.activator.Activity.EvInstallation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;

import selreRo.SelreRoData;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class EvInstallationFirmwareUpdateStatusActivity extends SetAppBaseActivity {

    // vars
    private boolean partialUpgrade = false;

    @Override
    protected String getScreenName() {
        return "Ev Installation Firmware Update Status";
    }

    @Override
    public void onBackPressed() {
        openScanSerialDefault();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware_update_status_screen);

        if(getIntent().getSerializableExtra("selreRoDataIntentString") != null && getIntent().getExtras().getString("selreRoDataIntentString") != null) {
            SelreRoData selreRoData = new SelreRoData().stringToJson(getIntent().getExtras().getString("selreRoDataIntentString"));
        }

        if(getIntent().getExtras() != null) {
            // Bundle.getBoolean returns false when the key is absent, so a missing flag is handled
            // as a full upgrade; the field keeps its false default when there are no extras at
            // all.
            partialUpgrade = getIntent().getExtras().getBoolean("partialUpgrade");
        }

        setToolbarBackButton(true);
        getDrawerView().init();
        getDrawerView().setLocked(true);
        getDrawerView().setBackEnabled(true);

        // init views:
        // layout
        LinearLayout statusTextViewsLayout = findViewById(R.id.status_value_layout);

        // status text view
        TextView statusTextView = findViewById(R.id.status_value_text);

        // check for partial upgrade, if its partial - show partial instruction
        if(partialUpgrade) {
            // A partial upgrade swaps in its own top status text; the title and main instruction
            // below are the same in both cases.
            statusTextView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Upgrade_Done_Partially_Top_Text(),null));
        } else {
            statusTextView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Upgrade_Done_Top_Text(),null));
        }


        // title text view
        TextView titleTextView = findViewById(R.id.togo_header_this_title);
        titleTextView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Upgrade_Done_Title(),null));

        // instruction text view
        TextView instructionTextView = findViewById(R.id.step_1_text);
        instructionTextView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Upgrade_Done_Main_Text(),null));

        // partial upgrade instruction text view
        TextView partialUpgradeInstructionTextView = findViewById(R.id.light_warning_text_view);
        // The warning text is set in both cases; only its visibility and the icon's visibility
        // depend on the flag.
        partialUpgradeInstructionTextView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Upgrade_Done_Partially_Warning(),null));
        if(partialUpgrade == false) {
            // The text and its icon are hidden together, so the whole warning row disappears for a
            // full upgrade.
            partialUpgradeInstructionTextView.setVisibility(View.GONE);
            findViewById(R.id.light_warning_icon).setVisibility(View.GONE);
        } else {
            // Both views are set visible explicitly rather than relying on the layout default, so
            // a partial upgrade always shows the warning row.
            partialUpgradeInstructionTextView.setVisibility(View.VISIBLE);
            findViewById(R.id.light_warning_icon).setVisibility(View.VISIBLE);
        }

        // bottom button
        Button clickHereToContinueButton = findViewById(R.id.scan_inverter_button);
        // Gets the same scan-inverter label and button id as the done screen.
        clickHereToContinueButton.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Scan_Inverter_QR(),null));

        // click listeners
        // bottom button click listener
        clickHereToContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the scan button on EvInstallationDoneActivity, this path does not call
                // the ActivatorManager reset before opening the scan.
                openScanSerialDefault();
            }
        });
    }
}
