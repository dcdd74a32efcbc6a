/*
 * Gson fills the connectivity type and three part flags from the keys named in their annotations,
 * and the getters only return the stored values.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Which parts a site has, and how it connects.
 */
public class SiteTypeDetailsResponse {

    /**
     * Gson matches enum constants by name, so only "WIFI" or "CELLULAR" map here; any other string
     * leaves connectivity null.
     */
    public enum ConnectivityType {
        WIFI,
        CELLULAR
    }

    @Expose
    @SerializedName("connectivity")
    private ConnectivityType connectivity;

    /**
     * Primitive flags stay false when their key is missing, so a missing key looks the same as
     * false.
     */
    @Expose
    @SerializedName("hasConsumptionAndGrid")
    private boolean hasConsumptionAndGrid;

    @Expose
    @SerializedName("hasEVChargers")
    private boolean hasEVChargers;

    @Expose
    @SerializedName("hasStorage")
    private boolean hasStorage;

    public ConnectivityType getConnectivity() {
        return connectivity;
    }

    public boolean getHasConsumptionAndGrid() {
        return hasConsumptionAndGrid;
    }

    public boolean getHasEVChargers() {
        return hasEVChargers;
    }

    public boolean getHasStorage() {
        return hasStorage;
    }
}
