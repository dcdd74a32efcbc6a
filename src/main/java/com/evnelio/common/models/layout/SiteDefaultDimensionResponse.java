/*
 * Holds site-wide defaults read by Gson: a map of DimensionResponse values keyed by string, plus
 * group horizontal and vertical spacing.
 */
package com.evnelio.common.models.layout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.map.DimensionResponse;

import java.util.Map;

@SuppressWarnings("unused")
public class SiteDefaultDimensionResponse {
    /**
     * Filled from the dimensionMap JSON object, whose keys become the map's String keys. It stays
     * null when the key is absent and has no accessor in this class.
     */
    @Expose
    @SerializedName("dimensionMap")
    private Map<String, DimensionResponse> mDimensionMap;
    /**
     * Read from hSpacing and vSpacing, the same keys PhysicalGroupResponse uses for its spacing,
     * and 0 when absent.
     */
    @Expose
    @SerializedName("hSpacing")
    private double mGroupHorizontalSpacing;
    @Expose
    @SerializedName("vSpacing")
    private double mGroupVerticalSpacing;

    public double getGroupHorizontalSpacing() {
        return mGroupHorizontalSpacing;
    }

    public double getGroupVerticalSpacing() {
        return mGroupVerticalSpacing;
    }

    public void setGroupHorizontalSpacing(double groupHorizontalSpacing) {
        this.mGroupHorizontalSpacing = groupHorizontalSpacing;
    }

    public void setGroupVerticalSpacing(double groupVerticalSpacing) {
        this.mGroupVerticalSpacing = groupVerticalSpacing;
    }
}
