/*
 * Describes one site in one of three ways: filled from JSON through its SerializedName keys, built
 * field by field through the no-argument constructor and setters, or rebuilt from a Parcel when
 * passed between Android components. The Parcel constructor and writeToParcel must list the eleven
 * fields in the same order and with the same types, because a Parcel stores values without names.
 * siteType and location have no setters, so they come only from JSON or a Parcel.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A site as the charts and the site details show it: id, name, status, peak power, address, type
 * and location.
 */
public class SolarField implements Parcelable {
    @Expose
    @SerializedName("siteId")
    private long siteId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("peakPower")
    private float peakPower;

    /**
     * Read from the JSON key "address"; the address fields use Java names that differ from their
     * keys, for example addressZipCode comes from "zip".
     */
    @Expose
    @SerializedName("address")
    private String addressDetailed;

    @Expose
    @SerializedName("city")
    private String addressCity;

    @Expose
    @SerializedName("zip")
    private String addressZipCode;

    @Expose
    @SerializedName("country")
    private String addressCountry;

    @Expose
    @SerializedName("state")
    private String addressState;

    @Expose
    @SerializedName("type")
    private String siteType;

    @Expose
    @SerializedName("location")
    private Location location;

    public SolarField() {
    }

    /**
     * Reads in writeToParcel's order; reading the float before the name, for example, would shift
     * every later value onto the wrong field.
     */
    protected SolarField(Parcel in) {
        this.siteId = in.readLong();
        this.name = in.readString();
        this.status = in.readString();
        this.peakPower = in.readFloat();
        this.addressDetailed = in.readString();
        this.addressCity = in.readString();
        this.addressZipCode = in.readString();
        this.addressCountry = in.readString();
        this.addressState = in.readString();
        this.siteType = in.readString();
        // The Location class loader is passed so that the nested Parcelable's class can be found
        // while reading; a location written as null reads back as null.
        this.location = in.readParcelable(Location.class.getClassLoader());
    }

    public static final Creator<SolarField> CREATOR = new Creator<SolarField>() {
        @Override
        public SolarField createFromParcel(Parcel in) {
            return new SolarField(in);
        }

        @Override
        public SolarField[] newArray(int size) {
            return new SolarField[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public long getSiteId() {
        return siteId;
    }

    public String getSiteType() {
        return siteType;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressCountry(String addressCountry) {
        this.addressCountry = addressCountry;
    }

    public void setAddressDetailed(String addressDetailed) {
        this.addressDetailed = addressDetailed;
    }

    public void setAddressState(String addressState) {
        this.addressState = addressState;
    }

    public void setAddressZipCode(String addressZipCode) {
        this.addressZipCode = addressZipCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeakPower(float peakPower) {
        this.peakPower = peakPower;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Write order is siteId, name, status, peakPower, the five address fields, siteType, then
     * location; any new field must go in at the same place in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(siteId);
        dest.writeString(name);
        dest.writeString(status);
        dest.writeFloat(peakPower);
        dest.writeString(addressDetailed);
        dest.writeString(addressCity);
        dest.writeString(addressZipCode);
        dest.writeString(addressCountry);
        dest.writeString(addressState);
        dest.writeString(siteType);
        dest.writeParcelable(location, flags);
    }
}
