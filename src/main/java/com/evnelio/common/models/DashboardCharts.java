/*
 * Stores one legacy chart response as a Cacheable entry. The three-argument constructor fixes the
 * requested range and period, and getObjectId builds the cache id from them. The response fields
 * are filled through setters. updateObject copies those fields from another entry while keeping
 * the id. getObjectType returns the fully qualified class name.
 */
package com.evnelio.common.models;

import com.evnelio.common.interfaces.Cacheable;

import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * A legacy chart response for one requested range and time period. The requested range and
 * period form the cache id ("start_end_period" in milliseconds); the data and field dates come
 * from the response.
 */
public class DashboardCharts implements Cacheable {
    /**
     * The requested range; in this class it is used only to build the id.
     */
    private GregorianCalendar startDate;
    private GregorianCalendar endDate;
    private int timePeriod;
    /**
     * Set from the response, separately from the requested range.
     */
    private GregorianCalendar dataStartDate;
    private GregorianCalendar dataEndDate;
    private GregorianCalendar fieldStartDate;
    private GregorianCalendar fieldEndDate;
    private String measurementUnit;
    private boolean isMSCMode;
    private HashMap<String, LegacyPowerEnergyCategory> powerEnergyIntervals;
    private HashMap<String, UtilizationElement> utilizationElementMap;

    /**
     * getObjectId needs startDate and endDate, which only the three-argument constructor sets.
     */
    public DashboardCharts() {
    }

    public DashboardCharts(GregorianCalendar startDate, GregorianCalendar endDate, int timePeriod) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.timePeriod = timePeriod;
    }

    public GregorianCalendar getDataStartDate() {
        return dataStartDate;
    }

    public boolean getMSCMode() {
        return isMSCMode;
    }

    public String getObjectId() {
        // Example: start 1000 ms, end 2000 ms and period 2 give "1000_2000_2". Two objects with
        // the same range and period share an id.
        return startDate.getTimeInMillis() + "_" + endDate.getTimeInMillis() + "_" + timePeriod;
    }

    public String getObjectType() {
        return DashboardCharts.class.getName();
    }

    public HashMap<String, LegacyPowerEnergyCategory> getPowerEnergyIntervals() {
        return powerEnergyIntervals;
    }

    public HashMap<String, UtilizationElement> getUtilizationElementMap() {
        return utilizationElementMap;
    }

    public void setDataEndDate(GregorianCalendar dataEndDate) {
        this.dataEndDate = dataEndDate;
    }

    public void setDataStartDate(GregorianCalendar dataStartDate) {
        this.dataStartDate = dataStartDate;
    }

    public void setFieldEndDate(GregorianCalendar fieldEndDate) {
        this.fieldEndDate = fieldEndDate;
    }

    public void setFieldStartDate(GregorianCalendar fieldStartDate) {
        this.fieldStartDate = fieldStartDate;
    }

    public void setMSCMode(boolean isMSCMode) {
        this.isMSCMode = isMSCMode;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public void setPowerEnergyIntervals(HashMap<String, LegacyPowerEnergyCategory> powerEnergyIntervals) {
        this.powerEnergyIntervals = powerEnergyIntervals;
    }

    public void setUtilizationElementMap(HashMap<String, UtilizationElement> utilizationElementMap) {
        this.utilizationElementMap = utilizationElementMap;
    }

    /**
     * Takes the response data of a newer copy for the same range; the requested range and period,
     * which form the id, stay.
     */
    public void updateObject(Cacheable cacheable) {
        // Any other Cacheable type is ignored. The maps and calendars are shared by reference with
        // the other object, not copied.
        if (cacheable instanceof DashboardCharts) {
            DashboardCharts charts = (DashboardCharts) cacheable;
            this.dataStartDate = charts.dataStartDate;
            this.dataEndDate = charts.dataEndDate;
            this.fieldStartDate = charts.fieldStartDate;
            this.fieldEndDate = charts.fieldEndDate;
            this.measurementUnit = charts.measurementUnit;
            this.isMSCMode = charts.isMSCMode;
            this.powerEnergyIntervals = charts.powerEnergyIntervals;
            this.utilizationElementMap = charts.utilizationElementMap;
        }
    }
}
