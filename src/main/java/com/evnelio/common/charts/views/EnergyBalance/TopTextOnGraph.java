/*
 * Draws a two-line caption for a bar: a title, with the formatted value and its unit on the line
 * below it. setParams stores the anchor, value, unit and title, and onDraw works out every
 * position from them on each call. The layout depends on the title text: the consumption legend is
 * left-aligned to the bar's left edge, the production legend is right-aligned to its right edge,
 * and any other title draws nothing. All three paints share one colour and differ in size, using a
 * regular font on tablets and a medium one otherwise.
 */
package com.evnelio.common.charts.views.EnergyBalance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.utils.Utils;

public class TopTextOnGraph extends View {

    private final TextPaint valuePaint;
    private final TextPaint unitPaint;
    private final TextPaint titlePaint;

    //Members
    private float startY, startX;
    private float value;
    private String unit, title;

    private final int titleFontSize;
    /**
     * Full width of the bar. Half of it shifts startX, the bar's centre, to the edge the text
     * aligns to.
     */
    public float barWidth;

    /**
     * Fonts are picked once here, so the tablet check made at construction holds for the life of
     * the view.
     */
    public TopTextOnGraph(Context context,float barWidth) {
        super(context);
        this.barWidth = barWidth;

        valuePaint = new TextPaint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(Color.parseColor("#333333"));
        valuePaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.energy_balance_graph_value_text_size));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTypeface(ResourcesCompat.getFont(context,isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium));

        unitPaint = new TextPaint();
        unitPaint.setAntiAlias(true);
        unitPaint.setColor(Color.parseColor("#333333"));
        unitPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.energy_balance_graph_top_unit_text_size));
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setTypeface(ResourcesCompat.getFont(context,isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium));

        titleFontSize = getContext().getResources().getDimensionPixelSize(R.dimen.energy_balance_graph_top_title_text_size);
        titlePaint = new TextPaint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(Color.parseColor("#333333"));
        titlePaint.setTextSize(titleFontSize);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTypeface(ResourcesCompat.getFont(context,isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium));

    }

    private void init() {
    }

    /**
     * Checks the application context from CommonInitializer, not this view's own context.
     */
    public boolean isLargeScreen() {
        return Utils.isTablet(CommonInitializer.getInstance().getApplicationContext());
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect valueRec = new Rect();
        Rect unitRec = new Rect();
        Rect titleRec = new Rect();
        String valueString = Utils.formatMaxThreeDigits(String.valueOf(value));

        new StaticLayout(title, titlePaint, (int)(barWidth + (BarGraph.SPACE_CHAR_PADDING * 18)), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        titlePaint.getFontMetrics();
        // Title size in pixels, used as the lowest allowed title baseline so the title does not
        // move above the top of the view.
        float te = titlePaint.getTextSize();


        // Alignment is set again on every draw because each branch sets its own, and setParams can
        // change the title.
        if (title.equals(ChartDataEnum.CONSUMPTION.getTranslatedLegend())) {
            valuePaint.setTextAlign(Paint.Align.LEFT);
            unitPaint.setTextAlign(Paint.Align.LEFT);
            titlePaint.setTextAlign(Paint.Align.LEFT);
            valuePaint.getTextBounds(valueString, 0, valueString.length(), valueRec);
            unitPaint.getTextBounds(unit, 0, unit.length(), unitRec);
            titlePaint.getTextBounds(title, 0, title.length(), titleRec);

            // The value starts at the bar's left edge; the unit follows after the measured value
            // width plus one char padding.
            float valueStartX = startX - (barWidth / 2);
            float unitStartX = valueStartX + valueRec.width() + BarGraph.SPACE_CHAR_PADDING;
            // The title baseline sits the value height plus 1.5 line paddings above startY,
            // clamped to te. Example with padding 8, value height 20 and te 14: startY 100 gives
            // 68 and startY stays 100. startY 30 gives -2, which is clamped to 14, so the value
            // line moves down to 46.
            float titleStartY = Math.max(startY  - valueRec.height() - (BarGraph.SPACE_LINE_PADDING * 1.5f),te);
            // The recomputed baseline is written back to startY, so a later draw starts from it.
            startY = titleStartY + valueRec.height() + (BarGraph.SPACE_LINE_PADDING * 1.5f);
            canvas.drawText(valueString, valueStartX, startY, valuePaint);
            canvas.drawText(unit, unitStartX, startY, unitPaint);
            canvas.drawText(title, valueStartX, titleStartY, titlePaint);

        }
        if (title.equals(ChartDataEnum.PRODUCTION.getTranslatedLegend())) {
            valuePaint.setTextAlign(Paint.Align.RIGHT);
            unitPaint.setTextAlign(Paint.Align.RIGHT);
            titlePaint.setTextAlign(Paint.Align.RIGHT);
            valuePaint.getTextBounds(valueString, 0, valueString.length(), valueRec);
            unitPaint.getTextBounds(unit, 0, unit.length(), unitRec);
            titlePaint.getTextBounds(title, 0, title.length(), titleRec);


            // With RIGHT alignment, x marks where the text ends. The unit ends at the bar's right
            // edge, and the value ends one char padding before the unit's measured width.
            float unitStartX = startX + (barWidth / 2);
            float valueStartX = unitStartX - unitRec.width() - BarGraph.SPACE_CHAR_PADDING;
            float titleStartX = startX + (barWidth / 2);
            float titleStartY = Math.max(startY  - valueRec.height() - (1.5f * BarGraph.SPACE_LINE_PADDING) ,te);
            startY = titleStartY + valueRec.height() + (1.5f * BarGraph.SPACE_LINE_PADDING);
            canvas.drawText(valueString, valueStartX, startY, valuePaint);
            canvas.drawText(unit, unitStartX, startY, unitPaint);
            canvas.drawText(title, titleStartX, titleStartY, titlePaint);

        }
    }


    // Set all data points that the implementations needs.
    public void setParams(float _startX, float _startY, float _value, String _unit,String _title) {
        this.startX = _startX;
        this.startY = _startY;
        this.value = _value;
        // The unit is stored with a leading space, which is drawn on top of the SPACE_CHAR_PADDING
        // gap.
        this.unit = " " + _unit;
        this.title = _title;
        init();
    }
}
