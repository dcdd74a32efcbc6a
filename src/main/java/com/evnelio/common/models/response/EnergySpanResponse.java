/*
 * Keeps both dates as strings and parses them on each getter call through parse, which
 * DataAvailabilityResponse also uses.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * The first and last time of a site's energy data ("yyyy-MM-dd'T'HH:mm:ssZ"). A missing or
 * unreadable date reads as null.
 */
public class EnergySpanResponse {
    @Expose
    @SerializedName("startDate")
    private String startDate;

    @Expose
    @SerializedName("endDate")
    private String endDate;

    /**
     * Builds a new formatter on each call, so no formatter state is shared between threads. The
     * calendar holds the parsed instant in the device's default zone; for example,
     * ...T10:15:00+0200 on a device at +0100 reads as 09:15.
     */
    static GregorianCalendar parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(date));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public GregorianCalendar getEndDate() {
        return parse(endDate);
    }

    public GregorianCalendar getStartDate() {
        return parse(startDate);
    }
}
