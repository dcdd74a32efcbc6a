/*
 * Keeps the two dates as the server's strings and parses them again on every call, through
 * EnergySpanResponse.parse for the real instants.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * The first and last time of a site's data ("yyyy-MM-dd'T'HH:mm:ssZ", in the site's offset). A
 * missing or unreadable date reads as null.
 */
public class DataAvailabilityResponse {
    @Expose
    @SerializedName("startDate")
    private String startDate;

    @Expose
    @SerializedName("endDate")
    private String endDate;

    public GregorianCalendar getEndDate() {
        return EnergySpanResponse.parse(endDate);
    }

    /**
     * The unparsed text as received, or null when the JSON had none.
     */
    public String getEndDateString() {
        return endDate;
    }

    /**
     * The end date's wall-clock time at the site, read as this device's local time, so charts
     * show the site's hours whatever the device's zone.
     */
    public GregorianCalendar getFakedEndDate() {
        // Fewer than 19 characters cannot hold the date and time part, and substring would throw,
        // so null is returned instead.
        if (endDate == null || endDate.length() < 19) {
            return null;
        }
        try {
            GregorianCalendar calendar = new GregorianCalendar();
            // The offset is dropped before parsing: an end of ...T10:15:00+0200 becomes 10:15 in
            // the device's zone, whatever the device's own offset.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(endDate.substring(0, 19)));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public GregorianCalendar getStartDate() {
        return EnergySpanResponse.parse(startDate);
    }
}
