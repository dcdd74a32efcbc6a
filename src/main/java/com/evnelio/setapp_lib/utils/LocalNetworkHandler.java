/*
 * Network handler whose broadcast receiver calls onConnect on every subscriber when a network
 * change arrives while Utils reports Wi-Fi. Registering the receiver and keeping the subscriber
 * list are left to NetworkHandler, and this class only supplies the receiver. getInstance2 hands
 * out a lazily created shared instance.
 */
package com.evnelio.setapp_lib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnelio.common.utils.NetworkHandler;
import com.evnelio.common.utils.NetworkHandlerInterface;

import java.util.ArrayList;
import java.util.Iterator;

public class LocalNetworkHandler extends NetworkHandler {

    private static LocalNetworkHandler instance;

    public LocalNetworkHandler() {
        super();

        mNetworkChangeReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(final Context context, final Intent intent) {
                if (Utils.isNetworkTypeWifi()) {
                    // Intent is sticky, so onReceive is called at least once when registered.
                    // Connected event should be notified only if the registration is not a result of initializing this receiver
                    if (!isInitialStickyBroadcast()) {
                        LocalNetworkHandler handler = LocalNetworkHandler.this;
                        if (handler.mSubscribers != null && !handler.mSubscribers.isEmpty()) {
                            // Iterating over a copy lets a subscriber unsubscribe from inside
                            // onConnect without a ConcurrentModificationException on the shared
                            // list.
                            for (Iterator iterator = new ArrayList<>(handler.mSubscribers).iterator(); iterator.hasNext();) {
                                NetworkHandlerInterface subscriber = (NetworkHandlerInterface) iterator.next();
                                subscriber.onConnect();
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Synchronized so that concurrent first calls create only one instance, although the public
     * constructor still allows separate instances.
     */
    public static synchronized LocalNetworkHandler getInstance2() {
        if (instance == null) {
            instance = new LocalNetworkHandler();
        }
        return instance;
    }
}
