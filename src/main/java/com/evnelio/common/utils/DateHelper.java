/*
 * Formats and parses dates for the app, holding the pattern strings used across it. Output
 * formatting takes its locale from SettingsManager's current locale and an optional time zone id.
 * Parsing reads server-style strings in UTC, trying each entry of DATE_FORMATS in order, or reads
 * raw epoch milliseconds. The getLocalized methods turn a pattern skeleton into the current
 * locale's field order through Android's getBestDateTimePattern. The day and month differences are
 * counted inclusively from calendar fields, ignoring time of day.
 */
package com.evnelio.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper
{
    /**
     * Ordered from most to least specific, because parseDateTimeToGregorian stops at the first
     * pattern that parses.
     */
    public static final String[] DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss.S"
            , "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    public static final String TIMESTAMP = "yyyy-MM-dd HH:mm:ss";
    public static final String DAY_SHOT = "dd";
    public static final String MONTH_DAY_YEAR = "MMM dd, yyyy";
    public static final String DAY_MEDIUM_MONTH_YEAR = "dd MMM yyyy";
    public static final String DAY_MEDIUM_MONTH_YEAR_DASH = "dd-MMM-yyyy";
    public static final String DAY_LONG_MONTH = "MM/yyyy";
    public static final String DAY_MEDIUM_MONTH = "dd/MM";
    public static final String DAY_MEDIUM_MONTH_US = "MM/dd";
    public static final String YEAR = "yyyy";
    public static final String DAY_LONG_MONTH_SECOND = "MMMM  dd";
    public static final String MONTH_NUMBER = "MM";
    public static final String TIME_24H_MINUTES_SECONDS = "HH:mm:ss";
    public static final String TIME_24H_MINUTES = "HH:mm";
    public static final String TIME_24H_MINUTES_AM_PM = "hh:mm aa";
    public static final String DAY_MEDIUM_MONTH_YEAR_TIME = "dd MMM yyyy HH:mm:ss";
    public static final String DAY_MEDIUM_MONTH_SHORT_YEAR_TIME = "dd MMM ''yy HH:mm:ss";
    public static final String FULL_DAY_NAME_FULL_MONTH_NAME_DAY = "EEEE. MMMM dd";
    public static final String DAY_NAME_MONTH_NAME_DAY = "EEE. MMM dd";
    public static final String DAY_MONTH_YEAR_SLASH = "dd/MM/yyyy";
    public static final String DAY_MONTH_YEAR_SLASH_WITH_TIME = "dd/MM/yyyy HH:mm";
    public static final String DAY_MONTH_YEAR_SLASH_WITH_TIME_AM_PM = "dd/MM/yyyy hh:mm aa";
    public static final String DAY_MONTH_YEAR_SLASH_WITH_TIME_EXACT = "dd/MM/yyyy HH:mm:ss";
    public static final String DAY_MONTH_YEAR_SLASH_WITH_TIME_US = "MM/dd/yyyy HH:mm";
    public static final String DAY_MONTH_YEAR_SLASH_WITH_TIME_US_AM_PM = "MM/dd/yyyy hh:mm aa";
    public static final String DAY_MONTH_YEAR_SLASH_WITH_TIME_EXACT_US = "MM/dd/yyyy HH:mm:ss";
    public static final String WEEKDAY = "EEEE";
    public static final String DAY_MONTH_YEAR_SLASH_US = "MM/dd/yyyy";
    public static final String YEAR_MONTH_DAY_DASH = "yyyy-MM-dd";
    public static final String DAY_MEDIUM_MONTH_YEAR_DOT = "dd.MMM.yyyy";

    public static String formatDate(
            final Context context, final Calendar calendar, final String pattern)
    {
        return formatDate(context, calendar, pattern, null);
    }

    /**
     * The formatter has no zone set when timeZoneId is null or empty, so it formats in the
     * device's default zone. An unknown id yields GMT, per TimeZone.getTimeZone.
     */
    public static String formatDate(
            final Context context, final Calendar calendar, final String pattern, final String timeZoneId)
    {
        final java.text.DateFormat dateFormat = new SimpleDateFormat(
                pattern, SettingsManager.getInstance().getCurrentLocale(context));

        if(TextUtils.isEmpty(timeZoneId) == false) {
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }

        return dateFormat.format(calendar.getTime());
    }

    /**
     * Counts both end months, so the same month gives 1. Example: A in January 2025 and B in
     * November 2024 gives 1*12 + (0 - 10) + 1 = 3. Days within the month are ignored.
     */
    public static int getMonthDifference(final Calendar calendarA, final Calendar calendarB)
    {
        int yearDiff = calendarA.get(Calendar.YEAR) - calendarB.get(Calendar.YEAR);
        int monthDiff =  calendarA.get(Calendar.MONTH) - calendarB.get(Calendar.MONTH);
        return yearDiff * 12 + monthDiff + 1;
    }

    /**
     * Counts days inclusively from DAY_OF_YEAR, so time of day is ignored, and an end before the
     * start in the same year gives zero or less. Example: from Jan 1 to Jan 3 of one year gives 3
     * - 1 + 1 = 3.
     */
    public static int getDayDifference(Calendar startDate, Calendar endDate)
    {
        int diff;

        //If years are equal
        if (startDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR))
        {
            diff = endDate.get(Calendar.DAY_OF_YEAR) - startDate.get(Calendar.DAY_OF_YEAR) + 1;

            return diff;
        }
        else
        {
            // Days left in the start year, including the start day, plus days elapsed in the end
            // year. Example: start on day 364 of a 365-day year and end on day 2 gives 2 + 2 = 4.
            diff = startDate.getActualMaximum(Calendar.DAY_OF_YEAR) - startDate.get(Calendar.DAY_OF_YEAR) + 1;
            diff += endDate.get(Calendar.DAY_OF_YEAR);

            Calendar leapCalend = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            leapCalend.clear();
            leapCalend.setTimeInMillis(startDate.getTimeInMillis());
            leapCalend.set(Calendar.MONTH, Calendar.JUNE);

            // Adds the real length, 365 or 366, of each whole year strictly between the two. A
            // span from late 2023 to early 2025 adds 366 for 2024.
            for(int i = startDate.get(Calendar.YEAR) + 1; i < endDate.get(Calendar.YEAR); i++)
            {
                leapCalend.set(Calendar.YEAR, i);
                diff += leapCalend.getActualMaximum(Calendar.DAY_OF_YEAR);
            }

            return diff;
        }
    }

    /**
     * Returns null for a null or empty string. Otherwise the text must be a decimal
     * epoch-millisecond count, or Long.parseLong throws NumberFormatException. The result is a
     * calendar in UTC.
     */
    public static GregorianCalendar parseMilisecToGregorian(String milisecs)
    {
        if(TextUtils.isEmpty(milisecs)) {
            return null;
        }

        SimpleDateFormat simpleDateFormat;
        GregorianCalendar gregorianCalendar = new GregorianCalendar(
                TimeZone.getTimeZone("UTC"), Locale.getDefault());

        String[] options = DATE_FORMATS;
        if(options.length > 0) {
            String selectedDateFormat = options[0];
            simpleDateFormat = new SimpleDateFormat(selectedDateFormat, Locale.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            gregorianCalendar.setTimeInMillis(Long.parseLong(milisecs));

            return gregorianCalendar;
        } else {
            return null;
        }
    }

    public static GregorianCalendar parseDateTimeToGregorian(String dateTime)
    {
        // Tries each known format in turn; the time zone is set on the format, parsing as UTC.
        if(TextUtils.isEmpty(dateTime)) {
            return null;
        }

        SimpleDateFormat simpleDateFormat;
        GregorianCalendar gregorianCalendar = new GregorianCalendar(TimeZone
                .getTimeZone("UTC"), Locale.getDefault());

        // Patterns are tried in order. Example: "2024-01-05 10:20:30" fails the 'T' pattern and
        // the ".S" pattern, then matches "yyyy-MM-dd HH:mm:ss". Putting "yyyy-MM-dd" earlier would
        // let it match just the leading date and drop the time.
        for (String selectedDateFormat : DATE_FORMATS) {
            try {
                simpleDateFormat = new SimpleDateFormat(selectedDateFormat, Locale.getDefault());
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                gregorianCalendar.setTimeInMillis(simpleDateFormat.parse(dateTime).getTime());

                return gregorianCalendar;
            } catch (ParseException ignored) {
            }
        }

        // Reached only when no pattern parsed the text.
        return null;
    }

    /**
     * Uses the default locale and default time zone, unlike the UTC parsers above. Text that does
     * not match TIMESTAMP throws ParseException to the caller.
     */
    public static Calendar parseTimestamp(final String timeStamp) throws Exception
    {
        final SimpleDateFormat sdf = new SimpleDateFormat(TIMESTAMP);

        final Date date = sdf.parse(timeStamp);

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar;
    }

    /**
     * getBestDateTimePattern treats the constant as a skeleton, so the returned pattern may
     * reorder the fields and change separators to suit the locale. The other getLocalized helpers
     * below work the same way.
     */
    public static String getLocalizedYearFormat(final Context context)
    {
        final Locale currentLocale = SettingsManager.getInstance().getCurrentLocale(context);
        return DateFormat.getBestDateTimePattern(currentLocale, YEAR);
    }

    public static String getLocalizedMonthNumberDateFormat(final Context context)
    {
        final Locale currentLocale = SettingsManager.getInstance().getCurrentLocale(context);
        return DateFormat.getBestDateTimePattern(currentLocale, MONTH_NUMBER);
    }

    public static String getLocalizedMonthYearDateFormat(final Context context)
    {
        final Locale currentLocale = SettingsManager.getInstance().getCurrentLocale(context);
        return DateFormat.getBestDateTimePattern(currentLocale, DAY_LONG_MONTH);
    }

    public static String getLocalizedDayMonthDateFormat(final Context context)
    {
        final Locale currentLocale = SettingsManager.getInstance().getCurrentLocale(context);
        return DateFormat.getBestDateTimePattern(currentLocale, DAY_MEDIUM_MONTH);
    }

    public static String getLocalizedDayNameDateFormat(final Context context)
    {
        final Locale currentLocale = SettingsManager.getInstance().getCurrentLocale(context);
        return DateFormat.getBestDateTimePattern(currentLocale, WEEKDAY);
    }

    public static String getLocalizedDayShortDateFormat(final Context context)
    {
        final Locale currentLocale = SettingsManager.getInstance().getCurrentLocale(context);
        return DateFormat.getBestDateTimePattern(currentLocale, DAY_SHOT);
    }

    public static String getLocalizedFullDateFormat(final Context context)
    {
        return getLocalizedFullDateWithTimeFormat(
                context, DAY_MONTH_YEAR_SLASH, DAY_MONTH_YEAR_SLASH_US);
    }

    public static String getLocalizedFullDateWithTimeFormatAndSeconds(final Context context)
    {
        return getLocalizedFullDateWithTimeFormat(
                context, DAY_MONTH_YEAR_SLASH_WITH_TIME_EXACT, DAY_MONTH_YEAR_SLASH_WITH_TIME_EXACT_US);
    }

    public static String getLocalizedFullDateWithTimeFormat(final Context context)
    {
        return getLocalizedFullDateWithTimeFormat(
                context, DAY_MONTH_YEAR_SLASH_WITH_TIME, DAY_MONTH_YEAR_SLASH_WITH_TIME_US);
    }

    /**
     * Chooses between the 24-hour and AM/PM skeletons by the device's 24-hour setting, read
     * through CommonInitializer's application context rather than the passed context.
     */
    public static String getLocalizedFullDateWithDeviceTimeFormat(final Context context)
    {
        if(DateFormat.is24HourFormat(CommonInitializer.getInstance().getApplicationContext())) {
            return getLocalizedFullDateWithTimeFormat(
                    context, DAY_MONTH_YEAR_SLASH_WITH_TIME, DAY_MONTH_YEAR_SLASH_WITH_TIME_US);
        } else {
            return getLocalizedFullDateWithTimeFormat(
                    context, DAY_MONTH_YEAR_SLASH_WITH_TIME_AM_PM, DAY_MONTH_YEAR_SLASH_WITH_TIME_US_AM_PM);
        }
    }

    /**
     * The locale comes from SettingsManager, and defaultFormat is the skeleton resolved for it.
     */
    public static String getLocalizedFullDateWithTimeFormat(
            final Context context, final String defaultFormat, final String reverseFormat)
    {
        final Locale currentLocale = SettingsManager.getInstance().getCurrentLocale(context);

        return DateFormat.getBestDateTimePattern(currentLocale, defaultFormat);
    }

    /**
     * The cast relies on getDateInstance returning a SimpleDateFormat.
     */
    public static java.text.DateFormat getShortDateInstanceWithoutYears(Locale locale)
    {
        final SimpleDateFormat dateFormat = (SimpleDateFormat) java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, locale);
        // Removes the run of y letters together with the non-letter characters around it. For
        // example, "M/d/yy" becomes "M/d" and "dd.MM.yy" becomes "dd.MM".
        final String pattern = dateFormat.toPattern().replaceAll("[^\\p{Alpha}]*y+[^\\p{Alpha}]*", "");
        dateFormat.applyPattern(pattern);
        return dateFormat;
    }

    /**
     * True only when day of month, month and year all match, as read in each calendar's own time
     * zone.
     */
    private boolean isSameDay(final Calendar startCalendar, final Calendar endCalendar)
    {
        final boolean isSameDay = startCalendar.get(Calendar.DAY_OF_MONTH) -
                endCalendar.get(Calendar.DAY_OF_MONTH) == 0;

        final boolean isSameMonth = startCalendar.get(Calendar.MONTH) -
                endCalendar.get(Calendar.MONTH) == 0;

        final boolean isSameYear = startCalendar.get(Calendar.YEAR) -
                endCalendar.get(Calendar.YEAR) == 0;

        return isSameDay && isSameMonth && isSameYear;
    }
}
