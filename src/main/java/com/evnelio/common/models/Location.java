/*
 * Holds a location's time zone string, filled by Gson from "timeZone" and passed between Android
 * components as a Parcelable. That single string is the whole parcel: writeToParcel writes it, and
 * the parcel constructor reads it back, null included.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location implements Parcelable {
    @Expose
    @SerializedName("timeZone")
    private String timeZone;

    /**
     * Leaves the time zone null; the class has no setter for it.
     */
    public Location() {
    }

    protected Location(Parcel in) {
        this.timeZone = in.readString();
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTimeZone() {
        return timeZone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timeZone);
    }
}
