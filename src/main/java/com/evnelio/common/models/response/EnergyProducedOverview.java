/*
 * Holds one time period's produced energy and revenue, filled from JSON by Gson through the
 * annotated keys and passed between Android components as a Parcelable. The parcel constructor and
 * readFromParcel read the fields in the same order writeToParcel writes them: the period ordinal
 * as an int, the boxed energy, then the revenue string. TimePeriodEnum maps between its labels and
 * its constants without regard to case.
 */
package com.evnelio.common.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnergyProducedOverview implements Parcelable
{

    @SerializedName("timePeriod")
    @Expose
    private TimePeriodEnum timePeriod;
    @SerializedName("energy")
    @Expose
    private Float energy;
    @SerializedName("revenue")
    @Expose
    private String revenue;
    public final static Parcelable.Creator<EnergyProducedOverview> CREATOR = new Creator<EnergyProducedOverview>()
    {


        @SuppressWarnings({
            "unchecked"
        })
        public EnergyProducedOverview createFromParcel(Parcel in)
        {
            return new EnergyProducedOverview(in);
        }

        public EnergyProducedOverview [] newArray(int size)
        {
            return (new EnergyProducedOverview[size]);
        }

    }
    ;

    protected EnergyProducedOverview(Parcel in)
    {
        // -1 marks a missing time period
        int ordinal = in.readInt();
        // values()[ordinal] needs the enum's constant order to be the same where the parcel is
        // written and where it is read. Reordering or inserting constants would remap stored
        // periods, and an ordinal outside 0..3 throws ArrayIndexOutOfBoundsException.
        this.timePeriod = ordinal == -1 ? null : TimePeriodEnum.values()[ordinal];
        // readValue with the Float class loader gives back null when null was written, so a
        // missing energy survives the round trip; a primitive readFloat would turn it into 0.
        this.energy = ((Float) in.readValue((Float.class.getClassLoader())));
        this.revenue = in.readString();
    }

    public EnergyProducedOverview()
    {
    }

    public Float getEnergy()
    {
        return energy;
    }

    public String getRevenue()
    {
        return revenue;
    }

    public TimePeriodEnum getTimePeriod()
    {
        return timePeriod;
    }

    public int describeContents()
    {
        return  0;
    }

    public void readFromParcel(Parcel in)
    {
        int ordinal = in.readInt();
        this.timePeriod = ordinal == -1 ? null : TimePeriodEnum.values()[ordinal];
        this.energy = ((Float) in.readValue((Float.class.getClassLoader())));
        this.revenue = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes -1 for a null period so that readers can tell it apart from LIFE_TIME, whose
        // ordinal is 0.
        dest.writeInt(timePeriod == null ? -1 : timePeriod.ordinal());
        dest.writeValue(energy);
        dest.writeString(revenue);
    }

    public enum TimePeriodEnum {

        LIFE_TIME("LIFE_TIME"),
        LAST_YEAR("LAST_YEAR"),
        LAST_MONTH("LAST_MONTH"),
        LAST_DAY("LAST_DAY");

        String label;

        TimePeriodEnum(String timePeriod)
        {
            this.label = timePeriod;
        }

        /**
         * Returns null instead of throwing when no label matches. That includes null text, because
         * equalsIgnoreCase(null) is false. For example, "last_day" yields LAST_DAY.
         */
        public static TimePeriodEnum fromString(String text)
        {
            for (TimePeriodEnum b : TimePeriodEnum.values())
            {
                if (b.label.equalsIgnoreCase(text))
                {
                    return b;
                }
            }
            return null;
        }

        /**
         * Overloads equals with a String parameter and does not override Object.equals. The
         * comparison ignores case, and null gives false.
         */
        public boolean equals(String timePeriod)
        {

            return timePeriod != null && this.label.equalsIgnoreCase(timePeriod);

        }

        public String toString()
        {
            return this.label;
        }
    }
}
