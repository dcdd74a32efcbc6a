/*
 * Builds the request body for billing-cycle measurements from a BillingCycleData: it copies the
 * cycle kind and length, and formats the period start as a GMT calendar day.
 */
package com.evnelio.common.models;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The query of a billing-cycle measurements request: the cycle kind, its length and its start
 * day ("yyyy-MM-dd", GMT).
 */
public class BillingMeasurementsBody {
    private final String billingCycleType;
    private final int duration;
    private final String startDate;

    public BillingMeasurementsBody(BillingCycleData billingCycleData) {
        this.billingCycleType = billingCycleData.getBillingState();
        this.duration = billingCycleData.getChunkSize();
        // Without a start period date, startDate stays null.
        if (billingCycleData.getStartPeriodDate() != null) {
            // Because of GMT, an instant just after local midnight in a zone ahead of GMT formats
            // as the previous day. Locale.US keeps the digits ASCII whatever the device locale.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            this.startDate = dateFormat.format(billingCycleData.getStartPeriodDate().getTime());
        } else {
            this.startDate = null;
        }
    }

    public String getBillingCycleType() {
        return billingCycleType;
    }

    public int getDuration() {
        return duration;
    }

    public String getStartDate() {
        return startDate;
    }
}
