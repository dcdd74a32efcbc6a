/*
 * Holds three billing period values, set once by the constructor and read through getters; Gson
 * maps them to billingCycle, duration and startDate.
 */
package com.evnelio.common.models.fieldOverview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A site's billing period settings: the cycle kind, its length and the time its first cycle
 * starts.
 */
public class BillingPeriodFieldOverview {
    @Expose
    @SerializedName("billingCycle")
    private String billingCycle;

    @Expose
    @SerializedName("duration")
    private int duration;

    /**
     * Stored as a long and returned unchanged; the class applies no conversion or range check.
     */
    @Expose
    @SerializedName("startDate")
    private long startDate;

    public BillingPeriodFieldOverview(String billingCycle, int duration, long startDate) {
        this.billingCycle = billingCycle;
        this.duration = duration;
        this.startDate = startDate;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public int getDuration() {
        return duration;
    }

    public long getStartDate() {
        return startDate;
    }
}
