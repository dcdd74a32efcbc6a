/*
 * Gson root of the global properties response; its "apps" key leads to GlobalPropertiesApps.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GlobalPropertiesResponse {
    @Expose
    @SerializedName("apps")
    private GlobalPropertiesApps apps;

    public GlobalPropertiesApps getApps() {
        return apps;
    }
}
