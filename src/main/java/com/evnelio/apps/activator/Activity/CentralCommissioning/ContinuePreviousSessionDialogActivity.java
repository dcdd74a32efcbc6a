/*
 * Shows a dialog-styled screen offering to resume a saved central-commissioning session. Continue
 * activates CentralCommissioningHelper, restores its state and opens
 * CentralCommissioningScanActivity. Abort removes the CENTRAL_COMMISSIONING_STATE entry from the
 * ACTIVATOR_SHARED preferences. Both buttons log an analytics event and finish this activity.
 * Outside touches and back are ignored, so one of the two buttons is the only way out.
 */
package com.evnelio.apps.activator.Activity.CentralCommissioning;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.apps.activator.CentralCommissioningHelper;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;

public class ContinuePreviousSessionDialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_continue_previous_session_popup);
        // A touch outside the dialog does not close it, so the user must pick continue or abort.
        setFinishOnTouchOutside(false);
        // Portrait is locked on every SDK level except API 26, where the orientation is left
        // unset.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        AppLogger.logMessage("showing central commissioning continuation dialog");
        Bundle bundle = new Bundle();
        // This event is logged each time the dialog is created, separately from the continue and
        // abort events.
        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("CC_Recover", bundle);

        TextView title = (TextView) findViewById(R.id.dialog_title);
        title.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Dialog_Title__MAX_30"));

        TextView text1 = findViewById(R.id.text1);
        text1.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Recovery_Process_Dialog_Body_Text1__MAX_150"));

        TextView text2 = findViewById(R.id.text2);
        text2.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Recovery_Process_Dialog_Body_Text2__MAX_150"));

        Button continueButton = (Button) findViewById(R.id.button_ok);
        continueButton.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Recovery_Process_Dialog_Continue_Button__MAX_20"));
        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppLogger.logMessage("continue button pressed");
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("CC_Recover_Continue", bundle);

                // Continue with restored data
                CentralCommissioningHelper.getInstance().activate();
                CentralCommissioningHelper.getInstance().restoreState();
                CentralCommissioningHelper.getInstance().logState();

                Intent intent = new Intent(ContinuePreviousSessionDialogActivity.this, CentralCommissioningScanActivity.class);
                startActivity(intent);

                // Finishing after starting the scan screen keeps this dialog out of the back
                // stack.
                finish();
            }
        });

        Button abortButton = (Button) findViewById(R.id.button_cancel);
        abortButton.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Recovery_Process_Dialog_Abort_Button__MAX_20"));
        abortButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppLogger.logMessage("abort button pressed");
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("CC_Recover_Abort", bundle);

                // Abort and delete saved data
                SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext().
                        getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("CENTRAL_COMMISSIONING_STATE");
                // commit writes synchronously, so the saved state is gone before this activity
                // finishes.
                editor.commit();

                // Abort starts no other screen; the user returns to whatever was under this
                // dialog.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Prevent going back
    }
}
