/*
 * Tells the user that the pre-upgrade step is not permitted for this device, marks the step
 * skipped for the scanned serial number and moves on to the processing screen. initUI fills the
 * title and first label, hides the second label, and wires a do-not-show-again checkbox that
 * stores its state in shared preferences. When that stored flag is already true, the screen moves
 * on at once, doing what the continue button does but without disabling the button or logging.
 * Back presses are ignored.
 */
package com.evnelio.apps.activator.Activity.BrileVel;

import Logger.CommonKmmLogger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.setapp_lib.QRManager;

import brileVel.BrileVelController;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class BrileVelNotAllowedActivity extends SetAppBaseActivity {
    public static final int DEFAULT_CODE = 0;

    private void initUI() {
        setToolbarBackButton(false);

        TextView title = (TextView) findViewById(R.id.title_textview);
        TextView text1 = (TextView) findViewById(R.id.first_label_textview);
        TextView text2 = (TextView) findViewById(R.id.second_label_textview);
        Button continueButton = (Button) findViewById(R.id.button0);

        String titlePrefs = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Not_Permitted_Title(), null);
        String body1Prefs = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Not_Permitted_Text1(), null);
        String continuePrefs = LocalizationManager.getInstance().getString("API_Activator_Continue");

        title.setText(titlePrefs);
        text1.setText(body1Prefs);

        // Cleared and set to GONE so the second label takes no space on this screen.
        text2.setText("");
        text2.setVisibility(View.GONE);

        continueButton.setText(continuePrefs);

        CheckBox doNotShowAgain = (CheckBox) findViewById(R.id.checkBox_doNotShowAgain);
        String textDoNotShowPref = LocalizationManager.getInstance().getString("API_Popup_Dialog_Do_Not_Show_Again__MAX_50");
        doNotShowAgain.setText(textDoNotShowPref);
        doNotShowAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v){
                // The listener is attached only to this checkbox, so the clicked view is always
                // the checkbox itself.
                CompoundButton compoundButton = (CheckBox) v;
                if(compoundButton != null) {
                    boolean checked = compoundButton.isChecked();
                    // The preferences file name and the boolean key are the same string. The
                    // auto-skip check at the end of initUI reads this exact pair, so both places
                    // must change together.
                    SharedPreferences sharedPref = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("notAllowedActivitySharedPreferenceKey", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("notAllowedActivitySharedPreferenceKey", checked);
                    // apply() writes in the background, which is enough here because the value is
                    // read only when initUI runs again.
                    editor.apply();
                }
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled so a double tap cannot call skipCBUForSn and openProcessingScreen
                // twice.
                continueButton.setEnabled(false);
                BrileVelController.INSTANCE.skipCBUForSn(QRManager.getInstance().getSerialNumber());
                openProcessingScreen();
                CommonKmmLogger.INSTANCE.logEvent("CBU_Not_Allowed_Button_Tapped", null);
            }
        });

        // Runs after all the wiring, so the screen is fully built even when it leaves at once.
        // With the flag unset it defaults to false, and the user must tap continue.
        if (CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("notAllowedActivitySharedPreferenceKey", MODE_PRIVATE).getBoolean("notAllowedActivitySharedPreferenceKey", false)) {
            BrileVelController.INSTANCE.skipCBUForSn(QRManager.getInstance().getSerialNumber());
            openProcessingScreen();
        }
    }

    @Override
    protected final String getScreenName() {
        return "Commissioning Before Upgrade Not Allowed";
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.commissioning_before_upgrade_not_allowed);

        initUI();
    }

    @Override
    public final void onBackPressed() {
    }
}
