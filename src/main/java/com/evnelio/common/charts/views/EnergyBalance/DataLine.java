/*
 * Draws one labelled leader line from a point on a bar out to a text label that holds a formatted
 * value, its unit and a category icon. setParams stores the positions and the category, works out
 * whether the item is on the production side, and calls init. init picks the icon and builds a
 * one-line StaticLayout. onDraw reads that icon and layout, so setParams has to run before the
 * view is drawn. Production labels sit left of the bar, right-aligned with the icon trailing;
 * consumption labels sit right of it with the icon leading. All spacing comes from the static
 * paddings on BarGraph.
 */
package com.evnelio.common.charts.views.EnergyBalance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.evnelio.common.R;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.utils.Utils;

/**
 * Represents a data line in energy dashboard charts.
 * valueAndUnit - the value and the unit the textView will display.
 * barStartY - Y value for the bottom of the bar.
 * barStartX - X value for the left side of the bar.
 * dataStartY - Y value for the bottom of the line.
 * value - the x value of the line;
 * icon - the icon drawn next to the value of the data line.
 */

public class DataLine extends View {

    /**
     * Value text size. It is also the paint handed to the StaticLayout, where the size spans
     * override it for each segment.
     */
    private final TextPaint textPaint;
    /**
     * Only used in init to measure the unit's bounds; the unit's drawn size comes from a span.
     */
    private final TextPaint textPaintUnit;

    //Members
    private float barStartY, barStartX, dataStartY;
    private float value;
    private ChartDataEnum chartDataEnum;
    private Bitmap icon = null;
    private Context context;
    private final Paint paint;
    /**
     * Value, a space and the unit, which init then pads with two spaces on the icon side.
     */
    private String valueAndUnitString;
    /**
     * Horizontal extent of the label plus padding on both sides; consumption lines are drawn out
     * to barStartX plus this.
     */
    private float width;
    private StaticLayout staticLayout;
    /**
     * Layout width in pixels, computed in init from the measured text, a four-space run and the
     * icon.
     */
    private int spanWidth;
    /**
     * True only for the three PRODUCTION_TO_* categories; it decides the side of the bar, the icon
     * position and the text alignment.
     */
    private boolean isProductionValue;
    private String unit;

    public DataLine(Context context) {
        super(context);
        this.context = context;
        //initiate paint
        paint = new Paint();
        textPaint = new TextPaint();
        textPaintUnit = new TextPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(new PathEffect());
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(Utils.convertDpToPixel(1.5f, getContext()));

        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#000000"));
        textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.energy_balance_line_value_text_size));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(ResourcesCompat.getFont(context,R.font.roboto_medium));

        textPaintUnit.setAntiAlias(true);
        textPaintUnit.setColor(Color.parseColor("#000000"));
        textPaintUnit.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.energy_balance_line_unit_text_size));
        textPaintUnit.setTextAlign(Paint.Align.LEFT);
        textPaintUnit.setTypeface(ResourcesCompat.getFont(context,R.font.roboto_medium));
    }

    //Pick the icon and build the layout of the value and unit label.
    private void init() {
        String valueString = Utils.formatMaxThreeDigits(String.valueOf(value));
        valueAndUnitString = valueString + " " + unit;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false decodes the bitmap at its stored pixel size, so icon.getWidth and
        // getHeight below are not density-scaled.
        options.inScaled = false;
        // Grid and battery icons are shared by production and consumption. Any category not listed
        // here, such as CONSUMPTION_FROM_SOLAR, falls to the solar icon.
        if (chartDataEnum.equals(ChartDataEnum.PRODUCTION_TO_GRID)) {
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.grid_16, options);
        } else if (chartDataEnum.equals(ChartDataEnum.PRODUCTION_TO_BATTERY)) {
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.battery_16, options);
        } else if (chartDataEnum.equals(ChartDataEnum.PRODUCTION_TO_HOME)) {
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.house_16, options);
        } else if (chartDataEnum.equals(ChartDataEnum.CONSUMPTION_FROM_GRID)) {
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.grid_16, options);
        } else if (chartDataEnum.equals(ChartDataEnum.CONSUMPTION_FROM_BATTERY)) {
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.battery_16, options);
        } else {
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.solar_16, options);
        }



        // Two spaces go on the icon side: the outer one is later covered by the ImageSpan and the
        // inner one keeps the icon off the text. For value "12" and unit "W", a production label
        // becomes "12 W  " and a consumption label "  12 W".
        if(isProductionValue){
            valueAndUnitString = valueAndUnitString + "  ";
        }else{
            valueAndUnitString = "  " + valueAndUnitString;
        }

        Rect unitRec = new Rect();
        // unit must be non-null here, since its length is read.
        textPaintUnit.getTextBounds(unit, 0, unit.length(), unitRec);
        Rect rec = new Rect();
        textPaint.getTextBounds(valueString, 0, valueString.length(), rec);
        float spaceWidth = textPaint.measureText("    ");
        ImageSpan imgSpan = new ImageSpan(getContext(), icon, ImageSpan.ALIGN_BASELINE);
        SpannableString iconSpannableString = new SpannableString(valueAndUnitString);
        int strokeSize = context.getResources().getDimensionPixelSize(R.dimen.energy_balance_line_value_text_size);
        int strokeSizeUnit =context.getResources().getDimensionPixelSize(R.dimen.energy_balance_line_unit_text_size);
        AbsoluteSizeSpan bigBoldSpan = new AbsoluteSizeSpan(strokeSize, false);
        // indexOf returns the first match, so the value span starts at 0 for production and at 2
        // for consumption, after the leading spaces.
        iconSpannableString.setSpan(bigBoldSpan, valueAndUnitString.indexOf(valueString), valueAndUnitString.indexOf(valueString) + valueString.length(), 0);
        bigBoldSpan = new AbsoluteSizeSpan(strokeSizeUnit, false);
        iconSpannableString.setSpan(bigBoldSpan, valueAndUnitString.indexOf(unit), valueAndUnitString.indexOf(unit) + unit.length(), 0);
        if(isProductionValue){
            // The icon replaces the last character for production and the first for consumption,
            // matching the padding added above.
            iconSpannableString.setSpan(imgSpan, valueAndUnitString.length()-1, valueAndUnitString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
            iconSpannableString.setSpan(imgSpan, 0,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Example: value bounds 30, unit bounds 20, four spaces 16 and icon 16 pixels give a
        // layout width of 82.
        spanWidth = (int)Math.round(rec.width() + unitRec.width() + spaceWidth + icon.getWidth());

        // Capped at one line. ALIGN_OPPOSITE pushes production text to the layout's right edge,
        // the side facing the bar.
        staticLayout = StaticLayout.Builder.obtain(iconSpannableString, 0, iconSpannableString.length(), textPaint, spanWidth)
                .setMaxLines(1)
                .setAlignment(isProductionValue == true ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL)
                .build();

        // Example: spanWidth 82 with SPACE_CHAR_PADDING 4 gives width 90.
        width = spanWidth + (BarGraph.SPACE_CHAR_PADDING  * 2);
    }

    public float getRectTop(){
        // Uses the same vertical offset as the canvas translation in onDraw, so it returns the top
        // of the drawn label: three line paddings plus half an icon height above dataStartY.
        return dataStartY - (3 * BarGraph.SPACE_LINE_PADDING) - (icon.getHeight() / 2f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);

        // The label starts spanWidth plus two char paddings left of barStartX, so its right edge
        // stops two paddings short of the bar.
        if (isProductionValue) {
            // Exact float comparison. Only when the label height equals the bar point is a single
            // horizontal line drawn, and PRODUCTION_TO_HOME gets no line at all in that case.
            if (barStartY == dataStartY) {
                float x = -1 * (spanWidth + (BarGraph.SPACE_CHAR_PADDING * 2));
                if (!chartDataEnum.equals(ChartDataEnum.PRODUCTION_TO_HOME)) {
                    canvas.drawLine(barStartX + x, barStartY, barStartX, barStartY, paint);
                }
                // The layout is drawn last, so the lines above use untranslated coordinates and
                // the translation only moves the text origin.
                canvas.translate(barStartX + x, dataStartY - 3 * BarGraph.SPACE_LINE_PADDING - (icon.getHeight() / 2));
                staticLayout.draw(canvas);

            } else {
                float x = -1 * (spanWidth + (BarGraph.SPACE_CHAR_PADDING * 2));

                // Otherwise the line runs flat at label height to two paddings before the bar,
                // then slants to the bar point at barStartY.
                canvas.drawLine(barStartX + x, dataStartY, barStartX - (BarGraph.SPACE_CHAR_PADDING * 2), dataStartY, paint);
                x = (-1 * BarGraph.SPACE_CHAR_PADDING * 2);
                canvas.drawLine(barStartX + x, dataStartY, barStartX, barStartY, paint);

                x = -1 * (spanWidth + (BarGraph.SPACE_CHAR_PADDING * 2));
                canvas.translate(barStartX + x, dataStartY - 3 * BarGraph.SPACE_LINE_PADDING - (icon.getHeight() / 2));
                staticLayout.draw(canvas);

            }
        } else {
            // Consumption mirrors the production case to the right: the label starts two paddings
            // right of barStartX, and CONSUMPTION_FROM_SOLAR gets no line when the heights match.
            if (barStartY == dataStartY) {
                if (!chartDataEnum.equals(ChartDataEnum.CONSUMPTION_FROM_SOLAR)) {
                    canvas.drawLine(barStartX + width, barStartY, barStartX, barStartY, paint);
                }
                float x = BarGraph.SPACE_CHAR_PADDING * 2;
                canvas.translate(barStartX + x, dataStartY - 3 * BarGraph.SPACE_LINE_PADDING - (icon.getHeight() / 2));
                staticLayout.draw(canvas);

            } else {
                // A flat segment runs from the far end of the label back to two paddings right of
                // the bar, then a slant joins it to the bar point.
                canvas.drawLine(barStartX + width, dataStartY, barStartX +BarGraph.SPACE_CHAR_PADDING * 2, dataStartY, paint);
                canvas.drawLine(barStartX +BarGraph.SPACE_CHAR_PADDING * 2, dataStartY,barStartX, barStartY, paint);

                float x = BarGraph.SPACE_CHAR_PADDING * 2;
                canvas.translate(barStartX + x, dataStartY - 3 * BarGraph.SPACE_LINE_PADDING - (icon.getHeight() / 2));
                staticLayout.draw(canvas);

            }
        }
    }

    // Set all data points that the implementations needs.
    public void setParams(float _barStartX, float _barStartY, float _dataStartY, float _value, ChartDataEnum chartDataEnum,String unit) {
        this.barStartX = _barStartX;
        this.barStartY = _barStartY;
        this.dataStartY = _dataStartY;
        this.value = _value;
        this.chartDataEnum = chartDataEnum;
        this.unit = unit;

        // chartDataEnum must be non-null, since equals is called on it. Every category other than
        // these three is laid out as consumption.
        this.isProductionValue =  chartDataEnum.equals(ChartDataEnum.PRODUCTION_TO_HOME)
        || chartDataEnum.equals(ChartDataEnum.PRODUCTION_TO_BATTERY)
        || chartDataEnum.equals(ChartDataEnum.PRODUCTION_TO_GRID);

        // init reads value, unit, chartDataEnum and isProductionValue, so it has to run after all
        // four are set.
        init();
    }
}
