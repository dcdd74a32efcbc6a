/*
 * Gson model of a notification feature that is also Parcelable, so it can be passed between
 * Android components. After creation, only allowNotifications can change, through its setter. The
 * parcel holds three strings, a byte for the flag, and a typed list of NotificationsSettingsType
 * rebuilt through that type's CREATOR. The parcel constructor must keep this order.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One notification feature of a site: its title and description keys, whether it is allowed,
 * and the types that can be set one by one, if any.
 */
public class NotificationsSettingsFeature implements Parcelable {
    @Expose
    @SerializedName("featureId")
    private String featureId;

    @Expose
    @SerializedName("titleKey")
    private String titleKey;

    @Expose
    @SerializedName("descriptionKey")
    private String descriptionKey;

    @Expose
    @SerializedName("allowNotifications")
    private boolean allowNotifications;

    /**
     * Null when the JSON has no "types" key. writeTypedList and createTypedArrayList carry a null
     * list through as null.
     */
    @Expose
    @SerializedName("types")
    private List<NotificationsSettingsType> types;

    /**
     * No public constructor is declared, so instances come from deserialization or from a parcel.
     */
    protected NotificationsSettingsFeature(Parcel in) {
        this.featureId = in.readString();
        this.titleKey = in.readString();
        this.descriptionKey = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.allowNotifications = in.readByte() != 0;
        this.types = in.createTypedArrayList(NotificationsSettingsType.CREATOR);
    }

    public static final Creator<NotificationsSettingsFeature> CREATOR = new Creator<NotificationsSettingsFeature>() {
        @Override
        public NotificationsSettingsFeature createFromParcel(Parcel in) {
            return new NotificationsSettingsFeature(in);
        }

        @Override
        public NotificationsSettingsFeature[] newArray(int size) {
            return new NotificationsSettingsFeature[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public String getFeatureId() {
        return featureId;
    }

    public String getTitleKey() {
        return titleKey;
    }

    public List<NotificationsSettingsType> getTypes() {
        return types;
    }

    public boolean isAllowNotifications() {
        return allowNotifications;
    }

    /**
     * Changes only this object; a copy parceled earlier keeps the old value.
     */
    public void setAllowNotifications(boolean allowNotifications) {
        this.allowNotifications = allowNotifications;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(featureId);
        dest.writeString(titleKey);
        dest.writeString(descriptionKey);
        dest.writeByte((byte) (allowNotifications ? 1 : 0));
        dest.writeTypedList(types);
    }
}
