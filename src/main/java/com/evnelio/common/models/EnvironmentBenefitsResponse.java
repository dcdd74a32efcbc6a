/*
 * Gson model that keeps the "envBenefits" object as a raw JsonObject, leaving its fields for
 * callers to read.
 */
package com.evnelio.common.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnvironmentBenefitsResponse {
    @Expose
    @SerializedName("envBenefits")
    private JsonObject envBenefits;

    public JsonObject getEnvBenefits() {
        return envBenefits;
    }
}
