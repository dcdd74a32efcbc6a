/*
 * Click handler for the tester configuration row. It opens TesterConfigurationActivity for a
 * result with request code 20, and on that result SettingsActivity re-reads the last environment
 * that succeeded to refresh its label.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.view.View;

import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.Utils;
import com.evnelio.setapp_lib.Activity.SetAppLibBaseActivity;

class SettingsActivity$3 implements View.OnClickListener
{
    final SettingsActivity settingsActivity;

    SettingsActivity$3(com.evnelio.apps.activator.Activity.SettingsActivity settingsActivity)
    {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Wi-Fi is checked only outside view-only mode. When the connectivity check returns true,
        // the screen is not opened.
        boolean shouldCheckWifi = !SettingsManager.getInstance().isViewOnlyMode();
        if (!Utils.isNotConnectedWithMessage(shouldCheckWifi))
        {
            SetAppLibBaseActivity activity = settingsActivity;
            activity.startActivityForResult(new Intent(activity, TesterConfigurationActivity.class), 20);
        }
    }
}
