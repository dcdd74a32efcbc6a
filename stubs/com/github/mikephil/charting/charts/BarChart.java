// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.highlight.BarHighlighter;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends Chart<BarData> implements BarDataProvider {
    private boolean highlightFullBar;
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        mHighlighter = new BarHighlighter(this);
    }

    public void setRenderer(BarChartRenderer renderer) {
        mRenderer = renderer;
        if (renderer != null) {
            renderer.initBuffers();
        }
    }

    @Override
    public boolean d() {
        return highlightFullBar;
    }

    @Override
    public boolean f() {
        return drawBarShadow;
    }

    /** Groups the data sets' bars side by side, with the given spaces in x units. */
    public void i(float groupSpace, float barSpace) {
        // With no data nothing happens here, where MPAndroidChart's groupBars throws.
        if (mData != null) {
            mData.w(groupSpace, barSpace);
            notifyDataSetChanged();
        }
    }
}
