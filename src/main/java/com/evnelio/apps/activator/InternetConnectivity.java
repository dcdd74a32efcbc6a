/*
 * Decides whether the device has working internet by repeating a probe on a dedicated background
 * thread. It stops when the probe passes three times in a row or when more than ten attempts have
 * run. start2 binds to the Wi-Fi network through NetworkBindingManager and posts the check
 * runnable. The runnable calls isInternetAvailable, counts consecutive passes and reposts itself
 * every 2 seconds until it reports onConnected or onFailed to the listener. isInternetAvailable
 * first requires an active network, then expects an HTTP 204 reply with an empty body.
 */
package com.evnelio.apps.activator;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.HandlerThread;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class InternetConnectivity {
    private final InternetConnectivityInterface listener;
    private HandlerThread handlerThread = null;
    private Handler handler = null;
    /**
     * Counts consecutive passing probes; any failed probe resets it to zero.
     */
    private int successCount = 0;
    /**
     * Never reset, so the attempt limit covers the whole lifetime of this object, even across
     * repeated start2 calls.
     */
    private int attemptCount = 0;
    private Runnable checkRunnable = new Runnable(){
        @Override
        public final void run() {
            // The limit is checked before the increment, so probes run with attemptCount 0 through
            // 10, eleven in all, and the twelfth run reports onFailed.
            if(attemptCount > 10) {
                AppLogger.logMessage("We tried checking for internet connectivity too many times, giving up.");
                if(listener != null) {
                    listener.onFailed();
                }
                return;
            }

            attemptCount++;
            if(isInternetAvailable()) {
                successCount++;
                AppLogger.logMessage("   We have validated that we are connected to the internet.");
                // Example: fail, pass, pass, pass reports connected on the fourth probe, while
                // pass, pass, fail starts the count again.
                if(successCount >= 3) {
                    AppLogger.logMessage("   -> After a few successful attempts we can assume that we're connected to the internet");
                    if(listener != null) {
                        listener.onConnected();
                    }
                    return;
                }

            } else {
                AppLogger.logMessage("    Not connected to the internet.");
                successCount = 0;
            }

            // A failed probe and a pass below the threshold both retry after 2000 ms on the
            // handler thread.
            handler.postDelayed(checkRunnable, 2000);
        }
    };

    public InternetConnectivity(InternetConnectivityInterface listener) {

        this.listener = listener;
        // The probe does blocking network I/O, so it runs on its own looper thread rather than on
        // the caller's thread.
        handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    // Function to check if the device is connected to the internet with network
    // validation
    public static boolean isInternetAvailable() {

        boolean isOnline = false;
        // First check the Network connectivity
        try {
            ConnectivityManager cm = (ConnectivityManager) CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = null;
            if (cm != null)
                activeNetwork = cm.getActiveNetwork();
            // Only an active network is required here; the HTTP probe below decides whether that
            // network actually reaches the internet.
            boolean isNetworkAvailable = cm != null && activeNetwork != null;

            if (isNetworkAvailable) {
                isOnline = true;
            }
        } catch (Exception ex) {
            com.google.firebase.firestore.d.q(ex, new StringBuilder("isNetworkAvailable exception: "));
        }

        if (!isOnline) {
            AppLogger.logMessage("   HasInternetAccess: No network available.");
            return false;
        }

        // Now make a call on the internet using http
        try {
            URL url = new URL("https://clients3.google.com/generate_204");
            // openConnection only creates the connection object. The request is sent by connect(),
            // and any IOException, including a timeout, counts as no internet.
            HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
            urlc.setRequestProperty("User-Agent", "Android");
            urlc.setRequestProperty("Connection", "close");
            // Both the connect wait and the read wait are limited to 1.5 s.
            urlc.setConnectTimeout(1500);
            urlc.setReadTimeout(1500);

            // Open a connection to the URL
            urlc.connect();

            // Get the response code
            int responseCode = urlc.getResponseCode();

            // Check if the response code is 204 (No Content)
            if (responseCode == 204 && urlc.getContentLength() == 0) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            AppLogger.logMessage("    HasInternetAccess: Error checking internet connection: " + e.getMessage());
            return false;
        }
    }

    /**
     * Uses the handler created by the constructor, and the first check runs immediately.
     */
    public final void start2() {
        NetworkBindingManager.getInstance().bindToWifiNetwork();

        if (handler != null)
            handler.postDelayed(checkRunnable, 0);
    }


    /**
     * Receives at most one result per run of the check, on the background handler thread:
     * onConnected after three consecutive passes, or onFailed after the attempt limit.
     */
    public interface InternetConnectivityInterface {
        void onConnected();

        void onFailed();
    }
}
