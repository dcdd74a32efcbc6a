/*
 * Shows a fixed guidance screen: a translated title, four translated bullet texts and two buttons,
 * all filled once in onCreate. The first button sends the user back to
 * EvInstallationStartActivity, the second opens EvInstallationProgressActivity, and the back key
 * goes to openScanSerialDefault. Nothing is kept between calls; every label is looked up when the
 * screen is created.
 */
package com.evnelio.apps.activator.Activity.EvInstallation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class EvInstallationChargerNotDetectedActivity extends SetAppBaseActivity {

    @Override
    protected String getScreenName() {
        // Literal, untranslated screen name handed to SetAppBaseActivity through this override.
        return "Ev Installation Charger Not Detected";
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so the default back behaviour is replaced by openScanSerialDefault.
        openScanSerialDefault();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ev_installation_charger_not_detected);

        // The toolbar back button is turned on, then the drawer is initialised, locked and given
        // back handling, in the same order the other installation screens use.
        setToolbarBackButton(true);
        getDrawerView().init();
        getDrawerView().setLocked(true);
        getDrawerView().setBackEnabled(true);

        // init UI components:
        // title
        TextView titleTextView = findViewById(R.id.togo_header_this_title);
        titleTextView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Charger_Not_Detected_Title(),null));

        // bullet1
        TextView bullet1TextView = findViewById(R.id.bullet_point_1_text);
        bullet1TextView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Charger_Not_Detected_Text1(),null));

        // bullet2
        TextView bullet2TextView = findViewById(R.id.bullet_point_2_text);
        // The second bullet reads the key with Processing in its name, unlike the other three
        // bullets.
        bullet2TextView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Processing_Charger_Not_Detected_Text2(),null));

        // bullet3
        TextView bullet3TextView = findViewById(R.id.bullet_point_3_text);
        bullet3TextView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Charger_Not_Detected_Text3(),null));

        // bullet4
        TextView bullet4TextView = findViewById(R.id.bullet_point_4_text);
        bullet4TextView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Charger_Not_Detected_Text4(),null));

        // buttons
        // top button
        Button tryAgainButton = findViewById(R.id.try_again_button);
        // Unlike the other labels, this one comes from LocalizationManager through a literal key
        // string instead of a TranslationManagerKmm key getter.
        tryAgainButton.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Try_Again"));

        // bottom button
        Button clickHereToContinueButton = findViewById(R.id.continue_button);
        clickHereToContinueButton.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Go_To_Charger_Manual(),null));

        // click listeners
        // top button click listener
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            // Opens EvInstallationStartActivity through the base class helper; no activator data
            // is reset on this path.
            @Override
            public void onClick(View v) {
                // open Start activity:
                startActivityFromIntent(new Intent(EvInstallationChargerNotDetectedActivity.this, EvInstallationStartActivity.class));
            }
        });

        // bottom button click listener
        clickHereToContinueButton.setOnClickListener(new View.OnClickListener() {
            // Opens EvInstallationProgressActivity, the screen that creates and runs the charger
            // controller.
            @Override
            public void onClick(View v) {
                // open EvInstallationProgressActivity activity:
                startActivityFromIntent(new Intent(EvInstallationChargerNotDetectedActivity.this, EvInstallationProgressActivity.class));
            }
        });
    }
}
