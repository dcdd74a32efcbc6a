/*
 * Shows an intro with two routes: Continue opens BrileVelQuestionsActivity, and upgrade-now sets
 * static flags on ProcessingActivity and starts it. Both record a skipped flag in
 * SetAppBIManager's JSON and push it with updateData2 before moving on. A don't-show-again
 * checkbox writes a boolean to the ACTIVATOR_SHARED preferences, and the end of onCreate reads
 * that key to open the questions screen at once. Buttons are disabled when tapped and enabled
 * again in onStart.
 */
package com.evnelio.apps.activator.Activity.BrileVel;

import Logger.CommonKmmLogger;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.ProcessingActivity;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.SetAppBIManager;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

/**
 * Intro screen for commissioning before upgrade.
 * User can skip the questions, and jump directly to upgrade, or to the questions form.
 */
public class BrileVelStartActivity extends SetAppBaseActivity {

    private Button continueButton;
    private Button upgradeNowButton;

    public BrileVelStartActivity() {
    }

    /**
     * Swallowing the back press keeps the hardware back key from leaving the intro.
     */
    @Override
    public void onBackPressed() {
        //Do nothing
    }

    @Override
    protected String getScreenName() {
        return "Commissioning Before Upgrade Start";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.commissioning_before_upgrade_intro_screen);
        setToolbarBackButton(false);
        ((LinearLayout) findViewById(R.id.root_screen_data)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.le_progress_bar)).setVisibility(View.GONE);

        TextView title = (TextView) findViewById(R.id.view_title);
        title.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Intro_Title(), null));

        TextView body1 = (TextView) findViewById(R.id.textBody1);
        body1.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Intro_Text1(), null));
        TextView body2 = (TextView) findViewById(R.id.textBody2);
        body2.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Intro_Text2(), null));

        ((TextView) findViewById(R.id.textViewDontShowAgain)).setText(LocalizationManager.getInstance().getString("API_Activator_Welcome_Do_Not_Show_Again"));

        // Every toggle overwrites the stored flag. The box's starting state comes from the layout,
        // not from the stored value.
        CheckBox checkBox = (CheckBox) findViewById(R.id.cb_dont_show_again);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mode 0 is Context.MODE_PRIVATE. The file name and key must match the ones read
                // at the end of onCreate.
                SharedPreferences appSharedPrefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", 0);
                SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
                prefsEditor.putBoolean("CBU_DONT_SHOW_AGAIN_KEY_ON_DISK", isChecked);
                // commit writes synchronously, so the flag is stored before this method returns.
                prefsEditor.commit();
            }
        });


        continueButton = (Button) findViewById(R.id.continue_btn);
        d.s("API_Activator_Continue", continueButton);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Continue records the upgrade as skipped (true), while the upgrade-now button
                // records false; each does so before its screen opens.
                SetAppBIManager.getInstance().getJson().setCBU_upgrade_skipped(true);
                SetAppBIManager.updateData2();
                // Disabled so repeated taps cannot open several question screens; onStart enables
                // it again.
                continueButton.setEnabled(false);
                openQuestions();
                CommonKmmLogger.logEvent("CBU_Intro_Screen_Continue_Button_Tapped", null);
            }
        });

        upgradeNowButton = (Button) findViewById(R.id.upgrade_now_btn);
        d.s("API_Activator_Skip", upgradeNowButton);
        upgradeNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CommonKmmLogger.logEvent("CBU_Intro_Screen_Upgrade_Now_Button", null);
                SetAppBIManager.getInstance().getJson().setCBU_upgrade_skipped(false);
                SetAppBIManager.updateData2();
                upgradeNowButton.setEnabled(false);
                Intent processingActivity = new Intent(BrileVelStartActivity.this, ProcessingActivity.class);
                // Same flag pair as the upgrade-now button on the questions screen: not eligible,
                // not required.
                ProcessingActivity.cbuEligible = false;
                ProcessingActivity.cbuNotRequired = true;
                startActivityFromIntent(processingActivity);
            }
        });

        // The continue label comes from LocalizationManager, while the upgrade label comes from
        // TranslationManagerKmm.
        String continueText = LocalizationManager.getInstance().getString("API_Activator_Continue");
        String upgradeText = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Upgrade_Now_Button(), null);
        continueButton.setText(continueText);
        upgradeNowButton.setText(upgradeText);

        setToolbarBackButton(false);
        SharedPreferences appSharedPrefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", 0);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();

        // When the flag is set, the questions screen opens straight away. This path does not set
        // the SetAppBIManager flag or log an event as the Continue button does.
        if(appSharedPrefs.getBoolean("CBU_DONT_SHOW_AGAIN_KEY_ON_DISK", false)) {
            Intent intent = new Intent(this, BrileVelQuestionsActivity.class);
            this.startActivityFromIntent(intent);
        }
    }

    /**
     * Used by the Continue button; the stored-flag path at the end of onCreate builds the same
     * intent inline.
     */
    private void openQuestions() {
        Intent intent = new Intent(this, BrileVelQuestionsActivity.class);
        this.startActivityFromIntent(intent);
    }

    /**
     * Re-enables both buttons each time the screen becomes visible again, undoing the disabling
     * done on tap.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (continueButton != null) {
            continueButton.setEnabled(true);
        }
        if (upgradeNowButton != null) {
            upgradeNowButton.setEnabled(true);
        }
    }
}
