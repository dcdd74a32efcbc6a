// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected final BarDataProvider mChart;
    protected BarBuffer[] mBarBuffers = new BarBuffer[0];
    protected final RectF mBarRect = new RectF();
    protected final Paint mShadowPaint = new Paint();
    protected final Paint mBarBorderPaint = new Paint();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /** One buffer per data set, four floats per bar (a stack's part counts as a bar). */
    @Override
    public void initBuffers() {
        BarData data = mChart.g();
        mBarBuffers = new BarBuffer[data == null ? 0 : data.g()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = data.f(i);
            int bars = 0;
            for (int j = 0; j < set.getEntryCount(); j++) {
                float[] stack = set.getEntryForIndex(j).getYVals();
                bars += stack == null ? 1 : stack.length;
            }
            mBarBuffers[i] = new BarBuffer(bars * 4, data.g(), bars > set.getEntryCount());
        }
    }

    /**
     * Empty: no bars, shadows or borders are drawn, where the library draws each set's bars here.
     */
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
    }

    /** Whether the entry lies inside the set's x range, as the animation shows it. */
    protected boolean isInBoundsX(Entry entry, IDataSet<?> set) {
        if (entry == null) {
            return false;
        }
        float index = set.getEntryCount() == 0 ? 0 : indexOf(entry, set);
        return index >= 0 && index < set.getEntryCount() * mAnimator.e();
    }

    private static int indexOf(Entry entry, IDataSet<?> set) {
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i) == entry) {
                return i;
            }
        }
        return -1;
    }

    /** Sets mBarRect to the bar at x from y1 to y2, in pixels. */
    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        mBarRect.set(x - barWidthHalf, y1, x + barWidthHalf, y2);
        trans.n(mBarRect, mAnimator.f());
    }

    /**
     * Empty, so a highlight gets no draw position; the library sets it to the bar's centre x and
     * top.
     */
    protected void setHighlightDrawPos(Highlight high, RectF bar) {
    }
}
