/*
 * Holds one validation message key with optional string params, mapped by Gson and Simple XML and
 * passable between Android components as a Parcelable. getLocalizedMessage looks up "API_" plus
 * the key through LocalizationManager, passing the params when any exist. If the lookup is empty,
 * it falls back to the raw key. The parcel constructor and writeToParcel must read and write the
 * same fields in the same order.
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

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ValidationResultEntry implements Parcelable {
    @Expose
    @SerializedName(value = "messageKey")
    @Element(name = "messageKey", required = false)
    private String messageKey;

    /**
     * inline = true means each param element sits directly under the entry element, with no
     * wrapping list element.
     */
    @Expose
    @SerializedName(value = "params")
    @ElementList(entry = "param", inline = true, required = false)
    private List<String> params;


    public ValidationResultEntry() {
    }

    /**
     * A null argument leaves both fields null.
     */
    public ValidationResultEntry(final HAValidationResultEntry haValidationResultEntry) {
        if (haValidationResultEntry == null) {
            return;
        }
        this.messageKey = haValidationResultEntry.getMessageKey();
        this.params = haValidationResultEntry.getParams();
    }

    /**
     * Reads in the order writeToParcel writes: the key string, a flag byte, then the list only
     * when the flag is 1.
     */
    protected ValidationResultEntry(final Parcel in) {
        this.messageKey = in.readString();
        // The flag byte keeps null distinct from an empty list across a parcel round trip.
        if (in.readByte() == 0x01) {
            this.params = new ArrayList<String>();
            in.readList(this.params, String.class.getClassLoader());
        } else {
            this.params = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLocalizedMessage() {
        String messageText;
        // With key "X" and params ["3"], the lookup is "API_X" with "3" passed as the single
        // format argument.
        if (this.getParams() != null && this.getParams().size() > 0) {
            messageText =
                    LocalizationManager.getInstance().getString("API_" + this.getMessageKey(), this.getParams().toArray(new String[this.getParams().size()]));
        } else {
            messageText = LocalizationManager.getInstance().getString("API_" + this.getMessageKey());
        }

        // A null or empty lookup falls back to the key itself. If the key is null, the lookup uses
        // "API_null" and the fallback returns null.
        if (TextUtils.isEmpty(messageText)) {
            messageText = this.getMessageKey();
        }
        return messageText;
    }

    public String getMessageKey() {
        return this.messageKey;
    }

    public List<String> getParams() {
        return this.params;
    }

    public void setMessageKey(final String messageKey) {
        this.messageKey = messageKey;
    }

    public void setParams(final List<String> params) {
        this.params = params;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.messageKey);
        if (this.params == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.params);
        }
    }

    /**
     * The Android framework reads CREATOR by name to rebuild instances, which is why the unused
     * warning is suppressed.
     */
    @SuppressWarnings("unused")
    public static final Creator<ValidationResultEntry> CREATOR = new Creator<ValidationResultEntry>() {
        @Override
        public ValidationResultEntry createFromParcel(Parcel in) {
            return new ValidationResultEntry(in);
        }

        @Override
        public ValidationResultEntry[] newArray(int size) {
            return new ValidationResultEntry[size];
        }
    };
}
