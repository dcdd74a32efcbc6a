/*
 * Carries one notification type's id, title key and on/off flag. It is filled from JSON through
 * the SerializedName keys, or rebuilt from a Parcel so it can pass between Android components.
 * Only the flag can change after creation, through setAllowNotifications. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification type inside a feature, with its title key and whether it is allowed.
 */
public class NotificationsSettingsType implements Parcelable {
    @Expose
    @SerializedName("typeId")
    private String typeId;

    @Expose
    @SerializedName("titleKey")
    private String titleKey;

    @Expose
    @SerializedName("allowNotifications")
    private boolean allowNotifications;

    /**
     * Reads in exactly the order writeToParcel writes: typeId, titleKey, then the flag byte; any
     * nonzero byte reads as true.
     */
    protected NotificationsSettingsType(Parcel in) {
        this.typeId = in.readString();
        this.titleKey = in.readString();
        this.allowNotifications = in.readByte() != 0;
    }

    public static final Creator<NotificationsSettingsType> CREATOR = new Creator<NotificationsSettingsType>() {
        @Override
        public NotificationsSettingsType createFromParcel(Parcel in) {
            return new NotificationsSettingsType(in);
        }

        @Override
        public NotificationsSettingsType[] newArray(int size) {
            return new NotificationsSettingsType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitleKey() {
        return titleKey;
    }

    public String getTypeId() {
        return typeId;
    }

    public boolean isAllowNotifications() {
        return allowNotifications;
    }

    public void setAllowNotifications(boolean allowNotifications) {
        this.allowNotifications = allowNotifications;
    }

    /**
     * The flag is written as one byte, 1 for true and 0 for false, after the two strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeId);
        dest.writeString(titleKey);
        dest.writeByte((byte) (allowNotifications ? 1 : 0));
    }
}
