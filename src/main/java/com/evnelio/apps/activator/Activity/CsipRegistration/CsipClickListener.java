/*
 * Routes a view click to one of two static dropdown-opening helpers on the registration activity,
 * picked by the id fixed at construction: id 0 calls showUtilityDropDownOnClick and any other id
 * calls showUtilityDropDown.
 */
package com.evnelio.apps.activator.Activity.CsipRegistration;

import android.view.View;

public final class CsipClickListener implements View.OnClickListener {

    public final int listenerId;
    public final CsipRegistrationActivity activity;

    public CsipClickListener(CsipRegistrationActivity activity, int id) {
        this.listenerId = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (listenerId) {
            case 0:
                CsipRegistrationActivity.showUtilityDropDownOnClick(this.activity);
                return;
            default:
                CsipRegistrationActivity.showUtilityDropDown(this.activity);
        }
    }
}
