/*
 * Runnable that looks for an active network through the system connectivity service and, when one
 * exists, makes a short HTTP request to a public endpoint that answers 204 on a working internet
 * path.
 */
package com.evnelio.setapp_lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class ConnectivityCheckRunnable implements Runnable {

    ConnectivityCheckRunnable() {
    }

    @Override
    public final void run() {
        NetworkInfo networkInfo= null;
        boolean isNetworkConnected;
        try {
            ConnectivityManager cm = (ConnectivityManager) CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                networkInfo = cm.getActiveNetworkInfo();
            }
        } catch (Exception e) {
            d.q(e, new StringBuilder("isNetworkAvailable exception: "));
        }
        // networkInfo stays null when there is no active network, when the service is missing or
        // when the lookup threw, and in each of those cases the HTTP probe is skipped.
        isNetworkConnected = (networkInfo != null);
        if (isNetworkConnected) {
            try {
                HttpURLConnection urlConnection = (HttpURLConnection) (new URL("https://clients3.google.com/generate_204").openConnection());
                urlConnection.setRequestProperty("User-Agent", "Android");
                // Asking for the connection to be closed keeps the probe from leaving a pooled
                // keep-alive socket behind.
                urlConnection.setRequestProperty("Connection", "close");
                // Only the connect phase is limited to 1.5 seconds; no read timeout is set here.
                urlConnection.setConnectTimeout(1500);
                urlConnection.connect();
                // Only an exact 204 counts as a match, and any other status or an IOException ends
                // the probe without further action.
                if (urlConnection.getResponseCode() == 204) {
                    urlConnection.getContentLength();
                }
            } catch (IOException e) {
            }
        }
        // always ends with a NullPointerException
        throw null;
    }
}
