/*
 * Holds the terms and conditions status parsed by Gson. Only the version, its timestamp and a
 * null-safe bar flag are readable.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsAndConditionsResponse {
    @SerializedName("gracePeriodRemaningDays")
    @Expose
    private Integer gracePeriodRemaningDays;

    @SerializedName("showBar")
    @Expose
    private Boolean showBar;

    @SerializedName("showDialog")
    @Expose
    private Boolean showDialog;

    @SerializedName("version")
    @Expose
    private String version;

    @SerializedName("versionTS")
    @Expose
    private Long versionTS;

    public String getVersion() {
        return version;
    }

    public Long getVersionTS() {
        return versionTS;
    }

    /**
     * Maps a null or missing showBar to false, so the boxed result is never null and callers can
     * unbox it directly.
     */
    public Boolean shouldShowBar() {
        return showBar == null ? false : showBar;
    }
}
