/*
 * Draws the bars of a combined bar chart, and their highlight overlays, on an Android canvas by
 * extending SEBarChartRenderer. drawDataSet fills the dataset's BarBuffer, which holds four floats
 * per bar (left, top, right, bottom), and runs it through the dataset's Transformer. It then walks
 * the buffer bar by bar, either with per-bar colors or gradients that pair bars up, or with one
 * shared color or gradient. drawHighlighted finds the entry for each Highlight in the first
 * dataset, and in interactive mode also in the second, and paints translucent rectangles through
 * mBarRect. The paints and mBarRect are inherited fields that every call sets again.
 */
package com.evnelio.common.charts.utils.renderers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.charts.utils.SEBarChartHighlighter;
import com.evnelio.common.utils.Utils;

public class SECombinedBarChartRenderer extends SEBarChartRenderer {
    /**
     * isInteractive reaches the superclass, and drawHighlighted reads it as mIsInteractive to
     * decide whether the second dataset takes part.
     */
    public SECombinedBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, SEBarChartHighlighter highlighter, boolean isInteractive) {
        super(chart, animator, viewPortHandler, highlighter,isInteractive);
    }


    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {

        Transformer trans = mChart.getTransformer(dataSet.C());

        mBarBorderPaint.setColor(dataSet.e());
        // The width is read in dp and turned into pixels using the application context held by
        // CommonInitializer.
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.R(), CommonInitializer.getInstance().getApplicationContext()));

        // The same value that sets the stroke width also switches borders on, and only when it is
        // above zero; the border paint's color and width are set either way.
        final boolean drawBorder = dataSet.R() > 0f;

        float phaseX = mAnimator.e();
        float phaseY = mAnimator.f();


        mChart.f();
        // initialize the buffer
        BarBuffer buffer = mBarBuffers[index];
        // The buffer for this dataset index gets the current phases, inversion and bar width
        // before feed fills it, so values from an earlier frame are replaced.
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.C()));
        // The bar width is BarData.u(), the same value drawHighlighted uses for highlight offsets
        // and half-widths.
        buffer.setBarWidth(mChart.g().u());
        buffer.feed(dataSet);

        trans.k(buffer.buffer);

        // A color list with exactly one entry gives every bar the color set below; the loops can
        // still override it per bar.
        final boolean isSingleColor = dataSet.t().size() == 1;

        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.E());
        }

        //Gradient painting or colored set
        if ((dataSet.x() != null && dataSet.x().size() > 1) || (dataSet.t() != null && dataSet.t().size() > 1)) {

            // isFirst flips after each drawn bar, so bars are handled in pairs: the first is drawn
            // as fed, the second is narrowed and moved. Bars skipped by continue do not flip it,
            // so the pairing follows drawn bars, not dataset indices.
            boolean isFirst = true;
            for (int j = 0; j < buffer.size(); j += 4) {

                // A bar whose right edge (j + 2) fails y is skipped and the scan goes on; a bar
                // whose left edge (j) fails z ends the scan.
                if (!mViewPortHandler.y(buffer.buffer[j + 2]))
                    continue;

                if (!mViewPortHandler.z(buffer.buffer[j]))
                    break;

                if (dataSet.x() != null) {
                    // The gradient runs vertically at the bar's left x, from its bottom (j + 3) to
                    // its top (j + 1). Its two colors come from q0 for bar index j / 4, so j = 8
                    // is bar 2.
                    mRenderPaint.setShader(new LinearGradient(
                            buffer.buffer[j],
                            buffer.buffer[j + 3],
                            buffer.buffer[j],
                            buffer.buffer[j + 1],
                            dataSet.q0(j / 4).b(),
                            dataSet.q0(j / 4).a(),
                            Shader.TileMode.MIRROR));

                } else if (dataSet.t() != null) {
                    // Without x(), each bar takes its own color from a0, using the same index j /
                    // 4.
                    mRenderPaint.setColor(dataSet.a0(j / 4));
                }

                if (isFirst) {
                    isFirst = false;
                    c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
                    if (drawBorder) {
                        c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mBarBorderPaint);
                    }
                } else {
                    // The offset is the distance from the bar's bottom to the clip bottom. With
                    // bottom 500 and clip bottom 480 the offset is 20, so the rectangle is drawn
                    // 20 pixels higher and its bottom sits at 480.
                    float dispalyHeight = c.getClipBounds().bottom;
                    float offsetForSpesificCanvas = buffer.buffer[j + 3] - dispalyHeight;
                    // The right edge moves in by a sixth of the width and is written back into the
                    // buffer: left 100 and right 160 give width 60, so right becomes 150.
                    buffer.buffer[j + 2] = buffer.buffer[j + 2] - ((buffer.buffer[j + 2] - buffer.buffer[j]) / 6.0F);
                    c.drawRect(buffer.buffer[j], buffer.buffer[j + 1] - offsetForSpesificCanvas, buffer.buffer[j + 2], buffer.buffer[j + 3] - offsetForSpesificCanvas, mRenderPaint);
                    // Resetting isFirst makes the next drawn bar start a new pair.
                    isFirst = true;
                    if (drawBorder) {
                        // The border uses the same narrowed and shifted rectangle as the fill.
                        c.drawRect(buffer.buffer[j], buffer.buffer[j + 1] - offsetForSpesificCanvas, buffer.buffer[j + 2], buffer.buffer[j + 3] - offsetForSpesificCanvas, mBarBorderPaint);
                    }
                }
            }

        } else { //Single color

            // Here each bar is drawn where it was fed, with no pairing.
            for (int j = 0; j < buffer.size(); j += 4) {

                if (!mViewPortHandler.y(buffer.buffer[j + 2]))
                    continue;

                if (!mViewPortHandler.z(buffer.buffer[j]))
                    break;

                // A dataset-wide gradient from T() comes first. It is rebuilt for each bar because
                // its end points follow that bar's bottom and top.
                if (dataSet.T() != null) {
                    GradientColor gradientColor = dataSet.T();
                    mRenderPaint.setShader(new LinearGradient(
                            buffer.buffer[j],
                            buffer.buffer[j + 3],
                            buffer.buffer[j],
                            buffer.buffer[j + 1],
                            gradientColor.b(),
                            gradientColor.a(),
                            Shader.TileMode.MIRROR));
                } else if (isSingleColor) {
                    // This branch runs only when T() is null and the color list has exactly one
                    // entry; the color is taken from a0 at index j / 4.
                    mRenderPaint.setColor(dataSet.a0(j / 4));
                }

                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);

                if (drawBorder) {
                    c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mBarBorderPaint);
                }
            }

        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        BarData barData = mChart.g();

        for (Highlight high : indices) {

            // the second set is only taken into account in interactive mode
            IBarDataSet[] sets = new IBarDataSet[2];

            // A highlight is dropped when the first dataset is null or fails o0(). The second
            // dataset is checked the same way only in interactive mode with at least two datasets.
            if (barData.g() > 0) {
                sets[0] = barData.f(0);
                if (sets[0] == null || !sets[0].o0())
                    continue;
            }
            if (barData.g() > 1 && mIsInteractive) {
                sets[1] = barData.f(1);
                if (sets[1] == null || !sets[1].o0())
                    continue;
            }

            BarEntry[] entries = new BarEntry[2];

            if (sets[0] != null) {
                // Both entries are looked up with the highlight's h() and j(). If either one fails
                // isInBoundsX, the whole highlight is skipped.
                entries[0] = (BarEntry) sets[0].O(high.h(), high.j());
                if (!isInBoundsX(entries[0], sets[0]))
                    continue;
            }
            if (sets[1] != null) {
                entries[1] = (BarEntry) sets[1].O(high.h(), high.j());
                if (!isInBoundsX(entries[1], sets[1]))
                    continue;
            }

            // The first dataset's Transformer maps both highlight rectangles.
            Transformer trans = mChart.getTransformer(sets[0].C());

            mHighlightPaint.setColor(Color.parseColor("#001446"));
            // Alpha 0x66 is 102 of 255, about 40 percent opacity, so the bar stays visible under
            // the overlay.
            mHighlightPaint.setAlpha(0x66);

            // In interactive mode with a second entry, this branch owns the highlight, and the
            // continue skips the single-bar path even when m() is false and nothing is drawn.
            if (mIsInteractive && entries[1] != null) {
                if (entries[1].m()) {
                    if (entries[0] != null) {
                        float posYp = entries[0].c();
                        // The first bar's highlight gets x from g(), y from c(), 0 as the other y
                        // value and half the bar width.
                        prepareBarHighlight(entries[0].g(), posYp, 0f, barData.u() / 2f, trans);
                        setHighlightDrawPos(high, mBarRect);
                        c.drawRect(mBarRect, mHighlightPaint);
                    }
                    // the second bar is highlighted right next to the first one
                    float[] prediction = entries[1].l();
                    float posYp = prediction[0];
                    // The second highlight's x is the first entry's x plus one full bar width:
                    // with x 5 and u() 0.8, the call gets 5.8 and a half-width of 0.4. Its y is
                    // the first element of l().
                    float left = entries[0].g() + barData.u();
                    prepareBarHighlight(left, posYp, 0f, barData.u() / 2f, trans);
                    setHighlightDrawPos(high, mBarRect);
                    c.drawRect(mBarRect, mHighlightPaint);
                }
                continue;
            }

            // This is reached when the mode is not interactive or there is no second entry; only
            // the first dataset's bar is highlighted.
            if (entries[0] != null) {
                float posYp = entries[0].c();
                prepareBarHighlight(entries[0].g(), posYp, 0f, barData.u() / 2f, trans);
                setHighlightDrawPos(high, mBarRect);
                c.drawRect(mBarRect, mHighlightPaint);
            }
        }
    }

    @Override
    void prepareBarHighlightCustom(float left, float right, float top, float bottom, Transformer trans) {
        // The arguments arrive as left, right, top, bottom and are reordered into set's left, top,
        // right, bottom order. trans.n then maps the rectangle using the animator's f() value.
        mBarRect.set(left, top, right, bottom);

        trans.n(mBarRect, mAnimator.f());
    }
}
