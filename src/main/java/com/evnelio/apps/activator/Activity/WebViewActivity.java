/*
 * Hosts a device's commissioning web page and links it to the app's native screens. onCreate reads
 * the launch extras and decides between normal and remote access mode, the feature flags and the
 * start URL. It then builds a WebViewManager with an anonymous callback object and attaches the
 * manager's WebView under the main layout. From then on the page drives navigation through those
 * callbacks. The inherited mFinished flag is shared by the one-time exits (device init, error,
 * invalid URL, remote close, time end), so only the first of them acts. In remote mode a countdown
 * refreshes every second until access expires, and static fields time the commissioning open for
 * analytics.
 */
package com.evnelio.apps.activator.Activity;

import Logger.CommonKmmLogger;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.evnelio.apps.activator.ActivatorManager;
import com.evnelio.apps.activator.Activity.CentralCommissioning.CentralCommissioningIntroActivity;
import com.evnelio.apps.activator.Activity.CentralUpgrade.CentralUpgradeActivity;
import com.evnelio.apps.activator.Activity.CentralUpgrade.CentralUpgradeHelper;
import com.evnelio.apps.activator.Activity.Rss1Charger.VirtualChargerStatusActivity;
import com.evnelio.apps.activator.CentralCommissioningHelper;
import com.evnelio.apps.activator.InverterActivator;
import com.evnelio.apps.activator.PortiaFeaturesHandler;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.RateUsHelper;
import com.evnelio.apps.activator.SetAppBIManager;
import com.evnelio.apps.activator.Views.ProcessUpdateTopView;
import com.evnelio.apps.activator.WebViewExportUtils;
import com.evnelio.apps.activator.utils.RemoteSetAppInterface;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.kmmsharedmodule.CommissioningReportConditions.CommissioningReportConditions;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerController;
import com.evnelio.kmmsharedmodule.WebViewJsonDataOnDisk;
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableCodeManager;
import com.evnelio.kmmsharedmodule.countryTableCode.DeviceMetaData;
import com.evnelio.kmmsharedmodule.countryTableCode.DeviceStatus;
import com.evnelio.setapp_lib.Activity.HomeGateway.BaseHomeGatewayActivity;
import com.evnelio.setapp_lib.Activity.HomeGateway.HomeGatewayHowToConnectActivity;
import com.evnelio.setapp_lib.CommissioningReportHandler;
import com.evnelio.setapp_lib.ConnectToWifiManager;
import com.evnelio.setapp_lib.CustomPopup.CompletionHandlerCallBack;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.Modules.ControllerTypeObject;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.IdentityStatusSetApp;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.RemoteSetAppAccessJson;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.WebViewManager;
import com.evnelio.setapp_lib.utils.MenuObject;
import com.evnelio.setapp_lib.utils.Utils;
import com.evnelio.setapp_lib.utils.WifiDisconnectionManager;

import commissioning.CentralCommissioning;
import commissioning.Status;

import altabex.GridCodeData;

import zenvidor.Controller;
import zenvidor.ControllerType;
import zenvidor.Version;

import syraTix.SyraTix;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import jalvelin.CentralUpgrade;
import jalvelin.MobileGridCodes;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class WebViewActivity extends SetAppBaseActivity {

    /**
     * Taken from webViewManager in onCreate and moved into main_web_view_layout. It is also the
     * view that both export paths hand to WebViewExportUtils.
     */
    private WebView webView;
    private ProcessUpdateTopView processUpdateTopView;
    /**
     * Cleared in onCreate and set in onStop. The onNetworkError callback logs its foreground Wi-Fi
     * loss event only while this is still false.
     */
    private boolean stopped = false;
    private WebViewManager webViewManager;
    private LinearLayout exportLayout;
    private TextView moreActionsButton;
    private LinearLayout communicationIssuesBanner;

    /**
     * Fixed once in onCreate. It decides whether the more-actions button opens the bottom sheet or
     * exits commissioning directly. It also decides whether showWebView hides the export row and
     * whether the charger banner is added.
     */
    private boolean virtualChargerSupported = false;

    private LinearLayout remoteSetAppBanner;
    /**
     * Parsed from the REMOTE_SETAPP_DATA_INTENT extra and stays null when that extra is missing or
     * empty. In remote mode it supplies the start URL and the expiration timestamp that drives the
     * countdown.
     */
    private RemoteSetAppAccessJson remoteSetAppAccessJson;
    private TextView remoteSetAppDisconnectButton;
    private TextView remainingTimeText;
    private boolean remoteSetAppMode = false;
    /**
     * Guards showRemoteSetAppTimeEndDialog so the closing dialog is built at most once per
     * instance. Without it, the timer and both connection callbacks could each open their own
     * copy.
     */
    private boolean timeEndDialogShown = false;

    /**
     * Static and shared by every instance. It runs when the user closes a remote session from
     * either the disconnect dialog or the time end dialog. When it is null, closing only dismisses
     * the dialog and leaves mFinished set.
     */
    public static Runnable onCloseCallback;

    /**
     * Wall-clock start of this activity. exitCommissioning uses it to log how long the user stayed
     * here, in whole minutes.
     */
    private Long activityStartMillis = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logMessage("WebViewActivity Started..");
        disableDrawer();
        setContentView(R.layout.activity_web_view);
        stopped = false;

        LocalizationManager.getInstance().getTranslationsMap();

        activityStartMillis = System.currentTimeMillis();

        WelcomeActivity.initKmmInterfaces();

        // Replaces the shared remote interface's handlers with ones bound to this instance, so a
        // later instance takes over from an earlier one. Both connection events lead to the time
        // end dialog, and timeEndDialogShown keeps that dialog to a single showing.
        RemoteSetAppInterface.instance.functions = new RemoteSetAppInterface.RemoteSetAppInterfaceFunctions() {
            @Override
            public void onConnected() {
                showRemoteSetAppTimeEndDialog();
                AppLogger.logMessage("showRemoteSetAppTimeEndDialog onConnectionClosed");
            }

            @Override
            public void onDisconnected() {
                AppLogger.logMessage("showRemoteSetAppTimeEndDialog onConnectionDisconnected");
                showRemoteSetAppTimeEndDialog();
            }
        };

        // Static callback that each new instance replaces. Every report string received is stored
        // in the BI record and pushed with updateData2.
        CommissioningReportHandler.reportCallback = new CommissioningReportHandler.biCallBack() {
            @Override
            public void onReportReceived(String jsonStr) {
                SetAppBIManager.getInstance().getJson().setReportStr(jsonStr);
                SetAppBIManager.getInstance().updateData2();
            }
        };

        // Virtual charger support needs a supported user email and also a supported serial from
        // the QR data. The serial is checked only after the email passes; otherwise support stays
        // false.
        boolean isValidForVirtualCharger = false;
        VirtualChargerController vcController = VirtualChargerController.INSTANCE;
        String email = SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext());
        boolean isSupportedUser = vcController.isSupportedUser(email);
        if (isSupportedUser) {
            isValidForVirtualCharger = vcController.isSupportedSerial(QRManager.getInstance().getSerialNumber());

        }
        virtualChargerSupported = isValidForVirtualCharger;
        if (virtualChargerSupported) {
            // Logged once per creation, and only when the charger flow is available for this
            // device.
            CommonKmmLogger.Companion.logEvent("Rss_Charger_WebView_Screen",null);

        }

        // Posted rather than run inline, so the banner is added after onCreate returns. That is
        // after the pre-commissioning banner setup further down, which works on the same main
        // layout.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showVirtualChargerBanner(findViewById(R.id.main));
            }
        });


        // Clears WebViewManager's static state before a new manager is built further down.
        WebViewManager.resetState();

        Intent intent = getIntent();
        // Stays empty when there is no intent; otherwise it is chosen by mode below.
        String EXTRA_WEB_VIEW_URL = "";
        if(intent!=null){

            String remoteSetAppDataIntent = intent.getStringExtra("REMOTE_SETAPP_DATA_INTENT");
            com.google.firebase.firestore.d.w("RemoteSetpp : ", remoteSetAppDataIntent);
            // The access data is parsed whenever the extra is non-empty, even outside remote mode,
            // and the manager receives it either way.
            if(remoteSetAppDataIntent != null && !remoteSetAppDataIntent.isEmpty()){
                remoteSetAppAccessJson = (new Gson()).fromJson(remoteSetAppDataIntent, RemoteSetAppAccessJson.class);
                AppLogger.logMessage("RemoteSetpp : " + remoteSetAppAccessJson);
            }

            // Remote mode takes the start URL from the access data's app domain name, or an empty
            // string when that data is missing. Normal mode uses the WEB_VIEW_URL extra, which is
            // null when absent.
            remoteSetAppMode = intent.getBooleanExtra("REMOTE_SETAPP_MODE_FLAG",false);

            if(!remoteSetAppMode){
                EXTRA_WEB_VIEW_URL = intent.getStringExtra("WEB_VIEW_URL");
                com.google.firebase.firestore.d.w("WebViewActivity: URL Received: ", EXTRA_WEB_VIEW_URL);
            }else{
                if(remoteSetAppAccessJson == null){
                    EXTRA_WEB_VIEW_URL = "";
                }else{
                    EXTRA_WEB_VIEW_URL = remoteSetAppAccessJson.getAppDomainName();
                }
            }
        }



        AppLogger.logMessage("initRemoteSetAppBanner");

        // Banner wiring is skipped when the inherited mFinished flag is already set at this point.
        if(!mFinished){
            remoteSetAppBanner = findViewById(R.id.remoteSetAppBanner);

            if(remoteSetAppBanner != null){

                AppLogger.logMessage("mRemoteSetAppBanner != null");
                // The banner is visible only in remote mode, but its buttons are wired either way.
                remoteSetAppBanner.setVisibility(remoteSetAppMode?View.VISIBLE:View.GONE);

                remoteSetAppDisconnectButton = remoteSetAppBanner.findViewById(R.id.remoteSetAppDisconnectButton);
                remainingTimeText = remoteSetAppBanner.findViewById(R.id.remoteSetAppTimer);

                remoteSetAppDisconnectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLogger.logMessage("remoteSetAppButton onClick");
                        // Disabled while the dialog is open so repeated taps cannot stack dialogs.
                        // onRemoteDisconnectCancel enables it again, while closing the session
                        // leaves it disabled.
                        remoteSetAppDisconnectButton.setEnabled(false);
                        ActivatorManager.getInstance().setLastLogTokenAndStore("Remote Access Disconnect Dialog  Show");

                        AppLogger.logMessage("showRemoteSetAppDisconnectDialog");
                        SEDialog.Builder builder = new SEDialog.Builder(WebViewActivity.this).header(R.drawable.ic_exclamation_red);
                        builder.title(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getInsKeyRemoteSetAppTerminateOnDemandPopupTitle(),null));
                        builder.body(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getInsKeyRemoteSetAppTerminateOnDemandPopupBody(),null));
                        builder.primaryText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getInsKeyRemoteSetAppTerminateOnDemandPopupTerminateButton(),null));

                        // The primary action ends the session through onRemoteDisconnectClose. The
                        // secondary action only dismisses the dialog and enables the button again.
                        com.google.firebase.firestore.d.C("API_Cancel", builder)
                                .onPrimary(dialog -> onRemoteDisconnectClose(WebViewActivity.this, dialog))
                                .onSecondary(dialog -> onRemoteDisconnectCancel(WebViewActivity.this, dialog))
                                .show();
                    }
                });
            }
        }

        // Starts the remote countdown, which returns at once outside remote mode.
        updateRemoteSetAppTimer();

        // The account id falls back to 0 when none is stored in sp_user_details.
        long accountId = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("sp_user_details", Context.MODE_PRIVATE).getLong("USER_DETAILS_ACCOUNT_ID",0);
        boolean isValidForCountryTable = false;
        if(DeviceIdentitySetApp.currentIdentity != null) {
            if (DeviceIdentitySetApp.currentIdentity.controllers != null &&
                    DeviceIdentitySetApp.currentIdentity.productType != null) {
                String portiaVersion = "";

                // The last enabled PORTIA controller whose minor and build are both set gives the
                // version, joined as major.minor.build. For example, major 4, minor 12 and build
                // 30 give "4.12.30".
                for (Controller controller : DeviceIdentitySetApp.currentIdentity.controllers) {
                    if (controller.enabled != null && controller.enabled && controller.type == ControllerType.PORTIA) {
                        Version version = controller.version;
                        if (version != null && version.minor != null && version.build != null) {
                            portiaVersion = version.major + "." + version.minor + "." + version.build;
                        }
                    }
                }
                // With no such controller the version stays empty and the grid code support check
                // is skipped, which leaves country options off.
                if(!portiaVersion.isEmpty()) {
                    isValidForCountryTable = new CountryTableCodeManager().isPortiaSupportGridCode(DeviceIdentitySetApp.currentIdentity.productType.getValue(), portiaVersion);
                }

            } else {
                AppLogger.logError("getCountryMsg data is null");
            }
        }else {
            AppLogger.logError("getCountryMsg data is null");
        }


        // The part number comes from the current identity, or is null when there is no identity.
        boolean isEnabledForCentralCommissioningReport = (new CommissioningReportConditions()).isEnabled(SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext()),getPartNumber(DeviceIdentitySetApp.currentIdentity));


        // Country options need both the PORTIA version check above and the feature flag for this
        // QR part number, account id and email.
        boolean isEnabledForCountryOptions = isValidForCountryTable && CountryTableCodeManager.Companion.isFeatureEnabledFor(QRManager.getInstance().getPartNumber(),accountId, SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext()));

        // Passed to the manager as its URL code: "setapp" normally and "go_remote" in remote mode.
        // Remote mode also hides the logo.
        String SetAppUrlCode = "setapp";
        if(remoteSetAppMode){
            findViewById(R.id.setAppLogo).setVisibility(View.GONE);
            SetAppUrlCode = "go_remote";
        }else{
            findViewById(R.id.setAppLogo).setVisibility(View.VISIBLE);
        }


        // The manager owns the WebView and calls the interface below as the page asks for native
        // actions. The last string argument is the package name with ".provider" appended.
        webViewManager = new WebViewManager(this,
                ActivatorManager.getInstance().getSsoToken(),
                EXTRA_WEB_VIEW_URL,
                remoteSetAppMode,
                remoteSetAppAccessJson,
                SetAppUrlCode,
                isEnabledForCountryOptions,
                isEnabledForCentralCommissioningReport,
                CommonInitializer.getInstance().getApplicationContext().getPackageName() + ".provider"
                , new WebViewManager.WebViewManagerInterface() {
            @Override
            public void startCentralCommissioning(CentralCommissioning commissioning, String GridJsCode) {
                CentralCommissioningHelper.getInstance().startCommissioning(commissioning,QRManager.getInstance().getQRData(),GridJsCode);

                SetAppBIManager.getInstance().getJson().setCentral_commissioning_flow(true);
                SetAppBIManager.getInstance().updateData2();

                ArrayList<String> followers = new ArrayList<>();
                for (CentralCommissioning.Slave slave : commissioning.slaves){
                    followers.add(slave.sn.value);
                }
                SetAppBIManager.getInstance().getJson().setCentral_commissioning_followers(followers);
                SetAppBIManager.getInstance().updateData2();

                Bundle params = new Bundle();
                params.putInt("slaves", CentralCommissioningHelper.getInstance().getSlaveCount());
                params.putInt("scan_only", CentralCommissioningHelper.getInstance().getSucceededSlaveCount());
                params.putString("master_sn", CentralCommissioningHelper.getInstance().getMasterQrData().getSerialNumber());

                mFirebaseAnalytics.logEvent("Start_Central_Commissioning", params);
                startActivityFromIntent(new Intent(WebViewActivity.this, CentralCommissioningIntroActivity.class));
            }

            @Override
            public void onScanComplete() {
                // Posted to the main thread. The static home gateway menu and callbacks are
                // installed before the how-to-connect screen starts, so the gateway screens call
                // back into this activity.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BaseHomeGatewayActivity.InitMenuCallbacks(new SetAppHomeGatewayMenu());
                        BaseHomeGatewayActivity.InitCallbacks(new BaseHomeGatewayActivity.HomeGatewayCallbacks() {
                            @Override
                            public void backToDashboard() {
                            }

                            @Override
                            public void openConnectingToWifi() {
                                // mVisible is set before each navigation that the gateway screens
                                // trigger through this activity.
                                mVisible = true;
                                openSearchingWifi();
                            }

                            @Override
                            public void openScanScreen() {
                                mVisible = true;
                                openScanSerial(true, true, true);
                            }

                            @Override
                            public void openWebview(DeviceIdentitySetApp.UrlData data) {
                                mVisible = true;
                                openPortiaUrl(data);
                            }

                            @Override
                            public boolean shouldSyraTix(String barcode) {
                                // A server fetch is wanted only when the user is not in view-only
                                // mode or has session data, and SyraTix also reports that the
                                // barcode needs it.
                                return (!SettingsManager.getInstance().isViewOnlyMode()
                                        || CookieStoreManager.getInstance().isSessionDataAvailable())
                                        && new SyraTix().needToFetchGwQRData(barcode);
                            }

                            @Override
                            public void startSyraTix(String barcode, int productType,
                                    ActivityResultLauncher<Intent> launcher, Activity activity) {
                                // The barcode and product type travel as extras, and the result
                                // returns through the caller's launcher rather than this activity.
                                Intent fetchIntent = new Intent(activity, FetchQrDataFromServerActivity.class);
                                fetchIntent.putExtra("BARCODE", barcode);
                                fetchIntent.putExtra("GATEWAY_PRODUCT_TYPE", productType);
                                launcher.launch(fetchIntent);
                            }
                        });
                        startActivity(new Intent(WebViewActivity.this, HomeGatewayHowToConnectActivity.class));
                    }
                });
            }

            @Override
            public void backToDashboard() {
            }

            // Hands over to ProcessingActivity. Being synchronized with the mFinished check means
            // only the first of onDeviceInit, showError or handleInvalidUrl navigates away.
            @Override
            public synchronized void onDeviceInit() {
                if (!isFinishing() && !mFinished) {
                    mFinished = true;
                    AppLogger.logMessage("deviceInit: Starting processing screen");
                    Intent intent = new Intent(WebViewActivity.this, ProcessingActivity.class);
                    // FORCE_UPDATE_ALL is added only when the manager reports a base path.
                    if (WebViewManager.hasBasePath()) {
                        intent.putExtra("FORCE_UPDATE_ALL", true);
                    }
                    startActivityFromIntent(intent);
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public byte[] getCountryOptions2() {
                String portiaVersion = "";
                for (Controller controller : DeviceIdentitySetApp.currentIdentity.controllers) {
                    if (controller.type == ControllerType.ORION_MNGR) {
                        Version version = controller.version;
                        portiaVersion = version.major + "." + version.minor + "." + version.build;
                    }
                }
                List<DeviceMetaData> deviceMetaData = (new CountryTableCodeManager()).getCountryOptions(DeviceIdentitySetApp.currentIdentity.productType.getValue(), portiaVersion, QRManager.getInstance().getPartNumber());

                // Each kept entry becomes a GridCodeMetadata carrying index, name, version, type,
                // uuid, custom name and translation key, in the order the manager returned them.
                ArrayList<GridCodeData.GridCodeMetadata> gridCodeList = new ArrayList<>();
                if (deviceMetaData != null) {
                    for (DeviceMetaData device : deviceMetaData) {
                        // Entries without a grid type are logged and left out, because
                        // GridType.valueOf would throw on a null name.
                        if(device.getGridType() == null){
                            AppLogger.logError("getCountryOptions: " + device.getGridName() + ",getGridType is null");
                            continue;
                        }

                        GridCodeData.GridCodeMetadata.Builder newGridCodeBuilder = new GridCodeData.GridCodeMetadata.Builder();
                        newGridCodeBuilder.gridCodeIndex = device.getGridIndex();
                        newGridCodeBuilder.gridCodeName = device.getGridName();
                        newGridCodeBuilder.gridCodeVersion = device.getGridCodeVersion();
                        newGridCodeBuilder.gridType = GridCodeData.GridType.valueOf(device.getGridType());
                        newGridCodeBuilder.uuid = device.getUuid();
                        newGridCodeBuilder.customName = device.getName();
                        newGridCodeBuilder.translationKey = device.getTranslationKey();

                        GridCodeData.GridCodeMetadata newGridCode = newGridCodeBuilder.build();

                        gridCodeList.add(newGridCode);
                    }

                    // Any country table environment other than PRODUCTION is sent as TESTING.
                    MobileGridCodes.Environment env = MobileGridCodes.Environment.PRODUCTION;
                    if (CountryTableCodeManager.Companion.getEnv() != DeviceStatus.PRODUCTION) {
                        env = MobileGridCodes.Environment.TESTING;
                    }

                    MobileGridCodes gridCodes = new MobileGridCodes(gridCodeList, env, ByteString.EMPTY);

                    // Returns the bytes encoded by the MobileGridCodes adapter. When the metadata
                    // list is null, it logs and returns null instead.
                    return MobileGridCodes.ADAPTER.encode(gridCodes);
                } else {
                    AppLogger.logError("getCountryOptions deviceMetaData is null");
                }


                return null;
            }

            @Override
            public void showWebView() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An active central commissioning session is dropped when the page shows,
                        // unless the app is in view-only mode. commit writes the removal
                        // synchronously before the banner is updated.
                        boolean commissioningActive = CentralCommissioningHelper.getInstance().isCommissioningActive();
                        if (commissioningActive && !SettingsManager.getInstance().isViewOnlyMode()) {
                            CentralCommissioningHelper.clearState();
                            SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext()
                                    .getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit();
                            editor.remove("CENTRAL_COMMISSIONING_STATE");
                            editor.commit();
                            onCentralCommissioningCleared();
                        }
                        // Banners are rebuilt here with no notification, unlike onCreate, which
                        // passes the last status notification.
                        initPreCommissioningBannersIfNecessary(null, findViewById(R.id.main));
                        if (webView != null) {
                            webView.setVisibility(View.VISIBLE);
                            exportLayout.setVisibility(View.VISIBLE);
                            // Initialize the export counter the first time the page is shown
                            if (!CommonInitializer.getInstance().getApplicationContext()
                                    .getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE)
                                    .contains("WEB_EXPORT_IMAGE_COUNTER")) {
                                SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext()
                                        .getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit();
                                editor.putInt("WEB_EXPORT_IMAGE_COUNTER", 0);
                                editor.apply();
                            }
                        }
                        // Hides the loading progress view now that the page is visible.
                        if (processUpdateTopView != null) {
                            processUpdateTopView.setVisibility(View.GONE);
                        }
                        // With the virtual charger, the export row is hidden because export moves
                        // into the more-actions sheet. Otherwise the button keeps its disconnect
                        // role and export stays visible.
                        if (virtualChargerSupported) {
                            moreActionsButton.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_WebView_More_Actions_Button(), null));
                            exportLayout.setVisibility(View.GONE);
                        } else {
                            com.google.firebase.firestore.d.t("API_Activator_Disconnect_From_Inverter", moreActionsButton);
                            exportLayout.setVisibility(View.VISIBLE);
                        }
                        // Logs the open duration at most once. It does nothing unless
                        // onCommissioningOpen has run since the last log.
                        logCommissioningDuration();
                        RateUsHelper.getInstance().setCommissioningFailedToOpenSuccessfully();
                    }
                });
            }

            @Override
            public synchronized void showError(final String errorMsg) {
                if (!mFinished) {
                    mFinished = true;
                    if(isRemoteSetAppMode()){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                com.google.firebase.firestore.d.x(new StringBuilder("showRemoteSetAppTimeEndDialog onGiveUp"), errorMsg);
                            }
                        });
                    }else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppLogger.logError("WebView Giving up : " + errorMsg);
                                ToastManager.getInstance().showToast(errorMsg, Toast.LENGTH_LONG, false);

                                if ("JWT_MISSING".equals(errorMsg)) {
                                    openWelcomeScreen();
                                } else {
                                    openScanSerialDefault();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void openSupport() {
                if (!isFinishing() && !mFinished) {
                    Bundle params = new Bundle();
                    params.putString("Event_Origin", getCurrentUrl());
                    mFirebaseAnalytics.logEvent("Get_Support_Pressed", params);
                    SupportHelper.getInstance().setBindingPending(true);
                    openTroubleshooting(false, false);
                }
            }

            @Override
            public void startUpgrade(CentralUpgrade mdap) {
                Bundle params = new Bundle();
                params.putInt("slaves", mdap.followers.size());
                params.putString("master_sn", QRManager.getInstance().getSerialNumber());

                mFirebaseAnalytics.logEvent("Central_Upgrade_Start", params);

                ArrayList<String> followers = new ArrayList<>();
                for (CentralUpgrade.Follower follower : mdap.followers){
                    followers.add(follower.serialNumber.value);
                }
                SetAppBIManager.getInstance().getJson().setCentral_upgrade_followers(followers);
                SetAppBIManager.getInstance().updateData2();

                CentralUpgradeHelper.getInstance().activate(mdap, QRManager.getInstance().getSerialNumber());
                if(Utils.isConnectedToInverterNetwork()){
                    startActivityFromIntent(new Intent(WebViewActivity.this, CentralUpgradeActivity.class));
                }
                else{
                    onNetworkError();
                }
            }

            @Override
            public void sendLogs() {
                Context context = WebViewActivity.this;
                context.startActivity(new Intent(context, SendLogsActivity.class));

            }

            @Override
            public String getSavedData() {
                String email = SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext());
                return (new WebViewJsonDataOnDisk()).getJSFunctionStringForWebSendData(email);
            }

            @Override
            public void onInvalidUrl(String url) {
                handleInvalidUrl(url);
            }

            @Override
            public void saveData(String value) {
                // Null values are dropped; any other value is stored under the current user's
                // email.
                if (value == null) {
                    return;
                }

                String email = SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext());
                (new WebViewJsonDataOnDisk()).saveNewData(email, value);
            }

            @Override
            public void goToOnlineSupport() {
                com.google.firebase.firestore.d.p(mFirebaseAnalytics, "Open_Online_Support_From_Web");

                openScanSerial(true, true, true);

                com.evnelio.common.utils.Utils.openSupportLink(CommonInitializer.getInstance().getApplicationContext());
            }

            @Override
            public String getCountryMessage(GridCodeData.GridCodeMetadata item) {

                CountryTableCodeManager countryTableCodeManager = new CountryTableCodeManager();

                if (DeviceIdentitySetApp.currentIdentity != null &&
                        DeviceIdentitySetApp.currentIdentity.productType != null) {
                    DeviceMetaData deviceMetaData = new DeviceMetaData();

                    String name = item.gridCodeName;
                    deviceMetaData.setGridName(name);
                    deviceMetaData.setGridIndex(item.gridCodeIndex);
                    deviceMetaData.setGridType(item.gridType.name());
                    deviceMetaData.setUuid(item.uuid);
                    deviceMetaData.setName(item.customName);
                    deviceMetaData.setGridCodeVersion(item.gridCodeVersion);

                    // region SetApp BI
                    SetAppBIManager.getInstance().getJson().setGridCode(name);
                    SetAppBIManager.getInstance().updateData2();
                    // endregion

                    return countryTableCodeManager.getCountryGridCodeFunJS(DeviceIdentitySetApp.currentIdentity.productType.getValue(), deviceMetaData);

                }
                AppLogger.logError("getCountryMsg data is null");

                return null;
            }

            @Override
            public void onCommissioningFinished() {

            }

            @Override
            public synchronized void onNetworkError() {
                WebViewActivity.this.mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (!stopped) {
                            com.google.firebase.firestore.d.p(com.google.firebase.firestore.d.f(), "Wifi_Lost_WebView_Foreground_Failure");
                        }
                        showCommunicationIssuesBanner(true);
                        AppLogger.logMessage("WebViewActivity: showCommunicationIssuesBanner from onNetworkError()");
                        WebViewActivity.this.onNetworkError();
                    }

                });
            }

            @Override
            public void openExternalLink(String url, boolean scanFirst) {
                if (!isFinishing() && !mFinished) {
                    if (scanFirst && Utils.isConnectedToAnyInverter()) {
                        openScanSerial(true, true, true);
                    }

                    com.evnelio.common.utils.Utils.openUrlInBrowser(url, CommonInitializer.getInstance().getApplicationContext());
                }
            }

            @Override
            public String getCurrentUrl() {
                return WebViewActivity.this.getScreenName();
            }

            @Override
            public void showCommunicationBanner(boolean isShow) {
                showCommunicationIssuesBanner(isShow);

                if (isShow) {
                    RateUsHelper.getInstance().setKeepAliveDisconnections();
                }
            }
        });

        // region Update process ui
        processUpdateTopView = findViewById(R.id.processingView);
        // Progress starts at 0 and the title follows the installation wizard state. Start and
        // resume each log their own event and flag the wizard in BI, while any other state gets
        // the generic processing title.
        processUpdateTopView.setProgressState(0, true);
        Bundle props = new Bundle();
        props.putString("sn", QRManager.getInstance().getSerialNumber());
        if (PortiaFeaturesHandler.getIwsState() == PortiaFeaturesHandler.IwsState.START) {
            processUpdateTopView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Installation_Wizard_Start_Wizard__MAX_100"));
            mFirebaseAnalytics.logEvent("Installation_Wizard_Start_Wizard", props);

            SetAppBIManager.getInstance().getJson().setInstallation_wizard(true);
            SetAppBIManager.getInstance().updateData2();
        } else if (PortiaFeaturesHandler.getIwsState() == PortiaFeaturesHandler.IwsState.RESUME) {
            processUpdateTopView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Installation_Wizard_Continue_Wizard__MAX_100"));
            mFirebaseAnalytics.logEvent("Installation_Wizard_Resume_Wizard", props);

            SetAppBIManager.getInstance().getJson().setInstallation_wizard(true);
            SetAppBIManager.getInstance().updateData2();
        } else {
            processUpdateTopView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Processing"));
        }
        processUpdateTopView.showMessage(LocalizationManager.getInstance().getString("API_Activator_WebView_Loading_Text"));
        // endregion

        exportLayout = findViewById(R.id.exportLayout);
        exportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportLayout.setEnabled(false);
                exportPdf();

                exportLayout.setEnabled(true);
            }
        });

        moreActionsButton = findViewById(R.id.moreActionsButton);
        // With the virtual charger, the label is set later in showWebView to the More Actions text.
        if (!virtualChargerSupported) {
            com.google.firebase.firestore.d.t("API_Activator_Disconnect_From_Inverter", moreActionsButton);
        }

        // The button disables itself on tap. The sheet's dismiss listener or onStart enables it
        // again.
        moreActionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreActionsButton.setEnabled(false);
                if (virtualChargerSupported) {
                    showMoreActionsBottomSheet();
                } else {
                    exitCommissioning();
                }
            }
        });


        // Initial banners use the notification from the last known status when there is one.
        Status lastStatus = StatusSetApp.lastStatus;
        if (lastStatus != null) {
            initPreCommissioningBannersIfNecessary(lastStatus.notification,findViewById(R.id.main));
        } else {
            initPreCommissioningBannersIfNecessary(null,findViewById(R.id.main));
        }

        FrameLayout mainLayoutForWeb = findViewById(R.id.main_web_view_layout);

        // A View can have only one parent, so the manager's WebView is detached from any earlier
        // container before being added at full size.
        webView = webViewManager.getWebView();
        if (webView != null) {
            if(webView.getParent() != null) {
                ((ViewGroup)webView.getParent()).removeView(webView);
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mainLayoutForWeb.addView(webView, layoutParams);

            if(webViewManager != null) {
                // Loading starts only after the view is attached, using the URL chosen from the
                // intent above.
                webViewManager.loadUrl(EXTRA_WEB_VIEW_URL);
            }
        }

        communicationIssuesBanner = findViewById(R.id.communicationsIssuesView);

        // The banner text is set once here; showCommunicationIssuesBanner only toggles visibility.
        TextView communicationIssuesTextView = findViewById(R.id.communicationsIssuesTextView);
        com.google.firebase.firestore.d.t("API_Activator_Communication_Issues_Banner__MAX_40", communicationIssuesTextView);
    }

    /**
     * The central commissioning session ended: the banner that the base activity shows for it is
     * taken down.
     */
    private void onCentralCommissioningCleared() {
        addCentralCommissioningBanner();
    }

    /**
     * A null identity yields a null part number.
     */
    private static String getPartNumber(commissioning.DeviceIdentity identity) {
        return identity != null ? identity.pn : null;
    }

    private void showCommunicationIssuesBanner(boolean shouldShow) {
        // Posted to the main thread. The view changes and the show event happen only on a real
        // change of visibility, so repeated show requests log the analytics event once per
        // appearance.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                if (communicationIssuesBanner != null) {
                    if (shouldShow && communicationIssuesBanner.getVisibility() != View.VISIBLE) {
                        com.google.firebase.firestore.d.p(mFirebaseAnalytics, "Show_Communication_Issues_Banner");
                        communicationIssuesBanner.setVisibility(View.VISIBLE);
                        AppLogger.logMessage("showCommunicationIssuesBanner: show banner");
                    } else if (!shouldShow && communicationIssuesBanner.getVisibility() == View.VISIBLE) {
                        communicationIssuesBanner.setVisibility(View.GONE);
                        AppLogger.logMessage("showCommunicationIssuesBanner: dismiss banner");
                    }
                }
            }
        });
    }

    // Replaces any previously added virtual charger banner with a fresh one
    private void showVirtualChargerBanner(LinearLayout bannersLayout) {
        if (virtualChargerSupported && bannersLayout != null) {
            LinearLayout existingBanner = bannersLayout.findViewById(2131363423);
            if (existingBanner != null) {
                bannersLayout.removeView(existingBanner);
            }
            // A fresh banner is inflated without a root, given full width and wrapped height, and
            // appended at the end of the layout.
            View bannerView = getLayoutInflater().inflate(2131558844, null);
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            TextView bannerText = bannerView.findViewById(2131363199);
            if (bannerText != null) {
                bannerText.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_WebView_Banner_Text(), null));
            }
            bannerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bannersLayout.addView(bannerView);
        }
    }

    /**
     * Opens a bottom sheet with rows for disconnect, PDF export and, when supported, battery
     * charging mode. However the sheet is dismissed, the more-actions button is enabled again.
     */
    private void showMoreActionsBottomSheet() {
        AppLogger.logMessage("WebViewActivity: showMoreActionsBottomSheet");
        Bundle params = new Bundle();
        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Rss_Web_More_Actions_Pressed", params);
        final android.app.Activity activity = this;
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.logged_in_user_actions_list);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (moreActionsButton != null) {
                    moreActionsButton.setEnabled(true);
                }
            }
        });

        LinearLayout disconnectLayout = dialog.findViewById(R.id.disconnect_layout);
        TextView disconnectText = dialog.findViewById(R.id.disconnectTextView);
        String title = LocalizationManager.getInstance().getString("API_Activator_Disconnect_From_Inverter");
        disconnectText.setText(title);
        // Disconnect logs its own event and then runs the same exit as the plain button.
        disconnectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.google.firebase.firestore.d.p(com.google.firebase.firestore.d.f(), "Rss_Web_More_Actions_Dis_From_Inverter");
                exitCommissioning();
            }
        });

        LinearLayout layoutExport = dialog.findViewById(R.id.export_layout);
        TextView tv_exportText = dialog.findViewById(R.id.exportTextView);
        TranslationManagerKmm translationManagerKmm = TranslationManagerKmm.INSTANCE;
        String export_title = translationManagerKmm.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_WebView_More_Actions_Export_Pdf(),null);
        tv_exportText.setText(export_title);
        layoutExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is disabled and the sheet dismissed before the export starts.
                layoutExport.setEnabled(false);
                dialog.dismiss();
                exportPdf();
            }
        });

        LinearLayout layoutRssCharger = dialog.findViewById(R.id.virtual_charger_layout);
        if (layoutRssCharger != null) {
            // The charging mode row appears only with virtual charger support.
            int visibility = virtualChargerSupported ? View.VISIBLE : View.GONE;
            layoutRssCharger.setVisibility(visibility);

            TextView tv_rssCharger = dialog.findViewById(R.id.virtualChargerTextView);
            if (tv_rssCharger != null) {
                String rssChargerShowTitle = translationManagerKmm.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_WebView_More_Actions_Battery_Charging_Mode(),null);
                tv_rssCharger.setText(rssChargerShowTitle);
            }

            layoutRssCharger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the sheet and shows a loading dialog, then asks the device for its
                    // identity status before entering charging mode.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    AppLogger.logMessage("WebViewActivity: user clicked on charging battery mode.. will check if battery is connected");

                    com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), "Rss_WebView_More_Actions_Charging_Mode");

                    showLoadingDialog();



                    // Each failure callback still proceeds to the charger status screen. Only a
                    // received identity with a doubtful battery setup can stop the flow with a
                    // warning.
                    PortiaManager.getInstance().getIdentityStatus(new PortiaManager.DeviceIdentityStatusCallbacks() {
                        @Override
                        public void onInvalidSerialNumber(String portiaSerialNumber) {
                            proceedToVirtualChargerStatus(layoutRssCharger);
                        }

                        @Override
                        public void onGeneralError() {
                            proceedToVirtualChargerStatus(layoutRssCharger);
                        }

                        @Override
                        public void onNotSuccessful(int responseCode) {
                            proceedToVirtualChargerStatus(layoutRssCharger);
                        }

                        /**
                         * Called when the device identity status was received
                         */
                        @Override
                        public void onIdentityStatus(IdentityStatusSetApp data) {
                            dismissLoadingDialog();
                            DeviceIdentitySetApp.IdentityObject identityObject = data.identity.getIdentityObject();
                            // The defaults assume one battery, so a missing identity object or an
                            // empty firmware list goes on without a warning.
                            boolean isBatteryConnected = true;
                            boolean hasMultipleBatteries = false;
                            if (identityObject != null) {
                                List<FirmwareVersionInfo> firmwareVersions = identityObject.firmwareInfos;
                                if (firmwareVersions.size() > 0) {
                                    ArrayList<String> batteryNodes = new ArrayList<>();

                                    for (FirmwareVersionInfo info : firmwareVersions) {
                                        // Battery types are collected by name, and a repeated name
                                        // means more than one battery. For example, two entries of
                                        // the same battery type give 2 names but 1 unique name, so
                                        // multiple batteries is flagged. No battery entry at all
                                        // means no battery is connected.
                                        if (ControllerTypeObject.IsEvneLioBattery(info.getType())) {
                                            batteryNodes.add(info.getType().name());
                                        }
                                    }

                                    if (!batteryNodes.isEmpty()) {
                                        Set<String> uniqueNodes = new LinkedHashSet<>(batteryNodes);
                                        // If duplicates exist, then we have multiple batteries connected
                                        if (batteryNodes.size() > uniqueNodes.size()) {
                                            hasMultipleBatteries = true;
                                        }
                                    } else {
                                        isBatteryConnected = false;
                                    }
                                }
                            }

                            // Exactly one detected battery goes straight on, as does the
                            // no-information case.
                            if (isBatteryConnected && !hasMultipleBatteries) {
                                AppLogger.logMessage("WebViewActivity: RSS charging -> battery is connected.");
                                proceedToVirtualChargerStatus(layoutRssCharger);
                                return;
                            }


                            CommonKmmLogger.Companion.logEvent("Rss_Web_Invalid_Con_Battery_Dialog",null);
                            AppLogger.logMessage("WebViewActivity: showWrongBatterySetupInRssChargingModeDialog: Battery Connected: " + isBatteryConnected + ", Multiple Batteries: " + hasMultipleBatteries);
                            SEDialog.Builder d = new SEDialog.Builder(WebViewActivity.this);
                            TranslationManagerKmm translationManagerKmm = TranslationManagerKmm.INSTANCE;
                            d.title(translationManagerKmm.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Invalid_Connected_Battery_Dialog_Title(),null));
                            d.body(translationManagerKmm.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Invalid_Connected_Battery_Dialog_Body(),null));
                            // The primary action only dismisses the warning. The secondary action
                            // continues to the status screen through continueAfterBatteryWarning
                            // despite the warning.
                            com.google.firebase.firestore.d.C("API_Activator_Continue",
                                    com.google.firebase.firestore.d.z("API_Cancel", d)
                                            .onPrimary(seDialog -> seDialog.dismiss()))
                                    .onSecondary(seDialog -> continueAfterBatteryWarning(WebViewActivity.this, layoutRssCharger))
                                    .show();
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            proceedToVirtualChargerStatus(layoutRssCharger);
                        }
                    });

                }
            });



        }

        dialog.show();

    }

    /**
     * Dismisses the loading dialog and disables the row so it cannot launch the screen again. It
     * then starts WifiDisconnectionManager and opens the charger status screen 100 ms later.
     */
    private void proceedToVirtualChargerStatus(LinearLayout layoutRssCharger) {
        dismissLoadingDialog();
        layoutRssCharger.setEnabled(false);
        // The serial is read now, before the delay, and carried in the CHARGER_SERIAL extra.
        String serial = QRManager.getInstance().getSerialNumber();
        WifiDisconnectionManager.getInstance().start(true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WebViewActivity.this, VirtualChargerStatusActivity.class);
                intent.putExtra("CHARGER_SERIAL", serial);
                startActivityFromIntent(intent);
            }
        }, 100);
    }


    /**
     * Logs the same event name as when the warning was shown, then proceeds as if the battery
     * check had passed.
     */
    static void continueAfterBatteryWarning(WebViewActivity activity, LinearLayout layoutRssCharger) {
        CommonKmmLogger.Companion.logEvent("Rss_Web_Invalid_Con_Battery_Dialog",null);
        AppLogger.logMessage("WebViewActivity: showWrongBatterySetupInRssChargingModeDialog: user clicked on continue");
        activity.proceedToVirtualChargerStatus(layoutRssCharger);
    }

    /**
     * Logs the action and the time spent here, then lets CustomPopupManager show a popup for the
     * exit button screen id if one is needed. Dismissing the popup or choosing to scan both lead
     * back to the serial scan screen.
     */
    private void exitCommissioning() {
        AppLogger.logMessage("Exit Commissioning Button pressed.");

        Bundle params = new Bundle();
        params.putString("label", getScreenName());
        mFirebaseAnalytics.logEvent("Action_Activate_Another_Device", params);

        final Activity activity = this;
        if (activityStartMillis != null) {
            // Whole minutes by integer division: 150,000 ms gives 2.
            long timeInMin = (System.currentTimeMillis() - activityStartMillis) / 1000 / 60;
            Bundle props = new Bundle();
            props.putLong("time", timeInMin);
            mFirebaseAnalytics.logEvent("Commissioning_Duration", props);
        }

        // Completion goes through the main thread handler before the scan screen opens.
        CompletionHandlerCallBack completionHandler = new CompletionHandlerCallBack() {
            @Override
            public void completionHandler() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        openScanSerial(true, true, true);
                    }
                });
            }
        };
        // The popup conditions carry no extra data, only the web screen exit button id.
        SetAppPopupConditions popupConditions = new SetAppPopupConditions(null, CustomPopupScreenId.Exit_Commissioning_Button_Web_Screen);
        CustomPopupManager.getInstance().showCustomPopUpIfNeeded(popupConditions, activity,new CustomPopupManager.CustomPopupManagerInterface() {
            @Override
            public void startScanScreen() {
                openScanSerialDefault();
            }

            @Override
            public void onDismiss() {
                if (completionHandler != null) {
                    completionHandler.completionHandler();
                }
            }
        });
    }

    private void exportPdf() {
        AppLogger.logMessage("WebViewActivity: user clicked on export pdf");
        // Hands the WebView, this activity and the QR serial to WebViewExportUtils.
        WebViewExportUtils.exportWebViewImage(webView, this, QRManager.getInstance().getSerialNumber());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 999 is handled. When its first result is granted, the WebView image
        // export runs; an empty or denied result does nothing.
        switch (requestCode) {
            case 999:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        WebViewExportUtils.exportWebViewImage(webView, this, QRManager.getInstance().getSerialNumber());
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.logMessage("WebViewActivity: onResume");

        // Clears ConnectToWifiManager's network-requested flag when the manager is initialized and
        // the flag is set, unless this screen has already finished.
        if (!mFinished && ConnectToWifiManager.getInstance().initialized() && ConnectToWifiManager.getInstance().wasNetworkRequested()) {
            AppLogger.logMessage("initializing network requested field.");
            ConnectToWifiManager.getInstance().setNetworkRequested(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogger.logMessage("WebViewActivity: onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the screen stopped for the network error path and pauses the manager. onStart
        // resumes it unless mLastIntent is set.
        stopped = true;
        if (webViewManager != null) {
            webViewManager.onPause();
        }
    }

    /**
     * Cancel handler of the disconnect dialog: it dismisses the dialog, logs the token and enables
     * the disconnect button again.
     */
    static void onRemoteDisconnectCancel(WebViewActivity webViewActivity, SEDialog builder) {
        builder.dismiss();

        ActivatorManager.getInstance().setLastLogTokenAndStore("Remote Access Disconnect Dialog Cancel Button Pressed");


        webViewActivity.remoteSetAppDisconnectButton.setEnabled(true);

    }

    /**
     * Close handler of the disconnect dialog. It sets mFinished, which ends the countdown and
     * blocks the other one-time exits, then runs the static close callback if one is set.
     */
    static void onRemoteDisconnectClose(WebViewActivity webViewActivity, SEDialog builder) {
        builder.dismiss();

        ActivatorManager.getInstance().setLastLogTokenAndStore("Remote Access Disconnect Dialog Close Button Pressed");


        webViewActivity.mFinished = true;
        if(onCloseCallback != null){
            onCloseCallback.run();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // When the inherited mLastIntent is set, the manager is not resumed and the more-actions
        // button is left as it was.
        if (mLastIntent != null) {
            return;
        }

        if (webViewManager != null) {
            webViewManager.onResume();
        }

        // Re-enabled here as well as by the sheet's dismiss listener, for when the user returns
        // from a screen the button opened.
        if (moreActionsButton != null) {
            moreActionsButton.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed entirely to the manager. super is not called, so the system back press
        // never finishes this activity by itself.
        if (webViewManager != null) {
            webViewManager.onBackPressed();
        }
    }

    /**
     * Synchronized with the same mFinished check as onDeviceInit and showError. The first call
     * logs, records a non-fatal exception in Crashlytics, shows the URL in a toast and returns to
     * the scan screen; later calls do nothing.
     */
    private synchronized void handleInvalidUrl(String url) {
        if (!mFinished) {
            mFinished = true;

            String message = "URL invalid: " + url;
            AppLogger.logMessage(message);
            FirebaseCrashlytics.getInstance().recordException(new Exception(message));
            ToastManager.getInstance().showToast(message, Toast.LENGTH_LONG, false);

            openScanSerialDefault();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager's WebView when the activity is destroyed.
        if (webViewManager != null) {
            webViewManager.destroyWebView();
        }
    }

    @Override
    protected String getScreenName() {
        return "WebView";
    }

    /**
     * Starts timing a commissioning open and remembers its source. A null source is allowed; the
     * event is then logged without a source.
     */
    public static synchronized void onCommissioningOpen(OpenCommissioningSource source) {
        commissioningStartMillis = System.currentTimeMillis();
        commissioningSource = source;

        Bundle params = new Bundle();
        if (source != null) {
            params.putString("source", source.name());
        }

        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Commissioning_Open", params);
    }

    /**
     * Logs the seconds since onCommissioningOpen, then clears both fields so each open is logged
     * once. For example, 95,400 ms becomes 95 by integer division.
     */
    public static synchronized void logCommissioningDuration() {
        if (commissioningStartMillis == null) {
            return;
        }

        Bundle params = new Bundle();
        int duration = (int) ((System.currentTimeMillis() - commissioningStartMillis) / 1000);
        params.putInt("duration", duration);
        if (commissioningSource != null) {
            params.putString("source", commissioningSource.name());
        }

        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Commissioning_Open_Succeeded", params);

        commissioningStartMillis = null;
        commissioningSource = null;
    }

    /**
     * Static, so the start time outlives individual activity instances until it is logged or
     * replaced.
     */
    private static Long commissioningStartMillis;
    private static OpenCommissioningSource commissioningSource;

    /**
     * The constant's name is logged as the source parameter.
     */
    public enum OpenCommissioningSource {
        activation, idle, upgrade, error
    }

    /**
     * Menu for the home gateway screens. The export info item exports gateway info and returns
     * true, and any other item goes to the inherited options handling.
     */
    public class SetAppHomeGatewayMenu extends MenuObject {

        @Override
        public boolean onMenuItemSelected(MenuItem item) {
            if (item.getItemId() == R.id.logo_export_info) {
                InverterActivator.getInstance().exportHomeGatewayInfo();
                return true;
            }
            // WebViewActivity.super reaches the base activity's options handling from this inner
            // class.
            return WebViewActivity.super.onOptionsItemSelected(item);
        }

    }

    /**
     * Refreshes the remote countdown text and reposts itself every second. It stops outside remote
     * mode, once mFinished is set, or when the time is up.
     */
    void updateRemoteSetAppTimer(){
        if(!remoteSetAppMode){
            return;
        }

        if(mFinished){
            return;
        }

        // The expiration timestamp is in seconds and is scaled to milliseconds before building the
        // Date.
        double dyaBack = remoteSetAppAccessJson.getExpirationTimestamp();
        dyaBack *= 1000;

        Date dy3 = new Date((long)dyaBack);
        Date dy5 = new Date();


        // Formatting both dates to the second and parsing them back drops the milliseconds, so the
        // difference counts whole seconds. On a parse failure the trace is printed and the
        // unparsed dates are kept.
        DateFormat dateFormatOut = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormatOut.setTimeZone(TimeZone.getTimeZone("UTC"));
        String curTimeStamp = dateFormatOut.format(dy3);
        String currTimeStamp = dateFormatOut.format(dy5);

        String diffTime = null;

        try {
            dy3 = dateFormatOut.parse(curTimeStamp);
            dy5 = dateFormatOut.parse(currTimeStamp);
        } catch (Exception e){
            e.printStackTrace();
        }

        if(dy3 != null && dy5 != null){

            long timeDiff = dy3.getTime() - dy5.getTime();
            // Minutes are the whole minutes left and seconds are taken within the minute. A
            // difference of 185,000 ms gives minutes 3 and seconds 5, shown as "03:05".
            long minutes = timeDiff / (1000 * 60);
            long seconds = timeDiff % (1000 * 60) / (1000);

            // Text is shown only while more than one second remains. Under 5 minutes it is MM:SS;
            // from 5 minutes on it is the minute count alone, so 420,000 ms gives 7 and the
            // minutes-only text. At 1,000 ms, minutes is 0 and seconds is 1, so nothing is set.
            if(minutes > 0 || seconds > 1) {
                if (minutes < 5 && minutes >= 0) {
                    String formatNumTemplate = "%02d:%02d";
                    String formatNum = String.format(formatNumTemplate, minutes, seconds);
                    List<String> translationParams = new ArrayList<String>();
                    translationParams.add(formatNum);
                    diffTime = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getInsKeyRemoteSetAppRemainingTimeMinSec(), translationParams);

                } else if (minutes >= 5) {
                    String formatNumTemplate = "%2d";
                    String formatNum = String.format(formatNumTemplate, minutes);
                    List<String> translationParams = new ArrayList<String>();
                    translationParams.add(formatNum);
                    diffTime = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getInsKeyRemoteSetAppRemainingTimeMin(), translationParams);

                } else {
                    diffTime = "00:00";
                }
            }
        }

        // With a second or less left, or a negative difference, the timer shows 00:00 and the end
        // dialog opens. No further tick is posted.
        if(diffTime == null) {

            String newTimerString = "00:00";
            List<String> newTimerParams = new ArrayList<>();
            newTimerParams.add(newTimerString);
            String remoteSetAppRemainingTimeMinSecString = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getInsKeyRemoteSetAppRemainingTimeMinSec(), newTimerParams);
            remainingTimeText.setText(remoteSetAppRemainingTimeMinSecString);

            showRemoteSetAppTimeEndDialog();

            AppLogger.logMessage("showRemoteSetAppTimeEndDialog diffTime is null");
            return;
        }


        remainingTimeText.setText(diffTime);

        // The next tick runs one second later. Once a dialog sets mFinished, the chain ends on the
        // following tick.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateRemoteSetAppTimer();
            }
        },1000);

    }

    void showRemoteSetAppTimeEndDialog() {
        AppLogger.logMessage("showRemoteSetAppTimeEndDialog");
        // The token is logged on every call, even after the dialog has already been shown once.
        ActivatorManager.getInstance().setLastLogTokenAndStore("Remote Access Time End Dialog Show");
        if(timeEndDialogShown == true){
            return;
        }

        // Setting mFinished stops the countdown loop and blocks the other one-time exits:
        // showError, onDeviceInit and handleInvalidUrl.
        mFinished = true;
        timeEndDialogShown = true;
        SEDialog.Builder builder = new SEDialog.Builder(WebViewActivity.this).header(R.drawable.ic_exclamation_red);
        builder.title(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getInsKeyRemoteSetAppTerminatedPopupTitle(),null));
        builder.body(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getInsKeyRemoteSetAppTerminatedPopupBody(),null));
        builder.primaryText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getInsKeyRemoteSetAppAboutToTerminatePopupButton(),null));

        // The primary action dismisses the dialog and runs the static close callback when one is
        // set.
        builder.onPrimary(dialog -> {
            dialog.dismiss();
            if(onCloseCallback != null){
                onCloseCallback.run();
            }
        });



        builder.show();
    }

    /**
     * showError reads this to choose its remote branch.
     */
    boolean isRemoteSetAppMode(){
        return remoteSetAppMode;
    }

}
