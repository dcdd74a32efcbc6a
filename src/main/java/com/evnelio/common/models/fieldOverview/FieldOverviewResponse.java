/*
 * Reads a site's class type string from the JSON key "siteClassType" and exposes it only through a
 * getter.
 */
package com.evnelio.common.models.fieldOverview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FieldOverviewResponse {
    @Expose
    @SerializedName("siteClassType")
    private String siteClassType;

    public String getSiteClassType() {
        return siteClassType;
    }
}
