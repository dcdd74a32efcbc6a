/*
 * Click handler for the language row of the settings screen. It opens LocaleListActivity for a
 * result with request code 10, which SettingsActivity.onActivityResult matches to apply the chosen
 * locale.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.view.View;

import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.Utils;
import com.evnelio.setapp_lib.Activity.SetAppLibBaseActivity;

class SettingsActivity$2 implements View.OnClickListener
{
    final SettingsActivity settingsActivity;

    SettingsActivity$2(com.evnelio.apps.activator.Activity.SettingsActivity settingsActivity)
    {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Wi-Fi is checked only outside view-only mode. When the check returns true, nothing is
        // opened.
        boolean shouldCheckWifi = !SettingsManager.getInstance().isViewOnlyMode();
        if (!Utils.isNotConnectedWithMessage(shouldCheckWifi))
        {
            SetAppLibBaseActivity activity = settingsActivity;
            activity.startActivityForResult(new Intent(activity, LocaleListActivity.class), 10);
        }
    }
}
