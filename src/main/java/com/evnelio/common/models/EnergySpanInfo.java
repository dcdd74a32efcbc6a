/*
 * Keeps the date span of a site's energy data and the period a chart page shows, and parcels them.
 * Setters take epoch milliseconds and build calendars in the default time zone. The copy
 * constructor clones every date, so a page can shift its own copy freely. getEnergySpanEndDate
 * prefers the picker date over the real end, while getRealTimeEndDate always returns the real end.
 * The parcel constructor and writeToParcel must use one order, with a presence byte before each
 * date.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * The span of a site's energy data and the period that a chart page shows inside it. Time periods
 * are 0 day, 1 week, 2 month, 3 year and 4 billing cycle; -1 means not set. The span end can be
 * moved by a date picker; the real end stays available.
 */
public class EnergySpanInfo implements Parcelable {
    /**
     * Both periods start at -1 and are set independently; nothing here keeps them equal.
     */
    private int timePeriod = -1;
    private int displayedTimePeriod = -1;
    private Calendar energySpanStartDate;
    private Calendar energySpanEndDate;
    /**
     * Null unless a picker date is set. When it is set, it overrides energySpanEndDate in
     * getEnergySpanEndDate but not in isEnergyInfoAvailable.
     */
    private Calendar energySpanEndPickerDate;
    /**
     * Both period dates stay null until their setters run.
     */
    private Calendar periodStartDate;
    private Calendar periodEndDate;

    public EnergySpanInfo() {
    }

    /**
     * Copies the dates into new calendars, so changing the copy's dates leaves the original as it
     * was.
     */
    public EnergySpanInfo(EnergySpanInfo other) {
        this.timePeriod = other.timePeriod;
        this.displayedTimePeriod = other.displayedTimePeriod;
        // clone gives an independent Calendar. For example, adding a day to the copy's period
        // start leaves the original's period start unchanged.
        this.energySpanStartDate = copyOf(other.energySpanStartDate);
        this.energySpanEndDate = copyOf(other.energySpanEndDate);
        this.energySpanEndPickerDate = copyOf(other.energySpanEndPickerDate);
        this.periodStartDate = copyOf(other.periodStartDate);
        this.periodEndDate = copyOf(other.periodEndDate);
    }

    /**
     * Reads in writeToParcel's order: two ints, then five flagged dates.
     */
    protected EnergySpanInfo(Parcel in) {
        this.timePeriod = in.readInt();
        this.displayedTimePeriod = in.readInt();
        this.energySpanStartDate = readCalendar(in);
        this.energySpanEndDate = readCalendar(in);
        this.energySpanEndPickerDate = readCalendar(in);
        this.periodStartDate = readCalendar(in);
        this.periodEndDate = readCalendar(in);
    }

    public static final Creator<EnergySpanInfo> CREATOR = new Creator<EnergySpanInfo>() {
        @Override
        public EnergySpanInfo createFromParcel(Parcel in) {
            return new EnergySpanInfo(in);
        }

        @Override
        public EnergySpanInfo[] newArray(int size) {
            return new EnergySpanInfo[size];
        }
    };

    private static Calendar copyOf(Calendar calendar) {
        // Null stays null, so unset dates remain unset in the copy.
        return calendar == null ? null : (Calendar) calendar.clone();
    }

    /**
     * The instant is exact, but fields such as the day of month depend on the device's default
     * zone.
     */
    private static Calendar calendarOf(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar;
    }

    private static Calendar readCalendar(Parcel in) {
        // A flag of 1 means a long of epoch milliseconds follows; any other flag yields null.
        return in.readByte() == 0x01 ? calendarOf(in.readLong()) : null;
    }

    private static void writeCalendar(Parcel dest, Calendar calendar) {
        if (calendar == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeLong(calendar.getTimeInMillis());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDisplayedTimePeriod() {
        return displayedTimePeriod;
    }

    /**
     * The end that the pages count back from: the picker's date when one is set, else the real
     * end of the data.
     */
    public Calendar getEnergySpanEndDate() {
        // Example: with a real end at 5000 ms and a picker date at 3000 ms, this returns 3000.
        // After setEnergySpanEndPickerDate(null), it returns 5000 again.
        return energySpanEndPickerDate != null ? energySpanEndPickerDate : energySpanEndDate;
    }

    public Calendar getEnergySpanStartDate() {
        return energySpanStartDate;
    }

    public Calendar getPeriodEndDate() {
        return periodEndDate;
    }

    public Calendar getPeriodStartDate() {
        return periodStartDate;
    }

    public Calendar getRealTimeEndDate() {
        return energySpanEndDate;
    }

    public int getTimePeriod() {
        return timePeriod;
    }

    public boolean isEnergyInfoAvailable() {
        // Checks the real end, not the picker date, so a picker date alone does not make the info
        // available.
        return energySpanStartDate != null && energySpanEndDate != null;
    }

    public void setDisplayedTimePeriod(int displayedTimePeriod) {
        this.displayedTimePeriod = displayedTimePeriod;
    }

    /**
     * The long setters cannot set a date back to null; only the picker date can be cleared.
     */
    public void setEnergySpanEndDate(long energySpanEndDate) {
        this.energySpanEndDate = calendarOf(energySpanEndDate);
    }

    /**
     * Null clears the picker's date, so the real end applies again.
     */
    public void setEnergySpanEndPickerDate(Long energySpanEndPickerDate) {
        // The boxed Long lets null clear the date; a non-null value is unboxed into a new
        // calendar.
        this.energySpanEndPickerDate = energySpanEndPickerDate == null ? null : calendarOf(energySpanEndPickerDate);
    }

    public void setEnergySpanStartDate(long energySpanStartDate) {
        this.energySpanStartDate = calendarOf(energySpanStartDate);
    }

    public void setPeriodEndDate(long periodEndDate) {
        this.periodEndDate = calendarOf(periodEndDate);
    }

    public void setPeriodStartDate(long periodStartDate) {
        this.periodStartDate = calendarOf(periodStartDate);
    }

    public void setTimePeriod(int timePeriod) {
        this.timePeriod = timePeriod;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the parcel constructor. The picker date is written too, so an
        // override survives the trip.
        dest.writeInt(timePeriod);
        dest.writeInt(displayedTimePeriod);
        writeCalendar(dest, energySpanStartDate);
        writeCalendar(dest, energySpanEndDate);
        writeCalendar(dest, energySpanEndPickerDate);
        writeCalendar(dest, periodStartDate);
        writeCalendar(dest, periodEndDate);
    }
}
