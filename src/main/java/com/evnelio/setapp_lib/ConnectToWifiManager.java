/*
 * Keeps one process-wide manager that joins the Wi-Fi access point named by the SSID and password
 * from QRManager, and reports progress to a ConnectToWifiInterface listener. start() first checks
 * whether the device is already on that network. If it is not, start() schedules
 * connectToWifiRunnable on a fresh single-thread executor. The runnable calls ConnectToWiFi, which
 * builds a NetworkRequest with a WifiNetworkSpecifier and registers the shared
 * mWifiNetworkCallback. The system's callbacks are routed back through getInstance() into the
 * private handlers, which update the shared fields mNetworkRequested, mRequestNetworkTimestamp and
 * mCurrentNetwork and then notify the listener. init() should be called first; before that, every
 * listener notification is skipped.
 */
package com.evnelio.setapp_lib;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;
import com.evnelio.setapp_lib.utils.Utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ConnectToWifiManager {

    /**
     * Created lazily by the first getInstance() call; the network callback reaches the manager
     * only through this field.
     */
    private static ConnectToWifiManager instance = null;

    /**
     * Null until init(); every notification checks it and does nothing while it is null.
     */
    private ConnectToWifiInterface mConnectToWifiInterface;
    /**
     * Set once a request has been issued, and cleared on connect, already-connected, network loss,
     * Wi-Fi disabled, cancelConnection() and init(); callers may also set it directly.
     */
    private boolean mNetworkRequested = false;
    /**
     * Wall-clock milliseconds at which requestNetwork was last called; null when no request is
     * pending, because onAvailable, loss, error and cancelConnection() all clear it.
     */
    private Long mRequestNetworkTimestamp;

    /**
     * A new executor is created for each attempt and stopped by clearAllHandlerCallbacks(); the
     * field keeps the last one, even after it has shut down.
     */
    private ScheduledExecutorService mScheduledExecutorService;
    /**
     * The network granted by the system, or seeded by initCurrentNetwork();
     * bindToInverterNetwork() binds to it directly when it is set, and each unregister, loss or
     * error resets it to null.
     */
    private Network mCurrentNetwork;

    /**
     * The branch is chosen once, when the singleton is built; on Android 12+ with location on, the
     * flag lets the capabilities passed to callbacks carry location-sensitive Wi-Fi details. Both
     * branches forward the same five events. Because this single object is reused, it must be
     * unregistered before each new request.
     */
    private final ConnectivityManager.NetworkCallback mWifiNetworkCallback =
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Utils.isLocationEnabled()) ?
                    new ConnectivityManager.NetworkCallback(1/*FLAG_INCLUDE_LOCATION_INFO*/){
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    ConnectToWifiManager.getInstance().onAvailable(network);
                }

                @Override
                public void onCapabilitiesChanged(@NonNull Network network,
                                                  @NonNull NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    ConnectToWifiManager.getInstance().onCapabilitiesChanged(network, networkCapabilities);
                }

                @Override
                public void onLosing(@NonNull Network network, int maxMsToLive) {
                    super.onLosing(network, maxMsToLive);
                    ConnectToWifiManager.getInstance().onLosing(network, maxMsToLive);
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    ConnectToWifiManager.getInstance().onLost(network);
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    ConnectToWifiManager.getInstance().onUnavailable();
                }
            } : new ConnectivityManager.NetworkCallback(){
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    ConnectToWifiManager.getInstance().onAvailable(network);
                }

                @Override
                public void onCapabilitiesChanged(@NonNull Network network,
                                                  @NonNull NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    ConnectToWifiManager.getInstance().onCapabilitiesChanged(network, networkCapabilities);
                }

                @Override
                public void onLosing(@NonNull Network network, int maxMsToLive) {
                    super.onLosing(network, maxMsToLive);
                    ConnectToWifiManager.getInstance().onLosing(network, maxMsToLive);
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    ConnectToWifiManager.getInstance().onLost(network);
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    ConnectToWifiManager.getInstance().onUnavailable();
                }
            };

    private ConnectToWifiManager(){
    }

    public static ConnectToWifiManager getInstance(){
        if(instance == null){
            instance = new ConnectToWifiManager();
        }

        return instance;
    }

    /**
     * Resets the request flag so that a request left from an earlier session does not block
     * shouldStartConnectionProcess(); the timestamp and current network are left as they are.
     */
    public void init(ConnectToWifiInterface connectToWifiInterface) {
        mConnectToWifiInterface = connectToWifiInterface;
        mNetworkRequested = false;
    }

    public void setNetworkRequested(boolean networkRequested){
        mNetworkRequested = networkRequested;
    }

    public boolean wasNetworkRequested(){
        return mNetworkRequested;
    }

    public boolean initialized(){
        return mConnectToWifiInterface != null;
    }

    /**
     * Elapsed milliseconds since the last request, or null when none is pending; for example, a
     * request at 10,000 read at 13,500 gives 3,500.
     */
    public Long timePassedFromNetworkRequest(){
        if(mRequestNetworkTimestamp == null){
            return null;
        }

        return System.currentTimeMillis() - mRequestNetworkTimestamp;
    }

    /**
     * A null argument means there is nothing to time out, so the result is false; otherwise the
     * method subtracts timePassed from the current clock and returns true only when that
     * difference is strictly greater than maxTimeToWaitMs.
     */
    public boolean maxTimePassedForError(Long timePassed, long maxTimeToWaitMs){
        if(timePassed == null){
            return false;
        }

        Long now = System.currentTimeMillis();
        if(now - timePassed > maxTimeToWaitMs){
            return true;
        }

        return false;
    }

    /**
     * All three conditions must hold: a non-empty SSID, no pending request, and a true result from
     * maxTimePassedForError(); so a null timePassed always yields false.
     */
    public boolean shouldStartConnectionProcess(String ssid, Long timePassed, long maxTimeToWaitMs){
        if (android.text.TextUtils.isEmpty(ssid)) {
            D.e("not starting connection process. SSID is empty");
            return false;
        }

        if(wasNetworkRequested()){
            D.m("network already requested..");
            return false;
        }

        return maxTimePassedForError(timePassed, maxTimeToWaitMs);
    }

    /**
     * Interface to be implemented by user.
     */
    public interface ConnectToWifiInterface {
        void onWifiDisabled();
        void onRequestNetwork();
        void onConnected();
        void onAlreadyConnected();
        void onNetworkLost();
        void onNetworkRequestError();
    }

    /**
     * Does nothing unless Utils reports the device is on the target network; it prefers the exact
     * granted Network and falls back to generic Wi-Fi binding when none was recorded.
     */
    public void bindToInverterNetwork(){
        if(Utils.isConnectedToInverterNetwork()) {
            if(mCurrentNetwork != null) {
                NetworkBindingManager.getInstance().bindProcessToNetwork(mCurrentNetwork);
            }
            else{
                NetworkBindingManager.getInstance().bindToWifiNetwork();
            }
        }
    }

    public void start() {
        checkWifiConnected();
    }

    /**
     * True while a network request is pending, until it connects, fails or is lost.
     */
    public static boolean isConnecting() {
        // Returns false when the singleton has not been created yet, and does not create it.
        return instance != null && instance.mNetworkRequested;
    }

    /**
     * A request failure with the granted network no longer on the inverter's Wi-Fi counts as a lost
     * network.
     */
    public void onConnectionFailure() {
        // Requiring a recorded network means a failure before any grant is not reported as a loss.
        if (mCurrentNetwork != null && !Utils.isConnectedToInverterNetwork()) {
            onNetworkLost();
        }
    }

    /**
     * Stops any pending attempt and drops the network request.
     */
    public void cancelConnection() {
        // The scheduled attempt is stopped first, so it cannot register a new request after the
        // unregister below.
        clearAllHandlerCallbacks();
        // This also resets mCurrentNetwork to null.
        UnregisterNetworkCallback(mWifiNetworkCallback);
        mNetworkRequested = false;
        mRequestNetworkTimestamp = null;
    }

    /**
     * WifiNetworkSpecifier exists from API 29; below that level, ConnectToWiFi only binds and
     * issues no request.
     */
    public static boolean IsSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    private void checkWifiConnected() {
        // Cancels any attempt still waiting, so repeated start() calls never leave two runnables
        // pending.
        clearAllHandlerCallbacks();

        if (android.text.TextUtils.isEmpty(QRManager.getInstance().getSsid())) {
            D.e("ConnectToWifiManager: checkWifiConnected : skipping since SSID is empty");
            return;
        }

        if (Utils.isConnectedToInverterNetwork()) {
            D.m("ConnectToWifiManager: checkWifiConnected :  appears to be connected to inverter network");
            // Runs on the thread that called start(), and no network request is made.
            onAlreadyConnected();
        } else {
            startConnectionToWifiRunnable(true);
        }
    }

    /**
     * Only checkWifiConnected() calls this, passing true, so the delay is 0 ms; false would wait
     * 5,000 ms. Calling shutdown() straight after schedule() lets the already-queued task still
     * run and then lets the thread end, while shutdownNow() in clearAllHandlerCallbacks() cancels
     * it instead.
     */
    private void startConnectionToWifiRunnable(boolean immediatly){
        clearAllHandlerCallbacks();
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        mScheduledExecutorService.schedule(connectToWifiRunnable,
                immediatly ?
                        0 :
                        5000L,
                TimeUnit.MILLISECONDS);
        mScheduledExecutorService.shutdown();
    }

    private void clearAllHandlerCallbacks() {
        if (mScheduledExecutorService != null) {
            // The field is not nulled, so a later call just shuts down an executor that has
            // already stopped.
            mScheduledExecutorService.shutdownNow();
        }
    }

    /**
     * Runs on the executor thread, and turns the two NetworkSpecifierOperation events into flag
     * changes plus listener calls.
     */
    private final Runnable connectToWifiRunnable = new Runnable() {
        @Override
        public void run() {
            ConnectToWiFi(new NetworkSpecifierOperation() {
                @Override
                public void onRequestNetwork() {
                    mNetworkRequested = true;

                    if (mConnectToWifiInterface != null) {
                        mConnectToWifiInterface.onRequestNetwork();
                    }
                }

                @Override
                public void onWifiDisabled() {
                    mNetworkRequested = false;
                    if(mConnectToWifiInterface != null){
                        mConnectToWifiInterface.onWifiDisabled();
                    }
                }
            });
        }
    };

    public interface NetworkSpecifierOperation{
        void onRequestNetwork();
        void onWifiDisabled();
    }

    /**
     * Connect to the inverter using ConnectivityManager.requestNetwork()
     * Set an operation for handling RequestNetwork call.
     */
    private void ConnectToWiFi(NetworkSpecifierOperation operation) {
        // In simulation mode nothing is requested and the listener is not told, so
        // mNetworkRequested keeps its value.
        if (SetAppLibManager.getInstance().isSimulationServer()) {
            D.m("skipping ConnectToWiFi in simulation mode");
            return;
        }

        if (TextUtils.isEmpty(QRManager.getInstance().getSsid())) {
            D.e("skipping ConnectToWiFi since SSID is empty");
            return;
        }

        D.m("Trying to connect to wifi..(" + QRManager.getInstance().getSsid() + ")");

        Utils.startWifiScan();
        Context context = CommonInitializer.getInstance().getApplicationContext();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        try {
            if(wifiManager != null) {
                // A hidden or absent SSID is only noted; the request below is still issued.
                boolean isBroadcast = Utils.isSsidBroadcasting();
                if (!isBroadcast) {
                    D.m("-> WiFi isn't broadcasting.. Can't find network SSID: " + QRManager.getInstance().getSsid() + " in Wi-Fi list...");
                }

                // Process binding is refreshed before the API-level check, so it happens even on
                // versions that make no request.
                NetworkBindingManager.getInstance().bindToWifiNetwork();
                if (IsSupported()) {
                    // With a null operation this check is skipped and the request proceeds even
                    // while Wi-Fi is off.
                    if(!wifiManager.isWifiEnabled() && operation != null){
                        D.m("Wifi is disabled, need to enable it in order to continue.");
                        operation.onWifiDisabled();
                        return;
                    }

                    ConnectivityManager connectivityManager =
                            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    if (connectivityManager == null) {
                        D.e("ConnectToWiFi: ConnectivityManager is null");
                        FirebaseCrashlytics.getInstance().recordException(new Exception("ConnectToWiFi: ConnectivityManager is null"));
                        onNetworkRequestError();
                        return;
                    }

                    NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
                    networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                    // The builder includes INTERNET by default; removing it lets the request match
                    // a local access point that offers no internet.
                    networkRequestBuilder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

                    // Invalid SSID or passphrase values make the builder throw; the catch below
                    // turns that into onNetworkRequestError().
                    WifiNetworkSpecifier wifiNetworkSpecifier =
                            new WifiNetworkSpecifier.Builder()
                                    .setSsid(QRManager.getInstance().getSsid())
                                    .setWpa2Passphrase(QRManager.getInstance().getPassword())
                                    .build();

                    networkRequestBuilder.setNetworkSpecifier(wifiNetworkSpecifier);

                    NetworkRequest networkRequest = networkRequestBuilder.build();

                    // Registering the same callback object twice throws, so it is dropped first;
                    // this also clears mCurrentNetwork.
                    UnregisterNetworkCallback(mWifiNetworkCallback);
                    connectivityManager.requestNetwork(networkRequest, mWifiNetworkCallback);

                    D.m("Requesting connection to network: " + QRManager.getInstance().getSsid());

                    // Stamped after the request, so timePassedFromNetworkRequest() measures from
                    // registration.
                    mRequestNetworkTimestamp = System.currentTimeMillis();

                    if(operation != null){
                        operation.onRequestNetwork();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while building or registering the request ends as a listener error;
            // mNetworkRequested is not touched here.
            String errMsg = "ConnectToWiFi Exception: " + e.getMessage();
            D.e(errMsg);
            com.google.firebase.firestore.d.u(errMsg, FirebaseCrashlytics.getInstance());
            onNetworkRequestError();
        }
    }

    public static void UnregisterNetworkCallback() {
        UnregisterNetworkCallback(ConnectToWifiManager.getInstance().mWifiNetworkCallback);
    }

    public static void UnregisterNetworkCallback(@Nullable ConnectivityManager.NetworkCallback networkCallback) {
        // Cleared before the null check, so even a null callback resets the recorded network.
        ConnectToWifiManager.getInstance().mCurrentNetwork = null;

        if (networkCallback == null) {
            return;
        }
        try {
            D.m("   UnregisterNetworkCallback");
            Context context = CommonInitializer.getInstance().getApplicationContext();
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                // Unregistering a callback that is not registered throws; the catch absorbs that,
                // so callers can invoke this without checking registration.
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        } catch (Exception e) {
            D.e("   UnregisterNetworkCallback exception: " + e);
        }
    }

    /**
     * handler for ConnectivityManager.NetworkCallback()
     */
    private void onAvailable(Network network) {
        // The process is bound to the granted network before the check, so Utils judges that
        // network; if it is not the expected one, the grant counts as a request error. The
        // timestamp is cleared in both cases.
        D.m("onAvailable: " + network.toString());
        mCurrentNetwork = network;
        mRequestNetworkTimestamp = null;
        NetworkBindingManager.getInstance().bindProcessToNetwork(network);
        if(Utils.isConnectedToInverterNetwork()){
            onConnected();
        }
        else{
            onNetworkRequestError();
        }
    }


    /**
     * handler for ConnectivityManager.NetworkCallback()
     */
    private void onLosing(@NonNull Network network, int maxMsToLive) {
        // No state changes here; the later onLost() performs the teardown.
        D.m("onLosing:" + network.toString() + ", maxMsToLive: " + maxMsToLive);
    }

    /**
     * handler for ConnectivityManager.NetworkCallback()
     */
    private void onLost(Network network) {
        // Each loss of the requested network triggers the full teardown in onNetworkLost().
        D.m("onLost:" + network.toString());
        onNetworkLost();
    }

    /**
     * handler for ConnectivityManager.NetworkCallback()
     */
    private void onUnavailable() {
        // The system could not satisfy the request, so this is reported as a request error rather
        // than a loss.
        D.m("onUnavailable");
        onNetworkRequestError();
    }

    /**
     * handler for ConnectivityManager.NetworkCallback()
     */
    private void onCapabilitiesChanged(@NonNull Network network,
                                       @NonNull NetworkCapabilities networkCapabilities) {
    }

    /**
     * Lets a caller supply an already-known network on API 29+; on lower levels the value is
     * ignored.
     */
    public void initCurrentNetwork(Network network){
        if(IsSupported()){
            D.m("initCurrentNetwork: " + network);
            mCurrentNetwork = network;
        }
    }

    /**************** communication with user ************************/

    /**
     * Called from onAvailable() once the device is on the inverter network.
     */
    private void onConnected(){
        // The timestamp is not cleared here because onAvailable() has already cleared it.
        mNetworkRequested = false;
        if(mConnectToWifiInterface != null){
            mConnectToWifiInterface.onConnected();
        }
    }

    private void onAlreadyConnected() {
        mNetworkRequested = false;
        if(mConnectToWifiInterface != null){
            mConnectToWifiInterface.onAlreadyConnected();
        }
    }

    private void onNetworkLost(){
        // The process binding is released before the listener is notified, so its handler sees the
        // unbound state.
        mNetworkRequested = false;
        mRequestNetworkTimestamp = null;
        NetworkBindingManager.getInstance().releaseBinding();
        mCurrentNetwork = null;
        if(mConnectToWifiInterface != null){
            mConnectToWifiInterface.onNetworkLost();
        }
    }

    private void onNetworkRequestError(){
        // mNetworkRequested is left unchanged, so wasNetworkRequested() stays true after an error
        // until init(), setNetworkRequested(), cancelConnection(), a connect or a loss resets it.
        mCurrentNetwork = null;
        mRequestNetworkTimestamp = null;
        if(mConnectToWifiInterface != null){
            mConnectToWifiInterface.onNetworkRequestError();
        }
    }
}
