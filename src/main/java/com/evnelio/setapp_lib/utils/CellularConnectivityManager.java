/*
 * Lazily creates one shared instance and exposes a connected flag that starts false and has no
 * setter in this class; the nested interface declares no methods.
 */
package com.evnelio.setapp_lib.utils;

public class CellularConnectivityManager {

    private static CellularConnectivityManager instance;
    private boolean connected = false;

    private CellularConnectivityManager() { }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized CellularConnectivityManager getInstance() {
        if (instance == null) {
            instance = new CellularConnectivityManager();
        }
        return instance;
    }

    public final boolean isConnected() {
        return connected;
    }

    public interface CellularConnectivityManagerInterface {
    }

}
