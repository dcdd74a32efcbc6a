/*
 * Reads a count and a list of sites from the older site list JSON.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.SolarField;

import java.util.List;

public class LegacySiteListResponse {
    @Expose
    @SerializedName("count")
    private int count = -1;

    @Expose
    @SerializedName("sites")
    private List<SolarField> sites;

    public int getCount() {
        return count;
    }

    public List<SolarField> getSites() {
        return sites;
    }
}
