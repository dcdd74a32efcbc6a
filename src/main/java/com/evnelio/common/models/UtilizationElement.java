/*
 * Holds a value, a unit and a percentage, all fixed at construction.
 */
package com.evnelio.common.models;

/**
 * One utilization measure of a legacy chart response: a value with its unit and share, or, for
 * the unknown production and consumption percentages, a bare value. -1 stands for a missing one.
 */
public class UtilizationElement {
    /**
     * Boxed, so the three-argument constructor can store null here.
     */
    private final Float value;
    private final String unit;
    private final float percentage;

    /**
     * For example, new UtilizationElement(42f) stores value 42, unit null and percentage -1.
     */
    public UtilizationElement(float value) {
        this(value, null, -1);
    }

    public UtilizationElement(Float value, String unit, float percentage) {
        this.value = value;
        this.unit = unit;
        this.percentage = percentage;
    }
}
