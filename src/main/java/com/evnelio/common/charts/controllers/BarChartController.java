/*
 * Turns a MeasurementsResponse into an interactive or mini bar chart built on the MPAndroidChart
 * BarChart, with a custom legend, markers and touch-driven highlighting. init must run first: it
 * stores the chart type and creates mBarChart, except when the time period is 0 or the type is
 * "battery". Each updateUI call stores the response, prepends empty measurements for leading gaps,
 * and lets setBarData build the datasets (or a no-data placeholder). It then rebuilds the legend
 * and animates or redraws. Taps and long-press drags go through handleOnChartTouch, which
 * highlights a bar; the chart then calls onValueSelected, which checks the selection in addMarker
 * and reports it to the ChartsCommunicator.
 */
package com.evnelio.common.charts.controllers;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.google.common.collect.Lists;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.fragments.MultiChartsViewFragment;
import com.evnelio.common.charts.interfaces.LegacyChartDataManager;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.charts.utils.SEBarChartHighlighter;
import com.evnelio.common.charts.utils.formatters.DateXAxisValueFormatter;
import com.evnelio.common.charts.utils.formatters.EnergyYAxisValueFormatter;
import com.evnelio.common.charts.utils.formatters.SimpleXAxisValueFormatter;
import com.evnelio.common.charts.utils.renderers.SEBarChartRenderer;
import com.evnelio.common.charts.utils.renderers.SECombinedBarChartRenderer;
import com.evnelio.common.charts.views.ChartBaseView;
import com.evnelio.common.charts.views.StickyScrollView;
import com.evnelio.common.charts.views.markers.ChartMarkerView;
import com.evnelio.common.charts.views.markers.ComplexMultiChartMarkerView;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.ChartDataSetVisibilityMap;
import com.evnelio.common.models.DateSeries;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apmem.tools.layouts.FlowLayout;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as the chart's own OnChartValueSelectedListener: both the data UI and the placeholder UI
 * register this instance, so every highlight made by handleOnChartTouch comes back through
 * onValueSelected.
 */
public class BarChartController extends ChartBaseViewController implements OnChartValueSelectedListener, LegacyChartDataManager {

    private static final String COMBINED_CONSUMPTION = "combined_consumption";
    /**
     * Set in initDataChartUI to the combined or the plain renderer, depending on mChartType.
     * loadNoDataChart swaps the chart's renderer, but this field keeps the last data renderer, and
     * getBarChartRenderer returns that one.
     */
    private SEBarChartRenderer barChartRenderer;
    private boolean isVibrating;
    private BarChart mBarChart;
    /**
     * Number of datasets added by the latest setBarData run; it is reset to 0 there first.
     * addMarker uses it to size its highlight array and to decide whether dataset 0 gets a
     * highlight.
     */
    private int mNumberOfLineDataSets = 0;
    private String mChartType;
    private ChartsCommunicator chartsCommunicatorListener;
    /**
     * True from a long press until the touch listener sees ACTION_UP or ACTION_CANCEL. While it is
     * true, the touch listener consumes events and each move re-highlights the bar under the
     * finger.
     */
    private boolean isLongPressed = false;
    /**
     * Set by onChartTranslate when the user pans without a long press, and cleared at gesture end.
     * While set, onChartLongPressed is ignored, so a pan cannot turn into drag-highlighting
     * halfway through.
     */
    private boolean isChartTranslated = false;
    /**
     * The value -1 can never equal a bar index, so after a reset the next touch always highlights
     * and vibrates. The touch listener resets it on every event outside long-press mode.
     */
    private int lastHighlightX = -1; //highlight value once per x on drag action.
    /**
     * Filled by initMaxValues, where a -1 from the response becomes 0. If a later response has no
     * relevant consumption data, the previous value stays.
     */
    private float maxConsumption; //holds the max consumption for the current data set
    private float maxProduction = 0; // holds the max production for the current data set
    /**
     * Starts true, so the first real data makes setBarData call cleanNoDataUI and restore the
     * interactive setup. While true, performOnValueSelected rejects every selection.
     */
    private boolean isNoData = true;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Used by the non-interactive ChartMarkerView. Entry positions are mirrored as size -
     * entryIndex - 1, so with 7 entries, entryIndex 0 reads position 6 and entryIndex 6 reads
     * position 0.
     */
    private ChartMarkerView.IItemSelector mItemSelectorCallback = new ChartMarkerView.IItemSelector() {
        @Override
        public int getSelectedSectionColor(int dataSetIndex, int entryIndex) {
            return ((BarData) mBarChart.getData()).f(dataSetIndex).a0((((IBarDataSet) ((BarData) mBarChart.getData()).f(dataSetIndex)).t().size() - entryIndex - 1));
        }
    };
    /**
     * Used by the interactive ComplexMultiChartMarkerView. It uses the same mirrored index as the
     * simple selector, but returns 0 for the color and null for the entry when the chart has no
     * data or the requested dataset is missing.
     */
    private ComplexMultiChartMarkerView.IItemSelector mMultiItemSelectorCallback = new ComplexMultiChartMarkerView.IItemSelector() {
        @Override
        public int getSelectedSectionColor(int dataSetIndex, int entryIndex) {
            if (mBarChart.getData() == null) {
                return 0;
            }
            IBarDataSet iBarDataSet = ((BarData) mBarChart.getData()).f(dataSetIndex);
            if (iBarDataSet == null) {
                return 0;
            }
            int index = ((IBarDataSet) ((BarData) mBarChart.getData()).f(dataSetIndex)).t().size() - entryIndex - 1;
            IBarDataSet barDataSet = ((BarData) mBarChart.getData()).f(dataSetIndex);
            return barDataSet.a0(index);
        }

        @Override
        public Entry getSelectedEntry(@NotNull Entry entry, int dataSetIndex) {
            if (mBarChart.getData() == null) {
                return null;
            }
            if (((BarData) mBarChart.getData()).f(dataSetIndex) == null) {
                return null;
            }
            // The entry is found by the int value of the marker entry's g(), so a fractional value
            // is truncated toward zero before the lookup.
            return ((IBarDataSet) ((BarData) mBarChart.getData()).f(dataSetIndex)).n((int) entry.g());
        }
    };

    /**
     * Keyed by dataset name. A key is inserted only when it is absent, so visibility state stored
     * here survives repeated setBarData calls. In combined mode, "consumption" and
     * "selfConsumption" share one ChartDataSetVisibilityMap instance.
     */
    private Map<String, ChartDataSetVisibilityMap> barVisibleDataSetMap = new HashMap();


    private StickyScrollView stickyScrollView;
    private final boolean animateChart;
    private final ChartBaseView.ChartBaseCommunicator chartBaseCommunicator;

    /**
     * The chart itself is not built here; init does that once the chart type is known. The
     * analytics instance obtained here is what handleOnChartTouch logs to.
     */
    public BarChartController(View view, Context context, boolean isInteractive, boolean isStorageEnabled, EnergySpanInfo energySpanInfo, boolean animateChart, ChartBaseView.ChartBaseCommunicator chartBaseCommunicator) {
        super(view, context, isInteractive, isStorageEnabled, energySpanInfo);

        mFirebaseAnalytics = d.f();
        this.animateChart = animateChart;
        this.chartBaseCommunicator = chartBaseCommunicator;
    }

    /**
     * Pads the front of the measurement list when the response starts later than the period. The
     * number of inserted placeholders comes from the size difference, not from the day gap. For
     * example, with a 30-slot month and 25 measurements whose first day is after the period start,
     * five empty ChartSingleMeasurement objects are prepended. The response list is changed in
     * place, and setBarData later indexes it by position.
     */
    private void addGapsIfNeeded() {


        int size = 0;
        if (measurementsResponse != null && measurementsResponse.getMeasurements() != null && measurementsResponse.getMeasurements().getMeasurementsList() != null) {
            size = measurementsResponse.getMeasurements().getMeasurementsList().size();
        }
        if (size > 0) {
            int numOfXItems = getNumberOfXItems();
            // The period start is truncated to midnight in place, on the calendar object returned
            // by getPeriodStartDate, so only the calendar day matters in the comparison below.
            GregorianCalendar periodStartDate = (GregorianCalendar) this.mEnergySpanInfo.getPeriodStartDate();
            periodStartDate.set(Calendar.HOUR_OF_DAY, 0);
            periodStartDate.set(Calendar.MINUTE, 0);
            periodStartDate.set(Calendar.SECOND, 0);
            periodStartDate.set(Calendar.MILLISECOND, 0);

            // Only a list that is shorter than the slot count and has a non-null first item is
            // padded. A full or empty list is left alone.
            if (measurementsResponse.getMeasurements().getMeasurementsList().size() < numOfXItems && measurementsResponse.getMeasurements().getMeasurementsList().get(0) != null) {

                Calendar responseBegin = measurementsResponse.getMeasurements().getMeasurementsList().get(0).getParsedDateTimeToGregorian();
                responseBegin.set(Calendar.HOUR_OF_DAY, 0);
                responseBegin.set(Calendar.MINUTE, 0);
                responseBegin.set(Calendar.SECOND, 0);
                responseBegin.set(Calendar.MILLISECOND, 0);

                // Always at least 1 here, because the list is shorter than numOfXItems, so the
                // do-while below inserts at least one placeholder.
                int missingEntries = numOfXItems - size;

                // The braceless if governs the whole do-while. A response starting on or before
                // the period's first day gets no padding, even if it is short.
                if (periodStartDate.before(responseBegin))

                    do {
                        measurementsResponse.getMeasurements().getMeasurementsList().add(0, new MeasurementsResponse.ChartSingleMeasurement());
                        missingEntries--;
                    }
                    while (measurementsResponse.getMeasurements().getMeasurementsList().size() < numOfXItems && missingEntries > 0);


            }

        }
    }

    /**
     * Appends one legend row (a tinted dot and a label) for a data type. On the first call it
     * creates mChartLegend: a vertical LinearLayout placed in chartTitleWrapper on tablets, or a
     * FlowLayout appended to chartContainer on phones. Later calls reuse the same container until
     * setBarData clears its children.
     */
    private void addLegendItem(Pair<ChartDataEnum, Boolean> entry) {

        if (context == null) return;
        String entryText = entry.first.getTranslatedLegend();

        // When the response reports the self-consumption summary as invalid, the SELF_CONSUMPTION
        // label is replaced by a localized "from solar and battery" text.
        if ((ChartDataEnum.SELF_CONSUMPTION.equals(entry.first)) && !measurementsResponse.isSummarySelfConsumptionValid()) {

            entryText = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_From_Solar_And_Battery__MAX_25");
        }
        if (measurementsResponse != null) {
            // A non-null percentage is appended to the label. Tablets get "Label (40%)" on one
            // line; phones get "Label\n(40%)", which is why phone labels reserve two lines.
            Integer totalConsumption = measurementsResponse.getTotalValuePercentage(entry.first);
            if (totalConsumption != null) {
                if (isLargeScreen()) {
                    entryText += (" (" + totalConsumption + "%)");
                } else {
                    entryText += ("\n(" + totalConsumption + "%)");

                }
            }
        }
        if (mChartLegend == null) {
            if (isLargeScreen()) {
                mChartLegend = new LinearLayout(context);
                LinearLayout.LayoutParams chartLegendLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                chartLegendLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                mChartLegend.setLayoutParams(chartLegendLayoutParams);
                ((LinearLayout) mChartLegend).setOrientation(LinearLayout.VERTICAL);
            } else {
                mChartLegend = new FlowLayout(context);
                LinearLayout.LayoutParams chartLegendLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mChartLegend.setLayoutParams(chartLegendLayoutParams);
            }
            // Applied right after creation, so an interactive phone chart in landscape starts with
            // its legend hidden.
            refreshLegendVisibility(context.getResources().getConfiguration());
            mChartLegend.setPadding((int) Utils.convertDpToPixel(4f, context), (int) Utils.convertDpToPixel(12f, context), (int) Utils.convertDpToPixel(4f, context), 0);
            if (isLargeScreen()) {
                if (chartTitleWrapper != null) {
                    chartTitleWrapper.addView(mChartLegend);
                }
            } else {
                chartContainer.addView(mChartLegend);
            }
        }
        TextView legendTextView = new TextView(context);
        legendTextView.setMinLines(isLargeScreen() ? 1 : 2); //to fit in for medium screens
        legendTextView.setGravity(Gravity.TOP | Gravity.LEFT);

        Typeface frutigerTypeface = ResourcesCompat.getFont(context, isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium);
        legendTextView.setTypeface(frutigerTypeface);
        // The ChartDataEnum is stored as the view tag, so each label view carries the data type it
        // stands for.
        legendTextView.setTag(entry.first);
        legendTextView.setText(entryText);
        legendTextView.setTextColor(Color.parseColor("#333333"));
        legendTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.legend_font_size));
        legendTextView.setPadding(0, isLargeScreen() ? (int) d.a(5) : 0, (int) d.a(20), 0);
        legendTextView.setCompoundDrawablePadding((int) Utils.convertDpToPixel(4, context));

        Drawable dotDrawable = AppCompatResources.getDrawable(context, isLargeScreen() ? R.drawable.circle_chart_legend_tablet : R.drawable.circle_chart_legend);
        // If the dot drawable cannot be resolved, the label view is built but never attached, so
        // that data type has no legend row.
        if (dotDrawable != null) {
            dotDrawable.setTint(ChartBaseViewController.GetChartLegendDotColor(mChartType, entry.first));
            int dotSize = (int) Utils.convertDpToPixel((isLargeScreen() ? 9 : 12), context);
            dotDrawable.setBounds(0, 0, dotSize, dotSize);

            ImageView dotView = new ImageView(context);
            dotView.setPadding(0, (int) Utils.convertDpToPixel((isLargeScreen() ? 2 : 4), context), 0, 0);
            dotView.setImageDrawable(dotDrawable);

            LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout legendWrapper = new LinearLayout(context);
            legendWrapper.setLayoutParams(textLayoutParams);
            legendWrapper.setGravity(isLargeScreen() ? Gravity.CENTER_VERTICAL : Gravity.START);

            if (isLargeScreen()) {
                legendWrapper.setPadding(0, 0, 0, (int) Utils.convertDpToPixel(8f, context));
            }
            // This replaces the padding set earlier on the text view with 8 dp on both sides and
            // none above or below, once the text sits next to a dot.
            legendTextView.setPadding((int) Utils.convertDpToPixel(8f, context), 0, (int) Utils.convertDpToPixel(8f, context), 0);

            legendWrapper.addView(dotView, dotLayoutParams);
            legendWrapper.addView(legendTextView, textLayoutParams);

            // The weight of 1 spreads rows evenly. On tablets each row also takes the full width,
            // which stacks the rows in the vertical layout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(isLargeScreen() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            layoutParams.setMargins(0, 0, (int) Utils.convertDpToPixel(8f, context), 0);

            mChartLegend.addView(legendWrapper, layoutParams);
        }
    }

    /**
     * Builds the legend in the same key order that setBarData uses. For "production" and
     * "consumption" the order is reversed, and the CONSUMPTION and PRODUCTION total series get no
     * row; every other chart type lists all keys in order.
     */
    private void addLegendsLayout() {
        List<Pair<ChartDataEnum, Boolean>> chartOrderKeys = getChartOrderKeys(mChartType, mEnergySpanInfo.getTimePeriod());
        List<Pair<ChartDataEnum, Boolean>> reversedKeys;
        if (("production".equals(mChartType) || "consumption".equals(mChartType))) {
            reversedKeys = Lists.reverse(chartOrderKeys);
        } else {
            reversedKeys = chartOrderKeys;
        }
        for (Pair<ChartDataEnum, Boolean> entry : reversedKeys) {
            if (!"production".equals(mChartType) && !"consumption".equals(mChartType)) {
                addLegendItem(entry);
            } else {
                if (!ChartDataEnum.CONSUMPTION.equals(entry.first) && !ChartDataEnum.PRODUCTION.equals(entry.first)) {
                    addLegendItem(entry);
                }
            }
        }
    }




    /**
     * Decides whether a highlighted bar counts as a selection. A true result makes onValueSelected
     * notify the communicator; false makes it report an unselect. In non-interactive mode the bar
     * at e's index must have a CONSUMPTION value (for "consumption") or a PRODUCTION value (for
     * "production", "production_only" and "combined"). Otherwise the selection is cleared and
     * false is returned.
     */
    private boolean addMarker(Entry e, Highlight h) {

        if (mBarChart == null || mBarChart.getData() == null) {
            return false;
        }


        // The int value of e.g() is used as a position in the response's measurement list by
        // getValueAt.
        int xValIndex = (int) e.g();

        Float valueSolar = null;
        if (mIsInteractive) {
            // The array has one slot per dataset, but only the first slot is passed to
            // highlightValue. The second slot is built and then not used for highlighting.
            Highlight[] highlightesd = new Highlight[mNumberOfLineDataSets];
            if (mNumberOfLineDataSets > 0) {
                highlightesd[0] = new Highlight(e.g(), e.c(), 0);

            }

            if (mNumberOfLineDataSets > 1) {
                highlightesd[1] = new Highlight(e.g(), e.c(), 1);

            }
            mBarChart.highlightValue(highlightesd[0]);
        } else {
            if ("consumption".equals(mChartType)) {

                valueSolar = measurementsResponse.getValueAt(ChartDataEnum.CONSUMPTION, xValIndex);
                if (valueSolar == null) {
                    // onNothingSelected also tells the communicator this chart type is unselected,
                    // so the caller's later unselect call repeats that notification.
                    onNothingSelected();
                    return false;
                }
            } else if ("production".equals(mChartType) || "production_only".equals(mChartType) || "combined".equals(mChartType)) {
                valueSolar = measurementsResponse.getValueAt(ChartDataEnum.PRODUCTION, xValIndex);
                if (valueSolar == null) {
                    onNothingSelected();
                    return false;
                }
            }

            // When no dataset exists, the single slot stays null, so highlightValues receives an
            // array holding only null.
            Highlight[] highlighted = new Highlight[1];

            float value = e.g();
            if (mNumberOfLineDataSets > 0) {
                highlighted[0] = new Highlight(value, e.c(), 0);

            }

            mBarChart.highlightValues(highlighted);
        }


        // Refreshing data and redrawing makes the new highlight and marker appear right away.
        mBarChart.notifyDataSetChanged();
        mBarChart.invalidate();
        return true;
    }

    private boolean isSameDay(GregorianCalendar first, GregorianCalendar second) {
        int firstYear = first.get(Calendar.YEAR);
        int firstMonth = first.get(Calendar.MONTH);
        int firstDay = first.get(Calendar.DAY_OF_MONTH);

        int secondYear = second.get(Calendar.YEAR);
        int secondMonth = second.get(Calendar.MONTH);
        int secondDay = second.get(Calendar.DAY_OF_MONTH);

        return (firstYear == secondYear && firstMonth == secondMonth && firstDay == secondDay);
    }

    /**
     * Sets the left axis maximum to 1.1 times the largest relevant maximum. Interactive
     * "consumption" uses maxConsumption, "production" and "production_only" use maxProduction, and
     * "combined" uses both. Non-interactive charts always take the largest of 0, maxConsumption
     * and maxProduction. For example, a combined chart with maxima 8 and 12 gets a top of 13.2.
     */
    private void setMaxY() {
        //get max value of each type
        if (mBarChart.g() == null) {
            return;
        }
        // Negative maxima are clamped to 0 here, so an axis top is never below 0 from the
        // consumption side. For an interactive "production" chart this starts at 0 and the next
        // line raises it to maxProduction.
        float max = !mIsInteractive || "consumption".equals(mChartType) ? Math.max(0, maxConsumption) : 0;
        max = !mIsInteractive || "production".equals(mChartType) || "production_only".equals(mChartType) ? Math.max(max, maxProduction) : max;
        if (!mIsInteractive || "combined".equals(mChartType)) {
            max = Math.max(Math.max(max, maxConsumption), maxProduction);
        }

        //set the max value after multiplying by a factor of 1.1
        mBarChart.getAxisLeft().I(max * 1.1f);
        if (mBarChart != null && mEnergySpanInfo != null) {
            // The unit string is recomputed after the axis limit changes, using the left axis
            // field C and whether the period is 0. It is pushed into the axis formatter only when
            // that formatter is the EnergyYAxisValueFormatter installed by initDataChartUI.
            String unitStr = PowerUtils.getEnergyProductionUnit(mBarChart.getAxisLeft().C, mEnergySpanInfo.getTimePeriod() == 0);
            if (mBarChart.getAxisLeft() != null && mBarChart.getAxisLeft().w() instanceof EnergyYAxisValueFormatter) {
                ((EnergyYAxisValueFormatter) mBarChart.getAxisLeft().w()).setUnitString(unitStr);
            }
        }
    }

    /**
     * Switches the chart into the placeholder state: it sets isNoData, tells the base
     * communicator, turns off every touch and zoom interaction, and installs one empty dataset.
     * cleanNoDataUI has to reapply the full data setup before real data can be shown again,
     * because this method also clears the marker and highlighter.
     */
    private void loadNoDataChart() {
        isNoData = true;
        if (chartBaseCommunicator != null) {
            chartBaseCommunicator.onNoDataLoaded();
        }

        mBarChart.setHardwareAccelerationEnabled(false);

        // After the normal bar drawing, this renderer writes the localized "no data" text centered
        // horizontally at one third of the chart's height, in 16 dp gray text.
        mBarChart.setRenderer(new BarChartRenderer(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler()) {
            @Override
            public void drawData(Canvas c) {
                super.drawData(c);
                Paint text = new TextPaint();
                text.setAntiAlias(true);
                text.setColor(Color.parseColor("#999999"));
                text.setTextSize(Utils.convertDpToPixel(16f, context));
                text.setTextAlign(Paint.Align.CENTER);
                text.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
                c.drawText(LocalizationManager.getInstance().getString("API_Charts_No_Data"), mBarChart.getWidth() / 2, mBarChart.getHeight() / 3, text);
            }
        });

        mBarChart.setDragEnabled(false);
        mBarChart.setScaleYEnabled(false);
        mBarChart.setScaleXEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setHighlightPerDragEnabled(false);
        mBarChart.setHighlightPerTapEnabled(false);
        mBarChart.setTouchEnabled(false);
        mBarChart.getDescription().o();
        mBarChart.setNoDataText("");
        // This instance stays the selection listener, but with touch and highlighting disabled,
        // and isNoData set, a selection is rejected by performOnValueSelected.
        mBarChart.setOnChartValueSelectedListener(this);
        mBarChart.setGridBackgroundColor(ContextCompat.getColor(context, R.color.primary));
        mBarChart.setExtraOffsets(4f, 24f, 0f, 0f);
        mBarChart.setClipToPadding(false);

        // With the marker cleared, the next successful setBarData sees a null marker and builds a
        // fresh one.
        mBarChart.setMarker(null);
        mBarChart.setRenderer(null);
        mBarChart.setHighlighter(null);
        mBarChart.getLegend().g(false);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.E();
        xAxis.F();
        xAxis.U(null);
        xAxis.Y(XAxis.XAxisPosition.BOTTOM);
        xAxis.G(Color.parseColor("#cccccc"));
        xAxis.H();
        xAxis.l(5.0f);
        xAxis.N(false);
        xAxis.M(false);
        xAxis.K(false);
        xAxis.O();

        xAxis.i(isLargeScreen() ? 13f : 10f);

        YAxis yAxis = mBarChart.getAxisLeft();
        yAxis.E();
        yAxis.F();
        yAxis.U(null);
        yAxis.g(false);
        yAxis.M(true);
        yAxis.P(Color.parseColor("#EEEEEE"));
        yAxis.Q(0.5f);
        yAxis.N(false);
        yAxis.L();

        yAxis.i(isLargeScreen() ? 13f : 10f);

        // The chart gets a BarData holding one empty, gray-styled dataset rather than null data,
        // so callers that read dataset 0 find a dataset.
        List<BarEntry> values = new ArrayList<>();
        BarDataSet dataSet = new BarDataSet(values, "");
        dataSet.u0(Color.parseColor("#eeeeee"));
        dataSet.x0();
        BarData dataSets = new BarData();
        dataSets.a(dataSet);
        mBarChart.setData(dataSets);


    }

    /**
     * Loads the per-type maxima used by setMaxY. A type is updated only when the response reports
     * relevant data for it; otherwise the value from an earlier response stays. A max of -1 from
     * the measurements is treated as 0.
     */
    private void initMaxValues(MeasurementsResponse measurementsResponse) {
        Comparator<DateSeries> yearCalendarComparator = new Comparator<DateSeries>() {
            @Override
            public int compare(DateSeries o1, DateSeries o2) {
                return Float.compare(o1.getValue(), o2.getValue());
            }
        };
        if (measurementsResponse.isGotRelevantData("consumption")) {
            maxConsumption = measurementsResponse.getMeasurements().getMaxConsumptionValue();
            if (maxConsumption == -1) {
                maxConsumption = 0;
            }
        }

        if (measurementsResponse.isGotRelevantData("production")) {
            maxProduction = measurementsResponse.getMeasurements().getMaxProductionValue();
            if (maxProduction == -1) {
                maxProduction = 0;
            }
        }
    }

    /**
     * Rebuilds all bar datasets from the response. The rules depend on mChartType: "consumption"
     * and "production" stack their component series as running sums, "production_only" plots raw
     * values, and "combined" puts production next to a two-part consumption/self-consumption bar.
     * It falls back to loadNoDataChart when the response is null, has no relevant data, every
     * series is empty, or no dataset was produced. It also configures bar width, label count,
     * formatters, the axis limit and the marker.
     */
    private void setBarData(MeasurementsResponse measurementsResponse) {
        if (measurementsResponse == null || !measurementsResponse.isGotRelevantData(mChartType)) {

            loadNoDataChart();
            return;
        }
        initMaxValues(measurementsResponse);

        // The slot count depends on the time period (see getNumberOfXItems). Combined charts pass
        // it to the x axis through I().
        int capacity = getNumberOfXItems();
        if ("combined".equals(mChartType)) {
            mBarChart.getXAxis().I(capacity);
            mBarChart.getXAxis().J();

        }
        ArrayList<String> xValsStr = new ArrayList<>();


        // The loop is inclusive, so there is one label per slot plus one. A weekly capacity of 7
        // gives the labels "0" to "7", eight strings. Their count drives the x-axis label count
        // and the SimpleXAxisValueFormatter.
        for (int i = 0; i <= capacity; i++) {
            xValsStr.add(String.valueOf(i));

        }
        mNumberOfLineDataSets = 0;
        boolean hasDataToSet = measurementsResponse.isGotRelevantData(mChartType);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();

        // For "production" and "consumption" the key order is reversed. The insertion-ordered maps
        // below keep that order, which decides the stacking order of the running sums.
        List<Pair<ChartDataEnum, Boolean>> chartOrderKeys = getChartOrderKeys(mChartType, mEnergySpanInfo.getTimePeriod());
        List<Pair<ChartDataEnum, Boolean>> reversedKeys;
        if (("production".equals(mChartType) || "consumption".equals(mChartType))) {
            reversedKeys = Lists.reverse(chartOrderKeys);
        } else {
            reversedKeys = chartOrderKeys;
        }
        LinkedHashMap<ChartDataEnum, ArrayList<BarEntry>> yVals = new LinkedHashMap<>();
        LinkedHashMap<ChartDataEnum, Boolean> yValsExist = new LinkedHashMap<>();
        for (Pair<ChartDataEnum, Boolean> key : reversedKeys) {
            yValsExist.put(key.first, false);
            yVals.put(key.first, new ArrayList<>());
        }
        if (hasDataToSet) {
            // For each measurement index, every key gets exactly one entry, so all series have the
            // same length as the measurement list. A null value becomes an entry of 0 and does not
            // mark the series as present.
            for (int i = 0; i < measurementsResponse.getMeasurements().getMeasurementsList().size(); i++) {
                Float value;
                float stackedSumValue = 0f;
                for (Pair<ChartDataEnum, Boolean> pair : reversedKeys) {
                    ChartDataEnum chartDataType = pair.first;
                    value = measurementsResponse.getValueAt(chartDataType, i);
                    if (value != null) {
                        if ("consumption".equals(mChartType) || "production".equals(mChartType)) {
                            if (chartDataType.equals(ChartDataEnum.PRODUCTION) || chartDataType.equals(ChartDataEnum.CONSUMPTION)) {
                                // this is the line shape of this stacked bar
                                yVals.get(chartDataType).add(new BarEntry(i, value));
                                yValsExist.put(chartDataType, true);
                            } else {
                                // The running sum adds the component series in key order. For
                                // example, components A=2 and B=3 at one index become entries 2
                                // and 5, so each later bar covers the earlier ones; the PRODUCTION
                                // or CONSUMPTION total is plotted raw and is not added to the sum.
                                stackedSumValue += value; // sum those for stack bars only
                                yVals.get(chartDataType).add(new BarEntry(i, stackedSumValue)); //stack the entries
                                yValsExist.put(chartDataType, true);
                            }

                        } else {
                            yVals.get(chartDataType).add(new BarEntry(i, value));
                            yValsExist.put(chartDataType, true);
                        }
                    } else {
                        yVals.get(chartDataType).add(new BarEntry(i, 0));
                    }

                }
            }
            // The flag ends true as soon as any series has recorded at least one non-null value.
            // Only when none did is the unit label hidden and the placeholder shown.
            boolean shouldLoadNoDataChart = false;
            for (Boolean value : yValsExist.values()) {
                if (shouldLoadNoDataChart == false && (value == null || !value)) {
                    continue;
                }
                shouldLoadNoDataChart = true;
            }
            if (!shouldLoadNoDataChart) {
                mChartPowerUnit.setVisibility(View.INVISIBLE);
                loadNoDataChart();
                return;
            }
            // Coming out of the placeholder state, the interactive configuration, renderer and
            // highlighter have to be restored before the new data is set.
            if (isNoData) {
                cleanNoDataUI();
            }
            isNoData = false;

            // The keys are reversed once more before the datasets are created. For "production"
            // and "consumption" this returns them to getChartOrderKeys order. For
            // "production_only", whose keys were not reversed, the datasets end up in reverse of
            // getChartOrderKeys.
            if ("consumption".equals(mChartType) || "production".equals(mChartType) || "production_only".equals(mChartType)) {

                LinkedHashMap<ChartDataEnum, ArrayList<BarEntry>> reversedMap = new LinkedHashMap<>();
                List<ChartDataEnum> reversedChartOrder = Lists.reverse(new ArrayList<>(yVals.keySet()));
                for (ChartDataEnum dataEnum : reversedChartOrder) {
                    reversedMap.put(dataEnum, yVals.get(dataEnum));
                }
                // usual case single series
                for (ChartDataEnum chartDataEnum : reversedMap.keySet()) {
                    ArrayList<BarEntry> values = reversedMap.get(chartDataEnum);

                    BarDataSet set = new BarDataSet(values, chartDataEnum.toString());
                    set.H0(ChartBaseViewController.getOutlineChartColor(mChartType, chartDataEnum));
                    set.y0(ChartBaseViewController.getChartGradientStartColor(mChartType, chartDataEnum), ChartBaseViewController.getChartGradientEndColor(mChartType, chartDataEnum));
                    set.I0();
                    set.x0();
                    set.A0(true);
                    set.G0(Color.parseColor("#001446"));
                    set.J0();
                    dataSets.add(set);
                    // Each dataset name gets a visible entry the first time it is seen. Entries
                    // that already exist are left as they are.
                    ChartDataSetVisibilityMap chartDataSetVisibility = new ChartDataSetVisibilityMap(0, true);
                    if (barVisibleDataSetMap.get(chartDataEnum.toString()) == null) {
                        barVisibleDataSetMap.put(chartDataEnum.toString(), chartDataSetVisibility);
                    }
                    mNumberOfLineDataSets++;
                }
            } else {


                // Combined mode merges consumption and self-consumption into one stacked entry per
                // index with the values {consumption, selfConsumption}; for example 4 and 1.5 give
                // {4, 1.5}. A series missing from the keys is replaced by a list of nulls,
                // capacity + 1 long, and its values become 0.
                if ("combined".equals(mChartType)) {

                    boolean hasCombinedValues = false; //checks whether entries exist

                    List<BarEntry> consumptionValues = yVals.get(ChartDataEnum.CONSUMPTION) != null ? yVals.get(ChartDataEnum.CONSUMPTION) : Arrays.asList(new BarEntry[xValsStr.size()]);
                    List<BarEntry> selfConsumptionValues = yVals.get(ChartDataEnum.SELF_CONSUMPTION) != null ? yVals.get(ChartDataEnum.SELF_CONSUMPTION) : Arrays.asList(new BarEntry[xValsStr.size()]);

                    List<BarEntry> finalEntryList = new ArrayList<>();

                    // The loop runs over the consumption list's length and reads the
                    // self-consumption list at the same positions.
                    for (int i = 0; i < consumptionValues.size(); i++) {

                        Float consumptionEntry = consumptionValues.get(i) != null ? consumptionValues.get(i).c() : null;
                        Float selfConsumptionEntry = selfConsumptionValues.get(i) != null ? selfConsumptionValues.get(i).c() : null;

                        BarEntry newBarEntry = new BarEntry(i, new float[]{consumptionEntry != null ? consumptionEntry : 0, selfConsumptionEntry != null ? selfConsumptionEntry : 0});
                        finalEntryList.add(newBarEntry);

                        // Once set, the flag stays true. Because every index of an existing series
                        // holds an entry (0 when the value was missing), any non-empty consumption
                        // or self-consumption series sets it.
                        if (!hasCombinedValues) {
                            hasCombinedValues = consumptionEntry != null || selfConsumptionEntry != null;
                        }
                    }

                    // Both consumption series are taken out of yVals after merging, so they are
                    // not plotted again as separate datasets.
                    yVals.remove(ChartDataEnum.CONSUMPTION);
                    yVals.remove(ChartDataEnum.SELF_CONSUMPTION);

                    // insert the production data set first
                    BarDataSet productionSet = new BarDataSet(yVals.get(ChartDataEnum.PRODUCTION), ChartDataEnum.PRODUCTION.toString());
                    // Production sits at dataset index 0. handleOnChartTouch and addMarker both
                    // highlight dataset 0, so in combined mode touches resolve against the
                    // production bars.
                    productionSet.y0(ChartBaseViewController.getChartGradientStartColor(mChartType, ChartDataEnum.PRODUCTION), ChartBaseViewController.getChartGradientEndColor(mChartType, ChartDataEnum.PRODUCTION));
                    productionSet.x0();
                    productionSet.A0(true);
                    productionSet.G0(Color.parseColor("#001446"));
                    productionSet.J0();

                    productionSet.H0(ChartBaseViewController.getOutlineChartColor(mChartType, ChartDataEnum.PRODUCTION));
                    productionSet.I0();
                    dataSets.add(productionSet);

                    ChartDataSetVisibilityMap chartDataSetVisibility = new ChartDataSetVisibilityMap(0, true);
                    if (barVisibleDataSetMap.get(ChartDataEnum.PRODUCTION.toString()) == null) {
                        barVisibleDataSetMap.put(ChartDataEnum.PRODUCTION.toString(), chartDataSetVisibility);
                    }
                    mNumberOfLineDataSets++;
                    // Add consumption stacked set by combined entries

                    if (hasCombinedValues) {
                        // The merged set gets two gradients, in the same order as the stack
                        // values: consumption first, then self-consumption.
                        BarDataSet placeConsumptionSet = new BarDataSet(finalEntryList, ChartDataEnum.COMBINED_CONSUMPTION.toString());
                        GradientColor consumptionGradientColor = new GradientColor(ChartBaseViewController.getChartGradientStartColor(mChartType, ChartDataEnum.CONSUMPTION), ChartBaseViewController.getChartGradientEndColor(mChartType, ChartDataEnum.CONSUMPTION));
                        GradientColor selfConsumptionGradientColor = new GradientColor(ChartBaseViewController.getChartGradientStartColor(mChartType, ChartDataEnum.SELF_CONSUMPTION), ChartBaseViewController.getChartGradientEndColor(mChartType, ChartDataEnum.SELF_CONSUMPTION));
                        List<GradientColor> gradientColors = new ArrayList<>();
                        gradientColors.add(consumptionGradientColor);
                        gradientColors.add(selfConsumptionGradientColor);

                        placeConsumptionSet.z0(gradientColors);
                        placeConsumptionSet.H0(ChartBaseViewController.getSolidChartColor(mChartType, ChartDataEnum.CONSUMPTION));
                        placeConsumptionSet.I0();
                        placeConsumptionSet.x0();
                        placeConsumptionSet.A0(true);
                        placeConsumptionSet.G0(Color.parseColor("#001446"));
                        placeConsumptionSet.J0();

                        // The outline color set here replaces the solid consumption color assigned
                        // a few steps earlier through the same setter.
                        placeConsumptionSet.H0(ChartBaseViewController.getOutlineChartColor(mChartType, ChartDataEnum.CONSUMPTION));

                        if (finalEntryList.size() > 0) {

                            mNumberOfLineDataSets++;

                            dataSets.add(placeConsumptionSet);
                            chartDataSetVisibility = new ChartDataSetVisibilityMap(0, true);

                            // Both keys point to the same visibility object when both are newly
                            // added, so a change made through one key also shows through the
                            // other.
                            if (barVisibleDataSetMap.get("consumption") == null) {
                                barVisibleDataSetMap.put("consumption", chartDataSetVisibility);
                            }
                            if (barVisibleDataSetMap.get("selfConsumption") == null) {
                                barVisibleDataSetMap.put("selfConsumption", chartDataSetVisibility);
                            }
                        }
                    }
                }
            }
        }
        // This catches combined data where no dataset was built, for example when the merged list
        // is empty and production produced nothing.
        if (dataSets.size() == 0) {
            loadNoDataChart();
            return;
        }

        // The legend rows are cleared here and re-added by addLegendsLayout after setBarData
        // returns, which keeps updateUI from duplicating rows.
        if (mChartLegend != null) {
            mChartLegend.removeAllViews();
        }

        isNoData = false;
        if (chartBaseCommunicator != null) {
            chartBaseCommunicator.onDataLoaded();
        }


        BarData data = new BarData(dataSets);

        // For non-combined charts, x() receives 0.30 for periods 1 and 2 and 0.5 for period 3.
        // Other periods keep whatever the data object already had.
        if (!"combined".equals(mChartType)) {
            if (mEnergySpanInfo.getTimePeriod() == 1 || mEnergySpanInfo.getTimePeriod() == 2) {
                data.x(0.30f);

            }
            if (mEnergySpanInfo.getTimePeriod() == 3) {
                data.x(0.5f);

            }
        }
        mBarChart.setData(data);


        if ("combined".equals(mChartType)) {

            // With more than one dataset, x() receives (1 - groupSpace) / g() - barSpace. For
            // example, with g() giving 2, period 2 yields (1 - 0.4) / 2 = 0.3 and other periods
            // yield (1 - 0.2) / 2 = 0.4. The chart's i() is then called with the same spacing.
            if (((BarData) mBarChart.getData()).g() > 1) {
                float groupSpace = mEnergySpanInfo.getTimePeriod() == 2 ? 0.4f : 0.2f;
                float barSpace = 0f;
                float barWidth = (1f - groupSpace) / ((BarData) mBarChart.getData()).g() - barSpace;

                ((BarData) mBarChart.getData()).x(barWidth);
                mBarChart.i(groupSpace, barSpace);
            }
        }

        // For period 4 the label count is thinned by the number of labels: 12 labels show all 12,
        // 31 show 15, 40 show 10, and 70 show 11.
        if (mEnergySpanInfo.getTimePeriod() == 4) {
            if (xValsStr.size() < 16) {
                mBarChart.getXAxis().R(xValsStr.size()); // show all labels
            } else if (xValsStr.size() >= 16 && xValsStr.size() < 32) {
                mBarChart.getXAxis().R(xValsStr.size() / 2); //skip label every second step
            } else if (xValsStr.size() >= 32 && xValsStr.size() < 64) {
                mBarChart.getXAxis().R(xValsStr.size() / 4); //skip label every four steps
            } else {
                mBarChart.getXAxis().R(xValsStr.size() / 6); //skip labels every six step

            }
        } else {


            // Period 2 shows half the labels; for example, a 30-day month has 31 labels and shows
            // 15. Every other period shows them all.
            mBarChart.getXAxis().R(mEnergySpanInfo.getTimePeriod() == 2 ? xValsStr.size() / 2 : xValsStr.size());
        }

        // Months and years (periods 2 and 3) label the axis with the plain index strings built
        // above. Other periods use the date formatter, built from the period start time and the
        // billing cycle data.
        if (mEnergySpanInfo.getTimePeriod() == 2 || mEnergySpanInfo.getTimePeriod() == 3) {
            mBarChart.getXAxis().U(new SimpleXAxisValueFormatter(xValsStr));

        } else {
            mBarChart.getXAxis().U(new DateXAxisValueFormatter(mEnergySpanInfo.getTimePeriod(), mEnergySpanInfo.getPeriodStartDate().getTimeInMillis(), billingCycleData, mIsInteractive));
        }
        // The unit is set here from the axis as it is before setMaxY runs, and setMaxY sets it
        // again once the new limit is in place.
        if (mBarChart != null && mEnergySpanInfo != null) {
            String unitStr = PowerUtils.getEnergyProductionUnit(mBarChart.getAxisLeft().C, mEnergySpanInfo.getTimePeriod() == 0);
            if (mBarChart.getAxisLeft() != null && mBarChart.getAxisLeft().w() instanceof EnergyYAxisValueFormatter) {
                ((EnergyYAxisValueFormatter) mBarChart.getAxisLeft().w()).setUnitString(unitStr);
            }
        }

        setMaxY();
        mBarChart.invalidate();

        mChartPowerUnit.setText(PowerUtils.getEnergyProductionUnit(mBarChart.getAxisLeft().C, mEnergySpanInfo.getTimePeriod() == 0));
        // A marker is built only when the chart has none. That covers the first load and every
        // load after the placeholder, since loadNoDataChart clears the marker. Later reloads keep
        // the existing marker and its settings.
        if (mBarChart.getMarker() == null) {
            if (mIsInteractive) {
                List<Pair<ChartDataEnum, Boolean>> chartOrderKeys2 = getChartOrderKeys(mChartType, mEnergySpanInfo.getTimePeriod());
                // Interactive charts use the multi-series marker. It is given the whole response
                // and the multi-item selector, so it can read every dataset at the selected index.
                ComplexMultiChartMarkerView chartMarkerView = new ComplexMultiChartMarkerView(context, R.layout.complex_multi_marker_view, mEnergySpanInfo, billingCycleData, mChartType, isStorageEnabled, measurementsResponse);
                chartMarkerView.setCallback(mMultiItemSelectorCallback);
                chartMarkerView.setViewPortHandler(mBarChart.getViewPortHandler());
                mBarChart.setMarker(chartMarkerView);
                mBarChart.invalidate();

            } else {
                // Mini charts use the single marker with the mirrored-index selector, and the
                // marker is passed false as its last argument.
                ChartMarkerView chartMarkerView = new ChartMarkerView(context, R.layout.marker_view, mEnergySpanInfo, billingCycleData, mItemSelectorCallback, mChartType, false);
                chartMarkerView.setViewPortHandler(mBarChart.getViewPortHandler());
                chartMarkerView.setOffset(-chartMarkerView.getWidth() / 2, 0); // center under X mark
                mBarChart.setMarker(chartMarkerView);
                mBarChart.invalidate();
            }
        }
    }

    /**
     * Reverses what loadNoDataChart turned off: touch, zoom, highlighter, renderer and axis
     * styling are all reapplied to the existing chart.
     */
    private void cleanNoDataUI() {

        initDataChartUI(mBarChart);
    }

    /**
     * Creates a chart with the data UI already applied and inserts it as the second child of
     * parentContainer. The container must already hold at least one child, or addView at index 1
     * throws. On tablets the chart fills the parent when interactive and uses the mini height
     * otherwise. On phones an interactive chart gets height 0 with weight 1, so it takes the
     * remaining vertical space.
     */
    private BarChart createBarChart(LinearLayout parentContainer, View.OnClickListener onClickListener) {
        BarChart chart = new BarChart(context);
        initDataChartUI(chart);

        int screenWidth = LinearLayout.LayoutParams.MATCH_PARENT;
        if (isLargeScreen()) {
            int screenHeight = mIsInteractive ? LinearLayout.LayoutParams.MATCH_PARENT : (int) Utils.convertDpToPixel(MultiChartsViewFragment.CHART_MINI_HEIGHT, context);
            LinearLayout.LayoutParams stickyScrollViewParams = new LinearLayout.LayoutParams(screenWidth, screenHeight, 0f);
            parentContainer.getLayoutParams().height = mIsInteractive ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
            parentContainer.requestLayout();
            parentContainer.setVisibility(View.VISIBLE);
            parentContainer.addView(chart, 1, stickyScrollViewParams);
        } else {
            int screenHeight = mIsInteractive ? 0 : (int) Utils.convertDpToPixel(MultiChartsViewFragment.CHART_MINI_HEIGHT, context);
            LinearLayout.LayoutParams stickyScrollViewParams = new LinearLayout.LayoutParams(screenWidth, screenHeight, mIsInteractive ? 1 : 0);
            parentContainer.setVisibility(View.VISIBLE);
            parentContainer.addView(chart, 1, stickyScrollViewParams);
        }
        return chart;

    }

    /**
     * Applies the full data-state configuration to a chart. Zoom and drag are enabled only for
     * interactive charts. The library's own tap and drag highlighting is off, because highlighting
     * is done in handleOnChartTouch. The combined renderer is chosen for "combined" and the plain
     * one otherwise. The gesture and touch listeners installed here work together through
     * isLongPressed, isChartTranslated and lastHighlightX.
     */
    private void initDataChartUI(BarChart chart) {

        chart.setClipToPadding(true);
        chart.setDragEnabled(mIsInteractive);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(mIsInteractive);
        chart.setPinchZoom(mIsInteractive);
        chart.setDoubleTapToZoomEnabled(mIsInteractive);
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.getDescription().o();
        // Until data arrives, the chart shows the localized loading text instead of an empty area.
        chart.setNoDataText(LocalizationManager.getInstance().getString("API_Loading"));
        chart.setNoDataTextColor(context.getResources().getColor(R.color.no_data_graph_color));
        chart.setNoDataTextTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        chart.setExtraOffsets(4f, 24f, 0f, 4f);
        chart.setOnChartValueSelectedListener(this);


        chart.setGridBackgroundColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.primary));
        // The same highlighter instance is given to the chart and to the renderer, so both work
        // from one highlighter object.
        SEBarChartHighlighter highlighter = new SEBarChartHighlighter(chart);
        chart.setHighlighter(highlighter);


        if ("combined".equals(mChartType)) {
            barChartRenderer = new SECombinedBarChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(), highlighter, mIsInteractive);
        } else {
            barChartRenderer = new SEBarChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(), highlighter, mIsInteractive);
        }
        chart.setRenderer(barChartRenderer);

        chart.setTouchEnabled(true);
        chart.setOnChartGestureListener(new OnChartGestureListener() {


            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Ending any gesture clears the pan flag, so the next long press in a new gesture
                // is accepted.
                isChartTranslated = false;
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                // A long press that arrives after the chart was panned in the same gesture is
                // ignored, so drag-highlighting never starts partway through a pan.
                if (isChartTranslated) {
                    return;
                }
                isLongPressed = true;
                //when there is a long press event don't allow parent scroll view to steal the input
                chart.getParent().requestDisallowInterceptTouchEvent(isLongPressed());
                handleOnChartTouch(me);
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                // A tap highlights the bar under the finger. onChartLongPressed does the same at
                // the start of a long press.
                handleOnChartTouch(me);
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                // Panning is recorded only outside long-press mode, because while long-pressing
                // the drag is used for highlighting.
                if (!isLongPressed) {
                    isChartTranslated = true;
                }
            }
        });
        chart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View picked, MotionEvent me) {

                // In long-press mode every event re-highlights the bar under the finger, and the
                // parent and sticky scroll view are stopped from intercepting touches. The UP or
                // CANCEL event ends the mode. Returning true consumes the event, so the chart's
                // own touch handling, such as panning, does not run during a highlight drag.
                if (isLongPressed) {

                    isLongPressed = !(me.getAction() == MotionEvent.ACTION_CANCEL || me.getAction() == MotionEvent.ACTION_UP); //maintain the state until action gets out of scope

                    picked.getParent().requestDisallowInterceptTouchEvent(isLongPressed());
                    if (isLongPressed()) {
                        handleOnChartTouch(me);
                    }
                    if (stickyScrollView != null) {
                        stickyScrollView.requestDisallowInterceptTouchEvent(isLongPressed()); //don't allow sticky scrollview to steal drag longitudinally
                    }
                } else {
                    // Outside long-press mode the last highlight is forgotten, and the parent may
                    // intercept touches unless the chart's getScaleX() is above 1. That keeps the
                    // chart's own touch handling in control when getScaleX() is above 1.
                    lastHighlightX = -1;
                    picked.getParent().requestDisallowInterceptTouchEvent(chart.getScaleX() > 1);
                }
                return isLongPressed();
            }
        });

        chart.getLegend().g(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.Y(XAxis.XAxisPosition.BOTTOM);
        xAxis.h(Color.parseColor("#667799"));
        xAxis.j(ResourcesCompat.getFont(context, R.font.roboto_medium));
        xAxis.G(Color.parseColor("#142C68"));
        xAxis.H();
        xAxis.P(ContextCompat.getColor(context, R.color.axis_grid));
        xAxis.Q(0f);
        xAxis.l(5.0f);
        xAxis.N(true);
        xAxis.M(false);

        xAxis.O();


        if ("combined".equals(mChartType)) {
            xAxis.X(true);
            xAxis.K(true);

        } else {
            xAxis.X(false);
            xAxis.K(false);
        }

        xAxis.i(isLargeScreen() ? 13f : 10f);

        if (!"combined".equals(mChartType) && mEnergySpanInfo.getTimePeriod() == 2) {
            xAxis.T(2f);
        } else if (!"combined".equals(mChartType) && mEnergySpanInfo.getTimePeriod() == 3) {
            xAxis.T(1f);
        }

        // get the right y-axis object
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.g(false);

        // get the left y-axis object
        YAxis yAxis = chart.getAxisLeft();
        yAxis.g(true);

        yAxis.J();
        yAxis.d0(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.e0();
        yAxis.h(Color.parseColor("#667799"));

        yAxis.j(ResourcesCompat.getFont(context, R.font.roboto_medium));
        yAxis.G(ContextCompat.getColor(context, R.color.axis));
        yAxis.H();
        yAxis.P(ContextCompat.getColor(context, R.color.axis_grid));
        yAxis.Q(1f);
        yAxis.N(true);

        // This formatter is what setBarData and setMaxY look for with instanceof when they push
        // the energy unit string to the axis.
        yAxis.U(new EnergyYAxisValueFormatter());
        yAxis.M(true);
        yAxis.P(Color.parseColor("#EEEEEE"));
        yAxis.Q(0.5f);
        yAxis.L();
        yAxis.R(5);
        yAxis.c0();

        yAxis.i(!isLargeScreen() ? 10f : 13f);
    }

    /**
     * Returns the slot count for the current period: 97 for period 0, 7 for period 1, the number
     * of days in the period end's month for period 2 (a 30-day month gives 30), and 12 for period
     * 3. Period 4 uses the billing chunk size, except "rollingMonths", which uses
     * rollingMonthAxisAmount. Period 4 without billing data, and any other period, give 0;
     * addGapsIfNeeded then pads nothing.
     */
    private int getNumberOfXItems() {
        // number of x axis slots for the current time period
        int capacity = 0;
        switch (mEnergySpanInfo.getTimePeriod()) {

            case 0:
                capacity = 97;
                break;
            case 1:
                capacity = 7;
                break;
            case 2:
                capacity = mEnergySpanInfo.getPeriodEndDate().getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case 3:
                capacity = 12;
                break;
            case 4:
                if (billingCycleData != null) {
                    if (billingCycleData.getBillingState().equalsIgnoreCase("calendarMonths")) {
                        capacity = billingCycleData.getChunkSize();
                    } else if (billingCycleData.getBillingState().equalsIgnoreCase("rollingMonths")) {
                        capacity = rollingMonthAxisAmount;
                        break;
                    } else {
                        capacity = billingCycleData.getChunkSize();
                    }
                }
                break;
        }
        return capacity;

    }

    /**
     * Logs an analytics event, then finds the dataset 0 entry at the touch point and highlights
     * it. The highlight calls the listener, which leads to onValueSelected. A repeat touch on the
     * same x index returns early, so a drag within one bar does not retrigger the haptic pulse or
     * the highlight.
     */
    private boolean handleOnChartTouch(MotionEvent me) {
        /////firebase analytics event//////
        Bundle analyticBundle = new Bundle();
        analyticBundle.putString("action", "Bar chart");
        String type = mChartType;
        // The label is the chart type with an upper-case first letter, for example "combined"
        // becomes "Combined". mChartType must be non-empty, or substring throws.
        type = type.substring(0, 1).toUpperCase() + type.substring(1).toLowerCase();
        analyticBundle.putString("label", type);
        mFirebaseAnalytics.logEvent(isLongPressed ? "Charts_Drag_Entry" : "Charts_Tap_Entry", analyticBundle);

        // The touch position is turned into chart values using the axis dependency of dataset 0,
        // and the entry is looked up in that same dataset.
        MPPointD point = mBarChart.getValuesByTouchPoint(me.getX(), me.getY(), ((BarData) mBarChart.getData()).f(0).C());
        Entry clickedEntry = ((IBarDataSet) ((BarData) mBarChart.getData()).f(0)).O((float) point.n, (float) point.o);

        if ("combined".equals(mChartType)) {
            if ((int) clickedEntry.g() == lastHighlightX) {
                return isLongPressed;
            }
        } else {
            // Here a float is compared with the stored int. A value of 3.0 matches 3, but 3.5 does
            // not, while the combined branch truncates first and treats 3.5 as 3.
            if (clickedEntry.g() == lastHighlightX) {
                return isLongPressed;
            }
        }

        mBarChart.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        lastHighlightX = (int) clickedEntry.g();
        // Passing true as the last argument makes the chart call onValueSelected, which reports
        // the selection to the communicator through addMarker.
        mBarChart.highlightValue(lastHighlightX, 0, true);
        return true;

    }

    public SEBarChartRenderer getBarChartRenderer() {
        return barChartRenderer;
    }


    /**
     * Legends are hidden only for interactive charts on phones in landscape. Every other
     * combination shows them.
     */
    public int getLegendsCurrentVisibility(Configuration configuration) {
        return mIsInteractive && !isLargeScreen() && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE;
    }

    public BarChart getmBarChart() {
        return mBarChart;
    }

    /**
     * mChartType has to be set here before any updateUI call, since chart building and legends
     * depend on it. No chart is created for period 0 or for "battery"; updateUI and showData skip
     * those same cases, so mBarChart stays null for them.
     */
    @Override
    public void init(View.OnClickListener close, ChartsCommunicator fragment, String type, boolean isConsumptionSite) {
        mChartType = type;
        this.isConsumptionSite = isConsumptionSite;
        chartsCommunicatorListener = fragment;

        if (mEnergySpanInfo.getTimePeriod() != 0 && !"battery".equals(mChartType)) {
            mBarChart = createBarChart(chartContainer, close);
        }

    }

    public boolean isLargeScreen() {
        return Utils.isTablet(context);
    }


    public boolean isLongPressed() {
        return isLongPressed;
    }

    /**
     * Tells the communicator first and then clears the highlight. Both addMarker and the chart
     * library can land here.
     */
    @Override
    public void onNothingSelected() {

        if (chartsCommunicatorListener != null) {
            chartsCommunicatorListener.onValueUnselected(mChartType);

        }
        performOnNothingSelected();

    }

    /**
     * Forwards a highlight to the communicator only when performOnValueSelected accepts it. A
     * rejected highlight, including any made while the placeholder is shown, is reported as an
     * unselect for this chart type.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

        boolean lowerChartRequired = performOnValueSelected(e, h);
        if (lowerChartRequired) {

            if (chartsCommunicatorListener != null) {
                chartsCommunicatorListener.onValueSelected(e, h, mChartType);

            }
        } else {
            if (chartsCommunicatorListener != null) {
                chartsCommunicatorListener.onValueUnselected(mChartType);

            }
        }


    }

    /**
     * Clears the highlight and redraws without notifying the communicator, so callers can reset
     * this chart alone. Does nothing when no chart was created.
     */
    public void performOnNothingSelected() {
        if (mBarChart != null) {
            mBarChart.highlightValue(null);
            mBarChart.notifyDataSetChanged();
            mBarChart.invalidate();
        }
    }

    public boolean performOnValueSelected(Entry e, Highlight h) {
        if (isNoData) {
            return false;
        }
        return addMarker(e, h);
    }

    /**
     * Does nothing when the configuration or the legend is null. This also happens when it is
     * called from addLegendItem before the legend has been created.
     */
    public void refreshLegendVisibility(Configuration configuration) {

        if (configuration != null && mChartLegend != null) {

            mChartLegend.setVisibility(getLegendsCurrentVisibility(configuration));
        }

    }

    /**
     * fitScreen resets zoom and panning, so the full period is visible again.
     */
    public void resetScaleX() {

        if (mBarChart != null) {
            mBarChart.fitScreen();
        }
    }
    /**
     * Read by getNumberOfXItems for period 4 and passed to the x-axis formatter and to both marker
     * types. It stays null until setBillingCycleData is called.
     */
    private BillingCycleData billingCycleData;


    /**
     * Slot count used for "rollingMonths" billing. It is the day difference between the period
     * start and end as computed by DateHelper.
     */
    private int rollingMonthAxisAmount;

    /**
     * Both times are read as GMT calendars before the day difference is taken. This has to run
     * before updateUI for a period 4 chart to get a non-zero slot count.
     */
    public void setBillingCycleData(BillingCycleData billingCycleData, long periodStartDate, long periodEndDate) {
        this.billingCycleData = billingCycleData;

        Calendar cal1 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Calendar cal2 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

        cal1.setTimeInMillis(periodStartDate);
        cal2.setTimeInMillis(periodEndDate);

        rollingMonthAxisAmount = DateHelper.getDayDifference(cal1, cal2);


    }

    /**
     * Period 0 returns early because no chart exists for it. Otherwise the chart animates its Y
     * values over 500 ms, or simply redraws.
     */
    public void showData(boolean animated) {
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            return;
        }
        if (animated) {
            mBarChart.animateY(500); //animate
        } else {
            mBarChart.invalidate();
        }

    }

    /**
     * The steps run in a fixed order. Gaps are padded into the response list before setBarData
     * reads it by index. The legend is rebuilt only after setBarData has cleared the old rows, and
     * only when the response has relevant data. For period 0 or "battery" only the padding runs,
     * and any existing chart is hidden.
     */
    @Override
    public void updateUI(MeasurementsResponse measurementsResponse) {
        this.measurementsResponse = measurementsResponse;

        addGapsIfNeeded();

        if (mEnergySpanInfo.getTimePeriod() == 0 || "battery".equals(mChartType)) {
            if (mBarChart != null) {
                mBarChart.setVisibility(View.GONE);
            }
        } else {
            setBarData(this.measurementsResponse);
            if (measurementsResponse != null && measurementsResponse.isGotRelevantData(mChartType)) {
                addLegendsLayout();
            }
            showData(animateChart);
            if (mBarChart != null) {
                mBarChart.setVisibility(View.VISIBLE);
            }

        }
    }
}
