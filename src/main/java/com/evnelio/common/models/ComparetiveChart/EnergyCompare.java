/*
 * Wraps the list of a site's comparative chart elements and parcels it as a typed list. Each
 * element is written by its own writeToParcel and rebuilt through CompareEnergyElement.CREATOR.
 */
package com.evnelio.common.models.ComparetiveChart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The comparative charts of a site, one element per chart.
 */
public class EnergyCompare implements Parcelable {
    /**
     * The getter returns this list itself, so changes made through it change this object.
     */
    private List<CompareEnergyElement> compareEnergyElementList = new ArrayList<>();

    public EnergyCompare() {
    }

    protected EnergyCompare(Parcel in) {
        // Rebuilds the elements with CompareEnergyElement.CREATOR, matching writeTypedList in
        // writeToParcel.
        this.compareEnergyElementList = in.createTypedArrayList(CompareEnergyElement.CREATOR);
    }

    public static final Creator<EnergyCompare> CREATOR = new Creator<EnergyCompare>() {
        @Override
        public EnergyCompare createFromParcel(Parcel in) {
            return new EnergyCompare(in);
        }

        @Override
        public EnergyCompare[] newArray(int size) {
            return new EnergyCompare[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<CompareEnergyElement> getCompareEnergyElementList() {
        return compareEnergyElementList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(compareEnergyElementList);
    }
}
