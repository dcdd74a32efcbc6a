/*
 * Describes one validation message as a key, an optional code and optional parameters, filled from
 * JSON by Gson and passed between Android components as a Parcelable. getLocalizedMessage builds
 * the display text by looking up the key with an "API_" prefix in LocalizationManager. The parcel
 * constructor must read in the same order that writeToParcel writes: the key, then a presence
 * byte, then the list.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.managers.LocalizationManager;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Root;

@Root(strict = false)
public class HAValidationResultEntry implements Parcelable {
    public static final Creator<HAValidationResultEntry> CREATOR = new Creator<HAValidationResultEntry>() {
        public HAValidationResultEntry createFromParcel(Parcel parcel) {
            return new HAValidationResultEntry(parcel);
        }

        public HAValidationResultEntry[] newArray(int i) {
            return new HAValidationResultEntry[i];
        }
    };
    @Expose
    @SerializedName("messageCode")
    private Integer messageCode;
    @Expose
    @SerializedName("message")
    private String messageKey;
    @Expose
    @SerializedName("params")
    private List<String> params;

    /**
     * Reads messageKey first, then the presence byte; 1 means a list follows and is read into a
     * fresh ArrayList, and any other value leaves params null.
     */
    protected HAValidationResultEntry(Parcel parcel) {
        this.messageKey = parcel.readString();
        if (parcel.readByte() == (byte) 1) {
            this.params = new ArrayList();
            parcel.readList(this.params, String.class.getClassLoader());
            return;
        }
        this.params = null;
    }

    public int describeContents() {
        return 0;
    }

    public String getLocalizedMessage() {
        // With no params the plain key lookup is used; otherwise the params are passed as a String
        // array, e.g. key X with params ["a","b"] looks up API_X with those two arguments.
        String string = (getParams() == null || getParams().size() <= 0) ? LocalizationManager.getInstance().getString("API_" + getMessageKey()) : LocalizationManager.getInstance().getString("API_" + getMessageKey(), (String[]) getParams().toArray(new String[getParams().size()]));
        // A null or empty lookup result falls back to the raw key.
        return TextUtils.isEmpty(string) ? getMessageKey() : string;
    }

    public Integer getMessageCode() {
        return this.messageCode;
    }

    public String getMessageKey() {
        return this.messageKey;
    }

    public List<String> getParams() {
        return this.params;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.messageKey);
        // A null list is flagged with byte 0 and nothing more is written, so the reader restores
        // null rather than an empty list.
        if (this.params == null) {
            parcel.writeByte((byte) 0);
            return;
        }
        parcel.writeByte((byte) 1);
        parcel.writeList(this.params);
    }

    public HAValidationResultEntry() {
    }
}
