/*
 * Drives the camera screen that reads a gateway or repeater QR or Data Matrix code, checks it and
 * moves on to the next step. Each decoded string, whether from the camera or from the launcher
 * result, enters onBarcodeDetected. That method parses the string into a HomeGatewayDataObject and
 * validates it against the scan type read from the intent. An invalid code either goes to the
 * startSyraTix flow, whose result re-enters the same method, or opens the failure screen. A valid
 * code waits for the custom popup's dismissal and then leads to the web view, the reconnect screen
 * or the scanned-device screen. The inherited mFinished flag, set by the paths here that navigate
 * away, blocks further scans, the manual-entry button and camera resumption in onResume.
 */
package com.evnelio.setapp_lib.Activity.HomeGateway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.firebase.firestore.d;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.evnelio.common.barcodescanning.BarcodeDetected;
import com.evnelio.common.models.BottomSheetPageData;
import com.evnelio.common.models.QRData;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.utils.SerialHelperDialogFragment;
import com.evnelio.common.zxing.CameraCaptureManager;
import com.evnelio.setapp_lib.CustomPopup.CompletionHandlerCallBack;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.HomeGatewayDataObject;
import com.evnelio.setapp_lib.Modules.HomeGatewayInputData;
import com.evnelio.setapp_lib.Modules.HomeGatewayManager;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.R;
import com.evnelio.setapp_lib.WebViewManager;
import com.evnelio.setapp_lib.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScanHomeGatewayActivity extends BaseHomeGatewayActivity implements BarcodeDetected {

    private DecoratedBarcodeView barcodeScannerView;
    private CameraCaptureManager capture;

    /**
     * mScanMode comes from the HomeGatewayManager singleton and mDeviceToScan from the intent
     * extra; both are read only in onCreate and decide where a valid scan leads.
     */
    private HomeGatewayManager.ScanMode mScanMode;
    private HomeGatewayManager.DeviceScanType mDeviceToScan;

    private TextView title;
    private TextView text;
    private TextView mHelpButton;
    private FrameLayout mScanFrame;
    private TextView typeManuallyButton;
    private TextView orTypeManuallyText;
    private ImageView mFlashLight;
    private boolean isFlashlightOn = false;

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * registerForActivityResult requires; results go to forwardLauncherResult.
     */
    private final ActivityResultLauncher<Intent> fetchQrDataFromServerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::forwardLauncherResult);

    /**
     * Feeds a barcode returned by the startSyraTix flow back into onBarcodeDetected, so it passes
     * the same mFinished guard and validation as a camera scan. Only RESULT_OK with a BARCODE
     * extra is used, and the format is always reported as QR_CODE.
     */
    public void forwardLauncherResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            if(result.getData().hasExtra("BARCODE")) {
                onBarcodeDetected(result.getData().getStringExtra("BARCODE"), BarcodeFormat.QR_CODE);
            }
        }
    }

    /**
     * Only a gateway scan in HOME_GATEWAY mode leaves through the web view or the reconnect
     * screen. If connectUrl is null or empty, nothing navigates and mFinished stays unchanged, so a
     * later scan is handled again.
     */
    private void onValidQrScanned(String barcode, HomeGatewayDataObject homeGatewayDataObject) {
        Bundle bundle = new Bundle();
        bundle.putString("label", barcode);
        mFirebaseAnalytics.logEvent("HG_Scanned_QR_Success", bundle);
        // The device is recorded before the mode check, so it is added on both branches, even when
        // the gateway branch finds no connectUrl.
        HomeGatewayManager.getInstance().addDevice(homeGatewayDataObject, mDeviceToScan);
        if (mScanMode == HomeGatewayManager.ScanMode.HOME_GATEWAY && mDeviceToScan == HomeGatewayManager.DeviceScanType.GATEWAY) {
            HomeGatewayInputData gatewayInputData = HomeGatewayManager.getInstance().getInputData();
            if (gatewayInputData != null && !TextUtils.isEmpty(gatewayInputData.connectUrl)) {
                mFinished = true;
                String base = PortiaManager.getInstance().getBaseUrl();
                // Base and path are joined as-is with no separator, so base "A" and connectUrl "B"
                // give "AB".
                String pathUrl = base + HomeGatewayManager.getInstance().getInputData().connectUrl;
                DeviceIdentitySetApp.UrlData urlData = new DeviceIdentitySetApp.UrlData(base, pathUrl);

                // The address is saved before the route is chosen, so it is stored whether the web
                // view opens now or the reconnect screen comes first.
                WebViewManager.saveWebViewAddress(urlData);

                if (Utils.isConnectedToInverterNetwork()) {
                    openWebView(urlData);
                } else {
                    startReconnectToInverterActivity();
                }
            }
        } else {
            startDeviceScannedActivity(homeGatewayDataObject, mDeviceToScan);
        }
    }

    /**
     * Restarts the camera preview and arms decoding; does nothing before onCreate has built
     * capture.
     */
    private void resumeZXingCamera() {
        if (capture != null) {
            capture.onResume();
            capture.decode();
        }
    }

    /**
     * The completion handler runs only from onDismiss, so a valid scan is acted on only when the
     * popup manager reports a dismissal. The other two callbacks forward to the static
     * sHomeGatewayCallbacks and do nothing when it is null.
     */
    private void showCustomPopupIfNeeded(final CompletionHandlerCallBack completionHandlerCallBack) {
        SetAppPopupConditions conditions = new SetAppPopupConditions(null, CustomPopupScreenId.Gateway_Scan_Screen, DeviceIdentitySetApp.currentIdentity);
        CustomPopupManager.getInstance().showCustomPopUpIfNeeded(conditions, this, new CustomPopupManager.CustomPopupManagerInterface() {
            @Override
            public void onDismiss() {
                if (completionHandlerCallBack != null) {
                    completionHandlerCallBack.completionHandler();
                }
            }

            @Override
            public void startScanScreen() {
                if (sHomeGatewayCallbacks != null) {
                    sHomeGatewayCallbacks.openScanScreen();
                }
            }

            @Override
            public void startWiFiConnection() {
                if (sHomeGatewayCallbacks != null) {
                    sHomeGatewayCallbacks.openConnectingToWifi();
                }
            }
        });
    }

    /**
     * Sets mFinished before leaving so later detections are dropped. The scan type extra uses the
     * DeviceScanType class name as its key, the same key onCreate reads.
     */
    private void startFailureActivity(String failureReason, String barcode){
        mFinished = true;
        Intent failureIntent = new Intent(ScanHomeGatewayActivity.this, HomeGatewayFailureActivity.class);
        failureIntent.putExtra(HomeGatewayManager.DeviceScanType.class.getName(), mDeviceToScan);
        failureIntent.putExtra("ARG_SCAN_ERROR", failureReason);
        failureIntent.putExtra("ARG_BARCODE_SCANNED", barcode);
        ScanHomeGatewayActivity.this.startActivity(failureIntent);
    }

    private void toggleFlashlight() {
        // When requestRequiredPermissions returns false, the device has no flash or the scanner
        // view is missing, the state stays as it was. For example, starting from off, one
        // successful tap gives isFlashlightOn true, the torch on and the on icon.
        boolean hasCameraPermission = Utils.requestRequiredPermissions(this);
        if (hasCameraPermission && Utils.hasCameraFlash() && barcodeScannerView != null && barcodeScannerView.getBarcodeView() != null) {
            isFlashlightOn = !isFlashlightOn;
            barcodeScannerView.getBarcodeView().setTorch(isFlashlightOn);

            if (mFlashLight != null) {
                mFlashLight.setImageResource(isFlashlightOn ? com.evnelio.common.R.drawable.ic_flashlight_on : com.evnelio.common.R.drawable.ic_flashlight_off);
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "Scan QR Home Gateway";
    }

    @Override
    public void onBarcodeDetected(String barcode, BarcodeFormat format) {
        // Empty strings are ignored, and once mFinished is set every further detection is dropped.
        if (!mFinished && !TextUtils.isEmpty(barcode)) {
            AppLogger.logMessage("Barcode scanned, Barcode format: " + format);
            QRData qrData = QRUtils.ParseQR(barcode);
            HomeGatewayDataObject homeGatewayDataObject = new HomeGatewayDataObject();
            homeGatewayDataObject.ssid = qrData.getSsid();
            homeGatewayDataObject.authType = qrData.getAuthType();
            homeGatewayDataObject.password = qrData.getPassword();
            homeGatewayDataObject.serialNumber = qrData.getSerialNumber();
            homeGatewayDataObject.partNumber = qrData.getPartNumber();
            homeGatewayDataObject.productType = qrData.getProductType();
            // On failure, validateScan leaves a status in scanStatus, which is passed to the
            // failure screen as ARG_SCAN_ERROR.
            if(!homeGatewayDataObject.validateScan(mDeviceToScan)){ //INVALID
                // When the callbacks accept the barcode, it goes to the startSyraTix flow with the
                // scan type's ordinal and the launcher, and the result returns later through
                // forwardLauncherResult. No failure screen is shown and mFinished is not set on
                // this path.
                if (sHomeGatewayCallbacks != null && sHomeGatewayCallbacks.shouldSyraTix(barcode)) {
                    sHomeGatewayCallbacks.startSyraTix(barcode, mDeviceToScan.ordinal(), fetchQrDataFromServerLauncher, this);
                } else {
                    startFailureActivity(homeGatewayDataObject.scanStatus, barcode);
                }
                return;
            }
            // A valid scan does not navigate at once; onValidQrScanned runs from the popup
            // completion handler.
            showCustomPopupIfNeeded(new CompletionHandlerCallBack() {
                @Override
                public void completionHandler() {
                    onValidQrScanned(barcode, homeGatewayDataObject);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.scan_gateway_layout_se);
        super.onCreate(savedInstanceState);

        title = findViewById(R.id.scan_qr_title_textview);
        text = findViewById(R.id.scan_qr_info_textview);
        mHelpButton = findViewById(R.id.help_button);
        mScanFrame = findViewById(R.id.scan_frame);
        mFlashLight = findViewById(R.id.flashlight_button);
        mFlashLight.setVisibility(Utils.hasCameraFlash() ? View.VISIBLE : View.GONE);
        mFlashLight.setOnClickListener(view -> toggleFlashlight());
        orTypeManuallyText = findViewById(R.id.type_manually_or_text);
        typeManuallyButton = findViewById(R.id.type_manually_link);
        typeManuallyButton.setOnClickListener(view -> {
            // mFinished is set and the button disabled before the next screen starts, so a second
            // tap finds mFinished true and starts nothing; onStart re-enables the button when this
            // screen shows again.
            if(!isFinishing() && !mFinished) {
                mFinished = true;
                typeManuallyButton.setEnabled(false);
                Intent enterCredentialsIntent = new Intent(ScanHomeGatewayActivity.this, HomeGatewayEnterCredentialsActivity.class);
                enterCredentialsIntent.putExtra(HomeGatewayManager.DeviceScanType.class.getName(), mDeviceToScan);
                ScanHomeGatewayActivity.this.startActivity(enterCredentialsIntent);
            }
        });
        mHelpButton.setOnClickListener(view -> showHideHelpView());

        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        barcodeScannerView.setStatusText("");
        barcodeScannerView.getStatusView().setVisibility(View.GONE);
        List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX);
        if (barcodeScannerView.getBarcodeView() != null) {
            barcodeScannerView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        }
        capture = new CameraCaptureManager(this, barcodeScannerView, this);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        Intent i = getIntent();
        if (i != null) {
            mScanMode = HomeGatewayManager.getInstance().getScanMode();
            // The launching intent must carry the DeviceScanType extra under its class name, since
            // name() is called on it right away.
            mDeviceToScan = (HomeGatewayManager.DeviceScanType) i.getSerializableExtra(HomeGatewayManager.DeviceScanType.class.getName());
            AppLogger.logMessage("Device To Scan: " + mDeviceToScan.name());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);

        if (sMenuCallbacks != null) {
            sMenuCallbacks.onOptionsMenuCreated();
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (capture != null) {
            capture.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (capture != null) {
            capture.onPause();
        }
    }

    @Override
    public void onPermissionsGranted() {
        resumeZXingCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFinished) {
            return;
        }
        // The permission check and camera start are posted through mHandler rather than run
        // inline, so they happen after onResume returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (Utils.requestRequiredPermissions(ScanHomeGatewayActivity.this)) {
                    resumeZXingCamera();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (capture != null) {
            capture.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-enables the manual-entry button that its click handler disabled, then refreshes the
        // texts for the current scan type.
        if(typeManuallyButton != null) {
            typeManuallyButton.setEnabled(true);
        }
        updateLabels();
    }

    public void showHideHelpView() {
        // Builds a single help page whose picture depends on the scan type: GATEWAY gets the
        // gateway image and every other type gets the repeater image. The sheet height comes from
        // mScanFrame, so it is meaningful only after layout.
        ArrayList<BottomSheetPageData> serialPageDataList = new ArrayList<>();
        final int drawable = mDeviceToScan == HomeGatewayManager.DeviceScanType.GATEWAY ? R.drawable.scan_qr_code_gateway_se : R.drawable.scan_qr_code_repeater_se;
        serialPageDataList.add(new BottomSheetPageData("", drawable));
        SerialHelperDialogFragment serialHelperDialogFragment = SerialHelperDialogFragment.newInstance(mScanFrame.getHeight(), serialPageDataList);
        // The camera is paused by calling onPause when the sheet finishes loading and restarted by
        // calling onResume when it is dismissed; that onResume still skips the camera if mFinished
        // is set.
        serialHelperDialogFragment.setCallback(new SerialHelperDialogFragment.HelperDialogInterface() {
            @Override
            public void onFinishedLoading() {
                onPause();
            }

            @Override
            public void onDismissed() {
                onResume();
            }
        });
        serialHelperDialogFragment.show(getSupportFragmentManager(), "serial_helper_dialog_fragment");
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();
        d.t("API_Activator_Scan_Serial_Help_Text", mHelpButton);
        // Only GATEWAY and REPEATER set the title and body texts; any other scan type leaves them
        // as they are, while the help, OR and manual-entry texts are set for every type.
        if (mDeviceToScan == HomeGatewayManager.DeviceScanType.GATEWAY) {
            d.t("API_Activator_Gateway_Scan_Title__MAX_40", title);
            d.t("API_Activator_Gateway_Scan_Text", text);
        } else if (mDeviceToScan == HomeGatewayManager.DeviceScanType.REPEATER) {
            d.t("API_Activator_Repeater_Scan_Title__MAX_40", title);
            d.t("API_Activator_Repeater_Scan_Text", text);
        }
        d.t("API_OR", orTypeManuallyText);
        d.t("API_Activator_Scan_Gateway_Screen_Type_Manually_Text", typeManuallyButton);
    }
}
