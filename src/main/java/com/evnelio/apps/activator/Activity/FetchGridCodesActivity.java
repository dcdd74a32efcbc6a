/*
 * Shows a wait screen while CountryTableCodeManager syncs, then hands the outcome back to the
 * caller as an activity result. onCreate sets up the progress view and starts the sync. The
 * completion callback is handled through mHandler and either finishes with RESULT_OK or shows a
 * dialog to try again or scan another device. Choosing scan another device finishes with
 * RESULT_CANCELED through handleScanAnotherDevice, and the back key is ignored.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.Views.ProcessUpdateTopView;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.D;
import com.evnelio.common.views.SEDialog;
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableCodeManager;
import com.evnelio.kmmsharedmodule.countryTableCode.SyncErrors;

public class FetchGridCodesActivity extends SetAppBaseActivity {

    private ProcessUpdateTopView topView;
    /**
     * Held as a field so the activity keeps a reference to the callback passed to sync.
     */
    CountryTableCodeManager.CountryTableCodeManagerInterface countryTableCodeManagerInterface;

    @Override
    public final void onBackPressed() {

    }

    /**
     * Static entry point to the private scanAnotherDevice for code that holds the activity
     * instance.
     */
    public static void handleScanAnotherDevice(FetchGridCodesActivity fetchGridCodesActivity, SEDialog dialog) {
        fetchGridCodesActivity.scanAnotherDevice(dialog);
    }

    private void scanAnotherDevice(SEDialog dialog) {
        // Finishing is posted through mHandler while the dialog is dismissed right away on the
        // calling thread; the empty result intent carries only RESULT_CANCELED to the caller.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                D.logMessage("FetchGridCodesActivity:  Dialog -> scan another device ");
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED, returnIntent);
                finish();
            }
        });
        dialog.dismiss();
    }

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_process_update);
        getDrawerView().hideOptionalItems();
        setToolbarBackButton(false);

        topView = (ProcessUpdateTopView) findViewById(R.id.process_update_top_view);
        // reset clears the progress view before this screen's title and wait message are set.
        topView.reset();
        topView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Fetching_FW_Updating_Firmware_Versions"));
        topView.showMessage(LocalizationManager.getInstance().getString("API_Activator_Updating_Please_Wait"));

        countryTableCodeManagerInterface = new CountryTableCodeManager.CountryTableCodeManagerInterface() {
            @Override
            public void onComplete(@Nullable SyncErrors syncErrors) {
                // The outcome is handled in a runnable on mHandler: null errors mean success and
                // finish with RESULT_OK, while any SyncErrors value opens the retry dialog and
                // keeps the screen open.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (syncErrors == null) {
                            Intent returnIntent = new Intent();
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        } else {
                            String title = LocalizationManager.getInstance().getString("API_Activator_Download_Grid_Files_Dialog_Title");
                            String body = LocalizationManager.getInstance().getString("API_Activator_Download_Grid_Files_Dialog_Body");
                            String dialogTryAgainText = LocalizationManager.getInstance().getString("API_Activator_Download_Grid_Files_Dialog_Failure_Try_Again");
                            String dialogScanAnotherDeviceText = LocalizationManager.getInstance().getString("API_Activator_Download_Grid_Files_Dialog_Failure_Scan_Another_Device");
                            // Each dialog button gets a FetchGridCodesDialogListener for this
                            // activity, told apart by index 0 for try again and 1 for scan another
                            // device.
                            new SEDialog.Builder(FetchGridCodesActivity.this)
                                    .title(title)
                                    .body(body)
                                    .primaryText(dialogTryAgainText)
                                    .secondaryText(dialogScanAnotherDeviceText)
                                    .onPrimary(new FetchGridCodesDialogListener(FetchGridCodesActivity.this, 0))
                                    .onSecondary(new FetchGridCodesDialogListener(FetchGridCodesActivity.this, 1))
                                    .show();
                        }
                    }
                });
            }
        };
        // A new manager is created for this screen; sync receives the callback and null as its
        // second argument.
        CountryTableCodeManager countryTableCodeManager = new CountryTableCodeManager();
        countryTableCodeManager.sync(countryTableCodeManagerInterface, null);

    }

    @Override
    protected final String getScreenName() {
        return "Fetch Grid Codes";
    }
}
