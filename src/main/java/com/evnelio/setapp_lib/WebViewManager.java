/*
 * Hosts a WebView that runs a device's web app, either from a local address built through
 * PortiaManager or, in remote mode, from a remote domain reached with session cookies. The
 * constructor checks the address, wires a keep-alive monitor in local mode, creates the hidden
 * WebView and exposes a JavaScript bridge named "Android" whose SETAPP_ methods the page calls;
 * results go back through WebViewManagerInterface callbacks or as scripts evaluated in the page.
 * Bridge calls arrive on a WebView background thread, so every evaluateJavascript call is posted
 * to the handler. Static fields hold a saved address, an override flag and a back path shared
 * across instances until resetState. The host must forward onResume, onPause, onBackPressed and
 * destroyWebView.
 */
package com.evnelio.setapp_lib;

import Logger.CommonKmmLogger;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.HomeGatewayInputData;
import com.evnelio.setapp_lib.Modules.HomeGatewayManager;
import com.evnelio.setapp_lib.Modules.IpChangeData;
import com.evnelio.setapp_lib.utils.ActivatorConstants;

import commissioning.CentralCommissioning;
import commissioning.Communication;
import commissioning.Notification;

import altabex.GridCodeData;

import zenvidor.Version;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jalvelin.CentralUpgrade;
import jalvelin.MobileDeviceInit;
import jalvelin.MobileOpenExternalLink;

public class WebViewManager {

    /**
     * Back URL taken from the last decoded MobileDeviceInit. It is static, so it outlives the
     * instance and is replaced only by resetState or the next V2 device init.
     */
    private static String basePath;
    /**
     * Last address handed to saveWebViewAddress; it starts as an empty UrlData rather than null.
     */
    private static DeviceIdentitySetApp.UrlData savedUrlData = new DeviceIdentitySetApp.UrlData();
    /**
     * Set by markAddressOverridden and cleared only by resetState; within this class only
     * isAddressOverridden reads it.
     */
    private static boolean addressOverridden;

    private final Context context;
    private WebView webView;
    /**
     * Relative path in local mode and the remote domain in remote mode. loadUrl and
     * SETAPP_apIpChange reassign it, and isBaseUrl and the keep-alive reload read it.
     */
    private String url;
    private boolean remoteMode;
    /**
     * Supplies the domain, cookie name and connection id. It must be non-null when remoteMode is
     * true, because the constructor dereferences it.
     */
    private RemoteSetAppAccessJson remoteAccess;
    private String authToken;
    private final WebViewManagerInterface callbacks;
    private String appName;
    /**
     * May be null, in which case FCTEnabled is left out of the init JSON.
     */
    private final Boolean fctEnabled;
    private final Boolean reportEnabled;
    private final String appVersion;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * manager. Bridge methods use it to move evaluateJavascript calls onto that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Null in remote mode and when the constructor returns early on an invalid URL, so every use
     * is null-checked.
     */
    private KeepAliveManager keepAliveManager;
    /**
     * Set by an HTTP error on the base URL so that the next onPageFinished does not call
     * showWebView; that check clears it afterwards.
     */
    private boolean httpErrorReceived = false;

    /**
     * TextUtils treats null and "" alike, so this is true only after a V2 device init supplied a
     * non-empty backUrl.
     */
    public static boolean hasBasePath() {
        return !TextUtils.isEmpty(basePath);
    }

    /**
     * Prefixes the PortiaManager IP address unless the value already starts with it, then removes
     * every ":8080/" sequence. For example, with address prefix P and "/home" the result is P +
     * "/home", and a value already beginning with P is not prefixed twice. Null or empty input is
     * returned unchanged.
     */
    private static String buildFullUrl(String futureUrl) {
        if (!TextUtils.isEmpty(futureUrl)) {
            if (!futureUrl.startsWith(PortiaManager.getInstance().getIpAddress()))
                futureUrl = PortiaManager.getInstance().getIpAddress() + futureUrl;

            Integer portiaWebPort = ActivatorConstants.TIMEOUT_MS;
            if (futureUrl.contains(":8080/")) {
                futureUrl = futureUrl.replace(":8080/", "");
            }
        }
        return futureUrl;
    }

    /**
     * Dereferences urlData, so it must not be null. Passing an empty UrlData is how the saved
     * address is cleared, as resetState does.
     */
    public static void saveWebViewAddress(DeviceIdentitySetApp.UrlData urlData) {
        AppLogger.logMessage(!urlData.hasFullUrl() ? "Clearing saved web view address." : "Saving web view address: " + urlData.getFullUrl());
        WebViewManager.savedUrlData = urlData;
    }

    public static void markAddressOverridden() {
        addressOverridden = true;
    }

    public static boolean isAddressOverridden() {
        return addressOverridden;
    }

    /**
     * In local mode relUrl goes through buildFullUrl and must form a valid URL. Otherwise
     * onInvalidUrl fires and construction stops before the WebView exists, leaving webView and
     * keepAliveManager null. In remote mode relUrl is replaced by the remote domain.
     */
    public WebViewManager(Context context, String authToken, String relUrl, boolean remoteMode, RemoteSetAppAccessJson remoteAccess,
                          @SupportedAppName String appName, Boolean fctEnabled, boolean reportEnabled, String appVersion, final WebViewManagerInterface callbacks) {
        this.context = context;
        this.url = relUrl;
        this.appName = appName;
        this.appVersion = appVersion;
        this.callbacks = callbacks;
        this.fctEnabled = fctEnabled;
        this.remoteMode = remoteMode;
        this.remoteAccess = remoteAccess;
        this.authToken = authToken;
        this.reportEnabled = reportEnabled;

        if (!remoteMode) {
            String fullUrl = buildFullUrl(this.url);
            // If buildFullUrl yields an empty string or something URLUtil rejects, the host
            // receives that exact string through onInvalidUrl.
            if (TextUtils.isEmpty(fullUrl) || !URLUtil.isValidUrl(fullUrl)) {
                callbacks.onInvalidUrl(fullUrl);
                return;
            }
        } else {
            // From here on, url holds the remote domain, so later comparisons and reloads use it.
            this.url = this.remoteAccess.getAppDomainName();
        }

        if (!remoteMode) {
            // The keep-alive monitor reports communication problems to the host banner and network
            // errors to the host. It reloads the url field when the address changes and asks the
            // host for the current URL as its caller.
            keepAliveManager = new KeepAliveManager(new KeepAliveManager.KeepAliveManagerInterface() {
                @Override
                public void onCommunicationIssues(boolean hasCommIssues) {
                    callbacks.showCommunicationBanner(hasCommIssues);
                    AppLogger.logMessage("Banner: show from KeepAliveManagerInterface.onCommunicationIssues - " + hasCommIssues);
                }

                @Override
                public void onNetworkError() {
                    callbacks.onNetworkError();
                }

                @Override
                public void onAddressChanged() {
                    AppLogger.logMessage("onAddressChanged: Loading URL: " + url);
                    // Reads the url field when the callback fires, so a returnUrl stored by
                    // SETAPP_apIpChange is what gets reloaded.
                    loadUrl(url);
                }

                @Override
                public String getCaller() {
                    return callbacks.getCurrentUrl();
                }

                @Override
                public void onNotificationUpdate(Notification notification) {
                }
            }, false, false);

            // When home gateways are present, the keep-alive start delay is set to 5000 before the
            // monitor is ever started.
            if(HomeGatewayManager.getInstance().hasGateways()) {
                AppLogger.logMessage("HomeGateway Mode.");
                if (keepAliveManager != null) keepAliveManager.setStartDelay(5000);
            }
        }

        httpErrorReceived = false;
        // This static switch has to be set before any WebView is created in the process, which is
        // why it precedes the constructor call. It makes the WebView draw the whole page rather
        // than only the visible part.
        WebView.enableSlowWholeDocumentDraw();
        webView = new WebView(context);
        // Starts hidden and is revealed only through the host's showWebView.
        webView.setVisibility(View.GONE);

        // Remote pages get only the base bridge. Local pages get WebAppInterface with its
        // commissioning, upgrade, support and country methods. Both are exposed under the same
        // JavaScript name.
        if (remoteMode) webView.addJavascriptInterface(new WebAppInterfaceBase(), "Android");
        else webView.addJavascriptInterface(new WebAppInterface(), "Android");

        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            webSettings.setNeedInitialFocus(false);
        }

        // CookieManager is a process-wide singleton; accepting third-party cookies for this
        // WebView lets cross-site requests carry cookies.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.setWebChromeClient(new WebChromeClient() {
            // Shows the page's alert text in an app dialog. The JsResult is confirmed only when OK
            // is pressed, so page script waiting on alert() resumes at that point. A null result
            // is tolerated.
            private void showJsAlert(String message, @Nullable JsResult result){
                new SEDialog.Builder(WebViewManager.this.context)
                        .title(LocalizationManager.getInstance().getString("API_WebView_Alert_Title"))
                        .body(message)
                        .primaryText(LocalizationManager.getInstance().getString("API_OK").toUpperCase())
                        .onPrimary(dialog -> {
                            dialog.dismiss();
                            if(result != null) result.confirm();
                        })
                        .show();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true tells the WebView the alert is handled, so its default dialog
                // never appears. In remote mode the host only receives a generic error string and
                // no dialog is shown.
                if (remoteMode) {
                    if (callbacks != null) {
                        callbacks.showError("js alert");
                    }
                    return true;
                }
                showJsAlert(message, result);
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Progress 100 means the main document has fully loaded. The URL is then saved
                // asynchronously under a folder named by the QR serial number.
                if (view != null && view.getProgress() == 100) {
                    String workingFolderName = QRManager.getInstance().getSerialNumber();
                    if (url != null) {
                        WebViewInterceptorHelper.saveUrlAsync(url, workingFolderName);
                    }
                }

                // Pages that support web navigation reveal themselves through SETAPP_showWeb, so
                // the automatic show below is skipped for them.
                if (supportsWebNavigation()) return;

                // Only the base page triggers showWebView, and only when no HTTP error was flagged
                // for it. The flag is reset either way, so the next load starts clear.
                if (isBaseUrl(WebViewManager.this, url)) {
                    if (!httpErrorReceived && callbacks != null) {
                        callbacks.showWebView();
                    }
                    httpErrorReceived = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);
                if (req != null && req.getUrl() != null) {
                    String str = "WebViewManager: onReceivedError: " +
                            "URL:" + req.getUrl() + ". " +
                            "Method:" + req.getMethod() + ". ";

                    if (remoteMode && rerr != null) {
                        if (!isRemoteUrl(WebViewManager.this, req.getUrl().toString())) return;
                        callbacks.showError(str);
                    } else if (isBaseUrl(WebViewManager.this, req.getUrl().toString())) {
                        if (rerr != null) {
                            str += "Code:" + rerr.getErrorCode() + ". ";
                            str += "Description:" + rerr.getDescription() + ". ";
                        }
                        AppLogger.logError(str);
                    }
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // An HTTP error on the base URL sets httpErrorReceived, so the later
                // onPageFinished keeps the page hidden while the host shows the reason phrase.
                // Errors on other local URLs are ignored.
                String errorString = "WebViewActivity onReceivedHttpError : " + errorResponse.getReasonPhrase();
                if (remoteMode) {
                    if (!isRemoteUrl(WebViewManager.this, request.getUrl().toString())) return;
                    callbacks.showError(errorResponse.getReasonPhrase());
                } else {
                    String requestUrl = request.getUrl().toString();
                    if (isBaseUrl(WebViewManager.this, requestUrl)) {
                        AppLogger.logMessage("Request url: " + requestUrl + " --> " + errorString);
                        httpErrorReceived = true;
                        callbacks.showError(errorResponse.getReasonPhrase());
                    }
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String workingFolderName =  QRManager.getInstance().getSerialNumber();
                if (request != null) {
                    WebViewInterceptorHelper.saveRqAndRespAsync(request, workingFolderName);
                }

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (remoteMode && failingUrl != null) {
                    if (!isRemoteUrl(WebViewManager.this, failingUrl)) return;
                    callbacks.showError(description);
                } else {
                    if (failingUrl != null && isBaseUrl(WebViewManager.this, failingUrl)) {
                        String str = "WebViewManager: onReceivedError: " +
                                "failingUrl: " + failingUrl + ". " +
                                "errorCode: " + errorCode + ". ";
                        str += "description: " + description + ". ";
                        AppLogger.logError(str);
                    }
                }
            }
        });

        // JavaScript must be on for both the bridge and the evaluateJavascript calls.
        webView.getSettings().setJavaScriptEnabled(true);

        if (remoteMode) {
            // DOM storage is enabled only for remote pages; local pages keep the WebView default.
            webView.getSettings().setDomStorageEnabled(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    /**
     * Source-only marker for appName values; it performs no check at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SupportedAppName {
    }

    /**
     * Host contract: every bridge call and page event ends in one of these methods. Several bridge
     * methods call them without a null check, so callbacks must be non-null.
     */
    public interface WebViewManagerInterface {
        String getCurrentUrl();

        void onNetworkError();

        void showCommunicationBanner(boolean visibility);

        void backToDashboard();

        void showError(String errorStr);

        void showWebView();

        void sendLogs();

        void saveData(String json);

        String getSavedData();

        void openExternalLink(String url, boolean shouldDisconnect);

        void startCentralCommissioning(CentralCommissioning cc, String groupId);

        void startUpgrade(CentralUpgrade cc);

        void openSupport();

        void onCommissioningFinished();

        void onDeviceInit();

        void onScanComplete();

        void onInvalidUrl(String invalidUrl);

        String getCountryMessage(GridCodeData.GridCodeMetadata gridCodeMetaData);

        byte[] getCountryOptions2();

        void goToOnlineSupport();
    }

    /**
     * Receives the page path that updateBaseUrl read, or null when it could not be read.
     */
    public interface BaseCallback {
        void onResult(String baseUrl);
    }

    /**
     * Selects which payload WebViewCommissioningCallback decodes and which host method it calls.
     */
    enum CentralType {CENTRAL_TYPE_COMMISSIONING, CENTRAL_TYPE_UPGRADE, CENTRAL_TYPE_DEVICE_INIT}

    /**
     * Bridge methods available in both modes; WebAppInterface overrides several of them. They run
     * on the WebView's bridge thread, not on the handler's thread.
     */
    public class WebAppInterfaceBase {

        @JavascriptInterface
        public void SETAPP_saveData(String data) {
            AppLogger.logMessage("WebAppInterface: SETAPP_saveData." + data);
            if (callbacks != null) {
                callbacks.saveData(data);
            }
        }

        @JavascriptInterface
        public void SETAPP_fetchSavedData() {
            AppLogger.logMessage("WebAppInterface: SETAPP_fetchSavedData");
            if (callbacks != null) {
                // A null saved value means nothing is replayed into the page.
                String data = callbacks.getSavedData();
                if (data != null) {
                    evaluateJs(data);
                }
            }
        }

        @JavascriptInterface
        public void SETAPP_openExternalLink(byte[] mobileOpenUrlBytes) {
            AppLogger.logMessage("WebAppInterface: SETAPP_openExternalLink");
            try {
                MobileOpenExternalLink mobileOpenExternalLink = MobileOpenExternalLink.ADAPTER.decode(mobileOpenUrlBytes);
                if (mobileOpenExternalLink != null) {
                    AppLogger.logMessage(mobileOpenExternalLink.toString());

                    if (mobileOpenExternalLink.url != null && !TextUtils.isEmpty(mobileOpenExternalLink.url.value)) {
                        boolean shouldDisconnect = mobileOpenExternalLink.should_disconnect != null &&
                                mobileOpenExternalLink.should_disconnect.value;
                        if (callbacks != null) {
                            callbacks.openExternalLink(mobileOpenExternalLink.url.value,
                                    shouldDisconnect);
                        }
                        // Returning here keeps the invalid-payload report below for the failure
                        // paths only.
                        return;
                    }
                }

                String error = "mobileOpenUrl invalid. ";
                if (mobileOpenExternalLink != null) {
                    error = error + mobileOpenExternalLink.toString();
                }
                AppLogger.logError(error);
                FirebaseCrashlytics.getInstance().recordException(new Exception(error));
            } catch (Exception e) {
                String error = "MobileOpenUrl Exception:" + e.getMessage();
                AppLogger.logError(error);
                FirebaseCrashlytics.getInstance().recordException(new Exception(error));
            }
        }

        @JavascriptInterface
        public void SETAPP_showWeb() {
            AppLogger.logMessage("WebAppInterface: SETAPP_showWeb.");
            // Once the page asks to be shown, the keep-alive start delay becomes 30000. In remote
            // mode there is no monitor, so only showWebView runs.
            if(keepAliveManager != null) keepAliveManager.setStartDelay(30000);
            if (callbacks != null) {
                callbacks.showWebView();
            }
        }

        @JavascriptInterface
        public void SETAPP_webLog(String log) {
            AppLogger.webLog(log);
        }

        @JavascriptInterface
        public void SETAPP_webIsReady() {
            AppLogger.logMessage("WebAppInterface: SETAPP_webIsReady.");

            AppLogger.logMessage("WebAppInterface: web_init called.");
            // Both this post and the one inside evaluateJs go to the same handler queue, so
            // WEB_initWeb is evaluated before any replayed data. If the JSON build fails, the page
            // receives WEB_initWeb(null).
            handler.post(() -> {
                String initJSon = getWebViewInitializationJSON();
                webView.evaluateJavascript("javascript: WEB_initWeb(" + initJSon + ")",
                        value -> {
                            AppLogger.logMessage("evaluateJavascript WEB_initWeb onReceiveValue: " + value);
                        });
            });

            if (callbacks != null) {
                String data = callbacks.getSavedData();
                if (data != null) {
                    evaluateJs(data);
                }
            }
        }

        /**
         * In the base bridge, a scan first reads the page path through updateBaseUrl. The JSON is
         * parsed only after that lookup returns.
         */
        @JavascriptInterface
        public void SETAPP_scanHg(String json) {
            AppLogger.logMessage("WebAppInterface: SETAPP_ScanHg: " + json);

            WebViewScanCallback callback = new WebViewScanCallback(HomeGatewayManager.ScanMode.HOME_GATEWAY, json);
            updateBaseUrl(callback);
        }

        @JavascriptInterface
        public void SETAPP_scanHgRepeaters(String json) {
            AppLogger.logMessage("WebAppInterface: SETAPP_ScanHgRepeaters: " + json);

            WebViewScanCallback callback = new WebViewScanCallback(HomeGatewayManager.ScanMode.HOME_GATEWAY_AND_REPEATERS, json);
            updateBaseUrl(callback);
        }

        @JavascriptInterface
        public void SETAPP_webHgIsReady() {
            AppLogger.logMessage("WebAppInterface: SETAPP_webHgIsReady.");
            // Any scan mode other than HOME_GATEWAY, including none set yet, selects
            // WEB_PostHgRepeaters.
            String jsMethodName = (HomeGatewayManager.getInstance().getScanMode() == HomeGatewayManager.ScanMode.HOME_GATEWAY) ? "WEB_PostHg" : "WEB_PostHgRepeaters";
            String gatewayJson = HomeGatewayManager.getInstance().toJson();
            AppLogger.logMessage("gatewayJson: " + gatewayJson);

            // gatewayJson is captured before posting, so the page receives the manager state as it
            // was when the bridge was called.
            handler.post(() ->
                    webView.evaluateJavascript("javascript: " + jsMethodName + "(" + gatewayJson + ")",
                            value -> AppLogger.logMessage("evaluateJavascript " + jsMethodName + " onReceiveValue: " + value)));
        }

        /**
         * Builds the object passed to WEB_initWeb. mobile_language is left out only when appName
         * is "setapp" and the Portia version is unknown or below 4.9: for example 4.8 omits it,
         * while 4.9 and 5.0 include it. FCTEnabled goes under features only when fctEnabled is
         * non-null. Any exception yields null.
         */
        protected String getWebViewInitializationJSON() {
            String json = null;
            try {
                JsonObject jsonObject = new JsonObject();
                Version portiaVersion = DeviceIdentitySetApp.portiaVersion;
                // Portia needs to be 4.9.* or above to support other languages
                boolean checkPortiaForSupportedLang = (!"setapp".equals(appName) || (portiaVersion != null && (portiaVersion.major > 4 || (portiaVersion.major == 4 && portiaVersion.minor >= 9))));
                if (checkPortiaForSupportedLang) {
                    jsonObject.addProperty("mobile_language", SettingsManager.getInstance().getCurrentLocaleAsString(CommonInitializer.getInstance().getApplicationContext()));
                }

                jsonObject.addProperty("app", appName);

                String product = QRManager.getInstance().getProductType2();
                if (!TextUtils.isEmpty(product)) {
                    jsonObject.addProperty("product", product);
                }

                if (fctEnabled != null) {
                    JsonObject features = new JsonObject();
                    features.add("FCTEnabled", fctEnabled == null ? JsonNull.INSTANCE : new JsonPrimitive(fctEnabled));
                    jsonObject.add("features", features);
                }

                // The log line is written before the access token is added, so the token never
                // appears in it.
                AppLogger.logMessage("WebView Initialization Json: " + jsonObject.toString());
                // Add JWT
                String jwtToken = AuthTokenManager.getJwt();
                if (!TextUtils.isEmpty(jwtToken)) {
                    jsonObject.addProperty("access_token", jwtToken);
                    AppLogger.logMessage("JWT also added to Initialization Json");
                }
                json = jsonObject.toString();
            } catch (Exception e) {
                String error =  "getWebViewInitializationJSON Exception: " + e.getMessage();
                AppLogger.logError(error);
            }

            return json;
        }

        /**
         * Deferred scan start used by the base bridge. It parses the stored JSON once the page
         * path arrives and ignores the path itself.
         */
        class WebViewScanCallback implements BaseCallback {
            private HomeGatewayManager.ScanMode scanMode;
            private String json;

            private WebViewScanCallback(HomeGatewayManager.ScanMode scanMode, String json) {
                this.scanMode = scanMode;
                this.json = json;
            }

            @Override
            public void onResult(String baseUrl) {
                // Malformed JSON is logged and leaves inputData null. The manager is then not
                // cleared and onScanComplete is not called.
                HomeGatewayInputData inputData = null;
                try {
                    Gson gson = new Gson();
                    inputData = gson.fromJson(json, HomeGatewayInputData.class);
                } catch (Exception e) {
                    AppLogger.logMessage("Failed to parse HomeGatewayInputObject: " + e.getMessage());
                    e.printStackTrace();
                }

                if (inputData != null) {
                    // clear runs before setInputData and setScanMode, so no data from an earlier
                    // scan survives.
                    HomeGatewayManager.getInstance().clear();
                    HomeGatewayManager.getInstance().setInputData(inputData);
                    HomeGatewayManager.getInstance().setScanMode(scanMode);
                    callbacks.onScanComplete();
                }
            }
        }

        /**
         * Runs data as a script on the handler thread and only logs the returned value. The page
         * must define any function the string calls.
         */
        protected void evaluateJs(String data) {
            AppLogger.logMessage("WebAppInterface: evaluateJavascript called with " + data);
            handler.post(() -> {
                String initJSon = getWebViewInitializationJSON();
                webView.evaluateJavascript("javascript: " + data,
                        value -> {
                            AppLogger.logMessage("evaluateJavascript " + data + " onReceiveValue: " + value);
                        });
            });
        }

    }

    /**
     * Bridge for local mode. It adds device init, upgrade, commissioning, support, file sharing,
     * IP change, log and country methods. Its overrides start scans directly, without the path
     * lookup, and always put a features object into the init JSON.
     */
    public class WebAppInterface extends WebAppInterfaceBase {
        @JavascriptInterface
        public void SETAPP_deviceInit(String data) {
            AppLogger.logMessage("WebAppInterface: SETAPP_deviceInit Old");
            if (data != null) {
                AppLogger.logMessage(data);
            }
            callbacks.onDeviceInit();
        }

        /**
         * The bytes are kept until updateBaseUrl returns the page path, then decoded as
         * CentralUpgrade. The path is not used for upgrades.
         */
        @JavascriptInterface
        public void SETAPP_startCentralUpgrade(byte[] upgradeBytes) {
            AppLogger.logMessage("WebAppInterface: SETAPP_startCentralUpgrade.");

            WebViewCommissioningCallback callback = new WebViewCommissioningCallback(upgradeBytes, CentralType.CENTRAL_TYPE_UPGRADE);
            updateBaseUrl(callback);
        }

        /**
         * Uses the same deferral. The decoded CentralCommissioning is passed to
         * startCentralCommissioning with the page path as its second argument.
         */
        @JavascriptInterface
        public void SETAPP_startCentralCommScanning(byte[] ccBytes){
            AppLogger.logMessage("WebAppInterface: SETAPP_centralCommissioning.");

            WebViewCommissioningCallback callback = new WebViewCommissioningCallback(ccBytes, CentralType.CENTRAL_TYPE_COMMISSIONING);
            updateBaseUrl(callback);
        }

        @JavascriptInterface
        public void SETAPP_V2_deviceInit(byte[] ccBytes){
            AppLogger.logMessage("WebAppInterface: SETAPP_V2_deviceInit");
            WebViewCommissioningCallback callback = new WebViewCommissioningCallback(ccBytes, CentralType.CENTRAL_TYPE_DEVICE_INIT);
            updateBaseUrl(callback);
        }

        @JavascriptInterface
        public void SETAPP_goToOnlineSupport() {
            callbacks.goToOnlineSupport();
        }

        @JavascriptInterface
        public void SETAPP_openSupport() {
            AppLogger.logMessage("WebAppInterface: SETAPP_openSupport.");
            callbacks.openSupport();
        }

        @JavascriptInterface
        public void SETAPP_finishedCommWizard() {
            AppLogger.logMessage("WebAppInterface: SETAPP_finishedCommWizard triggered.");

            // The reported status is not used: whichever of the four outcomes PortiaManager
            // reports, the host gets onCommissioningFinished.
            PortiaManager.getInstance().requestCommunicationStatus(new PortiaManager.CommunicationStatusCallbacks() {
                @Override
                public void onCommunicationStatus(Communication communication) {
                    if (callbacks != null) {
                        callbacks.onCommissioningFinished();
                    }
                }

                @Override
                public void onNotSuccessful(int errorCode) {
                    if (callbacks != null) {
                        callbacks.onCommissioningFinished();
                    }
                }

                @Override
                public void onGeneralError() {
                    if (callbacks != null) {
                        callbacks.onCommissioningFinished();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (callbacks != null) {
                        callbacks.onCommissioningFinished();
                    }
                }
            });
        }

        @JavascriptInterface
        public void SETAPP_shareFiles(String jsonString) {
            CommonKmmLogger.instance.logEvent("Web_Share_Files_start", null);
            AppLogger.logMessage("WebAppInterface: SETAPP_shareFiles triggered.");
            if (jsonString != null) {
                CommissioningReportHandler.shareFiles(context, appVersion, jsonString);

            } else {
                AppLogger.logMessage("WebAppInterface: jsonString not initialized");
                CommonKmmLogger.instance.logEvent("Web_Share_Files_Failed", null);
            }
        }

        @JavascriptInterface
        public void SETAPP_apIpChange(String json) {
            AppLogger.logMessage("WebAppInterface: SETAPP_apIpChange: " + " json: " + json);
            IpChangeData inputData = null;
            try {
                Gson gson = new Gson();
                inputData = gson.fromJson(json, IpChangeData.class);
            } catch (Exception e) {
                AppLogger.logMessage("Failed to parse IpChangeData: " + e.getMessage());
                e.printStackTrace();
            }

            if (inputData != null && !TextUtils.isEmpty(inputData.returnUrl)) {
                url = inputData.returnUrl;
            }

            if (keepAliveManager != null) {
                keepAliveManager.onIpChange();
            }
        }

        @JavascriptInterface
        public void SETAPP_sendLogs() {
            callbacks.sendLogs();
        }

        @JavascriptInterface
        public void SETAPP_getCountryMsg(byte[] gridCodeMetaDataBytes) {
            if (gridCodeMetaDataBytes != null) {
                if (callbacks != null) {
                    GridCodeData.GridCodeMetadata gridCodeMetaData = null;
                    try {
                        gridCodeMetaData = GridCodeData.GridCodeMetadata.ADAPTER.decode(gridCodeMetaDataBytes);
                        if (gridCodeMetaData == null || gridCodeMetaData.gridCodeName == null) {
                            AppLogger.logMessage("WebAppInterface: SETAPP_getCountryMsg. gridCodeMetaData is null");
                        } else {
                            AppLogger.logMessage("WebAppInterface: SETAPP_getCountryMsg." + gridCodeMetaData.toString());
                            String msg = callbacks.getCountryMessage(gridCodeMetaData);

                            if (msg != null) {
                                evaluateJs(msg);
                            } else {
                                AppLogger.logMessage("countryMsg data is null");
                            }
                        }
                    } catch (Exception e) {
                        String error =  "SETAPP_getCountryMsg:" + e.getMessage();
                        AppLogger.logMessage("countryMsg decode failed:" + error);
                        FirebaseCrashlytics.getInstance().recordException(new Exception(error));
                    }
                }
            } else {
                AppLogger.logMessage("WebAppInterface: SETAPP_getCountryMsg. data is null.");
            }
        }

        @JavascriptInterface
        public void SETAPP_getCountryOptions() {
            AppLogger.logMessage("WebAppInterface: SETAPP_getCountryOptions.");
            if (callbacks != null) {
                byte [] data = callbacks.getCountryOptions2();
                if (data != null) {
                    // Arrays.toString writes the bytes as a JavaScript array literal of signed
                    // values; for example, bytes 1 and -2 produce WEB_sendCountryOptions([1, -2]).
                    evaluateJs("WEB_sendCountryOptions(" + Arrays.toString(data) + ")");
                } else {
                    AppLogger.logMessage("getCountryOptions data is null");
                }
            }
        }

        @Override
        @JavascriptInterface
        public void SETAPP_webIsReady() {
            AppLogger.logMessage("WebAppInterface: SETAPP_webIsReady.");

            AppLogger.logMessage("WebAppInterface: web_init called.");
            handler.post(() -> {
                String initJSon = getWebViewInitializationJSON();
                webView.evaluateJavascript("javascript: WEB_initWeb(" + initJSon + ")",
                        value -> {
                            AppLogger.logMessage("evaluateJavascript WEB_initWeb onReceiveValue: " + value);
                        });
            });

            if (callbacks != null) {
                String data = callbacks.getSavedData();
                if (data != null) {
                    evaluateJs(data);
                }
            }
        }

        @Override
        @JavascriptInterface
        public void SETAPP_webHgIsReady() {
            AppLogger.logMessage("WebAppInterface: SETAPP_webHgIsReady.");
            String jsMethodName = (HomeGatewayManager.getInstance().getScanMode() == HomeGatewayManager.ScanMode.HOME_GATEWAY) ? "WEB_PostHg" : "WEB_PostHgRepeaters";
            String gatewayJson = HomeGatewayManager.getInstance().toJson();
            AppLogger.logMessage("gatewayJson: " + gatewayJson);

            handler.post(() ->
                    webView.evaluateJavascript("javascript: " + jsMethodName + "(" + gatewayJson + ")",
                            value -> AppLogger.logMessage("evaluateJavascript " + jsMethodName + " onReceiveValue: " + value)));
        }

        @Override
        @JavascriptInterface
        public void SETAPP_scanHg(String json) {
            AppLogger.logMessage("WebAppInterface: SETAPP_ScanHg: " + json);
            startHomeGatewayScan(json, HomeGatewayManager.ScanMode.HOME_GATEWAY);
        }

        @Override
        @JavascriptInterface
        public void SETAPP_scanHgRepeaters(String json) {
            AppLogger.logMessage("WebAppInterface: SETAPP_ScanHgRepeaters: " + json);
            startHomeGatewayScan(json, HomeGatewayManager.ScanMode.HOME_GATEWAY_AND_REPEATERS);
        }

        @Override
        @JavascriptInterface
        public void SETAPP_saveData(String data) {
            AppLogger.logMessage("WebAppInterface: SETAPP_saveData." + data);
            if (callbacks != null) {
                callbacks.saveData(data);
            }
        }

        @Override
        @JavascriptInterface
        public void SETAPP_fetchSavedData() {
            AppLogger.logMessage("WebAppInterface: SETAPP_fetchSavedData");
            if (callbacks != null) {
                String data = callbacks.getSavedData();
                if (data != null) {
                    evaluateJs(data);
                }
            }
        }

        @JavascriptInterface
        public void SETAPP_backToDashboard() {
            AppLogger.logMessage("WebAppInterface: SETAPP_backToDashboard.");
            if (callbacks != null) {
                callbacks.backToDashboard();
            }
        }

        @Override
        protected final void evaluateJs(String data) {
            if (data == null) {
                AppLogger.logMessage("WebAppInterface: evaluateJavascript called with null");
                return;
            }
            super.evaluateJs(data);
        }

        // region private helper methods
        private void startHomeGatewayScan(String json, HomeGatewayManager.ScanMode scanMode) {
            // Shared by both local scan methods. Malformed JSON leaves inputData null, in which
            // case the manager is not touched and onScanComplete is not called.
            HomeGatewayInputData inputData = null;
            try {
                Gson gson = new Gson();
                inputData = gson.fromJson(json, HomeGatewayInputData.class);
            } catch (Exception e) {
                AppLogger.logMessage("Failed to parse HomeGatewayInputObject: " + e.getMessage());
                e.printStackTrace();
            }

            if (inputData != null) {
                HomeGatewayManager.getInstance().clear();
                HomeGatewayManager.getInstance().setInputData(inputData);
                HomeGatewayManager.getInstance().setScanMode(scanMode);
                callbacks.onScanComplete();
            }

        }

        /**
         * Same content as the base builder, except that features is always present and always
         * carries reportEnabled. The constructor takes reportEnabled as a primitive, so it is
         * non-null here. For example, fctEnabled null with reportEnabled true gives features
         * {"reportEnabled":true}.
         */
        @Override
        protected String getWebViewInitializationJSON() {
            String json = null;

            try {
                JsonObject jsonObject = new JsonObject();
                Version portiaVersion = DeviceIdentitySetApp.portiaVersion;
                boolean checkPortiaForSupportedLang = (!"setapp".equals(appName) || (portiaVersion != null && (portiaVersion.major > 4 || (portiaVersion.major == 4 && portiaVersion.minor >= 9))));
                if (checkPortiaForSupportedLang) {
                    jsonObject.addProperty("mobile_language", SettingsManager.getInstance().getCurrentLocaleAsString(CommonInitializer.getInstance().getApplicationContext()));
                }

                jsonObject.addProperty("app", appName);

                String product = QRManager.getInstance().getProductType2();
                if (!TextUtils.isEmpty(product)) {
                    jsonObject.addProperty("product", product);
                }

                JsonObject features = new JsonObject();
                if (fctEnabled != null) {
                    features.add("FCTEnabled", fctEnabled == null ? JsonNull.INSTANCE : new JsonPrimitive(fctEnabled));
                }
                features.add("reportEnabled", reportEnabled == null ? JsonNull.INSTANCE : new JsonPrimitive(reportEnabled));
                jsonObject.add("features", features);

                AppLogger.logMessage("WebView Initialization Json: " + jsonObject.toString());
                // Add JWT
                String jwtToken = AuthTokenManager.getJwt();
                if (!TextUtils.isEmpty(jwtToken)) {
                    jsonObject.addProperty("access_token", jwtToken);
                    AppLogger.logMessage("JWT also added to Initialization Json");
                }
                json = jsonObject.toString();
            } catch (Exception e) {
                String error =  "getWebViewInitializationJSON Exception: " + e.getMessage();
                AppLogger.logError(error);
            }

            return json;
        }

        /**
         * Holds the raw bytes and the central type from a bridge call until updateBaseUrl delivers
         * the page path, then decodes and dispatches them.
         */
        class WebViewCommissioningCallback implements BaseCallback {
            private byte[] data;
            private CentralType centralType;

            private WebViewCommissioningCallback(byte[] data, CentralType centralType) {
                this.data = data;
                this.centralType = centralType;
            }

            @Override
            public void onResult(String baseUrl) {
                // A decode exception is caught and leaves the value null, so a bad payload only
                // logs. Device init still calls onDeviceInit, with basePath reset to null.
                switch (centralType) {
                    case CENTRAL_TYPE_COMMISSIONING:
                        CentralCommissioning centralCommData = null;
                        try {
                            centralCommData = CentralCommissioning.ADAPTER.decode(data);
                        } catch (Exception e) {
                            AppLogger.logMessage("centralCommissioning decode failed");
                        }

                        if (centralCommData == null) {
                            AppLogger.logMessage("WebAppInterface: SETAPP_centralCommissioning. CentralCommissioning is null");
                        } else {
                            callbacks.startCentralCommissioning(centralCommData, baseUrl);
                        }
                        break;
                    case CENTRAL_TYPE_UPGRADE:
                        CentralUpgrade centralUpgradeData = null;
                        try {
                            centralUpgradeData = CentralUpgrade.ADAPTER.decode(data);
                        } catch (Exception e) {
                            AppLogger.logMessage("centralUpgrade decode failed");
                        }

                        if (centralUpgradeData == null) {
                            AppLogger.logMessage("WebAppInterface: SETAPP_centralUpgrade. CentralUpgrade is null");
                        } else {
                            callbacks.startUpgrade(centralUpgradeData);
                        }
                        break;
                    case CENTRAL_TYPE_DEVICE_INIT:
                        MobileDeviceInit deviceInitData = null;
                        try {
                            deviceInitData = MobileDeviceInit.ADAPTER.decode(data);
                        } catch (Exception e) {
                            AppLogger.logMessage("mobileDeviceInit decode failed");
                        }

                        // The web app's back URL; reset when missing, so an earlier value is not kept.
                        basePath = (deviceInitData != null && deviceInitData.backUrl != null) ? deviceInitData.backUrl.value : null;
                        AppLogger.logMessage("Initializing BackUrl: " + basePath);
                        callbacks.onDeviceInit();
                        break;
                    default:
                        AppLogger.logMessage("WebAppInterface: onResult centralType. " + centralType + " is not found");
                        break;
                }
            }
        }
        /*endregion*/

    }

    /**
     * Null when the constructor stopped on an invalid URL.
     */
    public WebView getWebView() {
        return webView;
    }

    public static String getStoredBasePath() {
        return basePath;
    }

    /**
     * Clears all static state: the saved address through saveWebViewAddress, which logs the
     * clearing, then the override flag and the back path.
     */
    public static void resetState() {
        saveWebViewAddress(new DeviceIdentitySetApp.UrlData());
        addressOverridden = false;
        basePath = null;
    }

    /**
     * Returns the stored instance itself.
     */
    public static DeviceIdentitySetApp.UrlData getSavedUrlData() {
        return savedUrlData;
    }

    /**
     * In remote mode futureUrl is ignored and the remote domain is loaded; the url field is
     * updated only in local mode. Local loads need a JWT, which is sent as an access_token header.
     * Without one nothing loads and the host receives "JWT_MISSING".
     */
    public void loadUrl(String futureUrl) {
        if (webView != null) {
            boolean handled = false;

            if (remoteMode) {

                // The same two cookies also travel as a Cookie header on the first request, in the
                // form name=id;AUTH_ID_TOKEN=token.
                final Map<String, String> miv = new HashMap<>();
                miv.put("Cookie",
                        remoteAccess.getConnectionCookieName() + "="
                        + remoteAccess.getConnectionId()
                        + ";" + "AUTH_ID_TOKEN=" + authToken
                );

                // Nested callbacks fix the order: the connection cookie is stored, then the token
                // cookie, and the page loads only after the second completes.
                setAuthCookies(
                        remoteAccess.getAppDomainName(),
                        remoteAccess.getConnectionCookieName() + "=" + remoteAccess.getConnectionId(),
                        value -> {
                            setAuthCookies(
                                    remoteAccess.getAppDomainName(),
                                    "AUTH_ID_TOKEN=" + authToken,
                                    value2 -> webView.loadUrl(remoteAccess.getAppDomainName(), miv)
                            );
                        }
                );

                handled = true;
            }

            if (!handled) {
                this.url = futureUrl;

                String fullUrl = buildFullUrl(futureUrl);
                AppLogger.logMessage("WebViewManager loadUrl: " + fullUrl);
                String jwtToken = AuthTokenManager.getJwt();
                if (!TextUtils.isEmpty(jwtToken)) {
                    Map<String, String> miv = new HashMap<>();
                    miv.put("access_token", jwtToken);
                    webView.loadUrl(fullUrl, miv);
                } else {
                    String error = "JWT Missing, unable to load url: " + fullUrl;
                    AppLogger.logError(error);
                    FirebaseCrashlytics.getInstance().recordException(new Exception(error));

                    // remoteMode is always false at this point, because the remote branch sets
                    // handled.
                    if (callbacks != null && !remoteMode) {
                        callbacks.showError("JWT_MISSING");
                    }
                }
            }
        }
    }

    public void onBackPressed() {
        AppLogger.logMessage("WebViewManager: onBackPressed");
        // The page's WEB_goBack handles the back step. When web navigation is not supported, this
        // method only logs.
        if (supportsWebNavigation() && webView != null) {
            AppLogger.logMessage("WebAppInterface: web_goBack called. (current URL: " + webView.getUrl() + ")");
            // Posted like the other script calls, and webView is read again when the task runs.
            handler.post(() -> {
                if (webView != null) {
                    webView.evaluateJavascript("javascript: WEB_goBack()",
                            value -> AppLogger.logMessage("evaluateJavascript WEB_goBack onReceiveValue: " + value));
                }
            });
        }
    }

    public void destroyWebView() {
        if (webView != null) {
            // Stops any load in progress before destroying the view.
            webView.stopLoading();
            webView.destroy();
        }
    }

    public void onResume() {
        // Resumes the WebView and its timers. The focus loop is restarted after removing any
        // pending run, so only one copy is ever queued, and then the keep-alive monitor starts.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
            if (handler != null) {
                handler.removeCallbacks(focusRunnable);
                handler.post(focusRunnable);
            }
        }

        if (keepAliveManager != null) {
            keepAliveManager.start();
        }
    }

    public void onPause() {
        if (webView != null) {
            // pauseTimers affects all WebViews in the process. The focus loop is cancelled and the
            // keep-alive monitor stopped until onResume.
            webView.onPause();
            webView.pauseTimers();
            if (handler != null) {
                handler.removeCallbacks(focusRunnable);
            }
        }

        if (keepAliveManager != null) {
            keepAliveManager.stop();
        }
    }

    /**
     * @return Does the web base application support getting back to the web page base
     */
    public boolean supportsWebNavigation() {
        // Remote pages always count as supporting it. Local pages need a known Portia version of
        // at least 4.7: for example 4.6 gives false, while 4.7 and 5.0 give true.
        if(remoteMode) return true;
        Version portiaVersion = DeviceIdentitySetApp.portiaVersion;
        return portiaVersion != null && (portiaVersion.major > 4 || (portiaVersion.major == 4 && portiaVersion.minor >= 7));
    }

    /**
     * Asks the page for window.location.pathname. evaluateJavascript returns the value
     * JSON-quoted, so the quotes are stripped; for example "\"/app/\"" becomes /app/. The cleaned
     * path is pushed to PortiaManager and passed to the callback. A null value or an exception
     * passes null instead.
     */
    private void updateBaseUrl(BaseCallback callback) {
        AppLogger.logMessage("WebAppInterface: updateWithLatestBasePath called.");
        handler.post(() -> {
            try {
                webView.evaluateJavascript("javascript: window.location.pathname",
                        value -> {
                            AppLogger.logMessage("evaluateJavascript window.location.pathname onReceiveValue: " + value);
                            String finalValue = null;
                            if (value != null) {
                                finalValue = value.replace("\"", "");
                                PortiaManager.getInstance().updateBaseUrl(finalValue);
                            }
                            callback.onResult(finalValue);
                        });
            } catch (Exception e) {
                AppLogger.logMessage("updateLatestBaseUrl failure: " + e.getMessage());
                callback.onResult(null);
            }
        });
    }

    /**
     * Case-insensitive match against the full current url, with or without a trailing "#/". For a
     * full URL U, both U and U#/ match but U/ does not. url must be non-null.
     */
    private static boolean isBaseUrl(WebViewManager w, String url) {
        String fullUrl = buildFullUrl(w.url);
        return url.equalsIgnoreCase(fullUrl) || url.equalsIgnoreCase(fullUrl + "#/");
    }

    /**
     * Sets the cookie, then sets it again through the callback form so that the callback runs once
     * it is stored, and flushes the store to persistent storage.
     */
    private void setAuthCookies(String origin, String cookieWithValue, ValueCallback<Boolean> callback) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(origin, cookieWithValue);
        CookieManager.getInstance().setCookie(origin, cookieWithValue, callback);
        cookieManager.flush();
    }

    /**
     * Only the remote domain, after passing through buildFullUrl, is a match, and null never is.
     * It reads remoteAccess, so it applies only in remote mode.
     */
    private static boolean isRemoteUrl(WebViewManager w, String url) {
        if (url == null) return false;
        return url.equalsIgnoreCase(buildFullUrl(w.remoteAccess.getAppDomainName()));
    }

    /**
     * Retries focus every 1000 ms while the WebView is unfocused and stops reposting once it has
     * focus; onPause cancels it. removeCallbacks before postDelayed keeps a single pending copy.
     */
    private final Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            if (webView != null && !webView.isFocused()) {
                AppLogger.logMessage("Webview isn't focused, trying to request focus.");
                if (webView.requestFocus()) {
                    AppLogger.logMessage("Webview request focus succeeded");
                }
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000);
            }
        }
    };
}
