/*
 * Lets a tester enter a grid code mapping URL. Submitting clears the cached mapping on disk, then
 * stores the URL as the test link, or removes the test link when the field is empty, and returns
 * RESULT_OK so the caller can continue. Back returns RESULT_CANCELED with no changes.
 */
package com.evnelio.apps.activator.Activity.GridCodes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableCodeManager;
import com.evnelio.kmmsharedmodule.countryTableCode.GridCodeTestManager;

public class GridCodeCustomMappingActivity extends SetAppBaseActivity {
    private View submitButton;

    @Override
    protected String getScreenName() {
        return "Manual Mode Grid Remote Mapping";
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manual_mode_remote_mapping);
        getDrawerView().hide();
        setToolbarBackButton(true);

        final EditText urlField = findViewById(R.id.input_url_field);

        submitButton = findViewById(R.id.input_execute_button);
        submitButton.setOnClickListener(view -> {
            AppLogger.logMessage("ManualModeRemoteGridMappingActivity: Remote mapping - Execute");
            showLoadingDialog();
            // Disabling the button keeps repeated taps from starting the process again before
            // finish takes effect.
            submitButton.setEnabled(false);
            startRemoteGridMappingProcess(urlField.getText().toString());
        });
    }

    private void startRemoteGridMappingProcess( String urlToMapAsString) {
        AppLogger.logMessage("ManualModeRemoteGridMappingActivity: startRemoteGridMappingProcess: url:" + urlToMapAsString );
        //clear current cached mapping/s:
        new CountryTableCodeManager().deleteFileMapOnDisk();
        Intent result = new Intent();
        // EditText text converts to a non-null string, so the else branch is taken for an empty
        // field; whitespace-only input counts as non-empty and is stored as the link.
        if (urlToMapAsString != null && !urlToMapAsString.isEmpty())  {
            GridCodeTestManager.INSTANCE.setLinkForTesting(urlToMapAsString);
        } else { // clear the test link
            GridCodeTestManager.INSTANCE.deleteTestLink();
        }

        // -1 equals Activity.RESULT_OK, and on that code GridCodeSettingsResultHandler opens
        // FetchingFirmwareActivity, on both the set path and the clear path.
        setResult(-1, result);
        finish();
    }
}
