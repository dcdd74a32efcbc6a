// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/** Maps chart values to pixels of the content rectangle, and back. */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private final Matrix valueToPixel = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Fits the value range [xMin, xMin + xRange] x [yMin, yMin + yRange] to the content. */
    public void prepareMatrix(float xMin, float xRange, float yMin, float yRange) {
        RectF content = viewPortHandler.content;
        valueToPixel.reset();
        valueToPixel.postTranslate(-xMin, -yMin);
        valueToPixel.postScale(xRange == 0 ? 1 : content.width() / xRange, yRange == 0 ? 1 : -content.height() / yRange);
        // No zoom or pan matrix follows, unlike MPAndroidChart, whose mapping also applies the
        // viewport's touch matrix.
        valueToPixel.postTranslate(content.left, content.bottom);
    }

    /** The pixel of a value. */
    public MPPointD e(float x, float y) {
        float[] point = {x, y};
        valueToPixel.mapPoints(point);
        return new MPPointD(point[0], point[1]);
    }

    /** The value at a pixel. */
    public MPPointD getValuesByTouchPoint(float x, float y) {
        Matrix pixelToValue = new Matrix();
        valueToPixel.invert(pixelToValue);
        float[] point = {x, y};
        pixelToValue.mapPoints(point);
        return new MPPointD(point[0], point[1]);
    }

    /** Maps value points (x, y pairs) to pixels in place. */
    public void k(float[] points) {
        valueToPixel.mapPoints(points);
    }

    /** Maps a value rectangle, its y scaled by phaseY, to pixels in place. */
    public void n(RectF rect, float phaseY) {
        rect.top *= phaseY;
        rect.bottom *= phaseY;
        valueToPixel.mapRect(rect);
    }
}
