/*
 * Draws a line chart through the base LineChartRenderer and can add one reference line on top of
 * the values. After the base values are drawn, if a positive reference value has been set, a
 * dashed horizontal line is drawn at that value's position. The line has a gap in which the title
 * sits on a background rectangle. All paints are built once in the constructor from the
 * application context, and setReferenceTopValue stores the state that each later drawValues call
 * reads.
 */
package com.evnelio.common.charts.utils.renderers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.utils.Utils;

public class CubicLineChartRenderer extends LineChartRenderer {

    /**
     * Horizontal start of the reference label and of the gap in the dashed line. Being static
     * final, it is computed once when the class is initialised.
     */
    private static final float YESTERDAY_HIGH_PADDING_LEFT = d.a(42);

    private Paint dashPaint;
    private Paint textPaint;
    private Paint textBGPaint;


    private Paint circleVerticalLinePaint = new Paint();
    /**
     * A value of zero or below means no reference line, because drawValues only draws it when this
     * is greater than zero.
     */
    private float referenceTopValue = -1;
    private String referenceTopTitle = "";


    /**
     * The paints are created here so they exist before the chart's first draw call, which
     * dereferences them.
     */
    public CubicLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        initPaint();
    }

    @Override
    public void drawData(Canvas c) {
        super.drawData(c);
    }

    /**
     * Only the first visible set that has entries is used: it supplies the transformer, and the
     * break at the end stops the loop, so the line is drawn once even when there are several sets.
     */
    private void drawReferenceTopValue(Canvas c) {
        if (mChart.getLineData() == null)
            return;

        for (ILineDataSet set : mChart.getLineData().h()) {

            if (set.isVisible()) {
                if (set.getEntryCount() == 0) {
                    continue;
                }

                if (referenceTopValue < 0) {
                    continue;
                }

                // The title is measured on every draw, and its width and height size the gap and
                // the background.
                Rect textBounds = new Rect();
                textPaint.getTextBounds(referenceTopTitle, 0, referenceTopTitle.length(), textBounds);

                // Positions come from this set's transformer, so they depend on which set is the
                // first visible one.
                Transformer trans = mChart.getTransformer(set.C());

                // Only the .o coordinate of these two points is used: one for the reference value
                // and one for zero.
                MPPointD fromPix = trans.e(0, referenceTopValue);
                MPPointD zeroPix = trans.e(0, 0);
                float padding = d.a(5);
                float grayLineHeight = d.a(1);


                // On the canvas, y grows downward. With grayLineHeight g=3, text height 20,
                // reference at 100 and zero at 400, the test is 100+10+12=122, which is not past
                // 400, so the baseline is 110-6=104. With zero at 115, 122 passes 115, so the
                // baseline is clamped to 115-12-6=97. Note that textBounds.height()/2 is integer
                // division.
                float textX = YESTERDAY_HIGH_PADDING_LEFT;
                // keep the label above the zero line
                float textY = ((fromPix.o + textBounds.height() / 2 + grayLineHeight * 4 > zeroPix.o) ? (float) (zeroPix.o - (grayLineHeight * 4)) : (float) fromPix.o + textBounds.height() / 2) - grayLineHeight * 2 ;
                // Left dash segment, which ends where the label gap starts.
                c.drawLine(mViewPortHandler.h(), (float) fromPix.o, textX, (float) fromPix.o, dashPaint);

                // The right segment resumes after the title width plus padding on both sides,
                // leaving a gap that is exactly wide enough for the label.
                c.drawLine(textX + textBounds.width() + padding * 2, (float) fromPix.o, mViewPortHandler.i(), (float) fromPix.o, dashPaint);

                float rectPadding = grayLineHeight * 2;
                // The background spans from 2g left of the text to 2g right of it, and vertically
                // from textY-2g-height up to textY+4g below the baseline.
                c.drawRect(textX + (padding -rectPadding),
                        textY + grayLineHeight * 4,
                        textX + (padding + rectPadding) + (float) textBounds.width(),
                        textY - (rectPadding) - (float) textBounds.height(), textBGPaint);
                // Text starts one padding into the gap, matching the padding left on its right
                // side.
                c.drawText(referenceTopTitle, textX + padding, textY, textPaint);
                break;
            }
        }
    }

    /**
     * Every size is converted from dp through the CommonInitializer instance, so that instance
     * must be initialised before any renderer is constructed.
     */
    private void initPaint() {
        //circle
        circleVerticalLinePaint.setStyle(Paint.Style.FILL);
        circleVerticalLinePaint.setStrokeWidth(Utils.convertDpToPixel(1, CommonInitializer.getInstance().getApplicationContext()));
        circleVerticalLinePaint.setColor(0xFF142C68);
        circleVerticalLinePaint.setAntiAlias(true);

        //dash
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(Utils.convertDpToPixel(1, CommonInitializer.getInstance().getApplicationContext()));
        dashPaint.setColor(Color.parseColor("#667799"));
        dashPaint.setAntiAlias(true);
        // The dash pattern is 20 px drawn and 4 px skipped, starting at phase 0.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{20, 4}, 0));

        //text
        textPaint = new Paint();
        textPaint.setTextSize(Utils.convertDpToPixel(10, CommonInitializer.getInstance().getApplicationContext()));
        textPaint.setColor(Color.parseColor("#667799"));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(ResourcesCompat.getFont(CommonInitializer.getInstance()
                .getApplicationContext(), R.font.roboto_medium));


        textBGPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textBGPaint.setColor(Color.parseColor("#B3FFFFFF"));
        textBGPaint.setAntiAlias(true);
        textBGPaint.setTypeface(ResourcesCompat.getFont(CommonInitializer.getInstance()
                .getApplicationContext(), R.font.roboto_medium));
    }

    /**
     * The reference line is drawn after the base values, so it is painted over them.
     */
    @Override
    public void drawValues(Canvas c) {
        super.drawValues(c);
        if (referenceTopValue > 0)
            drawReferenceTopValue(c);
    }

    @Override
    protected void drawCircles(Canvas c) {
        super.drawCircles(c);
    }

    /**
     * These values are only stored, and the next drawValues call uses them. The title must be
     * non-null because its length is read while drawing.
     */
    public void setReferenceTopValue(float referenceTopValue, String referenceTopTitle) {
        this.referenceTopValue = referenceTopValue;
        this.referenceTopTitle = referenceTopTitle;
    }

}
