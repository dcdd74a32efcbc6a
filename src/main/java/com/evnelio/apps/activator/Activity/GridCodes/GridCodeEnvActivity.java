/*
 * Shows the three grid code environments with the current one selected. After the user confirms in
 * a dialog, it stores the chosen one through CountryTableCodeManager and finishes with RESULT_OK.
 * GridCodeSettingsActivity reads that result to refresh its environment label. Leaving by back
 * keeps Android's default cancelled result and changes nothing.
 */
package com.evnelio.apps.activator.Activity.GridCodes;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.Views.SelectableItemView;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableCodeManager;
import com.evnelio.kmmsharedmodule.countryTableCode.DeviceStatus;

public class GridCodeEnvActivity extends SetAppBaseActivity {
    private SelectableItemView productionItem, devItem, testingItem;
    private SEDialog confirmDialog;

    @Override
    protected String getScreenName() {
        return "Grid Code Environment";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_grid_code_env);
        getDrawerView().hide();
        setToolbarBackButton(true);
        productionItem = findViewById(R.id.production_env);
        devItem = findViewById(R.id.dev_env);
        testingItem = findViewById(R.id.testing_env);

        // Labels come from the enum names, the same text the dialog and the settings screen show.
        testingItem.setLabel(DeviceStatus.TESTING.name());
        devItem.setLabel(DeviceStatus.DEV.name());
        productionItem.setLabel(DeviceStatus.PRODUCTION.name());

        DeviceStatus env = CountryTableCodeManager.Companion.getEnv();
        updateSelection(env);
        productionItem.setOnClickListener((item -> showSwitchConfirmation(DeviceStatus.PRODUCTION)));
        devItem.setOnClickListener((item -> showSwitchConfirmation(DeviceStatus.DEV)));
        testingItem.setOnClickListener((item -> showSwitchConfirmation(DeviceStatus.TESTING)));
    }

    public void showSwitchConfirmation(DeviceStatus status) {

        // Dismissing any dialog still open keeps a single confirmation on screen when items are
        // tapped in quick succession.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        confirmDialog = d.C("API_Cancel", d.z("API_OK", new SEDialog.Builder(this)
                        .body("You are about to switch to " + status.name())))
                .onPrimary(dialog -> {
                    switchEnvironment(status, dialog);
                })
                .onSecondary(i -> {
                })
                .show();
    }


    /**
     * Each item is selected only when its value equals status, so for these three values exactly
     * one item is highlighted.
     */
    private void updateSelection(DeviceStatus status) {
        testingItem.setSelected(status == DeviceStatus.TESTING);
        devItem.setSelected(status == DeviceStatus.DEV);
        productionItem.setSelected(status == DeviceStatus.PRODUCTION);
    }

    /**
     * setEnv runs before setResult and finish, so the caller already reads the new environment
     * when it handles RESULT_OK.
     */
    private void switchEnvironment(DeviceStatus status, SEDialog dialog) {
        dialog.dismiss();
        updateSelection(status);
        AppLogger.logMessage("Grid Code Testers: Switched to a new Grid code environment: " + status.name());
        CountryTableCodeManager.Companion.setEnv(status);
        setResult(RESULT_OK, new Intent());
        finish();
    }

}
