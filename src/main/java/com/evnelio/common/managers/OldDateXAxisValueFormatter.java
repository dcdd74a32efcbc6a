/*
 * Turns chart x-axis positions into date or time labels, counting steps from a fixed dashboard
 * start time in one of several period modes. getFormattedValue (axis labels) and getMarkerDate
 * (marker text) both reset the shared working calendar from the stored start. They then step it by
 * whole units of the index: quarter hours, days or months, depending on the mode. All formatting
 * uses GMT, so labels follow the millisecond start without a local offset. The two methods differ
 * only in the patterns they choose for mode 4.
 */
package com.evnelio.common.managers;

import android.content.Context;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.utils.DateHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class OldDateXAxisValueFormatter extends ValueFormatter {
    private SimpleDateFormat dateFormatHour;
    private DateFormat dateFormatDay;
    /**
     * cal is the scratch calendar that each call changes; mGraphDate keeps the untouched start, so
     * a label never builds on the offsets of an earlier call.
     */
    private Calendar cal, mGraphDate;
    /**
     * Picks the step unit: 0 and any unlisted value use 15-minute steps, 1 and 2 use days, 3 uses
     * months, and 4 uses months or days depending on the billing state.
     */
    private int mTimePeriod;
	private BillingCycleData billingCycleData;

	public OldDateXAxisValueFormatter (int pTimePeriod, long pDashboardTime, BillingCycleData pBillingCycleData) {
		Locale systemLocale = SettingsManager.getInstance().getCurrentLocale(
				CommonInitializer.getInstance().getApplicationContext());


		dateFormatHour = new SimpleDateFormat("HH:mm", systemLocale);
		dateFormatDay = DateHelper.getShortDateInstanceWithoutYears(systemLocale);

		// Pinning both formatters to GMT, like both calendars, makes the printed fields equal the
		// calendar fields set below, whatever the device time zone.
		dateFormatHour.setTimeZone(TimeZone.getTimeZone("GMT"));
		dateFormatDay.setTimeZone(TimeZone.getTimeZone("GMT"));

        cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        cal.setTimeInMillis(pDashboardTime);

        mGraphDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        mGraphDate.setTimeInMillis(pDashboardTime);

        mTimePeriod = pTimePeriod;
		billingCycleData = pBillingCycleData;
	}

    @Override
    public String getFormattedValue(float value) {
        // Restart from the dashboard time on every call; without this reset, each label would add
        // onto the previous one.
        cal.setTimeInMillis(mGraphDate.getTimeInMillis());
		Context applicationContext = CommonInitializer.getInstance().getApplicationContext();

		switch (mTimePeriod) {
            case 0:
                // 15 minute steps counted from midnight
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                // The float index is truncated, so 2.9 counts as 2. Example: value 37 adds 555
                // minutes to midnight and prints 09:15.
                cal.add(Calendar.MINUTE, (int) value * 15);
                return dateFormatHour.format(cal.getTime());
            case 1:
            case 2:
				cal.add(Calendar.DATE, (int) value);
				return dateFormatDay.format(cal.getTime());
            case 3:
				// A new formatter is built on each call from the localized month-year pattern and
				// the current locale, and is then pinned to GMT like the others.
				DateFormat sdf = new SimpleDateFormat(DateHelper.getLocalizedMonthYearDateFormat(applicationContext),
						SettingsManager.getInstance().getCurrentLocale(applicationContext));
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

				cal.add(Calendar.MONTH, (int) value);
				return sdf.format(cal.getTime());
            case 4:
				// The match ignores case, and any other state steps by days; billingCycleData must
				// be non-null when this mode is reached.
				if ("calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
					cal.add(Calendar.MONTH, (int) value);
					return DateHelper.formatDate(applicationContext, cal,
							DateHelper.getLocalizedMonthNumberDateFormat(applicationContext), "GMT");
				} else {
					cal.add(Calendar.DATE, (int) value);
					return DateHelper.formatDate(applicationContext, cal,
							DateHelper.getLocalizedDayShortDateFormat(applicationContext), "GMT");
				}
			default:
				//time difference of 15 min
				cal.add(Calendar.MINUTE, (int) value * 15);
				return dateFormatHour.format(cal.getTime());
		}

    }

    /**
     * Uses the same stepping as getFormattedValue but takes an int index; in mode 4 it uses
     * month-year and day-month patterns instead of the axis patterns.
     */
    public String getMarkerDate(int value) {
        cal.setTimeInMillis(mGraphDate.getTimeInMillis());
		Context applicationContext = CommonInitializer.getInstance().getApplicationContext();

		switch (mTimePeriod) {
            case 0:
                // 15 minute steps counted from midnight
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.add(Calendar.MINUTE, value * 15);
                return dateFormatHour.format(cal.getTime());
            case 1:
            case 2:
				cal.add(Calendar.DATE, value);
				return dateFormatDay.format(cal.getTime());
            case 3:
				DateFormat sdf = new SimpleDateFormat(DateHelper.getLocalizedMonthYearDateFormat(applicationContext),
						SettingsManager.getInstance().getCurrentLocale(applicationContext));
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				cal.add(Calendar.MONTH, value);
				return sdf.format(cal.getTime());
            case 4:
				if ("calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
					cal.add(Calendar.MONTH, value);
					return DateHelper.formatDate(applicationContext, cal,
							DateHelper.getLocalizedMonthYearDateFormat(applicationContext), "GMT");
				} else {
					cal.add(Calendar.DATE, value);
					return DateHelper.formatDate(applicationContext, cal,
							DateHelper.getLocalizedDayMonthDateFormat(applicationContext), "GMT");
				}
			default:
				//time difference of 15 min
				cal.add(Calendar.MINUTE, value * 15);
				return dateFormatHour.format(cal.getTime());
		}
    }
}
