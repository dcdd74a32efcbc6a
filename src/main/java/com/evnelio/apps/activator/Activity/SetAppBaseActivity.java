/*
 * Base for the activator's screens. It wraps each content layout in a navigation drawer and adds
 * status bars and banners: view-only, collecting-logs, central-commissioning and virtual-charger
 * session. It also routes drawer actions to other activities. setContentView builds the drawer and
 * the bars, so disableDrawer only has an effect if it is called before it; onCreate and onStart
 * refresh the banners. Settings and troubleshooting start for results with codes 2 and 1, and the
 * settings flag travels back through onActivityResult and onBackPressed. mFinished guards one-shot
 * transitions, and reloadMapping clears per-scan state held in shared singletons before the
 * part-number mapping is reloaded.
 */
package com.evnelio.apps.activator.Activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.apps.activator.ActivatorManager;
import com.evnelio.apps.activator.Activity.EvTester.EvTesterStartActivity;
import com.evnelio.apps.activator.Activity.Rss1Charger.VirtualChargerListActivity;
import com.evnelio.apps.activator.Activity.Support_Troubleshooting.TroubleshootingOptionsActivity;
import com.evnelio.apps.activator.CentralCommissioningHelper;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.apps.activator.FireBaseRealTimeDataBaseHelper;
import com.evnelio.apps.activator.InverterActivator;
import com.evnelio.apps.activator.OnClearFromRecentService;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.Views.DrawerView;
import com.evnelio.apps.activator.utils.Utils;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.kmmsharedmodule.ActivationData.ActivationDataController;
import com.evnelio.kmmsharedmodule.ActivationData.ActivationDataModel;
import com.evnelio.kmmsharedmodule.InstallationToolkit.InstallationToolkitController;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerController;
import com.evnelio.setapp_lib.Activity.SetAppLibBaseActivity;
import com.evnelio.setapp_lib.ConnectToWifiManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.WifiSurveyHandler;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.WebViewManager;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;
import com.evnelio.setapp_lib.utils.WifiDisconnectionManager;

import app.launch.MainActivityLauncher;

import commissioning.DeviceIdentity;

import zenvidor.Battery;
import zenvidor.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class SetAppBaseActivity extends SetAppLibBaseActivity implements DrawerView.DrawerListener {

    /**
     * Run by openDeviceSetup to leave this flow. It is static, so every screen shares one value,
     * and while it is null openDeviceSetup does nothing.
     */
    public static MainActivityLauncher exitAction;
    /**
     * True only when view-only mode is off, SupportHelper is not flagged and ActivatorManager is
     * inactive. setContentView uses it to decide whether the drawer shows its support item.
     */
    protected static boolean isSetupAllowed() {
        return !SettingsManager.getInstance().isViewOnlyMode() &&
                !SupportHelper.getInstance().isFlagged() &&
                !ActivatorManager.getInstance().isActive();
    }
    /**
     * Last SETTINGS_CHANGED value from the settings screen (request code 2). onBackPressed hands
     * it on to this screen's own caller, so the flag travels back up the stack.
     */
    protected boolean settingsChanged;
    private DrawerLayout drawerLayout;
    /**
     * Replaced on every setContentView while the drawer is enabled. It stays null if the drawer is
     * disabled or no layout has been set yet.
     */
    private DrawerView drawerView;
    private FrameLayout drawerContainer;
    private View viewOnlyBar;
    /**
     * Read by setContentView to decide whether to build the drawer. It also gates toggleDrawer and
     * the drawer branch of onBackPressed.
     */
    private boolean drawerEnabled = true;
    /**
     * Last layout passed to setContentView, and 0 until then. getDrawerView uses it to rebuild the
     * whole view around a drawer.
     */
    private int contentLayoutId = 0;

    /**
     * Fails on the first missing piece and logs it: no active SetApp mapping, an empty part number
     * from the scanned QR, or a current serial that is not in the mapping.
     */
    protected static boolean isMappingValid() {

        if (!Utils.isSetAppActive()) {
            AppLogger.logMessage("relevant mapping is missing");
            return false;
        }

        if (TextUtils.isEmpty(QRManager.getInstance().getPartNumber()) ||
                !SetAppLibManager.getInstance().isCurrentSerialMapped()) {
            AppLogger.logMessage("Part Number is missing in mapping: PN:" + QRManager.getInstance().getPartNumber());
            return false;
        }

        return true;
    }

    /**
     * Applies cached activation data for the scanned serial only when every check passes: the
     * serial is not empty, a stored model reports valid, its file is on disk, and that file is
     * listed for the current part number. For example, if three files are listed for the part
     * number and the cached file is one of them, the event is logged with count 3 and the model's
     * HMAC and file become the active activation data.
     */
    protected static void reportActivationDataUsed() {
        if (!TextUtils.isEmpty(QRManager.getInstance().getSerialNumber())) {
            ActivationDataModel activationDataModel = ActivationDataController.INSTANCE.getActivationData(QRManager.getInstance().getSerialNumber());

            if (activationDataModel != null && activationDataModel.isValid()) {

                // Returns before any analytics, so a cached entry whose file is gone is neither
                // reported nor applied.
                if (!UpdateFirmwareUtils.isUpgradeFileExists(activationDataModel.getActivationFile())) {
                    AppLogger.logMessage("Activation Improvement: skipping since file not found on disk:" + activationDataModel.getActivationFile());
                    return;
                }

                ArrayList<String> activationList = SetAppLibManager.getInstance().getPartNumberDataList(QRManager.getInstance().getPartNumber());
                if (activationList.contains(activationDataModel.getActivationFile())) {
                    Bundle params = new Bundle();
                    params.putInt("count", activationList.size());
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Fetch_Activation_Data_Used", params);

                    QRManager.getInstance().setActivation(activationDataModel.getHmac());
                    SetAppLibManager.getInstance().setActivationData(activationDataModel.getActivationFile());
                }
            }
        }
    }

    /**
     * Refreshes mIsViewOnly, and only in view-only mode adds the bar to the layout's
     * content_container. The bar is inflated once and reused, so it has to be detached first.
     * Adding a view that still has a parent throws, and that exception lands in the catch.
     */
    private void addViewOnlyBar(View layout) {
        mIsViewOnly = SettingsManager.getInstance().isViewOnlyMode();
        if (layout != null && mIsViewOnly) {
            LinearLayout contentContainer = (LinearLayout) layout.findViewById(R.id.content_container);
            if (contentContainer != null) {
                try {
                    if (viewOnlyBar == null) {
                        viewOnlyBar = getLayoutInflater().inflate(R.layout.view_only_bar, null);
                    }
                    mViewOnlyText = (TextView) viewOnlyBar.findViewById(R.id.view_only_text);
                    if (mViewOnlyText != null) {
                        mViewOnlyText.setText(LocalizationManager.getInstance().getString("API_Activator_View_Only"));
                    }
                    // Full bar height from the dimen resource. The animated path grows the bar
                    // from 0 to this same value.
                    int vHeight = (int) (getResources().getDimension(R.dimen.view_only_bar_height));
                    viewOnlyBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, vHeight));
                    contentContainer.addView(viewOnlyBar);
                } catch (Exception exception) {
                    com.google.firebase.firestore.d.q(exception, new StringBuilder("unable to add view only bar: "));
                }
            }
        }
    }

    /**
     * Calls bindToInverterNetwork while connected to the inverter network, and otherwise releases
     * NetworkBindingManager's binding.
     */
    public static void bindWifiNetwork() {
        if (com.evnelio.setapp_lib.utils.Utils.isConnectedToInverterNetwork()) {
            ConnectToWifiManager.getInstance().bindToInverterNetwork();
        } else {
            NetworkBindingManager.getInstance().releaseBinding();
        }
    }


    /**
     * Removes the reused bar from whatever parent holds it. Does nothing if the bar was never
     * inflated or is already detached.
     */
    private void detachViewOnlyBar() {
        if (viewOnlyBar != null && viewOnlyBar.getParent() != null) {
            ((ViewGroup) viewOnlyBar.getParent()).removeView(viewOnlyBar);
        }
    }

    /**
     * Package-level accessors that let the animator listener classes reach the private bar.
     */
    static View getViewOnlyBar(SetAppBaseActivity activity){
        return activity.viewOnlyBar;
    }

    static void removeViewOnlyBar(SetAppBaseActivity activity){
        activity.detachViewOnlyBar();
    }
    /**
     * Resets the activator, turns view-only mode off and deactivates the activator before running
     * exitAction, so the next step starts without that state.
     */
    @Override
    public final void openDeviceSetup() {
        if (exitAction != null) {
            ActivatorManager.getInstance().reset();
            SettingsManager.getInstance().setViewOnlyMode(false);
            ActivatorManager.getInstance().setActive(false);
            exitAction.run();
        }
    }

    /**
     * Hook for subclasses. The base answer comes from VirtualChargerController alone, whatever
     * vcHost holds.
     */
    protected boolean shouldShowSessionBanner(String vcHost) {
        return VirtualChargerController.INSTANCE.shouldShowSessionBanner();
    }

    @Override
    public final void sendLogs() {
        startActivity(new Intent(this, SendLogsActivity.class));
    }

    public final void openProcessingScreen() {
        startActivityFromIntent(new Intent(this, ProcessingActivity.class));
    }

    /**
     * Turns the access point off during disconnection, animates, and resets to the scan screen.
     */
    public final void openScanSerialAndReset() {
        openScanSerial(true, true, true);
    }

    @Override
    public final void openRssCharger() {
        com.google.firebase.firestore.d.f().logEvent("Rss_Charger_Open_From_Drawer", new Bundle());
        startActivityFromIntent(new Intent(this, VirtualChargerListActivity.class), false);
    }

    /**
     * Disconnection starts only while connected to some inverter, and AP_OFF_TRIGGERED is added
     * only then and only if turnOffAP is set. toReset adds CLEAR_TOP and clears SupportHelper's
     * flag, which is one of the conditions isSetupAllowed checks.
     */
    protected final void openScanSerial(boolean turnOffAP, boolean animate, boolean toReset) {
        Intent intent = new Intent(this, ScanSerialActivity.class);
        if (com.evnelio.setapp_lib.utils.Utils.isConnectedToAnyInverter()) {
            WifiDisconnectionManager.getInstance().start(turnOffAP);
            if (turnOffAP) {
                intent.putExtra("AP_OFF_TRIGGERED", true);
            }
        }
        if (toReset) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            SupportHelper.getInstance().setFlagged(false);
        }
        startActivityFromIntent(intent, animate);
    }

    @Override
    public final void openDashboard() {
        startActivity(new Intent(this, ManualModeActivity.class));
    }

    /**
     * Same as openScanSerialAndReset except that it leaves the access point on.
     */
    public final void openScanSerialDefault() {
        openScanSerial(false, true, true);
    }

    public final synchronized void openSearchingWifi() {
        openSearchingWifiScreen(true, true);
    }

    /**
     * With clearStack, CLEAR_TOP drops the screens above an existing search screen in the stack
     * instead of stacking a new one.
     */
    public final synchronized void openSearchingWifiScreen(boolean clearStack, boolean animate) {
        Intent searchWIFIIntent = new Intent(this, SearchingWIFIActivity.class);
        if (clearStack) {
            searchWIFIIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivityFromIntent(searchWIFIIntent, animate);

    }

    /**
     * Returns early when isNotConnectedWithMessage reports no connection; the flag passed to it is
     * true outside view-only mode. Otherwise it logs the press with the current screen name, marks
     * a binding as pending in SupportHelper, and opens troubleshooting without finishing this
     * screen or clearing the stack.
     */
    @Override
    public final void openSupport() {
        if (com.evnelio.common.utils.Utils.isNotConnectedWithMessage((!SettingsManager.getInstance().isViewOnlyMode()))) {
            return;
        }

        Bundle params = new Bundle();
        params.putString("Event_Origin", getScreenName());
        mFirebaseAnalytics.logEvent("Get_Support_Pressed", params);

        SupportHelper.getInstance().setBindingPending(true);
        openTroubleshooting(false, false);
    }

    /**
     * Sets mFinished first, so any later onNetworkError or openWebViewIfAvailable call on this
     * screen does nothing. Uses request code 1, which onActivityResult here does not act on.
     */
    public final synchronized void openTroubleshooting(boolean isFinishActivity, boolean clearTop)
    {
        mFinished = true;
        Intent intent = new Intent(this, TroubleshootingOptionsActivity.class);

        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivityForResult(intent, 1);
        if (isFinishActivity) {
            finish();
        }
    }

    protected final void openWelcomeScreen() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("IGNORE_SKIP", true);
        startActivityFromIntent(intent);
    }

    protected void openWifiConnected() {
        startActivityFromIntent(new Intent(this, WIFIConnectedActivity.class));
    }

    /**
     * Goes on only if requestRequiredPermissions returns true, and shows the location dialog if
     * location is off. The "from" label compares exact class names, so it is "about" or "scan"
     * only for those two activities themselves, not for their subclasses. Otherwise the key is
     * left out of the bundle.
     */
    @Override
    public final void openFirmwareSync() {
        if (com.evnelio.setapp_lib.utils.Utils.requestRequiredPermissions(this)) {
            if (!com.evnelio.setapp_lib.utils.Utils.isLocationEnabled()) {
                showLocationNeededDialog();
            } else {
                String activitName = "";
                try {
                    if (getClass().getName().equals(AboutActivity.class.getName())) {
                        activitName = "about";
                    } else if (getClass().getName().equals(ScanSerialActivity.class.getName())) {
                        activitName = "scan";
                    }
                } catch (Exception ignored) {
                }
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(activitName)) {
                    bundle.putString("from", activitName);
                }
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Manual_Fw_Sync_Clicked", bundle);
                Intent intent = new Intent(SetAppBaseActivity.this, FetchingFirmwareActivity.class);
                intent.putExtra("MANUAL_SYNC", true);
                startActivityFromIntent(intent, false);
            }
        }
    }

    /**
     * Request code 2 pairs with onActivityResult, which reads SETTINGS_CHANGED from the returned
     * data.
     */
    @Override
    public final void openSettings() {
        startActivityForResult(new Intent(this, SettingsActivity.class), 2);
    }

    @Override
    public final void openAbout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    /**
     * Closes the drawer first so the confirmation dialog shows over the content. Confirming calls
     * InverterActivator's logout. The secondary button calls cancel on the dialog, and
     * cancellation is routed to LogoutCancelListener.
     */
    @Override
    public final void logout() {
        if (mIsViewOnly) {
            CookieStoreManager.getInstance().isSessionDataAvailable();
        }

        drawerLayout.closeDrawers();
        com.google.firebase.firestore.d.C("API_Cancel", com.google.firebase.firestore.d.z("API_Configuration_Logout", com.google.firebase.firestore.d.g("API_Activator_Logout_Confirmation_Text",
                com.google.firebase.firestore.d.B("API_Activator_Logout_Confirmation_Title", new SEDialog.Builder(this)))))
                .onPrimary(dialog -> InverterActivator.getInstance().logout())
                .onSecondary(dialog -> dialog.cancel())
                .onCancel(new LogoutCancelListener()::onCancel)
                .show();
    }

    @Override
    public final void openDeviceSetupItem() {
        Intent settingsIntent = new Intent(this, TestSettingsActivity.class);
        startActivity(settingsIntent);
    }

    /**
     * Only settings results (code 2) that carry data are read, so a result without data leaves
     * settingsChanged as it was. When settings changed, the drawer's labels are reapplied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 2) {
            settingsChanged = data.getBooleanExtra("SETTINGS_CHANGED", false);
            if (settingsChanged && drawerView != null) {
                drawerView.applyLocalizedLabels();
            }
        }
    }

    @Override
    public final void openHelp() {
        Intent intent = new Intent(this, ShowScreensActivity.class);
        startActivity(intent);
    }

    /**
     * An open drawer takes the back press. Otherwise the screen finishes with RESULT_OK and its
     * own launch intent carrying settingsChanged, so a caller that started it for a result gets
     * the flag. drawerEnabled is checked first because drawerLayout is only assigned when
     * setContentView built the drawer.
     */
    @Override
    public void onBackPressed() {
        if (drawerEnabled && drawerLayout.isDrawerOpen(drawerContainer)) {
            drawerLayout.closeDrawer(drawerContainer, true);
        } else {
            Intent intent = getIntent();
            intent.putExtra("SETTINGS_CHANGED", settingsChanged);
            setResult(Activity.RESULT_OK, intent);
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Releases the network binding and passes no callback.
     */
    protected final void resetAndReload() {
        reloadMapping(true, null);
    }

    /**
     * Resets all per-scan state first: popup flags, Wi-Fi survey, the realtime database key and
     * firmware snapshot, activator state, processing leftovers and ProcessingActivity's static
     * flags. The mapping reloads asynchronously only outside view-only mode, when nothing is
     * loaded yet and an internal mapping file exists. Otherwise the callback runs at once on this
     * thread. In the async path, ReloadMappingCallback calls onComplete on success and failure
     * alike.
     */
    protected final void reloadMapping(boolean toReleaseBinding, ScanSerialCallback callback)
    {

        CustomPopupManager.getInstance().resetPopupsOncePerScan();
        WifiSurveyHandler.getInstance().reset();

        FireBaseRealTimeDataBaseHelper helper = FireBaseRealTimeDataBaseHelper.getInstance();
        helper.dataKey = null;
        // A fresh CurrentFirmwares drops the previous scan's firmware versions until
        // syncDeviceIdentity fills them again.
        helper.currentFirmwares = helper.new CurrentFirmwares();
        ActivatorManager.getInstance().reset();
        ProcessingBaseActivity.CleanUp();
        refreshToolbar();
        ProcessingActivity.csipStarted = false;
        ProcessingActivity.cbuEligible = false;
        ProcessingActivity.cbuNotRequired = false;

        if (toReleaseBinding) {
            NetworkBindingManager.getInstance().releaseBinding();
        }

        if (!SettingsManager.getInstance().isViewOnlyMode() &&
                !SetAppLibManager.getInstance().hasLoadedMapping() &&
                SetAppLibManager.hasInternalMappingFile())
        {
            SetAppLibManager.getInstance().reloadMappingAsync(new ReloadMappingCallback(callback));
        } else {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Builds the drawer on demand. If a layout is already set, it re-enables the drawer and reruns
     * setContentView, which rebuilds the whole view around a new DrawerView. If not, it creates a
     * DrawerView on the current drawerLayout without adding it to any container.
     */
    public final DrawerView getDrawerView() {

        if (drawerView == null) {
            drawerEnabled = true;

            if (contentLayoutId > 0) {
                setContentView(contentLayoutId);
            } else {
                drawerView = new DrawerView(this, drawerLayout);
            }
        }

        return drawerView;
    }

    /**
     * Returns true when the state is invalid, after showing a toast and opening the scan screen,
     * so callers should stop on true. An invalid QR is checked first, and the mapping check is
     * skipped in view-only mode. For example, a valid QR whose serial is not mapped, outside
     * view-only mode, logs Map_Missing_Part_Number with the part number and returns true.
     */
    protected final boolean ensureValidState()
    {
        boolean isValidState = true;

        if (!QRManager.getInstance().isValid()) {
            String message = LocalizationManager.getInstance().getString("API_Unknown_Error");
            AppLogger.logMessage(message);
            ToastManager.getInstance().showToast(message, Toast.LENGTH_LONG, false);
            isValidState = false;
        } else if (!SettingsManager.getInstance().isViewOnlyMode() &&
                !SetAppLibManager.getInstance().isCurrentSerialMapped()) {
            String errorMessage = LocalizationManager.getInstance().getString("API_Activator_Unknown_Part_Number");
            AppLogger.logError("Error:" + errorMessage);
            ToastManager.getInstance().showToast(errorMessage, Toast.LENGTH_LONG);
            Bundle bundle = new Bundle();
            bundle.putString("label", QRManager.getInstance().getPartNumber());
            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Map_Missing_Part_Number", bundle);
            isValidState = false;
        }

        if (!isValidState) {
            AppLogger.logError("State not valid, starting scan screen..");
            openScanSerialDefault();
        }

        return !isValidState;
    }

    /**
     * mFinished makes this fire at most once per screen, and not at all after another transition
     * has already set it. The failure screen gets LOST_WIFI_FAILURE and CLEAR_TOP.
     */
    @Override
    public void onNetworkError() {
        if (!(isFinishing() || mFinished)) {
            mFinished = true;
            AppLogger.logMessage("OnNetworkError: Wifi signal lost");
            Intent intent = new Intent(this, FailureActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ON_FAILURE", "LOST_WIFI_FAILURE");
            startActivityFromIntent(intent);
        }
    }

    @Override
    public final void openSelreRoTester() {
        com.google.firebase.firestore.d.f().logEvent("Keba_Test_Drawer_Clicked", new Bundle());
        Intent intent = new Intent(this, EvTesterStartActivity.class);
        startActivity(intent);
    }
    /**
     * Runs on every onStart, so the old banner is removed before a new one is added; otherwise a
     * screen coming back to the front would stack duplicates. If commissioning is inactive, the
     * call only removes.
     */
    protected final void addCentralCommissioningBanner(){
        LinearLayout contentContainer = (LinearLayout) findViewById(R.id.content_container);
        if (contentContainer != null) {
            LinearLayout existingBanner = (LinearLayout) contentContainer.findViewById(R.id.central_commissioning_banner_layout);
            if (existingBanner != null) {
                contentContainer.removeView(existingBanner);
            }
            if (CentralCommissioningHelper.getInstance().isActive()) {
                View layout = getLayoutInflater().inflate(R.layout.central_commissioning_banner, null);
                if (null != layout.getParent()) {
                    ((ViewGroup) layout.getParent()).removeView(layout);
                }
                TextView title = layout.findViewById(R.id.banner_title);
                if (title != null) {
                    com.google.firebase.firestore.d.t("API_Activator_CentralCommissioning_Banner_Title__MAX_70", title);
                }
                TextView descriptionTextView = layout.findViewById(R.id.banner_description);
                if (descriptionTextView != null) {
                    com.google.firebase.firestore.d.t("API_Activator_CentralCommissioning_Banner_Additional_Information__MAX_45", descriptionTextView);
                }
                layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                contentContainer.addView(layout);
            }
        }
    }
    /**
     * Paints both system bars the same background colour. Any exception from starting
     * OnClearFromRecentService is ignored. addRssChargerBanner posts its work, so the banner is
     * built after this call rather than inside it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, com.evnelio.common.R.color.go_blue_background));
        window.setNavigationBarColor(ContextCompat.getColor(this, com.evnelio.common.R.color.go_blue_background));

        try {
            Intent serviceIntent = new Intent(CommonInitializer.getInstance().getApplicationContext(), OnClearFromRecentService.class);
            startService(serviceIntent);
        } catch (Exception e) {
        }
        addRssChargerBanner(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        addCentralCommissioningBanner();
    }
    /**
     * The account id comes from the private sp_user_details preferences and defaults to 0 if
     * absent, so the link may be requested with the string "0". If the controller returns a null
     * link, nothing is logged or opened.
     */
    @Override
    public final void openInstallationToolkit() {
        SettingsManager sManager = SettingsManager.getInstance();
        CurrentLocationManager currentLocationManager = CurrentLocationManager.getInstance();
        long acc = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("sp_user_details", 0).getLong("USER_DETAILS_ACCOUNT_ID", 0L);
        String url = InstallationToolkitController.INSTANCE.getLink(currentLocationManager.getCountryCode(), sManager.getEmail(this), String.valueOf(acc));
        if (url != null) {
            com.google.firebase.firestore.d.f().logEvent("Installation_Toolkit_Pressed", new Bundle());
            com.evnelio.common.utils.Utils.openUrlInBrowser(url, CommonInitializer.getInstance().getApplicationContext());
        }
    }

    /**
     * Sets the popup test flag and refreshes the drawer's test items; openTestMode sets the flag
     * back to false the same way.
     */
    @Override
    public final void openActivationTest() {
        CustomPopupManager.getInstance().setTestFlag(true);
        drawerView.updateTestItems();
        ToastManager.getInstance().showToast("start popup Test Please restart the app", 3);
    }

    /**
     * Posts the work to mHandler. Each run first removes any existing session banner. It adds a
     * new one only when a session id is in progress, SettingsManager's email belongs to a
     * supported user, and shouldShowSessionBanner(url) agrees; otherwise the run only removes the
     * banner.
     */
    public final void addRssChargerBanner(@Nullable String url) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout contentContainer = (LinearLayout) findViewById(R.id.content_container);
                if (contentContainer != null) {
                    LinearLayout existingBanner = (LinearLayout) contentContainer.findViewById(R.id.rss_banner_layout);
                    if (existingBanner != null) {
                        contentContainer.removeView(existingBanner);
                    }
                    View layout = getLayoutInflater().inflate(R.layout.rss_session_banner, null);
                    if (null != layout.getParent()) {
                        ((ViewGroup) layout.getParent()).removeView(layout);
                    }
                    VirtualChargerController vcController = VirtualChargerController.INSTANCE;
                    String sessionInProgressId = vcController.getSessionInProgress();
                    if (sessionInProgressId != null && vcController.isSupportedUser(
                            SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext())
                    ) && shouldShowSessionBanner(url)) {
                        TextView descriptionTextView = layout.findViewById(R.id.banner_title);
                        if (descriptionTextView != null) {
                            // The session id is passed as the only parameter of the translated
                            // banner text.
                            ArrayList<String> params = new ArrayList<>();
                            params.add(sessionInProgressId);
                            TranslationManagerKmm tm = TranslationManagerKmm.INSTANCE;
                            SetAppKmmTranslationsKeys keys = new SetAppKmmTranslationsKeys();
                            descriptionTextView.setText(tm.getString(keys.getAPI_Activator_Rss_Charger_Session_In_Progress_Banner_Text(), params));
                        }
                        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        contentContainer.addView(layout);
                    }
                }
            }
        });
    }

    @Override
    public final void openTestMode() {
        CustomPopupManager.getInstance().setTestFlag(false);
        drawerView.updateTestItems();
        ToastManager.getInstance().showToast("Stop popup Test Please restart the app", 3);
    }

    /**
     * Does nothing while SupportHelper is flagged. Without animation, it detaches and re-adds the
     * bar to match the current mode. With animation, entering view-only attaches the bar and grows
     * it from 0 to full height over 200 ms. Leaving view-only shrinks the bar from full height to
     * 0, and ViewOnlyBarAnimationListener removes it at the end if view-only is still off. For
     * example, with a 40 px dimen, switching view-only on animates the height from 0 to 40.
     */
    protected final void animateViewOnlyBar(View layout, boolean isAnimated) {

        if(SupportHelper.getInstance().isFlagged()) {
            return;
        }

        if (!isAnimated) {
            detachViewOnlyBar();
            addViewOnlyBar(layout);

        } else {
            synchronized (this) {
                int vHeight = (int) (getResources().getDimension(R.dimen.view_only_bar_height));
                boolean isViewOnly = SettingsManager.getInstance().isViewOnlyMode();
                mIsViewOnly = SettingsManager.getInstance().isViewOnlyMode();
                if (isViewOnly) {
                    detachViewOnlyBar();
                    addViewOnlyBar(layout);
                }

                ValueAnimator va = ValueAnimator.ofFloat(isViewOnly ? 0 : vHeight, isViewOnly ? vHeight : 0);
                va.setDuration(200);
                va.addUpdateListener(new ViewOnlyBarHeightListener(this));
                va.addListener(new ViewOnlyBarAnimationListener(this));
                va.setInterpolator(new AccelerateInterpolator());
                va.start();
            }
        }
    }

    /**
     * Rebuilds the whole view on each call and records the layout id for getDrawerView. With
     * central commissioning active, optional drawer items are hidden. Otherwise the support item
     * follows isSetupAllowed, and send-logs needs logging on and the activator inactive.
     */
    @Override
    public final void setContentView(int layoutResID) {
        contentLayoutId = layoutResID;
        View rootView = getLayoutInflater().inflate(layoutResID, null);
        View layoutToDisplay = rootView;

        if (drawerEnabled) {
            drawerLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_drawer_view, null);
            // DrawerLayout treats its first child as the main content, so the content goes in at
            // index 0, ahead of the drawer container.
            drawerLayout.addView(rootView, 0);
            drawerContainer = drawerLayout.findViewById(R.id.drawer_container);
            drawerView = new DrawerView(this, drawerLayout);
            drawerContainer.addView(drawerView);

            if (CentralCommissioningHelper.getInstance().isActive()) {
                drawerView.hideOptionalItems();
            } else {
                boolean showSupport = isSetupAllowed();
                boolean showSendLogs = AppLogger.IsLogging() && !ActivatorManager.getInstance().isActive();
                drawerView.setSendLogsVisible(showSendLogs);
                drawerView.setSupportVisible(showSupport);
            }
            layoutToDisplay = drawerLayout;
        }
        initToolbar(layoutToDisplay);
        // The view-only bar is added before the collecting-logs bar, so when both apply it comes
        // first in content_container.
        animateViewOnlyBar(layoutToDisplay, false);
        // The collecting-logs bar appears only while the activator is active, and it uses the same
        // height as the view-only bar.
        if (ActivatorManager.getInstance().isActive() && layoutToDisplay != null) {
            LinearLayout contentContainer = layoutToDisplay.findViewById(R.id.content_container);
            if (contentContainer != null) {
                View layout = getLayoutInflater().inflate(R.layout.activator_collecting_logs_bar, null);
                if (null != layout.getParent()) {
                    ((ViewGroup) layout.getParent()).removeView(layout);
                }
                TextView textView = layout.findViewById(R.id.collecting_logs_text);
                if (textView != null) {
                    com.google.firebase.firestore.d.t("API_Activator_Collecting_Logs_Bar__MAX_40", textView);
                }
                layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDimension(R.dimen.view_only_bar_height))));
                contentContainer.addView(layout);
            }
        }
        super.setContentView(layoutToDisplay);
    }

    /**
     * Runs once per screen: mFinished is set before posting, so repeat calls and onNetworkError
     * are ignored afterwards. The posted task checks isFinishing again because the screen may have
     * closed in the meantime. It then opens the saved URL if the address is overridden and the
     * saved data has a full URL, and the Wi-Fi connected screen otherwise.
     */
    protected synchronized void openWebViewIfAvailable()
    {

        if (isFinishing() || mFinished) {
            return;
        }

        mFinished = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (WebViewManager.isAddressOverridden() && WebViewManager.getSavedUrlData().hasFullUrl()) {
                    openPortiaUrl(WebViewManager.getSavedUrlData());
                } else {
                    openWifiConnected();
                }
            }
        });
    }

    /**
     * Does nothing while the drawer is disabled, which also keeps drawerLayout from being read
     * before it exists.
     */
    @Override
    public final void toggleDrawer() {
        if (drawerEnabled) {
            if (drawerLayout.isDrawerOpen(drawerContainer)) {
                drawerLayout.closeDrawer(drawerContainer, true);
            } else {
                drawerLayout.openDrawer(drawerContainer);
            }
        }
    }

    protected final void openPortiaUrl(DeviceIdentitySetApp.UrlData url)
    {
        PortiaManager.getInstance().updateBaseUrl(url.getUrl());
        openWebViewActivity(url.getFullUrl());
    }

    /**
     * getDrawerView may build the drawer, and even rerun setContentView, if none exists yet.
     */
    @Override
    protected void updateLabels() {
        super.updateLabels();
        getDrawerView().applyLocalizedLabels();
    }

    protected final void openWebViewActivity(String url) {
        AppLogger.logMessage("openWebViewActivity with URL: " + url);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WEB_VIEW_URL", url);
        startActivityFromIntent(intent);
    }

    /**
     * Only affects a later setContentView; a drawer that is already built stays. getDrawerView
     * turns the flag back on when no drawer exists.
     */
    final public void disableDrawer() {
        drawerEnabled = false;
    }

    /**
     * Does nothing without a current identity. The firmware map covers the controllers, batteries
     * and external devices.
     */
    static void syncDeviceIdentity(){
        DeviceIdentity identity = DeviceIdentitySetApp.currentIdentity;
        if (identity != null) {
            List<Battery> batteries = identity.batteries;
            List<Device> externalDevices = identity.externalDevices;
            // The map goes into currentFirmwares, which reloadMapping replaces with a fresh
            // instance, so these values last until the next reload.
            HashMap<FirmwareVersionInfo, String> fwMap = UpdateFirmwareUtils.getFirmwareVersionMap(identity.controllers, batteries, externalDevices);
            FireBaseRealTimeDataBaseHelper.getInstance().currentFirmwares.updateLastFirmwares(fwMap);
        }
    }

}
