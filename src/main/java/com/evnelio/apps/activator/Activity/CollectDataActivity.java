/*
 * Holds the user on a progress screen while logs are pulled from a connected inverter, then picks
 * the next screen. The bar first creeps from 0 toward 100 over 90 seconds; when log collection
 * succeeds or fails, Wi-Fi disconnection runs, then an internet check whose two callbacks both
 * restart the bar in a 3 second fast mode. Reaching 100 calls onCollectionFinished, which the
 * finished flag lets act only once; it navigates right away if the screen is visible, otherwise
 * onResume does. With no inverter connection the bar jumps to 100 and the screen finishes at once.
 * proceedToNextScreen opens a support case, sends logs in the background, opens serial scanning,
 * or opens the welcome screen, in that order of precedence.
 */
package com.evnelio.apps.activator.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.apps.activator.ActivatorManager;
import com.evnelio.apps.activator.InternetConnectivity;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.utils.Utils;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.AuthTokenManager;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.utils.ActivatorConstants;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;
import com.evnelio.setapp_lib.utils.WifiDisconnectionManager;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CollectDataActivity extends SetAppBaseActivity {

    private TextView titleView;
    private TextView waitMessageView;
    private MaterialProgressBar progressBar;
    private TextView percentView;

    private ValueAnimator progressAnimator;

    private InternetConnectivity internetConnectivity;

    private boolean finished = false;

    @Override
    protected String getScreenName() {
        return "Collect Data";
    }

    @Override
    public void onBackPressed() {
        // Don't allow user to go back on this activity
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_logs);

        AppLogger.logMessage("CollectDataActivity");

        // Both outcomes post the same fast animation, so the internet check only decides when the
        // bar completes, not where the user goes.
        internetConnectivity = new InternetConnectivity(new InternetConnectivity.InternetConnectivityInterface() {
            @Override
            public void onFailed() {
                postAnimateProgress();
            }

            @Override
            public void onConnected() {
                postAnimateProgress();
            }
        });

        titleView = findViewById(R.id.title_textview);
        waitMessageView = findViewById(R.id.wait_message_textview);
        progressBar = findViewById(R.id.progressbar);
        percentView = findViewById(R.id.percent_textview);

        String title = ActivatorManager.getInstance().isActive() ?
                LocalizationManager.getInstance().getString("API_Activator_Collect_Data_Screen_Title__MAX_40") :
                LocalizationManager.getInstance().getString("API_Activator_Support_Collect_Data_Screen_Title__MAX_40");
        titleView.setText(title);

        com.google.firebase.firestore.d.t("API_Please_Wait__MAX_30", waitMessageView);

        progressBar.setMax(100);
        setProgressValue(0);
        // The bar is at 0 and fast mode is off, so this first animation runs for 90000 ms.
        animateProgress(false);

        // Device logs can only be fetched while connected to an inverter.
        if (!com.evnelio.setapp_lib.utils.Utils.isConnectedToAnyInverter()) {
            AppLogger.logMessage("Not connected to any inverter, we can proceed without fetching portia logs.");

            NetworkBindingManager.releaseBinding();

            // Fills the bar before onCollectionFinished cancels the slow animation started above.
            setProgressValue(100);
            onCollectionFinished();
            return;
        }

        AppLogger.logMessage("We are connected to inverter, will try fetching device's logs.");

        // Captured before the request so logCollectionResult can report whole seconds, e.g. 12500
        // ms elapsed gives 12.
        final long startTime = System.currentTimeMillis();
        PortiaManager.getInstance().collectLogs(new PortiaManager.CollectLogsCallbacks() {

            @Override
            public void onSuccess() {
                // Once the activity is finishing, the result is dropped: no analytics, no Wi-Fi
                // disconnection, no internet check.
                if (isFinishing()) {
                    return;
                }
                logCollectionResult(true);
                // After the inverter Wi-Fi is dropped, start2 is run on the InternetConnectivity
                // built in onCreate, whose callbacks post the fast finishing animation.
                WifiDisconnectionManager.getInstance().startWithListener(true, true, new WifiDisconnectionManager.WifiDisconnectionManagerListener() {
                    @Override
                    public void onFinished() {
                        internetConnectivity.start2();
                    }
                });
                AppLogger.logMessage("Finished collecting portia logs.");
            }

            @Override
            public void onFailure() {
                if (isFinishing()) {
                    return;
                }
                logCollectionResult(false);
                WifiDisconnectionManager.getInstance().startWithListener(true, true, new WifiDisconnectionManager.WifiDisconnectionManagerListener() {
                    @Override
                    public void onFinished() {
                        internetConnectivity.start2();
                    }
                });
                AppLogger.logMessage("Error: failed collecting portia logs.");
            }

            private void logCollectionResult(boolean isSuccess) {
                long timeTook = (System.currentTimeMillis() - startTime) / 1000;
                Bundle bundle = new Bundle();
                bundle.putLong("time", timeTook);
                // The event name comes from two flags: the outcome picks Success or Failure and
                // isActive picks the Send_Logs_ or Support_ prefix, e.g. a failure while inactive
                // logs Support_Portia_Logs_Failure.
                com.google.firebase.firestore.d.f().logEvent(isSuccess ?
                                ActivatorManager.getInstance().isActive() ?
                                        "Send_Logs_Portia_Logs_Success" :
                                        "Support_Portia_Logs_Success"
                                :
                                ActivatorManager.getInstance().isActive() ?
                                        "Send_Logs_Portia_Logs_Failure" :
                                        "Support_Portia_Logs_Failure", bundle);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers collection that finished while the screen was not visible, when navigation was
        // held back.
        if (finished) {
            proceedToNextScreen();
        }
    }

    private void onCollectionFinished() {
        AppLogger.logMessage("CollectDataActivity onFinish");
        // Animation end, the no-inverter path and the already-full check can all reach here; the
        // flag lets only the first act.
        if (finished || isFinishing()) {
            return;
        }
        finished = true;

        // Cancelling strips the animator's listeners, so it cannot call back into this method
        // afterwards.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }

        // Navigates only while the inherited visibility flag is set; otherwise onResume picks it
        // up through finished.
        if (mVisible) {
            proceedToNextScreen();
        }
    }

    private void proceedToNextScreen(){
        if (isFinishing()) {
            return;
        }
        // A flagged support case takes precedence over an active activation, which takes
        // precedence over the token check.
        if (SupportHelper.getInstance().isFlagged()) {
            showLoadingDialog();
            SupportHelper.openCaseForCurrentDevice();
        }
        else if (ActivatorManager.getInstance().isActive()) {
            // Runs the clear-flag and send steps on a new single background thread instead of the
            // caller's.
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Cleared first so a later call of this method, once the flag is false, takes
                    // another branch instead of sending again.
                    ActivatorManager.getInstance().setActive(false);
                    String logsDirPath = ActivatorConstants.logsDir;
                    try {
                        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                        if (calendar != null) {
                            // Calendar.MONTH counts from 0, so the third month reads 2 and becomes
                            // "3"; the path then ends in 3_, the year and a separator.
                            String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                            String year = String.valueOf(calendar.get(Calendar.YEAR));
                            logsDirPath = logsDirPath + month + "_" + year + File.separator;
                        }
                        // The file provider authority is the app's package name plus ".provider";
                        // the CSRF token and the versioned title go with the logs.
                        AppLogger.SendAvailableLogs(CommonInitializer.getInstance().getApplicationContext().getPackageName() + ".provider", logsDirPath, false, ActivatorManager.getInstance().getCsrfToken(), getLogsTitle());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        // Any failure while building the path or sending is recorded to
                        // Crashlytics and stops the send.
                        com.google.firebase.firestore.d.q(e, new StringBuilder("Send Logs Exception: "));
                    }
                }
            });
        }
        else if (AuthTokenManager.isJwtValid() && Utils.isSetAppActive()) {
            openScanSerialAndReset();
        }
        else {
            openWelcomeScreen();
        }
    }

    /**
     * Returns the localized logs title with the app version code appended, e.g. code 42 gives the
     * title, a space and 42; if the package lookup fails, the title comes back alone.
     */
    private String getLogsTitle() {
        String result = LocalizationManager.getInstance().getString("API_Activator_SetApp_Logs");

        Context context = CommonInitializer.getInstance().getApplicationContext();
        Integer versionCode = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (versionCode != null) {
            result = String.format(Locale.US, "%s %s", result, versionCode);
        }

        return result;
    }

    /**
     * Posts to mHandler so the fast animation is started from that handler's thread rather than
     * inside the connectivity callback.
     */
    private void postAnimateProgress(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                animateProgress(true);
            }
        });
    }

    private void animateProgress(final boolean isFastMode){
        int currentProgress = progressBar.getProgress();
        int maxProgress = progressBar.getMax();
        // Only the first slow start gets 90000 ms; otherwise it is 3000 ms, e.g. the bar at 37 in
        // fast mode animates 37 to 100 over 3 seconds.
        int animLength = currentProgress <= 0 && !isFastMode ? 90000 : 3000;
        // A full bar finishes immediately without creating an animator.
        if (currentProgress >= maxProgress) {
            onCollectionFinished();
            return;
        }
        if (progressAnimator != null) {
            // Only one animator drives the bar; the old one is cancelled, and its cancel handler
            // removes its listeners so it never reports an end.
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(currentProgress, maxProgress);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                // Removing listeners here keeps the end callback that follows a cancel from
                // calling onCollectionFinished.
                animator.removeAllListeners();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                onCollectionFinished();
                progressAnimator = null;
            }
        });
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (progressBar != null) {
                    // The animated float is rounded to the nearest whole percent, e.g. 37.6 shows
                    // as 38.
                    setProgressValue(Math.round((float) animation.getAnimatedValue()));
                }
            }
        });
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(animLength);
        progressAnimator.start();
    }

    public void setProgressValue(int progress){
        // Values below 0 or above the bar's max are ignored, leaving the bar and the text
        // unchanged.
        if (progressBar != null && percentView != null && progress <= progressBar.getMax() && progress >= 0) {
            progressBar.setProgress(progress);
            // The doubled percent sign prints a literal %, e.g. 38 shows as "38%".
            percentView.setText(String.format("%d%%", progress));
        }
    }
}
