/*
 * Listener for the skip-firmware-upgrade checkbox that logs each change and passes the new checked
 * state to DummyControllerHandler.setSkipFirmwareUpgrade.
 */
package com.evnelio.apps.activator.Activity;

import android.widget.CompoundButton;

import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.DummyControllerHandler;

class TestSettingsActivity$4 implements CompoundButton.OnCheckedChangeListener {
    @Override public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        AppLogger.logMessage("Test Settings: Skip FW Upgrade: " + isChecked);
        DummyControllerHandler.setSkipFirmwareUpgrade((isChecked));
    }
}
