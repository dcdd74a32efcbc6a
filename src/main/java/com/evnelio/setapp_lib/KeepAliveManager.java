/*
 * Runs a periodic status ping over the local network and treats each reply as proof that the app
 * still talks to the right device. sendStatusRequest issues the Retrofit call, and its callbacks
 * either reschedule the next ping or pass to handleKeepAliveError. That method keeps lastErrorTime
 * as the start of the current failing streak and gives up once the streak passes 120 s. Until then
 * it retries and may reconnect Wi-Fi, either directly or after a scan whose results reach
 * WifiBroadcastReceiver. The listener hears about address changes, notifications, communication
 * issues and final network errors, and analytics events record losses and recoveries.
 */
package com.evnelio.setapp_lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.NetworkHandlerInterface;
import com.evnelio.setapp_lib.utils.LocalNetworkHandler;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.Notification;
import commissioning.Status;

import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeepAliveManager implements NetworkHandlerInterface {

    /**
     * Static, so it is shared by every instance; reconnectWifi passes it with lastErrorTime to
     * shouldStartConnectionProcess, and the default is 60000 ms.
     */
    private static long connectivityRecoveryDelay = 1 * 60 * 1000;

    /**
     * Null while pings succeed. It is set at the first error of a streak and cleared on a good
     * reply or a Wi-Fi (re)connection; hasTimedOut and the shortened retry delay both read it.
     */
    private Long lastErrorTime = null;

    private KeepAliveManagerInterface listener;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the manager must
     * be built on a thread with a Looper, and keepAliveRunnable runs there.
     */
    private Handler handler = new Handler();

    /**
     * Holds the single request in flight; it is cancelled before a new one is made and by
     * stopKeepAlive, so this manager has at most one outstanding ping.
     */
    private Call<ResponseBody> statusCall;

    /**
     * Set by onFailure when the IP refresh reports a change, then reported once and cleared on the
     * next successful, serial-checked reply.
     */
    private boolean addressChanged = false;

    private final String caller;

    /**
     * Delay between normal pings in ms; null means 30000.
     */
    private Integer startDelay;
    /**
     * In soft mode replies are not parsed, the error-streak delay cap is skipped and communication
     * issues are never reported.
     */
    protected boolean softMode = false;
    private boolean running = true;
    private boolean notificationsEnabled = false;

    /**
     * Stamped when the scan receiver starts a reconnect; the next good reply logs the seconds
     * since then and clears it.
     */
    private Long communicationIssuesTime;
    private WifiBroadcastReceiver wifiReceiver;
    /**
     * Time of the last successful scan start, used to space scans at least 20 apart as measured by
     * AnalyticsUtils.elapsed.
     */
    private Long lastWifiScanTime;
    /**
     * Set when a network request starts and consumed by reportReconnectSuccess, so each attempt is
     * timed once.
     */
    private Long reconnectStartTime;

    public interface KeepAliveManagerInterface {

        void onAddressChanged();

        /**
         * Called with true while a failing streak looks like a connectivity problem and with false
         * after each good reply.
         */
        void onCommunicationIssues(boolean b);

        void onNetworkError();

        void onNotificationUpdate(Notification notification);

        public String getCaller();
    }

    /**
     * Reads the caller name from the listener at once, so the listener must not be null here.
     * Nothing runs until start is called.
     */
    public KeepAliveManager(KeepAliveManagerInterface listener, boolean softMode, boolean notificationsEnabled) {
        lastErrorTime = null;
        this.listener = listener;
        this.caller = listener.getCaller();
        this.softMode = softMode;
        this.notificationsEnabled = notificationsEnabled;
    }

    /**
     * Changes the delay for all instances, including ones already running.
     */
    public static void setConnectivityRecoveryDelay(long val) {
        AppLogger.logMessage("KeepAliveManager: UpdateConnectivityRecoveryDelay: " + val);

        connectivityRecoveryDelay = val;
    }

    /**
     * Send a Get Status request to ping HD.
     * If corrupt data is returned then fail.
     */
    private synchronized void sendStatusRequest(final boolean reconnect) {
        // The reconnect flag is true for scheduled pings and false for the one-off ping from
        // onConnect; it only decides whether a failure may reset or reconnect Wi-Fi.
        if (!running) {
            return;
        }
        if (statusCall != null) {
            // A cancelled call's onFailure sees isCanceled and does nothing, so the older request
            // cannot trigger error handling.
            statusCall.cancel();
        }
        statusCall = SetAppServiceClient.getInstance().getProtobufService().getStatus();
        statusCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // if already stopped
                if (!running) {
                    return;
                }

                // soft mode responses are ignored
                if (softMode) {
                    AppLogger.logMessage("       " + caller + ": Soft Mode Keep Alive..");
                    // In soft mode any reply counts as alive, even an error status, and
                    // lastErrorTime is left as it was.
                    scheduleKeepAliveRunnable(false);
                    return;
                }

                // A non-2xx status or a missing body counts as a keep-alive error, just like a
                // corrupt body.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // parse the status
                        Status status = Status.ADAPTER.decode(response.body().bytes());

                        // debug log: print wifi quality
                        int wifiLevel = Utils.getWifiSignalLevel();
                        if (wifiLevel != -1) {
                            AppLogger.logMessage("       Wifi Signal Strength: " + wifiLevel);
                        }

                        // check the serial Failing here means we are not connected to correct HD.
                        if (!checkSerial(status)) {
                            return;
                        }

                        // With no listener the reply still counts as success and the next ping is
                        // scheduled below.
                        if (listener != null) {

                            // report ip address changed
                            if (addressChanged) {
                                addressChanged = false;
                                listener.onAddressChanged();
                            }

                            // report any alerts received
                            if (notificationsEnabled)
                                listener.onNotificationUpdate(status.notification);

                            // un-register scan result receiver
                            listener.onCommunicationIssues(false);
                            // A good reply means no scan is needed any more; the receiver may
                            // still be registered from an earlier streak.
                            if(wifiReceiver != null)
                                wifiReceiver.unregister();

                            // report recovery from communication issues
                            if(communicationIssuesTime != null) {
                                Bundle bundle= new Bundle();
                                // Whole seconds since the recovery began, for example a stamp
                                // 45000 ms old gives time=45.
                                bundle.putInt("time",(int) ((System.currentTimeMillis()-communicationIssuesTime)/1000L));
                                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Communication_Issues_Reconnect_Success", bundle);
                                communicationIssuesTime = null;
                                lastWifiScanTime = null;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception here, from decoding or from a listener callback, becomes a
                        // keep-alive error. The method returns because handleKeepAliveError does
                        // its own scheduling or gives up.
                        String msg = caller + ": KeepAlive - getStatus Exception:" + e.getMessage();
                        AppLogger.logError(msg);
                        e.printStackTrace();
                        com.google.firebase.firestore.AnalyticsUtils.logCrash(msg, FirebaseCrashlytics.getInstance());
                        handleKeepAliveError();
                        return;
                    }

                    AppLogger.logMessage("       " + caller + ": Keep Alive..");
                    // Ends the failing streak, so the next delay returns to startDelay or 30000
                    // ms.
                    lastErrorTime = null;
                    scheduleKeepAliveRunnable(false);
                } else {
                    handleKeepAliveError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Cancelled calls come from a newer request or from stopKeepAlive and must not
                // count as errors.
                if (!call.isCanceled() && running) {
                    // debug log: print error
                    AppLogger.logMessage("   " + caller + ": Keep Alive (getStatus) Failed " + " (Callback Error Message: -> " + t.getMessage() + ")");

                    // port not available. try to refresh ip address
                    if (PortiaManager.getInstance().refreshIpAddress()) {
                        addressChanged = true;
                    }

                    if (ConnectToWifiManager.IsSupported()) {
                        ConnectToWifiManager.getInstance().onConnectionFailure();
                    }

                    // in soft mode, reset the wifi connection
                    if (softMode && reconnect && !ConnectToWifiManager.IsSupported()) {
                        // This branch leaves lastErrorTime unchanged, so soft-mode failures here
                        // never start the 120 s timeout.
                        resetWifiConnection();

                        scheduleKeepAliveRunnable(false);

                        return;
                    }

                    // Runs before reconnectWifi so that lastErrorTime is already set when
                    // shouldStartConnectionProcess reads it.
                    handleKeepAliveError();

                    if (reconnect && !hasTimedOut()) {
                        // attempt to reconnect to wifi
                        reconnectWifi();
                    }
                }
            }
        });
    }

    /**
     * With ConnectToWifiManager supported, a reconnect starts only when the manager allows it for
     * this SSID, error time and delay. Otherwise the saved network is reset at once.
     */
    private void reconnectWifi() {
        if (ConnectToWifiManager.IsSupported()) {
            if (ConnectToWifiManager.getInstance().shouldStartConnectionProcess(QRManager.getInstance().getSsid(), lastErrorTime, connectivityRecoveryDelay)) {
                AppLogger.logMessage("we've been failing for too long.. we will try to reconnect.");

                ConnectToWifiManager.getInstance().start();
            }
        } else {
            resetWifiConnection();
        }
    }

    private void resetWifiConnection() {
        Utils.disconnectAndCleanSavedNetwork();
        ConnectToWifiManagerBC.ConnectToWiFi(null);
    }

    /**
     * The device serial is quoted, so it matches literally, and it is found case-insensitively
     * anywhere in the QR serial: "ab12" matches "XAB12Y". A null status counts as an error that
     * can be retried, while a null or non-matching serial stops the pings for good with a network
     * error.
     */
    private boolean checkSerial(Status status) {
        // check the serial matches
        if (status == null) {
            AppLogger.logMessage(listener.getCaller() + ": Error - Status is null");

            handleKeepAliveError();

            return false;
        } else {
            String serialStr = status.serialNumber;
            if (serialStr != null && Pattern.compile(Pattern.quote(serialStr), Pattern.CASE_INSENSITIVE).matcher(QRManager.getInstance().getSerialNumber()).find()) {
                // matches, we are ok!
            } else {
                // failed, let's disconnect
                Utils.reportInvalidSerial(serialStr);
                stopKeepAlive(false);
                AppLogger.logMessage(listener.getCaller() + ": Network Error - " + ": Invalid Serial.");
                if (listener != null) {
                    listener.onNetworkError();
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Clears the pending runnable, cancels the in-flight call and unregisters the scan receiver
     * before posting. The delay is 0 when forced, otherwise startDelay or 30000. During a non-soft
     * error streak it is capped at 10000: startDelay 45000 gives 10000, and 5000 stays 5000.
     */
    private void scheduleKeepAliveRunnable(boolean force) {
        // schedule next run
        if(handler != null) {
            stopKeepAlive(true);

            int delay = force ? 0 : (startDelay != null) ? startDelay : 30000;
            if (lastErrorTime != null && !softMode) {
                delay = Math.min(delay, 10000);
            }

            AppLogger.logMessage("startKeepAliveRunnable with delay: " + delay);

            handler.postDelayed(keepAliveRunnable, delay);
        }
    }

    /**
     * Every scheduled ping passes reconnect=true, so timed pings may repair Wi-Fi.
     */
    private Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            sendStatusRequest(true);
        }
    };

    /**
     * Notify the keep alive manager that the IP Address of the network has changed.
     */
    public void onIpChange() {
        AppLogger.logMessage("KeepAliveManager: onIpChange");

        // continue monitoring communication
        long now = System.currentTimeMillis();
        // Also restarts the streak if the clock has moved behind lastErrorTime. The change then
        // counts as an error, which shortens the next delay and starts the 120 s timeout.
        if (lastErrorTime == null || now < lastErrorTime) {
            lastErrorTime = now;
        }
        scheduleKeepAliveRunnable(false);
    }

    /**
     * Start the Keep Alive process.
     */
    public void start() {
        running = true;

        LocalNetworkHandler.getInstance2().subscribe(this);

        // A forced schedule, so the first ping goes out at once.
        scheduleKeepAliveRunnable(true);

        if (ConnectToWifiManager.IsSupported()) {
            // Registers wifiListener on each start so the manager's connect and loss events drive
            // this instance.
            ConnectToWifiManager.getInstance().init(wifiListener);
        }

    }

    /**
     * Stop the Keep Alive process.
     */
    public void stop() {
        // Cleared first so that callbacks still in flight return at their running checks.
        running = false;

        LocalNetworkHandler.getInstance2().unsubscribe(this);

        stopKeepAlive(false);
    }

    public void setStartDelay(Integer delay)
    {
        startDelay = delay;
    }

    /**
     * quiet only silences the log line. running stays as it is, so a later schedule can resume
     * pings.
     */
    public void stopKeepAlive(boolean quiet) {
        if (!quiet) {
            AppLogger.logMessage("       " + caller + ": Stopping Keep Alive..");
        }

        if(handler != null) {
            handler.removeCallbacks(keepAliveRunnable);
        }
        if (statusCall != null) {
            statusCall.cancel();
        }

        if(wifiReceiver!= null) {
            wifiReceiver.unregister();
        }
    }

    /**
     * Handle a keep alive error or timeout
     */
    private void handleKeepAliveError() {
        long now = System.currentTimeMillis();
        if (lastErrorTime == null || now < lastErrorTime) {
            lastErrorTime = now;
        }

        if (lastErrorTime != null) {
            AppLogger.logMessage("Time elapsed since error occurred: " + getErrorElapsedTime() + " ms" + "  (timeout after: " + 120000 + " ms" + ")");
        }

        if (hasTimedOut()) {
            AppLogger.logMessage(caller + ": Keep Alive - Giving up.");

            stopKeepAlive(false);
            if (listener != null) {
                listener.onNetworkError();
            }
        } else {
            AppLogger.logMessage("   " + caller + ": Keep Alive Retry..");
            scheduleKeepAliveRunnable(false);

            // Reports issues when off the device network with ConnectToWifiManager supported, or
            // when the streak is older than 20000 ms. A streak begun 25000 ms ago qualifies.
            if (!softMode && listener != null && ((!Utils.isConnectedToInverterNetwork() && ConnectToWifiManager.IsSupported()) || (lastErrorTime != null && (System.currentTimeMillis() - lastErrorTime) > 20000L))) {
                listener.onCommunicationIssues(true);
                // The listener may stop the manager inside onCommunicationIssues, so recovery is
                // skipped then.
                if(!this.running) {
                    return;
                }
                if (ConnectToWifiManager.IsSupported()) {
                    ConnectToWifiManager.getInstance().onConnectionFailure();
                    if (lastErrorTime != null) {
                        long nowDt = System.currentTimeMillis();
                        // Scans only when the streak and the time since the last scan each reach
                        // 20 by AnalyticsUtils.elapsed with 1000; a missing scan time counts as
                        // due.
                        if (com.google.firebase.firestore.AnalyticsUtils.elapsed(lastErrorTime, nowDt, 1000) >= 20L
                                && (lastWifiScanTime == null || com.google.firebase.firestore.AnalyticsUtils.elapsed(lastWifiScanTime, nowDt, 1000) >= 20L)) {
                            try {
                                // The receiver is registered after scheduleKeepAliveRunnable
                                // above, because scheduling calls stopKeepAlive, which unregisters
                                // it.
                                if (wifiReceiver == null)
                                    wifiReceiver = new WifiBroadcastReceiver();
                                wifiReceiver.tryRegisterWifiScanner();
                                AppLogger.logMessage(String.format("Keep Alive - register receiver. mLastErrorTime: %s, mLastWifiScan: %s", lastErrorTime, lastWifiScanTime));
                            } catch (Exception e) {
                                // ok, let's try again in 10 seconds
                            }
                            // Once a scan has started, the reconnect decision waits for its
                            // results in the receiver. If the scan did not start, control falls
                            // through to reconnectWifi.
                            if (Utils.startWifiScan()) {
                                lastWifiScanTime = nowDt;
                                return;
                            }
                        }
                    }
                    // if scan wasn't needed, or wasn't successful - let's continue with reconnect
                    reconnectWifi();
                } else {
                    ConnectToWifiManagerBC.ConnectToWiFiAsync();
                }
            }
        }
    }

    /**
     * Get the time taken since the network was lost.
     *
     * @return Elapsed time since it was lost.   0 if not lost.
     */
    public Long getErrorElapsedTime() {
        if (lastErrorTime == null) {
            return 0L;
        } else {
            return System.currentTimeMillis() - lastErrorTime;
        }
    }

    /**
     * Check if the timout has been reached.
     *
     * @return true if Keep Alive has timed out
     */
    public boolean hasTimedOut() {
        if (lastErrorTime == null) {
            return false;
        }

        // Strictly greater, so exactly 120000 ms has not yet timed out.
        return getErrorElapsedTime() > 120000L;
    }

    @Override
    public void onConnect() {
        // Called through the LocalNetworkHandler subscription. It acts only when on the wrong
        // Wi-Fi, sending a one-off ping that is not scheduled and whose failure does not touch
        // Wi-Fi.
        if(Utils.isConnectedToWrongWifiNetwork()) {
            AppLogger.logMessage("KeepAliveManager: onConnect - > connected to wrong wifi network.");
            sendStatusRequest(false);
        }
    }

    /**
     * Callbacks from ConnectToWifiManager, wired up in start. A (re)connection clears the streak
     * and pings at once.
     */
    private ConnectToWifiManager.ConnectToWifiInterface wifiListener = new ConnectToWifiManager.ConnectToWifiInterface() {

        @Override
        public synchronized void onConnected() {
            if (!running) {
                return;
            }
            AppLogger.logMessage("KeepAliveManager (ConnectToWifiManager): onConnected");

            reportReconnectSuccess();

            lastErrorTime = null;
            scheduleKeepAliveRunnable(true);
        }

        @Override
        public final void onAlreadyConnected() {
            if (!running) {
                return;
            }
            AppLogger.logMessage("KeepAliveManager (ConnectToWifiManager): onAlreadyConnected");

            lastErrorTime = null;
            scheduleKeepAliveRunnable(true);
        }

        @Override
        public synchronized void onNetworkRequestError() {
            if (!running || listener == null) {
                return;
            }
            AppLogger.logMessage("KeepAliveManager (ConnectToWifiManager): onNetworkRequestError");

            // A failed request does not count as a failure while the device network is still
            // connected; a forced ping checks it instead.
            if(!Utils.isConnectedToInverterNetwork()) {
                listener.onNetworkError();
            } else {
                AppLogger.logMessage("it looks like we're connected to wifi (maybe due to manual mode), so not marking as failure");
                scheduleKeepAliveRunnable(true);
            }
        }

        @Override
        public synchronized void onWifiDisabled() {
            if (!running || listener == null) {
                return;
            }
            AppLogger.logMessage("ConnectToWifiManager: onWifiDisabled");

            // report failure to setapp
            listener.onNetworkError();
        }

        @Override
        public synchronized void onNetworkLost() {
            if (!running) {
                return;
            }
            AppLogger.logMessage("KeepAliveManager (ConnectToWifiManager): onNetworkLost");

            // Runs before handleKeepAliveError, so the loss is logged only if a streak was already
            // running.
            reportNetworkLost();

            handleKeepAliveError();
        }

        @Override
        public void onRequestNetwork() {
            reportReconnectAttempt();
        }
    };

    private void reportNetworkLost() {
        if(running && lastErrorTime != null) {
            com.google.firebase.firestore.AnalyticsUtils.logEvent(com.google.firebase.firestore.AnalyticsUtils.getAnalytics(), "Network_Lost_Keep_Alive");
        }
    }

    private void reportReconnectAttempt() {
        reconnectStartTime = System.currentTimeMillis();
        com.google.firebase.firestore.AnalyticsUtils.logEvent(com.google.firebase.firestore.AnalyticsUtils.getAnalytics(), "Reconnect_Attempt_Keep_Alive");
    }

    private void reportReconnectSuccess() {
        if(reconnectStartTime != null) {
            long nowDt = System.currentTimeMillis();

            int time = (int) com.google.firebase.firestore.AnalyticsUtils.elapsed(reconnectStartTime, nowDt, 1000);

            Bundle bundle = new Bundle();
            bundle.putInt("time", time);

            com.google.firebase.firestore.AnalyticsUtils.logEventWithParams(bundle, "Reconnect_Success_Keep_Alive");
            reconnectStartTime = null;
        }
    }
    /**
     * Listens for scan results while a streak lasts; the registered flag stops it from registering
     * twice.
     */
    private class WifiBroadcastReceiver extends BroadcastReceiver {
        boolean registered = false;

        WifiBroadcastReceiver() {
        }

        private void tryRegisterWifiScanner()
        {
            if (registered) {
                return;
            }

            try {
                Context applicationContext = CommonInitializer.getInstance().getApplicationContext();
                IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                applicationContext.registerReceiver(this, filter);
                registered = true;
            } catch (Exception e) {
                // ignore if fails. we will try again later
            }
        }

        public void unregister()
        {
            // The flag is cleared first. unregisterReceiver throws if the receiver was never
            // registered, and that exception is swallowed.
            registered = false;
            try {
                CommonInitializer.getInstance().getApplicationContext().unregisterReceiver(this);
            } catch (Exception ignored) {
                // if we never registered
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }

            AppLogger.logMessage("KeepAliveManager: WifiReceiver - > wifiReceiver onReceive");

            String action = intent.getAction();
            // Stays registered for later scans while the SSID is missing or the manager declines.
            // It unregisters once back on the device network or after starting a reconnect.
            if (action.equalsIgnoreCase(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                AppLogger.logMessage("KeepAliveManager: WifiReceiver - > onReceive SCAN_RESULTS_AVAILABLE_ACTION");

                if (Utils.isConnectedToInverterNetwork()) {
                    AppLogger.logMessage("KeepAliveManager: WifiReceiver - > IsConnectedToInverterNetwork");
                    unregister();
                    return;
                }
                if (!Utils.isSsidBroadcasting()) {
                    AppLogger.logMessage("KeepAliveManager: WifiReceiver - > WiFi isn't broadcasting.. Can't find network SSID: " + QRManager.getInstance().getSsid() + " in Wi-Fi list...");
                    return;
                }
                // Passes 0 for both error time and delay, unlike reconnectWifi, because the
                // failing streak has already been qualified before the scan.
                if (!ConnectToWifiManager.getInstance().shouldStartConnectionProcess(QRManager.getInstance().getSsid(), 0L, 0L)) {
                    return;
                }
                AppLogger.logMessage("we've been failing for a while now and we see that the SSID is broadcasting.. let's try to recover now.");

                ConnectToWifiManager.getInstance().start();

                Long now = System.currentTimeMillis();
                communicationIssuesTime = now;

                Bundle bundle = new Bundle();
                if(lastErrorTime!=null) {
                    long nowDt = System.currentTimeMillis();

                    bundle.putInt("time",(int) com.google.firebase.firestore.AnalyticsUtils.elapsed(lastErrorTime,nowDt,1000));
                }
                com.google.firebase.firestore.AnalyticsUtils.logEventWithParams(bundle, "Communication_Issues_WiFi_Try_Reconnect");

                unregister();
            }
        }
    }

}
