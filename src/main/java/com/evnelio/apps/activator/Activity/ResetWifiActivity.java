/*
 * Shows the Wi-Fi reset instructions. It logs Reset_Wifi_Dialog_Show to Firebase Analytics and
 * picks an animated image by the Portia type held in QRManager. It then fills the title,
 * instruction, hold and warning labels from localization keys. The image and the texts both branch
 * on LINUX_REPLACEMENT_ST, and the image and main instructions also branch on isStProductType. OK
 * closes the screen through ResetWifiActivity$1.
 */
package com.evnelio.apps.activator.Activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.setapp_lib.QRManager;

import pl.droidsonroids.gif.GifImageView;

public class ResetWifiActivity extends SetAppBaseActivity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_wifi_activation_layout);

        setToolbarBackButton(true);

        FirebaseAnalytics mFirebase = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
        Bundle eventParams = new Bundle();
        mFirebase.logEvent("Reset_Wifi_Dialog_Show", eventParams);

        Button okButton = (Button) findViewById(R.id.next_button);
        GifImageView portiaImageView = (GifImageView) findViewById(R.id.image_view);

        okButton.setOnClickListener(new ResetWifiActivity$1(this));

        // Default animation, kept for any Portia type the switch below does not list.
        int gifId = R.drawable.portia_movement_animation;
        QRUtils.PortiaType portiaType = QRManager.getInstance().getPortiaType();

        switch (portiaType) {
            case THREE_PHASE_OLD:
                gifId = 2131231411;
                break;
            case THREE_PHASE_NEW:
                gifId = 2131231392;
                break;
            case OLD_PHASE:
                gifId = R.drawable.portia_movement_animation_1_optimizer;
                break;
            case LINUX_REPLACEMENT_ST:
                // For LINUX_REPLACEMENT_ST, an ST product type gets hd_wave_gif_new and any other
                // gets the Portia ST animation.
                gifId = QRManager.getInstance().isStProductType() ? R.drawable.hd_wave_gif_new : R.drawable.portia_st_movement_animation;
                break;
        }

        // A layout without the image view skips the image but still sets the labels.
        if (portiaImageView != null)
            portiaImageView.setImageResource(gifId);

        /* Labels */
        QRUtils.PortiaType portiaType2 = QRManager.getInstance().getPortiaType();
        // Looks up the same next_button view already found as okButton above.
        final Button done = (Button) findViewById(R.id.next_button);
        final TextView title = (TextView) findViewById(R.id.reset_wifi_title);
        final TextView message = (TextView) findViewById(R.id.reset_wifi_message);
        final TextView moveAndHold = (TextView) findViewById(R.id.reset_wifi_and_hold_message);
        final TextView warning = (TextView) findViewById(R.id.reset_wifi_warning);

        if (done != null)
            d.s("API_Dialog_OK", done);

        if (title != null)
            d.t("API_Activator_Reset_WiFi_Dialog_Title__MAX_40", title);

        if (message != null) {
            // LINUX_REPLACEMENT_ST picks one of two RMA instruction keys by isStProductType. Every
            // other type uses the plain Portia key.
            if (portiaType2 == QRUtils.PortiaType.LINUX_REPLACEMENT_ST) {
                if (QRManager.getInstance().isStProductType()) {
                    d.t("API_Activator_Reset_WiFi_Dialog_Instructions_Portia_RMA__MAX_300", message);
                } else {
                    d.t("API_Activator_Reset_WiFi_Dialog_Instructions_Portia_RMA_Jupiter__MAX_300", message);
                }
            } else {
                d.t("API_Activator_Reset_WiFi_Dialog_Instructions_Portia__MAX_300", message);
            }
        }

        if (moveAndHold != null) {
            // Press-and-hold wording for LINUX_REPLACEMENT_ST, and move-and-hold wording for every
            // other type.
            if (portiaType2 == QRUtils.PortiaType.LINUX_REPLACEMENT_ST) {
                d.t("API_Activator_Reset_WiFi_Dialog_Press_And_Hold_Portia_Rma__MAX_300", moveAndHold);
            } else {
                d.t("API_Activator_Reset_WiFi_Dialog_Move_And_Hold_Portia__MAX_300", moveAndHold);
            }
        }

        if (warning != null)
            d.t("API_Activator_Reset_WiFi_Dialog_Warning__MAX_300", warning);
    }
}
