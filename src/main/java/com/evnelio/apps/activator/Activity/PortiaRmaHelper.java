/*
 * Decides whether a Linux-replacement unit, whose part number QRUtils accepts as HD Wave, is
 * blocked by the device's current country code. The code is checked against a fixed set of four
 * codes. On a match it shows at most one block dialog per helper instance and reports a block. The
 * dialog's primary button gets an ActivityResultDialogCallback for the activity with code 3. The
 * caller gets true on a match whether or not the dialog could be shown.
 */
package com.evnelio.apps.activator.Activity;

import android.text.TextUtils;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.QRManager;

import java.util.ArrayList;

public class PortiaRmaHelper {

    /**
     * Last dialog shown, kept so that a second call while it is still on screen does not stack
     * another copy.
     */
    private SEDialog dialog;

    public final boolean showCertificationBlockDialog(SetAppBaseActivity activity) {

        // Both conditions must hold. Any other unit returns false at once, before the location is
        // read.
        if (!QRManager.getInstance().isLinuxReplacement() || !QRUtils.IsPartNumberHDWave(QRManager.getInstance().getPartNumber()))
            return false;

        String countryCode = CurrentLocationManager.getInstance().getCountryCode();

        ArrayList<String> blockCountries = new ArrayList<>();
        blockCountries.add("JP");
        blockCountries.add("TW");
        blockCountries.add("KP");
        blockCountries.add("KR");

        // A null or empty country code matches nothing, so the loop ends and the method returns
        // false. Matching ignores case, so "jp" blocks just as "JP" does.
        for (String code : blockCountries)
            if (!TextUtils.isEmpty(countryCode) && countryCode.equalsIgnoreCase(code)) {
                // A null or finishing activity, or a dialog already on screen, skips the dialog,
                // but the method still returns true below.
                if (activity != null && !activity.isFinishing() && (dialog == null || !dialog.isShowing())) {
                    this.dialog = d.z("API_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Button",
                            d.g("API_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Body",
                            d.B("API_Activator_Portia_Rma_Block_Countries_Without_Certification_Dialog_Title",
                            new SEDialog.Builder(activity))))
                            .onPrimary(new ActivityResultDialogCallback(activity, 3))
                            .show();
                    d.p(d.f(), "RMA_Certification_Block_Dialog_Show");
                }
                return true;
            }
        return false;
    }
}
