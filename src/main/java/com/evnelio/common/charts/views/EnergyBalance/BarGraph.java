package com.evnelio.common.charts.views.EnergyBalance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.utils.Utils;

/**
 * Represents a bar in energy dashboard charts.
 * startY - Y value for the bottom of the bar.
 * startX - X value for the center of the bar.
 * ySize - size of the bar (height).
 * barWidth - size of the bar (width).
 * unitY - increase on Y - used to calculate the size of the bar.
 * paint - used to draw the bar and color its inside.
 * paintStroke - used to draw the bar outline.
 * startColor - bottom color of the gradient fill.
 * endColor - top color of the gradient fill.
 * value - the x value of the bar;
 * maxValue - the maximum possible value.
 * percentageString - the string representing the percentage of the bar. Empty string or 'X%'.
 * percPaint - used to draw the text.
 * SPACE_LINE_PADDING - the space between lines. Used to draw elements around the bar.
 */

public class BarGraph extends View {

    private final Paint paint;
    private final Paint paintStroke;
    private final TextPaint textPaint;

    //Members
    private float startY,startX,ySize;
    float startUnitX,startUnitY,unitY;
    public float barWidth;
    private float value,maxValue;
    private int startColor,endColor,strokeColor;

    /**
     * Static and shared by every BarGraph, DataLine and TopTextOnGraph. None of these classes
     * assigns them, so all offsets built from them are 0 until something sets them.
     */
    public static float SPACE_LINE_PADDING;
    public static float SPACE_CHAR_PADDING;

    private int percentage;
    String percentageString = "";
    private boolean isLightPercentageColor;
    private final Paint percPaint;
    private boolean showPercentOnGraph;

    public BarGraph(Context context,float width) {
        super(context);

        this.barWidth =  width;

        //initiate paint
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(Utils.convertDpToPixel(1,getContext()));
        paint.setColor(context.getResources().getColor(R.color.black));

        paintStroke = new Paint();
        paintStroke.setAntiAlias(true);
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setStrokeWidth(Utils.convertDpToPixel(1,getContext()));
        paintStroke.setColor(context.getResources().getColor(R.color.black));

        percPaint = new Paint();
        percPaint.setAntiAlias(true);
        percPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.energy_balance_graph_percentage_text_size));
        percPaint.setTextAlign(Paint.Align.CENTER);
        percPaint.setTypeface(ResourcesCompat.getFont(context,R.font.roboto_medium));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.energy_balance_graph_top_title_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(ResourcesCompat.getFont(context,isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium));
    }

    private void init(){
        startUnitX = startX - (barWidth /2);
        // ySize is already negated, so unitY is negative and the bar grows upward from startY.
        // Example: value 5, maxValue 10, _ySize 200 gives unitY -100, so the top is 100px above
        // the bottom. A maxValue of 0 makes this infinite or NaN under float division.
        unitY = value / maxValue * ySize;
        startUnitY = startY + unitY;

        // The gradient runs from the bar top (endColor) down to the bar bottom (startColor),
        // matching the top/bottom colours in the class doc.
        paint.setShader(new LinearGradient(0, startUnitY, 0, startY, endColor, startColor, Shader.TileMode.MIRROR));
        paintStroke.setColor(strokeColor);

        percPaint.setColor(Color.parseColor(isLightPercentageColor ? "#ffffff" : "#667799"));

        // A percentage of -1 means setParams got null, and no label is built.
        if(showPercentOnGraph && percentage != -1){
            percentageString = percentage + "%";
        }
    }

    public float getRectTop(){
        return startUnitY;
    }

    public boolean isLargeScreen() {
        return Utils.isTablet(CommonInitializer.getInstance().getApplicationContext());
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);

        // The fill is drawn before the outline so the stroke stays visible on top of the gradient.
        canvas.drawRect(startUnitX,startUnitY,startUnitX + barWidth,startY,paint);

        canvas.drawRect(startUnitX,startUnitY,startUnitX + barWidth,startY,paintStroke);

        if(showPercentOnGraph && !percentageString.isEmpty()){
            // The label sits just above the bar bottom, nudged right of the centre line.
            canvas.drawText(percentageString, startX  + (0.2f * SPACE_CHAR_PADDING), startY - (1.3f * SPACE_LINE_PADDING) , percPaint);
        }
    }

    // Set all data points that the implementations needs.
    public void setParams(float _startX, float _fromBottom, float _ySize, float _value,float maxValue,int _color1, int _color2, int _strokeColor,boolean isLightPercColor,boolean showPerc,Integer percentage){
        this.startX = _startX;
        // The bottom is measured up from the parent's height. This needs the view attached to a
        // ViewGroup that has been laid out; before layout the height is 0.
        this.startY = ((ViewGroup)getParent()).getHeight() - _fromBottom;
        // Negated because screen Y grows downward.
        this.ySize = -1 * _ySize;
        this.value = _value;
        this.maxValue = maxValue;
        this.startColor = _color1;
        this.endColor = _color2;
        this.strokeColor = _strokeColor;
        this.isLightPercentageColor = isLightPercColor;
        this.showPercentOnGraph = showPerc;
        this.percentage = percentage != null ? percentage : -1;
        init();
    }
}
