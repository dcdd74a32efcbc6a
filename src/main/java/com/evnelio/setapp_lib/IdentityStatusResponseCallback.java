/*
 * Turns the Retrofit result of the combined identity-and-status request into one call on the
 * caller's DeviceIdentityStatusCallbacks. It shares PortiaManager's consecutive-failure counter
 * through static accessors: each non-cancelled transport failure raises it, any 2xx with a body
 * resets it, and too many failures in a row may start a Wi-Fi disconnect. A decoded response
 * updates the static caches in DeviceIdentitySetApp and StatusSetApp before onIdentityStatus runs,
 * so the caller can read them there. A 404 hands the request over to getStatus2 with a
 * StatusCallbacksImpl wrapping the same callbacks.
 */
package com.evnelio.setapp_lib;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.IdentityStatusSetApp;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.DeviceIdentityStatus;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result handler for getIdentityStatus. allowReconnect was captured when the request was sent, and
 * onFailure also rechecks isConnecting() at failure time.
 */
class IdentityStatusResponseCallback implements Callback<ResponseBody> {
    final PortiaManager manager;
    final PortiaManager.DeviceIdentityStatusCallbacks callbacks;
    /**
     * Read only in onFailure; the 404 fallback computes its own flag instead.
     */
    final boolean allowReconnect;

    IdentityStatusResponseCallback(final PortiaManager manager, final PortiaManager.DeviceIdentityStatusCallbacks callbacks, final boolean allowReconnect) {
        this.manager = manager;
        this.callbacks = callbacks;
        this.allowReconnect = allowReconnect;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A cancelled call neither logs, refreshes the address, counts a failure nor reaches the
        // caller.
        if (!call.isCanceled()) {
            com.google.firebase.firestore.d.y(t, new StringBuilder("GetIdentityStatus: onFailure -> "));
            // The address is refreshed before the failure is counted, so a changed gateway applies
            // to the next attempt.
            this.manager.refreshIpAddress();

            // Example: three earlier failures in a row leave the counter at 3, so this one makes
            // it 4 and passes the > 3 test below.
            PortiaManager.setIdentityStatusFailures(manager, PortiaManager.getIdentityStatusFailures(manager) + 1);
            // Disconnects on the 4th consecutive failure, only if no Wi-Fi connection is in
            // progress both now and when the request was sent.
            if (!ConnectToWifiManager.isConnecting() && PortiaManager.getIdentityStatusFailures(manager) > 3 && this.allowReconnect) {
                D.m("Too many consecutive GetIdentityStatus Failures, we will try disconnecting in an attempt to recover..");
                // Reset before the disconnect, so another four failures in a row are needed to
                // disconnect again.
                PortiaManager.setIdentityStatusFailures(manager, 0);
                Utils.disconnectWifiInBackground();
            }

            // The caller hears of every non-cancelled failure, whether or not a disconnect was
            // started.
            this.callbacks.onFailure(t);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // Reset as soon as a body arrives, even if decoding it fails afterwards.
                PortiaManager.setIdentityStatusFailures(this.manager, 0);
                DeviceIdentityStatus identityStatus = null;
                try {
                    // A failure reading the body lands in the same catch as a decode error and
                    // leaves identityStatus null.
                    byte[] responseBytes = response.body().bytes();
                    identityStatus = DeviceIdentityStatus.ADAPTER.decode(responseBytes);
                } catch (Exception ex) {
                    String msg = "Decode DeviceIdentityStatus  Exception:" + ex.getMessage();
                    D.e(msg);
                    ex.printStackTrace();
                    com.google.firebase.firestore.d.u(msg, FirebaseCrashlytics.getInstance());
                }

                if (identityStatus != null) {
                    // The identity and status caches are both refreshed from this one response.
                    // The status time is set to now.
                    DeviceIdentitySetApp.setIdentity(identityStatus.deviceIdentity);
                    StatusSetApp.lastStatus = identityStatus.deviceStatus;
                    StatusSetApp.lastStatusTime = Long.valueOf(System.currentTimeMillis());
                    this.callbacks.onIdentityStatus(new IdentityStatusSetApp(identityStatus));
                    return;
                }

                // A decode exception leaves identityStatus null and ends here.
                this.callbacks.onGeneralError();
                return;
            }

            // A 2xx with no body is reported as a general error, not through onNotSuccessful.
            String msg = "Message: " + response.message() + ", Code: " + response.code();
            D.m("GetIdentityStatus Invalid Response From Server. " + msg);
            this.callbacks.onGeneralError();
            return;
        }

        // 404 means the combined endpoint is absent, so the request falls back to getStatus2
        // through StatusCallbacksImpl. The reconnect flag for the fallback is taken now, not from
        // the captured allowReconnect.
        if (response.code() == 404) {
            D.m("   GetIdentityStatus doesn't exist, we will use old status,identity apis");
            new IdentityStatusBC();
            PortiaManager.getInstance().getStatus2(new StatusCallbacksImpl(this.callbacks), !ConnectToWifiManager.isConnecting());
            return;
        }

        // Any other non-2xx code goes to onNotSuccessful with the code, and the failure counter is
        // left as it was.
        D.m("GetIdentityStatus Not successful: " + response.code() + " ," + response.message());
        this.callbacks.onNotSuccessful(response.code());
    }
}
