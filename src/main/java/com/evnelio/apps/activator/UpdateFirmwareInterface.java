package com.evnelio.apps.activator;

import com.evnelio.setapp_lib.Modules.StatusSetApp;

/**
 * The states of an inverter's status that a processing screen handles, one call per status read.
 */
public interface UpdateFirmwareInterface {

    void onIdle(StatusSetApp.StatusObject statusObject);

    void onProcessing(StatusSetApp.StatusObject statusObject);

    void onInstalling(StatusSetApp.StatusObject statusObject);

    void onActivating(StatusSetApp.StatusObject statusObject);
}
