/*
 * Network callback that binds the whole process to a newly available cellular network and then
 * unregisters itself, so each request it serves yields at most one binding.
 */
package com.evnelio.setapp_lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.evnelio.common.CommonInitializer;

class CellularNetworkCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        NetworkBindingManager networkBindingManager = NetworkBindingManager.getInstance();
        networkBindingManager.bindProcessToNetwork(network);
        ConnectivityManager connectivityManager = (ConnectivityManager)
                CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unregistering here ends the cellular request and frees this callback object so that
        // bindToCellularNetwork can register it again later.
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(this);
        }
    }
}
