/*
 * Carries one help page's text and image id between Android components as a Parcelable. The public
 * constructor sets only the title and image id, and no setters exist, so note and alert are
 * non-null only when they come from a parcel. The parcel constructor and writeToParcel must both
 * use the order title, note, alert, image id.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of the "what to scan" help sheet: a title, an optional note and alert, and the image
 * that shows where the serial is.
 */
public class BottomSheetPageData implements Parcelable {
    private String title;
    private String note;
    private String alert;
    private int serialImageId;

    /**
     * Note and alert stay null here.
     */
    public BottomSheetPageData(String title, int serialImageId) {
        this.title = title;
        this.serialImageId = serialImageId;
    }

    /**
     * Reads in writeToParcel's order. writeString accepts null, so a null note or alert comes back
     * as null.
     */
    protected BottomSheetPageData(Parcel in) {
        this.title = in.readString();
        this.note = in.readString();
        this.alert = in.readString();
        this.serialImageId = in.readInt();
    }

    public static final Creator<BottomSheetPageData> CREATOR = new Creator<BottomSheetPageData>() {
        @Override
        public BottomSheetPageData createFromParcel(Parcel in) {
            return new BottomSheetPageData(in);
        }

        @Override
        public BottomSheetPageData[] newArray(int size) {
            return new BottomSheetPageData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlert() {
        return alert;
    }

    public String getNote() {
        return note;
    }

    public int getSerialImageId() {
        return serialImageId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(note);
        dest.writeString(alert);
        dest.writeInt(serialImageId);
    }
}
