/*
 * Wraps the Gson-mapped showSmartHome flag, which starts as false so it reads false when the JSON
 * omits the key.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IsShowSmartHomeResponse {
    @Expose
    @SerializedName("showSmartHome")
    private Boolean showSmartHome = Boolean.valueOf(false);

    public Boolean getShowSmartHome() {
        return this.showSmartHome;
    }

    public void setShowSmartHome(Boolean bool) {
        this.showSmartHome = bool;
    }
}
