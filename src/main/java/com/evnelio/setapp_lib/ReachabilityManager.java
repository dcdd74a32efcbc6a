/*
 * Reports whether the inverter can be reached. Off the inverter network the callback gets false at
 * once; otherwise PortiaManager's keepAlive is asked, with the cookie flag passed through, and its
 * result goes straight to the callback.
 */
package com.evnelio.setapp_lib;

import com.evnelio.setapp_lib.utils.Utils;

public class ReachabilityManager {
    private static ReachabilityManager instance = null;

    public static synchronized ReachabilityManager getInstance() {
        if(instance == null) {
            instance = new ReachabilityManager();
        }
        return instance;
    }

    public interface CheckWifiReachabilityInterface {
        void onResult(final Boolean result);
    }

    public static void checkWifiReachability(CheckWifiReachabilityInterface checkInterface, boolean isEnableCookie) {

        if(!Utils.isConnectedToInverterNetwork()){

            checkInterface.onResult(false);
        } else {
            PortiaManager.getInstance().keepAlive(checkInterface::onResult, isEnableCookie);
        }
    }
}
