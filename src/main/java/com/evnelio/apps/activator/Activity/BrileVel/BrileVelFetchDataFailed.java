/*
 * Shows the screen reached when the eligibility sync fails, offering retry and skip. onCreate
 * binds two buttons and three labels and attaches BrileVelFetchDataFailed$1 to retry and
 * BrileVelFetchDataFailed$2 to skip. Each listener receives its own button so it can disable it on
 * tap. Retry goes back to BrileVelFetchDataActivity and skip moves on to the Wi‑Fi searching
 * screen.
 */
package com.evnelio.apps.activator.Activity.BrileVel;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class BrileVelFetchDataFailed extends SetAppBaseActivity {
    // Accessor used by the skip listener class of this screen.
    static void access$5700(BrileVelFetchDataFailed failedActivity) {
        failedActivity.openSearchingWifiScreen(true, true);
    }

    @Override
    protected final String getScreenName() {
        return "Commissioning Before Upgrade Fetch Failed";
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.commissioning_before_upgrade_fetch_data_failed);

        // With the toolbar back button hidden and onBackPressed empty, the retry and skip buttons
        // are the only ways off this screen.
        setToolbarBackButton(false);

        Button retry = (Button) findViewById(R.id.button0);
        Button skip = (Button) findViewById(R.id.button3);
        TextView title = (TextView) findViewById(R.id.title_textview);
        TextView text1 = (TextView) findViewById(R.id.first_label_textview);
        TextView text2 = (TextView) findViewById(R.id.second_label_textview);

        retry.setOnClickListener(new BrileVelFetchDataFailed$1(this, retry));
        skip.setOnClickListener(new BrileVelFetchDataFailed$2(this, skip));

        // Button labels come from LocalizationManager, while the title and both body texts come
        // from TranslationManagerKmm keys.
        String skipText = LocalizationManager.getInstance().getString("API_Activator_Skip");
        String retryText = LocalizationManager.getInstance().getString("API_Retry");
        String body1 = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Fetch_Failed_Text1(), null);
        String body2 = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Fetch_Failed_Text2(), null);
        String titleText = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Fetch_Failed_Title(), null);

        skip.setText(skipText);
        retry.setText(retryText);

        title.setText(titleText);
        text1.setText(body1);
        text2.setText(body2);
    }

    @Override
    public final void onBackPressed() {
    }
}
