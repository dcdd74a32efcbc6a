/*
 * Shows the end screen for a failed upgrade, Wi-Fi, status or view-only step, with texts, icon and
 * buttons picked from the failure type in the launching intent. onCreate reads the intent extras
 * and records analytics for the type. It may show a custom popup, then runs device identity sync,
 * upgrade result reporting and log collection. updateLabels, run from onStart, fills the layout
 * for that type and wires the buttons. These lead to Wi-Fi search, a forced re-run of
 * ProcessingActivity, the scan screen, a Portia URL or logout. The type, body text and activation
 * flag set in onCreate are the state both phases share, so onCreate must run before updateLabels.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.CollectLogsHelper;
import com.evnelio.apps.activator.InverterActivator;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.RateUsHelper;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.ConnectToWifiManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.WebViewManager;
import com.evnelio.setapp_lib.utils.Utils;

import pl.droidsonroids.gif.GifImageView;

public class FailureActivity extends SetAppBaseActivity {
    private String failureType; // failure type that transferred to current activity via intent.

    private Button primaryButton;
    private Button secondaryButton;
    private TextView activateAnotherText;
    private TextView titleText;
    private TextView bodyText;
    private GifImageView iconView;
    private TextView iconText;
    private LinearLayout iconContainer;
    private TextView resetInverterText;
    private TextView instructionsTitleText;
    private TextView instruction1Text;
    private TextView instruction2Text;
    private TextView instruction3Text;
    private TextView instruction4Text;
    private LinearLayout instructionsLayout;
    /**
     * Status text shown under the title for STATUS_ERROR_FAILURE; the "" start value is replaced
     * by null when the intent has no BODY_INPUT extra, and TextUtils.isEmpty treats both as empty.
     */
    private String bodyInput = "";
    /**
     * Null means the intent carried no IS_ACTIVATED extra; only Boolean.TRUE lets
     * configureSecondaryButton show the secondary button, so null and false both hide it.
     */
    private Boolean isActivated = null;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_failure);

        getDrawerView().setAboutVisible(true);
        getDrawerView().setSettingsVisible(true);

        // Views are looked up once here and reused by updateLabels, which runs later from onStart.
        primaryButton = this.findViewById(R.id.primary_button);
        secondaryButton = this.findViewById(R.id.secondary_button);
        activateAnotherText = this.findViewById(R.id.textview_activate_another);
        titleText = this.findViewById(R.id.title);
        bodyText = this.findViewById(R.id.body);
        iconView = this.findViewById(R.id.icon);
        iconText = this.findViewById(R.id.icon_text);
        iconContainer = this.findViewById(R.id.icon_wrapper);
        resetInverterText = this.findViewById(R.id.reset_inverter_text);
        instructionsTitleText = this.findViewById(R.id.steps_title);
        instruction1Text = this.findViewById(R.id.manual_step_1);
        instruction2Text = this.findViewById(R.id.manual_step_2);
        instruction3Text = this.findViewById(R.id.manual_step_3);
        instruction4Text = this.findViewById(R.id.manual_step_4);
        instructionsLayout = this.findViewById(R.id.manual_instruction_layout);

        // getStringExtra returns null for a missing key, so failureType may stay null; later
        // checks go through TextUtils.isEmpty or a constant's equals call, both of which accept
        // null.
        Intent intent = getIntent();
        if (intent != null) {
            failureType = intent.getStringExtra("ON_FAILURE");
            bodyInput = intent.getStringExtra("BODY_INPUT");
            if (intent.hasExtra("IS_ACTIVATED")) {
                this.isActivated = intent.getBooleanExtra("IS_ACTIVATED", false);
            }

        }


        // The analytics block and the popup block below both need a non-empty type; an empty type
        // skips both but still reaches the closing calls at the end of onCreate.
        if (!TextUtils.isEmpty(failureType)) {
            String category = "";
            String action = "";
            String label = "";

            // Maps each known failure type to log and analytics names; a type not listed leaves
            // all three strings empty, so neither the log line nor the analytics event below is
            // produced.
            switch (failureType) {
                case "STATUS_ERROR_FAILURE": {
                    category = "Error";
                    action = "Status Error";
                    label = "Error_Status_Error";

                    // Status errors and lost-signal failures are also reported to RateUsHelper;
                    // the other types are not.
                    RateUsHelper.getInstance().setReachFailureScreenStatusError();
                    break;
                }
                case "VIEW_ONLY_MODE_NOT_ACTIVATED":
                    category = "CATEGORY_VIEW_ONLY";
                    action = "Not Activated";
                    label = "View_Only_Not_Activated";
                    break;
                case "VIEW_ONLY_MODE_NOT_SUPPORTED":
                    category = "CATEGORY_VIEW_ONLY";
                    action = "View Only Not Supported";
                    label = "View_Only_Not_Supported";
                    break;
                case "VIEW_ONLY_MODE_PORTIA_NOT_IDLE":
                    category = "CATEGORY_VIEW_ONLY";
                    action = "View_Only_Portia_Not_Idle";
                    label = action;
                    break;
                case "UPGRADING_FAILURE":
                    category = "UPGRADE";
                    action = "Upgrading Failure";
                    label = "Upgrading_Failure";
                    break;
                case "LOST_WIFI_FAILURE":
                    category = "WIFI";
                    action = "Lost Wifi Failure";
                    label = "Wifi_Lost_Wifi_Failure";

                    RateUsHelper.getInstance().setReachFailureScreenSignalLost();

                    break;
                case "SEARCHING_WIFI_FAILURE":
                    category = "WIFI";
                    action = "SEARCHING_WIFI_FAILURE";
                    label = "Wifi_Searching_Wifi_Failure";
                    break;
            }

            // The log line needs both a category and an action; every listed type sets both, so
            // only an unknown type skips it.
            if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(action)) {
                D.logMessage("Failure Screen: " + category + " : " + action);
            }

            // The label is used as the Firebase event name with an empty parameter bundle; for
            // example LOST_WIFI_FAILURE logs the event Wifi_Lost_Wifi_Failure.
            if (!TextUtils.isEmpty(label)) {
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent(label, bundle);
            }
        }

        if (!TextUtils.isEmpty(failureType)) {
            // Picks the custom popup screen: UPGRADING_FAILURE and STATUS_ERROR_FAILURE share one
            // id, SEARCHING_WIFI_FAILURE and LOST_WIFI_FAILURE each have their own, and
            // VIEW_ONLY_MODE_PORTIA_NOT_IDLE or any unlisted type keeps the empty id.
            String customPopupScreenId = "";
            if ("UPGRADING_FAILURE".equals(failureType) || "STATUS_ERROR_FAILURE".equals(failureType))
                customPopupScreenId = CustomPopupScreenId.Failure_Screen_From_Upgrade;
            if ("SEARCHING_WIFI_FAILURE".equals(failureType))
                customPopupScreenId = CustomPopupScreenId.Failure_Screen_From_Upgrade_Connection_issue;
            if ("LOST_WIFI_FAILURE".equals(failureType))
                customPopupScreenId = CustomPopupScreenId.Signal_Lost_Screen;
            if ("VIEW_ONLY_MODE_NOT_ACTIVATED".equals(failureType) || "VIEW_ONLY_MODE_NOT_SUPPORTED".equals(failureType)) {
                //Special case: do the post activation here and skip the custom popup
                SetAppBaseActivity.syncDeviceIdentity();
                // The early return below also keeps the same three closing calls at the end of
                // onCreate from running a second time for these types.
                UpgradingFirmwareAnalyticsHelper.reportUpgradeResult(QRManager.getInstance().getSerialNumber(), QRManager.getInstance().getPartNumber());
                CollectLogsHelper.collectLogs(QRManager.getInstance().getSerialNumber());
                return;
            }

            // CustomPopupManager decides from the screen id and the current device identity
            // whether a popup appears; its two callbacks can send the user to Wi-Fi search or to
            // the scan screen.
            SetAppPopupConditions data = new SetAppPopupConditions(null, customPopupScreenId, DeviceIdentitySetApp.currentIdentity);
            CustomPopupManager.getInstance().showCustomPopUpIfNeeded(data, this, new CustomPopupManager.CustomPopupManagerInterface() {
                @Override
                public void startWiFiConnection() {
                    openSearchingWifi();
                }

                @Override
                public void startScanScreen() {
                    // Same scan-screen arguments as the view-only OK button uses when session data
                    // exists.
                    openScanSerial(false, true, true);
                }
            });
        }


        // Reached on every path except the view-only early return, including an empty failureType,
        // so sync, upgrade result reporting for the scanned serial and part number, and log
        // collection run once per onCreate.
        SetAppBaseActivity.syncDeviceIdentity();
        UpgradingFirmwareAnalyticsHelper.reportUpgradeResult(QRManager.getInstance().getSerialNumber(), QRManager.getInstance().getPartNumber());
        CollectLogsHelper.collectLogs(QRManager.getInstance().getSerialNumber());
    }

    /**
     * Back is swallowed, so the user can leave only through the buttons that updateLabels wires.
     */
    @Override
    public final void onBackPressed() {

    }

    /**
     * Fills title, icon, instructions and click handlers for the failure type; onStart calls it on
     * each start, so listeners set here replace those from the previous start. An empty or
     * unlisted type leaves the layout as inflated.
     */
    @Override
    protected final void updateLabels() {
        super.updateLabels();

        if (!TextUtils.isEmpty(failureType)) {
            if ("UPGRADING_FAILURE".equals(failureType)) {
                showIcon(R.drawable.upgrade_failed_icon, LocalizationManager.getInstance().getString("API_Activator_Failure_FW_Update_Failed_Icon_Descriptive_Text"));
                d.t("API_Activator_Failure_FW_Update_Failed", titleText);
                showInstructions();

                if (primaryButton != null) {
                    d.s("API_Activator_Failure_Try_Again", primaryButton);
                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            D.logMessage("User clicked on try again button.");
                            Bundle bundle = new Bundle();
                            mFirebaseAnalytics.logEvent("Action_Try_Again", bundle);
                            // Disabling the button on the first tap stops further taps from
                            // opening the next screen again; the check below reopens Wi-Fi search
                            // only when an SSID is stored and the phone is off the inverter
                            // network, so with no stored SSID it always goes to
                            // ProcessingActivity.
                            primaryButton.setEnabled(false);

                            // Check if we are not connected to any wifi.
                            if (!TextUtils.isEmpty(QRManager.getInstance().getSsid()) && !Utils.isConnectedToInverterNetwork()) {
                                D.logMessage("not connected to wifi, restarting wifi connection process.");
                                // The first argument is the inverse of the support flag: a flagged
                                // support state passes false, an unflagged one passes true.
                                openSearchingWifiScreen(!SupportHelper
                                        .getInstance().isFlagged(), true);
                            }
                            // We have a connection so just restart the upgrade process
                            else {
                                // With FLAG_ACTIVITY_CLEAR_TOP, if ProcessingActivity is already
                                // in the task, the activities above it, this one included, are
                                // closed instead of stacking a new copy on top.
                                Intent myIntent = new Intent(FailureActivity.this, ProcessingActivity.class);
                                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                myIntent.putExtra("FORCE_UPDATE_ALL", true);
                                startActivityFromIntent(myIntent);
                            }
                        }
                    });
                }
                // UPGRADING_FAILURE and STATUS_ERROR_FAILURE are the only types that offer the
                // secondary commissioning button.
                configureSecondaryButton();

            } else if ("SEARCHING_WIFI_FAILURE".equals(failureType)) {
                // Both Wi-Fi failure types start a background disconnect before the screen is
                // filled.
                Utils.disconnectWifiInBackground();

                titleText.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Network_Not_Found"));
                showIcon(R.drawable.wifi_not_found_icon, LocalizationManager.getInstance().getString("API_Activator_Failure_Network_Not_Found_Icon_Descriptive_Text"));
                showInstructions();

                if (primaryButton != null) {
                    d.s("API_Activator_Failure_Reconnect", primaryButton);
                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            D.logMessage("User clicked on button: starting to search for wifi");
                            Bundle bundle = new Bundle();
                            mFirebaseAnalytics.logEvent("Action_Try_Again", bundle);
                            primaryButton.setEnabled(false);
                            openSearchingWifiScreen(!SupportHelper
                                    .getInstance().isFlagged(), true);
                        }
                    });
                }
            } else if ("LOST_WIFI_FAILURE".equals(failureType)) {
                // Lost Wi-Fi gets the same reconnect button as the search failure, but no reset
                // instructions block.
                Utils.disconnectWifiInBackground();

                showIcon(R.drawable.wifi_not_found_icon, LocalizationManager.getInstance().getString("API_Activator_Failure_Network_Lost_Icon_Descriptive_Text"));
                d.t("API_Activator_Failure_Network_Lost", titleText);

                if (primaryButton != null) {
                    d.s("API_Activator_Failure_Reconnect", primaryButton);
                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            D.logMessage("User clicked on button: starting to search for wifi");
                            Bundle bundle = new Bundle();
                            mFirebaseAnalytics.logEvent("Action_Try_Again", bundle);
                            primaryButton.setEnabled(false);
                            openSearchingWifiScreen(!SupportHelper
                                    .getInstance().isFlagged(), true);
                        }
                    });
                }
            } else if ("STATUS_ERROR_FAILURE".equals(failureType)) {
                // The body view is made visible only when a non-empty BODY_INPUT was passed;
                // otherwise it keeps its inflated visibility.
                d.t("API_Unknown_Error", titleText);
                if (!TextUtils.isEmpty(bodyInput)) {
                    bodyText.setVisibility(View.VISIBLE);
                    bodyText.setText(bodyInput);
                    d.x(new StringBuilder("Status Error Body: "), bodyInput);
                }
                if (primaryButton != null) {
                    d.s("API_Activator_Failure_Try_Again", primaryButton);
                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            D.logMessage("User clicked on try again button.");
                            Bundle bundle = new Bundle();
                            mFirebaseAnalytics.logEvent("Action_Try_Again", bundle);
                            primaryButton.setEnabled(false);

                            // Check if we are not connected to any wifi.
                            if (!TextUtils.isEmpty(QRManager.getInstance().getSsid()) && !Utils.isConnectedToInverterNetwork()) {
                                D.logMessage("not connected to wifi, restarting wifi connection process.");
                                openSearchingWifiScreen(!SupportHelper
                                        .getInstance().isFlagged(), true);
                            }
                            // We have a connection so just restart the upgrade process
                            else {
                                Intent myIntent = new Intent(FailureActivity.this, ProcessingActivity.class);
                                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                myIntent.putExtra("FORCE_UPDATE_ALL", true);
                                startActivityFromIntent(myIntent);
                            }
                        }
                    });
                }
                configureSecondaryButton();
                // Status errors are the only type that also offers switching to another inverter.
                activateAnotherText.setVisibility(View.VISIBLE);
                d.t("API_Activator_Or_Activate_Another_Inverter", activateAnotherText);

                // Clicking on the activate another inverter text click listener.
                activateAnotherText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        D.logMessage("Activate Another Inverter Button pressed.");
                        activateAnotherText.setEnabled(false);
                        Bundle bundle = new Bundle();
                        bundle.putString("label", getScreenName());
                        mFirebaseAnalytics.logEvent("Action_Activate_Another_Device", bundle);
                        // The first argument is true here, while the other scan-screen paths in
                        // this class pass false.
                        openScanSerial(true, true, true);
                    }
                });
            } else if ("VIEW_ONLY_MODE_NOT_ACTIVATED".equals(failureType) || "VIEW_ONLY_MODE_NOT_SUPPORTED".equals(failureType) || "VIEW_ONLY_MODE_PORTIA_NOT_IDLE".equals(failureType)) {
                // The three view-only types share one layout: an error icon whose caption is the
                // body text, a title, and an OK button whose action depends on session data.
                Utils.disconnectWifiInBackground();

                if ("VIEW_ONLY_MODE_NOT_ACTIVATED".equals(failureType)) {
                    showIcon(R.drawable.error_small, LocalizationManager.getInstance().getString("API_Activator_View_Only_Inverter_Not_Activated_Body"));
                    d.t("API_Activator_View_Only_Inverter_Not_Activated_Title", titleText);
                    d.s("API_OK", primaryButton);
                    configurePrimaryButton();
                } else if ("VIEW_ONLY_MODE_NOT_SUPPORTED".equals(failureType)) {
                    showIcon(R.drawable.error_small, LocalizationManager.getInstance().getString("API_Activator_View_Only_Inverter_Not_Supported_Body"));
                    d.t("API_Activator_View_Only_Inverter_Not_Supported_Title", titleText);
                    d.s("API_OK", primaryButton);
                    configurePrimaryButton();
                } else if ("VIEW_ONLY_MODE_PORTIA_NOT_IDLE".equals(failureType)) {
                    showIcon(R.drawable.error_small, LocalizationManager.getInstance().getString("API_Activator_View_Only_Inverter_State_Not_Idle_Body"));
                    d.t("API_Activator_View_Only_Inverter_State_Not_Idle_Title", titleText);
                    // This type uses the API_Dialog_OK key where the other two view-only types use
                    // API_OK.
                    d.s("API_Dialog_OK", primaryButton);
                    configurePrimaryButton();
                }
            }
        }
    }

    /**
     * Shows the manual reset steps block, title and four steps; only UPGRADING_FAILURE and
     * SEARCHING_WIFI_FAILURE call it.
     */
    private void showInstructions(){
        instructionsLayout.setVisibility(View.VISIBLE);
        d.t("API_Activator_Failure_Please_Reset_Inverter", resetInverterText);
        d.t("API_Activator_Failure_Instructions_Title", instructionsTitleText);
        d.t("API_Activator_Failure_Instructions_1", instruction1Text);
        d.t("API_Activator_Failure_Instructions_2", instruction2Text);
        d.t("API_Activator_Failure_Instructions_3", instruction3Text);
        d.t("API_Activator_Failure_Instructions_4", instruction4Text);
    }

    /**
     * Makes the icon area visible and sets drawable and caption together; the area appears only
     * for types that call this.
     */
    private void showIcon(int resIconInt, String iconTextString){
        iconContainer.setVisibility(View.VISIBLE);
        iconView.setImageResource(resIconInt);
        iconText.setText(iconTextString);
    }

    /**
     * Shows the button only when isActivated is TRUE and a target URL exists, a stored base path
     * taking precedence over the full COMMISSIONING URL. Example: with a stored path the text is
     * the skip-update label; without one but with a non-empty commissioning URL it reads start
     * commissioning; with isActivated null the button is GONE and gets no listener.
     */
    private void configureSecondaryButton() {
        boolean visible = false;
        String url = WebViewManager.hasBasePath() ? WebViewManager.getStoredBasePath() : DeviceIdentitySetApp.fetchUrl("COMMISSIONING").getFullUrl();
        if (isActivated != null && isActivated && !TextUtils.isEmpty(url)) {
            visible = true;
            secondaryButton.setText(WebViewManager.hasBasePath() ? LocalizationManager.getInstance().getString("API_Activator_Back_Url_Skip_Update") : LocalizationManager.getInstance().getString("API_Activator_Start_Commissioning"));
        }
        if (visible) {
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    D.logMessage("User clicked on secondary button");
                    secondaryButton.setEnabled(false);
                    // Off the inverter network the click reports a network error and returns with
                    // the button left disabled.
                    if (!Utils.isConnectedToInverterNetwork()) {
                        onNetworkError();
                        return;
                    }
                    if (isActivated) {
                        if (WebViewManager.hasBasePath()) {
                            // The stored path is appended to the Portia base URL: with base B and
                            // stored path P the opened pair is (B, B + P).
                            String baseUrl = PortiaManager.getInstance().getBaseUrl();
                            openPortiaUrl(new DeviceIdentitySetApp.UrlData(baseUrl, baseUrl + WebViewManager.getStoredBasePath()));
                        } else {
                            // Without a stored path the COMMISSIONING URL is fetched again at
                            // click time rather than reused from setup.
                            openPortiaUrl(DeviceIdentitySetApp.fetchUrl("COMMISSIONING"));
                        }
                    }
                }
            });
        }
        secondaryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The session check happens now, while labels are built, not when the button is clicked.
     */
    private void configurePrimaryButton() {
        // No session data: log out.
        if (!CookieStoreManager.getInstance().isSessionDataAvailable()) {
            if (primaryButton != null) {
                primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        D.logMessage("User clicked on primary button -> logout");
                        primaryButton.setEnabled(false);
                        InverterActivator.getInstance().logout();
                    }
                });
            }
        }
        // Session data available: return to the scan screen.
        else {
            if (primaryButton != null) {
                primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        D.logMessage("User clicked on primary button -> scan screen");
                        primaryButton.setEnabled(false);
                        openScanSerial(false, true, true);
                    }
                });
            }
        }
    }

    /**
     * Labels are rebuilt on every start, not only on creation, so returning to this screen
     * re-applies texts and fresh click handlers before ensureValidState runs.
     */
    @Override
    protected final void onStart() {
        super.onStart();
        updateLabels();
        ensureValidState();
    }

    /**
     * Also sent as the analytics label when the user chooses to activate another inverter.
     */
    @Override
    protected final String getScreenName() {
        return "Failure";
    }
}
