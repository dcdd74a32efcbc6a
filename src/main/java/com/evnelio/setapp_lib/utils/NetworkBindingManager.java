/*
 * Binds the app process to a Wi-Fi or cellular network through ConnectivityManager.
 * bindToWifiNetwork and bindToCellularNetwork only file a network request with a callback, and the
 * binding happens later in that callback's onAvailable. For Wi-Fi, the callback calls
 * handleNetworkAvailable, which binds only when Utils.isConnectedToInverterNetwork() is true and
 * then unregisters the callback. The cellular callback binds without that check and unregisters
 * itself. The shared state is the process-wide bound network, handled by the static
 * bindProcessToNetwork and releaseBinding, while the singleton holds the two callback objects
 * reused across requests.
 */
package com.evnelio.setapp_lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.ConnectToWifiManager;

public class NetworkBindingManager {

    private static NetworkBindingManager instance;
    /**
     * Each callback is created once per manager and reused. Android rejects registering a callback
     * that is still registered, so a second request issued before onAvailable throws, and the
     * catch in the bind methods handles it.
     */
    private final ConnectivityManager.NetworkCallback wifiCallback;
    private final ConnectivityManager.NetworkCallback cellularCallback;

    private NetworkBindingManager() {
        // On API 31 and above with location enabled, the V31 callback is used. The choice is fixed
        // when the singleton is built, so turning location on later does not switch it.
        wifiCallback = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Utils.isLocationEnabled()) ?
                new WifiNetworkCallbackV31() :
                new WifiNetworkCallback();
        cellularCallback = new CellularNetworkCallback();
    }

    /**
     * Both Wi-Fi callbacks call this with the singleton. The manager argument supplies the
     * callback to unregister, while binding goes through getInstance. The callback is unregistered
     * whether or not the check passed, so any other Wi-Fi ends the request without a binding.
     */
    static void handleNetworkAvailable(NetworkBindingManager manager, Network network) {
        if (Utils.isConnectedToInverterNetwork()) {
            ConnectToWifiManager.getInstance().initCurrentNetwork(network);
            getInstance().bindProcessToNetwork(network);
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) CommonInitializer.getInstance()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(manager.wifiCallback);
        }
    }

    public static synchronized NetworkBindingManager getInstance() {
        if (instance == null) {
            instance = new NetworkBindingManager();
        }
        return instance;
    }

    /**
     * Example: when the process is bound to A and B is requested, releaseBinding clears A and then
     * B is bound. When A is requested again, the call only logs and returns. A null network clears
     * any existing binding.
     */
    public static void bindProcessToNetwork(Network network) {
        Network currentNetwork = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) CommonInitializer.getInstance()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            currentNetwork = connectivityManager.getBoundNetworkForProcess();
        }
        if (currentNetwork != null && network != null && currentNetwork.equals(network)) {
            AppLogger.logMessage("       Network already bound for: " + network + ", Additional binding is not needed");
            return;
        }
        if (connectivityManager != null) {
            releaseBinding();
            AppLogger.logMessage("       Binding process to network: " + network);
            connectivityManager.bindProcessToNetwork(network);
        }
    }

    /**
     * This calls bindProcessToNetwork(null) only when something is bound, so on an unbound process
     * it does nothing.
     */
    public static void releaseBinding() {
        ConnectivityManager connectivityManager = (ConnectivityManager) CommonInitializer.getInstance()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network currentNetwork = connectivityManager.getBoundNetworkForProcess();
            if (currentNetwork != null) {
                AppLogger.logMessage("       releaseBinding: " + currentNetwork);
                connectivityManager.bindProcessToNetwork(null);
            }
        }
    }

    public final void bindToWifiNetwork() {
        AppLogger.logMessage("Trying to bind process to wifi network.. ");
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) CommonInitializer.getInstance().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {return;}
            if (wifiCallback == null) {return;}

            // Network requests include NET_CAPABILITY_INTERNET by default. Removing it lets a
            // Wi-Fi network without internet access satisfy this request.
            NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            connectivityManager.requestNetwork(networkRequestBuilder.build(), wifiCallback);

        } catch (Exception e) {
            d.q(e, new StringBuilder("bindToWifiNetwork Exception: "));
        }
    }

    public final void bindToCellularNetwork() {
        AppLogger.logMessage("       Trying to bind process to cellular network..");
        try {

            // Requires internet over cellular. Such a request can bring up mobile data while Wi-Fi
            // stays up, and it ends when CellularNetworkCallback unregisters.
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

            ConnectivityManager connectivityManager = (ConnectivityManager) CommonInitializer.getInstance().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {return;}
            if (cellularCallback == null) {return;}

            connectivityManager.requestNetwork(builder.build(), cellularCallback);
        } catch (Exception e) {
            d.q(e, new StringBuilder("bindToWifiNetwork Exception: "));
        }
    }
}
