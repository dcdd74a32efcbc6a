/*
 * Keeps one shared NetworkHandler that tells subscribers when the device gets a network
 * connection. Its connectivity receiver is registered on the application context when the first
 * subscriber arrives, and unregistered when the last one leaves. The static firstConnect flag
 * makes onConnect fire at most once per stretch of connectivity; only a broadcast with no active
 * network re-arms it.
 */
package com.evnelio.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.evnelio.common.CommonInitializer;

import java.util.ArrayList;
import java.util.List;

public class NetworkHandler {

    private static boolean firstConnect = true;

    static boolean isFirstConnect(){
        return firstConnect;
    }

    static void setFirstConnect(boolean firstConnectFlag){
        firstConnect = firstConnectFlag;
    }

    private static NetworkHandler sNetworkHandler = null;

    protected BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            // A null active network means there is no connection, which re-arms firstConnect.
            if (activeNetwork != null) {
                if (isFirstConnect()) {
                    // The sticky broadcast delivered at registration only reports the current
                    // state, so it clears the flag without notifying anyone.
                    if (activeNetwork.isConnectedOrConnecting() && !isInitialStickyBroadcast()) {
                        if (mSubscribers != null && !mSubscribers.isEmpty()) {
                            // Iterates over a copy so that onConnect may subscribe or unsubscribe
                            // without a ConcurrentModificationException.
                            for (NetworkHandlerInterface nhi :
                                    new ArrayList<>(mSubscribers)) {
                                nhi.onConnect();
                            }
                        }
                    }
                    // Cleared even when nothing was notified, so later broadcasts while a network
                    // stays active do nothing.
                    setFirstConnect(false);
                }
            } else {
                setFirstConnect(true);
            }
        }
    };

    protected List<NetworkHandlerInterface> mSubscribers = new ArrayList<>();

    public static synchronized NetworkHandler getInstance() {

        if (sNetworkHandler == null) {
            sNetworkHandler = new NetworkHandler();
        }
        return sNetworkHandler;
    }

    private void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ContextCompat.registerReceiver(CommonInitializer.getInstance().getApplicationContext(), mNetworkChangeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregister() {
        if (mNetworkChangeReceiver != null) {
            CommonInitializer.getInstance().getApplicationContext().unregisterReceiver(mNetworkChangeReceiver);
        }

    }

    public void subscribe(NetworkHandlerInterface networkHandlerInterface) {
        // Checked before adding, so the receiver is registered only when the list goes from empty
        // to one entry; a duplicate subscriber is not added twice.
        if (mSubscribers.isEmpty()) {
            register();
        }
        if (!mSubscribers.contains(networkHandlerInterface)) {
            mSubscribers.add(networkHandlerInterface);
        }
    }

    public void unsubscribe(NetworkHandlerInterface networkHandlerInterface) {
        if (mSubscribers.contains(networkHandlerInterface)) {
            mSubscribers.remove(networkHandlerInterface);
        }

        if (mSubscribers.isEmpty()) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so unsubscribing when the list was already empty does not crash.
            try {
                unregister();
            }
            catch (IllegalArgumentException iae) {
                // receiver was not registered
            }
        }
    }
}
