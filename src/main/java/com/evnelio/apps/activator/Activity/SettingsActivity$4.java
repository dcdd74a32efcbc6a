/*
 * Click handler for the grid code settings row. It opens GridCodeSettingsActivity with no
 * connectivity check and no request code, so SettingsActivity gets no result from it.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.view.View;

import com.evnelio.apps.activator.Activity.GridCodes.GridCodeSettingsActivity;
import com.evnelio.setapp_lib.Activity.SetAppLibBaseActivity;

class SettingsActivity$4 implements View.OnClickListener
{
    final SettingsActivity settingsActivity;

    SettingsActivity$4(com.evnelio.apps.activator.Activity.SettingsActivity settingsActivity)
    {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view)
    {
        SetAppLibBaseActivity activity = settingsActivity;
        activity.startActivityFromIntent(new Intent(activity, GridCodeSettingsActivity.class));
    }
}
