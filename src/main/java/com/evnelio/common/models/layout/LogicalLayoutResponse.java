/*
 * Gson target for a logical layout reply: a LogicalTreeNode root whose nodes carry BaseComponent
 * data, site and zone ids, two flags, a list of hierarchy colors, and a map of ComponentEnergy
 * values keyed by Long ids. Getters and setters hand over the stored references directly, so the
 * lists and maps passed in or returned are shared with callers, not copied. The zone id has no
 * setter and comes only from JSON.
 */
package com.evnelio.common.models.layout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class LogicalLayoutResponse {
    @Expose
    @SerializedName("logicalTree")
    private LogicalTreeNode mLogicalTree;
    @Expose
    @SerializedName("siteId")
    private Long mSiteId;
    @Expose
    @SerializedName("zoneId")
    private Long mZoneId;
    /**
     * Boxed Boolean fields stay null when their key is absent, so unboxing isExpanded or
     * getHasPhysical into a boolean throws NullPointerException in that case.
     */
    @Expose
    @SerializedName("expanded")
    private Boolean mIsExpanded;
    @Expose
    @SerializedName("hasPhysical")
    private Boolean mHasPhysical;
    @Expose
    @SerializedName("hierarchyColors")
    private List<String> mHierarchyColors;
    /**
     * Gson turns the JSON object's string keys into the Long keys of this map.
     */
    @Expose
    @SerializedName("reportersData")
    private Map<Long, ComponentEnergy> mReportersData;

    public Boolean getHasPhysical() {
        return mHasPhysical;
    }

    public List<String> getHierarchyColors() {
        return mHierarchyColors;
    }

    public LogicalTreeNode getLogicalTree() {
        return mLogicalTree;
    }

    public Map<Long, ComponentEnergy> getReportersData() {
        return mReportersData;
    }

    public Long getSiteId() {
        return mSiteId;
    }

    public Long getZoneId() {
        return mZoneId;
    }

    public Boolean isExpanded() {
        return mIsExpanded;
    }

    public void setExpanded(Boolean expanded) {
        this.mIsExpanded = expanded;
    }

    public void setHasPhysical(Boolean hasPhysical) {
        this.mHasPhysical = hasPhysical;
    }

    public void setHierarchyColors(List<String> hierarchyColors) {
        this.mHierarchyColors = hierarchyColors;
    }

    public void setLogicalTree(LogicalTreeNode logicalTree) {
        this.mLogicalTree = logicalTree;
    }

    public void setReportersData(Map<Long, ComponentEnergy> reportersData) {
        this.mReportersData = reportersData;
    }

    public void setSiteId(Long siteId) {
        this.mSiteId = siteId;
    }

    /**
     * Prints only the site id and the two flags, leaving out the tree, the colors and the energy
     * map.
     */
    @Override
    public String toString() {
        return "LogicalLayoutResponse{" +
                "mSiteId=" + mSiteId +
                ", mIsExpanded=" + mIsExpanded +
                ", mHasPhysical=" + mHasPhysical +
                '}';
    }
}
