/*
 * Top-level Gson target for a physical layout: site and zone ids, the inverters, the default site
 * dimensions and the module groups, each inverter and group parsed by its own response class.
 */
package com.evnelio.common.models.layout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class PhysicalLayoutResponse {
    /**
     * Read from the JSON key fieldId, not siteId, but exposed through getSiteId and setSiteId.
     */
    @Expose
    @SerializedName("fieldId")
    private Long mSiteId;
    @Expose
    @SerializedName("zoneId")
    private Long mZoneId;
    /**
     * Both lists start empty through the implicit no-argument constructor, so a missing key yields
     * an empty list. The getters return the stored list itself, so callers who change it change
     * this object.
     */
    @Expose
    @SerializedName("inverters")
    private List<PhysicalInverterResponse> mInverters = new ArrayList<>();
    @Expose
    @SerializedName("siteDimensions")
    private SiteDefaultDimensionResponse mSiteDefaultDimension;
    @Expose
    @SerializedName("groups")
    private List<PhysicalGroupResponse> mGroups = new ArrayList<>();

    public List<PhysicalGroupResponse> getGroups() {
        return mGroups;
    }

    public List<PhysicalInverterResponse> getInverters() {
        return mInverters;
    }

    public SiteDefaultDimensionResponse getSiteDefaultDimension() {
        return mSiteDefaultDimension;
    }

    public Long getSiteId() {
        return mSiteId;
    }

    public Long getZoneId() {
        return mZoneId;
    }

    public void setSiteDefaultDimension(SiteDefaultDimensionResponse siteDefaultDimension) {
        this.mSiteDefaultDimension = siteDefaultDimension;
    }

    public void setSiteId(Long siteId) {
        this.mSiteId = siteId;
    }
}
