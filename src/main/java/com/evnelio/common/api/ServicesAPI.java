/*
 * Groups Retrofit service interfaces for one server, one per feature. Each method maps to a GET
 * whose path has no leading slash, so it appends to the base URL's path, which Retrofit requires
 * to end in '/'. siteId fills the {siteId} segment, and other arguments become query parameters.
 * Retrofit skips a @Query value that is null, so null strings drop out of the URL. Each method
 * returns a Call that the caller executes or enqueues, and the body is parsed by the Gson
 * converter of the Retrofit that created the service.
 */
package com.evnelio.common.api;

import com.evnelio.common.models.BillSavingsStatus;
import com.evnelio.common.models.FeatureAccess;
import com.evnelio.common.models.LoadTypeResponse;
import com.evnelio.common.models.response.AlertsActiveResponse;
import com.evnelio.common.models.response.DataAvailabilityResponse;
import com.evnelio.common.models.response.EnergyOverviewResponse;
import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.models.response.SiteListIsEnabledResponse;
import com.evnelio.common.models.response.SiteListResponse;
import com.evnelio.common.models.response.SiteTypeDetailsResponse;
import com.evnelio.common.models.response.WeatherWidgetResponse;
import com.evnelio.common.models.response.powerflow.PowerFlowV2Response;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The services server's REST endpoints, relative to ServicesServiceClient's environment URL.
 */
public class ServicesAPI {

    public interface WeatherService {
        /**
         * Long here, unlike the long used elsewhere, so a null can be passed; Retrofit rejects a
         * null path value instead of sending a request.
         */
        @GET("weather/sites/{siteId}/widget")
        Call<WeatherWidgetResponse> getWeatherWidget(@Path("siteId") Long siteId);
    }

    public interface PowerFlowService {
        /**
         * components goes as one query value, and a null value leaves the parameter out.
         */
        @GET("powerflow/sites/{siteId}/v2")
        Call<PowerFlowV2Response> getPowerFlowV2(@Path("siteId") long siteId, @Query("components") String components);

        @GET("powerflow/sites/{siteId}/load-type")
        Call<LoadTypeResponse> getLoadType(@Path("siteId") Long siteId);
    }

    public interface ReferralService {
    }

    public interface UtilityRatesService {
    }

    public interface IncentivesService {
    }

    public interface SessionAuditService {
    }

    public interface ChartsService {
        @GET("charts/sites/{siteId}/data-availability")
        Call<DataAvailabilityResponse> getDataAvailability(@Path("siteId") long siteId);

        @GET("charts/sites/{siteId}/type-details")
        Call<SiteTypeDetailsResponse> getSiteTypeDetails(@Path("siteId") long siteId);

        /**
         * The date and unit strings are passed through unchanged, in whatever format the server
         * expects.
         */
        @GET("charts/sites/{siteId}/measurements")
        Call<MeasurementsResponse> getMeasurements(@Path("siteId") long siteId, @Query("energy-unit") String energyUnit,
                                                   @Query("time-unit") String timeUnit, @Query("end-date") String endDate);

        /**
         * Same URL as getMeasurements, plus two fixed headers taken from TimeoutInterceptor
         * constants; those headers are the only difference between the two methods.
         */
        @Headers({TimeoutInterceptor.CONNECT_TIMEOUT_5_SEC, TimeoutInterceptor.READ_TIMEOUT_5_SEC})
        @GET("charts/sites/{siteId}/measurements")
        Call<MeasurementsResponse> getMeasurementsWithShortTimeout(@Path("siteId") long siteId, @Query("energy-unit") String energyUnit,
                                                                   @Query("time-unit") String timeUnit, @Query("end-date") String endDate);

        /**
         * duration is a primitive int, so it is always sent, 0 included, while null strings are
         * dropped.
         */
        @GET("charts/sites/{siteId}/billing-measurements")
        Call<MeasurementsResponse> getBillingMeasurements(@Path("siteId") long siteId, @Query("billing-cycle-type") String billingCycleType,
                                                          @Query("duration") int duration, @Query("start-date") String startDate,
                                                          @Query("end-date") String endDate, @Query("energy-unit") String energyUnit);

        /**
         * Identical request to getBillingMeasurements apart from the same two TimeoutInterceptor
         * headers.
         */
        @Headers({TimeoutInterceptor.CONNECT_TIMEOUT_5_SEC, TimeoutInterceptor.READ_TIMEOUT_5_SEC})
        @GET("charts/sites/{siteId}/billing-measurements")
        Call<MeasurementsResponse> getBillingMeasurementsWithShortTimeout(@Path("siteId") long siteId, @Query("billing-cycle-type") String billingCycleType,
                                                                          @Query("duration") int duration, @Query("start-date") String startDate,
                                                                          @Query("end-date") String endDate, @Query("energy-unit") String energyUnit);
    }

    public interface AlertsServices {
    }

    public interface ActiveAlertsServices {
        @GET("alerts/sites/{siteId}/active")
        Call<AlertsActiveResponse> getActiveAlerts(@Path("siteId") long siteId);
    }

    public interface ProductionTotalsService {
        @GET("production-totals/sites/{siteId}/energy-overview")
        Call<EnergyOverviewResponse> getEnergyOverview(@Path("siteId") long siteId);
    }

    public interface SiteListServices {
        /**
         * page, size and the last flag are primitives and always sent, for example page=0&size=20;
         * null statuses, search or sort values are omitted.
         */
        @GET("site-list/sites")
        Call<SiteListResponse> getSiteList(@Query("statuses") String statuses, @Query("search") String searchText,
                                           @Query("sort-name") String sortName, @Query("sort-order") String sortOrder,
                                           @Query("page") int page, @Query("size") int size,
                                           @Query("monitored-by-evnelio") boolean isMonitoredByEvneLio);

        @GET("site-list/enabled")
        Call<SiteListIsEnabledResponse> isSiteListEnabled();
    }

    public interface BillSavingsServices {
        /**
         * The body maps directly to BillSavingsStatus.
         */
        @GET("bill-savings/sites/{siteId}/status")
        Call<BillSavingsStatus> getBillSavingStatus(@Path("siteId") long siteId);
    }

    public interface FeatureAccessServices {
        /**
         * The body is a JSON array, which Gson parses into a list of FeatureAccess.
         */
        @GET("feature-access/sites/{siteId}")
        Call<List<FeatureAccess>> getFeatureAccess(@Path("siteId") long siteId);
    }
}
