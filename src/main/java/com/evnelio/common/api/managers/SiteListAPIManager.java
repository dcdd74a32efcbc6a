/*
 * Fetches a page of sites from one of two backends, a legacy site-data service or a newer services
 * endpoint, and hands the result to a caller's Callback as a shared SiteListManagerResponse. The
 * first enqueue asks the services endpoint whether the site list is enabled and stores the answer
 * in isLegacy. It then calls enqueue again with the same arguments, and that call goes straight to
 * the chosen backend. The newest request of each kind is kept so cancelLastCall can stop it, and
 * clear drops the stored choice so the next enqueue asks again. Non-success responses and failures
 * are logged as analytics events before the callback is told.
 */
package com.evnelio.common.api.managers;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.api.ServicesServiceClient;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.models.SiteListManagerResponse;
import com.evnelio.common.models.response.LegacySiteListResponse;
import com.evnelio.common.models.response.SiteListIsEnabledResponse;
import com.evnelio.common.models.response.SiteListResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.Response;

public class SiteListAPIManager {
    /**
     * Created lazily by getInstance, so isLegacy and the pending calls are shared by every caller
     * of the singleton.
     */
    private static SiteListAPIManager instance;

    /**
     * Three states: null means the enabled check has not answered yet, true selects the legacy
     * service, and false selects the services endpoint.
     */
    private Boolean isLegacy = null;
    /**
     * Each enqueue on the services branch overwrites this field, so only the newest request can be
     * cancelled through it.
     */
    private Call<SiteListResponse> call;
    private Call<LegacySiteListResponse> legacyCall;

    public static SiteListAPIManager getInstance() {
        if (instance == null) {
            instance = new SiteListAPIManager();
        }
        return instance;
    }

    /**
     * Joins the statuses with commas and no spaces, for example ["ACTIVE", "PENDING"] becomes
     * "[ACTIVE, PENDING]" and then "ACTIVE,PENDING". A null or empty list yields "ACTIVE".
     */
    private String getStatusString(final List<String> statuses) {
        String statusString = "ACTIVE";
        if (statuses != null && !statuses.isEmpty()) {
            statusString = statuses.toString().replace("[", "").replace("]", "").replace(" ", "");
        }
        return statusString;
    }

    /**
     * Cancels only the latest site-list request on each branch, not a pending enabled check. A
     * cancelled call still reaches its onFailure, which skips the analytics event but still
     * notifies the callback.
     */
    public void cancelLastCall() {
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
        }
        if (this.legacyCall != null && !this.legacyCall.isCanceled()) {
            this.legacyCall.cancel();
        }
    }

    /**
     * The next enqueue after this repeats the enabled check before sending any request.
     */
    public void clear() {
        this.isLegacy = null;
    }

    /**
     * Defaults statuses to ACTIVE and PENDING, which the services branch sends as
     * "ACTIVE,PENDING". The legacy branch ignores statuses.
     */
    public void enqueue(final String searchText, final String sortName, final String sortOrder, final int page,
                        final int size, final SiteListAPIManager.Callback callback) {
        final ArrayList<String> statuses = new ArrayList<>();
        statuses.add("ACTIVE");
        statuses.add("PENDING");
        enqueue(statuses, searchText, sortName, sortOrder, page, size, callback);
    }

    public void enqueue(final List<String> statuses, final String searchText, final String sortName,
                        final String sortOrder, final int page, final int size, final SiteListAPIManager.Callback
                                callback) {
        // Until the check answers, each enqueue call made here starts its own check, and each
        // check re-enters enqueue with its own arguments.
        if (this.isLegacy == null) {
            // Ask once whether the services site list is enabled; on any error fall back to the legacy API
            ServicesServiceClient.getInstance().getSiteListServices().isSiteListEnabled()
                    .enqueue(new retrofit2.Callback<SiteListIsEnabledResponse>() {
                @Override
                public void onResponse(Call<SiteListIsEnabledResponse> call,
                                       Response<SiteListIsEnabledResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // An enabled flag of true selects the services endpoint, and false selects
                        // the legacy service.
                        SiteListAPIManager.this.isLegacy = !response.body().getEnabled();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("info", response.message() == null ? "Unknown error" : response.message());
                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance()
                                .getApplicationContext()).logEvent("Error_Services_Get_Site_List_Enabled", bundle);
                        SiteListAPIManager.this.isLegacy = true;
                    }

                    // isLegacy is now set, so this call takes one of the branches below, and the
                    // real request is sent only after the check completes.
                    SiteListAPIManager.this.enqueue(statuses, searchText, sortName, sortOrder, page, size, callback);
                }

                @Override
                public void onFailure(Call<SiteListIsEnabledResponse> call, Throwable t) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info", t == null || t.getMessage() == null ? "Unknown error" : t.getMessage());
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance()
                            .getApplicationContext()).logEvent("Error_Services_Get_Site_List_Enabled", bundle);
                    SiteListAPIManager.this.isLegacy = true;
                    SiteListAPIManager.this.enqueue(statuses, searchText, sortName, sortOrder, page, size, callback);
                }
            });
        } else if (isLegacy) {
            // The legacy API takes a limit and an offset instead of a page, so page counts from
            // zero here: page 2 with size 20 becomes offset 40.
            this.legacyCall = ServiceClient.getInstance().getSiteDataService()
                    .getSiteList(size, (page * size), searchText, sortName, sortOrder);
            this.legacyCall.enqueue(new retrofit2.Callback<LegacySiteListResponse>() {
                @Override
                public void onResponse(Call<LegacySiteListResponse> call, Response<LegacySiteListResponse> response) {
                    if (callback == null) {
                        return;
                    }

                    // Both backends wrap the body, page and size in a SiteListManagerResponse, so
                    // callers get the same type whichever service answered.
                    if (response.isSuccessful() && response.body() != null) {
                        final SiteListManagerResponse managerResponse = new SiteListManagerResponse(response.body(),
                                page, size);
                        callback.onResponse(new BaseCall(call), Response.success(response.code(), managerResponse));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("info", response.message() == null ? "Unknown error" : response.message());
                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance()
                                .getApplicationContext()).logEvent("Error_Get_Site_List", bundle);
                        // Without an error body the callback gets a null Response, so callers must
                        // allow for null in onResponse.
                        if (response.errorBody() != null) {
                            callback.onResponse(new BaseCall(call), Response.error(response.code(), response
                                    .errorBody()));
                        } else {
                            callback.onResponse(new BaseCall(call), null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LegacySiteListResponse> call, Throwable t) {
                    // Cancelled requests are not logged as errors.
                    if (!call.isCanceled()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("info", t == null || t.getMessage() == null ? "Unknown error" : t
                                .getMessage());
                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance()
                                .getApplicationContext()).logEvent("Error_Get_Site_List", bundle);
                    }

                    if (callback != null) {
                        callback.onFailure(new BaseCall(call), t);
                    }
                }
            });
        } else {
            // For example, size 20 with searchText null gives true for such a user, but a
            // single-site lookup (size 1) always gives false.
            final boolean isEvneLioUser = LocalizationSyncHelper.getInstance().isEvneLioUser();
            // Only true when more than one site is requested, no search text is given (null, not
            // empty), and the user is a EvneLio user.
            final boolean isMonitoredByEvneLio = size != 1 && searchText == null && isEvneLioUser;
            // Unlike the legacy branch, this endpoint takes page and size directly and also takes
            // the comma-joined status filter.
            this.call = ServicesServiceClient.getInstance().getSiteListServices().getSiteList(
                    getStatusString(statuses), searchText, sortName, sortOrder, page, size, isMonitoredByEvneLio);
            this.call.enqueue(new retrofit2.Callback<SiteListResponse>() {
                @Override
                public void onResponse(Call<SiteListResponse> call, Response<SiteListResponse> response) {
                    if (callback == null) {
                        return;
                    }

                    if (response.isSuccessful() && response.body() != null) {
                        final SiteListManagerResponse managerResponse = new SiteListManagerResponse(response.body(),
                                page, size);
                        callback.onResponse(new BaseCall(call), Response.success(response.code(), managerResponse));
                    } else {
                        Bundle bundle = new Bundle();
                        // Guards against a null response, even though the success test above has
                        // already called methods on it.
                        bundle.putString("info", response == null || response.message() == null ? "Unknown error" :
                                response.message());
                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance()
                                .getApplicationContext()).logEvent("Error_Services_Get_Site_List", bundle);
                        if (response != null) {
                            if (response.errorBody() != null) {
                                callback.onResponse(new BaseCall(call), Response.error(response.code(), response
                                        .errorBody()));
                            } else {
                                callback.onResponse(new BaseCall(call), null);
                            }
                        } else {
                            callback.onResponse(new BaseCall(call), null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SiteListResponse> call, Throwable t) {
                    // As on the legacy branch, a cancellation skips analytics but is still passed
                    // to onFailure.
                    if (!call.isCanceled()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("info", t == null || t.getMessage() == null ? "Unknown error" : t
                                .getMessage());
                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance()
                                .getApplicationContext()).logEvent("Error_Services_Get_Site_List", bundle);
                    }

                    if (callback != null) {
                        callback.onFailure(new BaseCall(call), t);
                    }
                }
            });
        }
    }

    /**
     * Wraps a retrofit Call of either backend and exposes only its state and request details, not
     * enqueue, execute or cancel. It is an inner class, so each instance belongs to the manager
     * that created it.
     */
    public class BaseCall {
        private final Call call;

        BaseCall(final Call call) {
            this.call = call;
        }

        public boolean isCanceled() {
            return this.call.isCanceled();
        }

        public boolean isExecuted() {
            return this.call.isExecuted();
        }

        public Request request() {
            return this.call.request();
        }

        public Timeout timeout() {
            return this.call.timeout();
        }
    }

    /**
     * onResponse gets a success carrying a SiteListManagerResponse, an error Response carrying the
     * server's error body, or null. onFailure covers transport errors and cancelled requests.
     */
    public interface Callback {
        void onResponse(SiteListAPIManager.BaseCall baseCall, Response<SiteListManagerResponse> response);

        void onFailure(SiteListAPIManager.BaseCall baseCall, Throwable t);
    }
}
