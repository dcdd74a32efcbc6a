package com.evnelio.setapp_lib;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebViewInterceptorHelper {

    public static final int NO_FLAGS = 0;

    /**
     * Shared by all web views and keyed by web app key. A key maps to true once registered, and
     * entries are never removed.
     */
    private static final HashMap registeredPaths = new HashMap();

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    static HashMap getRegisteredPaths() {
        return registeredPaths;
    }

    /**
     * Null gives "". Order matters: "//" is collapsed only after the replacements that add a
     * leading slash, and the trailing slash is dropped before slashes become dots. For example,
     * "/#/devices/socket/abc" gives ".devices.socket".
     */
    static String normalizePath(String path) {
        return path != null ?
                path.replaceAll("http://\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}", "")
                        .replaceAll("/#/", "/")
                        .replaceAll("energy-net/installed-[^/]+", "energy-net/installed")
                        .replaceAll("energy-net/configure-[^/]+", "energy-net/configure")
                        .replaceAll("energy-net/battery_group_manager/[^/]+", "energy-net/battery_group_manager/")
                        .replaceAll("energy_net/meter_manager/meter/[^/]+", "/energy_net/meter_manager/meter/")
                        .replaceAll("devices/bui/[^/]+", "/devices/bui/")
                        .replaceAll("devices/water_heater/[^/]+", "/devices/water_heater/")
                        .replaceAll("devices/dry_contact/[^/]+", "/devices/dry_contact/")
                        .replaceAll("devices/socket/[^/]+", "/devices/socket/")
                        .replaceAll("devices/switch/[^/]+", "/devices/switch/")
                        .replaceAll("devices/ev_charger/[^/]+", "/devices/ev_charger/")
                        .replaceAll("communication/rs485/[^/]+", "/communication/rs485/")
                        .replaceAll("//", "/")
                        .replaceAll("/$", "")
                        .replaceAll("/", ".") : "";
    }

    /**
     * Marks the device (its serial, the web app key) as one the app tried to activate, so its
     * web app events count as an installation. Null or empty keys are ignored. Registering the
     * same key again changes nothing.
     */
    public static void registerActivationAttempt(String serialNumber) {
        if (TextUtils.isEmpty(serialNumber)) {
            return;
        }
        registeredPaths.put(serialNumber, true);
    }

    /**
     * Reports a request of the web app (other than GET) off the UI thread.
     */
    public static void saveRqAndRespAsync(WebResourceRequest request, String webAppKey) {
        executor.execute(new WebViewInterceptorHelper$1(request, webAppKey));
    }

    /**
     * Reports a page shown in the web app off the UI thread.
     */
    public static void saveUrlAsync(String url, String webAppKey) {
        executor.execute(new WebViewInterceptorHelper$2(url, webAppKey));
    }
}
