/*
 * Shows a Wi-Fi troubleshooting screen in one of two layouts and reports back to the screen that
 * launched it how many search retries have happened. onCreate reads the incoming retry count and
 * sets retried when it is at least one. It then works out canSkip from the central-commissioning
 * state, updates the per-serial connection analytics entry, and builds the UI through initUI.
 * initUI picks the layout, wires buttons whose actions depend on retried and canSkip, and ends in
 * updateLabels, which onStart repeats after re-enabling the buttons. Taps leave through
 * returnToSearchingScreen, manual connection, central commissioning or the reset-Wi-Fi screen.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.apps.activator.Activity.CentralCommissioning.CentralCommissioningScanActivity;
import com.evnelio.apps.activator.CentralCommissioningHelper;
import com.evnelio.apps.activator.RateUsHelper;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.setapp_lib.ConnectToWifiManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.utils.Utils;

import pl.droidsonroids.gif.GifImageView;

public class SearchingWifiTroubleShootingActivity
extends SetAppBaseActivity {
    private TextView possibleCausesText;
    private TextView firstCauseText;
    private TextView secondCauseText;
    private TextView thirdCauseDescription;
    private TextView thirdCauseWarningText;
    private TextView showMeHowText;
    /**
     * Set in initUI from whether the stored SSID is reported as broadcasting; true picks the
     * "unable to connect" issue key in updateLabels, false the "Wi-Fi not detected" key.
     */
    private boolean unableToConnect;
    private TextView issueLabel;
    private Button primaryButton;
    private Button secondaryButton;
    private TextView instructionsText1;
    private TextView instructionsText2;
    private TextView bottomText;
    /**
     * Retry count received in the launching intent; returnToSearchingScreen and onBackPressed send
     * it back incremented by one, so a screen launched with 0 reports 1.
     */
    private int retryCount = 0;
    /**
     * True when the incoming count is one or more; selects the second, causes-list layout instead
     * of the first instruction layout, and decides which actions and keys the two buttons get.
     */
    boolean retried = false;
    /**
     * True only when central commissioning is active and the scanned serial is not the master
     * serial; on the second layout it turns the primary button into Skip and moves manual
     * connection to the secondary button.
     */
    private boolean canSkip = false;

    /**
     * Leaves Wi-Fi setup for this device: logs the skip with the serial number, records the serial
     * as not Wi-Fi connected in the commissioning helper, and opens the commissioning scan screen
     * with FLAG_ACTIVITY_CLEAR_TOP, so if it is already in the task the activities above it are
     * closed.
     */
    private void openCentralCommissioning() {
        Bundle bundle = new Bundle();
        bundle.putString("sn", QRManager.getInstance().getSerialNumber());
        this.mFirebaseAnalytics.logEvent("CC_Skip_Wifi_Connection", bundle);
        CentralCommissioningHelper.getInstance().setWifiConnected(QRManager.getInstance().getSerialNumber(), false);
        Intent intent = new Intent(this, CentralCommissioningScanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivityFromIntent(intent);
    }

    private void openManualConnect() {
        D.logMessage("Start Manual.");
        // Request code 501 is the one onActivityResult checks for the MAX_TIME_PASSED extra.
        this.startActivityForResult(new Intent(this, ConnectToWifiManuallyActivity.class), 501);
    }

    private void returnToSearchingScreen() {
        D.logMessage("Return to searching wifi screen to retry connecting.");
        Intent intent = new Intent();
        // The pre-increment updates the field and puts the new count in the extra; the result is
        // RESULT_OK (-1), unlike the RESULT_CANCELED (0) sent by onBackPressed while a connection
        // is in progress.
        intent.putExtra("SEARCHING_WIFI_RETRIES", ++this.retryCount);
        this.setResult(-1, intent);
        this.finish();
    }

    private void initUI() {
        // The scan is started before the broadcasting check, and unableToConnect is read once per
        // initUI call, so it is refreshed only when the UI is rebuilt.
        Utils.startWifiScan();
        this.unableToConnect = Utils.isSsidBroadcasting();
        // setContentView replaces the whole view tree, so each branch looks up its own views; both
        // buttons are found in both branches, which onStart relies on since it uses them without
        // null checks.
        if (this.retried) {
            this.setContentView(2131558494);
            this.possibleCausesText = (TextView)this.findViewById(2131362836);
            this.firstCauseText = (TextView)this.findViewById(2131362391);
            this.secondCauseText = (TextView)this.findViewById(2131363004);
            this.primaryButton = (Button)this.findViewById(2131362847);
            this.thirdCauseDescription = (TextView)this.findViewById(2131363223);
            this.showMeHowText = (TextView)this.findViewById(2131363075);
            this.thirdCauseWarningText = (TextView)this.findViewById(2131363224);
            this.thirdCauseDescription = (TextView)this.findViewById(2131363223);
            this.primaryButton.setOnClickListener(new View.OnClickListener(){

                public final void onClick(View view) {
                    // Each button disables itself on tap so a second tap cannot launch twice;
                    // onStart turns it back on when the screen is shown again.
                    SearchingWifiTroubleShootingActivity.this.primaryButton.setEnabled(false);
                    if (SearchingWifiTroubleShootingActivity.this.canSkip) {
                        SearchingWifiTroubleShootingActivity.this.openCentralCommissioning();
                        return;
                    }
                    SearchingWifiTroubleShootingActivity.this.openManualConnect();
                }
            });
            this.secondaryButton = (Button)this.findViewById(2131363010);
            this.secondaryButton.setOnClickListener(new View.OnClickListener(){

                public final void onClick(View view) {
                    SearchingWifiTroubleShootingActivity.this.secondaryButton.setEnabled(false);
                    if (SearchingWifiTroubleShootingActivity.this.canSkip) {
                        SearchingWifiTroubleShootingActivity.this.openManualConnect();
                        return;
                    }
                    // Resetting before returnToSearchingScreen increments means this Retry always
                    // reports a count of 1, whatever count the screen was launched with.
                    SearchingWifiTroubleShootingActivity.this.retryCount = 0;
                    SearchingWifiTroubleShootingActivity.this.returnToSearchingScreen();
                }
            });
            com.google.firebase.firestore.d.p(this.mFirebaseAnalytics, "WiFi_Troubleshooting_Second");
            this.showMeHowText.setOnClickListener(new View.OnClickListener(){

                public final void onClick(View view) {
                    SearchingWifiTroubleShootingActivity.this.showMeHowText.setEnabled(false);
                    SearchingWifiTroubleShootingActivity.this.startActivity(new Intent(SearchingWifiTroubleShootingActivity.this, ResetWifiActivity.class));
                }
            });
            LinearLayout linearLayout = (LinearLayout)this.findViewById(2131362924);
            LinearLayout linearLayout2 = linearLayout;
            // The container is only looked up in this layout and may be missing, hence the null
            // check; it is hidden (GONE, 8) for the EV_SA device type and shown (VISIBLE, 0)
            // otherwise.
            if (linearLayout != null) {
                if (QRManager.getInstance().getPortiaType() == QRUtils.PortiaType.EV_SA) {
                    linearLayout2.setVisibility(8);
                } else {
                    linearLayout2.setVisibility(0);
                }
            }
        } else {
            this.setContentView(2131558493);
            this.instructionsText1 = (TextView)this.findViewById(2131362510);
            this.instructionsText2 = (TextView)this.findViewById(2131362511);
            this.bottomText = (TextView)this.findViewById(2131363303);
            QRManager.setPortiaIcon((GifImageView)this.findViewById(2131362515));
            this.primaryButton = (Button)this.findViewById(2131362847);
            this.primaryButton.setOnClickListener(new View.OnClickListener(){

                public final void onClick(View view) {
                    SearchingWifiTroubleShootingActivity.this.primaryButton.setEnabled(false);
                    SearchingWifiTroubleShootingActivity.this.returnToSearchingScreen();
                }
            });
            this.secondaryButton = (Button)this.findViewById(2131363010);
            this.secondaryButton.setOnClickListener(new View.OnClickListener(){

                public final void onClick(View view) {
                    SearchingWifiTroubleShootingActivity.this.secondaryButton.setEnabled(false);
                    SearchingWifiTroubleShootingActivity.this.openManualConnect();
                }
            });
            com.google.firebase.firestore.d.p(this.mFirebaseAnalytics, "WiFi_Troubleshooting_First");
        }
        this.setToolbarBackButton(true);
        this.issueLabel = (TextView)this.findViewById(2131363000);
        TextView textView = (TextView)this.findViewById(2131363448);
        String string2 = QRManager.getInstance().getSsid();
        // The SSID line is filled only when the view exists in the current layout and a non-empty
        // SSID is known; otherwise the layout's own text stays.
        if (textView != null && !TextUtils.isEmpty((CharSequence)string2)) {
            textView.setText((CharSequence)("Wi-Fi-SSID: " + string2));
        }
        this.updateLabels();
    }

    @Override
    protected final String getScreenName() {
        return "Searching Wifi TroubleShooting";
    }

    @Override
    protected final void onActivityResult(int n, int n2, Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Only a manual-connect result flagged MAX_TIME_PASSED is handled: the screen rebuilds
        // itself in the first layout with the count reset to 0, so a later Retry reports 1. Any
        // other result, including a null intent, leaves the screen as it is.
        if (n == 501 && intent != null && intent.getBooleanExtra("MAX_TIME_PASSED", false)) {
            this.retryCount = 0;
            this.retried = false;
            this.initUI();
            return;
        }
    }

    @Override
    public final void onBackPressed() {
        // While a connection attempt is running the screen closes with RESULT_CANCELED and the
        // incremented count; otherwise back behaves like a retry and returns RESULT_OK.
        if (ConnectToWifiManager.isConnecting()) {
            D.logMessage("back button pressed, return to searching wifi screen");
            Intent intent = new Intent();
            intent.putExtra("SEARCHING_WIFI_RETRIES", ++this.retryCount);
            this.setResult(0, intent);
            this.finish();
            return;
        }
        this.returnToSearchingScreen();
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        boolean bl;
        SetAppPopupConditions setAppPopupConditions;
        super.onCreate(bundle);
        Intent intent = this.getIntent();
        if (intent != null) {
            // A missing extra defaults to 0, giving the first layout; a count of 2, for example,
            // gives the second. Without an intent, retried keeps its false default and retryCount
            // its 0.
            this.retryCount = intent.getIntExtra("SEARCHING_WIFI_RETRIES", 0);
            bl = this.retryCount >= 1;
            this.retried = bl;
        }
        bl = CentralCommissioningHelper.getInstance().isActive() && !CentralCommissioningHelper.getInstance().isMasterSerial(QRManager.getInstance().getSerialNumber());
        this.canSkip = bl;
        // Record the connection problem for this serial number unless its analytics entry is already finished
        String serialNumber = QRManager.getInstance().getSerialNumber();
        if (!TextUtils.isEmpty(serialNumber) && ConnectingToWifiAnalyticsHelper.connectionInfoMap != null) {
            ConnectingToWifiAnalyticsHelper.Info info = (ConnectingToWifiAnalyticsHelper.Info)ConnectingToWifiAnalyticsHelper.connectionInfoMap.get(serialNumber);
            // Entries already marked finished are left alone. On the second layout the error
            // becomes UnableToConnect without touching the entry's own retry counter; on the first
            // it counts one more retry and records AutoWithRetry.
            if (info != null && !info.finished) {
                if (this.retried) {
                    info.errorType = ConnectingToWifiAnalyticsHelper.Info.Error.UnableToConnect;
                } else {
                    info.retryCount++;
                    info.errorType = ConnectingToWifiAnalyticsHelper.Info.Error.AutoWithRetry;
                }
                ConnectingToWifiAnalyticsHelper.connectionInfoMap.put(serialNumber, info);
            }
        }
        // initUI must run before the popup and before onStart, because it assigns primaryButton
        // and secondaryButton.
        this.initUI();
        // The popup check uses a different screen id for each layout; its callback reopens the
        // serial scan screen.
        String string2 = this.retried ? CustomPopupScreenId.WiFI_Connection_Issue_Second_Screen : CustomPopupScreenId.WiFI_Connection_Issue_First_Screen;
        CustomPopupManager customPopupManager = CustomPopupManager.getInstance();
        setAppPopupConditions = new SetAppPopupConditions(null, string2);
        customPopupManager.showCustomPopUpIfNeeded(setAppPopupConditions, this, new CustomPopupManager.CustomPopupManagerInterface(){

            @Override
            public final void startScanScreen() {
                SearchingWifiTroubleShootingActivity.this.openScanSerial(false, true, true);
            }
        });
        RateUsHelper.getInstance().setReachTroubleshootingScreen();
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Restores buttons disabled by their click handlers when returning from another screen;
        // showMeHowText exists only in the second layout, so it is null-checked.
        this.primaryButton.setEnabled(true);
        this.secondaryButton.setEnabled(true);
        if (this.showMeHowText != null) {
            this.showMeHowText.setEnabled(true);
        }
        this.updateLabels();
    }

    @Override
    protected final void updateLabels() {
        super.updateLabels();
        // issueLabel is looked up after either layout is set, and every view here is null-checked
        // because most fields belong to only one layout or may be missing from it.
        if (this.issueLabel != null) {
            this.issueLabel.setText(LocalizationManager.getInstance().getString(this.unableToConnect ? "API_Activator_Searching_For_Wifi_TroubleShooting_Issue_Unable_To_Connect" : "API_Activator_Searching_For_Wifi_TroubleShooting_Issue_Wifi_Not_Detected"));
        }
        if (this.retried) {
            if (this.primaryButton != null) {
                // The keys chosen here follow the same canSkip split as the click handlers in
                // initUI: Skip and Manual with canSkip, Manual and Retry without it, so changing
                // one side means changing the other.
                if (this.canSkip) {
                    com.google.firebase.firestore.d.s("API_Activator_Skip", this.primaryButton);
                } else {
                    com.google.firebase.firestore.d.s("API_Activator_Searching_For_Wifi_TroubleShooting_Manual_Button", this.primaryButton);
                }
            }
            if (this.secondaryButton != null) {
                if (this.canSkip) {
                    com.google.firebase.firestore.d.s("API_Activator_Searching_For_Wifi_TroubleShooting_Manual_Button", this.secondaryButton);
                } else {
                    com.google.firebase.firestore.d.s("API_Retry", this.secondaryButton);
                }
            }
            if (this.possibleCausesText != null) {
                com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_TroubleShooting_Possible_Causes", this.possibleCausesText);
            }
            if (this.firstCauseText != null) {
                com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_TroubleShooting_First_Cause", this.firstCauseText);
            }
            if (this.secondCauseText != null) {
                com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_TroubleShooting_Second_Cause", this.secondCauseText);
            }
            if (this.thirdCauseDescription != null) {
                com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Description__MAX_60", this.thirdCauseDescription);
            }
            if (this.thirdCauseWarningText != null) {
                com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Warning__MAX_200", this.thirdCauseWarningText);
            }
            if (this.showMeHowText != null) {
                com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_TroubleShooting_Third_Cause_Show_Me_How__MAX_60", this.showMeHowText);
            }
            TextView textView = (TextView)this.findViewById(2131361892);
            // The skip explanation is made visible only when canSkip; otherwise its visibility is
            // left as the layout sets it.
            if (textView != null && this.canSkip) {
                textView.setVisibility(0);
                textView.setText(LocalizationManager.getInstance().getString("API_Activator_CentralCommissioning_Follower_Connection_Issue_Skip_Text__MAX_200"));
            }
        } else {
            if (this.primaryButton != null) {
                com.google.firebase.firestore.d.s("API_Retry", this.primaryButton);
            }
            if (this.secondaryButton != null) {
                com.google.firebase.firestore.d.s("API_Activator_Searching_For_Wifi_TroubleShooting_Manual_Button", this.secondaryButton);
            }
            if (this.instructionsText1 != null) {
                // Linux-replacement devices take precedence over EVSA for the first instruction
                // key, and every other device gets the generic instructions.
                if (QRManager.getInstance().isLinuxReplacement()) {
                    com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Text", this.instructionsText1);
                } else if (QRManager.getInstance().isEvsa()) {
                    com.google.firebase.firestore.d.t("API_MyEvneLio_EVSA_Charger_Wifi_Body__MAX_100", this.instructionsText1);
                } else {
                    com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_TroubleShooting_Instructions1", this.instructionsText1);
                }
            }
            if (this.instructionsText2 != null) {
                com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_TroubleShooting_Instructions2", this.instructionsText2);
            }
            if (this.bottomText != null) {
                // For Linux replacements the bottom text keeps the layout's visibility; otherwise
                // it is hidden (GONE) for EVSA and shown for other devices.
                if (QRManager.getInstance().isLinuxReplacement()) {
                    com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_Linux_Replacement_Portia_Rma_Bottom_Text", this.bottomText);
                } else {
                    com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_Move_And_Release", this.bottomText);
                    this.bottomText.setVisibility(QRManager.getInstance().isEvsa() ? 8 : 0);
                }
            }
        }
    }

}
