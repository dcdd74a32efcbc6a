/*
 * Static helpers for a setup flow that works over a device's Wi‑Fi network. They check and change
 * the phone's Wi‑Fi state, request runtime permissions and handle the answers, parse and compare
 * dotted version strings, report errors to Crashlytics (at once or after 30 seconds), and save
 * bitmaps or screenshots to the photo gallery. Every system service is read from the application
 * context held by CommonInitializer, and the expected network name comes from QRManager, so the
 * SSID checks can only succeed once QR data has been set. requestRequiredPermissions and
 * onPermissionsResult are linked by request code 55. The only mutable state is one static flag
 * that limits the unknown‑SSID report to one per process.
 */
package com.evnelio.setapp_lib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.DummyActivity;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.Activity.SetAppLibBaseActivity;
import com.evnelio.setapp_lib.ConnectToWifiManager;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;

import zenvidor.Version;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okio.ByteString;

import types.Uint32;

/**
 * All members are static; the class keeps no per-call state apart from the unknownSsidReported
 * flag.
 */
public class Utils {

    /**
     * Set only in isConnectedToInverterNetwork and never cleared, so the unknown‑SSID exception
     * reaches Crashlytics at most once while this class stays loaded, even though the log line
     * repeats on every check.
     */
    private static boolean unknownSsidReported;

    /**
     * Asks the system WifiManager to begin a scan; results arrive later and are read from the
     * cached list by isSsidBroadcasting. Any exception is recorded to Crashlytics and makes the
     * method return false.
     */
    public static boolean startWifiScan() {
        boolean success = false;
        try{
            AppLogger.logMessage("       WifiManager startScanning for wifi networks...");
            Context context = CommonInitializer.getInstance().getApplicationContext();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if(null != wifi)
            {
                success = wifi.startScan();
                AppLogger.logMessage("       WifiManager startScanning Response: " + success);
            }
            success = true;
        }
        catch(Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            d.A(e, new StringBuilder("       WifiManager startScan failed : "));
            return false;
        }

        return success;
    }

    /**
     * Records a synthetic exception whose top stack frame names the given caller, so the report
     * points at that caller instead of at this helper. Any failure while reporting is swallowed,
     * so calling this never throws into the caller.
     */
    public static void logStackTraceError(String file_name, String package_name, String method_name, String error_msg){
        try{
            Exception e = new Exception(error_msg);
            StackTraceElement[] trace = e.getStackTrace();
            // The StackTraceElement constructor takes (declaringClass, methodName, fileName,
            // lineNumber): package_name fills the class slot, and 0 is used because no real line
            // is known.
            StackTraceElement stackTraceElement = new StackTraceElement(package_name,method_name,file_name, 0);
            // The new array is one longer than the real trace. The real frames are shifted down by
            // one so the synthetic frame sits at index 0.
            StackTraceElement[] stackTrace = new StackTraceElement[trace.length + 1];
            stackTrace[0] = stackTraceElement;
            System.arraycopy(trace,0,stackTrace,1,trace.length);
            e.setStackTrace(stackTrace);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        catch(Exception ignored){
        }
    }

    /**
     * Runs logStackTraceError 30 seconds later on a new single‑thread scheduler. Each call creates
     * its own executor and thread.
     */
    public static void logStackTraceErrorDelayed(String file_name, String package_name, String method_name, String error_msg){
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                logStackTraceError(file_name, package_name, method_name, error_msg);
            }
        }, 30, TimeUnit.SECONDS);
        // shutdown right after schedule still lets the delayed task run, because a
        // ScheduledThreadPoolExecutor by default keeps already‑scheduled delayed tasks after
        // shutdown. The thread ends once that task finishes.
        executor.shutdown();
    }

    /**
     * Records the given exception to Crashlytics after 30 seconds, using the same
     * scheduler-per-call pattern as logStackTraceErrorDelayed. Errors thrown while recording are
     * ignored.
     */
    public static void logExceptionDelayed(Exception e){
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                try{
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                catch(Exception ignored){
                }
            }
        }, 30, TimeUnit.SECONDS);
        executor.shutdown();
    }

    /**
     * Opens a Wi‑Fi chooser so the user can pick a network. The result comes back to setApp's
     * onActivityResult under wifiSettingRequestCode. From Android Q it tries the settings panel
     * first, and falls back to ACTION_PICK_WIFI_NETWORK when the panel is unavailable or throws.
     */
    public static void openWifiSettings(SetAppBaseActivity setApp, int wifiSettingRequestCode){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                //Settings Panel API
                final Intent intent = new Intent(android.provider.Settings.Panel.ACTION_WIFI);
                // The panel intent is used only if it resolves to an exported activity, because an
                // activity that is not exported cannot be started from this app.
                ActivityInfo activityInfo = intent.resolveActivityInfo(CommonInitializer.getInstance().getApplicationContext().getPackageManager(), 0);
                boolean canHandleIntent = activityInfo != null && activityInfo.exported;
                if(canHandleIntent){
                    setApp.startActivityForResult(intent, wifiSettingRequestCode);
                    // Return here so the older picker is not also launched on top of the panel.
                    return;
                }
            } catch (Exception e) {
                String msg = "Exception trying to resolve activity Settings.Panel.ACTION_WIFI: " + e.getMessage();
                AppLogger.logMessage(msg);
                d.u(msg, FirebaseCrashlytics.getInstance());
            }
        }

        // Below Q, or when the panel was skipped or failed, this is the only attempt. If it
        // throws, the error is logged and recorded, and no activity is started.
        try {
            //WIFI API
            setApp.startActivityForResult(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK), wifiSettingRequestCode);
            return;
        } catch (Exception e) {
            String msg = "Exception starting ACTION_PICK_WIFI_NETWORK: " + e.getMessage();
            AppLogger.logMessage(msg);
            FirebaseCrashlytics.getInstance().recordException(new Exception(msg));
            d.v("API_Error_Something_Went_Wrong", ToastManager.getInstance(), Toast.LENGTH_LONG);
        }

    }

    /**
     * Returns a new list of the trimmed, non‑empty items. Null or empty items are skipped before
     * trim is called, and whitespace‑only items are dropped after it. A null input gives an empty
     * list. Example: [" a ", "", "  ", null, "b"] gives ["a", "b"].
     */
    public static ArrayList trimNonEmptyStrings(List<String> list) {
        ArrayList<String> trimList = new ArrayList<String>();
        if(list != null){
            for (String listItem : list) {
                if (TextUtils.isEmpty(listItem)) {
                    continue;
                }

                listItem = listItem.trim();

                if (!TextUtils.isEmpty(listItem)) {
                    trimList.add(listItem);
                }
            }
        }

        return trimList;
    }

    /**
     * Returns false instead of failing when the application context or its PackageManager is null.
     */
    public static boolean hasCameraFlash() {
        return CommonInitializer.getInstance().getApplicationContext() != null && CommonInitializer.getInstance().getApplicationContext().getPackageManager() != null && CommonInitializer.getInstance().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Returns true only when all four permissions are already granted. Otherwise it requests just
     * the missing ones and returns false, and the outcome arrives in onPermissionsResult. A null
     * activity or remote mode returns false without any request.
     */
    public static boolean requestRequiredPermissions(Activity activity) {
        if(activity == null || SetAppLibBaseActivity.remoteSetAppMode){
            return false;
        }

        int resultCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        int resultCoarseLoactionPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        int resultFineLoactionPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        int resultWifiPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_WIFI_STATE);

        ArrayList<String> permissions4Request = new ArrayList<String>();
        if(resultCoarseLoactionPermission != PackageManager.PERMISSION_GRANTED) {
            permissions4Request.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if(resultFineLoactionPermission != PackageManager.PERMISSION_GRANTED) {
            permissions4Request.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if(resultCameraPermission != PackageManager.PERMISSION_GRANTED)
        {
            permissions4Request.add(Manifest.permission.CAMERA);
        }
        if(resultWifiPermission != PackageManager.PERMISSION_GRANTED)
        {
            permissions4Request.add(Manifest.permission.ACCESS_WIFI_STATE);
        }

        if(!permissions4Request.isEmpty()) {
            // Request code 55 must match the case handled in onPermissionsResult, or the answer
            // will be ignored there.
            ActivityCompat.requestPermissions(activity,permissions4Request.toArray(new String[permissions4Request.size()]), 55);
        }
        else {
            return true;
        }

        return false;
    }

    /**
     * Compares segment by segment and returns -1, 0 or 1. Missing trailing segments count as 0, so
     * "1.2" equals "1.2.0". Segments compare as numbers: for "1.2.10" vs "1.2.9" the first two
     * segments tie, then 10 > 9 gives 1. A non‑numeric or empty segment, or one above the int
     * range, throws NumberFormatException to the caller.
     */
    public static int compareVersions(String version1, String version2) {
        version1 = version1.trim();
        version2 = version2.trim();

        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        int maxLength = Math.max(v1.length, v2.length);

        for (int i = 0; i < maxLength; i++) {
            // Convert segments to integers, or default to 0 if out of bounds
            long num1 = (i < v1.length) ? Integer.parseInt(v1[i]) : 0;
            long num2 = (i < v2.length) ? Integer.parseInt(v2[i]) : 0;

            if (num1 < num2) {
                return -1; // version1 is lower
            } else if (num1 > num2) {
                return 1; // version1 is higher
            }
        }
        return 0; // Both versions are equal
    }

    /**
     * Disconnects from the attached wifi and removes any saved networks on a background thread.
     */
    public static void disconnectWifiInBackground() {
        // Each call starts a new unmanaged thread, and the caller gets no signal when the
        // disconnect has finished.
        new Thread() {
            public final void run() {
                //Attempting to disconnect
                disconnectAndCleanSavedNetwork();
            }
        }.start();
    }

    /**
     * Cancels any connection attempt in progress, removes every saved network that has an SSID,
     * and then tries to disconnect. Simulation mode skips all of this. Exceptions are recorded to
     * Crashlytics rather than thrown.
     */
    public static void disconnectAndCleanSavedNetwork() {
        if(SetAppLibManager.getInstance().isSimulationServer()){
            AppLogger.logMessage("skipping Disconnect in simulation mode");
            return;
        }

        if (ConnectToWifiManager.isConnecting()) {
            ConnectToWifiManager.getInstance().cancelConnection();
        }
        try {
            WifiManager wifi = (WifiManager) CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            if (null != wifi) {
                AppLogger.logMessage("DisconnectAndCleanSavedNetwork: Trying to disconnect from existing wifi network to allow for auto connect to new wifi.");

                // Without fine location permission the method returns before removing networks and
                // before disconnecting, so the current connection stays up.
                if (ContextCompat.checkSelfPermission(CommonInitializer.getInstance().getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    String errorMsg = "unable to getConfiguredNetworks,  ACCESS_FINE_LOCATION permission not granted.";
                    AppLogger.logError(errorMsg);
                    return;
                }

                //Attempt to remove saved networks
                List<WifiConfiguration> list = wifi.getConfiguredNetworks();
                if (list != null) {
                    for (WifiConfiguration i : list) {
                        if (i.SSID != null)
                        {
                            // The boolean result of removeNetwork is not checked, so a network
                            // that could not be removed is passed over silently.
                            wifi.removeNetwork(i.networkId);
                        }
                    }
                }

                //trying to disconnect from currently attached wifi
                int numOfTrials = 3;
                // Up to three disconnect attempts; the loop stops at the first one that returns
                // true. If all three return false, nothing is logged.
                for (int i = 0; i < numOfTrials; i++) {
                    if (wifi.disconnect()) {
                        AppLogger.logMessage("DisconnectAndCleanSavedNetwork: wifi disconnected.");
                        break;
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            d.q(e, new StringBuilder("DisconnectAndCleanSavedNetwork Exception: "));
        }

    }

    /**
     * Encodes in application/x-www-form-urlencoded form with UTF‑8, so a space becomes "+". Null
     * is returned only if UTF‑8 were unsupported.
     */
    public static String urlEncode(String str){
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null; //for failure
    }

    public static String getGatewayUrl(){
        String url = null;

        WifiManager wm = (WifiManager)  CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if(wm != null){
            InetAddress gateway = null;
            // DhcpInfo stores the address with the first octet in the lowest byte. For example,
            // 0x0101A8C0 splits into C0, A8, 01, 01, which gives 192.168.1.1.
            int ip = wm.getDhcpInfo().gateway;
            byte[] ipAddress = new byte[4];
            ipAddress[0] = (byte) (ip & 0xff);
            ipAddress[1] = (byte) (ip >> 8 & 0xff);
            ipAddress[2] = (byte) (ip >> 16 & 0xff);
            ipAddress[3] = (byte) (ip >> 24 & 0xff);
            try{
                gateway = InetAddress.getByAddress(ipAddress);
            }
            catch(UnknownHostException e){
                // getByAddress throws UnknownHostException only for an array of illegal length,
                // and this array always has four bytes.
                throw new AssertionError();
            }

            if(gateway != null && gateway.getHostAddress() != null && !gateway.getHostAddress().contains("0.0.0.0")){
                url = gateway.getHostAddress();
            }

            if(url != null && !url.startsWith("http://")){
                url = "http://" + url;
            }

            if(url != null && url.endsWith(":8080/")){
                url = url.replace(":8080/", "");
            }
        }
        return url;
    }


    /**
     * Wraps an int in a Uint32, passing null for the two middle arguments and an empty ByteString
     * as the last.
     */
    public static Uint32 toUint32(int value) {
        Uint32 uint32 = new Uint32(value, null, null, ByteString.EMPTY);
        return uint32;
    }

    public static Version parseVersion(String version) {

        if (!isValidVersion(version)) return null;

        try {
            String[] versionParts = version.split("\\.");
            return new Version(Integer.parseInt(versionParts[0]),
                    Integer.parseInt(versionParts[1]), Integer.parseInt(versionParts[2]), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Prints only the major, minor and build fields, joined with dots. A null version gives an
     * empty string, not "null".
     */
    public static String versionToString(Version version) {
        return version ==null ? "" : version.major + "." + version.minor + "." + version.build;
    }

    /**
     * Maps the current RSSI into one of five buckets, 0 to 4. It returns -1 when there is no
     * WifiManager or connection info, or when the calculation throws.
     */
    public static int getWifiSignalLevel() {
        int signalLevel = -1;
        try {
            WifiManager wm = (WifiManager) CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo wi = wm.getConnectionInfo();
                if (wi != null) {
                    signalLevel = WifiManager.calculateSignalLevel(wi.getRssi(), 5);
                }
            }
        }
        catch (Exception e) {
            AppLogger.logMessage("unable to calculate wifi signal strength");
        }

        return signalLevel;
    }

    /**
     * True only when the Wi‑Fi radio is enabled and the active network reports that it is
     * connected. The active network's type is not checked here; isNetworkTypeWifi does that.
     */
    public static boolean isWifiConnected() {
        boolean status = false;

        Context appContext = CommonInitializer.getInstance().getApplicationContext();

        ConnectivityManager conMgr = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wifi = (WifiManager)appContext.getSystemService(Context.WIFI_SERVICE);

        if (wifi != null && conMgr != null) {
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            if (netInfo != null && wifi.isWifiEnabled() && netInfo.isConnected()) {
                status = true;
            }
        }

        return status;
    }

    /**
     * Reports whether the active network uses the Wi‑Fi transport. Cellular is tested first, so a
     * network that reports both transports counts as not Wi‑Fi. A missing ConnectivityManager or
     * missing capabilities gives false.
     */
    public static boolean isNetworkTypeWifi(){
        boolean isNetworkTypeWifi = false;

        //Check if the Network is in a WiFi network
        ConnectivityManager cm = (ConnectivityManager) CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm != null) {
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if(networkCapabilities != null)
            {
                if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){
                    AppLogger.logMessage("       IsNetworkTypeWifi: NetworkType -> Cellular");
                }
                else if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    AppLogger.logMessage("       IsNetworkTypeWifi: NetworkType -> WIFI");
                    isNetworkTypeWifi = true;
                }
            }


            // Below Android Q the transport check alone is not enough: isWifiConnected must also
            // be true.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if(isNetworkTypeWifi && Utils.isWifiConnected())
                    isNetworkTypeWifi = true;
                else
                    isNetworkTypeWifi = false;
            }

        }

        return isNetworkTypeWifi;
    }

    /**
     * Detects any device network by a fixed SSID prefix. Simulation mode always returns true. From
     * Q the SSID match alone decides; below Q the link must also pass isWifiConnected. Any
     * exception gives false.
     */
    public static boolean isConnectedToAnyInverter() {
        boolean isConnectedToAnyInverter = false;
        try {
            if(SetAppLibManager.getInstance().isSimulationServer()){
                return true;
            }

            WifiManager wframe = (WifiManager) CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wframe != null) {
                WifiInfo connectionInfo = wframe.getConnectionInfo();
                boolean isSedgActivator = false;
                if (connectionInfo != null) {
                    // getSSID may return the name in double quotes, but contains still matches the
                    // prefix inside them.
                    if (connectionInfo.getSSID() != null && connectionInfo.getSSID().contains("SEDG-")) {
                        isSedgActivator = true;
                    }
                    //Check if the wifi Network is an inverter "SEDG" network.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        if(isSedgActivator && Utils.isWifiConnected())
                        {
                            isConnectedToAnyInverter = true;
                        }
                    }
                    else{
                        isConnectedToAnyInverter = isSedgActivator;
                    }
                }
            }


        }
        catch (Exception e){
            d.A(e, new StringBuilder("IsConnectedToAnyInverter exception: "));
            return false;
        }
        return isConnectedToAnyInverter;
    }

    /**
     * True only when the phone is associated with a network whose SSID equals the one read from
     * the QR code. Simulation mode always returns true, and exceptions give false.
     * shouldKeepConnectionAlive relies on this result.
     */
    public static boolean isConnectedToInverterNetwork() {
        boolean ret = false;
        try {
            if(SetAppLibManager.getInstance().isSimulationServer()){
                return true;
            }

            WifiManager wframe = (WifiManager) CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wframe != null) {
                WifiInfo connectionInfo = wframe.getConnectionInfo();

                if (connectionInfo != null) {
                    // Associated means a valid network id (not -1) and a supplicant that has
                    // completed its handshake.
                    boolean isOnStation = connectionInfo.getNetworkId() != -1 && connectionInfo.getSupplicantState() == SupplicantState.COMPLETED;

                    // Check if the Network is in a WiFi network and is on the WLAN station.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        isOnStation = isOnStation && Utils.isWifiConnected();
                    }

                    if (isOnStation) {
                        String connectedNetworkSsid = connectionInfo.getSSID();
                        String expectedSsid = QRManager.getInstance().getSsid();

                        // All double quotes are stripped from both names before comparing, because
                        // getSSID wraps UTF‑8 names in quotes. For example, "\"ABC\"" and "ABC"
                        // both become ABC and match.
                        boolean isExpectedNetworkSsid = connectedNetworkSsid != null && expectedSsid != null && TextUtils.equals(connectedNetworkSsid.replace("\"", ""), expectedSsid.replace("\"", ""));
                        ret = isExpectedNetworkSsid;
                    }

                    String ssid = connectionInfo.getSSID();
                    // The unknown‑SSID placeholder appears when the platform hides the network
                    // name, for example without location permission. The comparison above then
                    // cannot match, so the case is logged each time and reported once.
                    if (isOnStation && !TextUtils.isEmpty(ssid) && ssid.contains("unknown ssid")) {
                        String error = "Unknown SSID returned by WifiManager.";
                        AppLogger.logMessage(error);
                        if (!unknownSsidReported) {
                            unknownSsidReported = true;
                            FirebaseCrashlytics.getInstance().recordException(new Exception(error));
                        }
                    }
                    // The return value is discarded; the call is made only for the log line it
                    // writes when the SSID differs.
                    Utils.isConnectedToWrongWifiNetwork();
                }
            }
        } catch (Exception e) {
            d.A(e, new StringBuilder("IsConnectedToInverterNetwork exception: "));
            return false;
        }
        return ret;
    }

    /**
     * True only when Wi‑Fi is enabled, a QR SSID is set, a real SSID is reported, the phone is
     * associated, and the quote‑stripped names differ. Every other case returns false, including
     * having no connection at all.
     */
    public static boolean isConnectedToWrongWifiNetwork() {
        try {
            WifiManager wm = (WifiManager) CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo connectionInfo = wm.getConnectionInfo();
                if (connectionInfo != null) {
                    boolean isWifiEnabledAndQrCodeDataAvailable = wm.isWifiEnabled() == true
                                                                    && !TextUtils.isEmpty(QRManager.getInstance().getSsid()) && !TextUtils.isEmpty(connectionInfo.getSSID()) && !connectionInfo.getSSID().contains("unknown ssid");
                    boolean isConnected = connectionInfo.getNetworkId() != -1 && connectionInfo.getSupplicantState() == SupplicantState.COMPLETED;

                    if(isWifiEnabledAndQrCodeDataAvailable && isConnected) {
                        String connectedNetworkSsid = connectionInfo.getSSID();
                        String expectedSsid = QRManager.getInstance().getSsid();

                        boolean isConnectedToWrongWifi = connectedNetworkSsid == null || expectedSsid == null || !TextUtils.equals(connectedNetworkSsid.replace("\"", ""), expectedSsid.replace("\"", ""));
                        if(isConnectedToWrongWifi) {
                            AppLogger.logMessage("Currently connected to the wrong WIFI. Current SSID: " + connectionInfo.getSSID());
                            return true;
                        }
                        else {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            d.A(e, new StringBuilder("IsConnectedToWrongWifiNetwork exception: "));
            return false;
        }
        return false;
    }

    /**
     * Checks only fine location, which disconnectAndCleanSavedNetwork also needs before it reads
     * saved networks.
     */
    public static boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(CommonInitializer.getInstance().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // Keep alive only reaches the device while the phone is on the inverter's network.
    public static boolean shouldKeepConnectionAlive() {
        // Because it delegates, simulation mode always keeps the connection alive.
        return isConnectedToInverterNetwork();
    }

    /**
     * True if either the GPS or the network provider is on. A provider whose check throws counts
     * as off, so a null LocationManager also gives false.
     */
    public static boolean isLocationEnabled() {
        boolean gps_enabled = false, network_enabled = false;
        LocationManager lm = (LocationManager)  CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {
        }

        return gps_enabled || network_enabled;
    }

    /**
     * Reads the scan results the system has cached, such as those from startWifiScan, and matches
     * an entry's SSID exactly against the QR SSID. No quotes are stripped here. An empty or
     * missing list gives false.
     */
    public static boolean isSsidBroadcasting(){
        WifiManager wm = (WifiManager) CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            List<ScanResult> scanResults = wm.getScanResults();
            if (scanResults != null) {
                if(scanResults.isEmpty()){
                    AppLogger.logMessage("IsSSIDBroadcasting: scanResults is empty..");
                }
                for (int i = 0; i < scanResults.size(); i++) {
                    if (scanResults.get(i).SSID.equals(QRManager.getInstance().getSsid())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //Common validations
    public static boolean isValidVersion(String version){
        //Example for valid version number: 1, 1.2, 1.2.3, 1.2.3.4, 1.2.3.4.5
        String versionPattern = "^\\d{1,7}+(\\.\\d{1,7}+)*$";

        // The pattern is compiled on every call. Each segment must be 1 to 7 digits, so values
        // always fit in an int for parseVersion. "1.", ".1", "1..2" and "v1" all fail.
        Pattern pattern = Pattern.compile(versionPattern);
        if(!TextUtils.isEmpty(version) && pattern.matcher(version).matches()){
            return true;
        }

        // Every rejection, including null or empty input, creates a Crashlytics report and an
        // error log, so using this as a plain check still reports each bad value.
        FirebaseCrashlytics.getInstance().recordException(new Exception("Invalid version: "+ version));
        AppLogger.logError("Invalid version: " + version);
        return false;
    }

    /**
     * Logs and sends the analytics event "Scan_Invalid_Serial_Number" with the label "QR:<serial
     * from QRManager>,PORTIA:<portiaSerial>", so both serials appear together.
     */
    public static void reportInvalidSerial(String portiaSerial){
        String msg = "QR:"+QRManager.getInstance().getSerialNumber()+",PORTIA:"+portiaSerial;
        AppLogger.logError("Error: Invalid Serial. " + msg);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
        Bundle b = new Bundle();
        b.putString("label", msg);
        analytics.logEvent("Scan_Invalid_Serial_Number", b);
    }

    /**
     * Handles the answer to requestRequiredPermissions (code 55); other codes are ignored. An
     * empty grantResults, as when the request is interrupted, does nothing.
     * handler.onPermissionsGranted runs only when all four permissions end up granted.
     */
    public static void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity, PermissionHandler handler) {
        switch (requestCode) {
            case 55: {
                // All four permissions start as granted, because the request contained only the
                // missing ones. Permissions granted earlier therefore still count. For example, if
                // only CAMERA was asked for and denied, CAMERA alone flips to denied.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_WIFI_STATE, PackageManager.PERMISSION_GRANTED);

                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }

                    // The unboxing is safe because all four keys were put in the map above.
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            (perms.get(Manifest.permission.ACCESS_COARSE_LOCATION)) == PackageManager.PERMISSION_GRANTED &&
                            (perms.get(Manifest.permission.ACCESS_WIFI_STATE)) == PackageManager.PERMISSION_GRANTED &&
                            (perms.get(Manifest.permission.ACCESS_FINE_LOCATION)) == PackageManager.PERMISSION_GRANTED) {
                        AppLogger.logMessage("all permissions were granted");
                        handler.onPermissionsGranted();
                    } else {
                        AppLogger.logMessage("Some permissions are not granted ask again ");

                        // If the system will show a rationale for any permission, a confirmation
                        // dialog is shown. Otherwise, on a first denial without a rationale or
                        // after "don't ask again", only a toast points the user to the app
                        // settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_WIFI_STATE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            com.evnelio.common.utils.Utils.ShowConfirmationDialog(LocalizationManager.getInstance().getString("API_Activator_Permissions_Required"), new DialogInterface.OnClickListener() {
                                public final void onClick(DialogInterface dialog, int which) {
                                    // -1 is DialogInterface.BUTTON_POSITIVE, which asks again. -2
                                    // is BUTTON_NEGATIVE, which closes the activity unless it is
                                    // already finishing.
                                    switch (which) {
                                        case -1:
                                            Utils.requestRequiredPermissions(activity);
                                            break;
                                        case -2:
                                            if (null != activity && !activity.isFinishing()) {
                                                activity.finish();
                                            }
                                    }

                                }
                            }, activity);
                        } else {
                            ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Activator_Go_To_Settings_And_Enable_Permissions"), Toast.LENGTH_LONG, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts each entry on its own tab‑indented line, with " , " before the newline on every entry
     * but the last. Two entries A and B give "\tA , \n\tB\n". A null or empty list gives "".
     */
    public static String firmwareListToString(List<FirmwareVersionInfo> firmwares) {
        String result = "";


        if(firmwares != null) {
            for (int i = 0; i < firmwares.size(); i++) {
                result += "\t";
                result += firmwares.get(i).toString();

                if (i < (firmwares.size() - 1)) {
                    result += " , ";
                }
                result += "\n";
            }
        }

        return result;
    }


    /**
     * Keeps the first occurrence of each element in its original order, using equals and hashCode.
     * [b, a, b, c, a] gives [b, a, c]. A null list throws NullPointerException.
     */
    public static ArrayList removeDuplicates(ArrayList arrayList){
        ArrayList newArr = new ArrayList();
        newArr.addAll(new LinkedHashSet(arrayList));
        return newArr;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 under Pictures and shows a localized toast with
     * the name. From Q this goes through a MediaStore insert; below Q it writes a file directly.
     * Returns true only after the stream closes; any exception is logged, reported, and gives
     * false.
     */
    public static boolean saveBitmapToGallery(@NonNull final String name, Bitmap bitmap) {
        boolean result = false;
        try {
            OutputStream fos = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                ContentResolver resolver = CommonInitializer.getInstance().getApplicationContext().getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A failed insert returns a null Uri. requireNonNull turns that into an exception,
                // which the catch below turns into false.
                fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
            } else {

                // The Pictures directory is created if it is missing, so FileOutputStream does not
                // fail on a fresh device.
                String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                File image = new File(imagesDir, name);
                if (image.getParentFile() != null) {
                    image.getParentFile().mkdirs();
                }
                fos = new FileOutputStream(image);
                // Tell the media scanner about the new file so that it is immediately available to the user.
                try {
                    MediaScannerConnection.scanFile(
                        CommonInitializer.getInstance().getApplicationContext(),
                        new String[]{image.getAbsolutePath()},
                        new String[]{"image/jpeg"}, null);
                } catch (Exception e) {
                }
            }

            // Writing the bitmap to the output stream
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            Objects.requireNonNull(fos);
            fos.close();
            String imgSavedMsg = LocalizationManager.getInstance().getString("API_IMAGE_SAVED_TO_GALLERY", name);
            ToastManager.getInstance().showToast(imgSavedMsg, Toast.LENGTH_LONG, false);
            result = true;
        } catch (Exception e) {
            String msg = "SaveImage exception: " + e.getMessage();
            AppLogger.logError(msg);
            d.u(msg, FirebaseCrashlytics.getInstance());
        }

        return result;
    }

    /**
     * Captures the activity's whole window, including system decor, and saves it through
     * saveBitmapToGallery, whose result is not passed back. With no name given, one is built from
     * the current time in "yyyyMMdd-hhmm-ss" form with a .jpeg suffix.
     */
    public static void saveScreenshot(DummyActivity activity, String imageName) {
        if (TextUtils.isEmpty(imageName)){
            String dateFormat = "yyyyMMdd-hhmm-ss";
            imageName = String.format(Locale.US, "%s.jpeg", DateFormat.format(dateFormat, Calendar.getInstance().getTime()));
        }

        try{
            View viewToCapture = activity.getWindow().getDecorView().getRootView();
            viewToCapture.setDrawingCacheEnabled(true);
            // The bitmap is copied before the cache is disabled, because disabling the drawing
            // cache destroys the cached bitmap.
            Bitmap screenshotBitmap = Bitmap.createBitmap(viewToCapture.getDrawingCache());
            viewToCapture.setDrawingCacheEnabled(false);
            Utils.saveBitmapToGallery(imageName, screenshotBitmap);
        } catch (Exception e) {
            String msg = "SaveScreenshot exception: " + e.getMessage();
            AppLogger.logError(msg);
            d.u(msg, FirebaseCrashlytics.getInstance());
        }
    }

    /**
     * Renders a WebView at its full measured content size and saves it to the gallery. Returns
     * false without saving when the measured width or height is 0, or when any step throws.
     */
    public static boolean saveWebViewBitmap(WebView viewToCapture, String imageName) {
        boolean result = false;
        try {
            if (TextUtils.isEmpty(imageName)){
                String dateFormat = "yyyyMMdd-hhmm-ss";
                imageName = String.format(Locale.US, "%s.jpeg", DateFormat.format(dateFormat, Calendar.getInstance().getTime()));
            }

            // An unspecified measure lets the view take its full content size instead of its
            // on‑screen size. The layout that follows applies that size, so draw covers all of the
            // content.
            viewToCapture.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
            viewToCapture.layout(0, 0, viewToCapture.getMeasuredWidth(), viewToCapture.getMeasuredHeight());

            viewToCapture.setDrawingCacheEnabled(true);
            viewToCapture.buildDrawingCache(true);

            if (viewToCapture.getMeasuredWidth() > 0 && viewToCapture.getMeasuredHeight() > 0) {
                Bitmap screenshotBitmap = Bitmap.createBitmap(viewToCapture.getMeasuredWidth(), viewToCapture.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                if (screenshotBitmap != null) {
                    Canvas bigcanvas = new Canvas(screenshotBitmap);
                    bigcanvas.drawBitmap(screenshotBitmap, 0, screenshotBitmap.getHeight(), new Paint());
                    // Drawing onto a canvas backed by the new ARGB_8888 bitmap fills it with the
                    // view's content.
                    viewToCapture.draw(bigcanvas);

                    // The method's result is the gallery save's result, so a failed write also
                    // returns false.
                    result = Utils.saveBitmapToGallery(imageName, screenshotBitmap);
                }
            }
        } catch (Exception e) {
            String msg = "SaveWebViewBitmap exception: " + e.getMessage();
            AppLogger.logError(msg);
            d.u(msg, FirebaseCrashlytics.getInstance());
        }

        return result;
    }

}
