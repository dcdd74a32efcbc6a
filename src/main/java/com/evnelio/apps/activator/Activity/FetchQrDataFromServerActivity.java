/*
 * Fetches QR data from a server for a barcode or serial received as intent extras, and returns the
 * result to the calling activity. onCreate reads the extras, chooses one of three SyraTix fetch
 * types, and adjusts the process network binding. It then shows a progress view and, after a
 * one-second delay, starts the fetch through fetchQrData. On success the returned string goes back
 * with RESULT_OK. On failure showFailureScreen shows an error view whose OK button finishes with
 * DEFAULT_RESULT. The type field, set once in onCreate, drives the choice of server call and of
 * every displayed text.
 */
package com.evnelio.apps.activator.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.ConnectToWifiManager;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;
import com.evnelio.setapp_lib.utils.Utils;

import syraTix.SyraTix;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class FetchQrDataFromServerActivity extends SetAppBaseActivity {

    /**
     * Result used when the input is missing or the user dismisses the failure screen, so the
     * caller gets RESULT_CANCELED whenever no QR data came back.
     */
    public static final int DEFAULT_RESULT = Activity.RESULT_CANCELED;

    // data members
    private String barcode;
    private String serial;
    /**
     * -1 means no product type was supplied; any value of 0 or more turns a barcode fetch into the
     * gateway variant.
     */
    private int gatewayProductType = -1;
    /**
     * Decided once in onCreate and read later by fetchQrData and showFailureScreen, so the server
     * call and the failure texts always match the title shown at start.
     */
    private SyraTix.Type type = SyraTix.Type.QR_FROM_SERIAL;

    // layouts
    private LinearLayout progressLayout;
    private LinearLayout errorLayout;
    private LinearLayout buttonLayout;

    // views
    private Button okButton;

    @Override
    protected String getScreenName() {
        return "Fetch QR Data From Server";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init UI
        setContentView(R.layout.fetch_qr_data_from_server_screen);
        setToolbarBackButton(false);
        getDrawerView().hide();

        // init data
        barcode = null;
        serial = null;
        // Without an intent or the extras, barcode and serial stay null and gatewayProductType
        // stays -1, which the validation step below rejects.
        Intent intent = getIntent();
        if (intent != null) {
            barcode = intent.getStringExtra("BARCODE");
            serial = intent.getStringExtra("SERIAL");
            gatewayProductType = intent.getIntExtra("GATEWAY_PRODUCT_TYPE", -1);
        }

        // determine fetch type
        boolean validGatewayProductType = (gatewayProductType >= 0);
        // A non-null barcode wins, even if it is empty and a serial is also given. For example,
        // BARCODE plus GATEWAY_PRODUCT_TYPE 3 gives GW_QR_FROM_BARCODE, BARCODE alone gives
        // QR_FROM_BARCODE, and no BARCODE gives QR_FROM_SERIAL.
        if (barcode != null) {
            type = ((validGatewayProductType) ? SyraTix.Type.GW_QR_FROM_BARCODE : SyraTix.Type.QR_FROM_BARCODE);
        } else {
            type = SyraTix.Type.QR_FROM_SERIAL;
        }

        // bind network to the WiFi / cellular interface
        if (Utils.isConnectedToInverterNetwork()) {
            if (Utils.isWifiConnected()) {
                NetworkBindingManager.getInstance().bindToCellularNetwork();
            }
        } else {
            NetworkBindingManager.getInstance().releaseBinding();
        }

        // get views and update their states
        progressLayout = findViewById(R.id.ll_progress);
        errorLayout = findViewById(R.id.ll_error);
        buttonLayout = findViewById(R.id.ll_button);
        TextView titleTextView = findViewById(R.id.tv_title);
        TextView messageTextView = findViewById(R.id.tv_message);
        // Progress is visible first; the error and button layouts stay hidden until
        // showFailureScreen swaps them in.
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        // The serial fetch takes its texts from TranslationManagerKmm keys, while both barcode
        // fetch types use LocalizationManager string keys.
        if (type == SyraTix.Type.QR_FROM_SERIAL) {
            TranslationManagerKmm kmm = TranslationManagerKmm.INSTANCE;
            titleTextView.setText(kmm.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_QR_Fetch_From_Server_Title(), null));
            messageTextView.setText(kmm.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_QR_Fetch_From_Server_Please_Wait_Text(), null));
        } else {
            titleTextView.setText(LocalizationManager.getInstance().getString("API_Activator_Invalid_QR_Fetch_From_Server_Title"));
            messageTextView.setText(LocalizationManager.getInstance().getString("API_Activator_Invalid_QR_Fetch_From_Server_Please_Wait_Text"));
        }

        // validate data
        if (TextUtils.isEmpty(barcode) && TextUtils.isEmpty(serial)) {
            AppLogger.log("FetchQrDataFromServerActivity: Data input invalid.");
            ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Error_Something_Went_Wrong"), Toast.LENGTH_LONG);
            setResult(DEFAULT_RESULT, new Intent());
            finish();
            return;
        }

        // fetch the QR data after 1 second
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchQrData(FetchQrDataFromServerActivity.this);
            }
        }, 1000);
    }

    @Override
    public void onStart() {
        super.onStart();
        // okButton stays null until the failure screen has been built; re-enabling it here undoes
        // the disable done in its click handler if the activity comes back to the foreground.
        if (okButton != null) {
            okButton.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // back is disabled in this activity
    }

    //*******************************************************************************************
    // Helper Methods
    //*******************************************************************************************

    private static void fetchQrData(final FetchQrDataFromServerActivity activity) {
        // Each callback first restores the network binding, rebinding to the inverter network if
        // it is still connected or else releasing it, and only then posts the UI work through the
        // activity's mHandler.
        SyraTix.QrFetchDataManagerInterface qrFetchDataManagerInterface = new SyraTix.QrFetchDataManagerInterface() {
            @Override
            public void onFailure(@Nullable String jsonString){
                // unbind the network from the mobile network
                if (Utils.isConnectedToInverterNetwork()) {
                    ConnectToWifiManager.getInstance().bindToInverterNetwork();
                } else {
                    NetworkBindingManager.getInstance().releaseBinding();
                }

                activity.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showFailureScreen(activity);
                    }
                });
            }

            @Override
            public void onSuccess(@NonNull final String serial){
                // unbind the network from the mobile network
                if (Utils.isConnectedToInverterNetwork()) {
                    ConnectToWifiManager.getInstance().bindToInverterNetwork();
                } else {
                    NetworkBindingManager.getInstance().releaseBinding();
                }

                activity.mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // The string delivered to onSuccess, although named serial, is returned
                        // under the "BARCODE" extra key, not "SERIAL".
                        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("BARCODE", serial));
                        activity.finish();
                    }
                });
            }
        };

        SyraTix syraTix = new SyraTix();
        // The branches mirror the three type values; the gateway call passes the product type as a
        // decimal string, so 3 is sent as "3".
        if (activity.type == SyraTix.Type.QR_FROM_SERIAL) {
            syraTix.fetchInverterQrDataFromSerial(activity.serial, qrFetchDataManagerInterface);
        } else if (activity.type == SyraTix.Type.GW_QR_FROM_BARCODE){
            syraTix.fetchGwQrDataFromBarcode(String.valueOf(activity.gatewayProductType), activity.barcode, qrFetchDataManagerInterface);
        } else{
            syraTix.fetchInverterQrDataFromBarcode(activity.barcode, qrFetchDataManagerInterface);
        }
    }

    /**
     * Runs from the runnable posted in onFailure. It fills the error texts according to type, sets
     * up the OK button, and then swaps the progress layout for the error and button layouts.
     */
    private static void showFailureScreen(final FetchQrDataFromServerActivity activity) {
        TextView titleTextView = activity.findViewById(R.id.tv_error_title);
        TextView messageTextView = activity.findViewById(R.id.tv_error_message);
        TextView b1TextView = activity.findViewById(R.id.tv_error_bullet_1);
        TextView b2TextView = activity.findViewById(R.id.tv_error_bullet_2);
        TextView b3TextView = activity.findViewById(R.id.tv_error_bullet_3);
        TextView b4TextView = activity.findViewById(R.id.tv_error_bullet_4);
        TableRow b4TableRow = activity.findViewById(R.id.btr_error_bullet_4_row);
        // The fourth bullet row is hidden by default, so only a gateway barcode failure shows it.
        b4TableRow.setVisibility(View.GONE);

        if(activity.type == SyraTix.Type.QR_FROM_SERIAL) {
            TranslationManagerKmm kmm = TranslationManagerKmm.INSTANCE;
            titleTextView.setText(kmm.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_QR_Fetch_From_Server_Failure_Title(), null));
            messageTextView.setText(kmm.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_QR_Fetch_From_Server_Failure_Text(), null));
            b1TextView.setText(kmm.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_QR_Fetch_From_Server_Failure_Bullet1(), null));
            b2TextView.setText(kmm.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_QR_Fetch_From_Server_Failure_Bullet2(), null));
            b3TextView.setText(kmm.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_QR_Fetch_From_Server_Failure_Bullet3(), null));
        } else {
            titleTextView.setText(LocalizationManager.getInstance().getString("API_Activator_Invalid_QR_Fetch_From_Server_Failure_Title"));
            messageTextView.setText(LocalizationManager.getInstance().getString("API_Activator_Invalid_QR_Fetch_From_Server_Failure_Text"));
            // For barcode failures the first three bullets choose between gateway and plain
            // inverter strings; the title and message stay the same for both barcode types.
            b1TextView.setText((activity.type == SyraTix.Type.GW_QR_FROM_BARCODE) ? LocalizationManager.getInstance().getString("API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet1") : LocalizationManager.getInstance().getString("API_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet1"));
            b2TextView.setText((activity.type == SyraTix.Type.GW_QR_FROM_BARCODE) ? LocalizationManager.getInstance().getString("API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet2") : LocalizationManager.getInstance().getString("API_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet2"));
            b3TextView.setText((activity.type == SyraTix.Type.GW_QR_FROM_BARCODE) ? LocalizationManager.getInstance().getString("API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet3") : LocalizationManager.getInstance().getString("API_Activator_Invalid_QR_Fetch_From_Server_Failure_Bullet3"));
            if (activity.type == SyraTix.Type.GW_QR_FROM_BARCODE) {
                b4TableRow.setVisibility(View.VISIBLE);
                b4TextView.setText(LocalizationManager.getInstance().getString("API_Activator_Invalid_Gateway_QR_Fetch_From_Server_Failure_Bullet4"));
            }
        }

        // Kept in a field so that onStart and getOkButton can reach the same button later.
        activity.okButton = activity.findViewById(R.id.btn_common_button_1);
        com.google.firebase.firestore.d.s("API_OK", activity.okButton);
        activity.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.log("FetchQrDataFromServerActivity: OK button clicked");
                // Disabling before finish prevents a second click from repeating the result and
                // finish calls while the activity closes.
                activity.getOkButton().setEnabled(false);
                activity.setResult(DEFAULT_RESULT, new Intent());
                activity.finish();
            }
        });

        // The visibility swap comes after all texts and the listener are in place, so the error
        // view is complete when it appears.
        activity.progressLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.buttonLayout.setVisibility(View.VISIBLE);
    }

    private Button getOkButton() {
        return okButton;
    }

}
