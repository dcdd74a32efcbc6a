/*
 * Wraps a card id for sending, built from an RFIDCard or rebuilt from a Parcel; Gson writes the id
 * under "id".
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One card of a site's RFID card list as it is sent back to the server.
 */
public class RFIDCardRequest implements Parcelable {
    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Copies only the id; card must not be null, and a null id stays null.
     */
    public RFIDCardRequest(RFIDCard card) {
        this.id = card.getId();
    }

    /**
     * Reads the single string that writeToParcel writes; a null id comes back as null.
     */
    protected RFIDCardRequest(Parcel in) {
        this.id = in.readString();
    }

    public static final Creator<RFIDCardRequest> CREATOR = new Creator<RFIDCardRequest>() {
        @Override
        public RFIDCardRequest createFromParcel(Parcel in) {
            return new RFIDCardRequest(in);
        }

        @Override
        public RFIDCardRequest[] newArray(int size) {
            return new RFIDCardRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
