/*
 * Keeps the inverter clock close to the phone clock. It reads the inverter's date and time over a
 * protobuf HTTP service, compares it with the phone, and writes the phone time back when the
 * inverter lags by more than a day. The firmware version in DeviceIdentitySetApp.portiaVersion
 * decides whether a check runs at all, and whether the dedicated date-and-time endpoints or the
 * maintenance endpoints are used. syncDateAndTime starts a read through fetchDateAndTime, and its
 * DateAndTimeCallbacks lead to a comparison and possibly to updateDateAndTime. Failed reads and
 * writes loop back through the retry schedulers after 700 ms. The two in-flight call fields let a
 * newer request or cancelPending cancel an older one.
 */
package com.evnelio.setapp_lib;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.apps.activator.Activity.PortiaCompletionCallback;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.DateAndTime;

import zenvidor.DateTime;
import zenvidor.Version;

import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.ByteString;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import belrelor.Maintenance;

public class PortiaDateAndTimeHandler {
    /**
     * Holds the latest write request so that a newer write or cancelPending can cancel it; the
     * cancelled request's callback then sees isCanceled and does nothing.
     */
    private Call<ResponseBody> updateDateAndTimeCall;
    /**
     * Holds the latest read request; a new fetchDateAndTime or cancelPending cancels it in the
     * same way.
     */
    private Call<ResponseBody> getDateAndTimeCall;
    /**
     * Replaced by a fresh single-thread executor on every retry, so only the most recent one is
     * referenced here; each is shut down right after its one task is scheduled.
     */
    private ScheduledExecutorService retryExecutor;
    /**
     * Read once when syncDateAndTime starts a check, to choose between the two attempt limits
     * below; changing it later does not affect a chain already running.
     */
    private boolean useExtendedRetries = false;
    /**
     * Attempt limits shared by the read chain and the write chain of one check; scheduleGetRetry
     * and scheduleUpdateRetry compare the running attempt counter against them.
     */
    private static final int DEFAULT_NUMBER_OF_ATTEMPTS = 3;
    private static final int EXTENDED_NUMBER_OF_ATTEMPTS = 7;

    /**
     * Signals the end of a write chain, whether it succeeded, gave up or threw; updateDateAndTime
     * and its retries call it at most once per chain, and never for a cancelled request.
     */
    public interface CompletionInterface {
        void onComplete();
    }

    /**
     * Cancels pending network calls initiated by this handler.
     */
    public void cancelPending() {
        // A cancelled Retrofit call still reaches onFailure, but the isCanceled check there stops
        // any retry, callback or completion for that request.
        if (this.getDateAndTimeCall != null) {
            this.getDateAndTimeCall.cancel();
        }
        if (this.updateDateAndTimeCall != null) {
            this.updateDateAndTimeCall.cancel();
        }
    }

    /**
     * Takes effect at the next syncDateAndTime, which picks 7 attempts instead of 3 when this is
     * true.
     */
    public void setUseExtendedRetries(boolean useExtendedRetries) {
        this.useExtendedRetries = useExtendedRetries;
    }

    /**
     * Checks the current date and time on the Portia inverter, then triggers an update if needed.
     */
    public void syncDateAndTime(final com.evnelio.apps.activator.Activity.PortiaCompletionCallback completion) {
        Version version = DeviceIdentitySetApp.portiaVersion;
        // A missing version is let through, as is any firmware 4.8 or later; for example 4.7 goes
        // to the unsupported branch, while 4.10 and 5.0 continue.
        if (version == null || version.major.intValue() > 4 || (version.major.intValue() == 4 && version.minor.intValue() >= 8)) {
            // In view-only mode nothing is read or written, and completion runs at once.
            if (SettingsManager.getInstance().isViewOnlyMode()) {
                AppLogger.logMessage("PortiaDateAndTimeHandler: skipping in view only mode");
                completion.onComplete();
            } else if (!Utils.isConnectedToInverterNetwork()) {
                AppLogger.logMessage("PortiaDateAndTimeHandler: not connected to inverter");
                completion.onComplete();
            } else {
                // Fixed for the whole check, so the read and any write that follows use the same
                // limit.
                final int numberOfAttempts = useExtendedRetries ? PortiaDateAndTimeHandler.EXTENDED_NUMBER_OF_ATTEMPTS : PortiaDateAndTimeHandler.DEFAULT_NUMBER_OF_ATTEMPTS;

                com.google.firebase.firestore.d.f().logEvent("Date_And_Time_Get", new Bundle());

                // The anonymous callbacks route each outcome to completion, either directly or
                // through checkDateAndTime, which may start a write; attempt numbering starts at
                // 1.
                PortiaDateAndTimeHandler.this.fetchDateAndTime(new DateAndTimeCallbacks() {
                    @Override
                    public void onDateAndTimeReceived(DateAndTime r) {
                        // On a newer-API response, a missing date leaves nothing to compare, so
                        // the check ends without writing.
                        DateTime dateTime = r.date;
                        if (dateTime != null) {
                            checkDateAndTime(dateTime);
                        } else {
                            if (completion != null) {
                                completion.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onMaintenanceReceived(Maintenance.DateAndTime dateAndTime) {
                        // An older-API response carries an optional maintenance date block; if the
                        // block or its date is absent, the check ends without writing.
                        if (dateAndTime != null && dateAndTime.date != null) {
                            checkDateAndTime(dateAndTime.date);
                        } else {
                            if (completion != null) {
                                completion.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Reached when read retries run out, when the phone leaves the inverter
                        // network, or on a read error that is not retried; the sync ends without
                        // writing.
                        AppLogger.logMessage("PortiaDateAndTimeHandler: onFailure");
                        if (completion != null) {
                            completion.onComplete();
                        }
                    }

                    // Compares the inverter clock with the phone clock and writes the phone time
                    // when the inverter lags by more than one day. Any exception inside ends the
                    // check with completion instead of propagating.
                    private void checkDateAndTime(DateTime dateTime) {
                        try {
                            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext())
                                    .logEvent("Date_And_Time_Get_Success", new Bundle());
                            Calendar now = Calendar.getInstance();

                            Integer year = null, month = null, day = null, hour = null, minute = null, second = null;
                            // Each field is read on its own, so if one part is null and its access
                            // throws, only that local stays null instead of the whole comparison
                            // aborting.
                            try { year = dateTime.year.value; } catch (Exception ignored) {}
                            try { month = dateTime.month.value; } catch (Exception ignored) {}
                            try { day = dateTime.day.value; } catch (Exception ignored) {}
                            try { hour = dateTime.hour.value; } catch (Exception ignored) {}
                            try { minute = dateTime.minute.value; } catch (Exception ignored) {}
                            try { second = dateTime.second.value; } catch (Exception ignored) {}

                            // All six parts are required; if any one is missing, the problem is
                            // logged, recorded as a non-fatal exception, and the check ends
                            // without writing.
                            if (year != null && month != null && day != null && hour != null && minute != null && second != null) {
                                // Starts from the current instant, so the fields not set below,
                                // such as milliseconds and the time zone, come from the phone.
                                Calendar inverterTime = Calendar.getInstance();
                                // Note: Calendar month is 0-indexed, DateTime month is 1-indexed.
                                inverterTime.set(Calendar.YEAR, year);
                                inverterTime.set(Calendar.MONTH, month - 1);
                                inverterTime.set(Calendar.DAY_OF_MONTH, day);
                                inverterTime.set(Calendar.HOUR_OF_DAY, hour);
                                inverterTime.set(Calendar.MINUTE, minute);
                                inverterTime.set(Calendar.SECOND, second);

                                inverterTime.add(Calendar.DAY_OF_MONTH, 1); // Update only if now is more than a day past the inverter time

                                // Example: an inverter 30 hours behind the phone is still 6 hours
                                // behind after a day is added, so now is after it and an update
                                // starts. At 20 hours behind it becomes 4 hours ahead, so nothing
                                // is written. An inverter that is ahead of the phone is never
                                // corrected.
                                if (now.after(inverterTime)) {
                                    AppLogger.logMessage("updateDateAndTimeIfNecessary: we need to update date and time (diff is greater than a day)");
                                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext())
                                            .logEvent("Date_And_Time_Update", new Bundle());
                                    // Passes the same Calendar used for the comparison, so the
                                    // phone time captured here is what gets written, on retries
                                    // too.
                                    updateDateAndTime(1, numberOfAttempts, completion, now);
                                } else {
                                    AppLogger.logMessage("updateDateAndTimeIfNecessary: no need to update date and time. ");
                                    if (completion != null) completion.onComplete();
                                }
                            } else {
                                String errorMsg = "updateDateAndTimeIfNecessary: error, unable to check date and time: " + dateTime.toString();
                                AppLogger.logError(errorMsg);
                                FirebaseCrashlytics.getInstance().recordException(new Exception(errorMsg));
                                if (completion != null) completion.onComplete();
                            }
                        } catch (Exception e) {
                            // Catches anything thrown during the comparison or while starting the
                            // write, so completion still runs.
                            String errorMsg = "updateDateAndTimeIfNecessary: failure: " + e.getMessage();
                            AppLogger.logError(errorMsg);
                            com.google.firebase.firestore.d.u(errorMsg, FirebaseCrashlytics.getInstance());
                            if (completion != null) completion.onComplete();
                        }
                    }
                }, 1, numberOfAttempts);
            }
        } else {
            // Firmware older than 4.8 is neither read nor written.
            AppLogger.logMessage("PortiaDateAndTimeHandler: Portia version not supported");
            completion.onComplete();
        }
    }

    /**
     * Fetches the date and time from the Portia inverter.
     *
     * @param callbacks     Callbacks for the date and time retrieval.
     * @param numOfAttempts The current attempt number.
     * @param totalOfAttempts The maximum number of attempts.
     */
    public void fetchDateAndTime(final DateAndTimeCallbacks callbacks, final int numOfAttempts, final int totalOfAttempts) {
        // Each call sends one request. A transport failure or HTTP 429 hands off to
        // scheduleGetRetry, which calls back here with the attempt number raised by one; any other
        // failure ends the chain through callbacks.onFailure.
        AppLogger.logMessage("PortiaDateAndTimeHandler: Trying to get date and time.. ( attempt: " + numOfAttempts + " )");

        // Cancelling the previous read makes its pending callback ignore the outcome, so only the
        // newest read drives retries and callbacks.
        if (this.getDateAndTimeCall != null) {
            this.getDateAndTimeCall.cancel();
        }

        // Version 4.14 and above supports the mobile date and time API.
        boolean newApi = (DeviceIdentitySetApp.portiaVersion != null &&
                (DeviceIdentitySetApp.portiaVersion.major.intValue() > 4 ||
                (DeviceIdentitySetApp.portiaVersion.major.intValue() == 4 &&
                DeviceIdentitySetApp.portiaVersion.minor.intValue() >= 14)));


        // A null version, which syncDateAndTime lets through, goes to the maintenance endpoint.
        // Example: 4.13 uses maintenance, while 4.14 and 5.0 use the date-and-time endpoint.
        if (newApi) {
            this.getDateAndTimeCall = SetAppServiceClient.getInstance().getProtobufService().getDateAndTime();
        } else {
            this.getDateAndTimeCall = SetAppServiceClient.getInstance().getProtobufService().getMaintenance();
        }

        this.getDateAndTimeCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A call cancelled by cancelPending or by a newer fetch is dropped: no retry and
                // no callbacks.
                if (!call.isCanceled()) {
                    com.google.firebase.firestore.d.y(t, new StringBuilder("PortiaDateAndTimeHandler: getDateAndTime: Failure: "));
                    // Transport failures are retried; the give-up decision and the network check
                    // happen in scheduleGetRetry.
                    PortiaDateAndTimeHandler.scheduleGetRetry(PortiaDateAndTimeHandler.this, callbacks, numOfAttempts , totalOfAttempts);
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String error = "";
                if (response.isSuccessful()) {
                    if (response.body() != null) {


                        if (newApi) {

                            DateAndTime dateAndTime = null;
                            try {
                                // bytes() reads the whole body; a decode error leaves dateAndTime
                                // null, so control falls through to the shared failure path at the
                                // end.
                                dateAndTime = DateAndTime.ADAPTER.decode(response.body().bytes());
                            } catch (Exception e) {
                                error = "PortiaDateAndTimeHandler: getDateAndTime: Exception:" + e.getMessage();
                                AppLogger.logError(error);
                                e.printStackTrace();
                                com.google.firebase.firestore.d.u(error, FirebaseCrashlytics.getInstance());
                            }


                            if (dateAndTime != null) {
                                AppLogger.logMessage("PortiaDateAndTimeHandler: getDateAndTime: Returned: " + dateAndTime);
                                if (callbacks != null) {
                                    callbacks.onDateAndTimeReceived(dateAndTime);
                                }
                                // Returning here keeps a successful read from reaching the failure
                                // reporting below.
                                return;
                            }
                        } else {
                            Maintenance maintenance = null;
                            try {
                                maintenance = Maintenance.ADAPTER.decode(response.body().bytes());
                            } catch (Exception e) {
                                error = "PortiaDateAndTimeHandler: getDateAndTime: Exception:" + e.getMessage();
                                AppLogger.logError(error);
                                e.printStackTrace();
                                com.google.firebase.firestore.d.u(error, FirebaseCrashlytics.getInstance());
                            }

                            if (maintenance != null) {
                                AppLogger.logMessage("PortiaDateAndTimeHandler: getDateAndTime: Maintenance Returned: " + maintenance);
                                if (callbacks != null) {
                                    // Only the maintenance message's dateAndTime field is passed
                                    // on, and it may be null, which onMaintenanceReceived treats
                                    // as nothing to compare.
                                    callbacks.onMaintenanceReceived(maintenance.dateAndTime);
                                }
                                return;
                            }
                        }
                    } else {
                        // A 2xx response without a body counts as a failure and is not retried.
                        error = "PortiaDateAndTimeHandler: getDateAndTime: Invalid Response From Server. Message: " + response.message() + ", Code: " + response.code();
                        AppLogger.logError(error);
                    }
                } else {
                    error = "PortiaDateAndTimeHandler: getDateAndTime: Not successful: " + response.code() + " ," + response.message();
                    AppLogger.logMessage(error);
                    // HTTP 429 is the only status that is retried; any other non-2xx status ends
                    // the chain at once.
                    if (response.code() == 429) {
                        // retry logic for too many requests
                        PortiaDateAndTimeHandler.scheduleGetRetry(PortiaDateAndTimeHandler.this, callbacks, numOfAttempts, totalOfAttempts);
                        return;
                    } else {
                        Utils.logStackTraceError(error, error, error, error);
                        // The short HTTP message replaces the longer log text as the reason
                        // reported below.
                        error = response.message();
                    }
                }

                // Reached by decode errors, empty bodies and non-429 error statuses; each reports
                // one failure event and calls onFailure without retrying.
                AppLogger.logMessage("PortiaDateAndTimeHandler: getDateAndTime: Failure.");
                PortiaDateAndTimeHandler.reportGetFailure(PortiaDateAndTimeHandler.this, error);
                if (callbacks != null) {
                    callbacks.onFailure();
                }
            }

        });
    }

    /**
     * Updates the date and time on the Portia inverter.
     *
     * @param numberOfAttempts The current attempt number.
     * @param totalAttempts The maximum number of attempts.
     * @param completion   Callback to be executed upon completion.
     * @param calendar     The Calendar object representing the date and time to set.
     */
    public void updateDateAndTime(final int numberOfAttempts, final int totalAttempts, final CompletionInterface completion, final Calendar calendar) {
        // Builds a protobuf DateTime from the Calendar and sends it to the endpoint that matches
        // the firmware. The result is handled like a read: transport failures and HTTP 429 go to
        // scheduleUpdateRetry, while success or any other status calls completion.
        try {
            byte[] data;
            Object requestObj;

            int year = calendar.get(Calendar.YEAR);
            // Calendar months run from 0 to 11 and the inverter's from 1 to 12, so March (2) is
            // sent as 3; this undoes the subtraction made when reading.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);

            DateTime d = new DateTime(
                    Utils.toUint32(year),
                    Utils.toUint32(month),
                    Utils.toUint32(day),
                    Utils.toUint32(hour),
                    Utils.toUint32(minute),
                    Utils.toUint32(second),
                    ByteString.EMPTY
            );

            // Uses the same 4.14 rule as fetchDateAndTime, so while the version is unchanged, the
            // write goes to the same kind of endpoint the read used.
            boolean newApi = (DeviceIdentitySetApp.portiaVersion != null &&
                    (DeviceIdentitySetApp.portiaVersion.major.intValue() > 4 ||
                    (DeviceIdentitySetApp.portiaVersion.major.intValue() == 4 &&
                    DeviceIdentitySetApp.portiaVersion.minor.intValue() >= 14)));

            AppLogger.logMessage("updateDateAndTime: is mobile API supported: " + newApi);

            if (newApi) {

                // On the newer API, the body is a DateAndTime message whose date is the only field
                // set.
                DateAndTime.Builder builder = new DateAndTime.Builder();
                builder.date = d;
                DateAndTime req = builder.build();

                data = DateAndTime.ADAPTER.encode(req);

                requestObj = req;
                AppLogger.logMessage("updateDateAndTime: Trying to Update date and time to: " + requestObj);

            } else {
                Maintenance.Builder mb = new Maintenance.Builder();
                // On the older API, the body is the encoded Maintenance.DateAndTime on its own,
                // with the date set and its other two fields null, rather than a whole Maintenance
                // message.
                Maintenance.DateAndTime req = new Maintenance.DateAndTime(d, null, null, ByteString.EMPTY);
                mb.dateAndTime = req;
                data = Maintenance.DateAndTime.ADAPTER.encode(req);

                requestObj = mb.dateAndTime;
                AppLogger.logMessage("updateDateAndTime: Trying to Update date and time to: " + requestObj);
            }

            // Both variants are sent as raw protobuf bytes with the application/x-protobuf media
            // type.
            RequestBody body = RequestBody.create(data, MediaType.Companion.parse("application/x-protobuf"));

            // Cancels an earlier write still in flight; that earlier chain then never retries or
            // calls its completion.
            if (this.updateDateAndTimeCall != null) {
                this.updateDateAndTimeCall.cancel();
            }


            if (newApi) {
                this.updateDateAndTimeCall = SetAppServiceClient.getInstance().getProtobufService().updateDateAndTime(body);
            } else {
                this.updateDateAndTimeCall = SetAppServiceClient.getInstance().getProtobufService().updateMaintenance(body);
            }

            this.updateDateAndTimeCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A cancelled write ends silently, with no retry and no completion.
                    if (!call.isCanceled()) {
                        com.google.firebase.firestore.d.y(t, new StringBuilder("updateDateAndTime: failure: "));
                        // Retries reuse the same Calendar, so each attempt, about 700 ms apart,
                        // resends the time captured before the first one.
                        PortiaDateAndTimeHandler.scheduleUpdateRetry(numberOfAttempts, totalAttempts, completion, PortiaDateAndTimeHandler.this, calendar);
                    }
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Any 2xx status counts as success, and the response body is not read.
                    if (response.isSuccessful()) {
                        AppLogger.logMessage("updateDateAndTime: Successful.");
                        // Log success event
                        com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance()
                                .getApplicationContext()), "Date_And_Time_Update_Success");
                        if (completion != null) {
                            completion.onComplete();
                        }
                    } else {
                        String error = "updateDateAndTime: not successful: " + response.message();
                        AppLogger.logMessage(error);
                        // HTTP 429 is retried like a transport failure; any other status reports
                        // an update failure with the HTTP message and completes without retrying.
                        if (response.code() == 429) {
                            // too many requests retry logic
                            PortiaDateAndTimeHandler.scheduleUpdateRetry(numberOfAttempts, totalAttempts, completion, PortiaDateAndTimeHandler.this, calendar);
                        } else {
                            Utils.logStackTraceError(error, error, error, error);
                            // Log failure event
                            PortiaDateAndTimeHandler.handleUpdateFailure(PortiaDateAndTimeHandler.this, response.message());
                            if (completion != null) {
                                completion.onComplete();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Anything thrown while building, encoding or sending the request ends the write at
            // once: it is logged, recorded and reported as a failure, and completion runs with no
            // retry.
            AppLogger.logError("updateDateAndTime: exception: " + e.getMessage());
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(new Exception("updateDateAndTime: exception: " + e.getMessage()));
            PortiaDateAndTimeHandler.reportUpdateFailure(e.getMessage());
            if (completion != null) {
                completion.onComplete();
            }
        }
    }

    /**
     * At most one of the two receive methods fires per successful read, chosen by the version rule
     * in fetchDateAndTime; onFailure fires when the read chain gives up.
     */
    public interface DateAndTimeCallbacks {
        void onDateAndTimeReceived(DateAndTime dateAndTime);

        void onMaintenanceReceived(Maintenance.DateAndTime dateAndTime);

        void onFailure();
    }

    /**
     * Schedules a retry for getting the date and time if the previous attempt failed.
     *
     * @param handler         The handler that fetches the time
     *
     * @param callbacks       Callbacks for the date and time retrieval.
     * @param attempt       The current attempt number.
     * @param maxAttemps       The maximum number of attempts allowed.
     */
    private static void scheduleGetRetry(final PortiaDateAndTimeHandler handler,
                                               final DateAndTimeCallbacks callbacks,
                                               final int attempt,
                                               final int maxAttemps) {
        // The counter starts at 1 and gives up only once it exceeds the limit. Example with
        // maxAttemps 3: a failed attempt 3 still schedules attempt 4, and only a failed attempt 4
        // gives up, so up to four requests are made, or eight with the extended limit of 7.
        if (attempt > maxAttemps) {
            String msg = "getDateAndTime: failure, giving up";
            AppLogger.logError(msg);
            Utils.logStackTraceError(msg, msg, msg, msg);
            
            // Log failure event
            Bundle params = new Bundle();
            params.putString("reason", msg);
            com.google.firebase.firestore.d.o(params, "Date_And_Time_Get_Failure");
            
            if (callbacks != null) {
                callbacks.onFailure();
            }
        } else if (Utils.isConnectedToInverterNetwork() == false) {
            AppLogger.logError("getDateAndTime: skipping retries, we're not connected to inverter.");
            if (callbacks != null) {
                callbacks.onFailure();
            }
        } else {
            // A new single-thread executor runs the next fetch on its own thread after 700 ms,
            // with the attempt number raised by one.
            handler.retryExecutor = Executors.newSingleThreadScheduledExecutor();
            handler.retryExecutor.schedule(new Runnable() {
                public void run() {
                    handler.fetchDateAndTime(callbacks, attempt + 1, maxAttemps);
                }
            }, 700, TimeUnit.MILLISECONDS);
            // shutdown() only refuses new tasks; under the default ScheduledThreadPoolExecutor
            // policy the delayed fetch still runs, after which the thread ends.
            handler.retryExecutor.shutdown();
        }
    }

    /**
     * Schedules a retry for updating the date and time if the previous attempt failed.
     *
     * @param attempt         The current attempt number.
     * @param maxAttemps       The maximum number of attempts allowed.
     * @param completion      The completion interface to call when the update is complete or has failed.
     * @param handler         The handler that makes the update call.
     * @param calendar        The Calendar object with the date and time to set.
     */
    private static void scheduleUpdateRetry(final int attempt,
                                                 final int maxAttemps,
                                                 final CompletionInterface completion,
                                                 final PortiaDateAndTimeHandler handler,
                                                 final Calendar calendar) {
        // Counts attempts the same way as scheduleGetRetry: with maxAttemps 3, a write is tried up
        // to four times before completion runs after a failure report.
        if (attempt > maxAttemps) {
            String msg = "updateDateAndTime: failure, giving up";
            AppLogger.logError(msg);
            Utils.logStackTraceError(msg, msg, msg, msg);
            
            // Log failure event
            PortiaDateAndTimeHandler.reportUpdateFailure(msg);
            
            if (completion != null) {
                completion.onComplete();
            }
        } else {
            // The same completion and Calendar are handed on, so completion runs when the chain
            // finally ends.
            handler.retryExecutor = Executors.newSingleThreadScheduledExecutor();
            handler.retryExecutor.schedule(new Runnable() {
                public void run() {
                    handler.updateDateAndTime(attempt + 1, maxAttemps, completion, calendar);
                }
            }, 700, TimeUnit.MILLISECONDS);
            // As with reads, the delayed write still runs after this shutdown.
            handler.retryExecutor.shutdown();
        }
    }

    /**
     * Sends one read-failure event, with the error text under the key reason.
     */
    private static void reportGetFailure(PortiaDateAndTimeHandler handler, String error) {
        Bundle params = new Bundle();
        params.putString("reason", error);
        com.google.firebase.firestore.d.o(params, "Date_And_Time_Get_Failure");
    }

    /**
     * Covers write failures from non-429 HTTP errors, exceptions and exhausted retries, under the
     * same reason key.
     */
    private static void reportUpdateFailure(String reason) {
        Bundle params = new Bundle();
        params.putString("reason", reason);
        com.google.firebase.firestore.d.o(params, "Date_And_Time_Update_Failure");
    }

    /**
     * Used for non-429 HTTP errors on a write, passing the HTTP message on as the reason.
     */
    private static void handleUpdateFailure(PortiaDateAndTimeHandler handler, String error) {
        PortiaDateAndTimeHandler.reportUpdateFailure(error);
    }
}
