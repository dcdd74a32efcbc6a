/*
 * Request body that Gson writes as a single reporterIds list of Long ids.
 */
package com.evnelio.common.models.layout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class LayoutEnergyRequest {
    @Expose
    @SerializedName("reporterIds")
    private List<Long> reporterIds = new ArrayList<>();

    /**
     * Replaces the default empty list with the caller's own list, not a copy, so a null argument
     * leaves the field null.
     */
    public LayoutEnergyRequest(List<Long> reporterId) {
        this.reporterIds = reporterId;
    }

    public LayoutEnergyRequest() {
    }
}
