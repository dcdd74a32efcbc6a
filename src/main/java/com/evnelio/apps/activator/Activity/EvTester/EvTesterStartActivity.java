/*
 * Binds four views in onCreate, then fills them through updateLabels with translated text. The
 * more-info text is parsed as HTML so its link can be followed. The continue button logs the tap
 * and starts the Wi-Fi step through startActivityFromIntent.
 */
package com.evnelio.apps.activator.Activity.EvTester;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;

/**
 * First screen of the EV charger tester, opened from the drawer. It tells what the test is for and
 * continues to EvTesterConnectToWifiActivity.
 */
public class EvTesterStartActivity extends SetAppBaseActivity {
    private TextView titleView;
    private TextView textView;
    private TextView moreInfoView;
    private Button continueButton;

    @Override
    protected String getScreenName() {
        return "Ev Tester Start";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evtester_start);
        setToolbarBackButton(true);

        titleView = findViewById(R.id.evtester_start_title);
        textView = findViewById(R.id.evtester_start_text);
        moreInfoView = findViewById(R.id.evtester_start_more_info);
        // The more-info text is an HTML anchor.
        moreInfoView.setMovementMethod(LinkMovementMethod.getInstance());

        continueButton = findViewById(R.id.evtester_start_continue_button);
        continueButton.setOnClickListener(v -> {
            AppLogger.logMessage("EvTesterStartActivity: user clicked on continue button.");
            d.p(mFirebaseAnalytics, "Keba_Test_Start_Continue");
            startActivityFromIntent(new Intent(EvTesterStartActivity.this, EvTesterConnectToWifiActivity.class));
        });
        // Called once all views are bound, so every null check in updateLabels passes on this
        // first call.
        updateLabels();
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();
        // Each view is checked on its own, so a call made before onCreate has bound the views sets
        // nothing and does not fail.
        if (titleView != null) {
            d.t("API_Activator_Ev_Charger_Tester_Start_Title", titleView);
        }
        if (textView != null) {
            d.t("API_Activator_Ev_Charger_Tester_Start_Text", textView);
        }
        if (moreInfoView != null) {
            // Html.fromHtml turns the translated string into styled text, and the link movement
            // method set in onCreate makes its anchor tappable.
            moreInfoView.setText(Html.fromHtml(LocalizationManager.getInstance().getString("API_Activator_Ev_Charger_Tester_Start_More_Info")));
        }
        if (continueButton != null) {
            d.s("API_Activator_Continue", continueButton);
        }
    }
}
