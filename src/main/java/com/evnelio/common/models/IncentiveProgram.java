/*
 * Describes one incentive program by id, name, link and value, all strings, filled from JSON by
 * Gson and passed as a Parcelable. The four strings travel through the parcel in one fixed order
 * (id, name, link, value), shared by writeToParcel, readFromParcel and the protected constructor.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IncentiveProgram implements Parcelable {
    public static final Creator<IncentiveProgram> CREATOR = new Creator<IncentiveProgram>() {

        public IncentiveProgram createFromParcel(Parcel in) {
            return new IncentiveProgram(in);
        }

        public IncentiveProgram[] newArray(int size) {
            return new IncentiveProgram[size];
        }
    };

    @Expose
    @SerializedName("programId")
    private String programId;

    @Expose
    @SerializedName("programName")
    private String programName;

    @Expose
    @SerializedName("programLink")
    private String programLink;

    @Expose
    @SerializedName("incentiveValue")
    private String incentiveValue;

    public IncentiveProgram() {
    }

    public int describeContents() {
        return 0;
    }

    public String getIncentiveValue() {
        return this.incentiveValue;
    }

    public String getProgramId() {
        return this.programId;
    }

    public String getProgramLink() {
        return this.programLink;
    }

    public String getProgramName() {
        return this.programName;
    }

    /**
     * Overwrites the fields of an existing instance and must stay in step with writeToParcel,
     * since a swapped pair of reads would silently put, say, the link into the name.
     */
    public void readFromParcel(Parcel in) {
        this.programId = in.readString();
        this.programName = in.readString();
        this.programLink = in.readString();
        this.incentiveValue = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.programId);
        dest.writeString(this.programName);
        dest.writeString(this.programLink);
        dest.writeString(this.incentiveValue);
    }

    /**
     * Called by CREATOR.createFromParcel to build a new instance with the same reads as
     * readFromParcel.
     */
    protected IncentiveProgram(Parcel in) {
        this.programId = in.readString();
        this.programName = in.readString();
        this.programLink = in.readString();
        this.incentiveValue = in.readString();
    }
}
