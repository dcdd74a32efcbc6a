/*
 * Gson-deserialized incentive feature switches; each getter reports a missing flag as false. The
 * JSON key isNewIconEnabled is bound to the field shouldShowNewIcon, so renaming the field does
 * not change the key on the wire.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IncentiveMetadataResponse {

    @SerializedName("isCampaignEnabled")
    @Expose
    private Boolean isCampaignEnabled;

    @SerializedName("isEnabled")
    @Expose
    private Boolean isEnabled;

    @SerializedName("isNewIconEnabled")
    @Expose
    private Boolean shouldShowNewIcon;

    public Boolean getCampaignEnabled() {
        return isCampaignEnabled == null ? false : isCampaignEnabled;
    }

    public Boolean getEnabled() {
        return isEnabled == null ? false : isEnabled;
    }

    public Boolean getShouldShowNewIcon() {
        return shouldShowNewIcon == null ? false : shouldShowNewIcon;
    }
}
