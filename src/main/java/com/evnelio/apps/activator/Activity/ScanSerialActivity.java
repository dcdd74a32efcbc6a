/*
 * Runs the camera scan screen: it reads a QR or Data Matrix code, routes it by what the code turns
 * out to be, and moves on to the next setup screen. onCreate resets per-session helpers, builds
 * the toolbar and links, and starts ScanSerialView. It may close the screen at once, or open a
 * resume-previous-session dialog. Every code goes through onBarcodeDetected, whether it comes from
 * the camera, an image picked in More Options, a saved external link, or a server fetch. Charger
 * QRs are split off first; other codes are checked by QRManager, whose callbacks chain popups and
 * then processScannedQr, which may first fetch grid codes and re-enter through a launcher.
 * mFinished stops further scanning, savedDataMatrixBarcode carries a 2D sticker from one scan to
 * the next, and the static shouldShowStripingPopup limits that popup to once per process.
 */
package com.evnelio.apps.activator.Activity;

import Logger.CommonKmmLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.google.zxing.BarcodeFormat;
import com.evnelio.apps.activator.ActivatorManager;
import com.evnelio.apps.activator.Activity.CentralCommissioning.ContinuePreviousSessionDialogActivity;
import com.evnelio.apps.activator.Activity.CentralUpgrade.CentralUpgradeHelper;
import com.evnelio.apps.activator.Activity.EvInstallation.EvInstallationStartActivity;
import com.evnelio.apps.activator.Activity.Ira.IraSetMoudleManager;
import com.evnelio.apps.activator.Activity.Support_Troubleshooting.SupportConnectToDeviceActivity;
import com.evnelio.apps.activator.CentralCommissioningHelper;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.apps.activator.InverterActivator;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.RateUsHelper;
import com.evnelio.apps.activator.ScanErrorHandling;
import com.evnelio.apps.activator.SetAppBIManager;
import com.evnelio.apps.activator.ThreePhaseInstallationDialog;
import com.evnelio.apps.activator.UpdateWorkerListenable;
import com.evnelio.apps.activator.ViewOnlyToggleHelper;
import com.evnelio.apps.activator.Views.ViewOnlyToggleView;
import com.evnelio.apps.activator.utils.Utils;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.APIDebuggerInterceptor;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.models.BottomSheetPageData;
import com.evnelio.common.models.QRData;
import com.evnelio.common.ui.api_debugger.APIDebuggerBottomSheetFragment;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.utils.SerialHelperDialogFragment;
import com.evnelio.common.views.SEDialog;
import com.evnelio.customAgileEnvironments.CustomAgileEnvironments;
import com.evnelio.customAgileEnvironments.Environment;
import com.evnelio.kmmsharedmodule.InstallationToolkit.InstallationToolkitController;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerController;
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableCodeManager;
import com.evnelio.setapp_lib.CustomPopup.CompletionHandlerCallBack;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.Views.ScanSerialView;

import selreRo.SelreRoQRData;

import syraTix.SyraTix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import translations.TranslationKey;
import translations.TranslationManagerKmm;

public class ScanSerialActivity extends SetAppBaseActivity implements ScanSerialView.ScanSerialListener {
    /**
     * Extra key used to hand the validated QRData to ScanPortiaReplacement2DActivity.
     */
    private static final String QR_EXTRA_ARG = "QR_DATA";
    /**
     * Static, so it outlives this activity instance; showStripingLengthPopup sets it false when it
     * displays the popup, and nothing here sets it back to true.
     */
    private static boolean shouldShowStripingPopup = true;
    private final ViewOnlyToggleHelper viewOnlyToggleHelper = new ViewOnlyToggleHelper();
    /**
     * Set in onCreate only when neither activator mode nor view-only mode is on; it is never
     * cleared in this class.
     */
    public static Long scanScreenStartTime;
    private TextView moreOptionsView;
    /**
     * Holds a Data Matrix code remembered in onPartNumberST after its dialog is dismissed, for use
     * by the next replacement-kit scan in onValidData. It is reset to null at the start of
     * onPartNumberST and in processScannedQr.
     */
    private String savedDataMatrixBarcode;
    private TextView skipLogsView;
    private ScanSerialView scanSerialView;
    private LinearLayout scanContentLayout;
    private TextView descriptionView;
    private ViewOnlyToggleView viewOnlyToggleView;
    private TextView titleView;
    /**
     * Kept so that a repeated tap on the help link dismisses the open dialog before a new one is
     * shown.
     */
    private SerialHelperDialogFragment helpDialog;

    @Override
    protected String getScreenName() {
        return "Scan Serial";
    }

    public void showHideHelpView() {
        // Dismissing first ensures at most one helper dialog created here is on screen at a time.
        if (helpDialog != null) {
            helpDialog.dismiss();
        }

        // Pages appear in the order they are added; each pairs a localized caption with an image.
        ArrayList<BottomSheetPageData> data = new ArrayList<>();
        BottomSheetPageData LcdInverterSectionData = new BottomSheetPageData(LocalizationManager.getInstance().getString("API_Show_Me_What_To_Scan_Non_Lcd_Inverter__MAX_40"), R.drawable.inverter_lcd_off);
        BottomSheetPageData EVSectionData = new BottomSheetPageData(LocalizationManager.getInstance().getString("API_Show_Me_What_To_Scan_EV_Charger__MAX_40"), R.drawable.ic_ev_serial);
        BottomSheetPageData NonLcdInverterSectionData = new BottomSheetPageData(LocalizationManager.getInstance().getString("API_Show_Me_What_To_Scan_Lcd_Inverter__MAX_40"), R.drawable.img_scan_serial2);
        data.add(LcdInverterSectionData);
        data.add(EVSectionData);
        data.add(NonLcdInverterSectionData);

        // The dialog fills the space below the description text, less a 50 px margin. For example,
        // a 1200 px content layout with the description ending at 300 px gives 1200 - 300 - 50 =
        // 850 px.
        int height = scanContentLayout.getHeight() - descriptionView.getBottom() - 50;
        helpDialog = SerialHelperDialogFragment.newInstance(height, data, com.evnelio.common.R.drawable.ic_close_blue);
        helpDialog.show(getSupportFragmentManager(), "serial_helper_dialog_fragment");
    }

    /**
     * Launchers are registered as fields because AndroidX only accepts registration before the
     * activity is started. Grid code fetch and server QR fetch both go through handleScanResult:
     * a fetched QR is handled as a scanned code, any other OK result re-enters processScannedQr.
     */
    private final ActivityResultLauncher<Intent> gridCodesLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleScanResult(this, result));
    private final ActivityResultLauncher<Intent> serverQrLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleScanResult(this, result));

    private final ActivityResultLauncher<Intent> moreOptionsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleMoreOptionsResult(this, result));

    /**
     * Event times (uptime ms) of the last volume-up and volume-down presses, compared in onKeyDown
     * for the debugger shortcut.
     */
    private long volumeUpTime = 0;
    private long volumeDownTime = 0;

    /**
     * When the API debugger is active, pressing volume up and volume down within 500 ms of each
     * other opens the last debugger screen and skips super. For example, down at 10 000 ms and up
     * at 10 300 ms gives 300 ≤ 500.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final int TIME_THRESHOLD = 500;

        if (!APIDebuggerInterceptor.IsDebuggerActive) {

            return super.onKeyDown(keyCode, event);
        }
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                volumeDownTime = event.getEventTime();
            } else {
                volumeUpTime = event.getEventTime();
            }

            // The times are not reset after a match. A further press of either key within 500 ms
            // of the other key's last press fires the shortcut again.
            long timeDiff = Math.abs(volumeUpTime - volumeDownTime);
            if (timeDiff <= TIME_THRESHOLD) {
                APIDebuggerBottomSheetFragment.ShowLastDebuggerScreen(getSupportFragmentManager());
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The previous BI data is sent and then reset, so each visit to the scan screen starts a
        // fresh record.
        SetAppBIManager.getInstance().sendData();
        SetAppBIManager.getInstance().reset();
        CommonKmmLogger.Companion.logEvent("Start_Scan_Screen", null);

        setContentView(R.layout.activity_scan_serial);
        final Intent intent = getIntent();

        // Commissioning and upgrade helpers and the current inverter serial are cleared so a new
        // scan carries nothing from a previous device.
        CentralCommissioningHelper.reset();
        CentralUpgradeHelper.reset();

        D.SetCurrentInverterSerial(null);

        d.p(d.f(), "Scan_Screen_Init");

        // Mapping is reloaded unless the launching intent carries AP_OFF_TRIGGERED=true; a null
        // intent also reloads.
        boolean shouldReloadMapping = intent != null ? !intent.getBooleanExtra("AP_OFF_TRIGGERED", false) : true;
        reloadMapping(shouldReloadMapping, new ScanSerialCallback(this, 0));

        CurrentLocationManager locationManager = CurrentLocationManager.getInstance();
        // Location is initialized only when no country code is known yet; updateToolbarState
        // passes this country code to the installation toolkit check.
        if (locationManager.getCountryCode() == null) {
            locationManager.initialize();
        }

        titleView = (TextView) findViewById(R.id.title_textview);
        descriptionView = (TextView) findViewById(R.id.description_textview);
        viewOnlyToggleView = (ViewOnlyToggleView) findViewById(R.id.sliderView);
        if ((viewOnlyToggleView != null) && (viewOnlyToggleHelper != null)) {
            // The toggle is shown only when the helper is not in view-only state. In that case
            // view-only mode is forced off on every create.
            boolean shouldShowToggle = !viewOnlyToggleHelper.isViewOnly();

            viewOnlyToggleView.setVisibility(shouldShowToggle ? View.VISIBLE : View.GONE);
            // This is the first child of the window content frame, handed to animateViewOnlyBar
            // here and in the toggle listener.
            final ViewGroup childAt = (ViewGroup) ((ViewGroup) findViewById(Window.ID_ANDROID_CONTENT)).getChildAt(0);
            if (shouldShowToggle) {
                SettingsManager.getInstance().setViewOnlyMode(false);
                animateViewOnlyBar(childAt, false);
            }

            viewOnlyToggleView.setListener(new ViewOnlyToggleView.ViewOnlyToggleViewInterface() {
                @Override
                public void onViewOnlyChanged(boolean viewOnly) {
                    // On each toggle change, the helper is notified, the new mode is stored, and
                    // the toolbar is refreshed before the environment indicator is updated.
                    viewOnlyToggleHelper.callOnClick();
                    SettingsManager.getInstance().setViewOnlyMode(viewOnly);
                    animateViewOnlyBar(childAt, true);

                    updateToolbarState();

                    // When leaving view-only mode, the indicator update runs 100 ms later on the
                    // handler; when entering it, the update runs at once.
                    if (!viewOnly) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateEnvironmentIndicator();
                            }
                        }, 100);
                    } else {
                        updateEnvironmentIndicator();
                    }
                }
            });
        }

        updateToolbarState();
        SharedPreferences spPreferences = getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
        // The preference key depends on the current view-only mode, which the toggle block above
        // may just have forced off.
        boolean hasCheckedDoNotShowMessage = spPreferences.getBoolean(SettingsManager.getInstance().isViewOnlyMode() ? "DO_NOT_SHOW_CHECK_BOX_VIEW_ONLY" : "DO_NOT_SHOW_CHECK_BOX", false);
        // The back button is shown in support mode, in activator mode, or when the matching
        // do-not-show box has not been checked.
        setToolbarBackButton(SupportHelper.getInstance().isFlagged() || ActivatorManager.getInstance().isActive() || !hasCheckedDoNotShowMessage);
        moreOptionsView = (TextView) findViewById(R.id.more_options_link);
        moreOptionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is disabled around the launch and re-enabled right after; onStart also
                // re-enables it.
                moreOptionsView.setEnabled(false);
                Intent intent = new Intent(ScanSerialActivity.this, ScanMoreOptionsLoadingQrActivity.class);
                moreOptionsLauncher.launch(intent);
                moreOptionsView.setEnabled(true);
            }
        });

        // The skip-logs link exists only in activator mode. Otherwise skipLogsView stays null,
        // which updateLabels, onStart and handleSelreRoQr all check.
        if (ActivatorManager.getInstance().isActive()) {
            ((LinearLayout) findViewById(R.id.skip_logs_clipper)).setVisibility(View.VISIBLE);
            skipLogsView = (TextView) findViewById(R.id.skip_logs_link);
            d.t("API_Activator_Send_Logs_Skip_Scan_Screen__MAX_40", skipLogsView);
            skipLogsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    D.logMessage("skipping scan screen.");
                    // Disabled so that repeated taps do not start CollectDataActivity twice;
                    // onStart re-enables it.
                    skipLogsView.setEnabled(false);
                    mFirebaseAnalytics.logEvent("Send_Long_Skip_Scan", new Bundle());
                    Intent intent = new Intent(ScanSerialActivity.this, CollectDataActivity.class);
                    startActivityFromIntent(intent);
                }
            });
        }

        scanContentLayout = findViewById(R.id.clipper);
        if (!ActivatorManager.getInstance().isActive() && !SettingsManager.getInstance().isViewOnlyMode()) {
            scanScreenStartTime = System.currentTimeMillis();
        }

        // The welcome-to-scan timing is reported once. welcomeStartTime is cleared afterwards, so
        // later creates skip this block.
        if (!SettingsManager.getInstance().isViewOnlyMode() && WelcomeActivity.welcomeStartTime != null) {
            long welcomeScreenToScanScreenTime = d.d(
                    WelcomeActivity.welcomeStartTime,
                    System.currentTimeMillis(),
                    TimeUnit.SECONDS.toMillis(1));
            Bundle bundle = new Bundle();
            bundle.putLong("time", welcomeScreenToScanScreenTime);
            mFirebaseAnalytics.logEvent("Welcome_Screen_To_Scan_Screen", bundle);
            WelcomeActivity.welcomeStartTime = null;
        }

        scanSerialView = (ScanSerialView) findViewById(R.id.scan_serial_view);
        // The scanner accepts only QR and Data Matrix codes; this activity serves as both the
        // context and the ScanSerialListener.
        scanSerialView.initialize(this, intent, savedInstanceState, this, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX));

        UpdateWorkerListenable.scheduleDelayedWorker();

        // Without session data outside view-only mode, the screen closes at once. mFinished makes
        // onStart, onResume and onBarcodeDetected return early until the activity is gone.
        if (!CookieStoreManager.getInstance().isSessionDataAvailable() && !SettingsManager.getInstance().isViewOnlyMode()) {
            mFinished = true;
            InverterActivator.getInstance();
            finish();
            return;
        }

        boolean ccActive = false;
        // The resume dialog opens only outside view-only, activator and support modes, and only
        // when the CENTRAL_COMMISSIONING_STATE key is present, whatever its value.
        if (!SettingsManager.getInstance().isViewOnlyMode() &&
                !ActivatorManager.getInstance().isActive() && !SupportHelper.getInstance().isFlagged() &&
                CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).contains("CENTRAL_COMMISSIONING_STATE")) {
            Intent ccIntent = new Intent(this, ContinuePreviousSessionDialogActivity.class);
            ccIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivityFromIntent(ccIntent, false);
            ccActive = true;
        }
        // A review is requested and its flags are cleared only when the resume dialog was not
        // started.
        if (!ccActive) {
            RateUsHelper.getInstance().requestReview(this);
            RateUsHelper.getInstance().clearPortiaFlags();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the normal back handling, view-only mode is switched off unless the helper reports
        // view-only.
        if ((viewOnlyToggleHelper != null) && (!viewOnlyToggleHelper.isViewOnly())) {
            SettingsManager.getInstance().setViewOnlyMode(false);
        }
    }

    /**
     * Synchronized on the activity; handleExternalLinkIfExists locks the same instance, so the two
     * never run this at once. Nothing happens after the screen is finished or for a null barcode.
     */
    @Override
    public synchronized void onBarcodeDetected(final String barcode, final BarcodeFormat format) {
        if (mFinished || (barcode == null)) {
            return;
        }

        IraSetMoudleManager.instance.clearSelection();

        Bundle bundle = new Bundle();
        // Every attempt is counted, including codes that later prove invalid.
        mFirebaseAnalytics.logEvent("Scan_Attempt", bundle);

        // Charger QRs are checked before QRManager validation; when handleSelreRoQr consumes the
        // code, validation is skipped.
        if (handleSelreRoQr(barcode)) {
            return;
        }

        // QRManager reports exactly one outcome through the callbacks below. Only onSuccess and a
        // matched replacement kit lead on to processScannedQr.
        QRManager.getInstance().processScannedCode(QRManager.QRMode.SETAPP, barcode, format, new QRManager.ScannedQRValidation() {

            @Override
            public void onSuccess() {
                // The chain runs in order: the scan-screen custom popup, then the striping popup,
                // then processScannedQr posted to the handler. Posting makes it run on a later
                // message-loop turn rather than inside the popup callback.
                CompletionHandlerCallBack callBackMethod = new CompletionHandlerCallBack() {
                    @Override
                    public void completionHandler() {
                        // Post processScannedQr() to the handler
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                processScannedQr();
                            }
                        });
                    }
                };

                SetAppPopupConditions screenConditions = new SetAppPopupConditions(null, CustomPopupScreenId.SCAN_SCREEN, null);
                CustomPopupManager.getInstance().showCustomPopUpIfNeeded(screenConditions, ScanSerialActivity.this, new CustomPopupManager.CustomPopupManagerInterface() {
                    @Override
                    public void onDismiss() {
                        // The part number is read only after the first popup is dismissed, just
                        // before the striping check uses it.
                        String partNumber = QRManager.getInstance().getPartNumber();
                        CustomPopupManager.CustomPopupManagerInterface callback = new CustomPopupManager.CustomPopupManagerInterface() {
                            @Override
                            public void onDismiss() {
                                if (callBackMethod != null) {
                                    callBackMethod.completionHandler();
                                }
                            }
                        };
                        showStripingLengthPopup(ScanSerialActivity.this, partNumber, callback);
                    }
                });
            }

            @Override
            public void onError() {
                // In support mode a sticker whose device type QRUtils recognizes opens
                // troubleshooting and a support case, and scanning is not resumed here.
                if (SupportHelper.getInstance().isFlagged()) {
                    // in support mode, a recognized device sticker opens a support case
                    D.logMessage("Data Matrix Sticker scanned in Support Mode: " + barcode);
                    QRUtils.DeviceType deviceType = QRUtils.GetDeviceType(barcode);
                    if (deviceType != null) {
                        openTroubleshooting(true, true);
                        SupportHelper.getInstance().openSupportCaseUrl(barcode, deviceType);
                        return;
                    }
                }
                // Otherwise an invalid-QR dialog is shown, and scanning resumes when it is
                // dismissed.
                ScanErrorHandling.onScanningInvalidQRCode(ScanSerialActivity.this, barcode, new ScanErrorHandling.DialogInterface() {
                    @Override
                    public void onDismiss() {
                        resumeScanning();
                    }
                });
            }

            @Override
            public void onInvalid(QRManager.InvalidType type) {
                // A barcode handed to the server fetch gets no error dialog here; the result comes
                // back through serverQrLauncher to handleScanResult.
                if (tryFetchInvalidBarcode(type, barcode)) {
                    return;
                }

                ScanErrorHandling.onScanningInvalidType(type, ScanSerialActivity.this, barcode, new ScanErrorHandling.DialogInterface() {
                    @Override
                    public void onDismiss() {
                        resumeScanning();
                    }
                });
            }

            @Override
            public void onLinuxReplacementKit() {
                // A replacement-kit barcode is validated separately; its valid data is paired with
                // a previously saved Data Matrix code if there is one.
                QRManager.PortiaStBarcodeValidation callBack = new QRManager.PortiaStBarcodeValidation() {

                    /**
                     *  This barcode does not contain the required info.
                     */
                    @Override
                    public void onInvalidBarcode() {
                        ScanErrorHandling.DialogInterface dialogCallback = new ScanErrorHandling.DialogInterface() {
                            @Override
                            public void onDismiss() {
                                resumeScanning();
                            }
                        };
                        ScanErrorHandling.onScanningWrongBarcode(ScanSerialActivity.this, barcode, dialogCallback);
                    }

                    @Override
                    public void onValidData(QRData qrData) {

                        // Both parts must hold: a valid Data Matrix code was saved by an earlier
                        // onPartNumberST scan, and the update from it succeeds. The && skips the
                        // update when the saved code is null or invalid.
                        boolean scanned2DDataMatrix = QRManager.isValidDataMatrixBarcode(savedDataMatrixBarcode) &&
                                QRManager.updatePortiaReplacementFromBarcode(QRManager.QRMode.SETAPP, qrData, savedDataMatrixBarcode);

                        if (scanned2DDataMatrix) {
                            D.logMessage("onLinuxReplacementKitForPortiaSt: scanned qr successfully, and we already have a valid 2d data matrix scanned");
                            CompletionHandlerCallBack completionCallback = new CompletionHandlerCallBack() {
                                @Override
                                public void completionHandler() {
                                    // Post processScannedQr() to the handler
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            processScannedQr();
                                        }
                                    });
                                }
                            };

                            // This is the same popup chain as in onSuccess: custom popup, then
                            // striping popup, then processScannedQr posted to the handler.
                            CustomPopupManager.getInstance().showCustomPopUpIfNeeded(new SetAppPopupConditions(null, CustomPopupScreenId.SCAN_SCREEN, null), ScanSerialActivity.this, new CustomPopupManager.CustomPopupManagerInterface() {
                                @Override
                                public void onDismiss() {
                                    String partNumber = QRManager.getInstance().getPartNumber();
                                    CustomPopupManager.CustomPopupManagerInterface callback = new CustomPopupManager.CustomPopupManagerInterface() {
                                        @Override
                                        public void onDismiss() {
                                            if (completionCallback != null) {
                                                completionCallback.completionHandler();
                                            }
                                        }
                                    };

                                    showStripingLengthPopup(ScanSerialActivity.this, partNumber, callback);
                                }
                            });

                            return;
                        }
                        D.logMessage("onLinuxReplacementKitForPortiaSt: scanned qr successfully, we will continue to scan the 2d data matrix.");

                        // open the scanning activity for the 2d data matrix.
                        Intent intent = new Intent(ScanSerialActivity.this, ScanPortiaReplacement2DActivity.class);
                        intent.putExtra(QR_EXTRA_ARG, qrData);
                        startActivityFromIntent(intent, false);
                    }
                };
                QRManager.validatePortiaReplacementBarcode(barcode, callBack);
            }

            @Override
            public void onPartNumberST() {
                // Cleared first so that a code which is not a valid Data Matrix drops any earlier
                // saved one.
                savedDataMatrixBarcode = null;
                ScanErrorHandling.onScanningNotSupportedBarcode(ScanSerialActivity.this, barcode, new ScanErrorHandling.DialogInterface() {
                    @Override
                    public void onDismiss() {
                        resumeScanning();

                        // a 2D sticker (LCD device) is remembered so that the portia replacement barcode can be scanned afterwards.
                        if (QRManager.isValidDataMatrixBarcode(barcode)) {
                            D.logMessage("User has a SetApp enabled LCD inverter, we will save the 2d barcode scanned.");
                            savedDataMatrixBarcode = barcode;
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs after a code is accepted, either posted from the popup chain or called from
     * handleScanResult. It records BI data, checks the mapping and grid codes, and then opens the
     * support, three-phase or Wi-Fi search path.
     */
    private void processScannedQr() {
        SetAppBIManager.getInstance().fillActivationData(null, null);
        SetAppBIManager.getInstance().recordScanTime();
        SetAppBIManager.getInstance().updateData2();
        // The data is updated both before and after the env of the last succeeded environment on
        // disk is set into the BI JSON.
        SetAppBIManager.getInstance().getJson().setSpff_files_env(CustomAgileEnvironments.Companion.getLastSucceededEnvOnDisk(Utils.isSetAppTester()).getEnv());
        SetAppBIManager.getInstance().updateData2();
        // The saved Data Matrix code is used up once any code reaches this point.
        savedDataMatrixBarcode = null;

        // Outside view-only mode, an unmapped serial resets state, shows a toast and resumes
        // scanning. mFinished stays false, so the screen keeps accepting codes.
        if (!mIsViewOnly && !SetAppLibManager.getInstance().isCurrentSerialMapped()) {
            // the serial is not mapped to any part number
            resetAndReload();

            String errorMessage = LocalizationManager.getInstance().getString("API_Activator_Unknown_Part_Number");
            D.logError("Error:" + errorMessage);
            ToastManager.getInstance().showToast(errorMessage, Toast.LENGTH_LONG);

            if (scanSerialView != null) {
                scanSerialView.resumeScanner();
            }
            return;
        }
        final String partNumber = QRManager.getInstance().getPartNumber();

        boolean shouldFetchGridCodes = false;
        // The account ID defaults to 0 when no user details are stored.
        long accountId = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("sp_user_details", Context.MODE_PRIVATE).getLong("USER_DETAILS_ACCOUNT_ID", 0);
        // grid codes are not fetched without a part number or in view only mode.
        if (!SettingsManager.getInstance().isViewOnlyMode() && partNumber != null && !partNumber.isEmpty()) {
            // When the cached country table data cannot be used for this part number and account,
            // grid codes are fetched first and this method returns. An OK result with no BARCODE
            // extra calls processScannedQr again through handleScanResult.
            if (!CountryTableCodeManager.Companion.canUseCurrentDataForPn(
                    partNumber, accountId, SettingsManager.getInstance().getEmail(ScanSerialActivity.this)
            )) {
                shouldFetchGridCodes = true;
                Intent intent = new Intent(ScanSerialActivity.this, FetchGridCodesActivity.class);
                gridCodesLauncher.launch(intent);
            }
        }

        if (shouldFetchGridCodes) {
            return;
        }
        // The serial is stored in upper case.
        D.SetCurrentInverterSerial(QRManager.getInstance().getSerialNumber().toUpperCase());

        // From here the screen counts as finished: onStart, onResume and onBarcodeDetected return
        // early.
        mFinished = true;

        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("Scan_Scanned_QR_Success", bundle);

        // Whether anything is reported depends on the key being present, not its value. A stored 0
        // still reports wasUsed=false, and the key is removed afterwards, so each counter is
        // reported once.
        if (CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).contains("WEB_EXPORT_IMAGE_COUNTER")) {
            int countImages = CommonInitializer
                    .getInstance().getApplicationContext()
                    .getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE)
                    .getInt("WEB_EXPORT_IMAGE_COUNTER", 0);
            boolean usedWebExport = countImages > 0;
            bundle = new Bundle();
            bundle.putBoolean("wasUsed", usedWebExport);
            d.o(bundle, "Web_Export_Usage");
            if (usedWebExport) {
                bundle = new Bundle();
                bundle.putInt("count", countImages);
                d.o(bundle, "Web_Export_Counter");
            }

            // remove the flags
            SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit();
            editor.remove("WEB_EXPORT_IMAGE_COUNTER");
            editor.apply();
        }

        // Support mode goes straight to connecting to the device, with no three-phase dialog or
        // Wi-Fi search.
        if (SupportHelper.getInstance().isFlagged()) {
            ScanSerialActivity.this.startActivity(new Intent(ScanSerialActivity.this, SupportConnectToDeviceActivity.class));
            return;
        }

        // we will first show the ThreePhase installation (if relevant) and only then we will jump to the search wifi screen
        boolean dialogShowing = new ThreePhaseInstallationDialog().showDialog(ScanSerialActivity.this, new ThreePhaseInstallationDialog.ThreePhaseInstallationInterface() {
            @Override
            public void onDismissed() {
                if (!isFinishing() && QRManager.getInstance().isValid()) {
                    openSearchingWifiScreen(false, false);
                }
            }
        });

        // The scanner is paused while the dialog is up, so the camera does not keep reading under
        // it.
        if (dialogShowing) {
            if (scanSerialView != null) {
                scanSerialView.pauseScanner();
            }
        }

        if (dialogShowing) {
            // the dialog's callback moves on to the next screen.
            return;
        }

        openSearchingWifiScreen(false, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scanSerialView != null) {
            scanSerialView.pauseScanner();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A finished screen never restarts the scanner. Otherwise it resumes only when
        // requestRequiredPermissions returns true; if not, onPermissionsGranted resumes it later.
        if (mFinished) {
            return;
        }
        if (com.evnelio.setapp_lib.utils.Utils.requestRequiredPermissions(this)) {
            if (scanSerialView != null) {
                scanSerialView.resumeScanner();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanSerialView != null) {
            scanSerialView.destroyScanner();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (scanSerialView != null) {
            // The scanner state goes into the bundle, which comes back as savedInstanceState to
            // initialize in onCreate.
            scanSerialView.saveScannerState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // On return to a live screen, links disabled during launches are re-enabled, and the
        // labels and environment indicator are refreshed.
        if (mFinished) {
            return;
        }

        if (moreOptionsView != null) {
            moreOptionsView.setEnabled(true);
        }
        if (skipLogsView != null) {
            skipLogsView.setEnabled(true);
        }
        updateLabels();
        updateEnvironmentIndicator();
    }

    @Override
    public void onPermissionsGranted() {
        if (scanSerialView != null) {
            scanSerialView.resumeScanner();
        }
    }

    private void resumeScanning() {
        if (scanSerialView != null) {
            scanSerialView.resumeScanner();
        }
    }

    /**
     * Handles the result returned from the "More Options" screen (ScanMoreOptionsLoadingQrActivity).
     * If the user loaded a QR from an image, the Intent contains:
     *           "LOAD_QR_FROM_IMAGE_ARG" = true
     *           "MORE_OPTIONS_BARCODE" = scanned QR text
     *           "MORE_OPTIONS_BARCODE_FORMAT" = barcode format
     * and the barcode is passed to onBarcodeDetected().
     */
    public static void handleMoreOptionsResult(ScanSerialActivity activity, ActivityResult result) {

        // Called by moreOptionsLauncher. The toolbar is refreshed for any non-null result, whether
        // OK or not; only barcodes loaded from an image are passed on, and other results are
        // ignored.
        if (result == null) {
            return;
        }

        // Refresh toolbar state
        activity.refreshToolbar();

        if (result.getResultCode() == Activity.RESULT_OK) {

            Intent data = result.getData();

            boolean isScannedFromImage
                    = data != null && data.getBooleanExtra("LOAD_QR_FROM_IMAGE_ARG", false);

            // a barcode loaded from an image is handled like a camera scan.
            if(isScannedFromImage){
                // A missing MORE_OPTIONS_BARCODE extra yields null, which onBarcodeDetected
                // ignores.
                activity.onBarcodeDetected(
                        (String)result.getData().getStringExtra("MORE_OPTIONS_BARCODE"),
                        (BarcodeFormat)result.getData().getSerializableExtra("MORE_OPTIONS_BARCODE_FORMAT")
                );
            }
        }
    }

    /**
     * Sets the title and description and, outside support mode, appends a clickable help link that
     * opens showHideHelpView.
     */
    @Override
    protected void updateLabels() {
        super.updateLabels();

        if (titleView != null) {
            d.t("API_Activator_Scan_Serial_Title", titleView);
        }
        if (descriptionView != null) {

            String descriptionString;
            if (ActivatorManager.getInstance().isActive()) {
                descriptionString = LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Scan_Screen_Informative_Text__MAX_100");
            } else {
                descriptionString = LocalizationManager.getInstance().getString("API_Activator_Scan_Serial_Text");
            }
            // The plain text is set first and is the final text in support mode.
            descriptionView.setText(descriptionString);

            // the help link is not shown in support mode
            if (!SupportHelper.getInstance().isFlagged()) {
                // The span starts after the separating space. For example, a 13-character
                // description plus a 4-character help text gives start 14 and end 18, covering
                // only the help text.
                int startOfAction = descriptionString.length() + 1;
                descriptionString += " " + LocalizationManager.getInstance().getString("API_Activator_Scan_Serial_Help_Text");
                SpannableString spannableString = new SpannableString(descriptionString);

                spannableString.setSpan(new ClickableSpan() {
                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                // The link is drawn in the blue button color with no
                                                // underline. The transparent highlight below removes
                                                // the tap background.
                                                ds.setColor(getResources().getColor(com.evnelio.common.R.color.go_blue_button));
                                                ds.setUnderlineText(false);
                                            }

                                            @Override
                                            public void onClick(View widget) {
                                                showHideHelpView();
                                            }
                                        },
                        startOfAction,
                        descriptionString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionView.setText(spannableString);
                descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
                descriptionView.setHighlightColor(Color.TRANSPARENT);

            }
        }
        if (viewOnlyToggleView != null) {
            viewOnlyToggleView.updateLabels();
        }

        if (moreOptionsView != null) {
            d.t("API_Activator_Scan_Serial_More_Options__MAX_50", moreOptionsView);
        }

        if (skipLogsView != null) {
            d.t("API_Activator_Send_Logs_Skip_Scan_Screen__MAX_40", skipLogsView);
        }
    }

    /**
     * Returns true when the charger QR was consumed here. It returns false in view-only mode, for
     * empty or invalid charger data, and in support mode, leaving the code to QRManager
     * validation.
     */
    private boolean handleSelreRoQr(String barcode) {
        if (SettingsManager.getInstance().isViewOnlyMode()) {
            return false;
        }

        if (!TextUtils.isEmpty(barcode)) {
            SelreRoQRData qrData = new SelreRoQRData(barcode);
            if (qrData.isValid()) {
                D.logMessage("ScanSerialActivity: Scanned Ev Charger QR. " + barcode);
                if (SupportHelper.getInstance().isFlagged()) {
                    return false;
                }

                boolean isSetAppActive = ActivatorManager.getInstance().isActive();
                // In activator mode a charger QR triggers the skip-logs link on the next loop
                // turn. The code counts as consumed even if that link is absent.
                if (isSetAppActive) {
                    if (skipLogsView != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                skipLogsView.callOnClick();
                            }
                        });
                    }
                    return true;
                }

                if (!isSetAppActive) {
                    // The charger data and its serial are stored before the EV installation flow
                    // starts.
                    ActivatorManager.getInstance().setChargerQrData(qrData);
                    QRManager.getInstance().setSerialNumber(qrData.getSn());
                    Intent intent = new Intent(this, EvInstallationStartActivity.class);
                    startActivityFromIntent(intent);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Recomputes drawer options from current settings on each call; it is called in onCreate and
     * on every view-only toggle change.
     */
    private void updateToolbarState() {
        long accountId = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("sp_user_details", Context.MODE_PRIVATE).getLong("USER_DETAILS_ACCOUNT_ID", 0);
        getDrawerView().setMenuEnabled(true);
        getDrawerView().setSettingsVisible(true);
        if (exitAction != null) {
            getDrawerView().showExitOption();
        }
        getDrawerView().updateUserDetails();
        getDrawerView().setSetupVisible(SetAppBaseActivity.isSetupAllowed());
        getDrawerView().setAccountOptionsVisible(!SettingsManager.getInstance().isViewOnlyMode());
        getDrawerView().setInstallationToolkitVisible(InstallationToolkitController.INSTANCE.shouldShowInstallationToolkit(
                CurrentLocationManager.getInstance().getCountryCode(),
                SettingsManager.getInstance().getEmail(this),
                String.valueOf(accountId),
                SettingsManager.getInstance().isViewOnlyMode(),
                SupportHelper.getInstance().isFlagged()
        ));
        getDrawerView().setVirtualChargerVisible(VirtualChargerController.INSTANCE.isSupportedUser(
                SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext())
        ));
    }

    /**
     * Returns true when a server fetch was started, and only for NOT_RECOGNIZED codes that SyraTix
     * says need fetching. Outside view-only mode that is enough; in view-only mode session data
     * must also be available.
     */
    private boolean tryFetchInvalidBarcode(QRManager.InvalidType type, String barcode) {
        boolean fetchingValidBarcode = false;
        if (type == QRManager.InvalidType.NOT_RECOGNIZED &&
                (!SettingsManager.getInstance().isViewOnlyMode() || CookieStoreManager.getInstance().isSessionDataAvailable()) &&
                new SyraTix().needToFetchInverterQRData(barcode)) {
            D.logMessage("Invalid Barcode: " + barcode + " , we will try to fetch data from server");
            Intent intent = new Intent(ScanSerialActivity.this, FetchQrDataFromServerActivity.class);
            intent.putExtra("BARCODE", barcode);
            serverQrLauncher.launch(intent);
            fetchingValidBarcode = true;
        }
        return fetchingValidBarcode;
    }

    /**
     * Feeds a QR saved from an external link through the normal scan path as QR_CODE, then clears
     * it so it is handled once.
     */
    public static void handleExternalLinkIfExists(ScanSerialActivity activity) {
        synchronized (activity) {
            if (QRUtils.GetSavedQR() != null) {
                D.logMessage("handleExternalLinkIfExists GetSavedQR");
                activity.onBarcodeDetected(QRUtils.GetSavedQR(), BarcodeFormat.QR_CODE);
                QRUtils.Clear();
                Bundle bundle = new Bundle();
                activity.mFirebaseAnalytics.logEvent("Scan_Opened_App_From_QR_Link", bundle);
            }
        }
    }

    /**
     * Shared by the grid-code and server-QR launchers. An OK result with a BARCODE extra is
     * treated as a new scan, and an OK result without it continues processScannedQr. Any other
     * result code resets state and resumes scanning, and a null result is ignored.
     */
    public static void handleScanResult(ScanSerialActivity activity, ActivityResult result) {
        if (result != null) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() != null && result.getData().hasExtra("BARCODE")) {
                    // the QR data fetched from the server is handled as a scanned code
                    activity.onBarcodeDetected(result.getData().getStringExtra("BARCODE"), BarcodeFormat.QR_CODE);
                } else {
                    activity.processScannedQr();
                }
            } else {
                activity.resetAndReload();
                if (activity.scanSerialView != null) {
                    activity.scanSerialView.resumeScanner();
                }
            }
        }
    }

    /**
     * Removes any existing indicator before adding one, so repeated calls from onStart and the
     * toggle never stack views. In view-only mode no indicator is added.
     */
    protected void updateEnvironmentIndicator() {
        LinearLayout environmentIndicatorWrapperLayout = (LinearLayout) findViewById(R.id.environment_indicator_wrapper);
        if (environmentIndicatorWrapperLayout != null) {
            LinearLayout indicatorLayout = (LinearLayout) environmentIndicatorWrapperLayout.findViewById(R.id.environmentIndicator);
            if (indicatorLayout != null) {
                environmentIndicatorWrapperLayout.removeView(indicatorLayout);
            }

            Environment lastSucceededEnvironment = CustomAgileEnvironments.Companion.getLastSucceededEnvOnDisk(Utils.isSetAppTester());
            if (SettingsManager.getInstance().isViewOnlyMode()) {
                // we don't want to see the environment in view only if it was set.
                if (indicatorLayout != null) {
                    environmentIndicatorWrapperLayout.removeView(indicatorLayout);
                }
                return;
            }

            if (lastSucceededEnvironment.getShowIndication()) {
                View view = getLayoutInflater().inflate(R.layout.layout_environment_indicator, null);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }

                TextView environmentIndicatorText = (TextView) view.findViewById(R.id.environmentIndicatorText);
                if (environmentIndicatorText != null) {
                    // The indicator text comes from the environment's indication key, with a
                    // default built from its translation.
                    TranslationKey translation = new TranslationKey(
                            lastSucceededEnvironment.getIndicationKey(),
                            "Custom Environment: " + lastSucceededEnvironment.getTranslation()
                    );

                    environmentIndicatorText.setText(TranslationManagerKmm.INSTANCE.getString(translation, null));
                }

                // The indicator spans the full width and wraps its height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                environmentIndicatorWrapperLayout.addView(view);
            }
        }
    }

    // Shows the wire stripping length popup once for matching part numbers, then calls the callback
    static void showStripingLengthPopup(ScanSerialActivity activity, String partNumber, CustomPopupManager.CustomPopupManagerInterface callback) {
        // Each early exit calls the callback right away so the caller's chain still reaches
        // processScannedQr. The exits are view-only mode, the popup already shown in this process,
        // a null part number, the do-not-show preference, and the deadline passed.
        if (SettingsManager.getInstance().isViewOnlyMode() ||  !shouldShowStripingPopup) {
            callback.onDismiss();
            return;
        }
        if (partNumber == null) {
            callback.onDismiss();
            return;
        }
        SharedPreferences spPreferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
        boolean hasCheckedDoNotShowMessage = spPreferences.getBoolean("showStripingLengthPopUpDoNotShowAgain", false);
        if (hasCheckedDoNotShowMessage) {
            callback.onDismiss();
            return;
        }
        // If building the deadline throws, dueDatePassed stays false and the popup can still be
        // shown.
        boolean dueDatePassed = false;
        try {
            Date currentDate = Calendar.getInstance().getTime();
            Calendar deadlineCalendar = Calendar.getInstance();
            deadlineCalendar.set(2022, 11, 31);
            Date deadline = deadlineCalendar.getTime(); // 31 December 2022
            dueDatePassed = currentDate.after(deadline);
        } catch (Exception e) {
            String exceptionMessage = "dueDatePassed : Striping length Dialog Exception: " + e.getMessage();
            D.logMessage(exceptionMessage);
            d.u(exceptionMessage, FirebaseCrashlytics.getInstance());
        }

        if (dueDatePassed) {
            callback.onDismiss();
            return;
        }

        String contentMessage = "";
        // Each pattern must match the whole part number, since matches() is used, and matching
        // ignores case.
        Boolean isH5SinglePhase = Pattern.compile(".?SE.*H-US.*B..4", Pattern.CASE_INSENSITIVE).matcher(partNumber).matches();
        Boolean isH3SinglePhase = Pattern.compile("SE.*H-AU.*B..4", Pattern.CASE_INSENSITIVE).matcher(partNumber).matches();
        Boolean showIRA_AC_Wires = Pattern.compile("SE.*H-RW.*B..4", Pattern.CASE_INSENSITIVE).matcher(partNumber).matches();
        Boolean showEVOLETS_AC_Wires = Pattern.compile("SE(?:(8.25|5|7|8|10))K-AU.*B..4", Pattern.CASE_INSENSITIVE).matcher(partNumber).matches();
        Boolean showEVOLETS_AC_Wires2 = Pattern.compile("SE(?:3|4|5|6|8|9|10|12.5|15)K-RW.*B..4", Pattern.CASE_INSENSITIVE).matcher(partNumber).matches();
        // The popup is shown only when the first pattern matches.
        if (isH5SinglePhase) {
            // Cleared before the dialog is shown, so later scans in this process skip the popup
            // however this one is closed.
            shouldShowStripingPopup = false;

            int imageResource;
            if (isH5SinglePhase) {
                contentMessage = "Sunward installation guides were recently updated with the correct wire stripping length for your inverter, which is 18mm (0.7”) for both DC & AC wires.";
                imageResource = R.drawable.svg1;
                d.p(activity.mFirebaseAnalytics, "Show_Striping_PopUp_18mm");
            } else {
                imageResource = 0;
            }

            // Display the dialog
            D.logMessage("Showing Striping Length Popup.");
            // The checkbox starts unchecked, and each toggle is stored at once. The callback that
            // continues the scan chain is called only from the primary button.
            SEDialog.Builder dialogBuilder = new SEDialog.Builder(activity)
                    .header(imageResource)
                    .checkBoxPrompt("Don't show again", false) // default isn't selected
                    .title("Updated Wire Stripping Lengths")
                    .body(contentMessage)
                    .primaryText("OK, Got It")
                    .onToggleCheckBox(new SEDialog.ToggleCallBack() {
                        @Override
                        public void onToggle(boolean toggleState) {
                            D.logMessage("Striping Length, don't show again checkbox: " + toggleState);
                            SharedPreferences.Editor edit = CommonInitializer.getInstance().getApplicationContext().
                                    getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit();
                            // This is the preference read near the start of this method, so a
                            // checked box skips the popup on later runs as well.
                            edit.putBoolean("showStripingLengthPopUpDoNotShowAgain", toggleState);
                            edit.apply();
                        }
                    })
                    .onPrimary(new SEDialog.ButtonCallback() {
                        @Override
                        public void onClick(SEDialog dialog) {
                            callback.onDismiss();
                        }
                    });
            dialogBuilder.show();
        } else {
            callback.onDismiss();
        }
    }
}
