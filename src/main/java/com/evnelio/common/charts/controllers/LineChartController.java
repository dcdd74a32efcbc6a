/*
 * Drives one line chart card on top of ChartBaseViewController. init creates a CubicLineChart only
 * when the span's time period is 0. updateUI then stores the MeasurementsResponse, turns it into
 * line data sets through setLineData, derives the left axis top in setMaxY and rebuilds the
 * legend. Touches go from the gesture and touch listeners into handleOnChartTouch, which
 * highlights a value; the chart reports it back through onValueSelected, where
 * performOnValueSelected validates it and addMarker draws marker data sets. Real data sets sit in
 * the first mNumberOfLineDataSets indices with marker copies above them, and lastHighlightX (-1
 * for none) lets a highlight survive legend toggles and reloads.
 */
package com.evnelio.common.charts.controllers;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.fragments.MultiChartsViewFragment;
import com.evnelio.common.charts.interfaces.LegacyChartDataManager;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.charts.utils.CubicLineChart;
import com.evnelio.common.charts.utils.formatters.BatteryLevelYAxisValueFormatter;
import com.evnelio.common.charts.utils.formatters.DateXAxisValueFormatter;
import com.evnelio.common.charts.utils.formatters.EnergyYAxisValueFormatter;
import com.evnelio.common.charts.views.ChartBaseView;
import com.evnelio.common.charts.views.StickyScrollView;
import com.evnelio.common.charts.views.markers.ChartMarkerView;
import com.evnelio.common.charts.views.markers.ComplexMultiChartMarkerView;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Registers itself as the selection listener of its own chart, so each highlightValue call made
 * below that notifies listeners comes back through onValueSelected.
 */
public class LineChartController extends ChartBaseViewController implements OnChartValueSelectedListener, LegacyChartDataManager {
    /**
     * Set when a long press starts on a chart that was not being dragged, and kept true by the
     * touch listener until ACTION_UP or ACTION_CANCEL. While it is true, move events keep
     * re-highlighting and the parent is told not to intercept touches.
     */
    private boolean isLongPressed = false;
    private OnLegendVisibilityChange onLegendVisibilityChange;
    /**
     * Created by createLineChart; init stores the same instance in mLinePowerChart, so both names
     * refer to one chart once the time period is 0.
     */
    private CubicLineChart lineChart;
    /**
     * Holds the data last built by setLineData or the empty placeholder from loadNoDataChart.
     * addMarker appends marker copies to this same object through the chart, which is why every
     * lookup loop stops below mNumberOfLineDataSets.
     */
    private LineData lineData;
    private final TimeZone timeZone;
    private final ChartBaseView.ChartBaseCommunicator chartBaseCommunicator;
    private StickyScrollView stickyScrollView;
    /**
     * Recreated by initDataChartUI for the current span. Besides labelling the x axis, it maps an
     * x index back to a date in getValueFromDashboardChartsData.
     */
    private DateXAxisValueFormatter formatter;
    /**
     * True once the chart was dragged without a long press. It blocks long-press handling until
     * onChartGestureEnd resets it.
     */
    private boolean isChartTranslated = false;
    /**
     * Set by addMarker just before it calls highlightValue, so onValueSelected swallows the
     * callback that call triggers instead of building markers a second time.
     */
    private boolean lockAddMarker = false;
    /**
     * Position of the current highlight, or -1 for none. highlightLastHighlightX uses it to
     * restore the marker after the data is rebuilt, and ordinary touches reset it.
     */
    private int lastHighlightX = -1;
    private boolean animateChart;
    /**
     * Reference values from setReferenceTopValue. setMaxY includes them in the maximum it works
     * from: consumption for the c value, production for the p value.
     */
    private float cReferenceTopValue;
    private float pReferenceTopValue;
    private String referenceTopTitle;
    private ChartsCommunicator chartsCommunicatorListener;
    /**
     * Chart type string from init, compared throughout against combined, consumption, production,
     * production_only, battery and energy_balance. It decides stacking, legend style, axis scaling
     * and analytics labels.
     */
    private String mChartType;
    private CubicLineChart mLinePowerChart;
    /**
     * Count of data sets setLineData built from measurements. Indices from this value up belong to
     * marker copies, which addMarker appends and which clearMarker and performOnValueSelected
     * strip.
     */
    private int mNumberOfLineDataSets;
    /**
     * Peaks set by initMaxValues, with -1 read as 0. They keep their earlier value when a response
     * has no relevant data of that kind.
     */
    private float maxConsumption;
    private float maxProduction = 0.0f;

    /**
     * Colour callback for the tooltip marker of non-interactive charts. It reads the chart's
     * current line data through f with dataSetIndex and returns that set's E value.
     */
    private ChartMarkerView.IItemSelector mItemSelectorCallback = new ChartMarkerView.IItemSelector() {
        @Override
        public int getSelectedSectionColor(int dataSetIndex, int entryIndex) {
            return ((LineData) mLinePowerChart.getData()).f(dataSetIndex).E();
        }
    };

    /**
     * Callback for the interactive multi marker. It reads the live chart data, so it reflects any
     * legend toggle made after the marker view was created.
     */
    private ComplexMultiChartMarkerView.IItemSelector mMultiItemSelectorCallback = new ComplexMultiChartMarkerView.IItemSelector() {
        @Override
        public Entry getSelectedEntry(Entry e, int dataSetIndex) {
            // Answers only for real data sets (index below mNumberOfLineDataSets) whose h0() is at
            // least e.g(). Marker copies and positions past that bound yield null.
            if (mNumberOfLineDataSets > dataSetIndex && ((LineData) mLinePowerChart.getData()).f(dataSetIndex).h0() >= e.g()) {
                // Both e.g() and e.c() are cast to int before the lookup, so fractional values are
                // truncated.
                return ((ILineDataSet) ((LineData) mLinePowerChart.getData()).f(dataSetIndex)).O((int) e.g(), (int) e.c());
            }
            return null;
        }

        @Override
        public int getSelectedSectionColor(int dataSetIndex, int entryIndex) {
            return ((LineData) mLinePowerChart.getData()).f(dataSetIndex).E();
        }
    };


    /**
     * Only stores settings. No chart exists until init runs, and init builds one only for time
     * period 0.
     */
    public LineChartController(View rootLayout, Context context, boolean isTwoLegendsRows, boolean isInteractive, EnergySpanInfo eInfo, boolean animateChart, TimeZone timeZone, ChartBaseView.ChartBaseCommunicator chartBaseCommunicator) {
        super(rootLayout, context, isTwoLegendsRows, isInteractive, eInfo);
        this.animateChart = animateChart;
        this.timeZone = timeZone;
        this.chartBaseCommunicator = chartBaseCommunicator;
    }

    /**
     * Starts true so the first successful setLineData re-runs initDataChartUI through
     * cleanNoDataUI. loadNoDataChart sets it back to true.
     */
    private boolean isNoData = true;
    /**
     * Destination for the tap, drag and legend events logged by handleOnChartTouch and
     * sendAnalytics.
     */
    private FirebaseAnalytics mFirebaseAnalytics = com.google.firebase.firestore.d.f();
    private boolean isVibrating = false;

    /**
     * Adds one legend entry for a (data kind, visibility) pair, creating the legend container on
     * first use. Combined, consumption and production charts get a clickable checkbox row that
     * toggles the series; every other chart type gets plain text with a tinted dot.
     */
    private void addLegendItem(Pair<ChartDataEnum, Boolean> key) {
        if (context == null)
            return;
        String legendItemName = key.first.getTranslatedLegend();

        // For the self-consumption key this reads measurementsResponse before the null check
        // below, so it relies on a response having been set first. Both callers of
        // addLegendsLayout make sure of that.
        if (ChartDataEnum.SELF_CONSUMPTION.equals(key.first) && !measurementsResponse.isSummarySelfConsumptionValid()) {
            legendItemName = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_From_Solar_And_Battery__MAX_25");
        }

        Integer percentage = null;

        if (measurementsResponse != null)
            percentage = measurementsResponse.getTotalValuePercentage(key.first);

        // Example: a 42 percent share gives "Label (42%)" on tablets but puts "(42%)" on a second
        // line on phones, matching the two-line minimum height phone items get below.
        if (percentage != null) {
            if (isLargeScreen())
                legendItemName += " (" + percentage + "%)";
            else
                legendItemName += "\n(" + percentage + "%)";
        }

        // The container is built once per addLegendsLayout pass, which nulls mChartLegend before
        // adding items. Tablets stack items vertically in a LinearLayout placed in the title
        // wrapper; phones wrap them in a FlowLayout appended to the chart container.
        if (mChartLegend == null) {
            if (isLargeScreen()) {
                // On large screens the legend items are stacked vertically
                mChartLegend = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                mChartLegend.setLayoutParams(layoutParams);
                ((LinearLayout) mChartLegend).setOrientation(LinearLayout.VERTICAL);
            } else {
                mChartLegend = new FlowLayout(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                mChartLegend.setLayoutParams(layoutParams);
            }

            // Applied before any item is added, so an interactive chart on a phone in landscape
            // starts with its legend already hidden.
            refreshLegendVisibility(context.getResources().getConfiguration());

            if (isLargeScreen()) {
                if (chartTitleWrapper != null)
                    chartTitleWrapper.addView(mChartLegend);
            } else
                chartContainer.addView(mChartLegend);
        }

        TextView legendItemText = new TextView(context);
        legendItemText.setMinLines(isLargeScreen() ? 1 : 2); // We leave two rows height for the legend item
        legendItemText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        legendItemText.setTypeface(ResourcesCompat.getFont(context, isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium));
        legendItemText.setTag(key.first);
        legendItemText.setText(legendItemName);
        legendItemText.setTextColor(Color.parseColor("#333333"));
        legendItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.legend_font_size));
        legendItemText.setPadding(0, (isLargeScreen() ? (int) d.a(5) : 0), (int) d.a(20), 0);
        legendItemText.setCompoundDrawablePadding((int) Utils.convertDpToPixel(4, context));

        // Toggle rows: the checkbox only shows the state and is not clickable itself, so every
        // click lands on the row and the state flips in one place.
        if ("combined".equals(mChartType) || "consumption".equals(mChartType) || "production".equals(mChartType)) {
            LinearLayout linearLayout = new LinearLayout(new ContextThemeWrapper(context, R.style.ThemeOverlay_SelectableChartItemBackgroundTheme));
            AppCompatCheckBox legendItemCheckbox = new AppCompatCheckBox(context, null);
            legendItemCheckbox.setButtonDrawable(getLegendCheckboxDrawable(mChartType, key.first));
            legendItemCheckbox.setClickable(false);
            // key.second is the stored visibility; null counts as unchecked here.
            legendItemCheckbox.setChecked(key.second != null ? key.second : false);
            legendItemCheckbox.setBackgroundResource(0);
            legendItemText.setPadding((int) Utils.convertDpToPixel(8, context),
                    0,
                    (int) Utils.convertDpToPixel(8, context),
                    0);

            linearLayout.addView(legendItemCheckbox, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linearLayout.addView(legendItemText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Order matters here. The new visibility is stored first, setLineData then rebuilds
            // without the hidden series, and the old highlight is restored against the new sets;
            // only after that are listeners told and a redraw posted.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    legendItemCheckbox.setChecked(!legendItemCheckbox.isChecked());
                    setLegendVisible(mChartType, key.first, legendItemCheckbox.isChecked());
                    sendAnalytics(mChartType, key.first, legendItemCheckbox.isChecked());
                    setLineData(measurementsResponse);
                    // If no remaining set has a value at lastHighlightX, this clears the marker
                    // instead of restoring it.
                    highlightLastHighlightX();
                    if (onLegendVisibilityChange != null) {
                        onLegendVisibilityChange.onChange(getMeasurementResponseId());
                    }

                    // Posted, so notifyDataSetChanged and invalidate run after this click handler
                    // returns, against the data setLineData just installed.
                    mLinePowerChart.post(new Runnable() {
                        @Override
                        public void run() {
                            mLinePowerChart.notifyDataSetChanged();
                            mLinePowerChart.invalidate();
                        }
                    });
                }
            });

            // Resolves the theme's selectableItemBackground attribute so the row shows the
            // standard touch feedback.
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            linearLayout.setBackgroundResource(outValue.resourceId);

            if (isLargeScreen()) {
                LinearLayout.LayoutParams legendLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                legendLayoutParams.setMargins(0, (int) Utils.convertDpToPixel(12, context), (int) Utils.convertDpToPixel(8, context), 0);
                legendLayoutParams.gravity = Gravity.START;
                linearLayout.setLayoutParams(legendLayoutParams);

                ((LinearLayout) mChartLegend).addView(linearLayout, legendLayoutParams);
            } else {
                FlowLayout.LayoutParams legendLayoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                legendLayoutParams.setMargins(0, (int) Utils.convertDpToPixel(12, context), (int) Utils.convertDpToPixel(8, context), 0);
                legendLayoutParams.setGravity(Gravity.START);
                ((FlowLayout) mChartLegend).addView(linearLayout, legendLayoutParams);
            }
        } else {
            legendItemText.setText(legendItemName);
            legendItemText.setTextColor(Color.parseColor("#333333"));
            legendItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.legend_font_size));
            legendItemText.setPadding(0, (isLargeScreen() ? (int) d.a(5) : 0), (int) d.a(20), 0);
            legendItemText.setCompoundDrawablePadding((int) Utils.convertDpToPixel(4, context));

            // Non-toggle items: the dot drawable is tinted with the series colour and sized 9 dp
            // on tablets or 12 dp on phones.
            Drawable circle = AppCompatResources.getDrawable(context, isLargeScreen() ? R.drawable.circle_chart_legend_tablet : R.drawable.circle_chart_legend);

            if (circle != null) {
                circle.setTint(GetChartLegendDotColor(mChartType, key.first));
                int lineWidth = (int) Utils.convertDpToPixel(isLargeScreen() ? 9 : 12, context);
                circle.setBounds(0, 0, lineWidth, lineWidth);

                // Three spaces are prefixed so the ImageSpan can replace the first character with
                // the dot while the other two leave a gap before the text.
                legendItemName = "   " + legendItemName;

                ImageSpan iconSpan = new ImageSpan(circle, DynamicDrawableSpan.ALIGN_BASELINE);
                SpannableString text = new SpannableString(legendItemName);
                text.setSpan(iconSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                legendItemText.setText(text);
            }

            if (isLargeScreen()) {
                LinearLayout.LayoutParams legendLayoutParams = new LinearLayout.LayoutParams(
                        isLargeScreen() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

                legendLayoutParams.setMargins(0, (int) Utils.convertDpToPixel(12, context), (int) Utils.convertDpToPixel(8, context), 0);
                // Energy balance charts skip legend items that repeat the consumption or production title
                if (mChartType == "energy_balance" && legendItemName == LocalizationManager.getInstance().getString("API_Dashboard_Consumption_Title"))
                    return;
                if (mChartType == "energy_balance" && legendItemName == LocalizationManager.getInstance().getString("API_Dashboard_Production_Title"))
                    return;
                ((LinearLayout) mChartLegend).addView(legendItemText, legendLayoutParams);
            } else {
                FlowLayout.LayoutParams legendLayoutParams = new FlowLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                legendLayoutParams.setMargins(0, (int) Utils.convertDpToPixel(12, context), (int) Utils.convertDpToPixel(8, context), 0);

                // Energy balance charts skip legend items that repeat the consumption or production title
                if (mChartType == "energy_balance" && legendItemName == LocalizationManager.getInstance().getString("API_Dashboard_Consumption_Title"))
                    return;
                if (mChartType == "energy_balance" && legendItemName == LocalizationManager.getInstance().getString("API_Dashboard_Production_Title"))
                    return;
                ((FlowLayout) mChartLegend).addView(legendItemText, legendLayoutParams);
            }
        }
    }

    /**
     * Throws away the current legend container and rebuilds every item from getChartOrderKeys. It
     * must run after init has set mChartType, and again whenever visibility or percentages change.
     */
    private void addLegendsLayout() {
        if (isLargeScreen()) {
            if (chartTitleWrapper != null)
                chartTitleWrapper.removeView(mChartLegend);
        } else if (chartContainer != null)
            chartContainer.removeView(mChartLegend);
        mChartLegend = null;

        List<Pair<ChartDataEnum, Boolean>> chartDataOrder = getChartOrderKeys(mChartType, mEnergySpanInfo.getTimePeriod());
        // Consumption and production charts list their legend items in reverse order, without the totals
        if ("consumption".equals(mChartType) || "production".equals(mChartType)) {
            // Example: for order keys CONSUMPTION, CONSUMPTION_FROM_SOLAR,
            // CONSUMPTION_FROM_BATTERY, CONSUMPTION_FROM_GRID, the legend shows FROM_GRID,
            // FROM_BATTERY, FROM_SOLAR. The total itself is skipped.
            for (int i = chartDataOrder.size() - 1; i >= 0; --i) {
                if (!ChartDataEnum.CONSUMPTION.equals(chartDataOrder.get(i).first) && !ChartDataEnum.PRODUCTION.equals(chartDataOrder.get(i).first))
                    addLegendItem(chartDataOrder.get(i));
            }
        } else {
            for (Pair<ChartDataEnum, Boolean> key : chartDataOrder) {
                addLegendItem(key);
            }
        }
    }

    /**
     * Draws the selection by appending single-point copies of the real sets, built by
     * copyLineDataSetWithSelectedValue, after index mNumberOfLineDataSets - 1. It then highlights
     * index mNumberOfLineDataSets, the first copy. lockAddMarker is set first because the
     * highlightValue calls below report back to onValueSelected.
     */
    private void addMarker(Entry e, Highlight h) {
        lockAddMarker = true;

        if (mIsInteractive) {
            //Multi marker
            if ("combined".equals(mChartType)) {
                getChartOrderKeys(mChartType, mEnergySpanInfo.getTimePeriod());
                boolean highlightFirstSet = false;
                for (int i = 0; i < mNumberOfLineDataSets; ++i) {

                    // The lookup uses 0 as its second argument, and the g() comparison below drops
                    // any result at a position other than e.g().
                    Entry lineEntry = ((ILineDataSet) mLinePowerChart.getData().f(i)).O(e.g(), 0);
                    if (lineEntry != null && lineEntry.g() == e.g()) {
                        LineDataSet dataSet = copyLineDataSetWithSelectedValue(((ILineDataSet) mLinePowerChart.getData().f(i)), (int) e.g());
                        dataSet.Q0(mLinePowerChart.getData().f(i).E());

                        if (!highlightFirstSet) {
                            dataSet.A0(true);
                            dataSet.I0();
                            dataSet.J0(true);
                            dataSet.G0(Color.parseColor("#667799"));
                            dataSet.K0();

                            mLinePowerChart.getLineData().a(dataSet);

                            // Stored before highlighting so highlightLastHighlightX can restore
                            // this position after a rebuild.
                            lastHighlightX = (int) h.h();
                            mLinePowerChart.highlightValue(h.h(), mNumberOfLineDataSets);

                            highlightFirstSet = true;
                        } else
                            mLinePowerChart.getLineData().a(dataSet);
                    }
                }
            } else {// General charts - Single Marker
                // Set the line and points
                if (mNumberOfLineDataSets > 0) {
                    // General charts style only the copy of set 0 and highlight it, even when the
                    // selection came from another set; e.g() alone picks the position.
                    LineDataSet dataSet = copyLineDataSetWithSelectedValue(((ILineDataSet) mLinePowerChart.getData().f(0)), (int) e.g());
                    dataSet.Q0(mLinePowerChart.getData().f(0).E());
                    dataSet.A0(true);
                    dataSet.I0();
                    dataSet.J0(true);
                    dataSet.G0(Color.parseColor("#667799"));
                    dataSet.K0();

                    mLinePowerChart.getLineData().a(dataSet); // Add marker set to dataset

                    lastHighlightX = (int) h.h();
                    mLinePowerChart.highlightValue(h.h(), h.j(), mNumberOfLineDataSets);
                }

                if (mNumberOfLineDataSets > 1) {// Mark the other data sets at the same x
                    for (int i = 1; i < mNumberOfLineDataSets; ++i) {
                        // Unlike the combined branch, this lookup passes e.c() as its second
                        // argument; the exact-position check still filters the result.
                        Entry lineEntry = ((ILineDataSet) mLinePowerChart.getData().f(i)).O(e.g(), e.c());
                        if (lineEntry != null && lineEntry.g() == e.g()) {
                            LineDataSet dataSet = copyLineDataSetWithSelectedValue(((ILineDataSet) mLinePowerChart.getData().f(i)), (int) e.g());
                            dataSet.Q0(mLinePowerChart.getData().f(i).E());
                            mLinePowerChart.getLineData().a(dataSet); // Add marker set to dataset
                        }
                    }
                }
            }
            // One redraw after all copies have been appended.
            mLinePowerChart.notifyDataSetChanged();
            mLinePowerChart.invalidate();

        } else
        {
            // Non-interactive charts copy the set named by h.d(). A null copy ends the method here
            // without any redraw.
            LineDataSet dataSet = copyLineDataSetWithSelectedValue(((ILineDataSet) mLinePowerChart.getData().f(h.d())), (int) e.g());
            if (dataSet == null)
                return;
            dataSet.x0();
            dataSet.Q0(mLinePowerChart.getData().f(0).E());
            dataSet.S0(6f);
            dataSet.R0();
            dataSet.P0(Utils.convertDpToPixel(1f, CommonInitializer.getInstance().getApplicationContext()));
            dataSet.W0(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.V0(true);
            dataSet.I0();
            dataSet.J0(true);
            dataSet.K0();
            dataSet.A0(true);
            dataSet.G0(Color.parseColor("#667799"));

            mLinePowerChart.getLineData().a(dataSet); // Add marker set to dataset

            mLinePowerChart.notifyDataSetChanged();
            mLinePowerChart.invalidate();

            // Highlighted after the redraw, again with index mNumberOfLineDataSets so the first
            // appended copy is the one marked.
            lastHighlightX = (int) h.h();
            mLinePowerChart.highlightValue(h.h(), h.j(), mNumberOfLineDataSets);
        }
    }

    /**
     * Re-applies the normal chart setup, because loadNoDataChart replaced the highlighter, axis
     * formatters and touch flags.
     */
    private void cleanNoDataUI()
    {
        if (lineChart != null)
            initDataChartUI(lineChart);
    }

    /**
     * Removes marker copies from the top index down to mNumberOfLineDataSets, so removing one
     * never shifts an index still to be visited. Only time period 0 has a chart, matching init.
     */
    private void clearMarker() {
        if (mEnergySpanInfo.getTimePeriod() == 0 && mLinePowerChart.getData() != null && mLinePowerChart.getData().g() > mNumberOfLineDataSets) { // remove highlight marker data sets
            for (int i = mLinePowerChart.getData().g() - 1; i > mNumberOfLineDataSets - 1; --i) {
                mLinePowerChart.getData().s(i);
            }
        }
        // Reset even when no copies existed, so a later restore attempt does nothing.
        lastHighlightX = -1;
        mLinePowerChart.highlightValue(null);
    }

    /**
     * Builds a one-entry data set at x. Its value comes from the source set's lookup at x, or 0
     * when the lookup finds nothing. The source label is copied, so ChartDataEnum.fromString on a
     * copy gives the same kind as its source.
     */
    private LineDataSet copyLineDataSetWithSelectedValue(ILineDataSet dataSet, int x) {
        if (dataSet == null)
            return null;
        List<Entry> marker = new ArrayList<>();
        Entry e;
        if (dataSet.O(x, 0) == null)
            e = new Entry(x, 0);
        else
            e = new Entry(x, dataSet.O(x, 0).c());

        // Example: a source entry holding Integer.MIN_VALUE yields a marker entry at (x, 0).
        if (e.c() == Integer.MIN_VALUE)
            e.e(0);

        marker.add(e); // Add marker to dataset
        LineDataSet markers = new LineDataSet(marker, dataSet.getLabel());
        markers.v0(dataSet.t());
        markers.S0(dataSet.Y());
        markers.V0(dataSet.n0());
        markers.G0(dataSet.k0());
        markers.x0();

        // S0 already received the source's Y() above; this second call with 6f is the one that
        // stays.
        markers.S0(6f);
        markers.R0();
        markers.P0(Utils.convertDpToPixel(1f, CommonInitializer.getInstance().getApplicationContext()));
        markers.W0(LineDataSet.Mode.CUBIC_BEZIER);
        markers.V0(true);
        markers.B0(dataSet.getLabel());
        return markers;
    }

    /**
     * Creates lineChart, applies initDataChartUI and inserts the chart at child index 1 of the
     * container, so the container must already hold at least one child.
     */
    private CubicLineChart createLineChart(LinearLayout layoutContainer, View.OnClickListener clickListener) {
        lineChart = new CubicLineChart(context);
        initDataChartUI(lineChart);

        // Tablets: interactive charts fill the container, while mini charts get the fixed mini
        // height and the container wraps them.
        if (isLargeScreen()) {
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mIsInteractive? ViewGroup.LayoutParams.MATCH_PARENT:(int) d.a(MultiChartsViewFragment.CHART_MINI_HEIGHT), 0);
            layoutContainer.getLayoutParams().height = mIsInteractive ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;

            layoutContainer.requestLayout();
            layoutContainer.setVisibility(View.VISIBLE);
            layoutContainer.addView(lineChart, 1, lineLayoutParams);
        } else {
            // Phones: interactive charts take height 0 with weight 1, so they fill whatever space
            // the container has left; mini charts use the fixed mini height with no weight.
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mIsInteractive ? 0 : (int) d.a(MultiChartsViewFragment.CHART_MINI_HEIGHT), mIsInteractive ? 1.0f : 0);

            layoutContainer.setVisibility(View.VISIBLE);
            layoutContainer.addView(lineChart, 1, lineLayoutParams);
        }

        return lineChart;
    }

    /**
     * Maps a chart x index back to a date through the axis formatter, finds the matching
     * measurement index and returns the stored value. Callers treat a null result as nothing to
     * show for non-interactive charts.
     */
    private Float getValueFromDashboardChartsData(ChartDataEnum chartDataEnum, int dateXValue) {
        Date date = formatter.getNewChartsMarkerDate(dateXValue);
        int index = measurementsResponse.getIndexByTime(date);

        return measurementsResponse.getValueAt(chartDataEnum, index);
    }

    /**
     * Re-applies a saved highlight after setLineData rebuilt the sets. It finds the first real set
     * with an entry at exactly lastHighlightX and c() of at least 0, then redraws the marker
     * there; when no set qualifies it clears the marker.
     */
    private void highlightLastHighlightX() {
        if (lastHighlightX == -1)
            return;

        Entry e = null;
        int gotIndex = -1;

        for (int index = 0; index < mNumberOfLineDataSets; ++index) {
            e = ((ILineDataSet) lineData.f(index)).O(lastHighlightX, 0);
            if (e != null && e.c() != Float.NaN && e.c() >= 0 && e.g() == lastHighlightX) {
                gotIndex = index;
                break;
            }
        }

        if (gotIndex == -1) {
            clearMarker();
            return;
        }

        // Non-interactive charts only mark the series shown in set 0; a hit that only another kind
        // matches removes the marker.
        if (!mIsInteractive && !lineData.f(0).getLabel().equals(lineData.f(gotIndex).getLabel())) {
            clearMarker();
            return;
        }

        // Calls addMarker directly rather than through highlightValue, so performOnValueSelected's
        // checks are skipped; the new Highlight names gotIndex as its set.
        addMarker(e, new Highlight(e.g(), e.c(), gotIndex));
    }

    /**
     * Applies the normal configuration: a fresh date formatter for the span, the chart's cubic
     * renderer with a default highlighter, drag and zoom only when interactive, and this
     * controller as selection listener. The gesture and touch listeners installed at the end do
     * all highlighting.
     */
    private void initDataChartUI(CubicLineChart chartHolder) {
        //Graph
        formatter = new DateXAxisValueFormatter(mEnergySpanInfo.getTimePeriod(), mEnergySpanInfo.getPeriodStartDate().getTimeInMillis(), null, mIsInteractive);

        chartHolder.setHardwareAccelerationEnabled(false);

        chartHolder.setRenderer(chartHolder.getCubicRenderer());
        chartHolder.setHighlighter(new ChartHighlighter<>(chartHolder));
        chartHolder.setDragEnabled(mIsInteractive);
        chartHolder.setScaleYEnabled(false);
        chartHolder.setScaleXEnabled(mIsInteractive);
        chartHolder.setPinchZoom(mIsInteractive);
        chartHolder.setDoubleTapToZoomEnabled(mIsInteractive);
        // Built-in tap and drag highlighting stay off; handleOnChartTouch chooses the point to
        // highlight instead.
        chartHolder.setHighlightPerDragEnabled(false);
        chartHolder.setHighlightPerTapEnabled(false);
        chartHolder.setTouchEnabled(true);

        chartHolder.getDescription().o();
        // Until data arrives, the chart's empty state shows the localized loading text.
        chartHolder.setNoDataText(LocalizationManager.getInstance().getString("API_Loading"));
        chartHolder.setNoDataTextColor(context.getResources().getColor(R.color.no_data_graph_color));
        chartHolder.setNoDataTextTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        chartHolder.setOnChartValueSelectedListener(this);
        chartHolder.setGridBackgroundColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.primary));
        chartHolder.setExtraOffsets(4f, 24f, 0f, 4f);
        chartHolder.setClipToPadding(false);

        //Legend
        chartHolder.getLegend().g(false);

        //X Axis
        XAxis x = chartHolder.getXAxis();
        x.Y(XAxis.XAxisPosition.BOTTOM);
        x.h(Color.parseColor("#667799"));
        x.j(ResourcesCompat.getFont(context, R.font.roboto_medium));
        x.G(Color.parseColor("#142C68"));
        x.H();
        x.P(ContextCompat.getColor(context, R.color.axis_grid));
        x.Q(0);
        x.l(5f);
        x.N(true);
        x.M(false);
        x.K(false);
        x.O();

        x.R((mIsInteractive) ? 4 : 97);
        x.I(96);
        x.J();
        x.U(formatter);
        x.i((isLargeScreen() ? 13f : 10f));

        //Y Axis
        // Right axis
        chartHolder.getAxisRight().g(false);

        // Left axis
        YAxis yLeft = chartHolder.getAxisLeft();
        yLeft.g(true);
        yLeft.J();
        yLeft.d0(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yLeft.e0();
        yLeft.h(Color.parseColor("#667799"));
        yLeft.j(ResourcesCompat.getFont(context, R.font.roboto_medium));
        yLeft.G(ContextCompat.getColor(context, R.color.axis));
        yLeft.H();
        yLeft.M(true);
        yLeft.P(Color.parseColor("#EEEEEE"));
        yLeft.Q(0.5f);
        yLeft.N(true);
        yLeft.L();
        yLeft.K(true);
        yLeft.Q(1f);
        yLeft.R(5);
        // Battery charts get the battery level formatter on the left axis and every other type
        // gets the energy one; setMaxY and updateUI check this type before setting unit strings.
        yLeft.U("battery".equals(mChartType) ? new BatteryLevelYAxisValueFormatter() : new EnergyYAxisValueFormatter());
        yLeft.i((!isLargeScreen() ? 10f : 13f));
        yLeft.c0();

        chartHolder.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Every gesture end re-enables long-press handling.
                isChartTranslated = false;
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                // A long press after a drag is ignored until the gesture ends, so panning does not
                // turn into a highlight.
                if (!isChartTranslated) {
                    isLongPressed = true;
                    // Stops the parent from intercepting the following moves, so the finger can
                    // drag the highlight along the chart.
                    chartHolder.getParent().requestDisallowInterceptTouchEvent(isLongPressed);
                    handleOnChartTouch(me);
                }
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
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
                if (!isLongPressed)
                    isChartTranslated = true;
            }
        });
        chartHolder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isLongPressed) {
                    // Long-press mode lasts until the finger lifts or the gesture is cancelled.
                    // Each move in between re-runs handleOnChartTouch, whose result tells the view
                    // whether the event was consumed.
                    isLongPressed = event.getAction() != MotionEvent.ACTION_CANCEL && event.getAction() != MotionEvent.ACTION_UP;
                    v.getParent().requestDisallowInterceptTouchEvent(isLongPressed);
                    if (isLongPressed)
                        return handleOnChartTouch(event);
                    else if (stickyScrollView != null)
                        stickyScrollView.requestDisallowInterceptTouchEvent(isLongPressed);
                } else {
                    // Outside a long press, ordinary touches forget the stored highlight position.
                    // The parent may intercept unless the view's scaleX is above 1.
                    lastHighlightX = -1;
                    v.getParent().requestDisallowInterceptTouchEvent(chartHolder.getScaleX() > 1);
                }

                return isLongPressed;
            }
        });
    }

    /**
     * Copies peak consumption and production into the fields setMaxY reads, turning a -1 peak into
     * 0. A kind without relevant data keeps its earlier value; both fields start at 0.
     */
    private void initMaxValues(MeasurementsResponse measurementsResponse) {
        if (measurementsResponse.isGotRelevantData("consumption")) {
            maxConsumption = measurementsResponse.getMeasurements().getMaxConsumptionValue();

            if (maxConsumption == -1)
                maxConsumption = 0;
        }

        if (measurementsResponse.isGotRelevantData("production")) {
            maxProduction = measurementsResponse.getMeasurements().getMaxProductionValue();

            if (maxProduction == -1)
                maxProduction = 0;
        }
    }

    /**
     * Turns a touch point into a highlight and logs a tap or drag event. It returns whether the
     * touch was consumed: true after a new highlight, isLongPressed when the point equals the
     * current one, and false when no valid point is found.
     */
    private boolean handleOnChartTouch(MotionEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "Line chart");
        // Example: chart type combined gives the label Combined. mChartType must be non-empty, or
        // substring throws.
        bundle.putString("label", mChartType.substring(0, 1).toUpperCase() + mChartType.substring(1).toLowerCase());
        mFirebaseAnalytics.logEvent(isLongPressed ? "Charts_Drag_Entry" : "Charts_Tap_Entry", bundle);

        if (mIsInteractive) {
            MPPointD point = lineChart.getValuesByTouchPoint(event.getX(), event.getY(), lineData.f(0).C());

            // point.n is clamped with Math.max and Math.min between the line data's m() and l()
            // results, then truncated. Example: with m() 0 and l() 95, a touch at 97.6 becomes 95
            // and one at 12.7 becomes 12.
            point.n = (int) Math.min(Math.max(point.n, lineChart.getData().m()), lineChart.getData().l());
            // Staying on the same point during a drag repeats neither the highlight nor the haptic
            // tick.
            if (point.n == lastHighlightX)
                return isLongPressed;
            Entry e = null;
            ChartDataEnum.fromString(lineData.f(0).getLabel());
            int gotIndex = -1;

            for (int index = 0; index < mNumberOfLineDataSets; ++index) {
                e = ((ILineDataSet) lineData.f(index)).O((float) point.n, 0);
                if (e != null && e.c() != Float.NaN && e.c() >= 0 && e.g() == point.n) {
                    gotIndex = index;
                    break;
                }
            }

            if (gotIndex == -1)
                return false;

            // The flags force the haptic tick even when the view or the system settings have
            // haptic feedback turned off.
            lineChart.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

            lastHighlightX = (int) point.n;
            // Passing true for callListener routes the selection to onValueSelected, where
            // performOnValueSelected draws the marker.
            lineChart.highlightValue((int) point.n, gotIndex, true);
            return true;
        }

        // Non-interactive path: point.n is capped by set 0's h0(), and only sets carrying the same
        // kind as set 0 are searched.
        MPPointD point = lineChart.getValuesByTouchPoint(event.getX(), event.getY(), lineData.f(0).C());
        point.n = (int) Math.min(point.n, ((LineData) lineChart.getData()).f(0).h0());

        int gotIndex = -1;
        ChartDataEnum targetChartDataEnum = ChartDataEnum.fromString(lineData.f(0).getLabel());

        for (int index = 0; index < mNumberOfLineDataSets; ++index) {
            if (targetChartDataEnum.equals(ChartDataEnum.fromString(lineData.f(index).getLabel()))) {
                Entry e = ((ILineDataSet) lineData.f(index)).O((float) point.n, 0);

                if (e != null && e.c() != Float.NaN && e.c() >= 0 && e.g() == point.n) {
                    gotIndex = index;
                    break;
                }
            }
        }

        if (gotIndex == -1)
            return false;

        // A second lookup that also passes point.o. If its g() equals lastHighlightX, the
        // highlight is unchanged and nothing more happens.
        Entry e = ((ILineDataSet) lineChart.getData().f(gotIndex)).O((float) point.n, (float) point.o);

        if (e == null)
            return false;

        if (e.g() == lastHighlightX)
            return isLongPressed;

        // Checks that the response itself holds a value for set 0's kind at this position;
        // non-interactive charts refuse to highlight without one.
        Float point_c = getValueFromDashboardChartsData(ChartDataEnum.fromString(lineChart.getData().f(0).getLabel()), (int) e.g());
        if (!mIsInteractive && point_c == null)
            return false;

        lineChart.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

        lastHighlightX = (int) e.g();
        lineChart.highlightValue((int) e.g(), gotIndex, true);
        return true;
    }

    /**
     * Turns the chart into a placeholder: touch, zoom and highlighting off, formatters and
     * highlighter cleared, and one empty grey set as data. isNoData becomes true, so the next
     * successful setLineData restores the normal setup.
     */
    private void loadNoDataChart(boolean showNoDataTitle, final String noDataText) {
        isNoData = true;

        // showNoDataTitle decides whether the communicator hears about the empty state. A response
        // with data but no visible series passes false.
        if (showNoDataTitle && chartBaseCommunicator != null) {
            chartBaseCommunicator.onNoDataLoaded();
        }

        lineChart.setHardwareAccelerationEnabled(false);

        lineChart.setRenderer(new LineChartRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler()) {

            @Override
            public void drawData(Canvas c) {
                super.drawData(c);

                Paint paint = new TextPaint();
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#999999"));
                paint.setTextSize(Utils.convertDpToPixel(16f, LineChartController.this.context));
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTypeface(ResourcesCompat.getFont(LineChartController.this.context, R.font.roboto_medium));
                c.drawText(noDataText, lineChart.getWidth() / 2, lineChart.getHeight() / 3, paint);
            }
        });
        lineChart.setDragEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setHighlightPerTapEnabled(false);
        lineChart.setTouchEnabled(false);

        lineChart.getDescription().o();
        lineChart.setNoDataText("");
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setGridBackgroundColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.primary));
        lineChart.setExtraOffsets(4f, 24f, 0f, 0f);
        lineChart.setClipToPadding(false);
        lineChart.setMarker(null);
        lineChart.setRenderer(null);
        lineChart.setHighlighter(null);

        lineChart.getLegend().g(false);

        // x-axis
        XAxis xAxis = lineChart.getXAxis();
        xAxis.E();
        xAxis.F();
        xAxis.U(null);
        xAxis.Y(XAxis.XAxisPosition.BOTTOM);
        xAxis.G(Color.parseColor("#cccccc"));
        xAxis.H();
        xAxis.l(5f);
        xAxis.N(false);
        xAxis.M(false);
        xAxis.K(false);
        xAxis.O();
        xAxis.i((isLargeScreen() ? 13f : 10f));

        YAxis yLeftAxis = lineChart.getAxisLeft();
        yLeftAxis.E();
        yLeftAxis.F();
        yLeftAxis.I(50f);

        yLeftAxis.U(null);
        yLeftAxis.g(false);
        yLeftAxis.M(true);
        yLeftAxis.P(Color.parseColor("#EEEEEE"));
        yLeftAxis.Q(0.5f);
        yLeftAxis.N(false);
        yLeftAxis.L();
        yLeftAxis.i((!isLargeScreen() ? 10f : 13f));

        // A single empty data set replaces any previous data, so lineData holds no real sets after
        // this.
        lineData = new LineData();
        List<Entry> entries = new ArrayList<>();

        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.u0(Color.parseColor("#eeeeee"));
        lineDataSet.P0(1f);
        lineDataSet.V0(false);
        lineDataSet.U0();
        lineDataSet.L0();
        lineDataSet.N0(Color.parseColor("#eeeeee"));
        lineDataSet.M0(255);
        lineDataSet.x0();
        lineDataSet.T0(0);
        lineDataSet.H0(false);
        lineDataSet.I0();
        lineDataSet.J0(false);
        lineData.a(lineDataSet);

        mLinePowerChart.setData(lineData);
        mLinePowerChart.invalidate();
    }

    /**
     * Logs Chart_Legend_Clicked with a label for the chart and an action naming the series and
     * whether it was shown or hidden. Example: hiding self consumption on a combined chart sends
     * label Merged and action Merged_Legend_Hide_Self_Consumption_Clicked.
     */
    private void sendAnalytics(String chartType, ChartDataEnum legendType, boolean isVisible) {
        Bundle bundle = new Bundle();

        switch (chartType) {
            case "combined":
                bundle.putString("label", "Merged");
                switch (legendType) {
                    case PRODUCTION:
                        bundle.putString("action", isVisible ? "Merged_Legend_Show_Production_Clicked" : "Merged_Legend_Hide_Production_Clicked");
                        break;
                    case CONSUMPTION:
                        bundle.putString("action", isVisible ? "Merged_Legend_Show_Consumption_Clicked" : "Merged_Legend_Hide_Consumption_Clicked");
                        break;
                    case SELF_CONSUMPTION:
                        bundle.putString("action", isVisible ? "Merged_Legend_Show_Self_Consumption_Clicked" : "Merged_Legend_Hide_Self_Consumption_Clicked");
                        break;
                    default:
                        return;
                }
                break;
            case "production":
                bundle.putString("label", "Production");
                switch (legendType) {
                    case PRODUCTION_TO_HOME:
                        bundle.putString("action", isVisible ? "Production_Legend_Show_To_Home_Clicked" : "Production_Legend_Hide_To_Home_Clicked");
                        break;
                    case PRODUCTION_TO_BATTERY:
                        bundle.putString("action", isVisible ? "Production_Legend_Show_To_Battery_Clicked" : "Production_Legend_Hide_To_Battery_Clicked");
                        break;
                    case PRODUCTION_TO_GRID:
                        bundle.putString("action", isVisible ? "Production_Legend_Show_To_Grid_Clicked" : "Production_Legend_Hide_To_Grid_Clicked");
                        break;
                    default:
                        return;
                }
                break;
            case "consumption":
                bundle.putString("label", "Consumption");
                switch (legendType) {
                    case CONSUMPTION_FROM_SOLAR:
                        bundle.putString("action", isVisible ? "Consumption_Legend_Show_From_Solar_Clicked" : "Consumption_Legend_Hide_From_Solar_Clicked");
                        break;
                    case CONSUMPTION_FROM_BATTERY:
                        bundle.putString("action", isVisible ? "Consumption_Legend_Show_From_Battery_Clicked" : "Consumption_Legend_Hide_From_Battery_Clicked");
                        break;
                    case CONSUMPTION_FROM_GRID:
                        bundle.putString("action", isVisible ? "Consumption_Legend_Show_From_Grid_Clicked" : "Consumption_Legend_Hide_From_Grid_Clicked");
                        break;
                    default:
                        return;
                }
                break;
            // Any other chart type still logs the event, with an empty bundle. A legend kind not
            // listed under a known chart type returns above without logging.
            default:
                break;
        }

        mFirebaseAnalytics.logEvent("Chart_Legend_Clicked", bundle);
    }

    /**
     * Rebuilds the chart data from a response. Each visible kind becomes one data set per unbroken
     * run of values; consumption and production charts stack the kinds; the result is installed
     * with a fresh marker view. Empty results go to the placeholder instead.
     */
    private void setLineData(MeasurementsResponse measurementsResponse) {

        int index = 0;
        Calendar calendar = Calendar.getInstance(timeZone);
        DateHelper.getDayDifference(mEnergySpanInfo.getPeriodStartDate(), calendar);
        // A null response, or one without data for this chart type, shows the no-data placeholder
        // and leaves mNumberOfLineDataSets untouched, because the return comes before the reset
        // below.
        if (measurementsResponse == null || !measurementsResponse.isGotRelevantData(mChartType)) {
            loadNoDataChart(true, LocalizationManager.getInstance().getString("API_Charts_No_Data"));
            return;
        }

        initMaxValues(measurementsResponse);

        if (mEnergySpanInfo.getTimePeriod() == 2)
            mEnergySpanInfo.getPeriodEndDate().getActualMaximum(Calendar.DAY_OF_MONTH);

        mNumberOfLineDataSets = 0;
        List<ILineDataSet> dataSets = new ArrayList<>();

        List<Pair<ChartDataEnum, Boolean>> orderedKeys = getChartOrderKeys(mChartType, mEnergySpanInfo.getTimePeriod());
        LinkedHashMap<ChartDataEnum, ArrayList<ArrayList<Entry>>> dataSetsHashMap = new LinkedHashMap<>();

        for (Pair<ChartDataEnum, Boolean> key : orderedKeys) {
            // Hidden legend items (false) get no data set
            if (key.second == null || key.second) {
                // Each kind maps to a list of rows, and each row becomes its own data set, so a
                // gap in the measurements splits one series into several lines.
                dataSetsHashMap.put(key.first, new ArrayList<ArrayList<Entry>>());
                dataSetsHashMap.get(key.first).add(new ArrayList<Entry>());
            }
        }

        boolean isAllChartsEmpty = true;
        if (measurementsResponse.getMeasurements() != null) {
            // Measurements are walked from the last index to the first and each entry is inserted
            // at position 0, so every row ends up ordered from the first measurement to the last.
            for (index = measurementsResponse.getMeasurements().getMeasurementsList().size() - 1; index >= 0; --index) {
                MeasurementsResponse.ChartSingleMeasurement singleMeasurement = measurementsResponse.getMeasurements().getMeasurementsList().get(index);

                if (singleMeasurement.getMeasurementTime() != null) {
                    int xValue = getXPositionForDate(singleMeasurement.getParsedDateTimeToGregorian());
                    float dummyStack = 0;
                    // Keys are also walked backwards, so stacked values accumulate from the last
                    // key toward the first. dummyStack restarts at 0 for every measurement.
                    for (int i = orderedKeys.size() - 1; i >= 0; --i) {
                        ChartDataEnum key = orderedKeys.get(i).first;
                        Boolean stacked = orderedKeys.get(i).second;
                        Float d = measurementsResponse.getValueAt(key, index);
                        // One non-negative value for any key, hidden ones included, marks the
                        // chart as not empty.
                        if (isAllChartsEmpty && d != null && d >= 0)
                            isAllChartsEmpty = false;
                        // A null visibility means an unstacked series, plotted with its raw value.
                        if (stacked == null) {
                            int currentRow = dataSetsHashMap.get(key).size() - 1;
                            // Example: values 3, null, 5 at positions 0, 1, 2 are visited 2, 1, 0.
                            // The row gets (2, 5); the null then opens a new row because the
                            // current one is not empty; (0, 3) lands in that new row. The result
                            // is two separate data sets.
                            if (d != null)
                                dataSetsHashMap.get(key).get(currentRow).add(0, new Entry(xValue, d));
                            else if (!dataSetsHashMap.get(key).get(currentRow).isEmpty())
                                dataSetsHashMap.get(key).add(new ArrayList<Entry>());
                        }
                        else if (stacked) {
                            int currentRow = dataSetsHashMap.get(key).size() - 1;
                            if (d != null) {
                                // Consumption and production charts stack: dummyStack carries the
                                // running sum across keys at this measurement. Example: visible
                                // keys A, B, C with values 1, 2, 3 give C at 3, B at 5 and A at 6,
                                // so the first key draws the top line; hidden keys add nothing.
                                if ("consumption".equals(mChartType) || "production".equals(mChartType)) {
                                    dummyStack += d;
                                    dataSetsHashMap.get(key).get(currentRow).add(0, new Entry(xValue, dummyStack));
                                } else
                                    dataSetsHashMap.get(key).get(currentRow).add(0, new Entry(xValue, d));
                            }
                            else if (!dataSetsHashMap.get(key).get(currentRow).isEmpty())
                                dataSetsHashMap.get(key).add(new ArrayList<Entry>());
                        }
                    }
                }
            }
        }

        for (ChartDataEnum key : dataSetsHashMap.keySet()) {
            for (int i = 0; i < dataSetsHashMap.get(key).size(); ++i) {

                // When every value was missing or negative, no set is built at all and the empty
                // branch below takes over.
                if (dataSetsHashMap.get(key).size() > 0 && !isAllChartsEmpty) {
                    ++mNumberOfLineDataSets;
                    // The set is labelled with the enum's toString; touch handling passes this
                    // label to ChartDataEnum.fromString to get the kind back.
                    LineDataSet dataSet = new LineDataSet(dataSetsHashMap.get(key).get(i), key.toString());
                    dataSet.P0(1f);
                    dataSet.V0(false);
                    dataSet.U0();
                    dataSet.L0();
                    dataSet.O0(GetChartGradientDrawable(mChartType, key));
                    dataSet.M0(0);
                    dataSet.u0(GetLineChartStrokeColor(mChartType, key));
                    dataSet.x0();
                    dataSet.T0(0.08f);
                    dataSet.H0(true);
                    dataSet.I0();
                    dataSet.J0(false);
                    dataSets.add(dataSet);
                }
            }
        }

        // No visible set at all. If the response still has relevant data, for example because the
        // legend hid every series, a "no display data" message appears without the no-data title;
        // otherwise the general no-data state is shown.
        if (dataSets.size() == 0) {
            if (measurementsResponse.isGotRelevantData(mChartType))
                loadNoDataChart(false, LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Graph_No_Display_Data__MAX_40"));
            else
                loadNoDataChart(true, LocalizationManager.getInstance().getString("API_Charts_No_Data"));
            return;
        }

        // Leaving the placeholder state restores the normal highlighter, listeners and axes before
        // real data goes in.
        if (isNoData)
            cleanNoDataUI();
        isNoData = false;

        if (chartBaseCommunicator != null)
            chartBaseCommunicator.onDataLoaded();

        lineData = new LineData(dataSets);

        // Old values are cleared before setData, and any marker copies go with them.
        if (mLinePowerChart.getData() != null)
            mLinePowerChart.clearValues();
        mLinePowerChart.setData(lineData);

        // The axis maximum depends on the maxima read by initMaxValues and on the new data, so it
        // is computed after setData.
        setMaxY();

        if (mIsInteractive) {// Show Interactive Marker
            // A new marker view is built on every rebuild, so it always carries the current
            // response and chart type.
            ComplexMultiChartMarkerView mv = new ComplexMultiChartMarkerView(context, R.layout.complex_multi_marker_view, mEnergySpanInfo, null, mChartType, isStorageEnabled, measurementsResponse);
            mv.setCallback(mMultiItemSelectorCallback);
            mv.setViewPortHandler(mLinePowerChart.getViewPortHandler());
            mLinePowerChart.setMarker(mv);
        } else {// Show tooltip marker

            ChartMarkerView mv = new ChartMarkerView(context, R.layout.marker_view, mEnergySpanInfo, null, mItemSelectorCallback, mChartType, "combined".equals(mChartType));
            mv.setViewPortHandler(mLinePowerChart.getViewPortHandler());
            // Shifted left by half of its reported width, so the marker is centred on the selected
            // point.
            mv.setOffset(-mv.getWidth() / 2, 0);

            mLinePowerChart.setMarker(mv);
        }
    }

    /**
     * Computes a top value for the left axis, the largest value to show times 1.1, and passes it
     * to I; energy charts also get their unit string. Battery charts pass 110 instead, and chart
     * types not listed here are left unchanged.
     */
    private void setMaxY() {
        if ("battery".equals(mChartType)) {
            if (mLinePowerChart != null && mEnergySpanInfo != null && mLinePowerChart.getAxisLeft().w() instanceof BatteryLevelYAxisValueFormatter) {
                ((BatteryLevelYAxisValueFormatter) mLinePowerChart.getAxisLeft().w()).setUnitString("%");
                // Passes 110, that is 100 plus 10, to the left axis's I.
                mLinePowerChart.getAxisLeft().I((100 + 10));
            }
            return;
        }

        if ("production_only".equals(mChartType)) {
            if (mLinePowerChart.getLineData() != null) {
                float maxValue = Math.max(maxProduction, pReferenceTopValue);
                // A zero maximum is replaced by 50/11, so after the 1.1 factor the value is 5.
                // Example: a production peak of 8 with a reference of 10 gives 10 × 1.1 = 11.
                maxValue = maxValue != 0 ? maxValue : (50f / 11f);
                mLinePowerChart.getAxisLeft().I(maxValue * 1.1f);
                if (!isNoData && mLinePowerChart != null && mEnergySpanInfo != null && mLinePowerChart.getAxisLeft().w() instanceof EnergyYAxisValueFormatter) {
                    // The unit comes from PowerUtils using the axis's C field and whether the time
                    // period is 0. It is applied only once real data is loaded.
                    String energyProductionUnit = PowerUtils.getEnergyProductionUnit(mLinePowerChart.getAxisLeft().C, mEnergySpanInfo.getTimePeriod() == 0);
                    ((EnergyYAxisValueFormatter) mLinePowerChart.getAxisLeft().w()).setUnitString(energyProductionUnit);
                }
            }
        } else if ("production".equals(mChartType) || "consumption".equals(mChartType)) {
            if (mLinePowerChart.getLineData() == null)
                return;

            float yMax = 0;

            // An interactive consumption chart scales only from consumption values, and an
            // interactive production chart only from production values; mini charts take the
            // largest of all four. Example: interactive consumption with peak 4 and reference 6
            // gives 6.6, even if production peaked at 9.
            if (!mIsInteractive || "consumption".equals(mChartType)) {
                yMax = Math.max(yMax, cReferenceTopValue);
                yMax = Math.max(yMax, maxConsumption);
            }

            if (!mIsInteractive || "production".equals(mChartType)) {
                yMax = Math.max(yMax, pReferenceTopValue);
                yMax = Math.max(yMax, maxProduction);
            }

            float maxValue = yMax != 0 ? yMax : (50f / 11f);
            mLinePowerChart.getAxisLeft().I(maxValue * 1.1f);

            if (!isNoData && mLinePowerChart != null && mEnergySpanInfo != null && mLinePowerChart.getAxisLeft().w() instanceof EnergyYAxisValueFormatter) {
                String energyProductionUnit = PowerUtils.getEnergyProductionUnit(mLinePowerChart.getAxisLeft().C, mEnergySpanInfo.getTimePeriod() == 0);
                ((EnergyYAxisValueFormatter) mLinePowerChart.getAxisLeft().w()).setUnitString(energyProductionUnit);
            }
        } else if ("combined".equals(mChartType)) {
            // Find maximum value.
            float maxValue = Math.max(Math.max(0, maxConsumption), maxProduction);
            // Example: a consumption peak of 3.2 and a production peak of 7 give 7.7. Reference
            // values play no part for combined charts.
            maxValue = maxValue != 0 ? maxValue : (50f / 11f);
            mLinePowerChart.getAxisLeft().I(maxValue * 1.1f);
            if (!isNoData && mLinePowerChart != null && mEnergySpanInfo != null && mLinePowerChart.getAxisLeft().w() instanceof EnergyYAxisValueFormatter) {
                String energyProductionUnit = PowerUtils.getEnergyProductionUnit(mLinePowerChart.getAxisLeft().C, mEnergySpanInfo.getTimePeriod() == 0);
                ((EnergyYAxisValueFormatter) mLinePowerChart.getAxisLeft().w()).setUnitString(energyProductionUnit);
            }
        }
    }

    public int getLegendsCurrentVisibility(Configuration configuration) {
        // Interactive charts on phones in landscape hide their legends
        if (!mIsInteractive || isLargeScreen() || configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
            return View.VISIBLE;
        return View.GONE;
    }

    public CubicLineChart getLinePowerChart() {
        return mLinePowerChart;
    }

    /**
     * null until init has created the chart.
     */
    public IMarker getMarker() {
        return mLinePowerChart != null ? mLinePowerChart.getMarker() : null;
    }

    public String getMeasurementResponseId() {
        // Returns an empty string when no response has been set, and that is what the legend
        // toggle listener receives.
        return measurementsResponse != null ? measurementsResponse.getObjectId() : "";
    }

    /**
     * Must run before updateUI. It sets mChartType, which every other method branches on, and
     * creates the chart for time period 0; other periods leave mLinePowerChart null.
     */
    @Override
    public void init(View.OnClickListener chartClickListener, ChartsCommunicator chartsCommunicatorListener, String chartType, boolean isConsumptionSite) {
        mChartType = chartType;
        this.chartsCommunicatorListener = chartsCommunicatorListener;
        super.isConsumptionSite = isConsumptionSite;
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            // Line layout
            mLinePowerChart = createLineChart(chartContainer, chartClickListener);
        }
    }

    public boolean isLargeScreen() {
        // Every tablet-versus-phone layout decision in this class comes from this single check.
        return Utils.isTablet(context);
    }

    public boolean isLongPressed() {
        return isLongPressed;
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Library callback for each highlight that notifies listeners. The first call after addMarker
     * is swallowed; otherwise a selection that performOnValueSelected accepts is forwarded as
     * selected, and one it rejects as unselected.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (lockAddMarker) {
            lockAddMarker = false;
            return;
        }

        if (performOnValueSelected(e, h)) {
            if (chartsCommunicatorListener != null)
                chartsCommunicatorListener.onValueSelected(e, h, mChartType);
        } else {
            if (chartsCommunicatorListener != null)
                chartsCommunicatorListener.onValueUnselected(mChartType);
        }
    }

    /**
     * Removes marker copies and the highlight without notifying chartsCommunicatorListener.
     */
    public void performOnNothingSelected() {
        clearMarker();
    }

    /**
     * Validates a selection and draws its marker, returning whether it should be reported as
     * selected. Old marker copies are stripped first, so the checks below only see real sets.
     */
    public boolean performOnValueSelected(Entry e, Highlight h) {
        if (isNoData)
            return false;

        if (mLinePowerChart.getData() == null)
            return false;

        if (mLinePowerChart.getData().g() > mNumberOfLineDataSets) {// remove highlight marker data sets
            for (int i = mLinePowerChart.getData().g() - 1; i > mNumberOfLineDataSets - 1; --i) {
                mLinePowerChart.getData().s(i);
            }
        }
        int gotIndex = -1;

        for (int index = 0; index < mNumberOfLineDataSets; ++index) {
            Entry en = ((ILineDataSet) lineData.f(index)).O((int) e.g(), 0);
            if (en != null && en.c() != Float.NaN && en.c() >= 0 && en.g() == e.g()) {
                gotIndex = index;
                break;
            }
        }

        if (gotIndex == -1)
            return false;

        // Non-interactive charts only accept points of the same kind as set 0.
        if (!mIsInteractive && !lineData.f(0).getLabel().equals(lineData.f(gotIndex).getLabel()))
            return false;

        Entry dummy_e = ((ILineDataSet) mLinePowerChart.getData().f(gotIndex)).O(e.g(), 0);
        if (dummy_e == null || dummy_e.g() != e.g())
            return false;

        float maxX = mLinePowerChart.getLineData().l();
        // A highlight beyond l() is moved back to l() and highlighted again. That new highlight
        // comes back through onValueSelected, while this call reports false.
        if (h.h() > maxX) {
            lastHighlightX = (int) maxX;
            mLinePowerChart.highlightValue(maxX, gotIndex, true);
            return false;
        }

        // Rebuilt so the marker uses the set found above rather than the set the incoming
        // highlight named.
        Highlight adjustedHighlight = new Highlight(h.h(), h.j(), gotIndex);

        if (((LineData) mLinePowerChart.getData()).f(adjustedHighlight.d()) == null)
            return false;

        Float point_c = getValueFromDashboardChartsData(ChartDataEnum.fromString(lineChart.getData().f(adjustedHighlight.d()).getLabel()), (int) adjustedHighlight.h());
        if (!mIsInteractive && point_c == null)
            return false;

        addMarker(e, adjustedHighlight);
        return true;
    }

    /**
     * Does nothing until both a configuration and a legend container exist. addLegendItem also
     * calls it when the container is first made.
     */
    public void refreshLegendVisibility(Configuration configuration) {
        if (configuration != null && mChartLegend != null)
            mChartLegend.setVisibility(getLegendsCurrentVisibility(configuration));
    }

    /**
     * Rebuilds data and legend from the stored response, then posts a redraw. Nothing happens
     * before init has created the chart or before a response has been stored.
     */
    public void reloadData() {
        if (mLinePowerChart != null && measurementsResponse != null) {
            setLineData(measurementsResponse);
            addLegendsLayout();
            mLinePowerChart.post(new Runnable() {
                @Override
                public void run() {
                    mLinePowerChart.notifyDataSetChanged();
                    mLinePowerChart.invalidate();
                }
            });
        }
    }

    public void resetScaleX() {
        // fitScreen resets the library chart's zoom and pan.
        if (lineChart != null)
            lineChart.fitScreen();
    }

    public void setOnLegendVisibilityChange(OnLegendVisibilityChange onLegendVisibilityChange) {
        this.onLegendVisibilityChange = onLegendVisibilityChange;
    }

    /**
     * Stores both reference values and the title even before the chart exists. Once it does, the
     * renderer gets the value matching the chart type, the axis maximum is recomputed and the
     * current lineData is set again to redraw. Combined and battery charts pass nothing to the
     * renderer.
     */
    public void setReferenceTopValue(float cReferenceTopValue, float pReferenceTopValue, String referenceTopTitle) {
        this.cReferenceTopValue = cReferenceTopValue;
        this.pReferenceTopValue = pReferenceTopValue;
        this.referenceTopTitle = referenceTopTitle;

        if (mLinePowerChart != null && mLinePowerChart.getCubicRenderer() != null) {
            if ("consumption".equals(mChartType))
                mLinePowerChart.getCubicRenderer().setReferenceTopValue(cReferenceTopValue, referenceTopTitle);

            else if ("production".equals(mChartType) || "production_only".equals(mChartType))
                mLinePowerChart.getCubicRenderer().setReferenceTopValue(pReferenceTopValue, referenceTopTitle);

            setMaxY();
            mLinePowerChart.setData(lineData);
            mLinePowerChart.invalidate();
        }
    }

    /**
     * Example: animate true runs a 500 ms x animation, otherwise the chart is just redrawn.
     * Nothing happens for other periods, since they have no chart.
     */
    public void showData(boolean animate) {
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            // Line layout
            if (animate)
                mLinePowerChart.animateX(500);
            else
                mLinePowerChart.invalidate();
        }
    }

    /**
     * Main entry for new measurements. For time period 0 it sets the unit label, shows the chart
     * and rebuilds the data, and it rebuilds the legend only when the response has data for this
     * chart type; other periods hide lineChart.
     */
    @Override
    public void updateUI(MeasurementsResponse measurementsResponse) {
        this.measurementsResponse = measurementsResponse;
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            // Battery charts use a percent unit. Other types ask PowerUtils using the left axis's
            // C field as it stands before setLineData runs setMaxY.
            String unit = "battery".equals(mChartType) ? "%" : PowerUtils.getEnergyProductionUnit(mLinePowerChart.getAxisLeft().C, mEnergySpanInfo.getTimePeriod() == 0);

            if (lineChart != null) {
                lineChart.setVisibility(View.VISIBLE);
                if (lineChart.getAxisLeft() != null && lineChart.getAxisLeft().w() != null && lineChart.getAxisLeft().w() instanceof BatteryLevelYAxisValueFormatter) {
                    ((BatteryLevelYAxisValueFormatter) lineChart.getAxisLeft().w()).setUnitString(unit);
                }
            }

            mChartPowerUnit.setText(unit);
            showData(animateChart);
            setLineData(measurementsResponse);

            if (measurementsResponse != null && measurementsResponse.isGotRelevantData(mChartType))
                addLegendsLayout();

            // The posted redraw runs after the data and legend changes above have been applied.
            mLinePowerChart.post(new Runnable() {
                @Override
                public void run() {
                    mLinePowerChart.notifyDataSetChanged();
                    mLinePowerChart.invalidate();
                }
            });
        } else if (lineChart != null)
            lineChart.setVisibility(View.GONE);
    }


    /**
     * Receives the response id whenever a legend toggle changes which series are visible; the id
     * is empty when no response is set.
     */
    public interface OnLegendVisibilityChange {
        void onChange(String responseId);
    }


}
