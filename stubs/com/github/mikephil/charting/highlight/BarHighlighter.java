// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointD;

/** Finds the bar, and the part of a stack, nearest to a touch. */
public class BarHighlighter extends ChartHighlighter<BarDataProvider> {
    public BarHighlighter(BarDataProvider chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        Highlight highlight = super.getHighlight(x, y);
        if (highlight == null) {
            return null;
        }
        IBarDataSet set = mChart.g().f(highlight.d());
        BarEntry entry = set.O(highlight.h(), highlight.j());
        if (entry == null || !entry.m()) {
            return highlight;
        }
        MPPointD values = getValsForTouch(x, y);
        return getStackedHighlight(highlight, set, (float) values.x, (float) values.y);
    }

    public Highlight getStackedHighlight(Highlight highlight, IBarDataSet set, float xVal, float yVal) {
        BarEntry entry = set.getEntryForXValue(xVal, yVal);
        if (entry == null || entry.getRanges() == null || entry.getRanges().length == 0) {
            return highlight;
        }
        int stackIndex = getClosestStackIndex(entry.getRanges(), yVal);
        // The pixel position is left at 0,0 here; the library places a stacked highlight at the
        // touched part's pixels.
        return new Highlight(entry.g(), entry.c(), 0, 0, highlight.d(), stackIndex, highlight.getAxis());
    }

    protected int getClosestStackIndex(Range[] ranges, float value) {
        if (ranges == null || ranges.length == 0) {
            return 0;
        }
        for (int i = 0; i < ranges.length; i++) {
            if (value > ranges[i].from && value <= ranges[i].to) {
                return i;
            }
        }
        return value > ranges[ranges.length - 1].to ? ranges.length - 1 : 0;
    }
}
