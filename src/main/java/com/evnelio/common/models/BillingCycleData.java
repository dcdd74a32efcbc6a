/*
 * Holds a billing cycle's settings and data span, and passes them between Android components as a
 * Parcelable. Setters take epoch milliseconds and wrap each in a new Calendar in the default time
 * zone. The parcel constructor and writeToParcel must handle the fields in the same order. Each
 * Calendar is preceded by a presence byte, so null dates survive the round trip.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * A site's billing cycle as the charts page it: the cycle kind ("calendarMonths",
 * "rollingMonths", "rollingDays", ...), its length in chunks of timeUnit, the date a cycle starts
 * on, and the span of whole cycles that covers the data.
 */
public class BillingCycleData implements Parcelable {
    private String billingState;
    private int chunkSize;
    private String timeUnit;
    private Calendar startPeriodDate;
    private Calendar startSpanDate;
    private Calendar endSpanDate;

    public BillingCycleData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later value; for example, a string would be read where the int chunk size was
     * written.
     */
    protected BillingCycleData(Parcel in) {
        this.billingState = in.readString();
        this.chunkSize = in.readInt();
        this.timeUnit = in.readString();
        this.startPeriodDate = readCalendar(in);
        this.startSpanDate = readCalendar(in);
        this.endSpanDate = readCalendar(in);
    }

    public static final Creator<BillingCycleData> CREATOR = new Creator<BillingCycleData>() {
        @Override
        public BillingCycleData createFromParcel(Parcel in) {
            return new BillingCycleData(in);
        }

        @Override
        public BillingCycleData[] newArray(int size) {
            return new BillingCycleData[size];
        }
    };

    /**
     * Builds a calendar in the default time zone at the given instant. Only the instant crosses
     * the parcel, not the zone of the writing side.
     */
    private static Calendar calendarOf(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar;
    }

    /**
     * A flag byte of 1 means a long of epoch milliseconds follows. Any other flag yields null and
     * reads nothing more.
     */
    private static Calendar readCalendar(Parcel in) {
        return in.readByte() == 0x01 ? calendarOf(in.readLong()) : null;
    }

    /**
     * Mirrors readCalendar: a null date writes the flag alone, and a set date writes the flag and
     * then its instant.
     */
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

    public String getBillingState() {
        return billingState;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public Calendar getEndSpanDate() {
        return endSpanDate;
    }

    public Calendar getStartPeriodDate() {
        return startPeriodDate;
    }

    public Calendar getStartSpanDate() {
        return startSpanDate;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public void setBillingState(String billingState) {
        this.billingState = billingState;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    /**
     * The long setters always build a new calendar, so they cannot clear a date back to null once
     * it is set.
     */
    public void setEndSpanDate(long endSpanDate) {
        this.endSpanDate = calendarOf(endSpanDate);
    }

    public void setStartPeriodDate(long startPeriodDate) {
        this.startPeriodDate = calendarOf(startPeriodDate);
    }

    public void setStartSpanDate(long startSpanDate) {
        this.startSpanDate = calendarOf(startSpanDate);
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    /**
     * The order must match the Parcel constructor: state, chunk size, unit, then the three flagged
     * dates.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(billingState);
        dest.writeInt(chunkSize);
        dest.writeString(timeUnit);
        writeCalendar(dest, startPeriodDate);
        writeCalendar(dest, startSpanDate);
        writeCalendar(dest, endSpanDate);
    }
}
