/*
 * Base screen for the home-gateway flow. It sets up the toolbar title and menu from static values,
 * and it shows confirmation dialogs for logout, back to commissioning, back to dashboard and
 * concluding a scan. The static fields are shared by every screen in the flow and are set once
 * through the Init* methods; they must be set before a screen is created for the title and menu to
 * appear. Confirmed actions either go to the host through sHomeGatewayCallbacks or, when the phone
 * is off the inverter network, to the reconnect screen. Cancelling a dialog calls enableButtons,
 * which subclasses override.
 */
package com.evnelio.setapp_lib.Activity.HomeGateway;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.Activity.SetAppLibBaseActivity;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.HomeGatewayDataObject;
import com.evnelio.setapp_lib.Modules.HomeGatewayInputData;
import com.evnelio.setapp_lib.Modules.HomeGatewayManager;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.R;
import com.evnelio.setapp_lib.WebViewManager;
import com.evnelio.setapp_lib.utils.MenuObjectInterface;
import com.evnelio.setapp_lib.utils.Utils;

public class BaseHomeGatewayActivity extends SetAppLibBaseActivity {

    /**
     * Shared by all instances of all subclasses; while null, the web view and dashboard calls and
     * the back-to-dashboard analytics event are all skipped.
     */
    protected static HomeGatewayCallbacks sHomeGatewayCallbacks = null;
    /**
     * When non-empty, onCreate shows this text in place of the toolbar logo.
     */
    protected static String sToolbarTitle = null;
    /**
     * Intent extra keys for this screen and the screens it starts; startDeviceScannedActivity
     * writes the device and manual-mode extras.
     */
    protected static final String ARG_DEVICE_DATA = "ARG_DEVICE_DATA";
    protected static final String ARG_MANUAL_MODE = "ARG_MANUAL_MODE";
    protected static final String ARG_BARCODE_SCANNED = "ARG_BARCODE_SCANNED";

    protected Toolbar mToolbar;
    protected ActionBar mActionBar;
    /**
     * The single dialog this screen tracks. Each show method dismisses a still-visible one before
     * replacing it, so these dialogs never stack.
     */
    private SEDialog mDialog;
    /**
     * Replaces any earlier value for every screen, including screens already open.
     */
    public static void InitCallbacks(final HomeGatewayCallbacks homeGatewayCallbacks) {
        sHomeGatewayCallbacks = homeGatewayCallbacks;
    }

    /**
     * When null, no menu is inflated, but onCreateOptionsMenu still returns true.
     */
    protected static MenuObjectInterface sMenuCallbacks = null;

    public static void InitMenuCallbacks(final MenuObjectInterface menuCallbacks) {
        sMenuCallbacks = menuCallbacks;
    }

    public static void InitToolbarTitle(final String toolbarTitle) {
        sToolbarTitle = toolbarTitle;
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set app bar with title.
        mToolbar = findViewById(R.id.toolbar);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mActionBar = getSupportActionBar();
            if (mActionBar != null) {
                mActionBar.show();
                mActionBar.setDisplayHomeAsUpEnabled(true);
            }

            // The swap happens only when the layout has both the title and logo views; otherwise
            // the layout's default header stays.
            if (!TextUtils.isEmpty(sToolbarTitle)) {
                TextView title = mToolbar.findViewById(R.id.homegateway_screen_title);
                ImageView logo = mToolbar.findViewById(R.id.homegateway_screen_logo);

                if (title != null && logo != null) {
                    title.setText(sToolbarTitle);
                    title.setVisibility(View.VISIBLE);
                    logo.setVisibility(View.GONE);
                }
            }
        }

        initKeepAlive(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        if (sMenuCallbacks != null) {
            // Inflate menu bar options.
            MenuInflater inflater = getMenuInflater();
            // The menu resource comes from the callbacks, and the inflated Menu is handed back to
            // them through setMenu.
            inflater.inflate(sMenuCallbacks.getMenuResId(), menu);
            sMenuCallbacks.setMenu(menu);
        }

        return true;
    }

// Method to handle the action when a menu item is selected.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow behaves like Back. Every other item is treated as a logout and needs
        // confirmation before it reaches sMenuCallbacks.
        if (item.getItemId() == android.R.id.home) {
            BaseHomeGatewayActivity.this.onBackPressed();
            return true;
        } else {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }

            d.f().logEvent("Logout_Dialog", new Bundle());

            // The primary action leaves this screen first, then forwards the originally selected
            // item to sMenuCallbacks. The secondary action only dismisses, so the cancel listener
            // below does not run for it.
            mDialog = d.C(
                    "API_Cancel",
                    d.z(
                            "API_Configuration_Logout",
                            d.g(
                                    "API_Activator_Logout_Confirmation_Text",
                                    d.B("API_Activator_Logout_Confirmation_Title", new SEDialog.Builder(this))
                            )
                    )
            )
                    .onPrimary(dialog -> {
                        onBackPressed();
                        dialog.dismiss();
                        d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), "Logout_Dialog_Yes");
                        sMenuCallbacks.onMenuItemSelected(item);
                    })
                    .onSecondary(dialog -> dialog.dismiss())
                    .show();

            // Runs only when the dialog is cancelled rather than dismissed, for example with the
            // Back key.
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface di) {
                    AppLogger.logMessage("user selected not to logout");
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
                    d.p(analytics, "Logout_Dialog_No");
                }
            });

            // show does not block, so this returns straight away while the dialog is still open.
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Does nothing when the host has not registered callbacks.
     */
    protected void openWebView(DeviceIdentitySetApp.UrlData url) {
        if (sHomeGatewayCallbacks != null) {
            sHomeGatewayCallbacks.openWebview(url);
        }
    }

    protected void showBackToCommissioningDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The Cancel button calls cancel rather than dismiss, so the cancel listener attached
        // below runs and re-enables the screen's buttons.
        mDialog = d.C(
                "API_Cancel",
                d.z(
                        "API_Activator_Gateway_Back_To_Commissioning",
                        d.g(
                                "API_Activator_Gateway_Back_To_Commissioning_Dialog_Body",
                                d.B("API_Activator_Gateway_Dialog_Title_Are_You_Sure__MAX_40", new SEDialog.Builder(this))
                        )
                )
        )
                .onPrimary(this::onBackToCommissioningConfirmed)
                .onSecondary(dialog -> dialog.cancel())
                .show();

        // The listener is set after show, on the newly created dialog, so an earlier dialog's
        // listener never fires for this one.
        mDialog.setOnCancelListener(this::onBackToCommissioningCancelled);
    }


    private void onBackToCommissioningConfirmed(SEDialog dialog) {
        dialog.dismiss();
        // On the inverter network, the event is logged with the screen name and the commissioning
        // URL opens. Otherwise the reconnect screen is shown instead, and no event is logged.
        if (Utils.isConnectedToInverterNetwork()) {
            // Bundle for analytics tracking
            Bundle bundle = new Bundle();
            bundle.putString("label", getScreenName());

            mFirebaseAnalytics.logEvent("Action_Back_To_Commissioning", bundle);

            // Open web view with commissioning URL
            openWebView(DeviceIdentitySetApp.fetchUrl("COMMISSIONING"));
        } else {
            // Start activity for reconnecting to inverter
            startReconnectToInverterActivity();
        }
    }

    private void onBackToCommissioningCancelled(DialogInterface dialogInterface) {
        enableButtons();
    }

    protected void showBackToDashboardDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = d.C(
                "API_Cancel",
                d.z(
                        "API_Activator_Gateway_Back_To_Dashboard",
                        d.g(
                                "API_Activator_Gateway_Back_To_Dashboard_Dialog_Body",
                                d.B("API_Activator_Gateway_Dialog_Title_Are_You_Sure__MAX_40", new SEDialog.Builder(this))
                        )
                )
        )
                .onPrimary(this::onBackToDashboardConfirmed)
                .onSecondary(dialog -> dialog.cancel())
                .show();

        mDialog.setOnCancelListener(this::onBackToDashboardCancelled);
    }


    private void onBackToDashboardConfirmed(SEDialog dialog) {
        dialog.dismiss();
        // Without host callbacks, confirming only closes the dialog.
        if (sHomeGatewayCallbacks != null) {
            // Track back to dashboard action
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("Action_Back_To_Dashboard", bundle);

            // Trigger back to dashboard callback
            sHomeGatewayCallbacks.backToDashboard();
        }
    }


    private void onBackToDashboardCancelled(DialogInterface dialogInterface) {
        enableButtons();
    }

    protected void showConcludeScanningDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = d.C(
                "API_Cancel",
                d.z(
                        "API_Activator_Continue",
                        d.g(
                                "API_Activator_Gateway_Conclude_Scanning_Dialog_Body",
                                d.B("API_Activator_Gateway_Dialog_Title_Are_You_Sure__MAX_40", new SEDialog.Builder(this))
                        )
                )
        )
                .onPrimary(this::onConcludeScanningApproved)
                .onSecondary(dialog -> dialog.cancel())
                .show();

        mDialog.setOnCancelListener(this::onConcludeScanningCancelled);
    }


    /**
     * The approval event is logged before scanning concludes. If concludeHomeGatewayScanning finds
     * no connect URL, the event is still logged.
     */
    private void onConcludeScanningApproved(SEDialog dialog) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("Action_Conclude_Scan_Dialog_Approval", bundle);
        concludeHomeGatewayScanning();
    }

    /**
     * Cancelling both restores the buttons and logs its own event, unlike the other two dialogs,
     * which only restore buttons.
     */
    private void onConcludeScanningCancelled(DialogInterface dialogInterface) {
        enableButtons();
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("Action_Conclude_Scan_Dialog_Cancel", bundle);
    }


    /**
     * Empty by default; it is called whenever one of the three confirmation dialogs is cancelled.
     */
    protected void enableButtons() {

    }

    /**
     * Does nothing when there is no input data or its connectUrl is empty. Otherwise the full URL
     * is the base URL followed directly by connectUrl with nothing in between, for example base
     * "B/" and connectUrl "gw" give "B/gw". The address is saved before the network check, so it
     * is stored even when the reconnect screen opens instead of the web view.
     */
    protected void concludeHomeGatewayScanning() {
        HomeGatewayInputData inputData = HomeGatewayManager.getInstance().getInputData();
        if (inputData != null && !TextUtils.isEmpty(inputData.connectUrl)) {
            mFinished = true;
            String baseUrl = PortiaManager.getInstance().getBaseUrl();
            String url = new StringBuilder()
                    .append(baseUrl)
                    .append(HomeGatewayManager.getInstance().getInputData().connectUrl)
                    .toString();
            DeviceIdentitySetApp.UrlData urlData = new DeviceIdentitySetApp.UrlData(baseUrl, url);
            WebViewManager.saveWebViewAddress(urlData);

            if (Utils.isConnectedToInverterNetwork()) {
                // Open web view with the gateway URL
                openWebView(urlData);
            } else {
                // Start activity for reconnecting to inverter
                startReconnectToInverterActivity();
            }

        }
    }


    protected void startReconnectToInverterActivity() {
        Intent i = new Intent(this, HomeGatewayReconnectToInverterActivity.class);
        startActivityFromIntent(i);
    }

    /**
     * Same as the three-argument form with manual mode off.
     */
    protected void startDeviceScannedActivity(final HomeGatewayDataObject device, final HomeGatewayManager.DeviceScanType type) {
        startDeviceScannedActivity(device, type, false);
    }

    /**
     * Sets mFinished before starting the next screen. The scan type is stored under the enum's
     * class name, the same key HomeGatewayEnterCredentialsActivity reads its type from.
     */
    protected void startDeviceScannedActivity(final HomeGatewayDataObject device, final HomeGatewayManager.DeviceScanType type, boolean isManual) {
        mFinished = true;
        Intent i = new Intent(this, HomeGatewayScannedActivity.class);
        i.putExtra(ARG_DEVICE_DATA, device);
        i.putExtra(ARG_MANUAL_MODE, isManual);
        i.putExtra(HomeGatewayManager.DeviceScanType.class.getName(), type);
        startActivity(i);
    }

    /**
     * Navigation hooks supplied by the host through InitCallbacks; this base class calls them only
     * through sHomeGatewayCallbacks.
     */
    public interface HomeGatewayCallbacks {
        void backToDashboard();

        void openWebview(final DeviceIdentitySetApp.UrlData urlData);

        boolean shouldSyraTix(final String qr);

        void startSyraTix(final String barcode, final int requestCode, final ActivityResultLauncher<Intent> activityResultLauncher, final Activity currentActivity);

        void openConnectingToWifi();

        /**
         * An empty default, so implementers without a scan screen may leave it out.
         */
        default void openScanScreen() {

        }
    }
}
