/*
 * Gson-bound flag telling whether the site list feature is enabled; a missing isEnabled value
 * reads as false.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SiteListIsEnabledResponse
{

    @SerializedName("isEnabled")
    @Expose
    private Boolean isEnabled;

    public Boolean getEnabled()
    {
        return isEnabled != null && isEnabled;
    }
}
