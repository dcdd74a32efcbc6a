/*
 * Joins the Wi-Fi network whose SSID and password come from QRManager, confirms it through
 * ReachabilityManager, and keeps retrying until it succeeds or gives up. onStart posts
 * checkIfConnectedRunnable on the main handler. If the device is already on the inverter network
 * it checks reachability; otherwise it posts connectToWifiRunnable on a private HandlerThread,
 * which adds and enables the network and then checks again. Each failure either gives up once
 * mMaxTimeBeforeGiveUp ms have passed since the first failure, reports a mobile-data problem, or
 * schedules another check five seconds later. mEnabled, set by onStart and cleared by onStop and
 * onDestroy, makes already-queued runnables do nothing.
 */
package com.evnelio.setapp_lib;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;
import com.evnelio.setapp_lib.utils.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Connects to the inverter Wi-Fi network from the scanned QR credentials and keeps retrying
 * until the network is reachable or the give-up time has passed.
 */
public class ConnectToWifiManagerBC {

    /**
     * Owner callbacks; onConnectionAttemptFailure receives milliseconds elapsed since the first
     * failure of the current streak, not an absolute time.
     */
    public interface ConnectToWifiInterface {
        void onConnectionAttemptFailure(long timePassedNow);
        void onGiveUp();
        void onConnected();
        void onMobileDataConnectivityIssue();
    }

    /**
     * Called by ConnectToWiFi on the same thread once enableNetwork and reconnect have been
     * requested.
     */
    public interface NetworkOperations {
        void onConnectionAttempt();
    }

    /**
     * Bound to the looper of the constructing thread, so the constructor must run on a thread that
     * has a looper; it schedules checkIfConnectedRunnable.
     */
    private Handler mHandler = new Handler();
    /**
     * Runs connectToWifiRunnable on mHandlerThread, so the WifiManager work in ConnectToWiFi
     * happens off the constructing thread.
     */
    private Handler mBackgroundHandler = null;
    private HandlerThread mHandlerThread = null;

    private ConnectToWifiInterface mConnectToWifiInterface;
    /**
     * Wall-clock time of the first failure in the current streak; null means the give-up clock has
     * not started.
     */
    private Long mLastErrorTime = null;
    private int mMaxTimeBeforeGiveUp;
    /**
     * Consecutive failures where the inverter network is joined but the active network is not
     * Wi-Fi.
     */
    private int mMobileDataConnectivityIssuesRetries = 0;
    private boolean mEnabled = false;


    public ConnectToWifiManagerBC(ConnectToWifiInterface connectToWifiInterface, int maxTimeBeforeGiveUp){
        mLastErrorTime = null;
        mHandlerThread = new HandlerThread("HandlerThread");
        mHandlerThread.start();
        mBackgroundHandler = new Handler(mHandlerThread.getLooper());
        mConnectToWifiInterface = connectToWifiInterface;
        mMobileDataConnectivityIssuesRetries = 0;
        mMaxTimeBeforeGiveUp = maxTimeBeforeGiveUp;
    }

    /**
     * Runs on the main handler and decides whether to verify reachability or start a fresh
     * connection attempt.
     */
    private Runnable checkIfConnectedRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mEnabled) return;
            if (Utils.isConnectedToInverterNetwork()) {
                proceedIfWifiReachable();
            } else {
                // Not on the inverter network, so a connection attempt is posted on the background
                // handler with no delay.
                startConnectionToWifiRunnable(true);
            }
        }
    };

    /**
     * Runs on the background thread. The callback fires synchronously at the end of ConnectToWiFi
     * and routes the outcome to success or failure handling. If ConnectToWiFi returns early or
     * catches an exception, the callback is not invoked and nothing further is scheduled from
     * here.
     */
    private Runnable connectToWifiRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mEnabled) return;
            ConnectToWiFi(new NetworkOperations() {
                @Override
                public void onConnectionAttempt() {
                    D.m("ConnectToWifiManager: onConnectionAttempt");
                    if (Utils.isConnectedToInverterNetwork()) {
                        D.m("ConnectToWifiManager: Seems like we're connected to inverter network, checking for reachability..");
                        ReachabilityManager.checkWifiReachability(new ReachabilityManager.CheckWifiReachabilityInterface() {
                            @Override
                            public void onResult(Boolean connected) {
                            if(connected){
                                onReachabilityConnected();
                            }else{
                                D.m("ConnectToWifiManager: Although it appears that we're connected to WIFI, it seems that the wifi is not reachable..");
                                onConnectionAttemptFailure();
                            }
                            }
                        }, false);
                    } else {
                        onConnectionAttemptFailure();
                    } }
            });
        }
    };

    /**
     * After quit, the background handler's looper stops, so posts to mBackgroundHandler no longer
     * run.
     */
    public void onDestroy(){

        mEnabled = false;
        if (mHandlerThread != null)
            mHandlerThread.quit();
    }

    public void onStart(){
        mEnabled = true;
        // Passing true posts the first check with zero delay.
        checkWifiConnected(true);
    }

    public void onStop(){
        mEnabled = false;
        // Removes pending runnables; a runnable that is already executing is stopped only by the
        // mEnabled check.
        clearAllHandlerCallbacks();
    }

    /**
     * Passes no NetworkOperations, so no outcome is reported; each call creates its own
     * single-thread executor.
     */
    public static void ConnectToWiFiAsync(){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ConnectToWiFi(null);
            }
        });
    }

    public static void ConnectToWiFi(NetworkOperations networkOperations) {

        // Simulation mode returns before any Wi-Fi work, so networkOperations is never called.
        if(SetAppLibManager.getInstance().isSimulationServer()){
            D.m("skipping ConnectToWiFi in simulation mode");
            return;
        }

        D.m("Trying to connect to wifi..("+ QRManager.getInstance().getSsid() +")");

        WifiManager wifiManager = null;

        Utils.startWifiScan();

        wifiManager = (WifiManager) CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifiManager == null) return;


        try {
            // A missing SSID is only logged; the attempt continues anyway.
            if(!Utils.isSsidBroadcasting()){
                D.m("-> WiFi isn't broadcasting.. Can't find network SSID: "+ QRManager.getInstance().getSsid() +" in Wi-Fi list... ");
            }
            NetworkBindingManager.getInstance().bindToWifiNetwork();

            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }


            WifiConfiguration netConfig = new WifiConfiguration();
            // WifiConfiguration expects ASCII SSID and key wrapped in double quotes, e.g. SSID abc
            // becomes "abc" including the quotes.
            netConfig.SSID = String.format("\"%s\"", QRManager.getInstance().getSsid());
            netConfig.preSharedKey = String.format("\"%s\"", QRManager.getInstance().getPassword());
            netConfig.hiddenSSID = false;
            netConfig.status = WifiConfiguration.Status.ENABLED;
            // Allows TKIP and CCMP ciphers with WPA-PSK over RSN.
            netConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            netConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            netConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            netConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            netConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            netConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);


            int netID = wifiManager.addNetwork(netConfig);
            // addNetwork returns -1 when the configuration is rejected; the failure is recorded,
            // and the method still goes on to enable and reconnect.
            if (netID == -1) {
                D.m("WifiManager AddNetwork returned -1");

                Exception e = new Exception("WifiManager AddNetwork returned -1");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            wifiManager.enableNetwork(netID, true);
            wifiManager.reconnect();

            if (networkOperations != null) {
                networkOperations.onConnectionAttempt();
            }
        } catch (Exception e) {
            // Any exception from the calls above ends the attempt here: it is logged and reported,
            // and networkOperations is not called.
            String error = com.google.firebase.firestore.d.m(e, "ConnectToWiFi Exception: ").append(e.getMessage()).toString();
            D.e(error);
            com.google.firebase.firestore.d.u(error, FirebaseCrashlytics.getInstance());
        }


    }

    /**
     * Schedules the check after a caller-chosen delay in milliseconds.
     */
    public void checkWifiConnected(int milliseconds) {
        checkWifiConnected(milliseconds, false);
    }

    /**
     * true means 0 ms; false means the 5000 ms default.
     */
    public void checkWifiConnected(boolean checkImmediately) {
        checkWifiConnected(null,checkImmediately);
    }

    /**
     * Clears both runnables first, so at most one check or attempt stays queued.
     * checkWifiConnected(2000) posts after 2000 ms, checkWifiConnected(false) after 5000 ms, and
     * checkImmediately=true posts at 0 regardless of the delay.
     */
    private void checkWifiConnected(Integer milliseconds, final boolean checkImmediately) {

        clearAllHandlerCallbacks();

        int delay = 5000;
        if (milliseconds != null) {
            delay = milliseconds;
        }

        if (mHandler != null) {
            mHandler.postDelayed(checkIfConnectedRunnable, checkImmediately ? 0 : delay);
        }


    }

    /**
     * Covers both handlers, because either runnable can be pending at any moment of the retry
     * loop.
     */
    private void clearAllHandlerCallbacks(){
        if (mBackgroundHandler != null) {
            mBackgroundHandler.removeCallbacks(connectToWifiRunnable);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(checkIfConnectedRunnable);
        }
    }

    /**
     * Starts the give-up clock on the first failure and leaves it fixed on later ones, so elapsed
     * time covers the whole streak. It moves only after resetErrorTimer or if the clock went
     * backwards.
     */
    private void markErrorTimeIfNecessary(){
    Long timenow = System.currentTimeMillis();

        if (mLastErrorTime == null || timenow < mLastErrorTime) {
            mLastErrorTime = timenow;
        }
    }

    private boolean maxTimePassed(){
        return maxTimePassed(false);
    }

    /**
     * Example: error at 1000, now 31500, limit 30000 gives 30500 > 30000, so true. Exactly 30000
     * elapsed still returns false. Returns false while no failure is recorded.
     */
    private boolean maxTimePassed( boolean silently) {
        if (mLastErrorTime == null) return false;
        Long timenow = System.currentTimeMillis();
        Long timePassedSinceError = timenow - mLastErrorTime;

        if(!silently) D.m("ConnectToWifiManager: Time elapsed since error occurred: " + timePassedSinceError + " ms  (timeout after: " + mMaxTimeBeforeGiveUp + " ms)");

        return (timePassedSinceError > mMaxTimeBeforeGiveUp);
    }

    /**
     * The first three consecutive hits return false and the fourth and later ones return true. Any
     * check without the condition resets the count to 0.
     */
    private boolean mobileDataConnectivityIssue(){
        boolean mobileDataConnectivityIssue = Utils.isConnectedToInverterNetwork() && !Utils.isNetworkTypeWifi();
        if (mobileDataConnectivityIssue){
            mMobileDataConnectivityIssuesRetries++;
            D.m("ConnectToWifiManager: mobileDataConnectivityIssue attempt: "+mMobileDataConnectivityIssuesRetries);
            if(mMobileDataConnectivityIssuesRetries <= 3){
                return false;
            }else{
                return true;
            }
        }else{
            mMobileDataConnectivityIssuesRetries = 0;
            return false;
        }
    }

    /**
     * Order matters: the give-up test runs before the mobile-data test. Neither of those branches
     * schedules another attempt, so the loop stops until the owner calls onStart or
     * checkWifiConnected again.
     */
    private void onConnectionAttemptFailure(){
        D.m("ConnectToWifiManager: onConnectionAttemptFailure");
        markErrorTimeIfNecessary();

        if(maxTimePassed()){
            D.m("ConnectToWifiManager: onConnectionAttemptFailure: We have waited too much time and weren't able to recover.. giving up..");
            onError();
            return;
        }

        if(mobileDataConnectivityIssue()){
            D.m("ConnectToWifiManager: It seems like there's an issue with auto connect to wifi. We'll show an informative screen instructing user to turn off mobile data");
            onMobileDataConnectivityIssue();
            return;
        }

        // Only the ordinary failure path reports progress and reschedules a check 5000 ms later.
        reportingConnectionAttemptFailure();
        checkWifiConnected(false);
    }

    private void onReachabilityConnected(){

        // Drops any queued check or attempt so nothing reruns after success.
        clearAllHandlerCallbacks();
        onWifiConnected();
    }

    private void onWifiConnected(){
        // The next failure streak then starts its give-up clock afresh.
        resetErrorTimer();
        if (mConnectToWifiInterface != null) {
            mConnectToWifiInterface.onConnected();
        }
    }

    /**
     * Binds to Wi-Fi before probing. On an unreachable result it schedules a new connection
     * attempt after 5000 ms instead of counting a failure.
     */
    private void proceedIfWifiReachable() {
        NetworkBindingManager.getInstance().bindToWifiNetwork();
        ReachabilityManager.checkWifiReachability(new ReachabilityManager.CheckWifiReachabilityInterface() {
            @Override
            public void onResult(Boolean connected) {
                if(connected){
                    onReachabilityConnected();
                }else{
                    D.m("ConnectToWifiManager: Although it appears that we're connected to WIFI, it seems that the wifi is not reachable..");
                    startConnectionToWifiRunnable(false);
                }
            }
        }, false);
    }

    /**
     * Example: first failure at 10000, now 25000, reports 15000. Reached only after
     * markErrorTimeIfNecessary, so mLastErrorTime is set on that path.
     */
    private void reportingConnectionAttemptFailure(){
        if(mLastErrorTime == null) return;
        long timePassedNow = System.currentTimeMillis();

        if(mConnectToWifiInterface != null) {
            mConnectToWifiInterface.onConnectionAttemptFailure(timePassedNow - mLastErrorTime);
        }
    }

    private void onError(){
        if(mConnectToWifiInterface != null) {
            mConnectToWifiInterface.onGiveUp();
        }
    }

    private void onMobileDataConnectivityIssue(){
        if(mConnectToWifiInterface != null) {
            mConnectToWifiInterface.onMobileDataConnectivityIssue();
        }
    }

    /**
     * Same single-pending rule as checkWifiConnected, but on the background handler: 0 ms when
     * immediate, otherwise 5000 ms.
     */
    private void startConnectionToWifiRunnable(boolean checkImmediately) {
        clearAllHandlerCallbacks();
        int delay = 5000;
        if (mBackgroundHandler != null) {
            mBackgroundHandler.postDelayed(connectToWifiRunnable, checkImmediately ? 0 : delay);
        }
    }

    public void resetErrorTimer(){
        mLastErrorTime = null;
    }

    /**
     * maxTimePassed reads this field on every check, so a new limit applies to the current streak
     * at the next failure.
     */
    public void setMaxTimeForGiveUp(int maxTimeBeforGiveUp) {
        mMaxTimeBeforeGiveUp = maxTimeBeforGiveUp;
    }
}
