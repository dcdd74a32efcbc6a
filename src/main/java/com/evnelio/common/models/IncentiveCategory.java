/*
 * Groups incentive programs under a category name and an icon URL, filled from JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel writes the name, the icon URL
 * and the program list in that order. The protected constructor and readFromParcel both read them
 * back in that same order, so changing one side without the others misaligns the fields.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IncentiveCategory implements Parcelable {
    public static final Creator<IncentiveCategory> CREATOR = new Creator<IncentiveCategory>() {

        public IncentiveCategory createFromParcel(Parcel in) {
            return new IncentiveCategory(in);
        }

        public IncentiveCategory[] newArray(int size) {
            return new IncentiveCategory[size];
        }
    };

    @Expose
    @SerializedName("categoryName")
    private String categoryName;

    @Expose
    @SerializedName("iconUrl")
    private String iconUrl;

    @Expose
    @SerializedName("programs")
    private ArrayList<IncentiveProgram> incentivePrograms;

    public IncentiveCategory() {
    }

    public int describeContents() {
        return 0;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public ArrayList<IncentiveProgram> getIncentivePrograms() {
        return this.incentivePrograms;
    }

    /**
     * Replaces all three fields on an existing instance. The list is read into a new ArrayList
     * with IncentiveProgram's class loader so the parcelled programs can be rebuilt.
     */
    public void readFromParcel(Parcel in) {
        this.categoryName = in.readString();
        this.iconUrl = in.readString();
        this.incentivePrograms = new ArrayList();
        in.readList(this.incentivePrograms, IncentiveProgram.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        dest.writeString(this.iconUrl);
        dest.writeList(this.incentivePrograms);
    }

    /**
     * Used by CREATOR; it performs the same reads as readFromParcel.
     */
    protected IncentiveCategory(Parcel in) {
        this.categoryName = in.readString();
        this.iconUrl = in.readString();
        this.incentivePrograms = new ArrayList();
        in.readList(this.incentivePrograms, IncentiveProgram.class.getClassLoader());
    }
}
