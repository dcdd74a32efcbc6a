/*
 * Holds app-wide settings read from JSON by Gson, where each @SerializedName key fills the field
 * beside it and every value is reached only through a getter. The types are boxed, so any key
 * missing from the JSON leaves its value null.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalPropertiesSetApp {

    @Expose
    @SerializedName("appGrace")
    private Integer appGrace;

    @Expose
    @SerializedName("grace")
    private Integer grace;

    @Expose
    @SerializedName("minAppVersion")
    private String minAppVersion;

    @Expose
    @SerializedName("setAppTesters")
    private List<String> setAppTesters;

    @Expose
    @SerializedName("shortGrace")
    private Integer shortGrace;

    @Expose
    @SerializedName("wifiSizeThreshold")
    private Long wifiSizeThreshold;

    public Integer getAppGrace() {
        return appGrace;
    }

    /**
     * Reads the field filled from the "grace" key.
     */
    public Integer getGracePeriod() {
        return grace;
    }

    public String getMinAppVersion() {
        return minAppVersion;
    }

    public List<String> getSetAppTesters() {
        return setAppTesters;
    }

    public Integer getShortGracePeriod() {
        return shortGrace;
    }

    public Long getWifiSizeThreshold() {
        return wifiSizeThreshold;
    }
}
