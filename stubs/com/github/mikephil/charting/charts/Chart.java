// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.DataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart view: its data, axes, highlights and listeners. Taps highlight the nearest value and
 * tell the value-selected listener; nothing is drawn but the background.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup implements DataProvider<T> {
    protected T mData;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected DataRenderer mRenderer;
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected ChartHighlighter<?> mHighlighter;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private Transformer transformer;
    private ChartTouchListener touchListener;
    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private Typeface noDataTypeface;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private final float[] extraOffsets = new float[4];
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;
    private boolean hardwareAcceleration = true;
    private boolean drawMarkers = true;

    public Chart(Context context) {
        this(context, null, 0);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Sets up the parts; subclasses put their renderer and highlighter in place here. */
    protected void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator();
        mViewPortHandler = new ViewPortHandler();
        transformer = new Transformer(mViewPortHandler);
        touchListener = new ChartTouchListener(this);
        mHighlighter = new ChartHighlighter<>(this);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    @Override
    public T g() {
        return mData;
    }

    /** Takes in changed data: the axes' ranges, the value-to-pixel mapping and the renderer's buffers. */
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.r();
        float xMin = mData.g() == 0 ? 0 : mData.m();
        float xMax = mData.g() == 0 ? 0 : mData.l();
        float yMax = mData.g() == 0 ? 0 : mData.n();
        xAxis.calculate(xMin, xMax);
        // Both y axes get one range, starting at 0, whichever sets depend on them, where
        // MPAndroidChart gives each axis the minimum and maximum of its own sets.
        axisLeft.calculate(0, yMax);
        axisRight.calculate(0, yMax);
        updateTransformer();
        if (mRenderer != null) {
            mRenderer.initBuffers();
        }
    }

    private void updateTransformer() {
        float left = extraOffsets[0];
        float top = extraOffsets[1];
        mViewPortHandler.setContent(left, top, getWidth() - extraOffsets[2], getHeight() - extraOffsets[3]);
        float xMin = mData == null || mData.g() == 0 ? 0 : mData.m();
        float xMax = mData == null || mData.g() == 0 ? 1 : mData.l();
        transformer.prepareMatrix(xMin - 0.5f, xMax - xMin + 1f, 0, Math.max(axisLeft.C, 1f));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTransformer();
    }

    /**
     * Children are not laid out here, where MPAndroidChart lays each child out over the chart's
     * bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** Draws nothing: the background is drawn by the view itself. */
    @Override
    protected void onDraw(Canvas canvas) {
    }

    /**
     * Draws no marker, where MPAndroidChart draws the marker at each highlighted value.
     */
    protected void drawMarkers(Canvas canvas) {
    }

    /**
     * Both axes share one transformer here, where MPAndroidChart's bar and line charts keep one
     * for each axis.
     */
    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return transformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return (axis == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft).isInverted();
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public boolean isDrawMarkersEnabled() {
        return drawMarkers;
    }

    public void setHighlighter(ChartHighlighter<?> highlighter) {
        mHighlighter = highlighter;
    }

    public Highlight getHighlightByTouchPoint(float x, float y) {
        return mData == null || mHighlighter == null ? null : mHighlighter.getHighlight(x, y);
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public void highlightValues(Highlight[] highlights) {
        mIndicesToHighlight = highlights;
        invalidate();
    }

    public void highlightValue(Highlight highlight) {
        highlightValue(highlight, false);
    }

    /** Highlights a value (null: none), and tells the value-selected listener when asked to. */
    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = null;
        if (highlight != null && mData != null) {
            IDataSet<? extends Entry> set = mData.f(highlight.d());
            entry = set == null ? null : set.O(highlight.h(), highlight.j());
        }
        mIndicesToHighlight = entry == null ? null : new Highlight[]{highlight};
        if (callListener && selectionListener != null) {
            if (entry == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        highlightValue(x, Float.NaN, dataSetIndex, callListener);
    }

    public void highlightValue(float x, float y, int dataSetIndex) {
        highlightValue(x, y, dataSetIndex, true);
    }

    private void highlightValue(float x, float y, int dataSetIndex, boolean callListener) {
        boolean valid = mData != null && dataSetIndex >= 0 && dataSetIndex < mData.g();
        highlightValue(valid ? new Highlight(x, y, dataSetIndex) : null, callListener);
    }

    /**
     * These animations end at once with both phases at 1, ignoring durations and easings, where
     * MPAndroidChart runs them over the given time.
     */
    public void animateX(int durationMillis) {
        mAnimator.animate(durationMillis);
    }

    public void animateY(int durationMillis) {
        mAnimator.animate(durationMillis);
    }

    public void animateXY(int durationX, int durationY, Easing.EasingFunction easingX, Easing.EasingFunction easingY) {
        mAnimator.animate(Math.max(durationX, durationY));
    }

    /** Resets any zoom: the stand-in never zooms, so all values are in view. */
    public void fitScreen() {
        updateTransformer();
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        noDataTypeface = typeface;
    }

    /** Removes the data. */
    public void clearValues() {
        // The data becomes null here, so getData() then gives null, where MPAndroidChart empties
        // the data object of its sets and keeps it.
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** The value at a pixel. */
    public MPPointD getValuesByTouchPoint(float x, float y, YAxis.AxisDependency axis) {
        return getTransformer(axis).getValuesByTouchPoint(x, y);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        // The offsets are used as pixels, where MPAndroidChart takes them in dp and converts them.
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        updateTransformer();
    }

    /**
     * Only stored, where MPAndroidChart also sets the view's layer type to hardware or software.
     */
    public void setHardwareAccelerationEnabled(boolean enabled) {
        hardwareAcceleration = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /**
     * The drag, scale, pinch and double-tap flags are only stored, as nothing here reads them,
     * where MPAndroidChart's touch handling acts on them.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTap;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    public ChartTouchListener getOnTouchListener() {
        return touchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && mData != null && getOnTouchListener().onTouch(this, event);
    }
}
