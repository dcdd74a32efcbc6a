/*
 * Base activity for the library's screens. It wires a shared toolbar, shows commissioning banners
 * from keep-alive notifications, runs a location permission check on start, and holds back
 * navigation while the screen is not visible. setContentView inflates the layout and passes it to
 * initToolbar before attaching it, so the toolbar, its buttons and the serial number label are
 * ready when the content appears. A KeepAliveManager made by initKeepAlive is started in onStart
 * and stopped in onStop, and each notification it delivers rebuilds the banners in the parent
 * layout. Start calls made while mVisible is false are stored in mLastIntent and replayed at the
 * next onStart.
 */
package com.evnelio.setapp_lib.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.KeepAliveManager;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.R;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.utils.PermissionHandler;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.Notification;

import talrivan.DcCommBanner;

import zennerio.PreCommBanner;

/**
 * Passed as the PermissionHandler to Utils in onRequestPermissionsResult. The hooks
 * onNetworkError, toggleDrawer and onPermissionsGranted are empty here, so a subclass that needs
 * them overrides them.
 */
public class SetAppLibBaseActivity extends AppCompatActivity implements PermissionHandler {

    //region Parameters
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Static, so one value is shared by every instance; while it is true, onStart skips the
     * permission and location check.
     */
    public static boolean remoteSetAppMode;
    /**
     * A subclass can set this to false to skip the permission and location check in onStart.
     */
    protected boolean mShouldAskForPermissionsOnStart = true;

    protected KeepAliveManager mKeepAliveManager;

    /**
     * Made with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs the activity.
     */
    public Handler mHandler = new Handler();
    /**
     * Reset to false in onCreate and onStart; nothing in this class sets it to true.
     */
    public boolean mFinished = false;
    /**
     * True between onStart and onStop; the two start methods read it to choose between starting
     * now and storing the intent.
     */
    protected boolean mVisible = false;
    protected AlertDialog mLoadingDialog;
    private SEDialog mLocationNeededDialog;
    protected Toolbar mToolbar;
    protected ActionBar mSupportActionBar;
    /**
     * Holds at most one deferred navigation; a later deferred call overwrites it, and it is set to
     * null once an activity is actually started.
     */
    protected LastIntent mLastIntent = null;
    public boolean mIsViewOnly = false;
    protected TextView mViewOnlyText;
    //endregion

    //region Common
    private void startLastIntentActivity(LastIntent intent) {
        // A null intent does nothing. Both branches go through the start methods below, which
        // clear mLastIntent because onStart sets mVisible to true before calling here.
        if (intent != null) {
            if (intent.type == LastIntent.LastIntentType.NORMAL) {
                startActivityFromIntent(intent.intent, intent.shouldFinish);
            } else if (intent.type == LastIntent.LastIntentType.FOR_RESULT) {
                startActivityForResult(intent.intent, intent.requestCode);
            }
        }
    }

    protected void onNetworkError() {
    }

    /**
     * Looks up the parent layout in the current content view; if there is no view with that id,
     * the overloads below get null and return early.
     */
    protected void initPreCommissioningBannersIfNecessary(Notification response) {
        initPreCommissioningBannersIfNecessary(response, (LinearLayout) findViewById(R.id.parent_layout));
    }

    /**
     * The pre-commissioning banner is handled before the DC banner, so when both are shown the
     * pre-commissioning one is appended to the parent first.
     */
    protected void initPreCommissioningBannersIfNecessary(final Notification response, LinearLayout parentBannerLayout) {
        initPreCommissioningBannerIfNecessary(response, parentBannerLayout);
        initDcCommissioningBannerIfNecessary(response, parentBannerLayout);
    }

    protected void initDcCommissioningBannerIfNecessary(Notification response, LinearLayout parentBannerLayout) {
        // Without a parent layout there is nowhere to put a banner, so nothing happens, not even
        // the removal below.
        if (parentBannerLayout == null) {
            return;
        }

        // A view with the banner id under the parent is removed before anything else. When the
        // response has no DC part, or support is flagged, the method ends having only cleared the
        // old banner.
        final LinearLayout bannerLayoutParent = (LinearLayout) parentBannerLayout.findViewById(R.id.banner_parent);
        if (bannerLayoutParent != null) {
            parentBannerLayout.removeView(bannerLayoutParent);
        }

        if (response != null) {
            final DcCommBanner dcCommissioning = response.dcCommissioning;
            if (dcCommissioning != null) {
                // A flagged SupportHelper suppresses the DC banner entirely.
                if (!SupportHelper.getInstance().isFlagged()) {
                    View v = getLayoutInflater().inflate(R.layout.dc_comm_top_banner, null);
                    if (v == null) {
                        return;
                    }

                    if (v.getParent() != null) {
                        ((ViewGroup) v.getParent()).removeView(v);
                    }

                    if (dcCommissioning != null) {
                        // The banner is built only when pvCommissioning is present and true;
                        // otherwise the parent is left with no DC banner.
                        if (dcCommissioning.pvCommissioning != null && dcCommissioning.pvCommissioning.value) {
                            int backgroundColor = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.grd_yellow_task_list);
                            int textColor = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.fontColor);
                            TextView tv1 = (TextView) v.findViewById(R.id.banner_text_1);
                            if (tv1 != null) {
                                d.t("API_Activator_DcCommissioning_Banner_Text1__MAX_45", tv1);
                            }

                            TextView tv2 = (TextView) v.findViewById(R.id.banner_text_2);
                            if (tv2 != null) {
                                d.t("API_Activator_DcCommissioning_Banner_Text2__MAX_45", tv2);
                            }

                            // Colours are applied after both texts are set, and a text view
                            // missing from the layout is skipped at each step.
                            v.setBackgroundColor(backgroundColor);

                            if (tv1 != null) {
                                tv1.setTextColor(textColor);
                            }

                            if (tv2 != null) {
                                tv2.setTextColor(textColor);
                            }

                            // Full width and content height, appended as the last child of the
                            // parent.
                            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            parentBannerLayout.addView(v);
                        }
                    }
                }
            }
        }
    }

    protected void initPreCommissioningBannerIfNecessary(Notification response, LinearLayout parentBannerLayout) {
        if (parentBannerLayout == null) {
            return;
        }

        // Same removal as for the DC banner, using the pre-commissioning id, so a missing
        // preCommissioning part or a flagged SupportHelper leaves no banner.
        final LinearLayout bannerLayoutParent = (LinearLayout) parentBannerLayout.findViewById((R.id.precomm_banner_parent));
        if (bannerLayoutParent != null) {
            parentBannerLayout.removeView(bannerLayoutParent);
        }
        if (response != null) {
            final PreCommBanner preComm = response.preCommissioning;
            if (preComm != null) {
                if (!SupportHelper.getInstance().isFlagged()) {
                    // If powerBankConnected or its value is missing, no banner is built at all,
                    // even when highDcVoltage is known.
                    if (preComm.powerBankConnected != null && preComm.powerBankConnected.value != null) {
                        boolean powerBankConnected = preComm.powerBankConnected.value;
                        // Starts as ZENNERIO and keeps that value unless highDcVoltage also
                        // carries a value.
                        PreCommissioningState preCommissioningState = PreCommissioningState.ZENNERIO;
                        // The two flags map to a state. Connected with high DC gives
                        // DISCONNECT_POWER_BANK, connected with low DC gives
                        // KEEP_POWER_BANK_CONNECTED, disconnected with high DC gives
                        // SOLAR_POWERED_KEEP_P_SWITCH_ON, and disconnected with low DC gives
                        // RECONNECT_POWER_BANK. Without highDcVoltage the state stays
                        // ZENNERIO.
                        if (preComm.highDcVoltage != null && preComm.highDcVoltage.value != null) {
                            boolean highDCVoltage = preComm.highDcVoltage.value;
                            if (powerBankConnected) {
                                if (highDCVoltage) {
                                    preCommissioningState = PreCommissioningState.DISCONNECT_POWER_BANK;
                                } else {
                                    preCommissioningState = PreCommissioningState.KEEP_POWER_BANK_CONNECTED;
                                }
                            } else {
                                if (highDCVoltage) {
                                    preCommissioningState = PreCommissioningState.SOLAR_POWERED_KEEP_P_SWITCH_ON;
                                } else {
                                    preCommissioningState = PreCommissioningState.RECONNECT_POWER_BANK;
                                }
                            }
                        }

                        View v = getLayoutInflater().inflate(R.layout.precomm_top_banner, null);
                        if (v == null) {
                            return;
                        }

                        if (v.getParent() != null) {
                            ((ViewGroup) v.getParent()).removeView(v);
                        }
                        // These defaults hold for every state except RECONNECT_POWER_BANK, which
                        // replaces both before they are applied below.
                        int backgroundColor = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.grd_yellow_task_list);
                        int textColor = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.fontColor);
                        TextView tv1 = (TextView) v.findViewById(R.id.precomm_banner_text_1);
                        if (tv1 != null) {
                            d.t("API_Activator_PreCommissioning_Banner_PreCommissioning__MAX_45", tv1);
                        }

                        TextView tv2 = (TextView) v.findViewById(R.id.precomm_banner_text_2);
                        if (tv2 != null) {
                            // In the plain ZENNERIO state only the first line is shown.
                            if (preCommissioningState == PreCommissioningState.ZENNERIO) {
                                tv2.setVisibility(View.GONE);
                            } else {
                                // The non-ZENNERIO states show the second line in bold, keeping
                                // the typeface the view already has.
                                final Typeface tv = tv2.getTypeface();
                                tv2.setTypeface(tv, Typeface.BOLD);
                                if (preCommissioningState == PreCommissioningState.KEEP_POWER_BANK_CONNECTED) {
                                    d.t("API_Activator_PreCommissioning_Banner_Keep_Power_Bank_Connected__MAX_45", tv2);
                                } else if (preCommissioningState == PreCommissioningState.DISCONNECT_POWER_BANK) {
                                    d.t("API_Activator_PreCommissioning_Banner_Disconnect_Power_Bank__MAX_45", tv2);
                                } else if (preCommissioningState == PreCommissioningState.SOLAR_POWERED_KEEP_P_SWITCH_ON) {
                                    d.t("API_Activator_PreCommissioning_Banner_Solar_Powered_Keep_P_Switch_On__MAX_45", tv2);
                                } else if (preCommissioningState == PreCommissioningState.RECONNECT_POWER_BANK) {
                                    // Only this state sets its text through LocalizationManager,
                                    // and only it switches to an amber background with black text.
                                    // Because this sits inside the tv2 check, those colours depend
                                    // on the second text view existing.
                                    tv2.setText(LocalizationManager.getInstance().getString("API_Activator_PreCommissioning_Banner_Reconnect_Power_Bank__MAX_45"));
                                    backgroundColor = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.amber_6);
                                    textColor = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.black_0);
                                }
                            }
                        }

                        // Applied only after the state branch so the RECONNECT_POWER_BANK colours
                        // take effect; moving these calls above it would leave that state yellow.
                        // For example, disconnected with low DC gives an amber banner with black
                        // text on both lines, the second one bold.
                        v.setBackgroundColor(backgroundColor);

                        if (tv1 != null) {
                            tv1.setTextColor(textColor);
                        }

                        if (tv2 != null) {
                            tv2.setTextColor(textColor);
                        }

                        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        parentBannerLayout.addView(v);
                    }
                }
            }
        }
    }

    /**
     * Same as initKeepAlive(false, false).
     */
    protected void initKeepAlive() {
        initKeepAlive(false);
    }

    protected void initKeepAlive(boolean isSoftMode) {
        initKeepAlive(isSoftMode, false);
    }

    protected void initKeepAlive(boolean isSoftMode, boolean startDelay) {
        // Each call builds a new manager and replaces the field, and onStart and onStop act on
        // whichever manager the field holds. If this first runs after onStart, this code does not
        // start the manager until the next onStart; calling it in onCreate covers the first start.
        mKeepAliveManager = new KeepAliveManager(new KeepAliveManager.KeepAliveManagerInterface() {
            @Override
            public String getCaller() {
                // The screen name identifies the caller to the manager.
                return getScreenName();
            }

            @Override
            public void onNetworkError() {
                SetAppLibBaseActivity.this.onNetworkError();
            }

            // Communication issue reports are ignored here.
            @Override
            public void onCommunicationIssues(boolean communicationIssues) {
            }

            @Override
            public void onNotificationUpdate(Notification response) {
                // Each notification rebuilds both banners, so a notification without those parts
                // removes banners shown earlier.
                SetAppLibBaseActivity.this.initPreCommissioningBannersIfNecessary(response);
            }

            @Override
            public void onAddressChanged() {
                // The address change is only logged.
                AppLogger.logMessage("onAddressChanged: " + PortiaManager.getInstance().getIpAddress());
            }
        }, isSoftMode, startDelay);
    }

    protected String getScreenName() {
        // Activity class name relative to the package, used in the onCreate log line and as the
        // keep-alive caller.
        return this.getLocalClassName();
    }

    protected void refreshToolbar() {
        // Does nothing until initToolbar has found a toolbar view and stored it in mToolbar.
        if (mToolbar != null) {
            // Registering the toolbar again and reading back the action bar keeps
            // mSupportActionBar in step with it.
            setSupportActionBar(mToolbar);
            mSupportActionBar = getSupportActionBar();
            if (mSupportActionBar != null) {
                mSupportActionBar.show();
            }

            ImageView viewIsMenuButton = (ImageView) mToolbar.findViewById(R.id.toolbar_logo);
            if (viewIsMenuButton != null) {
                viewIsMenuButton.setImageResource(R.drawable.footer_logo);
            }

            TextView serialNumberTextView = (TextView) mToolbar.findViewById(R.id.serial_number);
            if (serialNumberTextView != null) {
                // Hidden first, so the label stays hidden unless one of the branches below finds
                // something to show.
                serialNumberTextView.setVisibility(View.GONE);
                String longSerial = QRManager.getInstance().getSerialNumber();
                if (!TextUtils.isEmpty(longSerial)) {
                    // The short form comes first. If QRUtils returns nothing, the last 11
                    // characters of the full serial are shown, and a serial shorter than 11 shows
                    // nothing. For example, a 15-character serial ABCD12345678901 with no short
                    // form shows as SN 12345678901.
                    String shortSerial = QRUtils.GetShortSerialNumber(longSerial);
                    if (!TextUtils.isEmpty(shortSerial)) {
                        serialNumberTextView.setText("SN " + shortSerial);
                        serialNumberTextView.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(longSerial) && longSerial.length() >= 11) {
                        serialNumberTextView.setText("SN " + longSerial.substring(longSerial.length() - 11));
                        serialNumberTextView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Cast to ImageView, so the view with this id must be an ImageView or the cast throws.
            View navDrawerButton = (ImageView) mToolbar.findViewById(R.id.toolbar_menu_button);
            if (navDrawerButton != null) {
                navDrawerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // The drawer toggles 150 ms after the click, posted on the view;
                        // toggleDrawer is empty here unless a subclass overrides it.
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toggleDrawer();
                            }
                        }, 150);
                    }
                });
            }
        }
    }
    //endregion

    //region Navigation
    protected void initToolbar(View parentView) {
        if (parentView == null) {
            return;
        }

        // A layout without a toolbar view leaves mToolbar null, and the toolbar methods then skip
        // their work.
        mToolbar = (Toolbar) parentView.findViewById(R.id.toolbar);
        if (mToolbar == null) {
            return;
        }

        View backButton = (ImageView) mToolbar.findViewById(R.id.toolbar_back_button);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The back press is posted 150 ms after the click, the same delay the menu
                    // button uses.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    }, 150);
                }
            });
        }

        // Runs before the content is attached, so every view is looked up on the toolbar rather
        // than on the activity.
        refreshToolbar();

        // Only a DrawerLayout root shows the menu button; any other root keeps the visibility set
        // in the layout.
        if (parentView instanceof DrawerLayout) {
            mToolbar.findViewById(R.id.toolbar_menu_button).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty here; the menu button calls it, so a subclass with a drawer overrides it.
     */
    public void toggleDrawer() {
    }

    /**
     * True shows the back button and false hides it with GONE; without a toolbar or back button,
     * nothing changes.
     */
    public void setToolbarBackButton(boolean isMenu) {
        if (mToolbar != null) {
            ImageView backButton = (ImageView) mToolbar.findViewById(R.id.toolbar_back_button);
            if (backButton != null) {
                backButton.setVisibility(isMenu ? View.VISIBLE : View.GONE);
            }
        }
    }
    //endregion

    //region Override
    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent so initToolbar can wire the toolbar before the view is
        // attached through the View overload of super.setContentView.
        View parentView = getLayoutInflater().inflate(layoutResID, null);

        initToolbar(parentView);

        //done creating views and common hooks, now set
        super.setContentView(parentView);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logMessage(getScreenName() + " Screen onCreate");
        mFinished = false;
        // mFirebaseAnalytics is set only here, so a subclass that uses it must call super.onCreate
        // first.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        mFinished = false;
        // mVisible must be true before the deferred intent is replayed, because the start methods
        // store the intent again instead of starting it while mVisible is false.
        mVisible = true;
        // A pending navigation wins: it starts with no transition animation and onStart returns,
        // skipping the permission check and the keep-alive start. For example,
        // startActivityFromIntent(intent, true) after onStop stores a NORMAL entry with
        // shouldFinish true, and the next onStart starts it and finishes this activity.
        if (mLastIntent != null && !isFinishing()) {
            startLastIntentActivity(mLastIntent);
            this.overridePendingTransition(0, 0);
            return;
        }

        //If the mShouldAskForPermissionsOnStart flag is true,
        //Check for permissions at onStart and show location disabled dialog
        //if the permissions are required and location is off

        if (mShouldAskForPermissionsOnStart && !remoteSetAppMode) {
            if (Utils.isLocationEnabled()) {
                //Location is on again, so a dialog still showing is no longer needed
                if (mLocationNeededDialog != null && mLocationNeededDialog.isShowing()) {
                    mLocationNeededDialog.dismiss();
                }
            }
            // The location dialog opens only when this returns true and location is still off.
            boolean shouldGetPermissions = Utils.requestRequiredPermissions(this);
            if (shouldGetPermissions && !Utils.isLocationEnabled()) {
                showLocationNeededDialog();
            }
        }

        // Started on every onStart and stopped on every onStop, so keep-alive runs only while the
        // screen is started.
        if (mKeepAliveManager != null) {
            mKeepAliveManager.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVisible = false;
        if (mKeepAliveManager != null) {
            mKeepAliveManager.stop();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base handler runs but its result is ignored; the home button triggers onBackPressed,
        // and every item is reported as consumed.
        super.onOptionsItemSelected(item);
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return true;
    }

    @Override
    public void onPermissionsGranted() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The activity is passed as both of the last two arguments.
        Utils.onPermissionsResult(requestCode, permissions, grantResults, this, this);
    }
    //endregion

    //region Actions
    public void showLoadingDialog() {
        // A new dialog is built only when none is showing, so repeated calls while it is up do
        // nothing, and a dismissed dialog is replaced rather than shown again.
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View layout = getLayoutInflater().inflate(R.layout.dialog_loading, null);
            builder.setView(layout);
            TextView label = layout.findViewById(R.id.label_Large_regular_Black);
            label.setText(LocalizationManager.getInstance().getString("API_Please_Wait__MAX_30"));
            mLoadingDialog = builder.create();
            // Not cancelable, so the back key does not close it; dismissLoadingDialog does.
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // Skipped while the activity is finishing, so a showing dialog is left as it is in that
        // case.
        if (!isFinishing()) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    private void handleLocationSettingsChoice(boolean onlySettings, Intent settingsIntent, SEDialog dialog) {
        // False just dismisses the dialog. True first tries the settings screen; if it fails to
        // start, the failure is logged, recorded to Crashlytics and shown as a toast, and the
        // dialog is still dismissed.
        if (onlySettings) {
            try {
                startActivity(settingsIntent);
            } catch (Exception e) {
                String msg = "Exception trying to start activity Settings.ACTION_LOCATION_SOURCE_SETTINGS: " + e.getMessage();
                AppLogger.logMessage(msg);
                FirebaseCrashlytics.getInstance().recordException(new Exception(msg));
                ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Activator_Location_Services_Not_Enabled__Settings_Location_Link_Not_Working"), Toast.LENGTH_LONG, false);
            }
        }
        dialog.dismiss();
    }

    public void showLocationNeededDialog() {
        Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

        boolean enabled = false;
        try {
            final PackageManager packageManager = getPackageManager();
            // The settings screen counts as usable only when it resolves and is exported. Any
            // exception leaves enabled false, which selects the link-not-working text.
            ActivityInfo activity = settingsIntent.resolveActivityInfo(packageManager, 0);
            enabled = activity != null && activity.exported;
        } catch (Exception e) {
            String msg = "Exception trying to resolve activity Settings.ACTION_LOCATION_SOURCE_SETTINGS: " + e.getMessage();
            AppLogger.logMessage(msg);
            d.u(msg, FirebaseCrashlytics.getInstance());
        }

        // The primary button opens the settings screen only when it resolved; otherwise it is OK.
        final boolean settingsResolved = enabled;

        // An already showing dialog is dismissed before the field is replaced, so at most one is
        // on screen.
        if (mLocationNeededDialog != null && mLocationNeededDialog.isShowing()) {
            mLocationNeededDialog.dismiss();
        }

        // Body and primary label are chosen by the same flag. For example, where nothing handles
        // the intent, the body gives the link-not-working text and the primary button reads OK and
        // starts nothing.
        mLocationNeededDialog = d.C("API_Cancel", d.B("API_Activator_Location_Services_Not_Enabled_Title",
                new SEDialog.Builder(this))
                .body(enabled ? LocalizationManager.getInstance().getString("API_Activator_Location_Services_Not_Enabled")
                        : LocalizationManager.getInstance().getString("API_Activator_Location_Services_Not_Enabled__Settings_Location_Link_Not_Working"))
                .primaryText(enabled ? LocalizationManager.getInstance().getString("API_Activator_Open_Location_Settings")
                : LocalizationManager.getInstance().getString("API_Dialog_OK"))).onPrimary(action -> {
                    if (settingsResolved) {
                        startActivity(settingsIntent);
                    }
                })
                .onSecondary(action -> {})
                .show();
    }

    public void startActivityFromIntent(Intent intent) {
        // Defaults to finishing this activity after the new one starts.
        startActivityFromIntent(intent, true);
    }

    public void startActivityFromIntent(Intent intent, boolean isFinish) {
        // While not visible, the intent is stored and started by the next onStart; several calls
        // after onStop keep only the last.
        if (mVisible) {
            startActivity(intent);
            this.overridePendingTransition(0, 0);
            if (isFinish) {
                finish();
            }
            // Cleared so a later onStart does not start the same intent again.
            mLastIntent = null;
        } else {
            mLastIntent = new LastIntent(intent, LastIntent.LastIntentType.NORMAL, isFinish);

        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Overrides the framework method, so every startActivityForResult call on this activity,
        // including the replay from onStart, goes through the visibility check.
        if (mVisible) {
            super.startActivityForResult(intent, requestCode);
            this.overridePendingTransition(0, 0);
            mLastIntent = null;
        } else {
            mLastIntent = new LastIntent(intent, LastIntent.LastIntentType.FOR_RESULT, requestCode);
        }
    }
    //endregion

    //region Classes
    public static class LastIntent {
        /**
         * Stores a deferred navigation: the intent plus either a finish flag or a request code,
         * depending on type.
         */
        public Intent intent = null;
        public LastIntentType type;
        public boolean shouldFinish = false;
        public int requestCode = 0;

        public LastIntent(Intent intent, LastIntentType type, boolean shouldFinish) {
            this.intent = intent;
            this.type = type;
            this.shouldFinish = shouldFinish;
        }

        /**
         * The result form never finishes the current activity.
         */
        public LastIntent(Intent intent, LastIntentType type, int requestCode) {
            this.intent = intent;
            this.type = type;
            this.shouldFinish = false;
            this.requestCode = requestCode;
        }

        public enum LastIntentType {
            NORMAL,
            FOR_RESULT
        }
    }

    /**
     * ZENNERIO is the fallback used when highDcVoltage is unknown, and in that state the banner's
     * second line is hidden.
     */
    public enum PreCommissioningState {
        KEEP_POWER_BANK_CONNECTED,
        DISCONNECT_POWER_BANK,
        ZENNERIO,
        SOLAR_POWERED_KEEP_P_SWITCH_ON,
        RECONNECT_POWER_BANK
    }
    //endregion

    public static void invokeLocationNeededCallback(SetAppLibBaseActivity activity, boolean onlySettings, Intent settingsIntent, SEDialog dialog) {
        // Static entry that reaches the private handler from outside the class, with the activity
        // passed in explicitly.
        activity.handleLocationSettingsChoice(onlySettings, settingsIntent, dialog);
    }

    protected void updateLabels()
    {
        // Does nothing while mViewOnlyText is null; this class never assigns it.
        if (mViewOnlyText != null)
        {
            d.t("API_Activator_View_Only", mViewOnlyText);
        }
    }
}
