/*
 * Asks the user to reconnect to the inverter and retry, with no way back: back presses are ignored
 * and the up arrow is hidden. The try-again button marks the web address as overridden and
 * restarts the Wi-Fi connection step through the shared gateway callbacks. onStart re-enables that
 * button and refreshes the localized labels.
 */
package com.evnelio.setapp_lib.Activity.HomeGateway;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.R;
import com.evnelio.setapp_lib.WebViewManager;

public class HomeGatewayReconnectToInverterActivity extends BaseHomeGatewayActivity {

    private Button tryAgainButton;

    private TextView title, text1, text2, text3;

    /**
     * Static and given its views, so it works without an instance. The SSID line is not set here,
     * so a label refresh leaves it as it is.
     */
    public static void UpdateLabels(TextView title, TextView text1, TextView text2, Button tryAgainButton) {
        title.setText(LocalizationManager.getInstance().getString("API_Activator_Reconnect_To_Inverter_Title"));
        text1.setText(LocalizationManager.getInstance().getString("API_Activator_Reconnect_To_Inverter_Text1"));
        text2.setText(LocalizationManager.getInstance().getString("API_Activator_Reconnect_To_Inverter_Text2"));
        tryAgainButton.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Try_Again"));
    }

    @Override
    protected String getScreenName() {
        return "Gateway Reconnect To Inverter";
    }

    /**
     * Left empty so the back key cannot leave this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_gateway_reconnect_to_inverter);
        super.onCreate(savedInstanceState);

        ActionBar actionBar = mActionBar;
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        tryAgainButton = (Button) findViewById(R.id.default_failure_try_again_button);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The bundle is empty, so the event carries no parameters.
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("Action_Try_Again", bundle);

                // Disabled until onStart runs again, so repeated taps cannot open the Wi-Fi step
                // twice.
                tryAgainButton.setEnabled(false);
                WebViewManager.markAddressOverridden();
                if (sHomeGatewayCallbacks != null) {
                    sHomeGatewayCallbacks.openConnectingToWifi();
                }
            }
        });

        title = (TextView) findViewById(R.id.active_gateway_title);
        text1 = (TextView) findViewById(R.id.active_gateway_text_1l);
        text2 = (TextView) findViewById(R.id.active_gateway_text_2l);
        text3 = (TextView) findViewById(R.id.active_gateway_text_3l_hard_coded);

        // The SSID line is shown only when the QR data holds a non-empty SSID; otherwise its
        // visibility stays as the layout sets it.
        String ssidName = QRManager.getInstance().getSsid();
        if(!TextUtils.isEmpty(ssidName)){
            text3.setVisibility(View.VISIBLE);
            text3.setText(ssidName);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        tryAgainButton.setEnabled(true);
        updateLabels();
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();
        UpdateLabels(title, text1, text2, tryAgainButton);
    }
}
