/*
 * Asks a connected device over HTTP to switch its Wi-Fi access point off, then runs one finish
 * step on the main looper. The finish step disconnects Wi-Fi, starts a scan, releases the network
 * binding and notifies the listener. startWithListener resets the shared state and schedules that
 * finish step as a deadline. If requested, it also sends the first request through turnWifiOff. A
 * successful response calls stop(), which runs the finish step at once. A failed response goes to
 * onTurnOffFailed, which either retries after 700 ms or gives up through stop(). The fields call,
 * stopped and attemptCount are shared across these steps and reset on each start.
 */
package com.evnelio.setapp_lib.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.firestore.d;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.ConnectToWifiManager;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.SetAppAPI;
import com.evnelio.setapp_lib.SetAppServiceClient;

import zenvidor.Version;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WifiDisconnectionManager {
    /**
     * Lazily created shared instance, guarded by the synchronized getInstance; the public
     * constructor still allows separate instances, each with its own handler and state.
     */
    private static WifiDisconnectionManager instance = null;

    public interface WifiDisconnectionManagerListener {
        void onFinished();
    }

    /**
     * The request in flight, kept so that a newer attempt, stop() or the deadline can cancel it.
     */
    private Call<Void> call;
    private WifiDisconnectionManagerListener listener;
    private Handler handler;
    /**
     * Requests sent since the last start; it is raised before each request, and onTurnOffFailed
     * compares it with 4 to cap retries.
     */
    private int attemptCount;
    /**
     * Set once finishing has begun; turnWifiOff and both callbacks check it, so late responses and
     * queued retries do nothing.
     */
    private boolean stopped;


    public WifiDisconnectionManager() {
        handler = new Handler(Looper.getMainLooper());
        attemptCount = 0;
        stopped = false;
    }

    public static synchronized WifiDisconnectionManager getInstance() {
        if (instance == null) {
            instance = new WifiDisconnectionManager();
        }
        return instance;
    }

    /**
     * Passes verifyWebWifi as true, so failed requests are retried, and no listener.
     */
    public final void start(final boolean preDelay) {
        startWithListener(preDelay, true, null);
    }

    public final void startWithListener(final boolean preDelay, final boolean verifyWebWifi, WifiDisconnectionManagerListener listener) {
        this.listener = listener;
        stopped = false;
        attemptCount = 0;
        // Drops a deadline left from an earlier start, so it cannot end this run early.
        handler.removeCallbacks(finishRunnable);
        // Finishes after 3.3 s at the latest, or at once without a pre-delay
        handler.postDelayed(finishRunnable, preDelay ? 3300 : 0);
        // Without a pre-delay no request is sent; only the finish step runs, on the next main-loop
        // pass.
        if (preDelay) {
            turnWifiOff(verifyWebWifi);
        }
    }

    /**
     * Runs at the deadline or through stop(), and cancels any pending request before
     * disconnecting, rescanning and releasing the binding.
     */
    private Runnable finishRunnable = new Runnable() {
        public final void run() {
            if (call != null) {
                call.cancel();
            }

            stopped = true;


            Utils.disconnectWifiInBackground();
            Utils.startWifiScan();
            NetworkBindingManager.getInstance().releaseBinding();
            if (listener != null) {
                listener.onFinished();
            }
        }
    };

    private void turnWifiOff(final boolean verifyWebWifi) {
        if (stopped) {
            return;
        }
        attemptCount++;
        AppLogger.logMessage("Trying to turn wifi off:  (attempt number:" + this.attemptCount + ")");
        ConnectToWifiManager.getInstance().cancelConnection();
        if (call != null) {
            call.cancel();
        }

        // Devices reporting version 4.15 or newer get the mobile endpoint
        Version version = DeviceIdentitySetApp.portiaVersion;
        // For example, 4.15 and 5.0 pick the mobile endpoint, while 4.14 or a null version pick
        // the older one.
        boolean useMobileApi = version != null && (version.major.intValue() > 4 || (version.major.intValue() == 4 && version.minor.intValue() >= 15));

        SetAppAPI.ProtobufService protobufService = SetAppServiceClient.getInstance().getProtobufService();

        call = useMobileApi ? protobufService.postMobileWifiApOff() : protobufService.postWifiApOff();

        call.enqueue(new Callback<Void>() {
            public final void onFailure(Call<Void> call, Throwable t) {
                // Cancelling our own call also reports onFailure; the isCanceled check keeps that
                // from counting as a failed attempt.
                if (!call.isCanceled() && !stopped) {
                    d.y(t, new StringBuilder("Turning wifi off failed: "));
                    onTurnOffFailed(verifyWebWifi);
                }
            }

            public final void onResponse(Call<Void> call, Response<Void> response) {
                if (!stopped) {
                    if (response.isSuccessful()) {
                        AppLogger.logMessage("Turning wifi off succeeded.");
                        stop();
                    } else {
                        AppLogger.logMessage("Turning wifi off wasn't successful: " + response.message() + ", code: " + response.code());
                        onTurnOffFailed(verifyWebWifi);
                    }
                }
            }
        });
    }

    /**
     * Sets stopped before queuing the finish step and removes the pending deadline, so this run
     * does not post the finish step a second time.
     */
    void stop() {
        if (call != null) {
            call.cancel();
        }
        stopped = true;
        handler.removeCallbacks(finishRunnable);
        handler.post(finishRunnable);
    }

    private void onTurnOffFailed(final boolean verifyWebWifi) {
        // The failed request has already raised attemptCount, so failures 1 to 4 are retried and
        // the fifth gives up, for at most five requests. With verifyWebWifi false, the first
        // failure gives up. The 3.3 s deadline can end the run sooner, and a queued retry then
        // returns on the stopped check.
        if (verifyWebWifi && attemptCount <= 4) {
            handler.postDelayed(new Runnable() {
                public final void run() {
                    turnWifiOff(verifyWebWifi);
                }
            }, 700);
        } else {
            AppLogger.logMessage("Turning wifi off failed -> giving up");
            stop();
        }
    }
}
