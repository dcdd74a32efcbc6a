/*
 * Explains how to connect a home gateway, or a gateway with repeaters, before scanning, and then
 * hands off to the scan screen. onCreate takes the scan mode from the HomeGatewayManager singleton
 * and may show a configured popup whose actions go through the shared gateway callbacks. onStart
 * re-enables the OK button and fills the labels through the static UpdateLabels, which picks the
 * texts by scan mode.
 */
package com.evnelio.setapp_lib.Activity.HomeGateway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.HomeGatewayManager;
import com.evnelio.setapp_lib.R;

public class HomeGatewayHowToConnectActivity extends BaseHomeGatewayActivity {

    /**
     * This default holds only when there is no launching intent; otherwise onCreate replaces it
     * with the manager's mode.
     */
    private HomeGatewayManager.ScanMode mScanMode = HomeGatewayManager.ScanMode.HOME_GATEWAY;

    public Button mActionButton;

    private TextView mTitle;
    private TextView mFirstParagraph;
    private TextView mSecondParagraph;

    /**
     * Static and given every view it writes, so it needs no instance of this screen. HOME_GATEWAY
     * picks the gateway-only paragraphs, and any other mode, null included, picks the
     * gateway-and-repeaters ones. The button and title texts do not depend on the mode.
     */
    public static void UpdateLabels(HomeGatewayManager.ScanMode mode, Button button, TextView title, TextView firstParagraph, TextView secondParagraph) {
        button.setText(LocalizationManager.getInstance().getString("API_Dialog_OK"));
        title.setText(LocalizationManager.getInstance().getString("API_Activator_Gateway_How_To_Connect__MAX_40"));

        firstParagraph.setText(mode == HomeGatewayManager.ScanMode.HOME_GATEWAY ?
                LocalizationManager.getInstance().getString("API_Activator_Gateway_How_To_Connect_Text_1") :
                LocalizationManager.getInstance().getString("API_Activator_Gateway_And_Repeaters_How_To_Connect_Text_1")
        );

        secondParagraph.setText(mode == HomeGatewayManager.ScanMode.HOME_GATEWAY ?
                LocalizationManager.getInstance().getString("API_Activator_Gateway_How_To_Connect_Text_2") :
                LocalizationManager.getInstance().getString("API_Activator_Gateway_And_Repeaters_How_To_Connect_Text_2")
        );
    }

    /**
     * The popup is chosen by this screen's id and the current device identity. Its Wi-Fi and scan
     * actions do nothing when no gateway callbacks are registered.
     */
    private void showCustomPopupIfNeeded() {
        SetAppPopupConditions conditions = new SetAppPopupConditions(null, CustomPopupScreenId.Gateway_Instruction_Screen,
                DeviceIdentitySetApp.currentIdentity);
        CustomPopupManager.getInstance().showCustomPopUpIfNeeded(conditions, this, new CustomPopupManager.CustomPopupManagerInterface() {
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

    @Override
    protected String getScreenName() {
        return "Gateway How To Connect";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_gateway_how_to_connect);
        super.onCreate(savedInstanceState);

        mTitle = (TextView)findViewById(R.id.dialog_info_title);
        mFirstParagraph = (TextView)findViewById(R.id.dialog_info_1l);
        mSecondParagraph = (TextView)findViewById(R.id.dialog_info_2l);

        mActionButton = (Button) findViewById(R.id.dialog_info_action);
        mActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled so repeated taps cannot start several scan screens; onStart enables it
                // again when this screen returns to the front.
                mActionButton.setEnabled(false);

                Intent intent = new Intent(HomeGatewayHowToConnectActivity.this, ScanHomeGatewayActivity.class);
                // GATEWAY is passed whatever the scan mode, under the enum class name, which is
                // the key the failure screen reads back.
                intent.putExtra(HomeGatewayManager.DeviceScanType.class.getName(), HomeGatewayManager.DeviceScanType.GATEWAY);
                startActivity(intent);
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // The mode comes from the manager, not from the intent's extras; the intent check only
            // decides whether the default is replaced.
            mScanMode = HomeGatewayManager.getInstance().getScanMode();
        }
        showCustomPopupIfNeeded();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mActionButton.setEnabled(true);
        updateLabels();
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();
        UpdateLabels(mScanMode, mActionButton, mTitle, mFirstParagraph, mSecondParagraph);
    }
}
