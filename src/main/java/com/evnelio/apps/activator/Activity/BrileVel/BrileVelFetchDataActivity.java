/*
 * Shows a waiting screen while BrileVelController syncs upgrade-eligibility data for the scanned
 * device, and leaves it when the sync finishes or the user skips. onCreate collects the account
 * id, country, serial number, part number and email, and starts the sync with
 * BrileVelFetchDataActivity$1 as callback. It then wires the skip button to
 * BrileVelFetchDataActivity$2 and fills in the localized texts. The skipped flag is the one piece
 * of state the two helper classes share: $2 sets it and $1 reads it, so only one of them navigates
 * away.
 */
package com.evnelio.apps.activator.Activity.BrileVel;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.Views.ProcessUpdateTopView;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.setapp_lib.QRManager;

import brileVel.BrileVelController;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class BrileVelFetchDataActivity extends SetAppBaseActivity {
    protected ProcessUpdateTopView topView;
    private Button skipButton;

    /**
     * Only ever set to true, through markSkipped; nothing on this instance clears it again.
     */
    private boolean skipped = false;

    // Accessors used by the callback and listener classes of this screen.
    static boolean isSkipped(BrileVelFetchDataActivity activity) {
        return activity.skipped;
    }

    static void markSkipped(BrileVelFetchDataActivity activity) {
        activity.skipped = true;
    }

    /**
     * Used on a successful sync. access$5900 serves the skip path and opens the same screen with
     * identical arguments, so both exits end up in the same place.
     */
    static void access$5700(BrileVelFetchDataActivity activity) {
        activity.openSearchingWifiScreen(true, true);
    }

    static void access$5900(BrileVelFetchDataActivity activity) {
        activity.openSearchingWifiScreen(true, true);
    }

    @Override
    protected final String getScreenName() {
        return "Commissioning Before Upgrade Fetch Data";
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.commissioning_before_upgrade_fetch_data);

        // The account id defaults to 0 when the user-details preferences hold none, and it is
        // passed on as text, so that case sends "0".
        long accountId = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("sp_user_details", Context.MODE_PRIVATE).getLong("USER_DETAILS_ACCOUNT_ID", 0);
        String country = CurrentLocationManager.getInstance().getCountryCode();
        String serialNumber =  QRManager.getInstance().getSerialNumber();
        String partNumber =  QRManager.getInstance().getPartNumber();
        String email = SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext());

        // Results arrive through BrileVelFetchDataActivity$1, which checks the
        // skipped flag before navigating.
        BrileVelController.INSTANCE.syncUpgradeEligibilityDataIfSupported(
                serialNumber,
                partNumber,
                email,
                String.valueOf(accountId),
                country,
                new BrileVelFetchDataActivity$1(this));

        setToolbarBackButton(false);

        skipButton = findViewById(2131361812);
        topView = findViewById(R.id.top_view);
        // Indeterminate because the callback reports only completion, with no progress values to
        // show.
        topView.setIndeterminate(true);

        skipButton.setOnClickListener(new BrileVelFetchDataActivity$2(this));

        String skipTitle = LocalizationManager.getInstance().getString("API_Activator_Skip");
        String title = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Fetch_Data_Title(), null);
        String message = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Fetch_Data_Please_Waite(), null);

        skipButton.setText(skipTitle);
        topView.setTitle(title);
        topView.showMessage(message);
    }

    /**
     * Left empty so the system back action does nothing while the sync is running.
     */
    @Override
    public final void onBackPressed() {
    }
}
