/*
 * Limits how often Wi-Fi surveys are requested from the Portia device, through a lazily created
 * singleton. requestSurvey returns early when the Portia version is unknown or below 4.13, or when
 * the previous request was at most 25 seconds ago. Otherwise it records the time and asks
 * PortiaManager for a survey, passing the result's text to d.w. Survey errors are ignored.
 */
package com.evnelio.setapp_lib.Modules;

import com.google.firebase.firestore.d;
import com.evnelio.setapp_lib.PortiaManager;

import jalveren.WifiSurvey;

public class WifiSurveyHandler {

    private static WifiSurveyHandler instance = null;
    private Long lastSurveyTime = null;

    public static synchronized WifiSurveyHandler getInstance() {
        if(instance == null)
            return instance = new WifiSurveyHandler();
        return instance;
    }

    /**
     * Drops the singleton, so the next getInstance creates a new handler with no last survey time.
     */
    public void reset(){
        instance = null;
        this.lastSurveyTime = null;
    }

    public synchronized void requestSurvey(){

        // request survey every 25 sec
        if(DeviceIdentitySetApp.portiaVersion == null || DeviceIdentitySetApp.portiaVersion.major < 4 || (DeviceIdentitySetApp.portiaVersion.major == 4 && DeviceIdentitySetApp.portiaVersion.minor < 13)) // supports network scan
            return;

        // Requests at 0 s and 20 s send only the first; one at 26 s goes out. The time is stored
        // before the callback, so a failed survey still blocks requests for 25 seconds.
        if(lastSurveyTime != null && System.currentTimeMillis() - lastSurveyTime <= 25000)
            return;

        lastSurveyTime = System.currentTimeMillis();

        PortiaManager.getInstance().getWifiSurvey(new PortiaManager.WifiSurveyCallbacks() {
            @Override
            public void onSurvey(WifiSurvey wifiSurvey) {
                // Shortens each "WifiNetwork{" prefix in the text to "{".
                String str = wifiSurvey.toString().replace("WifiNetwork{", "{");
                d.w("       ", str);
            }

            @Override
            public void onError() {

            }
        });
    }
}
