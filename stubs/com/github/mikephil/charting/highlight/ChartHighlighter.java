// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.DataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

/** Finds the value nearest to a touch. */
public class ChartHighlighter<T extends DataProvider<?>> {
    protected final T mChart;

    public ChartHighlighter(T chart) {
        mChart = chart;
    }

    protected MPPointD getValsForTouch(float x, float y) {
        return mChart.getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(x, y);
    }

    /** The highlight of the entry whose x is nearest to the touch, or null when there is none. */
    public Highlight getHighlight(float x, float y) {
        MPPointD values = getValsForTouch(x, y);
        ChartData<?> data = mChart.g();
        Highlight nearest = null;
        for (int i = 0; data != null && i < data.g(); i++) {
            IDataSet<?> set = data.f(i);
            // Sets are picked by x distance alone, visible or not and highlightable or not; the
            // library skips sets whose highlighting is off and picks by pixel distance.
            Entry entry = set.O((float) values.x, (float) values.y);
            if (entry != null && (nearest == null || Math.abs(entry.g() - values.x) < Math.abs(nearest.h() - values.x))) {
                MPPointD pixel = mChart.getTransformer(set.C()).e(entry.g(), entry.c());
                nearest = new Highlight(entry.g(), entry.c(), (float) pixel.x, (float) pixel.y, i, -1, set.C());
            }
        }
        return nearest;
    }
}
