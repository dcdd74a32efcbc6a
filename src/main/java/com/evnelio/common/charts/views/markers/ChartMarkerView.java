/*
 * Shows a chart popup for a highlighted entry. The upper text holds the amount divided by a
 * PowerUtils base plus its unit, with the number and unit in different text sizes. The lower text
 * holds a date string that the formatter builds from the entry. The full constructor binds the
 * child views, builds the date formatter from the energy span's period and start time, and can
 * tint a colour indicator through the IItemSelector callback. refreshContent fills both texts on
 * each highlight before handing over to the library, and draw then places the marker so it stays
 * within the canvas sides.
 */
package com.evnelio.common.charts.views.markers;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.utils.formatters.DateXAxisValueFormatter;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.text.NumberFormat;

/**
 * Custom implementation of the MarkerView.
 *
 */
public class ChartMarkerView extends MarkerView {

    private TextView markerDescription;
    private TextView markerContent;
    private LinearLayout markerContentWrapper;
    /**
     * True when the energy span's time period is 0; passed to PowerUtils so amounts are scaled and
     * labelled as power.
     */
    private boolean mIsShowingPower = false;
    protected IItemSelector mCallback;
    private ViewPortHandler mViewPortHandler;
    private String markerDate = "API_Comparative_";
    private DateXAxisValueFormatter formatter;
    private BillingCycleData billingCycleData;
    private AppCompatImageView markerColorIndicator;
    private String chartType;

    /**
     * Binds no child views and builds no date formatter, so refreshContent skips the date step for
     * markers made this way.
     */
    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // keep the marker horizontally inside the canvas
        float left = posX - (getWidth() / 2) - 0;
        // Pins the left edge to 0 when centring would push it past the left side, and to canvas
        // width minus marker width when it would pass the right side; e.g. canvas 1000, marker
        // 200, posX 950 gives left 850, pinned to 800.
        boolean rightEnd = 0 > left;
        boolean leftEnd = canvas.getWidth() - getWidth() < left;
        left = rightEnd ? 0 : left;
        left = leftEnd ? canvas.getWidth() - getWidth() : left;
        // The translation is undone after drawing so later chart drawing is not shifted.
        canvas.translate(left, 0);
        draw(canvas);
        canvas.translate(-left, -0);
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        return super.onDragEvent(event);
    }

    public void setViewPortHandler(ViewPortHandler handler) {
        this.mViewPortHandler = handler;
    }

    public ChartMarkerView(Context context,
                           int layoutResource,
                           EnergySpanInfo energySpanInfo,
                           BillingCycleData billingCycleData,
                           IItemSelector callback,
                           String chartType) {
        // Delegates with the colour indicator hidden.
        this(context, layoutResource, energySpanInfo, billingCycleData, callback, chartType, false);
    }

    public ChartMarkerView(Context context,
                           int layoutResource,
                           EnergySpanInfo energySpanInfo,
                           BillingCycleData billingCycleData,
                           IItemSelector callback,
                           String chartType,
                           boolean showMarkerColorIndicator) {
        super(context, layoutResource);
        this.chartType = chartType;
        mCallback = callback;
        markerContent = findViewById(R.id.tvContent);
        markerDescription = findViewById(R.id.tvDescription);
        markerContentWrapper = findViewById(R.id.wrapper);
        markerColorIndicator = findViewById(R.id.marker_color_indicator);
        mIsShowingPower = energySpanInfo.getTimePeriod() == 0;
        this.billingCycleData = billingCycleData;
        formatter = new DateXAxisValueFormatter(energySpanInfo.getTimePeriod(),
                energySpanInfo.getPeriodStartDate().getTimeInMillis(), billingCycleData, true);
        // The indicator is tinted only when shown and a chart type is given; the callback must
        // then be non-null and supplies the colour for index 0, entry 0.
        markerColorIndicator.setVisibility(showMarkerColorIndicator ? View.VISIBLE : View.GONE);
        if (showMarkerColorIndicator && chartType != null) {
            DrawableCompat.setTint(markerColorIndicator.getDrawable(),
                    mCallback.getSelectedSectionColor(0, 0));
        }
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        NumberFormat nFormatter = NumberFormat.getInstance(
                SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
        nFormatter.setMaximumFractionDigits(2);

        float productionAmount = entry.c();
        // A value equal to negative Integer.MAX_VALUE as a float is shown as 0.
        float newProductionAmount = productionAmount == -(Integer.MAX_VALUE * 1f) ? 0 : productionAmount;

        if (entry instanceof BarEntry) {
            BarEntry barEntry = (BarEntry) entry;
            // For a bar entry with a non-negative highlight.g(), that index picks an element of
            // barEntry.l(), which replaces the amount.
            if (highlight.g() >= 0) {
                newProductionAmount = barEntry.l()[highlight.g()];
            }
        }
        // PowerUtils picks a divisor here and the matching unit below, both from the same amount
        // and power flag, so number and unit stay consistent.
        float base = PowerUtils.getEnergyProductionMaxBase(newProductionAmount, mIsShowingPower);
        String s = String.valueOf(newProductionAmount / base);
        // Chart types other than battery and the four named below leave the previous content text
        // untouched.
        if ("battery".equals(chartType)) {
            // Battery values are rounded to a whole number and followed by a percent sign in the
            // smaller unit size.
            String formatted = String.format("%s", String.valueOf(Math.round(newProductionAmount / base)));
            SpannableString spannableData = new SpannableString(formatted);
            spannableData.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_text_size)), 0, spannableData.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableString spannableUnit = new SpannableString("%");
            spannableUnit.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_unit_size)), 0, spannableUnit.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            markerContent.setText(TextUtils.concat(spannableData, spannableUnit));
        } else if ("consumption".equals(chartType) || "production_only".equals(chartType) || "production".equals(chartType) || "combined".equals(chartType)) {
            String value = String.format("%s", s);
            // The shown number comes from Utils.formatMaxThreeDigits applied to the scaled value.
            value = Utils.formatMaxThreeDigits(s);

            String unit = String.format("%s", PowerUtils.getEnergyProductionUnit(newProductionAmount, mIsShowingPower));

            SpannableString spannableData = new SpannableString(value);
            spannableData.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_text_size)), 0, spannableData.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableString spannableUnit = new SpannableString(unit);
            spannableUnit.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_unit_size)), 0, spannableUnit.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            markerContent.setText(TextUtils.concat(spannableData + " ", spannableUnit));
        }

        if (formatter != null) {
            String markerDateString = formatter.getNewChartsMarkerDateString((int) entry.g());

            // In 12-hour mode the AM/PM part found inside the date string gets the smaller unit
            // size, while the rest uses the value size.
            if (!DateFormat.is24HourFormat(CommonInitializer.getInstance().getApplicationContext())) {
                String markerAmPm = formatter.getMarkerAmPm((int) entry.g());
                SpannableString spannableString = new SpannableString(markerDateString);
                spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_text_size)), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_unit_size)), markerDateString.indexOf(markerAmPm), markerDateString.indexOf(markerAmPm) + markerAmPm.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                markerDescription.setText(spannableString);
            } else {
                markerDescription.setText(markerDateString);
            }
        }
        // Called last because MarkerView's own refreshContent measures and lays out the view, so
        // the size reflects the new text.
        super.refreshContent(entry, highlight);
    }

    public interface IItemSelector {
        /**
         * Returns a colour int used to tint the marker's indicator.
         */
        int getSelectedSectionColor(int index, int entryIndex);
    }

}
