/*
 * Lists the time spans that energy can be reported over, each holding the same text as its
 * constant name, which toString returns. toPrettyString turns a span into a localized label
 * through the LocalizationManager singleton.
 */
package com.evnelio.common.models.layout;

import com.evnelio.common.managers.LocalizationManager;

@SuppressWarnings("unused")
public enum EnergyTimeSpan {
    DAY("DAY"),
    WEEK("WEEK"),
    MONTH("MONTH"),
    YEAR("YEAR"),
    ALL("ALL");

    private final String energyTimeSpan;

    EnergyTimeSpan(String energyTimeSpan) {
        this.energyTimeSpan = energyTimeSpan;
    }

    /**
     * Tests each constant's text against this span's text in turn. For WEEK, "DAY" fails, then
     * "WEEK" matches and the string for API_LAYOUT_WEEKLY is returned. A constant added without a
     * branch here gets an empty string.
     */
    public String toPrettyString() {
        if (DAY.toString().equals(energyTimeSpan)) {
            return LocalizationManager.getInstance().getString("API_LAYOUT_DAILY");
        }
        else if (WEEK.toString().equalsIgnoreCase(energyTimeSpan)) {
            return LocalizationManager.getInstance().getString("API_LAYOUT_WEEKLY");
        }
        else if (MONTH.toString().equalsIgnoreCase(energyTimeSpan)) {
            return LocalizationManager.getInstance().getString("API_LAYOUT_MONTHLY");
        }
        else if (YEAR.toString().equalsIgnoreCase(energyTimeSpan)) {
            return LocalizationManager.getInstance().getString("API_LAYOUT_YEARLY");
        }
        else if (ALL.toString().equalsIgnoreCase(energyTimeSpan)) {
            return LocalizationManager.getInstance().getString("API_LAYOUT_TOTAL");
        }
        else return "";
    }

    @Override
    public String toString() {
        return energyTimeSpan;
    }
}
