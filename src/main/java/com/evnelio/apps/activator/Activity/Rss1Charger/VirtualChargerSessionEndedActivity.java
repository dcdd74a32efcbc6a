/*
 * Shows the screen for a finished virtual charger session, with translated labels for the title,
 * charged text, battery serial, bottom text and button. It reads the battery serial from the
 * launching intent and also uses it to decide whether the session banner shows. The back key,
 * drawer and toolbar back button are all disabled, so the button's call to openScanSerialDefault
 * is the screen's own way out.
 */
package com.evnelio.apps.activator.Activity.Rss1Charger;

import Logger.CommonKmmLogger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerController;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class VirtualChargerSessionEndedActivity extends SetAppBaseActivity {

    /**
     * Holds the BATTERY_SERIAL extra, and stays null if the intent has no such extra.
     */
    private String batterySerial;

    @Override
    protected String getScreenName() {
        return "Virtual Charger Session Ended";
    }


    @Override
    protected boolean shouldShowSessionBanner(String serial) {
        // Passes the battery serial stored in onCreate rather than the serial argument.
        return VirtualChargerController.INSTANCE.shouldShowSessionBanner(batterySerial);
    }


    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logMessage("Starting VirtualChargerSessionEndedActivity");
        setContentView(R.layout.rss_session_ended_layout);
        // Disabling the drawer and the toolbar back button matches the disabled back key, so
        // navigation has to go through the button.
        getDrawerView().disable();
        CommonKmmLogger.logEvent("Rss_Charger_Session_Ended_Screen", null);

        setToolbarBackButton(false);

        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("CHARGER_SERIAL");
            batterySerial = intent.getStringExtra("BATTERY_SERIAL");
        }

        TextView title = findViewById(R.id.title);
        title.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Session_Ended_Screen_Title(), null));

        TextView stepLabel1 = findViewById(R.id.batteryCharged);
        stepLabel1.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Session_Ended_Screen_Charged_Text(), null));

        TextView batterySerialNumber = findViewById(R.id.serialNumber);
        // The label is filled only for a non-empty serial; otherwise it keeps whatever the layout
        // sets. For example, a serial of B123 gives the translated battery word, a space, then
        // B123.
        if (!TextUtils.isEmpty(batterySerial)) {
            batterySerialNumber.setText(String.format("%s %s", TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Battery(), null), batterySerial));
        }

        TextView bottomText = findViewById(R.id.bottomText);
        bottomText.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Session_Ended_Screen_Bottom_Text(), null));

        Button button = findViewById(R.id.button);
        button.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Session_Ended_Screen_Button(), null));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.logMessage("VirtualChargerSessionEndedActivity: user clicked on finished button");
                CommonKmmLogger.logEvent("Rss_Session_Ended_Screen_Done_Button", null);
                // Turning the button off before navigating stops a second tap from calling
                // openScanSerialDefault again.
                button.setEnabled(false);
                openScanSerialDefault();
            }
        });
    }
}
