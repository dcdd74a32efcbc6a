/*
 * Wi-Fi request callback that NetworkBindingManager uses below API 31 or when location is off.
 * Availability is passed to handleNetworkAvailable, which may bind the process and then
 * unregisters this callback, and a lost network is only logged.
 */
package com.evnelio.setapp_lib.utils;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import com.google.firebase.database.annotations.NotNull;
import com.evnelio.common.utils.AppLogger;

class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {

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
        // The process binding is left in place here and changes only through
        // NetworkBindingManager's bind or release calls.
        super.onLost(network);
        NetworkBindingManager networkBindingManager = NetworkBindingManager.getInstance();
        AppLogger.logMessage("NetworkBindingManager: onLost " + network);
    }
}
