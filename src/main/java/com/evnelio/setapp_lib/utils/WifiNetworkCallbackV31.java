/*
 * Wi-Fi request callback that NetworkBindingManager picks on API 31 and above when location is
 * enabled. Like WifiNetworkCallback, it passes availability to handleNetworkAvailable and logs
 * lost networks.
 */
package com.evnelio.setapp_lib.utils;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import com.google.firebase.database.annotations.NotNull;
import com.evnelio.common.utils.AppLogger;

class WifiNetworkCallbackV31 extends ConnectivityManager.NetworkCallback {

    WifiNetworkCallbackV31() {
        // FLAG_INCLUDE_LOCATION_INFO asks the system to keep location-sensitive fields, such as
        // the Wi-Fi SSID, in the NetworkCapabilities this callback receives instead of redacting
        // them.
        super(FLAG_INCLUDE_LOCATION_INFO);
    }

    @Override
    public final void onAvailable(@NotNull final Network network) {
        super.onAvailable(network);
        NetworkBindingManager.handleNetworkAvailable(NetworkBindingManager.getInstance(), network);
    }

    @Override
    public final void onCapabilitiesChanged(@NonNull final Network network, @NonNull final NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        NetworkBindingManager networkBindingManager = NetworkBindingManager.getInstance();
    }

    @Override
    public final void onLost(@NonNull Network network) {
        super.onLost(network);
        NetworkBindingManager networkBindingManager = NetworkBindingManager.getInstance();
        AppLogger.logMessage("NetworkBindingManager: onLost " + network);
    }
}
