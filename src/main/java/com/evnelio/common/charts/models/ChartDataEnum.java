/*
 * Names the series a chart can show and ties each one to a lowercase label, used to match incoming
 * text, and for most series to a localized legend string. fromString and equals(String) compare
 * against that label ignoring case, and toString returns it, so a label converts to its constant
 * and back.
 */
package com.evnelio.common.charts.models;

import com.evnelio.common.managers.LocalizationManager;

public enum ChartDataEnum {
    // values are case insensitive, uppercase vs lowercase don't make a difference
    PRODUCTION("production"),
    PRODUCTION_TO_GRID("production_to_grid"),
    PRODUCTION_TO_BATTERY("production_to_battery"),
    PRODUCTION_TO_HOME("production_to_home"),
    CONSUMPTION("consumption"),
    CONSUMPTION_FROM_GRID("consumption_from_grid"),
    CONSUMPTION_FROM_BATTERY("consumption_from_battery"),
    CONSUMPTION_FROM_SOLAR("consumption_from_solar"),
    SELF_CONSUMPTION("self_consumption"),
    BATTERY_LEVEL("battery_level"),
    CHARGING_POWER("charging_power"),
    DISCHARGING_POWER("discharging_power"),
    COMBINED_CONSUMPTION("combined_consumption");

    /**
     * Assigned only in the constructor; fromString, equals(String) and toString all work from this
     * value.
     */
    String label;
    ChartDataEnum(String s){
        this.label = s;
    }

    /**
     * Scans the constants in declaration order and returns the first whose label matches ignoring
     * case; for example, "Battery_Level" gives BATTERY_LEVEL.
     */
    public static ChartDataEnum fromString(String text) {
        for (ChartDataEnum b : ChartDataEnum.values()) {
            if (b.label.equalsIgnoreCase(text)) {
                return b;
            }
        }
        // Reached for unknown text and for null, because equalsIgnoreCase(null) is false, so
        // callers get null rather than an exception.
        return null;
    }

    /**
     * An overload, not an override of Object.equals, so it is chosen only when the argument's
     * static type is String; it compares the label, so CONSUMPTION.equals("CONSUMPTION") is true.
     */
    public boolean equals(String other){
        return (other != null && this.label.equalsIgnoreCase(other));
    }

    /**
     * Looks up one fixed localization key per constant through the LocalizationManager singleton.
     */
    public String getTranslatedLegend(){
        switch (this){
            case PRODUCTION:
                return LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_Production__MAX_25");
            case PRODUCTION_TO_GRID:
                return LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_To_Grid__MAX_12");
            case PRODUCTION_TO_BATTERY:
                return LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_To_Battery__MAX_12");
            case PRODUCTION_TO_HOME:
                return LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_To_Home__MAX_12");
            case CONSUMPTION:
                return LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_Consumption__MAX_25");
            case CONSUMPTION_FROM_GRID:
                return LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_From_Grid__MAX_12");
            case CONSUMPTION_FROM_BATTERY:
                return LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_From_Battery__MAX_12");
            case CONSUMPTION_FROM_SOLAR:
                return LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_From_Solar__MAX_12");
            case SELF_CONSUMPTION:
                return LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_Self_Consumption__MAX_25");
            case BATTERY_LEVEL:
                return LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_Storage_Energy_Level__MAX_25");
            case CHARGING_POWER:
                return LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Graph_Tooltip_Charging_Power__MAX_20");
            case DISCHARGING_POWER:
                return LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Graph_Tooltip_Discharging_Power__MAX_20");
            // COMBINED_CONSUMPTION has no case of its own, so its legend is this empty string.
            default:
                return "";
        }
    }

    @Override
    public String toString() {
        return label;
    }
}
