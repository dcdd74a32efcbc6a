/*
 * Draws bar highlights for a chart whose first data set drives the highlight, and in interactive
 * mode the second set must pass the same checks. A highlight is skipped when a consulted set is
 * missing, has o0() false, or has an entry outside the x bounds. Colour, alpha and transformer all
 * come from set 0. For stacked entries in non-d() mode, segment ranges come from the supplied
 * SEBarChartHighlighter. Stack index 0 highlights only the left half of the bar, from half a bar
 * width before g() up to g().
 */
package com.evnelio.common.charts.utils.renderers;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evnelio.common.charts.utils.SEBarChartHighlighter;

public class SEBarChartRenderer extends BarChartRenderer {
    protected float padShift = 0;
    boolean showSelfConsumption = true;
    boolean showSolarSelfConsumption = true;

    private boolean showConsumption = true;
    private boolean showProduction = true;

    protected RectF mBarShadowRectBuffer = new RectF();

    /**
     * Supplies the stack ranges used instead of the entry's own ones.
     */
    protected SEBarChartHighlighter mBarChartHighlighter;
    /**
     * When false, set 1 is never consulted, so only set 0 gates a highlight.
     */
    protected final boolean mIsInteractive;

    public SEBarChartRenderer(BarDataProvider chart, ChartAnimator animator,
                              ViewPortHandler viewPortHandler, SEBarChartHighlighter highlighter, boolean isInteractive) {
        super(chart, animator, viewPortHandler);
        this.mBarChartHighlighter = highlighter;
        this.mIsInteractive = isInteractive;
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        BarData barData = mChart.g();

        Transformer trans;

        for (Highlight high : indices) {
            IBarDataSet[] sets = new IBarDataSet[2];
            // sets[0] is filled only when barData.g() is above zero.
            if (barData.g() > 0) {
                sets[0] = barData.f(0);
                if (sets[0] == null || !sets[0].o0()) {
                    continue;
                }
            }
            // Set 1 acts only as a gate: if it is absent, disabled or out of bounds, the whole
            // highlight is skipped.
            if (barData.g() > 1 && mIsInteractive) {
                sets[1] = barData.f(1);
                if (sets[1] == null || !sets[1].o0()) {
                    continue;
                }
            }

            BarEntry[] es = new BarEntry[2];
            if (sets[0] != null) {
                es[0] = ((IBarDataSet) sets[0]).O(high.h(), high.j());
                if (!super.isInBoundsX(es[0], sets[0])) {
                    continue;
                }
            }
            if (sets[1] != null) {
                es[1] = ((IBarDataSet) sets[1]).O(high.h(), high.j());
                if (!super.isInBoundsX(es[1], sets[1])) {
                    continue;
                }
            }
            // The transformer and paint are set from set 0 once per highlight.
            trans = mChart.getTransformer(sets[0].C());

            mHighlightPaint.setColor(sets[0].k0());
            mHighlightPaint.setAlpha(sets[0].f0());
            // This loop runs exactly once, for j = 0, so only set 0's entry is drawn.
            for (int j = 0; j >= 0; j--) {
                if (es[j] == null) {
                    continue;
                }

                boolean isStack = high.g() >= 0 && es[j].m();

                final float y1, barLeft, y2;
                boolean direction = false;
                if (isStack) {
                    if (mChart.d()) {
                        y1 = es[j].j();
                        y2 = -es[j].i();
                    } else {
                        // Only the range's b end is used, with y1 fixed at 0, so the rectangle
                        // runs from zero to that end.
                        Range range = mBarChartHighlighter.getRanges(es[j])[high.g()];
                        y1 = 0;
                        y2 = range.b;
                        direction = high.g() == 0;
                    }
                } else {
                    y1 = es[j].c();
                    y2 = 0.f;
                }
                barLeft = es[j].g();

                // With u()=0.8 and g()=5, the direction case spans 4.6 to 5.0 before
                // transformation, while the default spans 4.6 to 5.4.
                if (direction) {
                    prepareBarHighlightCustom(barLeft - barData.u() / 2f, barLeft, y1, y2, trans);
                } else {
                    prepareBarHighlight(es[j].g(), y1, y2, barData.u() / 2f, trans);
                }

                setHighlightDrawPos(high, mBarRect);

                c.drawRect(mBarRect, mHighlightPaint);
            }
        }
    }

    /**
     * mBarRect is set in chart units and then passed to trans.n with mAnimator.f() before
     * setHighlightDrawPos and drawRect read it.
     */
    void prepareBarHighlightCustom(float left, float right, float y1, float y2, Transformer trans) {

        mBarRect.set(left, y1, right, y2);
        trans.n(mBarRect, mAnimator.f());
    }

    public void setShowConsumption(boolean showConsumption) {
        this.showConsumption = showConsumption;
    }

    public void setShowProduction(boolean showProduction) {
        this.showProduction = showProduction;
    }

    public void setShowSelfConsumption(boolean showSelfConsumption) {
        this.showSelfConsumption = showSelfConsumption;
    }

    public void setShowSolarSelfConsumption(boolean showSolarSelfConsumption) {
        this.showSolarSelfConsumption = showSolarSelfConsumption;
    }
}
