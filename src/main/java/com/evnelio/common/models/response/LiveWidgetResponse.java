/*
 * Current weather snapshot for a location, read from JSON by Gson and passed between Android
 * components as a Parcelable. Numeric fields are primitives, so a key missing from the JSON leaves
 * 0 rather than null. The parcel constructor reads the nine fields in exactly the order
 * writeToParcel writes them. With no public constructor, instances come only from Gson or from
 * CREATOR.
 */
package com.evnelio.common.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveWidgetResponse implements Parcelable
{

    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;
    @SerializedName("weatherDate")
    @Expose
    private String weatherDate;
    @SerializedName("humidity")
    @Expose
    private float humidity;
    @SerializedName("currentTemp")
    @Expose
    private float currentTemp;
    @SerializedName("windSpeed")
    @Expose
    private float windSpeed;
    @SerializedName("windDirection")
    @Expose
    private String windDirection;
    @SerializedName("feelsLike")
    @Expose
    private float feelsLike;
    @SerializedName("currentCondition")
    @Expose
    private String currentCondition;

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances from a parcel. It
     * delegates to the protected parcel constructor.
     */
    public final static Parcelable.Creator<LiveWidgetResponse> CREATOR = new Creator<LiveWidgetResponse>()
    {


        @SuppressWarnings({
            "unchecked"
        })
        public LiveWidgetResponse createFromParcel(Parcel in)
        {
            return new LiveWidgetResponse(in);
        }

        public LiveWidgetResponse[] newArray(int size)
        {
            return (new LiveWidgetResponse[size]);
        }

    }
    ;

    /**
     * The read order must match writeToParcel: two doubles, a string, three floats, a string, a
     * float, a string. Changing the order on one side shifts the values, so for example humidity
     * could end up in currentTemp.
     */
    protected LiveWidgetResponse(Parcel in)
    {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.weatherDate = in.readString();
        this.humidity = in.readFloat();
        this.currentTemp = in.readFloat();
        this.windSpeed = in.readFloat();
        this.windDirection = in.readString();
        this.feelsLike = in.readFloat();
        this.currentCondition = in.readString();
    }

    public int describeContents()
    {
        return  0;
    }

    public String getCurrentCondition()
    {
        return currentCondition;
    }

    public float getCurrentTemp()
    {
        return currentTemp;
    }

    public float getFeelsLike()
    {
        return feelsLike;
    }

    public float getHumidity()
    {
        return humidity;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public String getWeatherDate()
    {
        return weatherDate;
    }

    public String getWindDirection()
    {
        return windDirection;
    }

    public float getWindSpeed()
    {
        return windSpeed;
    }

    /**
     * writeString keeps null strings and primitives always write a value, so the round trip
     * restores every field unchanged.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(weatherDate);
        dest.writeFloat(humidity);
        dest.writeFloat(currentTemp);
        dest.writeFloat(windSpeed);
        dest.writeString(windDirection);
        dest.writeFloat(feelsLike);
        dest.writeString(currentCondition);
    }
}
