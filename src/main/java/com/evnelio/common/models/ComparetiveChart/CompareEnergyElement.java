/*
 * Holds one comparative chart's title, x-axis labels and per-interval values, and parcels them.
 * Callers set the title and labels, then call putAndFillIntervalDataMap once per interval. The
 * outer LinkedHashMap keeps intervals in insertion order, and the whole map crosses the parcel as
 * one Serializable.
 */
package com.evnelio.common.models.ComparetiveChart;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One comparative chart, such as "year": its x axis labels and, per interval (a year, or the
 * estimate), the value at each label, in the order the response gives them.
 */
public class CompareEnergyElement implements Parcelable {
    private String title;
    private List<String> xAxis = new ArrayList<>();
    /**
     * Maps interval key to a map of label to value. Both levels are LinkedHashMaps, so iteration
     * follows insertion order.
     */
    private LinkedHashMap<String, Map<String, Float>> intervalDataMap = new LinkedHashMap<>();

    public CompareEnergyElement() {
    }

    @SuppressWarnings("unchecked")
    protected CompareEnergyElement(Parcel in) {
        this.title = in.readString();
        this.xAxis = in.createStringArrayList();
        // The cast is unchecked: the inner value types are not verified at runtime.
        this.intervalDataMap = (LinkedHashMap<String, Map<String, Float>>) in.readSerializable();
    }

    public static final Creator<CompareEnergyElement> CREATOR = new Creator<CompareEnergyElement>() {
        @Override
        public CompareEnergyElement createFromParcel(Parcel in) {
            return new CompareEnergyElement(in);
        }

        @Override
        public CompareEnergyElement[] newArray(int size) {
            return new CompareEnergyElement[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Map<String, Map<String, Float>> getIntervalDataMap() {
        return intervalDataMap;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getxAxis() {
        return xAxis;
    }

    /**
     * Stores one interval's values as floats, keyed by their labels; values that are not numbers
     * are left out.
     */
    public void putAndFillIntervalDataMap(String title, List<String> xAxis, String intervalKey, Map<?, ?> intervalData) {
        // Keys become strings through String.valueOf, so a null key becomes "null". A Double 12.5
        // is stored as 12.5f, while the String "12.5" is skipped. A null intervalData still stores
        // an empty map under intervalKey.
        LinkedHashMap<String, Float> values = new LinkedHashMap<>();
        if (intervalData != null) {
            for (Map.Entry<?, ?> entry : intervalData.entrySet()) {
                if (entry.getValue() instanceof Number) {
                    values.put(String.valueOf(entry.getKey()), ((Number) entry.getValue()).floatValue());
                }
            }
        }
        // Putting an existing key replaces its values but keeps its original position in the
        // order.
        intervalDataMap.put(intervalKey, values);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setxAxies(List<String> xAxis) {
        this.xAxis = xAxis;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringList(xAxis);
        // The cast holds because the field is a LinkedHashMap, which is Serializable.
        dest.writeSerializable((Serializable) intervalDataMap);
    }
}
