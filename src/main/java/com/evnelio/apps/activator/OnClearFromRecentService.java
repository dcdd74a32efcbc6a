/*
 * Started-only service that watches for the app's task being removed from recents. When that
 * happens, it unbinds the process from the inverter network, disconnects Wi-Fi in the background
 * and stops itself.
 */
package com.evnelio.apps.activator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;
import com.evnelio.setapp_lib.utils.Utils;

/**
 * Started by every activator screen; when the app is removed from the recent apps it releases the
 * inverter network and stops.
 */
public class OnClearFromRecentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: if the system kills the process, the service is not recreated with a null
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppLogger.logMessage("OnClearFromRecentService: app removed from recents");
        NetworkBindingManager.getInstance().releaseBinding();
        Utils.disconnectWifiInBackground();
        stopSelf();
    }
}
