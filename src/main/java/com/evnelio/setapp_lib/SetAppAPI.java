/*
 * Declares two Retrofit interfaces. Each method returns an unsent Call that runs only when the
 * caller executes or enqueues it. SetAppService paths are relative, so they resolve under the base
 * URL. Every ProtobufService path starts with "/", which Retrofit resolves from the host root,
 * dropping any path in the base URL. Each method lists its own CONNECT, READ and WRITE timeout
 * values as static headers, from 3000 for enableJwt up to 300000 for getPortiaLogs.
 */
package com.evnelio.setapp_lib;

import com.google.gson.JsonObject;
import com.evnelio.setapp_lib.Modules.AuthTokenResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class SetAppAPI {

    /**
     * Both token calls send appId as a query parameter and turn the reply into an
     * AuthTokenResponse through the Retrofit instance's converter.
     */
    public interface SetAppService {

        @GET("portia/token")
        @Headers({"CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000"})
        Call<AuthTokenResponse> getAuthToken(@Query("appId") int appId);

        @GET("portia/token/public")
        @Headers({"CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000"})
        Call<AuthTokenResponse> getInspectorAuthToken(@Query("appId") int appId);

        /**
         * The fixed portia=ALL query stays in the path and env is appended after it, giving for
         * example agileIntegration/mapping?portia=ALL&env=x. The reply is kept as a Gson
         * JsonObject rather than a typed model.
         */
        @GET("agileIntegration/mapping?portia=ALL")
        @Headers({"CONNECT_TIMEOUT:60000", "READ_TIMEOUT:60000", "WRITE_TIMEOUT:60000"})
        Call<JsonObject> getMapping(@Query("env") String env);
    }

    /**
     * The raw ResponseBody results leave parsing to the caller, and each body must be closed after
     * use, as OkHttp requires.
     */
    public interface ProtobufService {

        /**
         * Call<Void> throws away any response body, so only the status is seen. This path and
         * postMobileWifiApOff end in the same wifi/ap_off segment under the /web/v1 and
         * /mobile/commissioning/v1 prefixes.
         */
        @POST("/web/v1/communication/wifi/ap_off")
        @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
        Call<Void> postWifiApOff();

        @GET("/web/v1/maintenance")
        @Headers({"CONNECT_TIMEOUT:12000", "READ_TIMEOUT:12000", "WRITE_TIMEOUT:12000"})
        Call<ResponseBody> getMaintenance();

        @GET("/web/v1/information")
        @Headers({"CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000"})
        Call<ResponseBody> getInformation();

        @POST("/mobile/commissioning/v1/wifi/ap_off")
        @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
        Call<Void> postMobileWifiApOff();

        @GET("/mobile/commissioning/v1/jalveren")
        @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
        Call<ResponseBody> getWifiSurvey();

        @GET("/mobile/commissioning/v1/status")
        @Headers({"CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000"})
        Call<ResponseBody> getStatus();


        /**
         * The RequestBody is sent as given, so its media type and encoding are set by the caller.
         */
        @POST("/mobile/commissioning/v1/location")
        @Headers({"CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000"})
        Call<ResponseBody> postLocation(@Body RequestBody body);

        /**
         * api_version goes into the query string; a null value leaves it out of the URL.
         */
        @GET("/mobile/commissioning/v1/identity")
        @Headers({"CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000"})
        Call<ResponseBody> getIdentity(@Query("api_version") String apiVersion);

        @GET("/mobile/commissioning/v1/device_identity_status")
        @Headers({"CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000"})
        Call<ResponseBody> getIdentityStatus();

        /**
         * Shares the 60000 values with getMapping and uploadFile, longer than any call here except
         * getPortiaLogs.
         */
        @POST("/mobile/commissioning/v1/prepare")
        @Headers({"CONNECT_TIMEOUT:60000", "READ_TIMEOUT:60000", "WRITE_TIMEOUT:60000"})
        Call<ResponseBody> prepare(@Body RequestBody body);

        @GET("/mobile/commissioning/v1/communication")
        @Headers({"CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000"})
        Call<ResponseBody> getCommunicationStatus();

        @POST("/mobile/commissioning/v1/central_settings/scanning_completed")
        @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
        Call<ResponseBody> notifyScanningCompleted();

        /**
         * Same scanning_completed action as notifyScanningCompleted, under the /web/v1 prefix.
         */
        @POST("/web/v1/central_settings/scanning_completed")
        @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
        Call<ResponseBody> notifyScanningCompletedLegacy();

        @POST("/mobile/commissioning/v1/date_and_time")
        @Headers({"CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000"})
        Call<ResponseBody> updateDateAndTime(@Body RequestBody body);

        @GET("/mobile/commissioning/v1/date_and_time")
        @Headers({"CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000"})
        Call<ResponseBody> getDateAndTime();

        @Headers({"CONNECT_TIMEOUT:12000", "READ_TIMEOUT:12000", "WRITE_TIMEOUT:12000"})
        @POST("/web/v1/maintenance/date_and_time")
        Call<ResponseBody> updateMaintenance(@Body RequestBody body);

        /**
         * fileSize is sent as the Content-Length header, and fileID fills the {fileID} segment of
         * the path.
         */
        @POST("/mobile/commissioning/v1/file/{fileID}")
        @Headers({"CONNECT_TIMEOUT:60000", "READ_TIMEOUT:60000", "WRITE_TIMEOUT:60000"})
        Call<ResponseBody> uploadFile(@Header("Content-Length") long fileSize, @Path("fileID") String file, @Body RequestBody body);

        @GET("/mobile/commissioning/v1/jwt_test")
        @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
        Call<ResponseBody> testJwt();

        /**
         * Has the shortest timeout values in the interface.
         */
        @POST("/mobile/commissioning/v1/jwt_enable")
        @Headers({"CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000", "WRITE_TIMEOUT:3000"})
        Call<ResponseBody> enableJwt();

        @POST("/mobile/commissioning/v1/cert")
        @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
        Call<ResponseBody> uploadCert(@Body RequestBody body);

        @POST("/mobile/commissioning/v1/features")
        @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
        Call<ResponseBody> setFeatures(@Body RequestBody body);

        @POST("/mobile/commissioning/v1/execute")
        @Headers({"CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000"})
        Call<ResponseBody> execute(@Body RequestBody body);

        @GET("/mobile/commissioning/v1/keep_alive")
        @Headers({"CONNECT_TIMEOUT:5000", "READ_TIMEOUT:5000", "WRITE_TIMEOUT:5000"})
        Call<ResponseBody> keepAlive();

        @POST("/mobile/commissioning/v1/monitoring_details")
        @Headers({"CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000"})
        Call<ResponseBody> updateMonitoringDetails(@Body RequestBody body);

        @POST("/mobile/commissioning/v1/setapp_info")
        @Headers({"CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000"})
        Call<ResponseBody> postSetAppInfo(@Body RequestBody body);

        /**
         * Retrofit fills {langName} and {fileName} by name, not by argument order, so the first
         * argument lands last in the path; version goes into the query string.
         */
        @POST("/mobile/commissioning/v1/language/{langName}/{fileName}")
        @Headers({"CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000"})
        Call<ResponseBody> uploadTranslations(@Path("fileName")String fileName, @Path("langName")String langName, @Query("version") String version, @Body RequestBody body);

        /**
         * The longest timeout values here; getPortiaFastLogs below uses far shorter ones.
         */
        @GET("/mobile/commissioning/v1/logs")
        @Headers({"CONNECT_TIMEOUT:300000", "READ_TIMEOUT:300000", "WRITE_TIMEOUT:300000"})
        Call<ResponseBody> getPortiaLogs();

        @GET("/mobile/commissioning/v1/fast_logs")
        @Headers({"CONNECT_TIMEOUT:10000", "READ_TIMEOUT:10000", "WRITE_TIMEOUT:10000"})
        Call<ResponseBody> getPortiaFastLogs();
    }
}
