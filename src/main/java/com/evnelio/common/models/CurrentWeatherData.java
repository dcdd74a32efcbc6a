/*
 * Wraps a WeatherWidgetResponse, which callers assign through setData; the class exposes no
 * getter.
 */
package com.evnelio.common.models;

import com.evnelio.common.models.response.WeatherWidgetResponse;

public class CurrentWeatherData {
    private WeatherWidgetResponse data;

    public void setData(WeatherWidgetResponse data) {
        this.data = data;
    }
}
