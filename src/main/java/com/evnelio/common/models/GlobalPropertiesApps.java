/*
 * Gson model of the "apps" section of global properties; it exposes only the "SetApp" entry.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GlobalPropertiesApps {
    @Expose
    @SerializedName("SetApp")
    private GlobalPropertiesSetApp setApp;

    public GlobalPropertiesSetApp getSetApp() {
        return setApp;
    }
}
