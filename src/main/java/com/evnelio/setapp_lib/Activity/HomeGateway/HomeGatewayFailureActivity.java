/*
 * Shows why a home gateway or repeater barcode scan failed and lets the user scan again or leave
 * the flow. onCreate reads the expected device type, the error code and the scanned barcode from
 * the launching intent into fields. updateLabels, run from onStart, turns them into a title, body
 * text and an analytics event. Both buttons disable themselves on tap, and enableButtons turns
 * them back on each time the screen starts, so a repeated tap cannot fire twice while the screen
 * stays up.
 */
package com.evnelio.setapp_lib.Activity.HomeGateway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.firestore.d;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.setapp_lib.Modules.HomeGatewayManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.R;

import java.util.Locale;

public class HomeGatewayFailureActivity extends BaseHomeGatewayActivity {

    private Button primaryButton;
    private Button secondaryButton;

    private TextView title, text;
    private ImageView image;

    /**
     * Filled from the intent in onCreate. It is null when the intent lacks the extra, and then
     * updateLabels stops after the button labels.
     */
    private HomeGatewayManager.DeviceScanType deviceScanType;
    private String scanError;

    private String barcodeScanned;

    /**
     * The null checks keep this from failing if it runs before onCreate has assigned the buttons.
     */
    @Override
    protected void enableButtons() {
        if (primaryButton != null) {
            primaryButton.setEnabled(true);
        }
        if (secondaryButton != null) {
            secondaryButton.setEnabled(true);
        }
    }

    @Override
    protected String getScreenName() {
        return "Gateway Failure";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_gateway_failure);
        super.onCreate(savedInstanceState);

        // Scan again: return to the previous screen
        primaryButton = (Button) findViewById(R.id.default_failure_primary_button);
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                primaryButton.setEnabled(false);
                onBackPressed();
            }
        });

        // Back to commissioning / dashboard, hidden in EV mode
        secondaryButton = (Button) findViewById(R.id.default_failure_secondary_button);
        // The mode is read once here and captured by the click listener, so a later mode change
        // does not alter what the button does. In EV mode the button is hidden. In any mode other
        // than SETAPP or HO, a tap only disables it until the next onStart.
        final QRManager.QRMode qrMode = QRManager.getInstance().getMode();
        secondaryButton.setVisibility(qrMode == QRManager.QRMode.EV ? View.GONE : View.VISIBLE);
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secondaryButton.setEnabled(false);
                if(qrMode == QRManager.QRMode.SETAPP){
                    showBackToCommissioningDialog();
                }else if (qrMode == QRManager.QRMode.HO){
                    showBackToDashboardDialog();
                }
            }
        });

        title = (TextView)findViewById(R.id.default_failure_title);
        text = (TextView)findViewById(R.id.default_failure_text);
        image = (ImageView)findViewById(R.id.default_failure_image);

        Intent intent = getIntent();
        if (intent != null) {
            // The type is keyed by the enum's class name, the same key the how-to-connect screen
            // uses when it starts the scan.
            deviceScanType = (HomeGatewayManager.DeviceScanType)intent.getSerializableExtra(HomeGatewayManager.DeviceScanType.class.getName());
            scanError = intent.getStringExtra("ARG_SCAN_ERROR");
            barcodeScanned = intent.getStringExtra("ARG_BARCODE_SCANNED");

            // Only GATEWAY picks the wrong-sticker image. REPEATER, any other type, or a missing
            // extra (null) gets the wrong-device-type image.
            image.setImageResource(deviceScanType == HomeGatewayManager.DeviceScanType.GATEWAY ? R.drawable.ic_wrong_sticker : R.drawable.ic_wrong_device_type);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        enableButtons();
        updateLabels();
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();
        d.s("API_Activator_Gateway_Scan_Again__MAX_30", primaryButton);
        d.s("API_Activator_Gateway_Back_To_Commissioning", secondaryButton);

        // Without a type or an error code, the title, text and image keep their layout defaults
        // and nothing is logged.
        if (deviceScanType == null || scanError == null) {
            return;
        }

        // Example: barcode ABC123, type GATEWAY and mode HOME_GATEWAY give "Barcode: ABC123 (
        // Expected Device: GATEWAY, Scan Mode: HOME_GATEWAY )". A missing barcode prints as null.
        String errorText = String.format(Locale.getDefault(), "Barcode: %s ( Expected Device: %s, Scan Mode: %s )",
                barcodeScanned,
                deviceScanType.name(),
                HomeGatewayManager.getInstance().getScanMode());

        // Codes are matched ignoring case, so "duplicate_device_scan" also lands here. A code that
        // matches none of the three branches changes no label and logs no event.
        if (scanError.equalsIgnoreCase("DUPLICATE_DEVICE_SCAN")) {
            d.t("API_Activator_Scan_Gateway_Duplicate_Title__MAX_40", title);
            text.setText(LocalizationManager.getInstance().getString("API_Activator_Scan_Gateway_Duplicate_Text"));

            Bundle bundle = new Bundle();
            bundle.putString("label", errorText);
            mFirebaseAnalytics.logEvent("HG_Duplicate_Device_Scanned", bundle);

        } else if (scanError.equalsIgnoreCase("WRONG_DEVICE_SCAN")) {
            title.setText(LocalizationManager.getInstance().getString("API_Activator_Scan_Gateway_Wrong_Device_Title__MAX_40"));

            Bundle bundle = new Bundle();
            bundle.putString("label", errorText);
            mFirebaseAnalytics.logEvent("HG_Wrong_Device_Scanned", bundle);

            // Types other than GATEWAY and REPEATER leave the body text as it was.
            if (deviceScanType == HomeGatewayManager.DeviceScanType.GATEWAY) {
                d.t("API_Activator_Scan_Wrong_Gateway_Text", text);
            } else if (deviceScanType == HomeGatewayManager.DeviceScanType.REPEATER) {
                d.t("API_Activator_Scan_Wrong_Repeater_Text", text);
            }
        } else if (scanError.equalsIgnoreCase("SCAN_FAILURE")) {
            d.t("API_Activator_Scan_Gateway_Failure_Title__MAX_40", title);
            text.setText(LocalizationManager.getInstance().getString("API_Activator_Scan_Gateway_Failure_Text"));

            Bundle bundle = new Bundle();
            bundle.putString("label", errorText);
            mFirebaseAnalytics.logEvent("HG_Invalid_QR", bundle);
        }
    }
}
