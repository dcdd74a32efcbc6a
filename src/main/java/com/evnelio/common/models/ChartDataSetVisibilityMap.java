/*
 * Pairs a data set's fixed position with a legend visibility flag that callers can toggle through
 * setVisible.
 */
package com.evnelio.common.models;

/**
 * Where a chart's data set stands among the chart's sets, and whether the legend shows it.
 */
public class ChartDataSetVisibilityMap {
    /**
     * Fixed at construction; only visibility can change.
     */
    private final int index;
    private boolean visible;

    public ChartDataSetVisibilityMap(int index, boolean visible) {
        this.index = index;
        this.visible = visible;
    }

    public int getIndex() {
        return index;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
