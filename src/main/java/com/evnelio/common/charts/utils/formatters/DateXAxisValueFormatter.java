/*
 * Turns x axis indexes into date and time text, and back, relative to a base time given at
 * construction. The period code picks the step: 15-minute slots for 0 and unknown codes, days for
 * 1 and 2, months for 3, and months or days for 4 depending on the billing state. Each method that
 * offsets an index first copies mGraphDate into the shared cal, so one call's offset never leaks
 * into the next. All formatters and calendars use GMT, so labels show the base time's GMT fields.
 */
package com.evnelio.common.charts.utils.formatters;

import android.content.Context;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.utils.DateHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static java.util.Calendar.DATE;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;

public class DateXAxisValueFormatter extends ValueFormatter {

    /**
     * Base time, set once in the constructor and only read afterwards as the reset point for cal.
     */
    private Calendar mGraphDate;
    /**
     * Scratch calendar shared by every method. After a call it holds whatever that call left
     * there.
     */
    private Calendar cal;
    private SimpleDateFormat dateFormat_HOUR;
    private SimpleDateFormat dateFormat_HOUR_NO_EMPTY_ZERO;
    private SimpleDateFormat dateFormat_HOUR_AM_PM;
    private SimpleDateFormat dateFormat_HOUR_AM_PM_NO_EMPTY_ZERO;
    private SimpleDateFormat dateFormat_AM_PM;
    private SimpleDateFormat dateFormat_HOUR_ONLY;
    private SimpleDateFormat dateFormat_HOUR_ONLY_AM_PM;
    private DateFormat dateFormat_DAY;
    /**
     * Period code from the constructor: 0 is a day in 15-minute slots, 1 and 2 are days, 3 is
     * months, and 4 is a billing cycle. Anything else counts 15-minute slots from the exact base
     * time.
     */
    private int mTimePeriod;
    private BillingCycleData billingCycleData;
    /**
     * Selects the period-0 label style: every slot is labelled, or only the 6, 12 and 18 o'clock
     * marks are.
     */
    private final boolean isInteractive;

    public DateXAxisValueFormatter(int timePeriod,
                                   long graphDate, BillingCycleData billingCycleData, boolean isInteractive) {
        Locale currentLocale = SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext());

        this.isInteractive = isInteractive;

        // The hour formats differ in zero padding: H:mm gives 9:05 where HH:mm gives 09:05.
        dateFormat_HOUR = new SimpleDateFormat("HH:mm", currentLocale);
        dateFormat_HOUR_NO_EMPTY_ZERO = new SimpleDateFormat("H:mm", currentLocale);
        dateFormat_HOUR_AM_PM = new SimpleDateFormat("hh:mm a", currentLocale);
        dateFormat_HOUR_AM_PM_NO_EMPTY_ZERO = new SimpleDateFormat("h:mm a", currentLocale);
        dateFormat_AM_PM = new SimpleDateFormat("a", currentLocale);
        dateFormat_HOUR_ONLY = new SimpleDateFormat("H", currentLocale);
        dateFormat_HOUR_ONLY_AM_PM = new SimpleDateFormat("ha", currentLocale);
        dateFormat_DAY = DateHelper.getShortDateInstanceWithoutYears(currentLocale);
        // Pinning every format to GMT keeps labels matched to the GMT calendars cal and
        // mGraphDate. A device zone here would shift hours and possibly dates.
        dateFormat_HOUR.setTimeZone(TimeZone.getTimeZone("GMT"));
        dateFormat_HOUR_NO_EMPTY_ZERO.setTimeZone(TimeZone.getTimeZone("GMT"));
        dateFormat_HOUR_AM_PM.setTimeZone(TimeZone.getTimeZone("GMT"));
        dateFormat_HOUR_AM_PM_NO_EMPTY_ZERO.setTimeZone(TimeZone.getTimeZone("GMT"));
        dateFormat_AM_PM.setTimeZone(TimeZone.getTimeZone("GMT"));
        dateFormat_HOUR_ONLY.setTimeZone(TimeZone.getTimeZone("GMT"));
        dateFormat_HOUR_ONLY_AM_PM.setTimeZone(TimeZone.getTimeZone("GMT"));
        dateFormat_DAY.setTimeZone(TimeZone.getTimeZone("GMT"));

        cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        cal.setTimeInMillis(graphDate);
        mGraphDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        mGraphDate.setTimeInMillis(graphDate);
        mTimePeriod = timePeriod;
        this.billingCycleData = billingCycleData;
    }

    @Override
    public String getFormattedValue(float value) {
        // Read on each call, so a change to the system 12/24-hour setting shows on the next
        // redraw.
        boolean is24Hour = android.text.format.DateFormat.is24HourFormat(CommonInitializer.getInstance().getApplicationContext());
        cal.setTimeInMillis(mGraphDate.getTimeInMillis());
        Context applicationContext = CommonInitializer.getInstance().getApplicationContext();

        // Fractions are dropped, so 5.7 and 5.0 both map to slot 5.
        int intValue = (int) value;

        switch (mTimePeriod)
        {
            case 0: // one day in 15 minute slots
                // Zeroing hour and minute anchors slot 0 at midnight of the base day, whatever
                // time mGraphDate carries. Slot 5 is then 75 minutes later, at 01:15.
                cal.set(MINUTE, 0);
                cal.set(HOUR_OF_DAY, 0);
                cal.add(MINUTE, intValue * 15);
                int hour = cal.get(HOUR_OF_DAY);
                int minute = cal.get(MINUTE);
                if (isInteractive) {
                    // Midnight (slot 0, or slot 96 on the next day) is left blank. Any other slot
                    // prints a time such as 1:15 or 1:15 AM.
                    if (hour == 0 && minute == 0) {
                        return "";
                    } else {
                        return (is24Hour ? dateFormat_HOUR_NO_EMPTY_ZERO : dateFormat_HOUR_AM_PM_NO_EMPTY_ZERO).format(cal.getTime());
                    }
                } else if (minute == 0) {
                    // Non-interactive labels cover only whole hours divisible by 6. Slot 24 gives
                    // 6 or 6AM, slot 48 gives the localized noon string, and slot 72 gives 18 or
                    // 6PM. Every other slot falls to the break and gets an empty label.
                    if (hour == 0) {
                        return "";
                    } else if (hour % 6 == 0) {
                        if (hour == 12)
                            return LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Chart_Noon_Label__MAX_8");
                        else
                            return (is24Hour ? dateFormat_HOUR_ONLY : dateFormat_HOUR_ONLY_AM_PM).format(cal.getTime());
                    }
                }
                break;
            case 1: // one entry per day
            case 2:
                // Adds whole days to the full base time, time of day included.
                cal.add(DATE, intValue);
                return dateFormat_DAY.format(cal.getTime());
            case 3: // one entry per month
                // Built on each call from the localized month-year pattern.
                DateFormat dateFormatMonth = new SimpleDateFormat(DateHelper.getLocalizedMonthYearDateFormat(applicationContext), SettingsManager.getInstance().getCurrentLocale(applicationContext));
                dateFormatMonth.setTimeZone(TimeZone.getTimeZone("GMT"));
                cal.add(MONTH, intValue);

                return dateFormatMonth.format(cal.getTime());
            case 4: // billing cycle months or days
                // Compared ignoring case. A null billingCycleData, or any other state, counts in
                // days.
                if (billingCycleData != null && "calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
                    cal.add(MONTH, intValue);
                    // Month steps use the localized month-number format and day steps use the
                    // short day format, both formatted in GMT by DateHelper.
                    return DateHelper.formatDate(applicationContext, cal, DateHelper.getLocalizedMonthNumberDateFormat(applicationContext), "GMT");
                } else {
                    cal.add(DATE, intValue);
                    return DateHelper.formatDate(applicationContext, cal, DateHelper.getLocalizedDayShortDateFormat(applicationContext), "GMT");
                }
            default:
                // Unlike case 0, the time of day is not cleared: a base of 10:30 with value 2
                // gives 11:00.
                cal.add(MINUTE, intValue * 15);
                return (is24Hour ? dateFormat_HOUR_NO_EMPTY_ZERO : dateFormat_HOUR_AM_PM_NO_EMPTY_ZERO).format(cal.getTime());
        }
        // Reached only from case 0 when no label applies.
        return "";
    }

    /**
     * Returns AM or PM text for a marker, only for period 0 on 12-hour devices. 24-hour devices
     * and other periods get an empty string. Index 50 is 750 minutes past midnight, which is
     * 12:30, so the result is PM.
     */
    public String getMarkerAmPm(int index) {
        boolean is24Hour = android.text.format.DateFormat.is24HourFormat(CommonInitializer.getInstance().getApplicationContext());

        if (is24Hour)
            return "";

        cal.setTimeInMillis(mGraphDate.getTimeInMillis());
        Context applicationContext = CommonInitializer.getInstance().getApplicationContext();

        switch (mTimePeriod) {
            case 0:
                cal.set(MINUTE, 0);
                cal.set(HOUR_OF_DAY, 0);
                cal.add(MINUTE, index * 15);
                return dateFormat_AM_PM.format(cal.getTime());
        }
        return "";
    }

    /**
     * Marker text for an index, using the same offsets as getFormattedValue but with no blanking.
     * Times use zero-padded HH:mm or hh:mm a, and period 4 uses month-year or day-month formats
     * instead of the axis formats.
     */
    public String getMarkerDate(int index) {
        boolean is24Hour = android.text.format.DateFormat.is24HourFormat(CommonInitializer.getInstance().getApplicationContext());
        cal.setTimeInMillis(mGraphDate.getTimeInMillis());
        Context applicationContext = CommonInitializer.getInstance().getApplicationContext();

        switch (mTimePeriod)
        {
            case 0:
                cal.set(MINUTE, 0);
                cal.set(HOUR_OF_DAY, 0);
                cal.add(MINUTE, index * 15);
                return (is24Hour ? dateFormat_HOUR : dateFormat_HOUR_AM_PM).format(cal.getTime());
            case 1:
            case 2:
                cal.add(DATE, index);
                return dateFormat_DAY.format(cal.getTime());
            case 3:
                DateFormat dateFormatMonth = new SimpleDateFormat(DateHelper.getLocalizedMonthYearDateFormat(applicationContext), SettingsManager.getInstance().getCurrentLocale(applicationContext));
                dateFormatMonth.setTimeZone(TimeZone.getTimeZone("GMT"));
                cal.add(MONTH, index);

                return dateFormatMonth.format(cal.getTime());
            case 4:
                if (billingCycleData != null && "calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
                    cal.add(MONTH, index);
                    return DateHelper.formatDate(applicationContext, cal, DateHelper.getLocalizedMonthYearDateFormat(applicationContext), "GMT");
                } else {
                    cal.add(DATE, index);
                    return DateHelper.formatDate(applicationContext, cal, DateHelper.getLocalizedDayMonthDateFormat(applicationContext), "GMT");
                }
            default:
                cal.add(MINUTE, index * 15);
                return (is24Hour ? dateFormat_HOUR : dateFormat_HOUR_AM_PM).format(cal.getTime());
        }
    }

    /**
     * Returns the Date for an index without formatting, using the same offsets. The Date is read
     * from cal, which keeps this position until the next call.
     */
    public Date getNewChartsMarkerDate(int index) {
        boolean is24Hour = android.text.format.DateFormat.is24HourFormat(CommonInitializer.getInstance().getApplicationContext());
        cal.setTimeInMillis(mGraphDate.getTimeInMillis());
        Context applicationContext = CommonInitializer.getInstance().getApplicationContext();

        switch (mTimePeriod)
        {
            case 0:
                cal.set(MINUTE, 0);
                cal.set(HOUR_OF_DAY, 0);
                cal.add(MINUTE, index * 15);
                break;
            case 1:
            case 2:
                cal.add(DATE, index);
                break;
            case 3:
                DateFormat dateFormatMonth = new SimpleDateFormat(DateHelper.getLocalizedMonthYearDateFormat(applicationContext), SettingsManager.getInstance().getCurrentLocale(applicationContext));
                dateFormatMonth.setTimeZone(TimeZone.getTimeZone("GMT"));
                cal.add(MONTH, index);

                break;
            case 4:
                if (billingCycleData != null && "calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
                    cal.add(MONTH, index);
                } else {
                    cal.add(DATE, index);
                }
                break;
            default:
                cal.add(MINUTE, index * 15);
                break;
        }
        return cal.getTime();
    }

    /**
     * Same offsets and formats as getMarkerDate, except that hours are unpadded, e.g. 9:05 rather
     * than 09:05.
     */
    public String getNewChartsMarkerDateString(int index) {
        boolean is24Hour = android.text.format.DateFormat.is24HourFormat(CommonInitializer.getInstance().getApplicationContext());
        cal.setTimeInMillis(mGraphDate.getTimeInMillis());
        Context applicationContext = CommonInitializer.getInstance().getApplicationContext();

        switch (mTimePeriod)
        {
            case 0:
                cal.set(MINUTE, 0);
                cal.set(HOUR_OF_DAY, 0);
                cal.add(MINUTE, index * 15);
                return (is24Hour ? dateFormat_HOUR_NO_EMPTY_ZERO : dateFormat_HOUR_AM_PM_NO_EMPTY_ZERO).format(cal.getTime());
            case 1:
            case 2:
                cal.add(DATE, index);
                return dateFormat_DAY.format(cal.getTime());
            case 3:
                DateFormat dateFormatMonth = new SimpleDateFormat(DateHelper.getLocalizedMonthYearDateFormat(applicationContext), SettingsManager.getInstance().getCurrentLocale(applicationContext));
                dateFormatMonth.setTimeZone(TimeZone.getTimeZone("GMT"));
                cal.add(MONTH, index);

                return dateFormatMonth.format(cal.getTime());
            case 4:
                if (billingCycleData != null && "calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
                    cal.add(MONTH, index);
                    return DateHelper.formatDate(applicationContext, cal, DateHelper.getLocalizedMonthYearDateFormat(applicationContext), "GMT");
                } else {
                    cal.add(DATE, index);
                    return DateHelper.formatDate(applicationContext, cal, DateHelper.getLocalizedDayMonthDateFormat(applicationContext), "GMT");
                }
            default:
                cal.add(MINUTE, index * 15);
                return (is24Hour ? dateFormat_HOUR_NO_EMPTY_ZERO : dateFormat_HOUR_AM_PM_NO_EMPTY_ZERO).format(cal.getTime());
        }
    }

    /**
     * Maps a time back to its period-0 slot, reading only the GMT hour and minute and rounding
     * down: 13:40 is 820 minutes, which gives slot 54. The date part is ignored. cal is left at
     * the given time until another method overwrites it.
     */
    public float getNewChartsMarkerEntryXByTime(Date date) {
        cal.setTimeInMillis(date.getTime());

        int minutes = cal.get(MINUTE);
        int hours = cal.get(HOUR_OF_DAY);
        minutes += hours * 60;
        int x = minutes / 15;

        return (float)x;
    }
}
