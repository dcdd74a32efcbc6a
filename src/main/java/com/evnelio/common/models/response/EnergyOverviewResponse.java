/*
 * Holds the overview list from JSON and finds one entry by its time period.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A site's produced energy over several periods (last day, last month, ...).
 */
public class EnergyOverviewResponse {
    @Expose
    @SerializedName("energyProducedOverviewList")
    private List<EnergyProducedOverview> energyProducedOverviewList;

    /**
     * The overview of the given period, or null when the response has none.
     */
    public EnergyProducedOverview getEnergyProducedOverviewByTimePeriod(EnergyProducedOverview.TimePeriodEnum timePeriod) {
        // Scans in list order and returns the first match, so with duplicates the earlier entry
        // wins. A null list and null entries are skipped, and == is enough because each enum
        // constant is unique.
        if (energyProducedOverviewList != null) {
            for (EnergyProducedOverview overview : energyProducedOverviewList) {
                if (overview != null && overview.getTimePeriod() == timePeriod) {
                    return overview;
                }
            }
        }
        return null;
    }
}
