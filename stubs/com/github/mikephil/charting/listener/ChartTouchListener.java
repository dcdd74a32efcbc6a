// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;

/** Turns touches on a chart into gesture callbacks, and a tap into a highlight. */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    protected final Chart<?> mChart;
    private final GestureDetector detector;
    private ChartGesture lastGesture = ChartGesture.NONE;

    public ChartTouchListener(Chart<?> chart) {
        mChart = chart;
        detector = new GestureDetector(chart.getContext(), this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onChartGestureStart(event, lastGesture);
        }
        boolean handled = detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            listener.onChartGestureEnd(event, lastGesture);
        }
        return handled || mChart.isTouchEnabled();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        lastGesture = ChartGesture.SINGLE_TAP;
        if (mChart.getOnChartGestureListener() != null) {
            mChart.getOnChartGestureListener().onChartSingleTapped(e);
        }
        if (mChart.isHighlightPerTapEnabled()) {
            // Here a repeat tap highlights the same value again; the library clears the highlight
            // when the tap finds the last highlighted value.
            mChart.highlightValue(mChart.getHighlightByTouchPoint(e.getX(), e.getY()), true);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Only notifies: this listener handles no double-tap zoom, drag or pinch, so onChartScale
        // and onChartTranslate are never called, unlike the library's bar-line listener.
        lastGesture = ChartGesture.DOUBLE_TAP;
        if (mChart.getOnChartGestureListener() != null) {
            mChart.getOnChartGestureListener().onChartDoubleTapped(e);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        lastGesture = ChartGesture.LONG_PRESS;
        if (mChart.getOnChartGestureListener() != null) {
            mChart.getOnChartGestureListener().onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        lastGesture = ChartGesture.FLING;
        if (mChart.getOnChartGestureListener() != null) {
            mChart.getOnChartGestureListener().onChartFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }
}
