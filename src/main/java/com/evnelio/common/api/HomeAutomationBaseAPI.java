/*
 * Groups Retrofit interfaces for the home automation server. Only NotificationsSettings declares
 * calls, reading and posting a site's notification settings on versioned v1.0 paths.
 */
package com.evnelio.common.api;

import com.evnelio.common.models.HAValidationResult;
import com.evnelio.common.models.PostNotificationsSettingRequest;
import com.evnelio.common.models.response.NotificationsSettingsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The home automation server's endpoints shared by the apps, relative to
 * HomeAutomationBaseServiceClient's environment URL.
 */
public class HomeAutomationBaseAPI {

    public interface FCMService {
    }

    public interface NotificationsSettings {
        /**
         * A null applicationName is left out of the query by Retrofit.
         */
        @GET("v1.0/sites/{siteId}/notifications-settings")
        Call<NotificationsSettingsResponse> getNotificationsSettings(@Path("siteId") long siteId, @Query("application") String applicationName);

        /**
         * The request body is serialized by the client's converter, and the reply is parsed as
         * HAValidationResult.
         */
        @POST("v1.0/sites/{siteId}/notifications-settings")
        Call<HAValidationResult> updateNotificationsSetting(@Path("siteId") long siteId, @Body PostNotificationsSettingRequest request);
    }

    public interface WeatherGuardService {
    }
}
