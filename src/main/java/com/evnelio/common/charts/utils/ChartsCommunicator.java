/*
 * Carries chart selection events outward using MPAndroidChart's Entry and Highlight; on
 * unselection only the chart name is passed.
 */
package com.evnelio.common.charts.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * What a chart controller tells the screen that holds it when a value of its chart is selected or
 * unselected; graphType names the chart.
 */
public interface ChartsCommunicator {
    void onValueSelected(Entry e, Highlight h, String graphType);

    void onValueUnselected(String graphType);
}
