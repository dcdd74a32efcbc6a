/*
 * Runs a WorkManager background job that refreshes app data and starts a firmware fetch, then
 * decides when the job should run next. startWork passes a fixed series of gates (no duplicate
 * run, session data, sync mode, stored enable flag, Wi-Fi, app not in foreground) before it
 * triggers the refreshes and hands control to FetchingFirmwareManager, whose callbacks complete
 * the shared future through notifySuccess or notifyError. Every outcome re-enqueues the same
 * unique periodic work, either at a daily hour or after a retry delay, both read from the
 * "ACTIVATOR_SHARED" preferences that the public setters write. A static flag, also cleared by the
 * notification's Cancel action, controls whether progress notifications may still be shown.
 */
package com.evnelio.apps.activator;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.futures.AbstractFuture;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.evnelio.apps.activator.Activity.BackgroundSyncModeActivity;
import com.evnelio.apps.activator.Activity.FetchingFirmwareManager;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.helpers.NotificationsHelper;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.customAgileEnvironments.CustomAgileEnvironments;
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableCodeManager;
import com.evnelio.setapp_lib.AuthTokenManager;

import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Asynchronous worker: startWork hands back a future at once and completes it later, from the
 * background thread or from a firmware-manager callback.
 */
public class UpdateWorkerListenable extends ListenableWorker {
    private static final String WORK_NAME = "UpdateWorkerListenable";

    /**
     * Shared across all instances and the cancel receiver; showNotification checks it, so clearing
     * it silences any later notification calls from this class during the current run.
     */
    static boolean notificationsEnabled;

    /**
     * Created fresh in each startWork call and completed through the static helpers, which reach
     * it via the worker instance passed as closure.
     */
    private SettableFuture<Result> future;

    public UpdateWorkerListenable(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Each early exit below reports success, so WorkManager does not apply its own retry, and
     * rescheduling is done here instead. The gates that reflect a user or config choice (no
     * session, mode OFF, flag disabled) use the daily schedule. The transient ones (another run,
     * no Wi-Fi, app in foreground) use the shorter retry schedule.
     */
    @NonNull
    @Override
    public final SettableFuture<Result> startWork() {
        AppLogger.logMessage("UpdateWorkerListenable startWork");
        future = SettableFuture.create();
        Executor executor = getBackgroundExecutor();

        // The work runs on WorkManager's background executor because isAnotherWorkerRunning blocks
        // on a future and the refresh calls run synchronously on this thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AppLogger.logMessage("UpdateWorkerListenable: startWork");
                try {
                    // first of all - make sure we aren't having another syncer running as well
					if (isAnotherWorkerRunning(UpdateWorkerListenable.this))
					{
						AppLogger.logMessage("UpdateWorkerListenable - another worker is already running");
						scheduleDelayedWorkerOnError();
                        completeWithSuccess(UpdateWorkerListenable.this);
                        return;
					}
					
                    // Clears any notification left from an earlier run before the flag is reset,
                    // so a stale progress bar does not stay on screen while this run is gated.
                    cancelNotification();
                    //until Firmware Manager updates it again, this value will be false.
                    notificationsEnabled = false;

                    // check if should cancel worker run
                    BackgroundSyncModeActivity.BackgroundSyncMode syncMode = BackgroundSyncModeActivity.loadSyncMode();
                    // Without session data no authenticated call can succeed, so the next attempt
                    // waits for the regular daily slot rather than a retry.
                    if (!CookieStoreManager.getInstance().isSessionDataAvailable()) {
                        AppLogger.logMessage("UpdateWorkerListenable - session data not available");
                        cancelNotification();
                        scheduleDelayedWorker();
                        completeWithSuccess(UpdateWorkerListenable.this);
                        return;
                    }
                    if (syncMode == BackgroundSyncModeActivity.BackgroundSyncMode.OFF) {
                        AppLogger.logMessage("UpdateWorkerListenable - BackgroundSyncMode is OFF");
                        cancelNotification();
                        scheduleDelayedWorker();
                        completeWithSuccess(UpdateWorkerListenable.this);
                        return;
                    }
                    // Reads a stored flag that defaults to true, so sync runs unless
                    // setBackgroundSyncEnabled(false) has been called.
                    boolean backgroundSyncEnabledRemoteConfig = GetBackgroundSyncEnabledRemoteConfig();
                    if (!backgroundSyncEnabledRemoteConfig) {
                        AppLogger.logMessage("UpdateWorkerListenable - backgroundSyncEnabledRemoteConfig is disabled");
                        cancelNotification();
                        scheduleDelayedWorker();
                        completeWithSuccess(UpdateWorkerListenable.this);
                        return;
                    }
                    // WIFI mode on a non-Wi-Fi network is treated as transient and retried after
                    // the shorter delay.
                    if (syncMode == BackgroundSyncModeActivity.BackgroundSyncMode.WIFI && !com.evnelio.setapp_lib.utils.Utils.isWifiConnected()) {
                        AppLogger.logMessage("UpdateWorkerListenable - Wifi required.");
                        cancelNotification();
                        scheduleDelayedWorkerOnError();
                        completeWithSuccess(UpdateWorkerListenable.this);
                        return;
                    }
                    if (InverterActivator.getInstance() != null && InverterActivator.getInstance().isAppInForeground()) {
                        AppLogger.logMessage("UpdateWorkerListenable: App in Foreground, reschedule worker.");
                        cancelNotification();
                        scheduleDelayedWorkerOnError();
                        completeWithSuccess(UpdateWorkerListenable.this);
                        return;
                    }

                    // These refreshes run synchronously and in order before the firmware fetch, so
                    // the fetch uses up-to-date global properties, remote config and auth token.
                    GlobalPropertiesHandler.getInstance().updateGlobalProperties();
                    FireBaseRemoteConfigHelper.getInstance().syncParams();
                    // update country table code
                    new CountryTableCodeManager().sync(null, null);
                    AuthTokenManager.getInstance().updateAuthToken(AuthTokenManager.APP_NAME.SETAPP, null);
                    // send devices info
                    SetAppBIManager.getInstance().sendData();

                    StringBuilder str = new StringBuilder();
                    str.append("UpdateWorkerListenable: startWork ");
                    str.append("( Already running: ");
                    str.append(FetchingFirmwareManager.getInstance().state != FetchingFirmwareManager.CurrentState.idle);
                    str.append(")");
                    AppLogger.logMessage(str.toString());


                    // Re-enabled only after all gates pass, so notifications can appear only for a
                    // run that actually reaches the firmware manager.
                    notificationsEnabled = true;

                    // If the firmware manager is already busy, perhaps from a foreground session,
                    // this run does not start a second fetch and retries later.
                    boolean isRunning = FetchingFirmwareManager.getInstance().state != FetchingFirmwareManager.CurrentState.idle;
                    if (!isRunning) {
                        Context context = CommonInitializer.getInstance().getApplicationContext();
                        if (context != null) {
                            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                            firebaseAnalytics.logEvent("Background_Sync_Started", new Bundle());
                        }

                        // From here the future is completed only by onError or onFinished (through
                        // notifyError or notifySuccess); the state callbacks only drive the
                        // notification.
                        FetchingFirmwareManager.getInstance().start(new FetchingFirmwareManager.FirmwareManagerInterface() {
                            @Override
                            public void onStateChanged(FetchingFirmwareManager.CurrentState state) {
                                AppLogger.logMessage("UpdateWorkerListenable: onState: " + state.toString());
                                // State sequence mapping: downloadingMapping shows an
                                // indeterminate bar, downloadingFiles shows a determinate bar at
                                // 0%, and returning to idle removes it.
                                if (state == FetchingFirmwareManager.CurrentState.downloadingMapping) {
                                    showSyncNotification();
                                } else if (state == FetchingFirmwareManager.CurrentState.downloadingFiles) {
                                    showProgressNotification(0);
                                } else if (state == FetchingFirmwareManager.CurrentState.idle) {
                                    cancelNotification();
                                }
                            }

                            @Override
                            public void onLargeDownloadConfirm(long totalNeededSpace, boolean currentLocationFilesOnly, Set<String> uniqueFileNames, Set<String> alreadyHaveFileNames, boolean shouldReset, boolean shouldContinueLastDownload) {
                                //doesnt apply
                            }

                            @Override
                            public void onProgress(int filesLeftLength) {
                                //doesnt apply
                            }

                            @Override
                            public void onError(UpdateFirmwareBase.FirmwareSyncError error) {
                                AppLogger.logMessage("UpdateWorkerListenable: onFirmwareUpdateFailure.  " + (error != null ? error.toString() : ""));
                                cancelNotification();
                                notifyError(UpdateWorkerListenable.this, error);
                            }

                            @Override
                            public void onFinished(UpdateFirmwareBase.FirmwareSyncError error, Set<String> failedSNs) {
                                AppLogger.logMessage("UpdateWorkerListenable: onFirmwareSyncFinish. " + (error != null ? error.toString() : ""));
                                cancelNotification();
                                // A non-null error takes precedence over the failed serial
                                // numbers, so a run that reports both is logged as a failure.
                                if (error != null) {
                                    notifyError(UpdateWorkerListenable.this, error);
                                } else {
                                    notifySuccess(UpdateWorkerListenable.this, failedSNs);
                                }
                            }

                            @Override
                            public void onAccessForbidden() {
                                FirebaseCrashlytics.getInstance().recordException(new Exception("UpdateWorkerListenable: onAccessForbidden"));
                                AppLogger.logMessage("UpdateWorkerListenable: onAccessForbidden");
                                cancelNotification();

                            }

                            @Override
                            public void onUnauthorized() {
                                FirebaseCrashlytics.getInstance().recordException(new Exception("UpdateWorkerListenable: onNotAuthorized"));
                                AppLogger.logMessage("UpdateWorkerListenable: onNotAuthorized");
                                cancelNotification();

                            }
                        }, true);
                    } else {
                        scheduleDelayedWorkerOnError();
                        completeWithSuccess(UpdateWorkerListenable.this);
                    }
                } catch (Exception e) {
                    // Any exception from the gates or refresh calls ends the run with failure, but
                    // a retry schedule is enqueued first so periodic sync continues.
                    AppLogger.logError("UpdateWorkerListenable finished with failure: " + e.getMessage());
                    scheduleDelayedWorkerOnError();
                    future.set(Result.failure());
                }
            }
        });

        return future;
    }

    /**
     * Picks the analytics event and the next schedule from failedSNs: a non-null empty set counts
     * as full success and moves to the daily slot. Null or a non-empty set counts as partial and
     * uses the retry delay. Example: failedSNs = {"A1"} logs "Background_Sync_Succeeded_Partially"
     * and calls scheduleDelayedWorkerOnError.
     */
    static void notifySuccess(UpdateWorkerListenable closure, Set failedSNs) {
        boolean hasFailedSNs = failedSNs != null && failedSNs.size() == 0;
        AppLogger.logMessage("UpdateWorkerListenable " + (hasFailedSNs ? "notify success" : "notify partial success"));

        Context context = CommonInitializer.getInstance().getApplicationContext();
        if (context != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(hasFailedSNs ? "Background_Sync_Succeeded" : "Background_Sync_Succeeded_Partially", new Bundle());
            // Records the current agile environment as the last one that completed a sync, also on
            // partial success.
            CustomAgileEnvironments.Companion.updateLastSucceededEnvOnDisk(com.evnelio.apps.activator.utils.Utils.isSetAppTester());

            if (hasFailedSNs) {
                scheduleDelayedWorker();
            } else {
                AppLogger.logMessage("UpdateWorkerListenable partial success, files are still missing: " + failedSNs);
                scheduleDelayedWorkerOnError();
            }

            closure.future.set(Result.success());
        }
    }

    /**
     * Used by every early exit so that the run counts as successful to WorkManager while this
     * class manages the rescheduling.
     */
    static void completeWithSuccess(UpdateWorkerListenable closure) {
        closure.future.set(Result.success());
    }

    /**
     * The error text is added to the analytics bundle only when it is non-empty; a null error logs
     * the event with an empty bundle.
     */
    static void notifyError(UpdateWorkerListenable closure, UpdateFirmwareBase.FirmwareSyncError error) {
        String errorString = (error != null ? error.toString() : "");
        AppLogger.logMessage("UpdateWorkerListenable: notifyError. " + errorString);

        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(errorString)) {
            bundle.putString("error", errorString);
        }

        Context context = CommonInitializer.getInstance().getApplicationContext();
        if (context != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent("Background_Sync_Failed", bundle);
            closure.future.set(Result.success());
            scheduleDelayedWorkerOnError();
        }
    }

    /**
     * Enqueues the daily run at the stored hour plus a random minute, so that devices do not all
     * sync in the same minute. Example: stored hour 4, random minute 37, now 10:15; today's 04:37
     * is already past, so 24 hours are added and the delay is about 1102 minutes (about 18 hours),
     * after which the job repeats every 24 hours.
     */
    public static void scheduleDelayedWorker() {
        try {
            Calendar currentDate = Calendar.getInstance();
            Calendar dueDate = Calendar.getInstance();
            // nextInt(60) yields 0 to 59, so the target always falls within the chosen hour.
            int minutes = new Random().nextInt(60);
            int hours = GetBackgroundSyncHour();
            dueDate.set(Calendar.HOUR_OF_DAY, hours);
            dueDate.set(Calendar.MINUTE, minutes);
            dueDate.set(Calendar.SECOND, 0);
            // Calendar is lenient by default, so a stored hour outside 0 to 23 rolls into an
            // adjacent day rather than throwing.
            if (dueDate.before(currentDate)) {
                dueDate.add(Calendar.HOUR_OF_DAY, 24);
            }
            long timeDiff = dueDate.getTimeInMillis() - currentDate.getTimeInMillis();

            AppLogger.logMessage("UpdateWorkerListenable: initDelayedWorker to run at: " + hours + ". should run in aprox: " + timeDiff / 60000L + " minutes   (~ " + timeDiff / 3600000L + " hours )");
            Context context = CommonInitializer.getInstance().getApplicationContext();
            if (context == null) {
                return;
            }
            Constraints.Builder builder = new Constraints.Builder();
            builder.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints constraints = builder.build();
            // Both schedules require a connected network, so WorkManager holds the run until the
            // device is online even after the delay has passed.
            PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(UpdateWorkerListenable.class, 24, TimeUnit.HOURS).setConstraints(constraints).setInitialDelay(timeDiff, TimeUnit.MILLISECONDS).build();
            // The REPLACE policy under the shared unique name means each call here or in
            // scheduleDelayedWorkerOnError replaces whichever schedule was last enqueued.
            WorkManagerImpl.getInstance(CommonInitializer.getInstance().getApplicationContext()).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.REPLACE, workRequest);
        } catch (Exception e) {
            String error = "UpdateWorkerListenable - initDelayedWorker exception: " + e.getMessage();
            AppLogger.logError(error);
            FirebaseCrashlytics.getInstance().recordException(new Exception(error));
        }

    }

    /**
     * Enqueues a retry whose initial delay and repeat period both come from the stored retry delay
     * in hours, plus up to 59 random minutes on the first run only.
     */
    static void scheduleDelayedWorkerOnError() {
        try {
            AppLogger.logMessage("initDelayedWorkerOnError");

            // Stays 0 only when no context exists, and in that case the method returns before
            // enqueueing anything.
            int valueFromRemoteConfig = 0;
            if (CommonInitializer.getInstance().getApplicationContext() != null) {
                valueFromRemoteConfig = GetBackgroundSyncRetryDelay();
                AppLogger.logMessage("UpdateWorkerListenable: GetBackgroundSyncRetryDelay: " + valueFromRemoteConfig);
            }
            // Example: a stored delay of 2 with random 15 gives 135 minutes (2.25 hours) to the
            // first run, then a 2-hour period.
            int minutes = valueFromRemoteConfig * 60;
            minutes += new Random().nextInt(60);
            AppLogger.logMessage("UpdateWorkerListenable: initDelayedWorkerOnError in " + minutes + " minutes  ( " + ((double)minutes / 60) + " hours )");

            Constraints.Builder builder = new Constraints.Builder();
            builder.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints constraints = builder.build();
            Context context = CommonInitializer.getInstance().getApplicationContext();
            if (context == null) {
                return;
            }
            PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(UpdateWorkerListenable.class, valueFromRemoteConfig, TimeUnit.HOURS).setConstraints(constraints).setInitialDelay(minutes, TimeUnit.MINUTES).build();
            WorkManagerImpl.getInstance(CommonInitializer.getInstance().getApplicationContext()).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.REPLACE, workRequest);
        } catch (Exception e) {
            String error = "UpdateWorkerListenable - initDelayedWorkerOnError exception: " + e.getMessage();
            AppLogger.logError(error);
            FirebaseCrashlytics.getInstance().recordException(new Exception(error));
        }
    }

    /**
     * Builds and posts the single sync notification under channel "Background_Sync" with a Cancel
     * action that broadcasts to CancelNotificationReceiver. It always uses tag null and id 1, so
     * each call replaces the previous notification in place, and cancelNotification removes it by
     * that id.
     */
    private static void showNotification(String title, String message, Context context, boolean indeterminate, int progress) {
        // all calls to this method go through a global that disables notification when it's no longer needed.
        if (!notificationsEnabled) {
            AppLogger.logMessage("ShowNotification skipped, not showing notifications anymore: " + " message:" + message);
            return;
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Notification channels exist only from Android O onward; the channel is created once and
        // reused on later calls.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel("Background_Sync") == null) {
                CharSequence name = LocalizationManager.getInstance().getString("API_Activator_Background_Sync_Notification_Channel_Id");
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel("Background_Sync", name, importance);
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
        // posted here.
        Intent cancelIntent = new Intent(context, CancelNotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, cancelIntent, com.evnelio.common.utils.Utils.SetDefaultPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "Background_Sync")
                        .setSmallIcon(NotificationsHelper.getIconByPackage(context))
                        .setContentTitle(title)
                        .setContentText(message)
                        .setOnlyAlertOnce(true)
                        .addAction(NotificationsHelper.getIconByPackage(context), LocalizationManager.getInstance().getString("API_Cancel"), pendingIntent)
                        .setPriority(0)
                        .setVibrate(new long[0]) // silent
                        .setProgress(100, progress, indeterminate);

        notificationManager.notify(null, 1, mBuilder.build());
    }

    /**
     * Shows the indeterminate bar with an empty body, used while the mapping is downloading.
     */
    public static void showSyncNotification() {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        if (context == null) {
            return;
        }
        String title = LocalizationManager.getInstance().getString("API_Activator_Background_Sync_Notification_Sync_Text");
        String body = "";
        showNotification(title, body, CommonInitializer.getInstance().getApplicationContext(), true, 0);
    }

    /**
     * The value is shown as a percentage of the fixed maximum of 100 that showNotification sets.
     */
    public static void showProgressNotification(int progress) {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        if (context == null) {
            return;
        }
        String title = LocalizationManager.getInstance().getString("API_Activator_Background_Sync_Notification_Updating_Text");
        showNotification(title, String.valueOf(progress) + "%", CommonInitializer.getInstance().getApplicationContext(), false, progress);
    }

    /**
     * Failures are only logged, because this is called on almost every path of startWork and in
     * the receiver, where an exception would break the caller's flow.
     */
    public static void cancelNotification() {
        try {
            Context context = CommonInitializer.getInstance().getApplicationContext();
            if (context == null) {
                return;
            }
            NotificationManager notificationManager = (NotificationManager) CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);
        } catch (Exception e) {
            AppLogger.logError("Failed canceling notification: " + e.getMessage());
        }
    }

    // check if any other workers that ask for background sync are running.
    // Without an application context this reports true.
    static boolean isAnotherWorkerRunning(UpdateWorkerListenable closure) {
        // The running worker itself is listed as RUNNING under the unique name, so only a count
        // above one shows that a second instance exists.
        Context context = CommonInitializer.getInstance().getApplicationContext();
        if (context != null) {
            WorkManagerImpl workManagerImpl = WorkManagerImpl.getInstance(CommonInitializer.getInstance().getApplicationContext());
            AbstractFuture<List<WorkInfo>> statuses = (AbstractFuture<List<WorkInfo>>) workManagerImpl.getWorkInfosForUniqueWork(WORK_NAME);
            try {
                if (statuses == null) {
                    AppLogger.logMessage("UpdateWorkerListenable: isAnotherWorkerRunning: false: statuses == null");
                    return false;
                }
                // get() blocks until WorkManager answers, which is why this is only called from
                // the background executor.
                List<WorkInfo> workInfoList = statuses.get();
                if (workInfoList == null) {
                    AppLogger.logMessage("UpdateWorkerListenable: isAnotherWorkerRunning: false: workInfoList == null");
                    return false;
                }

                int runningWorkers = 0;
                for (WorkInfo workInfo : workInfoList) {
                    if (workInfo == null) {
                        continue;
                    }
                    if (workInfo.getState() == WorkInfo.State.RUNNING) {
                        runningWorkers++;
                    }
                }

                if (runningWorkers > 1) {
                    String s = "UpdateWorkerListenable: isAnotherWorkerRunning: True: " + runningWorkers + " workers running: " + new Gson().toJson(workInfoList);
                    AppLogger.logMessage(s);
                    FirebaseCrashlytics.getInstance().recordException(new Exception(s));
                    com.evnelio.setapp_lib.utils.Utils.logStackTraceError(s, s, s, s);
                    return true;
                }

                return false;
            } catch (Exception ex) {
                AppLogger.logMessage("UpdateWorkerListenable: isAnotherWorkerRunning: " + ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
                ex.printStackTrace();
                return false;
            }
        }
        return true;
    }


    /**
     * Stores the enable flag read by GetBackgroundSyncEnabledRemoteConfig; with no application
     * context the value is dropped.
     */
    public static void setBackgroundSyncEnabled(boolean isEnabled) {
        AppLogger.logMessage("UpdateWorkerListenable: UpdateBackgroundSyncEnabled: " + isEnabled);

        Context context = CommonInitializer.getInstance().getApplicationContext();
        if (context == null) {
            return;
        }

        SharedPreferences sharedPreferenceActivator = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferenceActivator.edit();
        editor.putBoolean("BACKGROUND_SYNC_ENABLED_REMOTE_CONFIG", isEnabled);
        editor.apply();
    }

    // application's SharedPreferences -----------------------------------------------------------
    private static boolean GetBackgroundSyncEnabledRemoteConfig() {
        // Stays false without a context, so startWork then takes the disabled branch.
        boolean valueFromRemoteConfig = false;
        Context context = CommonInitializer.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences sharede = context.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
            valueFromRemoteConfig = sharede.getBoolean("BACKGROUND_SYNC_ENABLED_REMOTE_CONFIG", true);
            AppLogger.logMessage("UpdateWorkerListenable: GetBackgroundSyncEnabledRemoteConfig: " + valueFromRemoteConfig);
        }
        return valueFromRemoteConfig;
    }


    /**
     * The long is cast to int before storage, and scheduleDelayedWorker reads it back as the hour
     * of day.
     */
    public static void setBackgroundSyncHour(long hour) {
        AppLogger.logMessage("UpdateWorkerListenable: UpdateBackgroundSyncHour: " + hour);
        Context context = CommonInitializer.getInstance().getApplicationContext();
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreference = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putInt("BACKGROUND_SYNC_TIME_REMOTE_CONFIG", (int) hour);
        editor.apply();
    }

    /**
     * Stored hours become both the first-run delay base and the repeat period in
     * scheduleDelayedWorkerOnError.
     */
    public static void setBackgroundSyncRetryDelay(long hours) {
        AppLogger.logMessage("UpdateWorkerListenable: UpdateBackgroundSyncRetryNoInternet: " + hours);
        Context context = CommonInitializer.getInstance().getApplicationContext();
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreference = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putInt("BACKGROUND_SYNC_FAILURE_RETRY_DELAY_REMOTE_CONFIG", (int) hours);
        editor.apply();
    }

    // default value of 4
    private static int GetBackgroundSyncHour() {
        int valueFromRemoteConfig = 0;
        Context context = CommonInitializer.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences sharedPreference = context.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
            valueFromRemoteConfig = sharedPreference.getInt("BACKGROUND_SYNC_TIME_REMOTE_CONFIG", 4);
        }
        return valueFromRemoteConfig;
    }

    /**
     * Falls back to 2 hours when nothing is stored, and to 0 without a context.
     */
    private static int GetBackgroundSyncRetryDelay() {
        int valueFromRemoteConfig = 0;
        Context context = CommonInitializer.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences sharedPreference = context.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
            valueFromRemoteConfig = sharedPreference.getInt("BACKGROUND_SYNC_FAILURE_RETRY_DELAY_REMOTE_CONFIG", 2);
        }
        return valueFromRemoteConfig;
    }

    /**
     * Handles the notification's Cancel action: it removes the notification, logs an analytics
     * event and clears the shared flag so further state changes in the current run do not show it
     * again.
     */
    public static class CancelNotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logMessage("UpdateWorkerListenable: NotificationCancelReceiver onReceive");
            Context appContext = CommonInitializer.getInstance().getApplicationContext();
            if (appContext == null) {
                return;
            }
            cancelNotification();

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer
                    .getInstance().getApplicationContext());
            firebaseAnalytics.logEvent("Background_Sync_Notification_Cancel", new Bundle());

            notificationsEnabled = false;
        }
    }
}
