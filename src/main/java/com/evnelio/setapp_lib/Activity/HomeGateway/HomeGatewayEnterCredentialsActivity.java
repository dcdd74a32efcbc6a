/*
 * Lets the user type a gateway or repeater SSID and password by hand. The device scan type comes
 * from an intent extra; it picks the device image, names the screen and is stored with the entered
 * device. Save checks the SSID first and then the password, showing a localized error on the
 * failing field. A valid entry is uppercased and stored in HomeGatewayManager, and then any custom
 * popup for this screen is shown. Once that popup is dismissed, the flow either concludes
 * home-gateway scanning or opens the scanned-device screen in manual mode.
 */
package com.evnelio.setapp_lib.Activity.HomeGateway;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.d;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.setapp_lib.CustomPopup.CompletionHandlerCallBack;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.HomeGatewayDataObject;
import com.evnelio.setapp_lib.Modules.HomeGatewayManager;
import com.evnelio.setapp_lib.R;

import java.util.Locale;

public class HomeGatewayEnterCredentialsActivity extends BaseHomeGatewayActivity {

    private TextView mTitle;
    private Button mSaveButton;
    private EditText mSsid;
    private EditText mPassword;
    private TextInputLayout mtilSsid;
    private TextInputLayout mtilPassword;

    /**
     * Null until onCreate reads the intent extra. getScreenName handles null, but the save handler
     * calls ordinal on it.
     */
    private HomeGatewayManager.DeviceScanType deviceScanType = null;

    /**
     * Static, so it can label any matching set of views. Note the argument order: the third layout
     * gets the password hint and the fourth gets the SSID hint.
     */
    public static void UpdateLabels(TextView title, Button saveButton, TextInputLayout inputLayout, TextInputLayout ssidInputLayout){
        saveButton.setText(LocalizationManager.getInstance().getString("API_Save"));
        inputLayout.setHint(LocalizationManager.getInstance().getString("API_Activator_Gateway_Enter_Credentials_Wifi_Password__MAX_35"));
        ssidInputLayout.setHint(LocalizationManager.getInstance().getString("API_Activator_Gateway_Enter_Credentials_Network_Ssid__MAX_35"));
        title.setText(LocalizationManager.getInstance().getString("API_Activator_Gateway_Enter_Credentials_Title__MAX_40"));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Labels are reapplied on every start, so text follows the current localization each time
        // the screen becomes visible.
        updateLabels();
    }

    @Override
    protected String getScreenName() {
        // For example GATEWAY gives "GATEWAY Enter Credentials", while a null type gives " Enter
        // Credentials" with a leading space.
        return String.format(Locale.getDefault(),"%s Enter Credentials", deviceScanType != null ? deviceScanType.name() : "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which looks up the toolbar in this layout.
        setContentView(R.layout.activity_home_gateway_enter_credentials);
        super.onCreate(savedInstanceState);

        ImageView handImage = findViewById(R.id.imgDeviceImage);
        mTitle = findViewById(R.id.title);
        mSsid = findViewById(R.id.inputSsid);
        mtilSsid = findViewById(R.id.tilSsid);
        mtilPassword = findViewById(R.id.tilPassword);
        mPassword = findViewById(R.id.inputPassword);

        // Letters are uppercased as they are typed; the save handler uppercases again before
        // storing.
        mSsid.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        mSsid.setText("");
        mSsid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the SSID error on every edit.
                if(s.length() >= 0)
                    mtilSsid.setError(null);
            }
        });

        mPassword.setText("");
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the password error on every edit.
                if(s.length() >= 0)
                    mtilPassword.setError(null);
            }
        });

        // Save button.
        mSaveButton = findViewById(R.id.save_button);
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both errors are cleared first, so after a failed save only the field that failed
                // is flagged.
                mtilSsid.setError(null);
                mtilPassword.setError(null);

                String ssid = mSsid.getText().toString();
                // The SSID is checked before the password, so when both are invalid only the SSID
                // error shows.
                if (!HomeGatewayDataObject.isValidSsid(ssid)) {
                    d.w("Invalid SSID entered: ", ssid);
                    mtilSsid.setError(null);
                    onInvalidSSID();
                    return;
                }

                String password = mPassword.getText().toString();
                if (!QRUtils.IsValidPassword(password)) {
                    mtilPassword.setError(null);
                    AppLogger.logMessage("Invalid Password entered");
                    onInvalidPassword();
                    return;
                }

                // For example "home1" is stored as "HOME1".
                ssid = ssid.toUpperCase();

                // productType holds the enum's ordinal as a string, for example ordinal 0 is
                // stored as "0".
                int deviceScanTypeValue = deviceScanType.ordinal();

                HomeGatewayDataObject deviceData = new HomeGatewayDataObject();
                deviceData.ssid = ssid;
                deviceData.password = password;
                deviceData.productType = String.valueOf(deviceScanTypeValue);
                // The device is stored before the popup, so it is kept even if the user leaves
                // from the popup.
                HomeGatewayManager.getInstance().addDevice(deviceData, deviceScanType);
                // Firebase Analytics
                Bundle bundle = new Bundle();
                // The label is always GATEWAY, even when the scan type is a repeater.
                bundle.putString("label", HomeGatewayManager.DeviceScanType.GATEWAY.name());
                mFirebaseAnalytics.logEvent("Action_HG_Credentials_Save", bundle);

                // The completion runs only from the popup manager's onDismiss.
                showCustomPopupIfNeeded(new CompletionHandlerCallBack() {
                    @Override
                    public void completionHandler() {
                        // Handle completion logic after the popup.
                        if (HomeGatewayManager.getInstance().getScanMode() == HomeGatewayManager.ScanMode.HOME_GATEWAY &&
                                        deviceScanType == HomeGatewayManager.DeviceScanType.GATEWAY) {
                            // Conclude home gateway scanning.
                            concludeHomeGatewayScanning();
                            return;
                        }
                        startDeviceScannedActivity(deviceData, deviceScanType, true);
                    }
                });
            }
        });


        Intent i = getIntent();
        if (i != null) {
            // Read after the listeners are attached; this is fine because a click can only come
            // after onCreate returns.
            deviceScanType = (HomeGatewayManager.DeviceScanType) i.getSerializableExtra(HomeGatewayManager.DeviceScanType.class.getName());

            // Any type other than GATEWAY, including null, shows the repeater image.
            handImage.setImageResource(deviceScanType == HomeGatewayManager.DeviceScanType.GATEWAY ? R.drawable.ic_gateway : R.drawable.ic_repeater);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    private void onInvalidPassword() {
        // Sets the localized error text that the save handler cleared just before.
        mtilPassword.setError(LocalizationManager.getInstance().getString("API_Activator_Gateway_Enter_Credentials_Invalid_Password__MAX_35"));
    }

    private void onInvalidSSID() {
        mtilSsid.setError(LocalizationManager.getInstance().getString("API_Activator_Gateway_Enter_Credentials_Invalid_SSID__MAX_35"));
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();


        // Runs after the base class labels, and refreshes this screen's four views from
        // localization.
        UpdateLabels(mTitle, mSaveButton, mtilPassword, mtilSsid);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Method to show a custom popup if needed, or execute a callback when popup is dismissed.
    private void showCustomPopupIfNeeded(CompletionHandlerCallBack completionHandler) {
        // Create the conditions necessary to decide if the popup should be shown.
        SetAppPopupConditions conditions = new SetAppPopupConditions(null, CustomPopupScreenId.Gateway_Type_In_Screen, DeviceIdentitySetApp.currentIdentity);
        // Besides onDismiss, the popup can ask to open Wi-Fi connection or the scan screen; these
        // calls are forwarded to the host only when callbacks are registered, and they do not run
        // the completion handler.
        CustomPopupManager.getInstance().showCustomPopUpIfNeeded(conditions, this, new CustomPopupManager.CustomPopupManagerInterface() {
            @Override
            public void onDismiss() {
                if (completionHandler != null) {
                    completionHandler.completionHandler();
                }
            }

            @Override
            public void startWiFiConnection() {
                if (sHomeGatewayCallbacks != null) {
                    sHomeGatewayCallbacks.openConnectingToWifi();
                }
            }

            @Override
            public void startScanScreen() {
                if (sHomeGatewayCallbacks != null) {
                    sHomeGatewayCallbacks.openScanScreen();
                }
            }
        });
    }
}
