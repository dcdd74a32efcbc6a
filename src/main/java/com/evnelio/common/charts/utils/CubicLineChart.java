/*
 * A line chart that swaps in a CubicLineChartRenderer during initialisation and exposes it typed
 * through getCubicRenderer. It draws highlight markers only when every highlight resolves to a
 * data set. The constructors only delegate, and setup happens in init, which the base chart runs
 * while it is built.
 */
package com.evnelio.common.charts.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.evnelio.common.charts.utils.renderers.CubicLineChartRenderer;

public class CubicLineChart extends LineChart {

    private CubicLineChartRenderer cubicLineChartRenderer;

    public CubicLineChart(Context context) {
        super(context);
    }

    public CubicLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CubicLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ChartTouchListener getOnTouchListener() {
        return super.getOnTouchListener();
    }

    /**
     * super.init() runs first because it creates mAnimator and installs the default line renderer.
     * Assigning afterwards overwrites that default, and the cast cannot fail because the object
     * was just created as a CubicLineChartRenderer.
     */
    @Override
    protected void init() {
        super.init();

        mRenderer = new CubicLineChartRenderer(this, mAnimator, mViewPortHandler);
        cubicLineChartRenderer = (CubicLineChartRenderer) mRenderer;

    }

    /**
     * Same object as mRenderer, so settings made on it take effect on the next draw.
     */
    public CubicLineChartRenderer getCubicRenderer() {
        return cubicLineChartRenderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    // Don't draw the markers when a highlight points to a missing data set
    @Override
    protected void drawMarkers(Canvas canvas) {
        // If there is no marker view or drawing marker is disabled
        if (mMarker == null || !isDrawMarkersEnabled() || !valuesToHighlight())
            return;

        // A single highlight whose getDataSetByIndex(highlight.d()) is null suppresses every
        // marker in this pass, not just its own. valuesToHighlight() above has already run before
        // the array is read.
        for (int i = 0; i < mIndicesToHighlight.length; i++) {

            Highlight highlight = mIndicesToHighlight[i];

            if (((LineData) mData).getDataSetByIndex(highlight.d()) == null)
                return;
        }

        // Reached only when all highlights resolved, so the base marker drawing does not meet a
        // null data set.
        super.drawMarkers(canvas);

    }
}
