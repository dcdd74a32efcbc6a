// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    /**
     * Starts at 1, where the library's default line width is 2.5.
     */
    private float lineWidth = 1f;
    private float circleRadius = 8f;
    private int circleColor;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private int fillColor;
    private int fillAlpha = 85;
    private float cubicIntensity = 0.2f;
    private boolean drawVerticalHighlight = true;
    private boolean drawHorizontalHighlight = true;
    private float highlightLineWidth = 0.5f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** As setMode. */
    public void W0(Mode mode) {
        setMode(mode);
    }

    /** Sets the line width. */
    public void P0(float width) {
        lineWidth = width;
    }

    @Override
    public float Y() {
        return circleRadius;
    }

    /** Sets the circle radius. */
    public void S0(float radius) {
        circleRadius = radius;
    }

    /** Sets the circle colour. */
    public void Q0(int color) {
        circleColor = color;
    }

    @Override
    public boolean n0() {
        return drawCircles;
    }

    /** Sets whether circles are drawn. */
    public void V0(boolean draw) {
        drawCircles = draw;
    }

    /** Draws circles without a hole. */
    public void R0() {
        drawCircleHole = false;
    }

    /** Sets whether the area under the line is filled. */
    public void H0(boolean filled) {
        drawFilled = filled;
    }

    /** Sets the fill drawable. */
    public void O0(Drawable drawable) {
        fillDrawable = drawable;
    }

    /** Sets the fill colour. */
    public void N0(int color) {
        fillColor = color;
    }

    /** Sets the fill alpha. */
    public void M0(int alpha) {
        fillAlpha = alpha;
    }

    /** Sets the cubic intensity. */
    public void T0(float intensity) {
        cubicIntensity = intensity;
    }

    /** Draws no vertical highlight line. */
    public void U0() {
        drawVerticalHighlight = false;
    }

    /** Draws no horizontal highlight line. */
    public void L0() {
        drawHorizontalHighlight = false;
    }

    /** Sets whether the horizontal highlight line is drawn. */
    public void J0(boolean draw) {
        drawHorizontalHighlight = draw;
    }

    /** Lets values here be highlighted. */
    public void I0() {
        A0(true);
    }

    /** Sets the highlight line width (one pixel). */
    public void K0() {
        highlightLineWidth = 1f;
    }
}
