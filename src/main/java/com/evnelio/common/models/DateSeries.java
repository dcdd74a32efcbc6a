/*
 * An immutable pair of a calendar date and a float value, both fixed at construction.
 */
package com.evnelio.common.models;

import java.util.GregorianCalendar;

/**
 * One point of a legacy chart series; -1 stands for a missing value.
 */
public class DateSeries {
    /**
     * The calendar itself is mutable and is returned as is, so changes made through the getter
     * show here.
     */
    private final GregorianCalendar date;
    private final float value;

    public DateSeries(GregorianCalendar date, float value) {
        this.date = date;
        this.value = value;
    }

    public GregorianCalendar getDate() {
        return date;
    }

    public float getValue() {
        return value;
    }
}
