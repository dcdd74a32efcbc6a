/*
 * Runs the charger upgrade screen across the activity lifecycle. onCreate puts up a fetching-data
 * state. The first onStart builds one SelreRoController from the charger QR data in
 * ActivatorManager and the current locale, then starts monitoring; onStop stops monitoring and
 * each later onStart resumes the same controller. Controller callbacks post their view changes to
 * handlers, and the two outcome callbacks pass the SelreRoData on as a JSON string extra. A web
 * page supplied by the controller is reloaded once after its first complete load, and that first
 * reload also hides the top view.
 */
package com.evnelio.apps.activator.Activity.EvInstallation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.ActivatorManager;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.Views.ProcessUpdateTopView;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;

import selreRo.SelreRoController;
import selreRo.SelreRoData;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

/**
 * Drives the charger upgrade through SelreRoController. Its callbacks update the status area and
 * progress bar, load a web page, or open the done or firmware-status screen.
 */
public class EvInstallationProgressActivity extends SetAppBaseActivity {

    // vars
    private LinearLayout statusLayout;
    private TextView statusTitle;
    private TextView statusSubtitle;
    private LinearLayout progressLayout;
    /**
     * Shows the fetching title from onCreate until the first page reload hides it.
     */
    private ProcessUpdateTopView topView;
    /**
     * Created once, on the first onStart; being non-null is how onStart tells a return after
     * onStop apart from the first start.
     */
    private SelreRoController chargerController;
    private MaterialProgressBar progressBar;
    private WebView webView;
    /**
     * Lives on the activity, not in a WebViewClient, so a later loadWebPage call with a new client
     * does not trigger another reload.
     */
    private boolean firstPageLoad = true;
    /**
     * Placeholder error code, used when onReceivedError gets no WebResourceError.
     */
    public final static int DEFAULT_VALUE = 0;

    @Override
    protected String getScreenName() {
        return "Ev Installation Progress";
    }

    @Override
    public void onBackPressed() {
        openScanSerialDefault();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ev_installation_progress);

        setToolbarBackButton(true);
        getDrawerView().init();
        getDrawerView().setLocked(true);
        getDrawerView().setBackEnabled(true);

        // init UI:
        // status layout and views
        progressLayout = findViewById(R.id.progress_layout);
        // The progress area is made visible from the start, so the top view shows before any
        // progress value arrives.
        progressLayout.setVisibility(View.VISIBLE);
        topView = findViewById(R.id.progress_top_view);
        topView.setVisibility(View.VISIBLE);
        // The top view is reset before its title and empty message are set, so it starts clean.
        topView.reset();
        topView.setTitle(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Upgrade_Fetching_Data_Please_Wait(),null));
        topView.showMessage("");

        statusLayout = findViewById(R.id.status_value_layout);
        statusTitle = findViewById(R.id.status_text);
        statusSubtitle = findViewById(R.id.status_subtitle_text);
        progressBar = findViewById(R.id.progress_horizontal);
        webView = findViewById(R.id.progress_webview);

        // The status title repeats the fetching text and the subtitle shows the processing warning
        // until the first controller callback replaces them.
        statusTitle.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Upgrade_Fetching_Data_Please_Wait(),null));
        statusSubtitle.setTextColor(getResources().getColor(R.color.status_subtitle_color));
        statusSubtitle.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Processing_Warning(),null));
        statusSubtitle.setVisibility(View.VISIBLE);
    }

    /**
     * Defers the change to mHandler, as the other callbacks do; a value of 40 from
     * onNewDataAvailable sets the bar to 40 and makes sure the progress layout is visible.
     */
    private void showProgress(int progressValue) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(progressValue);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // On a later start the existing controller resumes, which pairs with stopMonitoring in
        // onStop; only the first start creates it and calls startMonitoring.
        if(chargerController != null) {
            chargerController.resume();
        } else {
            // The controller gets the callbacks, the charger QR data held by ActivatorManager, the
            // flag true, the current locale string and this screen's name as a tag.
            chargerController = new SelreRoController(new SelreRoController.SelreRoControllerInterface() {
                @Override
                public void deviceIsRegistered(@NonNull SelreRoData selreRoData) {
                    // Each callback changes views only inside a posted Runnable, never directly in
                    // the callback body.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // open EvInstallationDoneActivity activity:
                            Intent evInstallationDoneActivity = new Intent(EvInstallationProgressActivity.this, EvInstallationDoneActivity.class);
                            // Serialised under the key that EvInstallationDoneActivity reads and
                            // parses back with stringToJson.
                            evInstallationDoneActivity.putExtra("selreRoDataIntentString", selreRoData.jsonToString());
                            startActivityFromIntent(evInstallationDoneActivity);
                        }
                    });
                }

                // A missing charger keeps the user on this screen and switches to the red style
                // with the not-detected title and the failed-upgrade instruction; it does not open
                // EvInstallationChargerNotDetectedActivity.
                @Override
                public void deviceIsNotConnected(@NonNull SelreRoData selreRoData) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            statusTitle.setTextColor(getResources().getColor(R.color.status_subtitle_color));
                            statusLayout.setBackgroundColor(getResources().getColor(R.color.red));
                            statusSubtitle.setTextColor(getResources().getColor(R.color.status_subtitle_color));
                            statusTitle.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Charger_Not_Detected_Title(),null));
                            statusSubtitle.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_EV_AU_Upgrade_Failed_Instruction(),null));
                        }
                    });
                }

                @Override
                public void loadUrl(@NonNull String url) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The URL comes from the controller, and loadWebPage installs a new
                            // WebViewClient before it loads the URL.
                            loadWebPage(url);
                        }
                    });
                }

                // Shows the controller's title and message unchanged in the red style; selreRoData
                // and errorDetails are not displayed.
                @Override
                public void onError(@NonNull String errorTitle, @NonNull String errorMessage, @Nullable SelreRoData selreRoData, @Nullable String errorDetails) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            statusTitle.setTextColor(getResources().getColor(R.color.status_subtitle_color));
                            statusLayout.setBackgroundColor(getResources().getColor(R.color.red));
                            statusSubtitle.setTextColor(getResources().getColor(R.color.status_subtitle_color));
                            statusTitle.setText(errorTitle);
                            statusSubtitle.setText(errorMessage);
                        }
                    });
                }

                // The progress goes through showProgress, while the text is posted to a Handler on
                // the main looper, so the two updates are queued separately.
                @Override
                public void onNewDataAvailable(@NonNull String message, @NonNull String instruction, int percentageProgress, @NonNull SelreRoData selreRoData) {
                    showProgress(percentageProgress);
                    AppLogger.logMessage("onNewDataAvailable " + message);
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // These colours switch the status area back from the red error style
                            // to the init style, so new data clears the look of an earlier error.
                            statusTitle.setTextColor(getResources().getColor(R.color.init_status_color));
                            statusLayout.setBackgroundColor(getResources().getColor(R.color.init_status_bg_color));
                            statusSubtitle.setTextColor(getResources().getColor(R.color.status_subtitle_color));
                            // The title is made visible again before the controller's message is
                            // shown.
                            statusTitle.setVisibility(View.VISIBLE);
                            statusTitle.setText(message);
                            statusSubtitle.setText(instruction);
                        }
                    });
                }

                // Same red style as onError, but with no SelreRoData; the subtitle is set before
                // the title here, which changes nothing on screen.
                @Override
                public void onUnexpectedError(@NonNull String errorTitle, @NonNull String errorMessage) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            statusTitle.setTextColor(getResources().getColor(R.color.status_subtitle_color));
                            statusLayout.setBackgroundColor(getResources().getColor(R.color.red));
                            statusSubtitle.setTextColor(getResources().getColor(R.color.status_subtitle_color));
                            statusSubtitle.setText(errorMessage);
                            statusTitle.setText(errorTitle);
                        }
                    });
                }

                // The partialUpgrade flag travels with the JSON data, and
                // EvInstallationFirmwareUpdateStatusActivity reads it back with getBoolean.
                @Override
                public void upgradeDone(@NonNull SelreRoData selreRoData, boolean partialUpgrade) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // open EvInstallationFirmwareUpdateStatusActivity activity:
                            Intent evInstallationFirmwareUpdateStatusActivity = new Intent(EvInstallationProgressActivity.this, EvInstallationFirmwareUpdateStatusActivity.class);
                            evInstallationFirmwareUpdateStatusActivity.putExtra("selreRoDataIntentString", selreRoData.jsonToString());
                            evInstallationFirmwareUpdateStatusActivity.putExtra("partialUpgrade", partialUpgrade);
                            startActivityFromIntent(evInstallationFirmwareUpdateStatusActivity);
                        }
                    });
                }
            }, ActivatorManager.getInstance().getChargerQrData(),true, SettingsManager.getInstance().getCurrentLocaleAsString(this), "EvInstallationProgressActivity");

            // Monitoring starts only after the controller exists with all its callbacks attached.
            chargerController.startMonitoring();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if(chargerController != null) {
            // Monitoring is stopped whenever the screen leaves the foreground, and the next
            // onStart resumes it.
            chargerController.stopMonitoring();
        }
    }

    /**
     * Each call turns on JavaScript, replaces the WebViewClient and then loads the URL; the client
     * is installed before loadUrl so the new page's callbacks reach it.
     */
    private void loadWebPage(String webManifestLocation) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                // Acts only when the WebView reports 100 percent progress, so a finish below 100
                // is ignored.
                if(view != null && view.getProgress() == 100) {
                    d.w("EvInstallationProgressActivity: onPageFinished: ",url);
                    // After a 100 ms delay, the first complete load triggers one reload and hides
                    // the top view; when the reload finishes, the flag is already false, so
                    // nothing repeats.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // reload once after the first complete load
                            if(firstPageLoad == true) {
                                webView.reload();
                                topView.setVisibility(View.GONE);
                            }

                            // mark
                            firstPageLoad = false;
                        }
                    }, 100);

                }
            }

            @Override
            public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view,request,error);

                // The error callbacks here only log; no status text or layout is changed.
                if(request != null && request.getUrl() != null) {
                    String requestUrlAsString = request.getUrl().toString();
                    // Keeps DEFAULT_VALUE, which is 0, in the log when no WebResourceError is
                    // supplied.
                    int errorCode = DEFAULT_VALUE;

                    // The message grows in pieces, for example "URL:<url>. Method:GET. Code:-2.
                    // Description:<text>. ", with the code and description added only when error
                    // is non-null.
                    String errorLogMessage = "WebViewManager: onReceivedError: URL:" + request.getUrl() + ". ";
                    errorLogMessage += "Method:" + request.getMethod() + ". ";

                    if (error != null) {
                        errorCode = error.getErrorCode();
                        errorLogMessage += "Code:" + errorCode + ". ";
                        errorLogMessage += "Description:" + error.getDescription() + ". ";
                    }

                    // log error
                    AppLogger.logError(errorLogMessage);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Logs HTTP error responses for any request the page makes, not only the main
                // page.
                super.onReceivedHttpError(view, request, errorResponse);
                if (request != null && request.getUrl() != null) {
                    String requestUrlAsString = request.getUrl().toString();

                    // now, log error as String
                    String logMsg = "EvInstallationProgressActivity onReceivedHttpError : " + errorResponse.getReasonPhrase();
                    // Puts the request URL in front, giving "Request url: <url> -->
                    // EvInstallationProgressActivity onReceivedHttpError : <reason phrase>".
                    logMsg = "Request url: " + request.getUrl().toString() + " --> " + logMsg;
                    AppLogger.logError(logMsg);
                }
            }

            // Older overload with an integer code and a failing URL; it is logged in the same
            // style as the request-based version above.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                if (failingUrl != null) {

                    String errorLogMessage = "WebViewManager: onReceivedError: failingUrl: " + failingUrl + ". ";
                    errorLogMessage += "errorCode: " + errorCode + ". ";
                    errorLogMessage += "description: " + description + ". ";

                    // log error
                    AppLogger.logError(errorLogMessage);
                }
            }
        });

        // Loading starts only after the settings and the client above are in place.
        webView.loadUrl(webManifestLocation);
    }
}
