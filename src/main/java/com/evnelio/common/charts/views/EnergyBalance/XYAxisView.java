/*
 * Draws an X axis line, a Y axis line, or both, from a shared origin near the bottom of the
 * parent. The colour depends on whether the chart data is valid. setParams must run after the view
 * sits in a laid-out ViewGroup, and the two axis flags decide which lines appear on the next draw.
 */
package com.evnelio.common.charts.views.EnergyBalance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.firestore.d;
import com.evnelio.common.utils.Utils;

public class XYAxisView extends View {

    private final float EXTRA_X_LINE_PADDING = d.a(0);
    /**
     * Negated because height is negative: the Y line grows upward by the same extra amount that
     * the X line grows rightward.
     */
    private final float EXTRA_Y_LINE_PADDING = -EXTRA_X_LINE_PADDING;

    private final Paint paint;
    private float startX;
    private float startY;

    private float height;
    private float width;

    private boolean drawXAxis;
    private boolean drawYAxis;
    private boolean dataIsValid;

    public XYAxisView(Context context) {
        super(context);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(2f,getContext()));
        // dataIsValid is still false during construction, so the paint starts in the invalid-data
        // colour until setParams recolours it.
        paint.setColor(Color.parseColor(dataIsValid ? "#001E66" :"#CCCCCC"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);


        if (drawXAxis) {
            canvas.drawLine(startX,
                    startY,
                    startX + width + EXTRA_X_LINE_PADDING,
                    startY,
                    paint);
        }

        if (drawYAxis) {
            canvas.drawLine(startX,
                    startY,
                    startX,
                    startY + height + EXTRA_Y_LINE_PADDING,
                    paint);
        }
    }

    public void setDrawXAxis(boolean drawXAxis) {
        this.drawXAxis = drawXAxis;
    }

    public void setDrawYAxis(boolean drawYAxis) {
        this.drawYAxis = drawYAxis;
    }

    public void setParams(float startX, float bottomMargin, float heightMargin, float width, boolean dataIsValid) {
        this.startX = startX;
        this.startY = ((ViewGroup) getParent()).getHeight() - bottomMargin;
        // Stored negative so that adding it to startY runs the Y line upward on screen.
        this.height = -heightMargin;
        this.width = width;
        this.dataIsValid = dataIsValid;
        paint.setColor(Color.parseColor(dataIsValid ? "#001E66" :"#CCCCCC"));
    }
}
