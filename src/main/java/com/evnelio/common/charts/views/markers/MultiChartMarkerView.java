/*
 * Renders a chart marker popup for a highlighted entry: up to two value rows and a date/time line,
 * or, for the comparative chart, one value with a localized title. One constructor sets the date
 * label, the title rows and a DateXAxisValueFormatter from an EnergySpanInfo. The other keeps a
 * CompareEnergyElement and hides every row except the first title and value. refreshContent does
 * nothing until setCallback has supplied an IItemSelector, which supplies the entry and colour for
 * each row. draw then places the popup beside the touch point at a fixed fraction of the canvas
 * height.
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

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.comparative.ComparativeViewFragment;
import com.evnelio.common.charts.utils.formatters.DateXAxisValueFormatter;
import com.evnelio.common.charts.utils.formatters.EnergyYAxisValueFormatter;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.ComparetiveChart.CompareEnergyElement;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MultiChartMarkerView extends MarkerView {

    /**
     * Gap in pixels that draw keeps between the popup and the touch point and the canvas edge; it
     * comes from d.a(10f) and is computed once, when the class loads.
     */
    private static final int PADDING = (int) d.a(10f);
    /**
     * Supplies the entries and colours for each row; it is null until setCallback runs, and while
     * it is null refreshContent returns without changing anything.
     */
    protected IItemSelector mCallback;
    private DateXAxisValueFormatter formatter;
    private ViewPortHandler mViewPortHandler;
    private TextView dateTextView;
    private TextView timeTextView;
    private TextView title1TextView;
    private TextView value1TextView;
    private TextView title2TextView;
    private TextView value2TextView;
    private LinearLayout wrapper;
    private View title1Wrapper;
    private View title2Wrapper;
    private BillingCycleData billingCycleData;
    private boolean mIsShowingPower = false;
    /**
     * Entry last rendered by the non-comparative branch; refreshContent returns early when
     * e.f(lastEntry) is true.
     */
    private Entry lastEntry;
    /**
     * "battery", "consumption", "production" and "production_only" select the value format in
     * markerValue, and "comparative" selects the branch in refreshContent; any other value leaves
     * the value rows unset.
     */
    private String chartType;
    private CompareEnergyElement compareEnergyElement;
    private EnergyYAxisValueFormatter comparativeformatter;

    /**
     * Builds the marker for time-based charts. The date label comes from the period start date,
     * with a pattern chosen by the time period. Each non-null title sets its row label and value
     * colour, and a null title hides its row.
     */
    public MultiChartMarkerView(Context context, int layoutResource, EnergySpanInfo energySpanInfo, String title1, String title2, int title1Color, int title2Color, BillingCycleData billingCycleData, String chartType) {
        super(context, layoutResource);
        this.chartType = chartType;
        initUI();
        Calendar cal = energySpanInfo.getPeriodStartDate();

        SimpleDateFormat dtfd = null;
        // Time period 0 gives month, day and year, 1 gives the year only, and 2 gives month and
        // year; 3 and 4 use an empty pattern.
        if (energySpanInfo.getTimePeriod() == 0) {
            dtfd = new SimpleDateFormat("MMM dd, yyyy");
        } else if (energySpanInfo.getTimePeriod() == 1) {
            dtfd = new SimpleDateFormat("yyyy");
        } else if (energySpanInfo.getTimePeriod() == 2) {
            dtfd = new SimpleDateFormat("MMM, yyyy");
        } else if (energySpanInfo.getTimePeriod() == 3 || energySpanInfo.getTimePeriod() == 4) {
            dtfd = new SimpleDateFormat("");
        }

        dateTextView.setText(dtfd.format(cal.getTime()));

        if (title1 != null) {
            title1TextView.setText(title1);
            value1TextView.setTextColor(title1Color);
        }
        title1Wrapper.setVisibility((title1 != null) ? View.VISIBLE : View.GONE);

        if (title2 != null) {
            title2TextView.setText(title2);
            value2TextView.setTextColor(title2Color);
        }
        title2Wrapper.setVisibility((title2 != null) ? View.VISIBLE : View.GONE);

        // Only time period 0 is shown as power; the flag goes to PowerUtils to pick the scaling
        // base and the unit.
        mIsShowingPower = (energySpanInfo.getTimePeriod() == 0);

        this.billingCycleData = billingCycleData;

        // refreshContent uses this formatter to build the time label from (int) highlight.h().
        formatter = new DateXAxisValueFormatter(
                energySpanInfo.getTimePeriod(),
                energySpanInfo.getPeriodStartDate().getTimeInMillis(),
                billingCycleData, true);
    }

    /**
     * Builds the marker for the comparative chart: no date, time or second row, only the first
     * title and value, which refreshContent fills from compareEnergyElement; formatter stays null
     * here.
     */
    public MultiChartMarkerView(Context context, int layoutResource, CompareEnergyElement compareEnergyElement, String chartType) {
        super(context, layoutResource);
        this.chartType = chartType;
        this.compareEnergyElement = compareEnergyElement;
        initUI();
        dateTextView.setVisibility(View.GONE);
        timeTextView.setVisibility(View.GONE);
        title1TextView.setVisibility(View.VISIBLE);
        value1TextView.setVisibility(View.VISIBLE);
        title2TextView.setVisibility(View.GONE);
        value2TextView.setVisibility(View.GONE);
        comparativeformatter = comparativeformatter;
    }

    /**
     * Both constructors call this right after super, so the view fields are set before any setText
     * or setVisibility call.
     */
    private void initUI() {
        wrapper = (LinearLayout) findViewById(R.id.wrapper);
        title1Wrapper = (View) findViewById(R.id.title_1_wrapper);
        title2Wrapper = (View) findViewById(R.id.title_2_wrapper);

        dateTextView = (TextView) findViewById(R.id.date_text_view);
        timeTextView = (TextView) findViewById(R.id.time_text_view);
        title1TextView = (TextView) findViewById(R.id.title_1_text_view);
        value1TextView = (TextView) findViewById(R.id.value_1_text_view);
        title2TextView = (TextView) findViewById(R.id.title_2_text_view);
        value2TextView = (TextView) findViewById(R.id.value_2_text_view);
    }

    /**
     * Fills one value row from the entry the callback picks for entryDataIndex (0 for the first
     * row, 1 for the second); a null pick leaves the row's previous text. The value is divided by
     * the base that PowerUtils chooses and is shown either as a rounded percentage (battery) or
     * with a unit (consumption and production).
     */
    private void markerValue(Entry entry, Highlight highlight, TextView valueTextView, int entryDataIndex) {
        BaseEntry selectedEntry = mCallback.getSelectedEntry(entry, entryDataIndex);

        if (selectedEntry == null) {
            return;
        }

        // a placeholder value is shown as zero
        float value = selectedEntry.c() == -2.1474836E09F ? 0 : selectedEntry.c();

        // When highlight.g() is non-negative, the selected entry is cast to BarEntry and the first
        // element of its l() array replaces the value.
        if (highlight.g() >= 0) {
            value = ((BarEntry) selectedEntry).l()[0];
        }
        // If the base returned is 1000, a value of 1500 gives "1.5".
        String chartValue = String.valueOf(value / PowerUtils.getEnergyProductionMaxBase(value, mIsShowingPower));

        if ("battery".equals(chartType)) {
            // Math.round of a float yields an int, so the percentage is whole: 67.6 with a base of
            // 1 shows 68. The number uses complex_marker_text_size and the "%" uses
            // complex_marker_unit_size.
            String valueStr = String.format("%s", (Integer) Math.round(value / PowerUtils.getEnergyProductionMaxBase(value, mIsShowingPower)));
            SpannableString valueSpannable = new SpannableString(valueStr);
            valueSpannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_text_size), false), 0, valueSpannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            String unitStr = "%";
            SpannableString unitSpannable = new SpannableString(unitStr);
            unitSpannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_unit_size), false), 0, unitSpannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            valueTextView.setText(TextUtils.concat(valueSpannable, unitSpannable));
        } else if ("consumption".equals(chartType) || "production".equals(chartType) || "production_only".equals(chartType)) {

            // formatMaxThreeDigits shortens the scaled number. Here the number gets the unit size
            // and the unit gets the text size, the reverse of the battery branch.
            String valueStr = Utils.formatMaxThreeDigits(String.format("%s", chartValue));
            String unitStr = String.format("%s", PowerUtils.getEnergyProductionUnit(value, mIsShowingPower));

            SpannableString valueSpannable = new SpannableString(valueStr);
            valueSpannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_unit_size), false), 0, valueSpannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableString unitSpannable = new SpannableString(unitStr);
            unitSpannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_text_size), false), 0, unitSpannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            valueTextView.setText(TextUtils.concat(valueSpannable + " ", unitSpannable));
        }
    }


    /**
     * posY is ignored: the popup sits one tenth of the canvas height down. Horizontally it goes
     * PADDING to the right of posX, or to the left (its width plus PADDING) once posX passes
     * width, and is then clamped to [0, width + PADDING]. With canvas 1000, marker 200 and PADDING
     * 20, width is 780: posX 500 gives 520, and posX 900 gives 680.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        // Check boundaries
        float width = canvas.getWidth() - getWidth() - PADDING;
        float x = posX - ((posX > width) ? getWidth() + PADDING : -PADDING);
        x = Math.min(x, width + PADDING);
        x = Math.max(x, 0);

        float height = canvas.getHeight() * 0.1f;

        // Translate to the correct position and draw
        canvas.translate(x, height);
        // The View draw renders the marker at the translated origin; translating back afterwards
        // keeps the chart's later drawing unshifted.
        draw(canvas);
        canvas.translate(-x, -height);
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        return super.onDragEvent(event);
    }


    /**
     * Comparative charts show the entry's scaled value and a localized title, both coloured by the
     * callback; other charts fill both value rows and the time label. super.refreshContent runs
     * last unless an early return is taken.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Listener is not set yet
        if (mCallback == null) {
            return;
        }

        if (e.f(lastEntry)) return;

        if ("comparative".equals(chartType)) {
            // The interval map's keys in iteration order, indexed by highlight.d(); an index past
            // the end leaves the marker unchanged.
            List<String> keys = new ArrayList<String>(compareEnergyElement.getIntervalDataMap().keySet());
            if (keys.size() <= highlight.d()) {
                return;
            }
            this.value1TextView.setText(String.format("%s %s",
                    Utils.formatMaxThreeDigits("" + e.c() / PowerUtils.getEnergyProductionMaxBase(e.c(), mIsShowingPower)),
                    PowerUtils.getEnergyProductionUnit(e.c(), mIsShowingPower)));
            this.value1TextView.setTextColor(mCallback.getSelectedSectionColor(highlight.d(), highlight.g()));


            // The localization key joins the fixed prefix, the element title and the x-axis label
            // at index (int) e.g().
            String markerTitle = "API_Comparative_" + compareEnergyElement.getTitle() + "_" + compareEnergyElement.getxAxis().get((int) e.g());
            markerTitle = LocalizationManager.getInstance().getString(markerTitle);


            // If the resolved text contains "_year_", the raw x-axis label is shown instead.
            if (markerTitle.contains("_year_"))
                markerTitle = compareEnergyElement.getxAxis().get((int) e.g());

            // When the highlighted key differs from the x-axis label, a suffix is appended: the
            // localized estimated word for ESTIMATED_KEY, otherwise the key itself.
            if (!keys.get(highlight.d()).equalsIgnoreCase(compareEnergyElement.getxAxis().get((int) e.g()))) {
                if (keys.get(highlight.d()).equalsIgnoreCase(ComparativeViewFragment.ESTIMATED_KEY)) {
                    markerTitle = markerTitle.concat(" " + LocalizationManager.getInstance().getString("API_Comparative_estimated"));
                } else {
                    markerTitle = markerTitle.concat(" " + keys.get(highlight.d()));
                }
            }

            this.title1TextView.setText(markerTitle);
            this.title1TextView.setTextColor(mCallback.getSelectedSectionColor(highlight.d(), highlight.g()));

        } else {
            // Stored before the rows are filled, so the next refresh with a matching entry returns
            // at the check above.
            lastEntry = e;
            markerValue(e, highlight, value1TextView, 0);
            markerValue(e, highlight, value2TextView, 1);

            if (formatter != null) {
                String dateStr = formatter.getNewChartsMarkerDateString((int) highlight.h());
                // On a 12-hour clock, the AM/PM part from getMarkerAmPm, located in dateStr with
                // indexOf, gets the unit size, while the whole string first gets the text size.
                if (!DateFormat.is24HourFormat(CommonInitializer.getInstance().getApplicationContext())) {
                    String AM_PM = formatter.getMarkerAmPm((int) highlight.h());
                    SpannableString timeStr = new SpannableString(dateStr);
                    timeStr.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_text_size), false), 0, timeStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    AbsoluteSizeSpan amPmSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.complex_marker_unit_size), false);
                    int indexAmPm = dateStr.indexOf(AM_PM);
                    timeStr.setSpan(amPmSpan, dateStr.indexOf(AM_PM), indexAmPm + AM_PM.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    timeTextView.setText(timeStr);
                } else {
                    timeTextView.setText(dateStr);
                }

            }
        }
        super.refreshContent(e, highlight);
    }

    /**
     * Must be called before the marker can show anything, because refreshContent returns while
     * mCallback is null.
     */
    public void setCallback(IItemSelector callback) {
        mCallback = callback;
    }

    public void setViewPortHandler(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /**
     * getSelectedEntry returns the entry for a row (a null return leaves the row unchanged);
     * getSelectedSectionColor returns the colour for a data index and a section index.
     */
    public interface IItemSelector {
        public Entry getSelectedEntry(Entry highlightedEntry, int dataSetIndex);

        public int getSelectedSectionColor(int dataIndex, int sectionIndex);
    }
}
