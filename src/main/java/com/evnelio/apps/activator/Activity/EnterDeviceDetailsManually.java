/*
 * Collects a device's serial number, Wi-Fi password, part number and activation string, typed in
 * or fetched from a server, and hands them to the shared QRManager for validation. The serial
 * input, the Continue button and a fetch result all end in QRManager.validateCredentials, whose
 * outcome returns through the credentialsValidation callbacks. Those callbacks either mark the
 * failing input with an error or call proceedToPopup, which shows a custom popup, then a
 * striping-length dialog, then opens the next screen. The RE_ENTERING_DETAILS extra picks the
 * mode: prefilled from QRManager's stored data with the drawer hidden, or a fresh form that is
 * reset after each returned result.
 */
package com.evnelio.apps.activator.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.StripingLengthDialog;
import com.evnelio.apps.activator.ThreePhaseInstallationDialog;
import com.evnelio.apps.activator.Views.ActivationHashInputView;
import com.evnelio.apps.activator.Views.WiFiPasswordInputView;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.QRData;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.views.BottomActionView;
import com.evnelio.common.views.BottomActionViewAdapter;
import com.evnelio.common.views.EnterSerialView;
import com.evnelio.common.views.PartNumberInputView;
import com.evnelio.setapp_lib.CustomPopup.CompletionHandlerCallBack;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;
import com.evnelio.setapp_lib.utils.Utils;
import com.evnelio.setapp_lib.utils.WifiDisconnectionManager;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class EnterDeviceDetailsManually extends SetAppBaseActivity {
    private TextView titleLabel;
    private TextView subtitleLabel;
    private TextView serialNumberLabel;
    private TextView wifiPasswordLabel;
    private TextView partNumberLabel;
    private TextView activationLabel;
    private WiFiPasswordInputView wifiPasswordInput;
    private ActivationHashInputView activationHashInput;
    private PartNumberInputView partNumberInput;
    private EnterSerialView serialInput;
    private BottomActionView bottomActionView;
    private ScrollView scrollView;
    /**
     * Set only from the RE_ENTERING_DETAILS extra in onCreate; it decides prefill versus reset,
     * which popup branch runs, the subtitle text, and whether analytics events and resets happen.
     */
    private boolean reEntering = false;
    /**
     * Becomes true once server data has filled the form and never goes back to false here, so
     * proceedToPopup skips logging the QR data for server-filled input.
     */
    private boolean qrFilled = false;
    private Button fetchButton;
    /**
     * Registered as a field initializer so it exists before the activity starts; every result from
     * the fetch screen is routed to onScanResult.
     */
    private final ActivityResultLauncher<Intent> fetchLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> onScanResult(result)
            );

    @Override
    protected String getScreenName() {
        return "Enter Device Details Manually";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            reEntering = intent.getBooleanExtra("RE_ENTERING_DETAILS", false);
        }

        setContentView(R.layout.activity_enter_device_details_manually);
        setToolbarBackButton(true);
        // When re-entering, the drawer is both disabled and hidden, so the user can only leave
        // through the toolbar back button.
        getDrawerView().setDrawerEnabled(
                !reEntering);
        getDrawerView().setDrawerVisible(!reEntering);

        fetchButton = findViewById(R.id.fetch_button);
        fetchButton.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Enter_Details_Screen_Fetch_From_Server_Button(), null));
        fetchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFetchFromServerClick();
            }
        });
        // The fetch button is shown only when a session is available; it starts enabled and in its
        // normal style.
        fetchButton.setVisibility(CookieStoreManager.getInstance().isSessionDataAvailable() ? View.VISIBLE : View.GONE);
        setFetchButtonState(true, true);
        scrollView = findViewById(R.id.scroll_view);
        titleLabel = findViewById(R.id.title_text);
        subtitleLabel = findViewById(R.id.sub_title_text);
        serialNumberLabel = findViewById(R.id.serial_number_label);
        wifiPasswordLabel = findViewById(R.id.wifi_password_label);
        partNumberLabel = findViewById(R.id.part_number_label);
        partNumberInput = findViewById(R.id.part_number_input);
        wifiPasswordInput = findViewById(R.id.wifi_password_input);
        activationLabel = findViewById(R.id.activation_label);
        activationHashInput = findViewById(R.id.activation_input);
        serialInput = findViewById(R.id.serial_input);
        // Checked on every serial change: if the full serial passes the EVSA check, the activation
        // label and input are hidden, otherwise both are shown again.
        serialInput.setInputChangeListener(new EnterSerialView.InputChange() {
            @Override
            public void onSerialChanged(String serialNumber) {
                //On Serial changed we want to show/hide part of the inputs
                boolean isEVSA = QRUtils.IsEVSASerialValid(serialInput.getFullSerialNumber());
                activationLabel.setVisibility(isEVSA ? View.GONE : View.VISIBLE);
                activationHashInput.setVisibility(isEVSA ? View.GONE : View.VISIBLE);
            }
        });
        wifiPasswordInput.resetInput();
        bottomActionView = findViewById(R.id.bottom_view);
        bottomActionView.setViewListener(new BottomActionViewAdapter() {
            @Override
            public void onPrimaryButtonClick() {
                // The keyboard is closed and the attempt logged before validation; any validation
                // outcome comes back through credentialsValidation rather than as a return value.
                AppLogger.logMessage("clicked on continue button");
                com.evnelio.common.utils.Utils.CloseKeyboard(scrollView);
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("portia_rma", false);
                mFirebaseAnalytics.logEvent("Enter_details_Attempt", bundle1);
                // The SSID is derived from the serial input (getSSID(true)), not typed by the
                // user.
                QRManager.getInstance().validateCredentials(
                        QRManager.QRMode.SETAPP,
                        serialInput.getFullSerialNumber(),
                        serialInput.getSSID(true),
                        wifiPasswordInput.getPassword(),
                        partNumberInput.getPartNumber(),
                        activationHashInput.getInputText(),
                        credentialsValidation
                );
            }
        });

        // In re-entry mode the form is filled from QRManager only when it holds valid data; serial
        // and password are locked while part number and activation stay editable. Otherwise the
        // fields stay as laid out.
        if (reEntering) {
            if (QRManager.getInstance().isValid()) {
                serialInput.setNonEditable();
                wifiPasswordInput.disableInput();
                // The stored serial loses its first character before display, so a stored value
                // "X123" shows as "123" in the serial input.
                serialInput.setInputText(QRManager.getInstance().getSerialNumber().substring(1));
                wifiPasswordInput.setPassword(QRManager.getInstance().getPassword());
                partNumberInput.setInput(QRManager.getInstance().getPartNumber());
                activationHashInput.setInputText(QRManager.getInstance().getActivationString());
            }
        } else {
            // A fresh entry always starts from a reset form.
            resetAndReload();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Labels are refreshed on each start, not only on creation.
        updateLabels();
    }

    /**
     * Receives the outcome of every validateCredentials call, whether from manual entry or from
     * fetched data; each failure callback shows an error on the matching input and leaves the
     * screen in place for correction.
     */
    private final QRManager.CredentialsEnteredValidation credentialsValidation = new QRManager.CredentialsEnteredValidation() {
        @Override
        public void onValid() {
            final boolean needToProceed;
            // Passing validation is not enough: unless the view-only flag is set, the current
            // serial must also be found in SetAppLibManager's mapping before moving on.
            if (mIsViewOnly || SetAppLibManager.getInstance().isCurrentSerialMapped()) {
                needToProceed = true;
            } else {
                //Part number not found in mapping -> show error
                needToProceed = false;
                partNumberInput.setAndShowError(LocalizationManager.getInstance().getString("API_Activator_Unknown_Part_Number"));
                AppLogger.logError("Error: part number not found in mapping.");
            }
            if (needToProceed) {
                proceedToPopup();
            } else {
                // On a mapping failure a fresh entry is reset, which also drops any server-filled
                // values; a re-entry keeps the prefilled form with the error shown.
                if (!reEntering) {
                    resetAndReload();
                }
            }
        }

        @Override
        public void onPartNumberNotSupported() {
            partNumberInput.setAndShowError(LocalizationManager.getInstance().getString("API_Activator_Enter_Details_Screen_Invalid_Part_Number__MAX_100"));
            // The same part-number error is shown either way; only the logged reason depends on
            // whether the serial is mapped.
            if (SetAppLibManager.getInstance().isCurrentSerialMapped()) {
                AppLogger.logError("Error: unable to proceed with a non linux portia type");
            } else {
                AppLogger.logError("Error: invalid part number (doesn't exist in mapping)");
            }
        }

        @Override
        public void onInvalidPartNumber() {
            // The invalid part number and invalid serial analytics events are sent only for fresh
            // entries, never while re-entering.
            if (!reEntering) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("portia_rma", false);
                mFirebaseAnalytics.logEvent("Enter_details_Invalid_PN", bundle);
            }
            partNumberInput.setAndShowError(LocalizationManager.getInstance().getString("API_Activator_Enter_Details_Screen_Invalid_Part_Number__MAX_100"));
        }

        @Override
        public void onInvalidSerial() {
            if (!reEntering) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("portia_rma", false);
                mFirebaseAnalytics.logEvent("Enter_details_Invalid_SN", bundle);
            }
            serialInput.setAndShowError(LocalizationManager.getInstance().getString("API_Activator_Enter_Details_Screen_Invalid_Serial_Number__MAX_40"));
        }

        @Override
        public void onInvalidPassword() {
            wifiPasswordInput.showError(LocalizationManager.getInstance().getString("API_Activator_Enter_Details_Screen_Invalid_WiFi_Password__MAX_40"));
        }

        @Override
        public void onInvalidActivation() {
            // The rejected activation string is written to the log in full before the error is
            // shown.
            AppLogger.logMessage("InvalidActivationHash entered: " + activationHashInput.getInputText());
            activationHashInput.showError(LocalizationManager.getInstance().getString("API_Activator_Enter_Details_Screen_Invalid_Activation__MAX_40"));
        }
    };

    /**
     * A null result does nothing; a non-OK result, missing data or missing BARCODE extra
     * re-enables the fetch button so the user can retry.
     */
    public void onScanResult(@Nullable final ActivityResult result) {
        if (result != null) {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().hasExtra("BARCODE")) {
                String qrData = result.getData().getStringExtra("BARCODE");
                // The fetch button is disabled and shown as not allowed, so it cannot be used
                // again once server data has been accepted.
                setFetchButtonState(false, false);
                final QRData data = QRUtils.ParseQR(qrData);
                // Filling is posted to the handler so view changes run in order on its thread,
                // followed by validation of the parsed values.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        qrFilled = true;
                        serialInput.setNonEditable();
                        // Each field is overwritten and locked only when the parsed data supplies
                        // a usable value; for example an empty password leaves whatever the user
                        // typed editable.
                        if (QRUtils.IsPartNumberValid(data.getPartNumber())) {
                            partNumberInput.clear();
                            partNumberInput.setInput(data.getPartNumber());
                            partNumberInput.showHiddenInputText();
                            partNumberInput.setNonEditable();
                        }

                        if (!TextUtils.isEmpty(data.getPassword())) {
                            wifiPasswordInput.clearFields();
                            wifiPasswordInput.setPassword(data.getPassword());
                            wifiPasswordInput.maskPassword();
                            wifiPasswordInput.disableInput();
                        }

                        if (!TextUtils.isEmpty(data.getActivationString())) {
                            activationHashInput.clear();
                            activationHashInput.setInputText(data.getActivationString());
                            activationHashInput.maskInput();
                            activationHashInput.disableInput();
                        }

                        // Validation uses the parsed serial and SSID directly, not the values
                        // shown in the serial input.
                        QRManager.getInstance().validateCredentials(
                                QRManager.QRMode.SETAPP,
                                data.getSerialNumber(),
                                data.getSsid(),
                                data.getPassword(),
                                data.getPartNumber(),
                                data.getActivationString(),
                                credentialsValidation
                        );
                    }
                });

            } else {
                setFetchButtonState(true, true);
            }
        }
    }

    /**
     * The button is disabled first so a second tap cannot start another fetch while this one is
     * checked or running.
     */
    private void onFetchFromServerClick() {
        synchronized (this) {
            setFetchButtonState(false, true);

            String serialNumber = serialInput.getFullSerialNumber();
            // Only a non-empty serial that passes the inverter serial check is sent; anything else
            // re-enables the button and marks the serial input with an error.
            if (!TextUtils.isEmpty(serialNumber) && QRUtils.IsInverterSerialValid(serialNumber)) {
                // Any current network binding is released before the fetch screen opens.
                NetworkBindingManager.getInstance().releaseBinding();
                Intent fetchIntent = new Intent(this, FetchQrDataFromServerActivity.class);
                fetchIntent.putExtra("SERIAL", serialNumber);

                fetchLauncher.launch(fetchIntent);
            } else {
                setFetchButtonState(true, true);
                serialInput.setAndShowError(LocalizationManager.getInstance().getString(
                        "API_Activator_Enter_Details_Screen_Invalid_Serial_Number__MAX_40"));
            }
        }
    }

    /**
     * Runs at most once per activity: the first call sets mFinished under the activity lock, and
     * later calls, or calls while finishing, return at once.
     */
    private void proceedToPopup() {
        synchronized (this) {
            if (mFinished || isFinishing()) {
                return;
            }
            mFinished = true;

            QRData data = QRManager.getInstance().getQRData();
            if (data != null && !qrFilled) {
                AppLogger.logMessage(data.toString());
            }
            // Two paths: re-entering while connected to the inverter network uses the
            // From_Activation popup and goes on to ProcessingActivity; every other case uses the
            // From_Scan popup and goes on to SearchingWIFIActivity.
            if (reEntering && Utils.isConnectedToInverterNetwork()) {
                class ScanSerialCallback implements CompletionHandlerCallBack {
                    public void completionHandler() {
                        Intent intent = new Intent(EnterDeviceDetailsManually.this, ProcessingActivity.class);
                        // CLEAR_TOP is added so that, if ProcessingActivity is already in the back
                        // stack, the activities above it are removed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        EnterDeviceDetailsManually.this.startActivityFromIntent(intent);
                    }
                }

                CompletionHandlerCallBack completionHandlerBlock = new ScanSerialCallback();
                SetAppPopupConditions cond = new SetAppPopupConditions(null, CustomPopupScreenId.Enter_Details_Screen_From_Activation, null);
                // The popup manager decides whether a popup is shown; its dismissal leads to the
                // striping-length dialog for the stored part number, whose completion runs the
                // completion handler.
                CustomPopupManager.getInstance().showCustomPopUpIfNeeded(cond, this, new CustomPopupManager.CustomPopupManagerInterface() {
                    @Override
                    public void startScanScreen() {
                        openScanSerial(true, true, true);
                    }

                    @Override
                    public void startWiFiConnection() {
                        openSearchingWifi();
                    }

                    @Override
                    public void onDismiss() {
                        new StripingLengthDialog().show(EnterDeviceDetailsManually.this, QRManager.getInstance().getPartNumber(), new StripingLengthDialog.StripingLengthDialogInterface() {
                            @Override
                            public void onComplete() {
                                if (completionHandlerBlock != null) {
                                    completionHandlerBlock.completionHandler();
                                }
                            }
                        });
                    }
                });
            } else {
                class PopupHandleOpenSearchingWifi implements CompletionHandlerCallBack {
                    public void completionHandler() {
                        // If the three-phase dialog reports that it is showing, the next screen
                        // opens from its onDismissed callback, and only if the activity is not
                        // finishing and QRManager data is still valid; otherwise the Wi-Fi search
                        // screen opens at once.
                        if (new ThreePhaseInstallationDialog().showDialog(EnterDeviceDetailsManually.this, new ThreePhaseInstallationDialog.ThreePhaseInstallationInterface() {
                            @Override
                            public void onDismissed() {
                                if (!isFinishing() && QRManager.getInstance().isValid()) {
                                    synchronized (EnterDeviceDetailsManually.this) {
                                        // Request code 100 is used on both routes; its result
                                        // arrives in onActivityResult.
                                        EnterDeviceDetailsManually.this.startActivityForResult(new Intent(EnterDeviceDetailsManually.this, SearchingWIFIActivity.class), 100);
                                    }

                                }
                            }

                        })) {

                            return;
                        }

                        synchronized (EnterDeviceDetailsManually.this) {
                            EnterDeviceDetailsManually.this.startActivityForResult(new Intent(EnterDeviceDetailsManually.this, SearchingWIFIActivity.class), 100);
                        }
                    }
                }

                CompletionHandlerCallBack completionHandlerBlock = new PopupHandleOpenSearchingWifi();
                SetAppPopupConditions cond = new SetAppPopupConditions(null, CustomPopupScreenId.Enter_Details_Screen_From_Scan, null);
                CustomPopupManager.getInstance().showCustomPopUpIfNeeded(cond, this, new CustomPopupManager.CustomPopupManagerInterface() {
                    @Override
                    public void startScanScreen() {
                        openScanSerial(false, true, true);
                    }

                    // Left empty, so on this path a Wi-Fi connection request from the popup does
                    // nothing.
                    @Override
                    public void startWiFiConnection() {
                    }

                    @Override
                    public void onDismiss() {

                        new StripingLengthDialog().show(EnterDeviceDetailsManually.this, QRManager.getInstance().getPartNumber(), new StripingLengthDialog.StripingLengthDialogInterface() {
                            @Override
                            public void onComplete() {
                                if (completionHandlerBlock != null) {
                                    completionHandlerBlock.completionHandler();
                                }
                            }
                        });

                    }

                });

                // The success event is sent as soon as the popup has been requested, without
                // waiting for the user to finish the dialogs.
                Bundle bundle = new Bundle();
                bundle.putBoolean("portia_rma", false);
                mFirebaseAnalytics.logEvent("Enter_details_Succeeded", bundle);
            }
        }
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();
        // Each view is null-checked so this can run before onCreate has found the views, without
        // throwing.
        if (titleLabel != null) {
            d.t("API_Activator_Enter_Details_Screen_Title__MAX_45", titleLabel);
        }

        if (subtitleLabel != null) {
            // Re-entry and fresh entry show different subtitle keys.
            subtitleLabel.setText(reEntering ? LocalizationManager.getInstance().getString("API_Activator_Enter_Details_Screen_Re_Entering_SubTitle__MAX_200") : LocalizationManager.getInstance().getString("API_Activator_Enter_Details_Screen_SubTitle__MAX_200"));
        }

        if (serialNumberLabel != null) {
            d.t("API_Activator_Enter_Details_Screen_Serial_Number__MAX_40", serialNumberLabel);
        }

        if (partNumberLabel != null) {
            d.t("API_Activator_Enter_Details_Screen_Part_Number__MAX_40", partNumberLabel);
        }
        if (wifiPasswordLabel != null) {
            d.t("API_Activator_Enter_Details_Screen_Wifi_Password__MAX_40", wifiPasswordLabel);
        }
        if (activationLabel != null) {
            d.t("API_Activator_Enter_Details_Screen_Activation__MAX_100", activationLabel);
        }

        if (bottomActionView != null) {
            bottomActionView.setPrimaryButtonText(LocalizationManager.getInstance().getString(
                    "API_Continue__max_30"));
        }
    }

    /**
     * enabled sets whether taps are accepted; allowed sets only the look. For example (false,
     * true) keeps the primary style at alpha 1.0 while ignoring taps, and (false, false) switches
     * to the disabled drawable at alpha 0.5. The change is posted to mHandler, so it can be called
     * from any thread, and nothing happens if the button or handler is null.
     */
    private void setFetchButtonState(boolean enabled, boolean allowed) {
        if (fetchButton != null && mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    fetchButton.setEnabled(enabled);
                    fetchButton.setBackground(allowed ? ContextCompat.getDrawable(CommonInitializer.getInstance().getApplicationContext(), com.evnelio.common.R.drawable.primary_button) : ContextCompat.getDrawable(CommonInitializer.getInstance().getApplicationContext(), com.evnelio.common.R.drawable.button_disabled));
                    fetchButton.setAlpha(allowed ? 1.0f : 0.5f);
                }
            });
        }
    }

    /**
     * Neither requestCode nor resultCode is checked: for a fresh entry every returned result
     * restarts the Wi-Fi disconnection manager with false and resets the form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!reEntering) {
            WifiDisconnectionManager.getInstance().start(false);
            resetAndReload();
        }
    }
}
