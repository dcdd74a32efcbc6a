/*
 * A bar highlighter that records the value-space y of the latest touch and resolves stacked bars
 * to a segment by its own range rules. getHighlight converts the touch, stores its y in
 * lastYPosition and only then defers to the base lookup. For stacked entries the base class calls
 * back into getStackedHighlight, which builds ranges with getRanges and picks a segment with
 * getClosestStackIndex.
 */
package com.evnelio.common.charts.utils;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.BarHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointD;

public class SEBarChartHighlighter extends BarHighlighter {

    /**
     * Public, and overwritten on every getHighlight call, including calls that return null.
     * Readers therefore see the last touch rather than the last successful highlight.
     */
    public double lastYPosition = 0.0;

    public SEBarChartHighlighter(BarDataProvider chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        MPPointD mppPointD = getValsForTouch(x, y);
        lastYPosition = mppPointD.y;
        ChartData allData = mChart.g();
        // Returns null instead of querying the base class when mChart.g() is null or its g() is 0.
        if (allData != null && allData.g() != 0) {
            return super.getHighlight(x, y);
        }
        else
        {
            return null;
        }
    }

    @Override
    protected int getClosestStackIndex(Range[] ranges, float value) {

        // Null or empty ranges fall back to segment 0.
        if (ranges == null || ranges.length == 0)
            return 0;

        for (int i = 0; i < ranges.length; i++) {

            Range range = ranges[i];

            // The lower bound is open: with ranges 0 to 2 and 2 to 5, value 2 matches index 0 and
            // value 3 matches index 1.
            boolean contains = (value > range.from && value <= range.to);

            if (contains)
                return i;
        }

        // When nothing matches, a value above the last range's top picks the last index (value 7
        // gives 1 in the example above). Anything else, such as -1, gives 0.
        int last = ranges.length - 1;
        return (value > ranges[last].to) ? last : 0;
    }

    public Range[] getRanges(BarEntry e) {

        float[] vals = e.getYVals();

        // Entries without stack values use the entry's own getRanges().
        if (vals == null || vals.length == 0)
            return e.getRanges();

        int stackSize = vals.length;

        Range[] ranges = new Range[stackSize];

        // positive values always start at zero
        float posY = 0f;
        float negY = -e.i();

        // fill the stack
        for (int k = 0; k < stackSize; k++) {

            // With vals 3, -2, 4 and e.i() 5, the ranges are 0 to 3, -5 to -3 and 0 to 4, because
            // only negY accumulates across segments.
            float value = vals[k];

            if (value < 0f) {

                ranges[k] = new Range(negY, negY + Math.abs(value));
                negY += Math.abs(value);

            } else {

                ranges[k] = new Range(posY, posY + value);

            }
        }

        return ranges;
    }

    @Override
    public Highlight getStackedHighlight(Highlight highlight, IBarDataSet set, float xVal, float yVal) {

        // The lookup uses both xVal and yVal. A null result means there is no entry there, so
        // there is no highlight.
        BarEntry entry = set.getEntryForXValue(xVal, yVal);

        if (entry == null)
            return null;

        // not stacked
        if (entry.getYVals() == null) {
            // Unstacked entries keep the base highlight unchanged.
            return highlight;
        } else {

            Range[] ranges = getRanges(entry);
            int stackIndex = -1;

            // When ranges is empty, the method falls through to return null.
            if (ranges.length > 0) {
                stackIndex = getClosestStackIndex(ranges, yVal);

                // position the highlight at the top of the selected stack range
                MPPointD pt = mChart.getTransformer(set.getAxisDependency()).e(highlight.h(),
                        ranges[stackIndex].to);

                // Takes entry.g() and entry.c() from the found entry, and highlight.d() and the
                // axis from the incoming highlight, then adds the pixel point and the chosen
                // stackIndex.
                Highlight stackedHighlight = new Highlight(
                        entry.g(), entry.c(),
                        (float) pt.x, (float) pt.y,
                        highlight.d(), stackIndex, highlight.getAxis());
                // pt comes from the MPPointD pool, so its coordinates are copied into the
                // Highlight before it is handed back. It must not be read after this call.
                MPPointD.recycleInstance(pt);
                return stackedHighlight;
            }
        }
        return null;
    }
}
