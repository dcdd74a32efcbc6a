/*
 * Declares the Retrofit endpoint set for the home automation server: one nested interface whose
 * methods each map to a relative HTTP path, resolved against the base URL of whichever Retrofit
 * instance creates it (HomeAutomationServiceClient does so). Each method returns an unexecuted
 * Call, so callers choose to run it synchronously or enqueue it, and every invocation yields a
 * fresh Call that may run only once. Site and device ids travel as path segments, time windows and
 * filters as query parameters, and settings as JSON bodies converted by the creating instance's
 * Gson converter, so body and response models must follow that converter's field rules.
 */
package com.evnelio.common.api;

import com.google.gson.JsonObject;
import com.evnelio.common.models.AccessLevelRequest;
import com.evnelio.common.models.AccessLevelResponse;
import com.evnelio.common.models.ActivationResponse;
import com.evnelio.common.models.AllowedDevicesResponse;
import com.evnelio.common.models.AppliancesResponse;
import com.evnelio.common.models.BackupReserveRequest;
import com.evnelio.common.models.BatteryMode;
import com.evnelio.common.models.BatteryNameRequest;
import com.evnelio.common.models.BillingAccount;
import com.evnelio.common.models.ConnectEVSAToHAServerRequest;
import com.evnelio.common.models.DurationLimit;
import com.evnelio.common.models.SelreRoAuthorizationStatusRequest;
import com.evnelio.common.models.EVExcessPVRequest;
import com.evnelio.common.models.EVTriggersRequest;
import com.evnelio.common.models.EssentialDevicesResponse;
import com.evnelio.common.models.ExcessPvPriorities;
import com.evnelio.common.models.ExcessPvPrioritiesRequest;
import com.evnelio.common.models.HAValidationResult;
import com.evnelio.common.models.IsShowSmartHomeResponse;
import com.evnelio.common.models.LoadActivationStateRequestBody;
import com.evnelio.common.models.LoadDeviceConfig;
import com.evnelio.common.models.LoadDeviceExcessPVConfiguration;
import com.evnelio.common.models.LoadDeviceIcon;
import com.evnelio.common.models.LoadDeviceResponse;
import com.evnelio.common.models.OtherCarDetailsRequest;
import com.evnelio.common.models.SaveApplianceDetailsResult;
import com.evnelio.common.models.Scenario;
import com.evnelio.common.models.SiteBillingSettingsRequest;
import com.evnelio.common.models.Storage;
import com.evnelio.common.models.TriggersRequest;
import com.evnelio.common.models.ValidationResult;
import com.evnelio.common.models.definedSiteApplianceRequest;
import com.evnelio.common.models.selreRo.ChargingHistoryNew;
import com.evnelio.common.models.selreRo.EVActivationDetails;
import com.evnelio.common.models.response.BillingAccountsResponse;
import com.evnelio.common.models.response.CreateScenarioResponse;
import com.evnelio.common.models.response.ExpenseReportResponse;
import com.evnelio.common.models.response.HomeAutomationPermittedActionsResponse;
import com.evnelio.common.models.response.OldRFIDCardsResponse;
import com.evnelio.common.models.response.ScenariosResponse;
import com.evnelio.common.models.response.SiteRfIdCardsRequest;
import com.evnelio.common.models.response.SiteRfIdCardsResponse;
import com.evnelio.common.models.siteApplianceRequest;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Serves as an enclosing namespace; it has no fields or methods of its own.
 */
public class HomeAutomationAPI {
    public interface HomeAutomationService {

        @GET("v1.0/sites/{siteId}/devices")
        Call<LoadDeviceResponse> getLoadDevices(@Path("siteId") Long siteId,
                                                @Query("lastupdatetime") Long lastUpdatetime);

        /**
         * @param siteId     the site of the device
         * @param deviceId   the device the report is created for
         * @param startTime
         * @param endTime
         * @param userLocale
         * @return The name of the file
         */
        @GET("v1.0/{siteId}/devices/{deviceId}/expenseReport")
        Call<ExpenseReportResponse> getExpenseReportFilename(@Path("siteId") Long siteId,
                                                             @Path("deviceId") Long deviceId,
                                                             @Query("startTime") Long startTime,
                                                             @Query("endTime") Long endTime,
                                                             @Query("userLocale") String userLocale);
        /**
         * Overload of the call above that adds an idTag filter; both hit the same URL, and passing
         * a null Tag produces the same request as the five-argument form. The filename in either
         * response is what getExpenseReportFile takes to fetch the raw report bytes.
         */
        @GET("v1.0/{siteId}/devices/{deviceId}/expenseReport")
        Call<ExpenseReportResponse> getExpenseReportFilename(@Path("siteId") Long siteId,
                                                             @Path("deviceId") Long deviceId,
                                                             @Query("startTime") Long startTime,
                                                             @Query("endTime") Long endTime,
                                                             @Query("userLocale") String userLocale,
                                                             @Query("idTag") String Tag);

        /**
         * @param filename The file's name.
         * @return The file
         */
        @GET("v1.0/resources/downloadReport/{filename}")
        Call<ResponseBody> getExpenseReportFile(@Path("filename") String filename);

        /**
         * Declares JSON for both request and response; this is the only method here with explicit
         * headers, and it posts to a standalone path under the site rather than under a device.
         */
        @Headers({"Content-Type:application/json", "Accept:application/json"})
        @POST("v1.0/sites/{siteId}/standalone/selrero")
        Call<ActivationResponse> connectEVSEToHAServer(@Path("siteId") Long siteId,
                                                       @Body ConnectEVSAToHAServerRequest body);

        /**
         * The path query selects which icon set the server lists; the reply is a bare JSON array,
         * hence a List rather than a wrapper model.
         */
        @GET("v1.0/resources/icons/")
        Call<List<LoadDeviceIcon>> getLoadDeviceIcons(@Query("path") String path);

        /**
         * This and the next three PUTs share the site/device prefix but differ in the final
         * segment, each replacing one aspect of a load device and answering with a
         * ValidationResult.
         */
        @PUT("v1.0/{siteId}/devices/{deviceId}/activationState")
        Call<ValidationResult> putLoadDeviceActivationState(@Path("siteId") Long siteId,
                                                            @Path("deviceId") Long deviceId,
                                                            @Body LoadActivationStateRequestBody body);

        @PUT("v1.0/{siteId}/devices/{deviceId}/excessPVConfiguration")
        Call<ValidationResult> putLoadDeviceExcessPV(@Path("siteId") Long siteId,
                                                     @Path("deviceId") Long deviceId,
                                                     @Body LoadDeviceExcessPVConfiguration loadDeviceExcessPVConfiguration);

        @PUT("v1.0/{siteId}/devices/{deviceId}/settings")
        Call<ValidationResult> putLoadDeviceConfig(@Path("siteId") Long siteId,
                                                   @Path("deviceId") Long deviceId,
                                                   @Body LoadDeviceConfig loadDeviceConfig);


        @PUT("v1.0/{siteId}/devices/{deviceId}/schedulerTriggers")
        Call<ValidationResult> putLoadDeviceTriggers(@Path("siteId") Long siteId,
                                                     @Path("deviceId") Long deviceId,
                                                     @Body TriggersRequest body);

        //region EV Charger
        @GET("v1.0/{siteId}/devices/{deviceId}/applianceSessionsHistory")
        Call<ChargingHistoryNew> getSelreRoHistory(
                @Path("siteId") long siteId,
                @Path("deviceId") long deviceId,
                @Query("startTime") long startTime,
                @Query("endTime") long endTime,
                @Query("timeRange") String timeRange
        );

        /**
         * Returns a raw JsonObject rather than a model, so callers parse the result themselves; a
         * null applianceType omits the type query.
         */
        @GET("v1.0/appliances")
        Call<JsonObject> getSelreRoCarModels(
                @Query("type") String applianceType
        );

        @PUT("v1.0/{siteId}/devices/{deviceId}/isAuthorizationEnable    ")
        Call<HAValidationResult> putSelreRoAuthorizationStatus(
                @Path("siteId") Long siteId,
                @Path("deviceId") Long deviceId,
                @Body SelreRoAuthorizationStatusRequest body
        );

        /**
         * Same URL as putLoadDeviceExcessPV but with an EV-specific body and an HAValidationResult
         * reply, so the method chosen decides the JSON shape sent to that endpoint.
         */
        @PUT("v1.0/{siteId}/devices/{deviceId}/excessPVConfiguration")
        Call<HAValidationResult> putEVExcessPV(
                @Path("siteId") Long siteId,
                @Path("deviceId") Long deviceId,
                @Body EVExcessPVRequest body
        );

        /**
         * Likewise shares the schedulerTriggers URL with putLoadDeviceTriggers, differing only in
         * body and response model.
         */
        @PUT("v1.0/{siteId}/devices/{deviceId}/schedulerTriggers")
        Call<HAValidationResult> putEVLoadDeviceTriggers(@Path("siteId") Long siteId,
                                                         @Path("deviceId") Long deviceId,
                                                         @Body EVTriggersRequest body);

        @PUT("v1.0/{siteId}/devices/{deviceId}/activate")
        Call<HAValidationResult> activateSelreRo(
                @Path("siteId") Long siteId,
                @Path("deviceId") Long deviceId,
                @Body EVActivationDetails evActivationDetails
        );

        //endregion


        //region solar priorities
        @Deprecated
        @GET("v1.0/sites/{siteId}/excessPvPriorities")
        Call<ExcessPvPriorities> getOldSolarPrioritiesDevicesCall(@Path("siteId") Long siteId);

        /**
         * Reads priorities from the V2 resource, while saving goes through the v2.0 API prefix
         * below; both readers decode into the same ExcessPvPriorities model.
         */
        @GET("v1.0/sites/{siteId}/excessPvPrioritiesV2")
        Call<ExcessPvPriorities> getSolarPrioritiesDevicesCall(@Path("siteId") Long siteId);

        @PUT("v2.0/sites/{siteId}/excessPvPriorities")
        Call<ActivationResponse> saveSolarPrioritiesDevicesCall(@Path("siteId") Long siteId, @Body ExcessPvPrioritiesRequest request);

        //endregion

        //region Inventory
        @GET("v1.0/sites/{siteId}/appliances?type=VEHICLE")
        Call<AppliancesResponse> getCarDetails(@Path("siteId") Long siteId);

        /**
         * Appliance calls mix argument orders (body first here, site first in
         * saveApplianceDetails); since Retrofit binds by annotation, that only matters to callers.
         * PUT on /appliance edits, POST on it saves, and the HTTP DELETE below removes, all
         * carrying a siteApplianceRequest.
         */
        @PUT("v1.0/sites/{siteId}/appliance")
        Call<HAValidationResult> editApplianceDetails(@Body siteApplianceRequest request, @Path("siteId") Long siteId);

        /**
         * Inventory models are saved with PUT on the collection path, edited with POST on a UUID
         * path, and removed with DELETE on a UUID path.
         */
        @PUT("v1.0/sites/{siteId}/appliancesInventoryModel")
        Call<SaveApplianceDetailsResult> saveOtherApplianceDetails(@Body definedSiteApplianceRequest request, @Path("siteId") Long siteId);

        @POST("v1.0/sites/{siteId}/appliance")
        Call<SaveApplianceDetailsResult> saveApplianceDetails(@Path("siteId") Long siteId, @Body siteApplianceRequest request);

        @POST("v1.0/sites/{siteId}/applianceModel/{applianceModelUUID}")
        Call<SaveApplianceDetailsResult> editOtherApplianceDetails(@Path("siteId") Long siteId, @Path("applianceModelUUID") String applianceModelUUID, @Body siteApplianceRequest request);

        @DELETE("v1.0/sites/{siteId}/appliancesInventoryModel/{applianceInventoryModelUUID}")
        Call<AppliancesResponse> removeOtherCar(@Path("siteId") Long siteId, @Path("applianceInventoryModelUUID") String applianceInventoryModelUUID);

        @POST("v1.0/sites/{siteId}/suggestAppliance")
        Call<HAValidationResult> postOtherCar(@Path("siteId") Long siteId, @Body OtherCarDetailsRequest otherCarDetailsRequest);

        @HTTP(method = "DELETE", path = "v1.0/sites/{siteId}/appliance", hasBody = true)
        Call<AppliancesResponse> removeCar(@Body siteApplianceRequest request, @Path("siteId") Long siteId);

        @POST("v1.0/sites/{siteId}/appliancesInventoryModel/{applianceInventoryModelUUID}")
        Call<HAValidationResult> editDefinedApplianceDetails(@Body definedSiteApplianceRequest request, @Path("siteId") Long siteId, @Path("applianceInventoryModelUUID") String applianceInventoryModelUUID);

        //endregion

        //region Storage
        @GET("v1.0/storage/{siteId}/getBatteries?triggerHF=false")
        Call<Storage> getStoredgeDataWithoutHF(@Path("siteId") Long siteId);
        /**
         * Same as the call above except that triggerHF is not sent; the other variant fixes
         * triggerHF=false in the URL itself, so neither lets the caller choose it per call.
         */
        @GET("v1.0/storage/{siteId}/getBatteries")
        Call<Storage> getStoredgeData(@Path("siteId") Long siteId);

        @PUT("v1.0/storage/{siteId}/backupReserve")
        Call<Storage> setBackupReserve(@Path("siteId") Long siteId, @Body BackupReserveRequest backupReserveRequest);

        /**
         * The second path segment is filled from propertyEnabled, so the caller supplies the
         * literal segment text; Retrofit URL-encodes it.
         */
        @PUT("v1.0/sites/{siteId}/weatherGuardSettings/{ENABLED}")
        Call<Storage> setWeatherGuard(@Path("siteId") Long siteId, @Path("ENABLED") String propertyEnabled);

        /**
         * Takes no site id in the URL, so everything the server needs goes in the body.
         */
        @PUT("v1.0/storage/battery/name")
        Call<Storage> updateBatteryName(@Body BatteryNameRequest batteryNameRequest);


        //endregion

        //region scenarios
        @POST("v1.0/{siteId}/devices/{deviceId}/connectAppliance")
        Call<AppliancesResponse> connectAppliance(@Path("deviceId") long deviceId, @Body siteApplianceRequest siteApplianceRequest, @Path("siteId") Long siteId);

        @GET("v1.0/sites/{siteId}/scenarios")
        Call<ScenariosResponse> getScenarios(@Path("siteId") Long siteId);

        /**
         * Home automation permissions come from this site-level endpoint; PermittedActions loads
         * its list from a different service.
         */
        @GET("v1.0/sites/{siteId}/userPermissions")
        Call<HomeAutomationPermittedActionsResponse> getPermittedActions(@Path("siteId") long siteId);

        /**
         * Activation is a bodyless PUT: the scenario id in the path is the whole request.
         */
        @PUT("v1.0/sites/{siteId}/scenario/{scenarioId}")
        Call<HAValidationResult> activateScenario(@Path("siteId") Long siteId, @Path("scenarioId") String scenarioId);

        /**
         * Sends a BatteryMode and receives one back, the same model getBatteryMode reads.
         */
        @PUT("v1.0/storage/{siteId}/batteryMode")
        Call<BatteryMode> setBatteryMode(@Path("siteId") Long siteId, @Body BatteryMode bathtubMode);

        @GET("v1.0/storage/duration/limit")
        Call<DurationLimit> getBackupReserveDurationLimit();

        @GET("v1.0/storage/{siteId}/batteryMode")
        Call<BatteryMode> getBatteryMode(@Path("siteId") Long siteId);

        /**
         * Creation uses PUT on the id-less scenario path; activation and deletion add the id
         * segment.
         */
        @PUT("v1.0/sites/{siteId}/scenario")
        Call<CreateScenarioResponse> postScenario(@Path("siteId") Long siteId, @Body Scenario newScenario);

        @DELETE("v1.0/sites/{siteId}/scenario/{scenarioId}")
        Call<HAValidationResult> deleteScenario(@Path("siteId") Long siteId, @Path("scenarioId") String scenarioId);

        //endregion


        @GET("v1.0/sites/{siteId}/allowedDevices")
        Call<AllowedDevicesResponse> getSmartHomeAllowedDevices(@Path("siteId") Long siteId);

        @GET("v1.0/sites/{siteId}/essentialDevice")
        Call<EssentialDevicesResponse> getEssentialDevices(@Path("siteId") Long siteId);

        /**
         * Reads and writes share the path and the model, so a value from getEssentialDevices can
         * be edited and sent back as is.
         */
        @PUT("v1.0/sites/{siteId}/essentialDevice")
        Call<ValidationResult> setEssentialDevices(@Path("siteId") Long siteId, @Body EssentialDevicesResponse e);

        @GET("v1.0/sites/{siteId}/isShowSmartHome")
        Call<IsShowSmartHomeResponse> getIsShowSmartHome(@Path("siteId") Long siteId);

        // region Access Levels
        @GET("v1.0/sites/{siteId}/accessLevel")
        Call<AccessLevelResponse> getAccountAccessLevel(@Path("siteId") Long siteId, @Query("userType") String siteHomeOwnerType);

        /**
         * Call<Void> discards any response body; success is judged from the status code alone.
         */
        @PUT("v1.0/sites/{siteId}/updateAccessLevel")
        Call<Void> setAccountAccessLevel(@Path("siteId") Long siteId, @Body AccessLevelRequest accessLevelRequest);
        // endregion


        //region Remote Activation
        @GET("v1.0/sites/{siteId}/billing-account")
        Call<BillingAccountsResponse> getSiteBillingAccounts(@Path("siteId") Long siteId);

        /**
         * Billing accounts are listed and saved at the site path and deleted by UUID; the
         * per-device session calls below come in pairs, the current session versus a historic one
         * keyed by its start time.
         */
        @PUT("v1.0/sites/{siteId}/billing-account")
        Call<HAValidationResult> putSiteBillingAccount(@Path("siteId") Long siteId, @Body BillingAccount billingAccount);

        @DELETE("v1.0/sites/{siteId}/billing-account/{siteBillingAccountUuid}")
        Call<HAValidationResult> deleteSiteBillingAccount(@Path("siteId") Long siteId, @Path("siteBillingAccountUuid") String siteBillingAccountUuid);

        @PUT("v1.0/sites/{siteId}/devices/{deviceId}/billing-settings")
        Call<HAValidationResult> updateSiteBillingSettings(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Body SiteBillingSettingsRequest siteBillingSettingsRequest);

        @PUT("v1.0/sites/{siteId}/devices/{deviceId}/billing-account/{siteBillingAccountUuid}/current-session/")
        Call<HAValidationResult> setBillingAccountForCurrentSession(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Path("siteBillingAccountUuid") String siteBillingAccountUuid);

        /**
         * sessionStartTime is a primitive long, so it can never be null and is written into the
         * path as decimal digits.
         */
        @PUT("v1.0/sites/{siteId}/devices/{deviceId}/billing-account/{siteBillingAccountUuid}/historic-session/{sessionStartTime}")
        Call<HAValidationResult> setBillingAccountForHistorySession(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Path("siteBillingAccountUuid") String siteBillingAccountUuid, @Path("sessionStartTime") long sessionStartTime);

        @DELETE("v1.0/sites/{siteId}/devices/{deviceId}/billing-account/current-session/")
        Call<HAValidationResult> deleteBillingAccountForCurrentSession(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId);

        @DELETE("v1.0/sites/{siteId}/devices/{deviceId}/billing-account/historic-session/{sessionStartTime}")
        Call<HAValidationResult> deleteBillingAccountForHistorySession(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId, @Path("sessionStartTime") long sessionStartTime);
        //endregion

        @GET("v1.0/sites/{siteId}/rfIdCardList")
        Call<SiteRfIdCardsResponse> getKEBASiteRfIdCards(@Path("siteId") Long siteId);

        /**
         * Unlike the site-level rfIdCardList calls, this reads cards through a device path and
         * returns a different response model.
         */
        @GET("v1.0/{siteId}/devices/{deviceId}/siteRfIdCards")
        Call<OldRFIDCardsResponse> getSiteRfIdCards(@Path("siteId") Long siteId, @Path("deviceId") Long deviceId);

        /**
         * The rfIdCardList path is read with GET, replaced with PUT and refreshed with a bodyless
         * POST.
         */
        @PUT("v1.0/sites/{siteId}/rfIdCardList")
        Call<HAValidationResult> putKEBASiteRfIdCards(@Path("siteId") Long siteId, @Body SiteRfIdCardsRequest siteRfIdCardsRequest);

        @POST("v1.0/sites/{siteId}/rfIdCardList")
        Call<HAValidationResult> refreshKEBASiteRfIdCards(@Path("siteId") Long siteId);

    }
}
