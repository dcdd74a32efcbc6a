/*
 * Shows a processing screen during EV charger installation and moves to the next screen once a
 * SelreRoController reports an outcome. onCreate fills the fixed labels and locks navigation. The
 * first onStart creates the controller with the charger QR data and the current locale and starts
 * monitoring; later onStart calls resume it, and each onStop stops monitoring. Every controller
 * callback posts a runnable to mHandler that builds an Intent for the matching screen. Most of
 * these put the reported data, serialized with jsonToString, under the key
 * selreRoDataIntentString, and each is launched through startActivityFromIntent.
 */
package com.evnelio.apps.activator.Activity.EvInstallation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.ActivatorManager;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;

import selreRo.SelreRoController;
import selreRo.SelreRoData;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class EvInstallationStartActivity extends SetAppBaseActivity {

    public static final int NO_OP_VALUE = 0;
    /**
     * Created on the first onStart and then kept, so a stop and start cycle reuses the same
     * controller instead of building a second one.
     */
    private SelreRoController selreRoController;

    @Override
    protected final String getScreenName() {
        return "Ev Installation Start";
    }

    /**
     * The body is empty and super is not called, so pressing back does nothing on this screen.
     */
    @Override
    public final void onBackPressed()
    {

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ev_installation_start);

        // With the toolbar back arrow hidden and the drawer closed, locked and without its menu
        // button, the user has no navigation away from this screen while processing runs.
        setToolbarBackButton(false);

        getDrawerView().closeDrawer();
        getDrawerView().setLocked(true);
        getDrawerView().setShowMenuButton(false);

        TextView tvProcessing = (TextView)findViewById(R.id.tvProcessing);
        tvProcessing.setText(LocalizationManager.getInstance().getString("API_Activator_Processing"));

        TextView tvWarningText = (TextView)findViewById(R.id.tvWarningText);
        tvWarningText.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Processing_Warning(), null));

        MaterialProgressBar progressBar = (MaterialProgressBar)findViewById(R.id.activator_progress_bar);
        // The bar is set to a fixed 50 here, and nothing in this class changes it afterwards.
        progressBar.setProgress(50);

        TextView tvProcessPleaseWait = (TextView)findViewById(R.id.tvProcessPleaseWait);
        tvProcessPleaseWait.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Processing_Please_Wait(), null));

        TextView tvPleaseWait = (TextView)findViewById(R.id.tvPleaseWait);
        d.t("API_Please_Wait__MAX_30", tvPleaseWait);
    }
    @Override
    public final void onStart()
    {
        super.onStart();
        AppLogger.logMessage("EvInstallationStartActivity onStart");
        // A non-null controller means an earlier onStart already created it and onStop paused it,
        // so it only needs resume, not another startMonitoring.
        if (selreRoController != null)
        {
            selreRoController.resume();
        }
        else
        {
            // The arguments are the callback object, the charger QR data from ActivatorManager, a
            // false flag, the current locale string and this class name as a caller tag.
            selreRoController = new SelreRoController(new SelreRoController.SelreRoControllerInterface() {
                @Override
                public void onNewDataAvailable(@NonNull String o, @NonNull String s, int i, @NonNull SelreRoData selreRoData)
                {
                    // Each callback hands its work to mHandler, so the Intent is built and started
                    // there rather than directly inside the controller callback.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(EvInstallationStartActivity.this, EvInstallationProgressActivity.class);
                            intent.putExtra("selreRoDataIntentString", selreRoData.jsonToString());
                            startActivityFromIntent(intent);
                        }
                    });
                }

                @Override
                public void upgradeDone(@NonNull SelreRoData selreRoData, boolean b) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(EvInstallationStartActivity.this, EvInstallationFirmwareUpdateStatusActivity.class);
                            intent.putExtra("selreRoDataIntentString", selreRoData.jsonToString());
                            intent.putExtra("partialUpgrade", b);
                            startActivityFromIntent(intent);
                        }
                    });
                }

                @Override
                public void onUnexpectedError(@NonNull String s, @NonNull String s1)
                {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(EvInstallationStartActivity.this, EvInstallationProgressActivity.class);
                            intent.putExtra("unexpectedError", true);
                            startActivityFromIntent(intent);
                        }
                    });
                }

                @Override
                public void onError(@NonNull String s, @NonNull String s1, @Nullable SelreRoData selreRoData, @Nullable String s2)
                {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(EvInstallationStartActivity.this, EvInstallationProgressActivity.class);
                            if (selreRoData != null) {
                                intent.putExtra("selreRoDataIntentString", selreRoData.jsonToString());
                            }
                            startActivityFromIntent(intent);
                        }
                    });
                }

                @Override
                public void deviceIsNotConnected(@NonNull SelreRoData selreRoData)
                {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Not detected leads to its own screen, with the data kept so that
                            // screen can use it.
                            Intent intent = new Intent(EvInstallationStartActivity.this, EvInstallationChargerNotDetectedActivity.class);
                            intent.putExtra("selreRoDataIntentString", selreRoData.jsonToString());
                            startActivityFromIntent(intent);
                        }
                    });
                }

                @Override
                public void deviceIsRegistered(@NonNull SelreRoData selreRoData)
                {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // An already registered device skips the progress screen and goes
                            // straight to the done screen.
                            Intent intent = new Intent(EvInstallationStartActivity.this, EvInstallationDoneActivity.class);
                            intent.putExtra("selreRoDataIntentString", selreRoData.jsonToString());
                            startActivityFromIntent(intent);
                        }
                    });
                }

                @Override
                public void loadUrl(@NonNull String s)
                {
                    // Ignore Url
                }
            },
            ActivatorManager.getInstance().getChargerQrData(),
                    false,
                    SettingsManager.getInstance().getCurrentLocaleAsString(this),
                    "EvInstallationStartActivity");

            // Monitoring starts only right after creation; later starts go through resume in the
            // branch above.
            selreRoController.startMonitoring();
        }
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        if (selreRoController != null)
        {
            // The controller object is kept after stopping, which is what lets the next onStart
            // take the resume path.
            selreRoController.stopMonitoring();
        }
    }
}
