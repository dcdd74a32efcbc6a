/*
 * Declares the monitoring server's Retrofit service interfaces, grouped by area and held together
 * only as nested types. ServiceClient builds each from its JSON Retrofit instance, so every
 * relative path resolves against the selected environment URL and replies go through that
 * instance's converter. Several calls come in pairs sharing a path; the second of each pair
 * carries TimeoutInterceptor header constants for that interceptor to act on.
 */
package com.evnelio.common.api;

import com.evnelio.common.models.EnvironmentBenefitsResponse;
import com.evnelio.common.models.GlobalPropertiesResponse;
import com.evnelio.common.models.SiteFeature;
import com.evnelio.common.models.fieldOverview.BillingPeriodFieldOverview;
import com.evnelio.common.models.fieldOverview.FieldOverviewResponse;
import com.evnelio.common.models.response.EnergySpanResponse;
import com.evnelio.common.models.response.LegacySiteListResponse;
import com.evnelio.common.models.response.LocalesListResponse;
import com.evnelio.common.models.response.PermittedActionsResponse;
import com.evnelio.common.models.response.TranslationResponse;
import com.evnelio.common.models.response.UserResponse;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The monitoring server's REST endpoints, relative to ServiceClient's environment URL.
 */
public class API {

    public interface AuthService {
        /**
         * Form-encoded POST: the credentials travel in the body as j_username and j_password
         * fields, not in the URL.
         */
        @FormUrlEncoded
        @POST("login")
        Call<UserResponse> signUp(@Field("j_username") String username, @Field("j_password") String password);

        /**
         * The demo logins take only a locale query; Retrofit drops a null query value, so a null
         * locale sends none.
         */
        @GET("demologin")
        Call<UserResponse> demoLogin(@Query("locale") String locale);

        @GET("monitordemologin")
        Call<UserResponse> monitorDemoLogin(@Query("locale") String locale);
    }

    public interface UserOperationsService {
        @GET("user/details")
        Call<UserResponse> getUserDetails();

        /**
         * Both values go as query parameters on a PUT with no body; Call<Void> means any response
         * body is ignored.
         */
        @PUT("user/locale")
        Call<Void> updateLocale(@Query("locale") String locale, @Query("language") String language);
    }

    public interface LocalizationService {
        @GET("localization/locales")
        Call<LocalesListResponse> getSupportedLocales();

        /**
         * Same request as getSupportedLocales, plus the two TimeoutInterceptor headers that
         * Retrofit adds statically.
         */
        @Headers({TimeoutInterceptor.CONNECT_TIMEOUT_5_SEC, TimeoutInterceptor.READ_TIMEOUT_5_SEC})
        @GET("localization/locales")
        Call<LocalesListResponse> getSupportedLocales_Timeout5Sec();

        /**
         * The locale is inserted into the path and URL-encoded by Retrofit; it must not be null,
         * since Retrofit rejects null path values.
         */
        @GET("localization/translations/{locale}")
        Call<TranslationResponse> getTranslation(@Path("locale") String locale);

        @Headers({TimeoutInterceptor.CONNECT_TIMEOUT_5_SEC, TimeoutInterceptor.READ_TIMEOUT_5_SEC})
        @GET("localization/translations/{locale}")
        Call<TranslationResponse> getTranslation_Timeout5Sec(@Path("locale") String locale);
    }

    /**
     * Translations as one flat JSON object; the server answers 304 while the ETag still matches.
     */
    public interface ExternalLocalizationService {
        /**
         * Retrofit omits a header whose value is null, so a null eTag requests the full
         * translation unconditionally.
         */
        @GET("localization/translations/{locale}/flat")
        Call<JsonObject> getTranslation(@Header("If-None-Match") String eTag, @Path("locale") String locale);

        @Headers({TimeoutInterceptor.CONNECT_TIMEOUT_5_SEC, TimeoutInterceptor.READ_TIMEOUT_5_SEC})
        @GET("localization/translations/{locale}/flat")
        Call<JsonObject> getTranslation_Timeout5Sec(@Header("If-None-Match") String eTag, @Path("locale") String locale);
    }

    public interface SiteJsonDataService {
        @GET("globalProperties")
        Call<GlobalPropertiesResponse> getGlobalProperties();

        /**
         * siteId is a boxed Long here; a null value makes Retrofit throw while building the
         * request instead of sending it.
         */
        @GET("site/{siteId}/permittedActions")
        Call<PermittedActionsResponse> getPermittedActions(@Path("siteId") Long siteId);

        @GET("site/{siteId}/fieldOverview")
        Call<FieldOverviewResponse> getFieldOverview(@Path("siteId") long siteId);

        /**
         * The body object is serialized by the JSON converter; no reply content is read.
         */
        @POST("site/{siteId}/fieldOverview/billingPeriod")
        Call<Void> saveBillingPeriodDetails(@Path("siteId") Long siteId, @Body BillingPeriodFieldOverview billingPeriodFieldOverview);

        @GET("site/{siteId}/features")
        Call<List<SiteFeature>> getSiteFeatures(@Path("siteId") Long siteId);

        @GET("site/{siteId}/envBenefits")
        Call<EnvironmentBenefitsResponse> getEnvironmentBenefits(@Path("siteId") long siteId);

        @GET("site/{siteId}/comparativeChart")
        Call<JsonObject> getComparativeChartData(@Path("siteId") long siteId);

        /**
         * timeUnit and endDate are passed through as plain strings, so their format is up to the
         * caller.
         */
        @GET("site/{siteId}/dashboard/powerChart")
        Call<JsonObject> getDashboardPowerChartData(@Path("siteId") long siteId, @Query("timeUnit") String timeUnit, @Query("endDate") String endDate);

        @Headers({TimeoutInterceptor.CONNECT_TIMEOUT_5_SEC, TimeoutInterceptor.READ_TIMEOUT_5_SEC})
        @GET("site/{siteId}/dashboard/powerChart")
        Call<JsonObject> getDashboardPowerChartDataWithShortTimeout(@Path("siteId") long siteId, @Query("timeUnit") String timeUnit, @Query("endDate") String endDate);

        @GET("site/{siteId}/dashboard/energyChart")
        Call<JsonObject> getDashboardEnergyChartData(@Path("siteId") long siteId, @Query("timeUnit") String timeUnit, @Query("endDate") String endDate);

        @Headers({TimeoutInterceptor.CONNECT_TIMEOUT_5_SEC, TimeoutInterceptor.READ_TIMEOUT_5_SEC})
        @GET("site/{siteId}/dashboard/energyChart")
        Call<JsonObject> getDashboardEnergyChartDataWithShortTimeout(@Path("siteId") long siteId, @Query("timeUnit") String timeUnit, @Query("endDate") String endDate);

        /**
         * billing is sent as the text true or false; the range comes from startDate and endDate.
         */
        @GET("site/{siteId}/dashboard/customEnergyChart")
        Call<JsonObject> getCustomDashboardEnergyChart(@Path("siteId") long siteId, @Query("timeUnit") String timeUnit, @Query("billing") boolean billing,
                                                       @Query("startDate") String startDate, @Query("endDate") String endDate);

        @Headers({TimeoutInterceptor.CONNECT_TIMEOUT_5_SEC, TimeoutInterceptor.READ_TIMEOUT_5_SEC})
        @GET("site/{siteId}/dashboard/customEnergyChart")
        Call<JsonObject> getCustomDashboardEnergyChartWithShortTimeout(@Path("siteId") long siteId, @Query("timeUnit") String timeUnit, @Query("billing") boolean billing,
                                                                       @Query("startDate") String startDate, @Query("endDate") String endDate);
    }

    public interface SiteDataService {
        @GET("site/{siteId}/energySpan")
        Call<EnergySpanResponse> getEnergySpan(@Path("siteId") long siteId);

        /**
         * Paged listing: size is the page length and startIndex the first row. The sortName
         * argument is sent as sortProperty, and a null searchText or sort value is left out of the
         * query.
         */
        @GET("sites/list")
        Call<LegacySiteListResponse> getSiteList(@Query("size") int size, @Query("startIndex") int startIndex, @Query("searchText") String searchText,
                                                 @Query("sortProperty") String sortName, @Query("sortOrder") String sortOrder);
    }
}
