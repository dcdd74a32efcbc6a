/*
 * Tells the user that central-upgrade files are being received and returns their choice to the
 * calling screen as the activity result. Scan another device finishes with RESULT_OK and proceed
 * anyway finishes with RESULT_CANCELED, each after logging an analytics event. Both result intents
 * are empty, so only the result code tells the choices apart. Back presses do nothing and the
 * drawer and toolbar back button are disabled, which leaves these two buttons as the only exits.
 */
package com.evnelio.apps.activator.Activity.CentralUpgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;

public class CentralUpgradeReceivingFilesActivity extends SetAppBaseActivity {
    private TextView titleView;
    private TextView firstLabelView;
    private TextView secondLabelView;
    private Button scanAnotherButton;
    private Button proceedButton;


    @Override
    protected final String getScreenName() {
        return "Central Upgrade Receiving Files";
    }

    @Override
    protected final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_upgrade_receiving_files);

        // Together with the hidden back button and the empty onBackPressed, this keeps the user
        // from leaving without making one of the two choices.
        getDrawerView().disable();
        setToolbarBackButton(false);

        titleView = (TextView) findViewById(R.id.title_textview);
        firstLabelView = (TextView) findViewById(R.id.first_label_textview);
        secondLabelView = (TextView) findViewById(R.id.second_label_textview);
        scanAnotherButton =(Button) findViewById(R.id.button0);
        proceedButton =(Button) findViewById(R.id.button3);

        scanAnotherButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        mFirebaseAnalytics.logEvent("Central_Upgrade_Receiving_Files_Scan", new Bundle());
                        // RESULT_OK here means scan another device, not success, and the caller
                        // has to read it that way.
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }
                }
        );

        proceedButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        mFirebaseAnalytics.logEvent("Central_Upgrade_Receiving_Files_Proceed", new Bundle());
                        // RESULT_CANCELED marks proceed anyway. A finish with no result set would
                        // also report RESULT_CANCELED, but back is blocked here, so that case does
                        // not arise from this screen.
                        setResult(Activity.RESULT_CANCELED, new Intent());
                        finish();
                    }
                }
        );

        // Labels go through d.t and buttons through d.s, each call given a text key and its target
        // view.
        d.t("API_Activator_Central_Upgrade_Receiving_Files_Title",titleView);
        d.t("API_Activator_Central_Upgrade_Receiving_Files_First_Label",firstLabelView);
        d.t("API_Activator_Central_Upgrade_Receiving_Files_Second_Label",secondLabelView);
        d.s("API_Activator_Central_Upgrade_Receiving_Files_Scan_Another_Device",scanAnotherButton);
        d.s("API_Activator_Central_Upgrade_Receiving_Files_Proceed_Anyway",proceedButton);

    }

    @Override
    public final void onBackPressed() {
    }


}
