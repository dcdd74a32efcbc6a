/*
 * A mutable holder pairing a measurement name with its list of DateSeries points. Both are filled
 * through setters, and the list is stored as passed, not copied.
 */
package com.evnelio.common.models;

import java.util.ArrayList;

/**
 * One measurement of a legacy chart response, such as "solarProduction", with its points.
 */
public class LegacyPowerEnergyCategory {
    private String measurementName;
    private ArrayList<DateSeries> dateSeries;

    public ArrayList<DateSeries> getDateSeries() {
        return dateSeries;
    }

    public void setDateSeries(ArrayList<DateSeries> dateSeries) {
        this.dateSeries = dateSeries;
    }

    public void setMeasurementName(String measurementName) {
        this.measurementName = measurementName;
    }
}
