/*
 * Gathers the power flow screen's values through one setter per field, so callers can fill it in
 * any order. Each field keeps Java's default (false, null or 0) until its setter runs.
 */
package com.evnelio.common.models;

/**
 * What the power flow screen shows besides its connections: which parts the site has, the site's
 * load type, today's production, the current weather, and whether the server asks for polling.
 */
public class PowerFlowData {

    /**
     * Constant names are the load type strings that the server gives and the app stores.
     */
    public enum LoadType {
        Residential,
        Commercial
    }

    private boolean containsEV;
    private boolean containsStorage;
    private CurrentWeatherData currentWeatherData;
    /**
     * Null until setLoadType is called; SiteCurrentPowerFlow.LoadType has the same constants but
     * is a different type, so one cannot be assigned to the other.
     */
    private LoadType loadType;
    private boolean minimal;
    private boolean pollingActive;
    /**
     * A float keeps about seven significant digits, so a value such as 12345678.9 is stored as
     * 12345679.
     */
    private float productionTodayInWh;

    public void setContainsEV(boolean containsEV) {
        this.containsEV = containsEV;
    }

    public void setContainsStorage(boolean containsStorage) {
        this.containsStorage = containsStorage;
    }

    public void setCurrentWeatherData(CurrentWeatherData currentWeatherData) {
        this.currentWeatherData = currentWeatherData;
    }

    public void setLoadType(LoadType loadType) {
        this.loadType = loadType;
    }

    public void setMinimal(boolean minimal) {
        this.minimal = minimal;
    }

    public void setPollingActive(boolean pollingActive) {
        this.pollingActive = pollingActive;
    }

    public void setProductionTodayInWh(float productionTodayInWh) {
        this.productionTodayInWh = productionTodayInWh;
    }
}
