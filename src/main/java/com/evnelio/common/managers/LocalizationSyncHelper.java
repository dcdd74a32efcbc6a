/*
 * Keeps the signed-in user's profile, the list of supported locales and the active translation set
 * in step with the server, and stores the results in SharedPreferences, SettingsManager and
 * LocalizationManager. syncUserDetails fetches the user, saves it through PersistUserResponse,
 * passes the locale and role to subscribeToTopics, updates the current locale and posts the
 * response on EventBus. While that request runs, the singleton is registered on EventBus so that
 * onEvent(User) can start syncTranslation. The three supported-locale methods share one in-flight
 * call field and cancel the previous call before starting a new one. The translation methods
 * choose between two services by package name: the external one sends the last ETag, treats a 304
 * reply as up to date, and parses a flat JSON object into Translation entries. Results are
 * reported as TranslationUpdatedEvent posts or through callbacks that the caller supplies.
 */
package com.evnelio.common.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.events.TranslationUpdatedEvent;
import com.evnelio.common.models.LocaleInfoResponse;
import com.evnelio.common.models.Translation;
import com.evnelio.common.models.User;
import com.evnelio.common.models.response.LocalesListResponse;
import com.evnelio.common.models.response.TranslationResponse;
import com.evnelio.common.models.response.UserResponse;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.TaskFinishedInterface;
import com.evnelio.common.utils.WatchTaskFinishedInterface;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Used as a process-wide singleton through getInstance. The static PersistUserResponse overloads
 * also reach the singleton, through setEvneLioUser.
 */
public class LocalizationSyncHelper {
    /**
     * Key inside the USER_TYPE preferences for the boolean that setEvneLioUser writes,
     * isEvneLioUser reads and clearEvneLioUser removes.
     */
    public static final String IS_EVNELIO_USER = "is_evnelio_user";
    /**
     * Both the role in PersistUserResponse and the flag in setEvneLioUser compare against this
     * id, so changing it changes both.
     */
    public static final int EVNELIO_USER_ID = 32;
    /**
     * Created lazily by getInstance and never reset here.
     */
    private static LocalizationSyncHelper instance;
    /**
     * Only one listener is held, and setting a new one replaces the old. syncUserDetails calls
     * onUserDetailsLoaded on it, but it is not passed to PersistUserResponse, so onLimitedUser is
     * not fired through this field from that path.
     */
    private SiteListListener siteListListener;
    /**
     * Key under which the supported locale codes are stored as one JSON array string, written by
     * saveSupportedLocalesOnSP and parsed by loadSupportedLocales.
     */
    private static final String SUPPORTED_LOCALES = "supported_locales";
    /**
     * Name of the preferences file that holds SUPPORTED_LOCALES; clearSupportedLocales removes the
     * key from it.
     */
    private static final String SP_SUPPORTED_LOCALES = "sp_supported_locales";

    /**
     * Name of the preferences file that holds the IS_EVNELIO_USER flag and the "Role" and
     * "version" values that subscribeToTopics compares against.
     */
    public static final String USER_TYPE = "user_type";

    /**
     * HTTP Not Modified status. The external translation paths treat it as meaning the held
     * translations are current, not as an error, and leave LocalizationManager untouched.
     */
    private static final int NOT_MODIFIED_CODE = 304;


    /**
     * Callback used by syncTranslationCallback. A 304 reply counts as onSuccess. When the method
     * is called with a null code, onFailure gets a null localeCode.
     */
    public interface LocalizationSyncInterface {
        void onSuccess(String localeCode);
        void onFailure(String localeCode, String errorMsg);
    }

    /**
     * onUserDetailsLoaded follows a usable response in syncUserDetails. onLimitedUser is fired by
     * PersistUserResponse for both the limited and the pending-approval role.
     */
    public interface SiteListListener {
        void onUserDetailsLoaded();
        void onLimitedUser();
    }

    /**
     * Being synchronized means that threads racing on the first call still create a single
     * instance.
     */
    public static synchronized LocalizationSyncHelper getInstance() {
        if (instance == null) {
            instance = new LocalizationSyncHelper();
        }
        return instance;
    }

    /**
     * Shared by all three syncSupportedLocales variants. Each new request cancels the call held
     * here and replaces it, and the callbacks check isCanceled so that a replaced request does no
     * work.
     */
    private Call<LocalesListResponse> supportedLocalesResponseCall;
    private String accountRole;

    /**
     * Replaces any earlier listener; passing null turns off the callbacks.
     */
    public void setSiteListListener(SiteListListener siteListListener) {
        this.siteListListener = siteListListener;
    }

    /**
     * EventBus subscriber method, delivered only while this singleton is registered, which is
     * between register in syncUserDetails and the unregister in its callbacks. It passes the
     * user's locale straight to syncTranslation.
     */
    public void onEvent(User user) {
        syncTranslation(user.getLocale());
    }

    public void syncUserDetails() {
        // Registration comes before the request, so a User posted while it runs reaches onEvent.
        register();
        APIHelper.enqueueWithRetry(ServiceClient.getInstance().getUserOperationsService().getUserDetails(), new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, final Response<UserResponse> response) {
                // An unsuccessful response, a null body or an empty locale skips everything below,
                // including unregister and the listener call, so the registration from register
                // stays in place.
                if (response.isSuccessful()) {

                    UserResponse userResponse = response.body();

                    // TextUtils.isEmpty treats a null and an empty locale alike, so both count as
                    // no usable user.
                    if (userResponse != null && !TextUtils.isEmpty(userResponse.locale)) {
                        PersistUserResponse(userResponse);
                        // Runs before the stored locale is overwritten, so the previous locale's
                        // topic is still known and dropped.
                        subscribeToTopics(userResponse.getLocale(), SettingsManager.getInstance().getAccount(CommonInitializer.getInstance().getApplicationContext()));
                        // Demo accounts keep the locale stored in SettingsManager, but
                        // LocalizationManager still receives the new locale on the thread below.
                        if (!SettingsManager.getInstance().isDemoAccount(CommonInitializer.getInstance().getApplicationContext())) {
                            SettingsManager.getInstance().setCurrentLocale(CommonInitializer.getInstance().getApplicationContext(), userResponse.locale);
                        }

                        // Runs on a separate thread, so it may finish before or after the EventBus
                        // post and the listener call that follow.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                LocalizationManager.getInstance().setCurrentLocale(CommonInitializer.getInstance().getApplicationContext(), response.body().getLocale());
                            }
                        }).start();

                        // Posted while this singleton is still registered, so its own subscriber
                        // methods are still eligible for this post.
                        EventBus.getDefault().post(response.body());


                        unregister();

                        // Read at call time, so a listener set after the request started is still
                        // notified.
                        if (siteListListener != null){
                            siteListListener.onUserDetailsLoaded();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // On a transport failure the listener is not called; only the EventBus
                // registration is undone.
                t.printStackTrace();
                unregister();
            }
        });
    }

    /**
     * Passes each current value (app name, "Android", the locale, the role and the app's version
     * name) to FirebaseMessaging.n().A. When a previously held value differs from the current one,
     * it passes that previous value to C.
     */
    public void subscribeToTopics(String userLocale, String userRole) {
        // Any exception along the way, including NameNotFoundException from getPackageInfo, is
        // printed and ends the method, so the later steps are skipped.
        try {
            // Same preferences file as the IS_EVNELIO_USER flag; here it supplies the previous
            // role and version name.
            SharedPreferences userTypePrefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(LocalizationSyncHelper.USER_TYPE, Context.MODE_PRIVATE);
            FirebaseMessaging.n().A(CommonInitializer.getInstance().getAppName());
            FirebaseMessaging.n().A("Android");
            FirebaseMessaging.n().A(userLocale);
            // The comparison ignores case, and the previous locale is passed on as it was
            // subscribed. For example, a stored "en_US" against a user locale of "en_us" counts as
            // equal, so this branch is skipped.
            if (!SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()).toString().equalsIgnoreCase(userLocale)){
                FirebaseMessaging.n().C(SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()).toString());
            }
            FirebaseMessaging.n().A(userRole);
            // The read defaults to userRole itself, so when no "Role" is stored the strings are
            // equal and C is skipped. This method never writes "Role", so the stored value changes
            // only if it is written somewhere else.
            if (!userTypePrefs.getString("Role", userRole).equals(userRole)) {
                FirebaseMessaging.n().C(userTypePrefs.getString("Role", userRole));
            }
            // The version name is read from the app's own PackageInfo, with no flags.
            PackageManager manager = CommonInitializer.getInstance().getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    CommonInitializer.getInstance().getApplicationContext().getPackageName(), 0);
            String version = info.versionName;
            FirebaseMessaging.n().A(version);
            // Same default trick as for the role: on the first run nothing is stored, so nothing
            // goes to C. After an update, the older stored name differs and goes to C, and the new
            // name is then saved.
            if (!userTypePrefs.getString("version", version).equals(version)) {
                FirebaseMessaging.n().C(userTypePrefs.getString("version", version));
            }
            // Saved after the comparison so that the next run compares against this run's version;
            // apply writes asynchronously.
            userTypePrefs.edit().putString("version", version).apply();

            // The selected environment URL is compared, ignoring case, against three fixed
            // development addresses. A match sends "RND" to A and any other URL sends it to C, so
            // switching environments flips between the two.
            String baseUrl = ServiceClient.getInstance().mSelectedEnvUrl;
            if (baseUrl.equalsIgnoreCase("https://rnd.example/apigw/api/") ||
                    baseUrl.equalsIgnoreCase("http://rnd01-fe.example:8080/apigw/api/") ||
                    baseUrl.equalsIgnoreCase("http://rnd02-fe.example:8080/apigw/api/")) {
                FirebaseMessaging.n().A("RND");
            } else {
                FirebaseMessaging.n().C("RND");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The guard lets repeated syncUserDetails calls skip a second registration, which EventBus
     * rejects for the same subscriber.
     */
    private void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The guard lets both callbacks, and repeated calls, unregister without tracking state.
     */
    private void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Passes a null listener, so onLimitedUser never fires through this overload.
     */
    public static void PersistUserResponse(UserResponse userResponse) {
        PersistUserResponse(userResponse, null);
    }

    /**
     * A null response does nothing. The role is "Owner" without an account, "Evnelio" for
     * account id 32 and "Installer" for any other id, such as 1005. The listener is called once
     * for each accountRole that matches.
     */
    public static void PersistUserResponse(UserResponse userResponse, SiteListListener siteListListener) {

        Context appContext = CommonInitializer.getInstance().getApplicationContext();

        if(userResponse != null) {
            // Separate preferences file for the profile fields written below; all of them are
            // committed together at the single commit.
            SharedPreferences userdetailsSettings = appContext.getSharedPreferences("sp_user_details", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = userdetailsSettings.edit();
            // A null trustedInstaller is stored as false, not left unset.
            editor.putBoolean("USER_DETAILS_TRUSTED_INSTALLER", userResponse.trustedInstaller != null ? userResponse.trustedInstaller : false);
            // A null firstName is stored as a removal of the key, since SharedPreferences treats
            // putString with null as remove.
            editor.putString("user_name", userResponse.firstName);

            String role = "Owner";
            if (userResponse.getAccount() != null) {
                // The account id is written only when an account is present; without one, any id
                // stored earlier stays in the file.
                editor.putLong("USER_DETAILS_ACCOUNT_ID", userResponse.account.getAccountId());
                if (userResponse.getAccount().getAccountId() == EVNELIO_USER_ID) {
                    role = "Evnelio";
                } else {
                    role = "Installer";
                }
            }

            // The analytics user property gets the same Owner, Evnelio or Installer value that is
            // later stored in SettingsManager.
            FirebaseAnalytics.getInstance(appContext).setUserProperty("Role", role);

            // commit writes synchronously, so the profile values are on disk before the role flags
            // and SettingsManager updates that follow.
            editor.commit();
            // A null accountRole leaves the LoginHandler flags and the stored limitation flags as
            // they were. A returned role sets both flags from it.
            if (userResponse.accountRole != null) {
                // Both comparisons ignore case and can't both be true, so "limitedaccount" sets
                // the limited flag to true and the pending flag to false, and any other role sets
                // both to false.
                LoginHandler.getInstance().setShouldDisplayLimitedAccountMessage(userResponse.accountRole.equalsIgnoreCase("LimitedAccount"));
                LoginHandler.getInstance().setShouldDisplayPendingApprovalAccountMessage(userResponse.accountRole.equalsIgnoreCase("PendingApprovalAccount"));
                if (userResponse.accountRole.equalsIgnoreCase("LimitedAccount")) {
                    if (siteListListener != null) {
                        siteListListener.onLimitedUser();
                    }
                }
                if (userResponse.accountRole.equalsIgnoreCase("PendingApprovalAccount")) {
                    if (siteListListener != null) {
                        siteListListener.onLimitedUser();
                    }
                }
                // This copies LoginHandler's current flags.
                saveAccountRoleOnSP();
            }


            // This stored role is what syncUserDetails later reads with getAccount and passes to
            // subscribeToTopics.
            SettingsManager.getInstance().setAccount(CommonInitializer.getInstance().getApplicationContext(), role);
            // The name is joined with a space using string concatenation, so a null part appears
            // as the text "null"; for example, firstName "A" with a null lastName gives "A null".
            SettingsManager.getInstance().setEmailAndUsername(appContext, userResponse.email, userResponse.firstName + " " + userResponse.lastName);
            SettingsManager.getInstance().setMetrics(appContext, userResponse.metrics);
            // Called through the singleton because this method is static and setEvneLioUser is an
            // instance method.
            LocalizationSyncHelper.getInstance().setEvneLioUser(appContext, userResponse);
        }
    }

    /**
     * Stores true only when an account is present and its id equals EVNELIO_USER_ID, and false for
     * every other user, so a previous true is overwritten. A null userDetails leaves the stored
     * flag as it was.
     */
    public void setEvneLioUser(Context context, UserResponse userDetails) {
        if(userDetails == null){
            return;
        }

        SharedPreferences userTypePrefs = context.getSharedPreferences(USER_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userTypePrefs.edit();
        editor.putBoolean(IS_EVNELIO_USER, (userDetails.getAccount() != null && userDetails.getAccount().getAccountId() == EVNELIO_USER_ID));
        editor.commit();
    }

    /**
     * After removal, isEvneLioUser falls back to its default of false.
     */
    public void clearEvneLioUser(Context context) {
        SharedPreferences userTypePrefs = context.getSharedPreferences(USER_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userTypePrefs.edit();
        editor.remove(IS_EVNELIO_USER);
        editor.commit();
    }

    /**
     * Returns false when the flag was never stored or after clearEvneLioUser.
     */
    public boolean isEvneLioUser() {
        SharedPreferences userTypePrefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(USER_TYPE, Context.MODE_PRIVATE);
        return userTypePrefs.getBoolean(IS_EVNELIO_USER, false);
    }

    /**
     * freshOnly is false here, so an already loaded non-empty list ends the call at once with
     * onTaskFinished.
     */
    public synchronized void syncSupportedLocales(final TaskFinishedInterface caller) {
        syncSupportedLocales(caller, false);
    }

    /**
     * With freshOnly true a request is always made; otherwise it is made only when
     * LocalizationManager holds no locales. The synchronized lock covers only the cancel and
     * replace of the shared call; the callbacks run later, outside it.
     */
    public synchronized void syncSupportedLocales(final TaskFinishedInterface caller, boolean freshOnly) {
        if (freshOnly ||
                LocalizationManager.getInstance().getSupportedLocales() == null ||
                LocalizationManager.getInstance().getSupportedLocales().isEmpty()) {

            if (supportedLocalesResponseCall != null) {
                supportedLocalesResponseCall.cancel();
            }

            // clone gives a new, unexecuted Call, since a Retrofit Call can be enqueued only once.
            supportedLocalesResponseCall = ServiceClient.getInstance().getLocalizationService().getSupportedLocales().clone();
            APIHelper.enqueueWithRetry(supportedLocalesResponseCall, new Callback<LocalesListResponse>() {
                @Override
                public void onResponse(Call<LocalesListResponse> call, Response<LocalesListResponse> response) {
                    // The caller is notified only when a non-cancelled successful reply carries at
                    // least one locale; an unsuccessful status or an empty list returns without
                    // calling it.
                    if (response.isSuccessful()) {
                        if (!call.isCanceled()) {

                            if (response.body() != null &&
                                    response.body().getLocales() != null &&
                                    response.body().getLocales().size() > 0) {
                                // The full LocaleInfoResponse list goes to LocalizationManager,
                                // while only the codes are saved to preferences.
                                LocalizationManager.getInstance().setSupportedLocales(response.body().getLocales());

                                List<String> supportedLocales = new ArrayList<String>();

                                // For two entries with codes "en_US" and "fr_FR", the saved JSON
                                // string is ["en_US","fr_FR"].
                                for (LocaleInfoResponse info : response.body().getLocales()) {
                                    supportedLocales.add(info.getCode());
                                }

                                saveSupportedLocalesOnSP(supportedLocales);

                                if (caller != null) {
                                    caller.onTaskFinished();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<LocalesListResponse> call, Throwable t) {
                    // A cancelled call stays silent because the request that replaced it reports
                    // to its own caller.
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                        if (caller != null) {
                            caller.onTaskFinished();
                        }
                    }
                }
            });
        } else {
            // The locales are already loaded, so the caller finishes at once without a request.
            if (caller != null) {
                caller.onTaskFinished();
            }
        }
    }

    /**
     * Works like syncSupportedLocales without freshOnly, but uses the five-second timeout endpoint
     * and a plain enqueue rather than APIHelper.enqueueWithRetry.
     */
    public synchronized void syncSupportedLocales_5SecTimeout(final TaskFinishedInterface caller) {
        if (LocalizationManager.getInstance().getSupportedLocales() == null ||
                LocalizationManager.getInstance().getSupportedLocales().isEmpty()) {

            if (supportedLocalesResponseCall != null) {
                supportedLocalesResponseCall.cancel();
            }

            supportedLocalesResponseCall = ServiceClient.getInstance().getLocalizationService().getSupportedLocales_Timeout5Sec().clone();
            supportedLocalesResponseCall.enqueue(new Callback<LocalesListResponse>() {
                @Override
                public void onResponse(Call<LocalesListResponse> call, Response<LocalesListResponse> response) {
                    if (response.isSuccessful()) {
                        if (!call.isCanceled()) {

                            if (response.body() != null &&
                                    response.body().getLocales() != null &&
                                    response.body().getLocales().size() > 0) {
                                LocalizationManager.getInstance().setSupportedLocales(response.body().getLocales());

                                List<String> supportedLocales = new ArrayList<String>();

                                for (LocaleInfoResponse info : response.body().getLocales()) {
                                    supportedLocales.add(info.getCode());
                                }

                                saveSupportedLocalesOnSP(supportedLocales);

                                if (caller != null) {
                                    caller.onTaskFinished();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<LocalesListResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                        if (caller != null) {
                            caller.onTaskFinished();
                        }
                    }
                }
            });
        } else {
            if (caller != null) {
                caller.onTaskFinished();
            }
        }
    }

    /**
     * Works like syncSupportedLocales but uses plain enqueue and, unlike the other variants,
     * reports an unsuccessful status or a transport failure through onTaskFailed.
     */
    public synchronized void syncSupportedLocalesForWatch(final WatchTaskFinishedInterface caller) {
        if (LocalizationManager.getInstance().getSupportedLocales() == null ||
                LocalizationManager.getInstance().getSupportedLocales().isEmpty()) {

            if (supportedLocalesResponseCall != null) {
                supportedLocalesResponseCall.cancel();
            }

            supportedLocalesResponseCall = ServiceClient.getInstance().getLocalizationService().getSupportedLocales().clone();
            supportedLocalesResponseCall.enqueue(new Callback<LocalesListResponse>() {
                @Override
                public void onResponse(Call<LocalesListResponse> call, Response<LocalesListResponse> response) {
                    if (response.isSuccessful()) {
                        if (!call.isCanceled()) {

                            if (response.body() != null &&
                                    response.body().getLocales() != null &&
                                    response.body().getLocales().size() > 0) {
                                LocalizationManager.getInstance().setSupportedLocales(response.body().getLocales());

                                List<String> supportedLocales = new ArrayList<String>();

                                for (LocaleInfoResponse info : response.body().getLocales()) {
                                    supportedLocales.add(info.getCode());
                                }

                                saveSupportedLocalesOnSP(supportedLocales);

                                if (caller != null) {
                                    caller.onTaskFinished();
                                }
                            }
                        }
                    } else {
                        // A cancelled call still reports nothing here, matching the success path.
                        if (!call.isCanceled()) {
                            if (caller != null) {
                                // The error body can be read only once; a null body or an
                                // IOException while reading it both give "unknown".
                                String errorBody = "";
                                try {
                                    errorBody = response.errorBody() != null ? response.errorBody().string() : "unknown";
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    errorBody = "unknown";
                                }
                                caller.onTaskFailed(errorBody);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<LocalesListResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                        if (caller != null) {
                            // Uses the throwable's message, or "unknown" when it has none.
                            String errorBody = t.getMessage() != null ? t.getMessage() : "unknown";
                            caller.onTaskFailed(errorBody);
                        }
                    }
                }
            });
        } else {
            if (caller != null) {
                caller.onTaskFinished();
            }
        }
    }

    /**
     * Results go out only as TranslationUpdatedEvent posts: with the locale code on success, with
     * a false flag on an empty or failed result, and with no locale code on a transport failure or
     * a null code.
     */
    public void syncTranslation(final String localeCode) {
        LocalizationManager.getInstance().updateLocale(localeCode);

        if (localeCode != null) {
            // The package name picks the external service, which returns a flat JSON object, over
            // the localization service, which returns a TranslationResponse.
            if (CommonInitializer.getInstance().getApplicationContext().getPackageName().equals("com.evnelio.homeowner")) {
                // The last stored ETag is sent with the request so that an unchanged set can come
                // back as 304.
                String eTag = LocalizationManager.getInstance().getLastETag();
                Call<JsonObject> response = ServiceClient.getInstance().getExternalLocalizationService().getTranslation(eTag, localeCode);
                response.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful() && (response.body() != null)) {
                            TranslationResponse translationResponse = handleExternalLocalizationServiceResponse(response, localeCode);
                            // An object with no string values produces an empty list, which is
                            // reported as a failed update and leaves the current translations in
                            // place.
                            if (translationResponse.getTranslations() != null && !translationResponse.getTranslations().isEmpty()) {
                                AppLogger.logMessage("Translations updated successfully for: " + localeCode);
                                LocalizationManager.getInstance().setTranslations(translationResponse.getTranslations());
                                EventBus.getDefault().post(new TranslationUpdatedEvent(localeCode));
                            } else {
                                EventBus.getDefault().post(new TranslationUpdatedEvent(localeCode, false));
                            }
                        } else {
                            // A 304 reply posts the event with true and keeps the translations
                            // already held.
                            if (response.code() == NOT_MODIFIED_CODE) {
                                EventBus.getDefault().post(new TranslationUpdatedEvent(localeCode, true));
                            } else {
                                // Any other unsuccessful status is logged as an analytics event
                                // with the response message, or "Unknown error" when there is
                                // none.
                                Bundle params = new Bundle();
                                params.putString("info", response.message() != null ? response.message() : "Unknown error");

                                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_New_Translations", params);

                                EventBus.getDefault().post(new TranslationUpdatedEvent(localeCode, false));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        t.printStackTrace();
                        // Cancelled calls skip the analytics event, but the failure event below is
                        // posted in every case.
                        if (call != null && !call.isCanceled()) {
                            Bundle params = new Bundle();
                            params.putString("info", t != null && t.getMessage() != null ? t.getMessage() : "Unknown error");

                            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_New_Translations", params);
                        }
                        EventBus.getDefault().post(new TranslationUpdatedEvent(false));
                    }
                });
            } else {
                // The localization service path goes through APIHelper.enqueueWithRetry and sends
                // no ETag, so it has no 304 case.
                APIHelper.enqueueWithRetry(ServiceClient.getInstance().getLocalizationService().getTranslation(localeCode), new Callback<TranslationResponse>() {
                    @Override
                    public void onResponse(Call<TranslationResponse> call, Response<TranslationResponse> response) {
                        // Counts as success only when the reply is successful and the list holds
                        // at least one translation.
                        if (response.isSuccessful() && response.body().getTranslations() != null && response.body().getTranslations().size() > 0) {
                            AppLogger.logMessage("Translations updated successfully for: " + localeCode);
                            LocalizationManager.getInstance().setTranslations(response.body().getTranslations());
                            EventBus.getDefault().post(new TranslationUpdatedEvent(localeCode));
                        } else {
                            EventBus.getDefault().post(new TranslationUpdatedEvent(localeCode, false));
                        }
                    }

                    @Override
                    public void onFailure(Call<TranslationResponse> call, Throwable t) {
                        t.printStackTrace();
                        EventBus.getDefault().post(new TranslationUpdatedEvent(false));
                    }
                });
            }
        } else {
            AppLogger.logError("syncTranslation failure, localeCode is null");
            EventBus.getDefault().post(new TranslationUpdatedEvent(false));
        }
    }

    /**
     * Has the same two service paths as syncTranslation but reports to the callback instead of
     * EventBus and does not call updateLocale. A 304 reply from the external service counts as
     * success.
     */
    public void syncTranslationCallback(final String localeCode, final LocalizationSyncInterface callback) {
        if (localeCode != null) {
            if (CommonInitializer.getInstance().getApplicationContext().getPackageName().equals("com.evnelio.homeowner")) {
                String eTag = LocalizationManager.getInstance().getLastETag();
                Call<JsonObject> response = ServiceClient.getInstance().getExternalLocalizationService().getTranslation(eTag, localeCode);
                response.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // A successful reply with a null body is reported with the same message as
                        // one that holds no translations.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                TranslationResponse translationResponse = handleExternalLocalizationServiceResponse(response, localeCode);
                                if (translationResponse.getTranslations() != null && !translationResponse.getTranslations().isEmpty()) {
                                    AppLogger.logMessage("Translations updated successfully for: " + localeCode);
                                    LocalizationManager.getInstance().setTranslations(translationResponse.getTranslations());
                                    if (callback != null) {
                                        callback.onSuccess(localeCode);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onFailure(localeCode, "Error: Body null or no translations");
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure(localeCode, "Error: Body null or no translations");
                                }
                            }
                        } else {
                            // A 304 means the held translations are current, so it is reported as
                            // success without touching them.
                            if (response.code() == NOT_MODIFIED_CODE) {
                                if (callback != null) {
                                    callback.onSuccess(localeCode);
                                }
                            } else {
                                Bundle params = new Bundle();
                                params.putString("info", response.message() != null ? response.message() : "Unknown error");

                                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_New_Translations", params);

                                if (callback != null) {
                                    // The message is followed by the status code, so "Not Found"
                                    // with 404 becomes "Not Found(404)".
                                    callback.onFailure(localeCode, response.message() + "(" + response.code() + ")");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // A cancelled call reports nothing, neither to analytics nor to the
                        // callback.
                        if (!call.isCanceled()) {
                            Bundle params = new Bundle();
                            params.putString("info", t != null && t.getMessage() != null ? t.getMessage() : "Unknown error");

                            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_New_Translations", params);

                            t.printStackTrace();

                            if (callback != null) {
                                callback.onFailure(localeCode, t.getMessage());
                            }
                        }
                    }
                });
            } else {
                APIHelper.enqueueWithRetry(ServiceClient.getInstance().getLocalizationService().getTranslation(localeCode), new Callback<TranslationResponse>() {
                    @Override
                    public void onResponse(Call<TranslationResponse> call, Response<TranslationResponse> response) {
                        // Unlike syncTranslation, this path checks for a null body before reading
                        // the translations.
                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getTranslations() != null && response.body().getTranslations().size() > 0) {
                                AppLogger.logMessage("Translations updated successfully for: " + localeCode);
                                LocalizationManager.getInstance().setTranslations(response.body().getTranslations());
                                if (callback != null) {
                                    callback.onSuccess(localeCode);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure(localeCode, "Error: Body null or no translations");
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(localeCode, response.message() + "(" + response.code() + ")");
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TranslationResponse> call, @NonNull Throwable t) {
                        if (!call.isCanceled()) {
                            t.printStackTrace();

                            if (callback != null) {
                                callback.onFailure(localeCode, t.getMessage());
                            }
                        }
                    }
                });
            }
        } else {
            AppLogger.logError("syncTranslation failure, localeCode is null");
            if (callback != null) {
                callback.onFailure(null, "syncTranslation failure, localeCode is null");
            }
        }
    }

    /**
     * Always uses the external service with its five-second timeout endpoint, whatever the package
     * name. It posts the same events as syncTranslation's external path and then forwards the raw
     * result to the optional callback. A null locale code does nothing and posts no event.
     */
    public void syncExternalTranslation_5SecTimeout(final String localeCode, final Callback<JsonObject> callback) {
        if (localeCode != null) {
            String eTag = LocalizationManager.getInstance().getLastETag();
            Call<JsonObject> response = ServiceClient.getInstance().getExternalLocalizationService().getTranslation_Timeout5Sec(eTag, localeCode);
            response.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful() && (response.body() != null)) {
                        TranslationResponse translationResponse = handleExternalLocalizationServiceResponse(response, localeCode);
                        if (translationResponse.getTranslations() != null && !translationResponse.getTranslations().isEmpty()) {
                            LocalizationManager.getInstance().setTranslations(translationResponse.getTranslations());
                            EventBus.getDefault().post(new TranslationUpdatedEvent(localeCode));
                        } else {
                            EventBus.getDefault().post(new TranslationUpdatedEvent(localeCode, false));
                        }
                    } else {
                        if (response.code() == NOT_MODIFIED_CODE) {
                            EventBus.getDefault().post(new TranslationUpdatedEvent(localeCode, true));
                        } else {
                            Bundle params = new Bundle();
                            params.putString("info", response.message() != null ? response.message() : "Unknown error");

                            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_New_Translations", params);

                            EventBus.getDefault().post(new TranslationUpdatedEvent(localeCode, false));
                        }
                    }

                    // Forwarded after the event for every response, including 304 and error
                    // statuses, so the callback sees the raw Retrofit result.
                    if (callback != null) {
                        callback.onResponse(call, response);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (call != null && !call.isCanceled()) {
                        Bundle params = new Bundle();
                        params.putString("info", t != null && t.getMessage() != null ? t.getMessage() : "Unknown error");

                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Get_New_Translations", params);
                    }

                    t.printStackTrace();

                    // The failure event is posted even for a cancelled call, before the callback
                    // is told.
                    EventBus.getDefault().post(new TranslationUpdatedEvent(false));

                    if (callback != null) {
                        callback.onFailure(call, t);
                    }
                }
            });
        }
    }

    /**
     * Turns a flat JSON object of key-to-text pairs into Translation entries. Values that are not
     * JSON strings, such as numbers, arrays, nested objects or null, are skipped; for example
     * {"a":"x","b":2,"c":{"d":"y"}} yields a single entry, a to x. A reply that is unsuccessful or
     * has no body gives an empty list.
     */
    private TranslationResponse handleExternalLocalizationServiceResponse(Response<JsonObject> response, String localeCode) {
        if (response.isSuccessful() && (response.body() != null)) {
            // The ETag is stored before parsing and even when no strings are found, so the next
            // request sends it; a missing or empty header keeps the previous ETag.
            if (response.headers().get("ETag") != null && !response.headers().get("ETag").isEmpty()) {
                LocalizationManager.getInstance().setLastETag(response.headers().get("ETag"));
            }

            ArrayList<Translation> translations = new ArrayList<>();
            JsonObject jsonBody = response.body();

            Set<Map.Entry<String, JsonElement>> translationsSet = jsonBody.entrySet();
            for (Map.Entry<String, JsonElement> entry : translationsSet) {
                String translationKey = entry.getKey();
                JsonElement translationValue = entry.getValue();
                if (translationValue instanceof JsonPrimitive && translationValue.getAsJsonPrimitive().isString()) {
                    String translation = translationValue.getAsString();
                    translations.add(new Translation(translationKey, translation));
                }
            }

            return new TranslationResponse(translations, localeCode);
        } else {
            return new TranslationResponse(new ArrayList<>(), localeCode);
        }
    }

    /**
     * Uses the localization service's five-second timeout endpoint with a plain enqueue, posts the
     * same events as syncTranslation's non-external path, then forwards to the optional callback.
     * A null code does nothing.
     */
    public void syncTranslation_5SecTimeout(final String localeCode, final Callback<TranslationResponse> callback) {
        if (localeCode != null) {
            Call<TranslationResponse> response = ServiceClient.getInstance().getLocalizationService().getTranslation_Timeout5Sec(localeCode);
            response.enqueue(new Callback<TranslationResponse>() {
                @Override
                public void onResponse(Call<TranslationResponse> call, Response<TranslationResponse> response) {
                    if (response.isSuccessful() && response.body().getTranslations() != null && response.body().getTranslations().size() > 0) {
                        LocalizationManager.getInstance().setTranslations(response.body().getTranslations());
                        EventBus.getDefault().post(new TranslationUpdatedEvent(localeCode));
                    } else {
                        EventBus.getDefault().post(new TranslationUpdatedEvent(localeCode, false));
                    }

                    if (callback != null) {
                        callback.onResponse(call, response);
                    }
                }

                @Override
                public void onFailure(Call<TranslationResponse> call, Throwable t) {
                    t.printStackTrace();
                    EventBus.getDefault().post(new TranslationUpdatedEvent(false));

                    if (callback != null) {
                        callback.onFailure(call, t);
                    }
                }
            });
        }
    }

    /**
     * Chooses the endpoint by package name as syncTranslation does, but with the five-second
     * timeout variants and no callback. A null code does nothing.
     */
    public void syncTranslation_5SecTimeout(String localeCode) {
        if (localeCode != null) {
            if (CommonInitializer.getInstance().getApplicationContext().getPackageName().equals("com.evnelio.homeowner") ) {
                syncExternalTranslation_5SecTimeout(localeCode, null);
            } else {
                syncTranslation_5SecTimeout(localeCode,null);
            }
        }
    }

    /**
     * The null check here means a null code posts no failure event, whereas syncTranslation posts
     * one.
     */
    public void syncTranslationForWatch(String localeCode){
        if (localeCode != null) {
            syncTranslation(localeCode);
        }
    }

    /**
     * Always uses the external timeout endpoint regardless of the package name; a null code does
     * nothing.
     */
    public void syncTranslationForWatch_5SecTimeout(String localeCode){
        if (localeCode != null) {
            syncExternalTranslation_5SecTimeout(localeCode, null);
        }
    }

    /**
     * Parses the SUPPORTED_LOCALES string from the preferences returned by d.e back into a list of
     * codes. When the stored string is missing or empty it returns null rather than an empty list.
     */
    public List<String> loadSupportedLocales() {
        SharedPreferences settings = d.e(SP_SUPPORTED_LOCALES, Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String getString = settings.getString(SUPPORTED_LOCALES, "");
        if (!TextUtils.isEmpty(getString)) {
            return gson.fromJson(getString, new TypeToken<List<String>>() {
            }.getType());
        }

        return null;
    }

    /**
     * Saves the codes as one JSON string; apply writes asynchronously, so the value may reach disk
     * after this returns.
     */
    private void saveSupportedLocalesOnSP(List<String> locales) {
        Context appContext = CommonInitializer.getInstance().getApplicationContext();
        SharedPreferences settings = appContext.getSharedPreferences(SP_SUPPORTED_LOCALES,
                appContext.MODE_PRIVATE);
        settings.edit().putString(SUPPORTED_LOCALES, new Gson().toJson(locales)).apply();
    }

    /**
     * Clears both the stored codes and the list held in LocalizationManager, so the next
     * syncSupportedLocales call of any variant sees no locales and makes a request.
     */
    public void clearSupportedLocales() {
        Context appContext = CommonInitializer.getInstance().getApplicationContext();
        SharedPreferences settings = appContext.getSharedPreferences(SP_SUPPORTED_LOCALES,
                appContext.MODE_PRIVATE);
        settings.edit().remove(SUPPORTED_LOCALES).commit();
        LocalizationManager.getInstance().setSupportedLocales(null);
    }

    /**
     * Called only after both LoginHandler flags have been set from a returned accountRole, so the
     * stored pair always matches that role; commit writes synchronously.
     */
    private static void saveAccountRoleOnSP() {
        Context appContext = CommonInitializer.getInstance().getApplicationContext();
        SharedPreferences settings = appContext.getSharedPreferences("AccountLimitation",
                appContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("limitedAccount", LoginHandler.getInstance().getShouldDisplayLimitedAccountMessage());
        editor.putBoolean("pendingApprovalAccount", LoginHandler.getInstance().getShouldDisplayPendingApprovalAccountMessage());
        editor.commit();
    }
}
