/*
 * Gson model of a site's bill-savings flags. The boxed Booleans are null when the server omits a
 * field, so each one has three states: true, false or null.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillSavingsStatus {
    @Expose
    @SerializedName("hasBillSaving")
    private Boolean hasBillSaving;

    @Expose
    @SerializedName("hasUtilityRatePlan")
    private Boolean hasUtilityRatePlan;

    @Expose
    @SerializedName("isEnabled")
    private Boolean isEnabled;

    public Boolean getHasBillSaving() {
        return hasBillSaving;
    }

    public Boolean getHasUtilityRatePlan() {
        return hasUtilityRatePlan;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }
}
