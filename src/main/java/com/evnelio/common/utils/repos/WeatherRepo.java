/*
 * Loads a site's weather widget response from the weather service, wraps it in a weather data
 * object for a listener, and maps weather condition names to drawable resources. loadWeatherData
 * reads its site id from SiteDetailsRepo and is not tracked, while loadWeatherDataForWidgets takes
 * the id as an argument and keeps its call so a newer request or
 * cancelLoadingWeatherDataForWidgets can cancel it. Both report null bodies, HTTP errors and
 * transport failures through onFail with a short message string.
 */
package com.evnelio.common.utils.repos;

import com.evnelio.common.R;
import com.evnelio.common.api.ServicesServiceClient;
import com.evnelio.common.models.CurrentWeatherData;
import com.evnelio.common.models.CurrentWidgetWeatherData;
import com.evnelio.common.models.response.WeatherWidgetResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherRepo {

    public static boolean LEGACY_SERVER = true;

    /**
     * Holds only the latest widget request; each loadWeatherDataForWidgets call replaces it after
     * cancelling the previous one.
     */
    private Call<WeatherWidgetResponse> callGetWeatherWidget;

    private static WeatherRepo instance;
    private static HashMap<String,Integer> mWidgetWeatherImageMap;

    public static synchronized WeatherRepo getInstance(){
        if (instance == null){
            instance = new WeatherRepo();
        }
        return instance;
    }
    /**
     * Built on the first call and reused afterwards; keys are condition names and values are
     * drawable ids, with Rain and LightRain sharing one image. A name not in the table gives null
     * from get.
     */
    public static HashMap<String, Integer> getWidgetWeatherImageMap() {
        if(mWidgetWeatherImageMap == null){
            mWidgetWeatherImageMap = new HashMap<String, Integer>();
            setWidgetWeatherImageMap();

        }
        return mWidgetWeatherImageMap;
    }

    private static void setWidgetWeatherImageMap() {
        mWidgetWeatherImageMap.put("Cloudy", R.drawable.ic_weather_big_cloud);
        mWidgetWeatherImageMap.put("Dust", R.drawable.ic_weather_big_dust);
        mWidgetWeatherImageMap.put("Fair", R.drawable.ic_weather_big_fair);
        mWidgetWeatherImageMap.put("Fog", R.drawable.ic_weather_big_fog);
        mWidgetWeatherImageMap.put("FrozenMix", R.drawable.ic_weather_big_frozen_mix);
        mWidgetWeatherImageMap.put("Hurricane", R.drawable.ic_weather_big_hurricane);
        mWidgetWeatherImageMap.put("Partly", R.drawable.ic_weather_big_partly_cloudy);
        mWidgetWeatherImageMap.put("Showers", R.drawable.ic_weather_big_showers);
        mWidgetWeatherImageMap.put("Sunny", R.drawable.ic_weather_big_sunny);
        mWidgetWeatherImageMap.put("Windy", R.drawable.ic_weather_big_wind);
        mWidgetWeatherImageMap.put("Rain", R.drawable.ic_weather_big_light_rain);
        mWidgetWeatherImageMap.put("LightRain", R.drawable.ic_weather_big_light_rain);
        mWidgetWeatherImageMap.put("Snow", R.drawable.ic_weather_big_snow);
    }

    public void cancelLoadingWeatherDataForWidgets() {
        // Does nothing when no widget request was made or the last one is already cancelled.
        if(callGetWeatherWidget != null && !callGetWeatherWidget.isCanceled()) {
            callGetWeatherWidget.cancel();
        }
    }

    public void loadWeatherData(OnReceive onReceive) {

        // The site id is read from SiteDetailsRepo when the request is made, not passed in.
        ServicesServiceClient.getInstance().getWeatherService().getWeatherWidget(SiteDetailsRepo.getInstance().getSolarField().getSiteId()).enqueue(new Callback<WeatherWidgetResponse>() {
            @Override
            public void onResponse(Call<WeatherWidgetResponse> call, Response<WeatherWidgetResponse> response) {
                if (response.isSuccessful()) {
                    CurrentWeatherData cwd = new CurrentWeatherData();
                    WeatherWidgetResponse data = response.body();
                    // A successful status with an empty body is reported as a failure rather than
                    // as an empty result.
                    if (data != null) {
                        cwd.setData(data);
                        if(onReceive != null){
                            onReceive.onSuccess(cwd);
                        }
                    }
                    else{

                        if(onReceive != null){
                            onReceive.onFail("no data from server");
                        }
                    }

                } else {

                    if(onReceive != null){
                        onReceive.onFail("response not successful");
                    }
                }

            }

            @Override
            public void onFailure(Call<WeatherWidgetResponse> call, Throwable t) {
                if(onReceive != null){
                    onReceive.onFail("onFailure: " + t.getMessage());
                }
            }
        });

    }

    public void loadWeatherDataForWidgets(Long siteId,OnReceiveWidgetData onReceiveWidgetData) {


        // Cancelling first keeps at most one widget request in flight; the replaced request ends
        // in onFailure, which then stays silent.
        cancelLoadingWeatherDataForWidgets();

        callGetWeatherWidget = ServicesServiceClient.getInstance().getWeatherService().getWeatherWidget(siteId);

        callGetWeatherWidget.enqueue(new Callback<WeatherWidgetResponse>() {
            @Override
            public void onResponse(Call<WeatherWidgetResponse> call, Response<WeatherWidgetResponse> response) {
                if (response.isSuccessful()) {
                    CurrentWidgetWeatherData cwd = new CurrentWidgetWeatherData();
                    WeatherWidgetResponse data = response.body();
                    if (data != null) {
                        cwd.setData(data);
                        if(onReceiveWidgetData != null){
                            onReceiveWidgetData.onSuccess(cwd);
                        }
                    }
                    else{

                        if(onReceiveWidgetData != null){
                            onReceiveWidgetData.onFail("no data from server");
                        }
                    }

                } else {

                    if(onReceiveWidgetData != null){
                        onReceiveWidgetData.onFail("response not successful");
                    }
                }

            }

            @Override
            public void onFailure(Call<WeatherWidgetResponse> call, Throwable t) {
                // Cancellation comes from this class replacing or cancelling the call, so it is
                // not passed to the listener as an error.
                if(call.isCanceled()) return;
                if(onReceiveWidgetData != null){
                    onReceiveWidgetData.onFail("onFailure: " + t.getMessage());
                }
            }
        });

    }


    /**
     * Each loadWeatherData request calls exactly one of these once, when a listener was given.
     */
    public interface OnReceive {
        void onSuccess(CurrentWeatherData currentWeatherData);
        void onFail(String errorMessage);
    }

    /**
     * Same contract as OnReceive but carries the widget data type, and a cancelled request calls
     * neither method.
     */
    public interface OnReceiveWidgetData {
        void onSuccess(CurrentWidgetWeatherData currentWeatherData);
        void onFail(String errorMessage);
    }
}
