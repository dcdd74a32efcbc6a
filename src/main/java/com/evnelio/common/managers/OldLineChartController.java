/*
 * Builds and drives an interactive line chart of power or energy series, but only for period mode
 * 0; every other mode leaves the chart unset and skips updates. init creates the chart and stores
 * the visibility map. updateUI then runs setLineData, SetChartDataSetVisibility and showData in
 * that order. setLineData adds one series per known category, in a fixed order, with a matching
 * legend row. Selecting a value appends a one-point overlay set and a marker after the real sets,
 * and the selection handlers remove anything beyond mNumberOfLineDataSets. lineVisibleDataSetMap
 * is keyed by the raw category names, which serve both as data-set labels and as legend-row tags.
 */
package com.evnelio.common.managers;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.utils.CubicLineChart;
import com.evnelio.common.charts.utils.formatters.EnergyYAxisValueFormatter;
import com.evnelio.common.charts.views.markers.OldChartMarkerView;
import com.evnelio.common.models.ChartDataSetVisibilityMap;
import com.evnelio.common.models.DashboardCharts;
import com.evnelio.common.models.DateSeries;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.LegacyPowerEnergyCategory;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class OldLineChartController extends OldChartViewController implements OnChartValueSelectedListener, OldChartDataManager {
    private CubicLineChart mLinePowerChart;
    private CubicLineChart mLineBatteryChart;

    /**
     * Answers the marker's lookup from the power chart's current data, using only dataSetIndex;
     * xIndex is ignored.
     */
    private OldChartMarkerView.IItemSelector mItemSelectorCallback = new OldChartMarkerView.IItemSelector() {
        @Override
        public int getSelectedSectionColor(int dataSetIndex, int xIndex) {
            return ((LineData) mLinePowerChart.getData()).f(dataSetIndex).E();
        }
    };
    /**
     * Keyed by raw category name (for example "consumption"), not by the localized legend text.
     */
    private Map<String, ChartDataSetVisibilityMap> lineVisibleDataSetMap = new HashMap<>();
    /**
     * Set by setLineData; every index at or above this value holds a selection overlay, not real
     * data.
     */
    private int mNumberOfLineDataSets;
    private boolean animateChart;

    public OldLineChartController(View pRootView, Context pContext, boolean pIsInteractive, EnergySpanInfo pEnergySpanInfo, boolean pAnimateChart) {
        super(pRootView, pContext, pIsInteractive, pEnergySpanInfo);
        animateChart = pAnimateChart;
    }

    public Map<String, ChartDataSetVisibilityMap> getLineVisibleDataSetMap() {
        return lineVisibleDataSetMap;
    }

    public void setLineVisibleDataSetMap(Map<String, ChartDataSetVisibilityMap> pLineVisibleDataSetMap) {
        lineVisibleDataSetMap = pLineVisibleDataSetMap;
    }

    public CubicLineChart getmLinePowerChart() {
        return mLinePowerChart;
    }

    public void setmLinePowerChart(CubicLineChart pLinePowerChart) {
        mLinePowerChart = pLinePowerChart;
    }

    public CubicLineChart getmLineBatteryChart() {
        return mLineBatteryChart;
    }

    public void setmLineBatteryChart(CubicLineChart pLineBatteryChart) {
        mLineBatteryChart = pLineBatteryChart;
    }

    @Override
    public void init(View.OnClickListener pChartClickListener, Map<String, ChartDataSetVisibilityMap> pDataSetVisibilityMap) {
        // The chart exists only in mode 0, and updateUI and onNothingSelected check the same
        // condition before touching it.
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            mLinePowerChart = createLineChart(powerChartWrapper, pChartClickListener);
        }
        setLineVisibleDataSetMap(pDataSetVisibilityMap);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // drop the previously added selection data set
        if (((LineData) mLinePowerChart.getData()).g() > mNumberOfLineDataSets) {
            ((LineData) mLinePowerChart.getData()).s(mNumberOfLineDataSets);
        }

        // No set at the highlighted index: clear the marker so a stale one is not drawn.
        if (((LineData) mLinePowerChart.getData()).f(h.d()) == null) {
            mLinePowerChart.setMarker(null);
            return;
        }
        // Guards the index later passed to copyLineDataSetWithSelectedValue; when it is not below
        // the set's entry count, nothing is highlighted.
        if (((LineData) mLinePowerChart.getData()).f(h.d()).getEntryCount() <= e.g()) {
            return;
        }

        // The overlay copies the styling of the highlighted set, and the chart is told to draw it
        // with cubic Bezier smoothing.
        LineDataSet selectedValueDataSet = copyLineDataSetWithSelectedValue(((LineData) mLinePowerChart.getData()).f(h.d()), (int) e.g());

        selectedValueDataSet.x0();
        selectedValueDataSet.Q0(((LineData) mLinePowerChart.getData()).f(h.d()).E());
        selectedValueDataSet.S0(4);
        selectedValueDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        selectedValueDataSet.V0(true);

        // A fresh marker is built on each selection and fed the highlighted set's value, the span
        // info and the callback above.
        OldChartMarkerView mv = new OldChartMarkerView(context, R.layout.old_marker_view, mEnergySpanInfo, ((LineData) mLinePowerChart.getData()).f(h.d()).E(), null);
        mv.setCallback(mItemSelectorCallback);
        mv.setViewPortHandler(mLinePowerChart.getViewPortHandler());
        mLinePowerChart.setMarker(mv);

        // Appended after the real sets, so its index is at least mNumberOfLineDataSets, which is
        // what the removal at the top of this method and in onNothingSelected rely on.
        mLinePowerChart.getLineData().a(selectedValueDataSet);
        mLinePowerChart.invalidate();
    }

    /**
     * Builds a single-entry set at x = pXIndex, with the y value read through the old set at the
     * same index, the old label and four properties carried across.
     */
    private LineDataSet copyLineDataSetWithSelectedValue(ILineDataSet pOldDataSet, int pXIndex) {
        ArrayList<Entry> yVals = new ArrayList<>();

        yVals.add(new Entry(pXIndex, pOldDataSet.n(pXIndex).c()));

        LineDataSet newDataSet = new LineDataSet(yVals, pOldDataSet.getLabel());

        newDataSet.v0(pOldDataSet.t());
        newDataSet.S0(pOldDataSet.Y());
        newDataSet.V0(pOldDataSet.n0());
        newDataSet.G0(pOldDataSet.k0());

        return newDataSet;
    }

    @Override
    public void onNothingSelected() {
        // Guarded by the mode because the chart is created only in mode 0.
        if (mEnergySpanInfo.getTimePeriod() == 0) {

            if (((LineData) mLinePowerChart.getData()).g() > mNumberOfLineDataSets) {
                ((LineData) mLinePowerChart.getData()).s(mNumberOfLineDataSets);
                // Chart geometry is recomputed after removing the overlay, before the redraw.
                mLinePowerChart.notifyDataSetChanged();
                mLinePowerChart.invalidate();
            }
        }
    }

    /**
     * The local variable shadows the field on purpose; init stores the returned chart.
     */
    private CubicLineChart createLineChart(LinearLayout pChartWrapper, View.OnClickListener pChartClickListener) {

        //create the line chart
        CubicLineChart mLinePowerChart = new CubicLineChart(context);

        // Drag, X scaling, pinch, double-tap zoom and tap highlighting all follow mIsInteractive,
        // while Y scaling and drag highlighting are always off.
        mLinePowerChart.setDragEnabled(mIsInteractive);
        mLinePowerChart.setScaleYEnabled(false);
        mLinePowerChart.setScaleXEnabled(mIsInteractive);
        mLinePowerChart.setPinchZoom(mIsInteractive);
        mLinePowerChart.setDoubleTapToZoomEnabled(mIsInteractive);
        mLinePowerChart.setHighlightPerTapEnabled(mIsInteractive);
        mLinePowerChart.setHighlightPerDragEnabled(false);
        mLinePowerChart.getDescription().o();
        mLinePowerChart.setNoDataText(LocalizationManager.getInstance().getString("API_Charts_No_Data"));
        mLinePowerChart.setOnChartValueSelectedListener(this);
        mLinePowerChart.setGridBackgroundColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(),
        R.color.primary));


        // A chart that is not interactive forwards clicks to the caller instead of handling
        // touches.
        if (!mIsInteractive) {
            mLinePowerChart.setOnClickListener(pChartClickListener);

        }
        mLinePowerChart.getLegend().g(false);

        XAxis xAxisPower = mLinePowerChart.getXAxis();
        xAxisPower.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisPower.h(ContextCompat.getColor(context, R.color.axis_label));
        xAxisPower.G(ContextCompat.getColor(context, R.color.axis));
        xAxisPower.H();
        xAxisPower.P(ContextCompat.getColor(context, R.color.axis_grid));
        xAxisPower.Q(1f);
        xAxisPower.l(5f);
        xAxisPower.K(false);
        xAxisPower.O();
        // The formatter gets the period start in milliseconds and no billing data, so the axis
        // labels count from the start of the period.
        xAxisPower.setValueFormatter(new OldDateXAxisValueFormatter(mEnergySpanInfo.getTimePeriod(),
                mEnergySpanInfo.getPeriodStartDate().getTimeInMillis(), null));

        xAxisPower.R(7);

        mLinePowerChart.getAxisRight().g(false);

        YAxis leftAxisPower = mLinePowerChart.getAxisLeft();
        leftAxisPower.J();
        leftAxisPower.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxisPower.e0();
        leftAxisPower.h(ContextCompat.getColor(context, R.color.axis_label));
        leftAxisPower.G(ContextCompat.getColor(context, R.color.axis));
        leftAxisPower.H();
        leftAxisPower.P(ContextCompat.getColor(context, R.color.axis_grid));
        leftAxisPower.Q(1f);
        leftAxisPower.k();
        leftAxisPower.setValueFormatter(new EnergyYAxisValueFormatter());

        LinearLayout.LayoutParams chartParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // The chart fills its wrapper, and the wrapper is made visible in case it was hidden.
        pChartWrapper.setVisibility(View.VISIBLE);
        pChartWrapper.addView(mLinePowerChart, chartParams);

        return mLinePowerChart;
    }

    @Override
    public void updateUI(DashboardCharts data) {
        // Stored even outside mode 0, so the base class keeps the latest data.
        dashboardCharts = data;
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            setLineData(data);
            // The second argument evaluates to period == 0, which is always true inside this
            // branch.
            mChartPowerUnit.setText(PowerUtils.getEnergyProductionUnit(mLinePowerChart.getAxisLeft().C,
                    !(mEnergySpanInfo.getTimePeriod() != 0)));

            // Runs after setLineData so that hidden flags apply to the freshly built sets.
            SetChartDataSetVisibility();

            // Animation happens only when the constructor asked for it.
            showData(mEnergySpanInfo.getTimePeriod() == 0 && animateChart);
        }
    }

    /**
     * Converts each category's date series into chart entries and rebuilds the legend; if no set
     * has a positive value, the chart data is left unchanged.
     */
    private void setLineData(DashboardCharts pData) {
        //if data is null, we can not show anything
        if (pData == null) {
            return;
        }

        int timePeriodSpan;
        // Caps the number of entries per line. Mode 2 uses the length of the end date's month, so
        // a 30-day month allows 30 points. Mode 4 and any other value give 0, and then the loop
        // below breaks before adding anything, so no set is built.
        switch (mEnergySpanInfo.getTimePeriod()) {
            case 0:
                timePeriodSpan = 97;//96+1, since we need to display data every 15min, and we have 96 quarter hours in one day
                break;
            case 1:
                timePeriodSpan = 7;
                break;
            case 2:
                timePeriodSpan = mEnergySpanInfo.getPeriodEndDate().getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case 3:
                timePeriodSpan = 12;
                break;
            case 4:
            default:
                timePeriodSpan = 0;
                break;
        }

        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < timePeriodSpan; i++) {
            xVals.add(String.valueOf(i + 1));
        }

        // Reset here and counted again below for each category whose series is non-empty.
        mNumberOfLineDataSets = 0;

        boolean isLineChartEmpty = true;
        // The chart counts as empty unless at least one category has a non-empty series.
        if (pData.getPowerEnergyIntervals() != null) {
            for (Map.Entry<String, LegacyPowerEnergyCategory> dateSeries : pData.getPowerEnergyIntervals().entrySet()) {
                if (dateSeries.getValue().getDateSeries() != null && dateSeries.getValue().getDateSeries().size() > 0) {
                    isLineChartEmpty = false;
                    break;
                }
            }
        }

        if (isLineChartEmpty) {
            mChartPowerUnit.setVisibility(View.INVISIBLE);
        } else {
            mChartPowerUnit.setVisibility(View.VISIBLE);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            // This fixed order decides the data-set indices and the order of legend rows; keys
            // that are absent are skipped.
            ArrayList<String> linesOrder = new ArrayList<String>();

            if (pData.getPowerEnergyIntervals().get("solarProduction") != null) {
                linesOrder.add("solarProduction");
            }

            if (pData.getPowerEnergyIntervals().get("systemProduction") != null) {
                linesOrder.add("systemProduction");
            }

            if (pData.getPowerEnergyIntervals().get("consumption") != null) {
                linesOrder.add("consumption");
            }

            if (pData.getPowerEnergyIntervals().get("selfConsumption") != null) {
                linesOrder.add("selfConsumption");
            }

            if (pData.getPowerEnergyIntervals().get("volthera") != null) {
                linesOrder.add("volthera");
            }

            for (String line : linesOrder) {

                if (pData.getPowerEnergyIntervals().get(line).getDateSeries() == null
                        || pData.getPowerEnergyIntervals().get(line).getDateSeries().size() == 0) {

                    continue;
                }

                mNumberOfLineDataSets++;
                ArrayList<Entry> lineDataPowerValsCurrentMonth = new ArrayList<>();
                boolean isDataEmpty = true;

                for (DateSeries dataPoint : pData.getPowerEnergyIntervals().get(line).getDateSeries()) {
                    // Stops once the cap is reached; in mode 0, for example, only the first 97
                    // points are used.
                    if (lineDataPowerValsCurrentMonth.size() == timePeriodSpan) {
                        break;
                    }
                    // A line counts as having data only if some point is above zero; series of
                    // only zeros or negatives are not drawn.
                    if (isDataEmpty && dataPoint.getValue() > 0) {
                        isDataEmpty = false;
                    }

                    // negative values are shown as zero
                    lineDataPowerValsCurrentMonth.add(new Entry(getXPositionForDate(dataPoint.getDate()),
                            dataPoint.getValue() >= 0 ? dataPoint.getValue() : 0));
                }

                if (lineDataPowerValsCurrentMonth.size() > 0 && !isDataEmpty) {
                    // The raw category name becomes the label, which SetChartDataSetVisibility
                    // uses to look up lineVisibleDataSetMap.
                    LineDataSet d1 = new LineDataSet(lineDataPowerValsCurrentMonth, line);
                    d1.P0(1f);
                    d1.V0(false);
                    d1.U0();
                    d1.L0();
                    // Fill and line colours both come from getChartFillColor for the category.
                    d1.N0(getChartFillColor(line));
                    d1.M0(179);
                    d1.u0(getChartFillColor(line));
                    d1.x0();
                    d1.T0(0.08f);
                    d1.H0(false);
                    d1.A0(mIsInteractive);
                    d1.B0(line);

                    dataSets.add(d1);
                }
            }

            // One legend row per kept set, in set order, coloured from the set itself.
            for (int i = 0; i < dataSets.size(); i++) {
                addLegendItem(dataSets.get(i).E(), dataSets.get(i).getLabel());
            }

            // With no drawable sets, the chart keeps whatever data it had before.
            if (dataSets.size() == 0) {
                return;
            }

            LineData lineData = new LineData(dataSets);

            mLinePowerChart.setData(lineData);
            mLinePowerChart.invalidate();
        }
    }

    public void showData(boolean pAnimated) {
        // Child 1 of the switcher is the chart view, which is shown before drawing.
        if (mGraphSwitcher.getDisplayedChild() != 1) {
            mGraphSwitcher.setDisplayedChild(1);
        }
        switch (mEnergySpanInfo.getTimePeriod()) {
            case 0:
                if (pAnimated) {
                    // Draws from left to right over 1500 ms; without animation, a plain redraw is
                    // done instead.
                    mLinePowerChart.animateX(1500);
                } else {
                    mLinePowerChart.invalidate();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the set named by the clicked row's tag; the map entry supplies the set's index.
     */
    private void LineChartLegendClick(View pView) {

        ChartDataSetVisibilityMap dataVisibilityMap = lineVisibleDataSetMap.get(pView.getTag().toString());

        // the last visible data set can not be hidden
        if (!(getVisibleNumberDataSets(lineVisibleDataSetMap) == 1 && dataVisibilityMap.getVisible())) {
            // The set's visibility, the map flag and the row's alpha (1 when shown, 0.5 when
            // hidden) are flipped together so they stay in step.
            mLinePowerChart.getLineData().f(dataVisibilityMap.getIndex()).setVisible(!dataVisibilityMap.getVisible());
            dataVisibilityMap.setVisible(!dataVisibilityMap.getVisible());
            pView.setAlpha(dataVisibilityMap.getVisible() ? 1f : 0.5f);
            mLinePowerChart.invalidate();
        }
    }

    private void addLegendItem(int pColor, String pTitle) {
        if (context == null) {
            return;
        }
        TextView legendItem = new TextView(context);

        // The tag keeps the raw category name before it is translated, so clicks and alpha updates
        // can find the map entry.
        legendItem.setTag(pTitle);

        if (pTitle.equalsIgnoreCase("selfConsumption")) {
            pTitle = LocalizationManager.getInstance().getString("API_Dashboard_Self_Cosnumption");
        } else if (pTitle.equalsIgnoreCase("consumption")) {
            pTitle = LocalizationManager.getInstance().getString("API_Dashboard_Consumption_Title");
        } else if (pTitle.equalsIgnoreCase("solarProduction")) {
            pTitle = LocalizationManager.getInstance().getString("API_Dashboard_Production_Title");
        } else if (pTitle.equalsIgnoreCase("systemProduction")) {
            pTitle = LocalizationManager.getInstance().getString("API_Dashboard_System_Production");
        }

		// Matched without regard to case and then shown in lowercase, with no translation.
		if (pTitle.equalsIgnoreCase("volthera")) {
			pTitle = "volthera";
		}

        legendItem.setText(pTitle);
        legendItem.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary));
        legendItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        legendItem.setPadding(10, 0, 10, 0);
        legendItem.setCompoundDrawablePadding((int) Utils.convertDpToPixel(4, context));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // All eight values are 2 dp, giving every corner of the swatch the same x and y radius.
        float[] radiusArray = new float[8];
        float radius = Utils.convertDpToPixel(2, context);
        radiusArray[0] = radius;
        radiusArray[1] = radius;
        radiusArray[2] = radius;
        radiusArray[3] = radius;
        radiusArray[4] = radius;
        radiusArray[5] = radius;
        radiusArray[6] = radius;
        radiusArray[7] = radius;

        ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(radiusArray, null, null));
        sd.getPaint().setColor(pColor);
        sd.getPaint().setStrokeJoin(Paint.Join.ROUND);
        // A 12 dp square swatch in the set's colour sits to the left of the text.
        sd.setIntrinsicHeight((int) Utils.convertDpToPixel(12, context));
        sd.setIntrinsicWidth((int) Utils.convertDpToPixel(12, context));

        legendItem.setCompoundDrawablesWithIntrinsicBounds(sd, null, null, null);

        mChartLegend.c(1);
        mChartLegend.addView(legendItem, params);
    }

    /**
     * Builds a row like addLegendItem for the secondary legend, with untranslated text and no tag.
     */
    private void addSecondaryLegendItem(int pColor, String pTitle, boolean pIsSquare) {
        if (context == null) {
            return;
        }
        TextView legendItem = new TextView(context);

        legendItem.setText(pTitle);
        legendItem.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary));
        legendItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        legendItem.setPadding(10, 0, 10, 0);
        legendItem.setCompoundDrawablePadding((int) Utils.convertDpToPixel(4, context));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        float[] radiusArray = new float[8];
        float radius = Utils.convertDpToPixel(2, context);
        radiusArray[0] = radius;
        radiusArray[1] = radius;
        radiusArray[2] = radius;
        radiusArray[3] = radius;
        radiusArray[4] = radius;
        radiusArray[5] = radius;
        radiusArray[6] = radius;
        radiusArray[7] = radius;

        ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(radiusArray, null, null));
        sd.getPaint().setColor(pColor);
        sd.getPaint().setStrokeJoin(Paint.Join.ROUND);
        // square marker or flat line marker
        if (pIsSquare) {
            sd.setIntrinsicHeight((int) Utils.convertDpToPixel(12, context));
            sd.setIntrinsicWidth((int) Utils.convertDpToPixel(12, context));
        } else {
            sd.setIntrinsicHeight((int) Utils.convertDpToPixel(5, context));
            sd.setIntrinsicWidth((int) Utils.convertDpToPixel(15, context));
        }

        legendItem.setCompoundDrawablesWithIntrinsicBounds(sd, null, null, null);

        mSecondaryChartLegend.c(1);
        mSecondaryChartLegend.addView(legendItem, params);
    }

    @Override
    protected void SetChartDataSetVisibility() {

        // Only hides sets: for indices below the map's size, a set whose label is marked invisible
        // is turned off, and sets are never turned back on here. Each existing set's label must
        // have a map entry.
        if (mEnergySpanInfo.getTimePeriod() == 0 && mLinePowerChart.getLineData() != null) {
            for (int i = 0; i < lineVisibleDataSetMap.size(); i++) {
                if (mLinePowerChart.getLineData().f(i) != null) {
                    String dataSetName = mLinePowerChart.getLineData().f(i).getLabel();

                    if (!lineVisibleDataSetMap.get(dataSetName).getVisible()) {
                        mLinePowerChart.getLineData().f(i).setVisible(false);
                    }
                }
            }

            // Recomputed after the changes to visibility so that the axes and drawing match.
            mLinePowerChart.notifyDataSetChanged();
            mLinePowerChart.invalidate();
        }
    }

    @Override
    public void updateLegendItemsAlpha() {
        // Dims the rows whose category is marked invisible; rows with no map entry, or marked
        // visible, keep their current alpha.
        for (int i = 0; i < mChartLegend.getChildCount(); i++) {
            String rowTag = mChartLegend.getChildAt(i).getTag().toString();

            if (getLineVisibleDataSetMap().get(rowTag) != null && !getLineVisibleDataSetMap().get(rowTag).getVisible()) {

                mChartLegend.getChildAt(i).setAlpha(0.5f);
            }
        }
    }
}
