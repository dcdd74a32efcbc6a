/*
 * RFID charger entry holding an id and its last-modified timestamp as raw text, bound by Gson and
 * passed between Android components as a Parcelable. Parceling writes and reads id, then
 * lastModifiedString, in that order. getLastModifiedDate parses the stored text on every call.
 */
package com.evnelio.common.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RfidChargerResponse implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("lastModified")
    @Expose
    private String lastModifiedString;

    public final static Creator<RfidChargerResponse> CREATOR = new Creator<RfidChargerResponse>() {

        @SuppressWarnings({
                "unchecked"
        })
        public RfidChargerResponse createFromParcel(Parcel in) {
            return new RfidChargerResponse(in);
        }

        public RfidChargerResponse[] newArray(int size) {
            return (new RfidChargerResponse[size]);
        }

    };

    protected RfidChargerResponse(Parcel in) {
        this.id = in.readString();
        this.lastModifiedString = in.readString();
    }

    public RfidChargerResponse() {
    }

    /**
     * Returns null for a null or empty string, and also when parsing fails, after printing the
     * stack trace. The pattern expects milliseconds followed by a numeric zone offset, such as
     * text ending in .123+0000. A new SimpleDateFormat is built on each call, so no instance is
     * shared between threads.
     */
    public Date getLastModifiedDate() {
        Date date = null;
        if (lastModifiedString != null && !lastModifiedString.isEmpty()) {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            try {
                date = df.parse(lastModifiedString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public String getLastModifiedString() {
        return lastModifiedString;
    }

    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        this.id = in.readString();
        this.lastModifiedString = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(lastModifiedString);
    }

}
