/*
 * Gson model holding one feature name read from the "feature" key.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureAccess {
    @Expose
    @SerializedName("feature")
    private String feature;

    public String getFeature() {
        return feature;
    }
}
