/*
 * Draws one labelled tick on a vertical value axis. It draws either a short horizontal stroke at
 * the height matching a value with the label to its left, or only the label at the axis x
 * position. setParams must run once the view sits in a laid-out ViewGroup, because the baseline is
 * measured from the parent's height. onDraw then maps value against maxValue onto that span.
 */
package com.evnelio.common.charts.views.EnergyBalance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.Utils;

import java.text.NumberFormat;

public class UnitOnYBarView extends View {

    /**
     * Tick stroke length; the stroke is centred on startX by starting SIZE / 2 to its left.
     */
    private final float SIZE = d.a(4);
    private final float VALUE_SIZE = d.a(20);

    private final Paint paint;
    private final Paint textPaint;
    private float startX;
    private float startY;
    private float height;
    private float maxValue;
    private float value;
    private String globalUnit;
    private boolean isWithLine = true;
    /**
     * Created lazily on the first draw with the locale current at that moment, then reused.
     */
    private NumberFormat sFormatter;


    public UnitOnYBarView(Context context) {
        super(context);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(2f, getContext()));
        paint.setColor(context.getResources().getColor(R.color.black));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor((context.getResources().getColor(R.color.White)));
        textPaint.setTextSize(Utils.convertDpToPixel(2f, getContext()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto_medium);
        textPaint.setTypeface(typeface);
    }

    @Override
    public void onDraw(Canvas c) {
        if (sFormatter == null) {
            sFormatter = NumberFormat.getInstance(
                    SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
            sFormatter.setMaximumFractionDigits(1);
        }

        c.drawColor(Color.TRANSPARENT);

        // height is negative, so larger values move up from startY; e.g. startY 450, height -400,
        // value 50 of maxValue 100 gives y = 450 - 200 = 250.
        float postion = height * (value / maxValue);
        float y = startY + postion;
        String stringValue;

        if (isWithLine) {
            float px = startX - SIZE / 2f;
            c.drawLine(px, y, px + SIZE, y, paint);

            // Line mode truncates to an integer, except when maxValue is 4 or less, where the raw
            // float text keeps its fraction; a zero value shows the unit instead.
            stringValue = String.valueOf((int)value);
            if (maxValue <= 4) {
                stringValue = String.valueOf(value);
            }
            if (value == 0) {
                stringValue = globalUnit;
            }
            Rect bounds = new Rect();

            textPaint.getTextBounds(stringValue, 0, stringValue.length(), bounds);
            float textX = px - VALUE_SIZE;
            c.drawText(stringValue, textX, y + bounds.height() / 2, textPaint);
        } else {
            // Without the line, small ranges go through the locale formatter with at most one
            // fraction digit, e.g. 2.75 becomes 2.8 in an English locale.
            stringValue = String.valueOf((int)value);
            if (maxValue <= 4) {
                stringValue = sFormatter.format(value);
            }
            if (value == 0) {
                stringValue = globalUnit;
            }
            Rect bounds = new Rect();

            textPaint.getTextBounds(stringValue, 0, stringValue.length(), bounds);
            float textX = startX;
            c.drawText(stringValue, textX, y + bounds.height() / 2, textPaint);
        }
    }

    public void setParams(float startX, float yAxisRightMargin, float yAxisRightHeightMargin, float value, float maxValue, String globalUnit) {
        this.startX = startX;
        // The parent must be a ViewGroup that is already laid out, since startY sits
        // yAxisRightMargin above the parent's bottom edge.
        this.startY = ((ViewGroup) getParent()).getHeight() - yAxisRightMargin;
        this.height = -yAxisRightHeightMargin;
        this.value = value;
        this.maxValue = maxValue;
        this.globalUnit = globalUnit;
    }

    public void setWithLine(boolean withLine) {
        isWithLine = withLine;
    }
}
