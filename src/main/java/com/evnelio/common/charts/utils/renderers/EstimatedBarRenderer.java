/*
 * Draws bar charts in which any data set labelled "estimated" (case-insensitive) is drawn as a
 * filled triangular marker instead of a rectangle. All other sets go through the base
 * BarChartRenderer. drawHighlighted uses the same marker for highlighted estimated entries and a
 * plain rectangle for the rest, both with one fixed colour. The showEstimatedAsZero flag, which is
 * true unless the four-argument constructor sets it, decides whether estimated entries whose c()
 * is zero or below are drawn at all.
 */
package com.evnelio.common.charts.utils.renderers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class EstimatedBarRenderer extends BarChartRenderer {
    /**
     * When false, estimated entries with c() <= 0 get no marker.
     */
    private final boolean showEstimatedAsZero;
    /**
     * The label is public and static, so changing it affects every instance, and it is compared
     * ignoring case.
     */
    public static String estimatedKey = "estimated";

    /**
     * Keeps markers for entries at zero or below.
     */
    public EstimatedBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this(chart, animator, viewPortHandler, true);
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        // A label such as "Estimated" also takes this path.
        if (dataSet.getLabel().equalsIgnoreCase(estimatedKey)) {
            Transformer trans = mChart.getTransformer(dataSet.C());
            mShadowPaint.setColor(dataSet.b0());
            mBarBorderPaint.setColor(dataSet.e());
            mBarBorderPaint.setStrokeWidth(Utils.c(dataSet.R()));
            float phaseX = mAnimator.e();
            float phaseY = mAnimator.f();
            // The bar buffer for this set index is refilled and transformed in place. It holds
            // four floats per bar: left, top, right and bottom.
            BarBuffer buffer = this.mBarBuffers[index];
            buffer.setPhases(phaseX, phaseY);
            buffer.setDataSet(index);
            buffer.setInverted(mChart.isInverted(dataSet.C()));
            buffer.setBarWidth(mChart.g().u());
            buffer.feed(dataSet);
            trans.k(buffer.buffer);
            mRenderPaint.setColor(dataSet.E());
            // Each bar uses four floats, so i=8 reads entry 2.
            for (int i = 0; i < buffer.size(); i += 4) {
                BarEntry entryData = dataSet.n(i / 4);
                if (!showEstimatedAsZero && entryData.c() <= 0) {
                    continue;
                }
                // A bar that fails the check on its right edge is skipped. The first bar whose
                // left edge fails the check ends the loop, so every later bar is skipped too.
                if (!mViewPortHandler.y(buffer.buffer[i + 2])) {
                    continue;
                }
                if (!mViewPortHandler.z(buffer.buffer[i])) {
                    break;
                }
                // Each marker gets its own Paint in the set's colour, and renderShape then sets
                // that paint's style to FILL.
                Paint paint = new Paint();
                paint.setColor(dataSet.E());
                // The marker width is capped at 40 px: a 60 px bar gives 40, and a 25 px bar gives
                // 25.
                float width = Math.min(buffer.buffer[i + 2] - buffer.buffer[i], 40f);
                renderShape(c, width, buffer.buffer[i], buffer.buffer[i + 1], paint);
            }
        } else {
            super.drawDataSet(c, dataSet, index);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.g();
        for (Highlight high : indices) {
            IBarDataSet set = barData.f(high.d());
            if (set != null && set.o0()) {
                BarEntry e = set.O(high.h(), high.j());
                if (!super.isInBoundsX(e, set)) {
                    continue;
                }

                Transformer trans = mChart.getTransformer(set.C());
                mHighlightPaint.setColor(Color.parseColor("#001446"));
                mHighlightPaint.setAlpha(102);

                // A highlight counts as stacked only when its g() index is non-negative and e.m()
                // is true.
                boolean isStack = high.g() >= 0 && e.m();

                final float y1;
                final float y2;

                if (isStack) {
                    if (mChart.d()) {
                        y1 = e.j();
                        y2 = -e.i();
                    } else {
                        Range range = e.k()[high.g()];
                        y1 = range.a;
                        y2 = range.b;
                    }
                } else {
                    y1 = e.c();
                    y2 = 0.f;
                }

                // Half of barData.u() is passed as the half-width when building mBarRect.
                prepareBarHighlight(e.g(), y1, y2, barData.u() / 2f, trans);

                setHighlightDrawPos(high, mBarRect);

                if (set.getLabel().equalsIgnoreCase(estimatedKey)) {
                    // The highlight uses the same capped width and anchor as the drawn marker, so
                    // it covers that marker.
                    float width = Math.min(mBarRect.width(), 40f);
                    renderShape(c, width, mBarRect.left, mBarRect.top, mHighlightPaint);
                } else {
                    c.drawRect(mBarRect, mHighlightPaint);
                }
            }
        }
    }

    /**
     * A filled path closes its open first contour, giving a triangle with its apex at (left, top)
     * and a vertical edge at left+width. The second contour is a single segment with no area. For
     * width 40, the height is 30, so the corners are (left, top), (left+40, top+30) and (left+40,
     * top-30).
     */
    public void renderShape(Canvas canvas, float width, float left, float top, Paint paint) {
        float halfWidth = width;
        float height = halfWidth * 0.75f;
        float topRectOffset = Utils.c(5f);
        paint.setStyle(Paint.Style.FILL);
        Path p = new Path();
        p.reset();
        p.moveTo(left, top);
        p.lineTo(left + halfWidth, top + height);
        p.lineTo(left + halfWidth, top - height);
        p.moveTo(left + halfWidth, top - height);
        p.lineTo(left + halfWidth, top + height);
        p.close();
        canvas.drawPath(p, paint);
        p.reset();
    }

    /**
     * Passing false hides estimated entries whose c() is zero or below.
     */
    public EstimatedBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, boolean showEstimatedAsZero) {
        super(chart, animator, viewPortHandler);
        this.showEstimatedAsZero = showEstimatedAsZero;
    }

}
