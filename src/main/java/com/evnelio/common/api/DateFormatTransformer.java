/*
 * Simple XML transform for GregorianCalendar values, reading and writing one fixed date-time
 * pattern.
 */
package com.evnelio.common.api;

import org.simpleframework.xml.transform.Transform;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Reads and writes XML dates ("2024-03-01 10:15:00") as GregorianCalendar for the Simple
 * serializer.
 */
public class DateFormatTransformer implements Transform<GregorianCalendar> {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Override
    public GregorianCalendar read(String value) throws Exception {
        GregorianCalendar calendar = new GregorianCalendar();
        // A new SimpleDateFormat per call because instances aren't thread-safe. Locale.US keeps
        // ASCII digits whatever the device locale, the default time zone applies both ways, and
        // non-matching text throws ParseException to the serializer.
        calendar.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(value));
        return calendar;
    }

    @Override
    public String write(GregorianCalendar value) throws Exception {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(value.getTime());
    }
}
