/*
 * Draws the day-period line chart for the widget. init(boolean) builds a static cubic line chart
 * inside the chart card, but only when the time period is 0. updateUI then stores the response,
 * shows or hides the card and calls setLineData. setLineData splits each series at missing
 * readings into separate data sets placed on 15-minute slots. For the day period init(boolean)
 * must run first, because setLineData and the unit label read mLinePowerChart. onValueSelected
 * appends a one-point highlight set after the sets setLineData built.
 */
package com.evnelio.common.charts.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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
import com.evnelio.common.charts.controllers.ChartBaseViewController;
import com.evnelio.common.charts.interfaces.LegacyChartDataManager;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.charts.utils.CubicLineChart;
import com.evnelio.common.charts.utils.formatters.DateXAxisValueFormatter;
import com.evnelio.common.charts.utils.formatters.EnergyYAxisValueFormatter;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.utils.PowerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

public class LineChartMyEvneLioWidgetController extends ChartViewMyEvneLioWidgetController implements OnChartValueSelectedListener, LegacyChartDataManager {
    /**
     * mLinePowerChart is created only for the day period and stays null otherwise.
     */
    private CubicLineChart mLinePowerChart, mLineBatteryChart;
    /**
     * Chooses the "combined" chart (production, consumption, self-consumption) when true and
     * "production_only" when false.
     */
    private boolean isConsumptionSite;

    /**
     * Number of data sets built by the last setLineData; onValueSelected treats this as the
     * boundary after which data sets are highlight additions.
     */
    private int mNumberOfLineDataSets;
    private boolean animateChart;
    private SolarField site;

    public LineChartMyEvneLioWidgetController(View rootView, Context _context, EnergySpanInfo energySpanInfo, boolean _animateChart, SolarField _site) {
        super(rootView, _context, energySpanInfo);
        animateChart = _animateChart;
        site = _site;
    }

    /**
     * Returns a one-entry LineDataSet at xIndex under the original's label; the entry value and
     * four further settings are read from originalDataSet, so the highlight matches its source
     * series.
     */
    private LineDataSet copyLineDataSetWithSelectedValue(ILineDataSet originalDataSet, int xIndex) {
        ArrayList<Entry> value = new ArrayList<>();
        value.add(new Entry(xIndex, originalDataSet.n(xIndex).c()));

        LineDataSet selectedValueDataSet = new LineDataSet(value, originalDataSet.getLabel());

        selectedValueDataSet.v0(originalDataSet.t());
        selectedValueDataSet.S0(originalDataSet.Y());
        selectedValueDataSet.V0(originalDataSet.n0());
        selectedValueDataSet.G0(originalDataSet.k0());

        return selectedValueDataSet;
    }

    /**
     * Turns off dragging, scaling, pinch and double-tap zoom and tap or drag highlighting, so the
     * chart is a static picture; it is added to the given parent, filling it, and that parent is
     * made visible.
     */
    private CubicLineChart createLineChart(LinearLayout chartContainer) {
        // ====================== Set Chart Style =====================================//
        CubicLineChart chart = new CubicLineChart(context);
        chart.setHardwareAccelerationEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);

        Description description = chart.getDescription();
        description.o();

        // Shown while the chart holds no data, for example when setLineData returns before calling
        // setData.
        chart.setNoDataText(LocalizationManager.getInstance().getString("API_Charts_No_Data"));
        chart.setNoDataTextTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        chart.setOnChartValueSelectedListener(this);
        chart.setGridBackgroundColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.primary));
        chart.setExtraOffsets(0, 0, 0, 4);

        Legend legend = chart.getLegend();
        legend.g(false);

        // ================ Set X Axis Style ==========================//
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.h(ContextCompat.getColor(context, R.color.light_black));
        xAxis.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        xAxis.G(ContextCompat.getColor(context, R.color.black));
        xAxis.H();
        xAxis.M(false);
        xAxis.K(false);
        xAxis.O();

        // =============== TODO: maybe theres a better way to assign this value ========//
        xAxis.R(97);
        // 96 is the index of the last of the 97 day slots that setLineData counts as 24 * 4 + 1.
        xAxis.I((float) (97 - 1));
        xAxis.J();
        // The formatter gets the same period and period start instant that getXIndexForDate counts
        // from.
        xAxis.setValueFormatter(new DateXAxisValueFormatter(mEnergySpanInfo.getTimePeriod(), mEnergySpanInfo.getPeriodStartDate().getTimeInMillis(), null, true));
        xAxis.i(12f);
        xAxis.R(5);

        // ================== Disable Right Axis ==================//
        YAxis axisRIght = chart.getAxisRight();
        axisRIght.g(false);

        // ================ Set Left Axis Style ==========================//
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.J();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.e0();
        axisLeft.h(ContextCompat.getColor(context, R.color.light_black));
        axisLeft.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        axisLeft.H();
        axisLeft.M(false);
        axisLeft.L();
        axisLeft.k();
        axisLeft.setValueFormatter(new EnergyYAxisValueFormatter());
        axisLeft.i(12f);
        axisLeft.R(5);


        // =============== Creating Custom ViewGroup Layout ===================================//

        LinearLayout.LayoutParams paramsLegend = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        chartContainer.setVisibility(View.VISIBLE);
        chartContainer.addView(chart, paramsLegend);

        return chart;
    }

    /**
     * A null response leaves the chart unchanged.
     */
    private void setLineData(MeasurementsResponse measurementsResponse) {
        if (measurementsResponse == null)
            return;
        int xValuesLength = 0;

        // Slot count per period: day is 97 (00:00 through 24:00 inclusive in quarter hours), month
        // takes the actual length of the end date's month, so a non-leap February gives 28; an
        // unknown period leaves 0.
        switch (mEnergySpanInfo.getTimePeriod()) {
            // Day
            case 0:
                xValuesLength = 24 * 4 + 1;
                break;
            // Week
            case 1:
                xValuesLength = 7;
                break;
            // Month
            case 2:
                xValuesLength = mEnergySpanInfo.getPeriodEndDate().getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            // Year
            case 3:
                xValuesLength = 12;
                break;
        }
        String chartType = isConsumptionSite ? "combined" : "production_only";

        List<String> xAxisValues = new ArrayList<>();
        for (int i = 0; i < xValuesLength; i++) {
            xAxisValues.add(String.valueOf(i + 1));
        }

        mNumberOfLineDataSets = 0;

        // Mark the chart as not having any data if the data isnt present
        boolean isAllDataZeroOrNull = true;
        // No measurements or no relevant data for this chart type hides the unit and returns
        // before setData, so the chart keeps whatever it showed before.
        if (!(measurementsResponse.getMeasurements() != null && measurementsResponse.isGotRelevantData(chartType))) {
            mChartPowerUnit.setVisibility(View.INVISIBLE);
            return;
        }
        mChartPowerUnit.setVisibility(View.VISIBLE);

        List<ILineDataSet> lineDataSets = new ArrayList<>();
        List<ChartDataEnum> chartDataSetEnums = new ArrayList<>();

        // The order added here is kept by the LinkedHashMap below and becomes the order of the
        // data sets.
        if ("combined".equals(chartType)) {
            chartDataSetEnums.add(ChartDataEnum.PRODUCTION);
            chartDataSetEnums.add(ChartDataEnum.CONSUMPTION);
            chartDataSetEnums.add(ChartDataEnum.SELF_CONSUMPTION);
        } else if ("production_only".equals(chartType)) {
            chartDataSetEnums.add(ChartDataEnum.PRODUCTION);
        }

        // Each series maps to a list of segments and starts with one empty segment; a new segment
        // opens at each gap.
        LinkedHashMap<ChartDataEnum, ArrayList<ArrayList<Entry>>> aggregatedChartDataPoints = new LinkedHashMap<>();
        for (ChartDataEnum chartDataEnum : chartDataSetEnums) {
            aggregatedChartDataPoints.put(chartDataEnum, new ArrayList<ArrayList<Entry>>());
            aggregatedChartDataPoints.get(chartDataEnum).add(new ArrayList<Entry>());
        }
        if (measurementsResponse.getMeasurements() != null) {
            // Add the individual datapoints, from the last measurement to the first.
            for (int i = measurementsResponse.getMeasurements().getMeasurementsList().size() - 1; i >= 0; i--) {
                MeasurementsResponse.ChartSingleMeasurement chartSingleMeasurement = measurementsResponse.getMeasurements().getMeasurementsList().get(i);
                // Measurements without a time are skipped entirely and do not split a segment.
                if (chartSingleMeasurement.getMeasurementTime() != null) {
                    int xPosition = getXPositionForDate(chartSingleMeasurement.getParsedDateTimeToGregorian());
                    for (int j = chartDataSetEnums.size() - 1; j >= 0; j--) {
                        ChartDataEnum chartDataSetEnum = chartDataSetEnums.get(j);
                        Float value = measurementsResponse.getValueAt(chartDataSetEnum, i);
                        // The flag turns false at the first non-null value that is zero or more,
                        // so zeros count as data; it stays true only when every value is null or
                        // negative.
                        if (isAllDataZeroOrNull && value != null && value >= 0) {
                            isAllDataZeroOrNull = false;
                        }
                        int dataPointLatestListIndex = aggregatedChartDataPoints.get(chartDataSetEnum).size() - 1;
                        if (value != null) {
                            aggregatedChartDataPoints.get(chartDataSetEnum).get(dataPointLatestListIndex).add(0, new Entry(xPosition, value));
                        } else if (!aggregatedChartDataPoints.get(chartDataSetEnum).get(dataPointLatestListIndex).isEmpty()) {
                            aggregatedChartDataPoints.get(chartDataSetEnum).add(new ArrayList<Entry>());
                        }
                    }
                }
            }
        }
        // Each segment becomes its own LineDataSet, so a series with two gaps draws as three
        // lines. mNumberOfLineDataSets counts them, and none are built when the flag above stayed
        // true.
        for (ChartDataEnum chartDataEnum : aggregatedChartDataPoints.keySet()) {
            for (int j = 0; j < aggregatedChartDataPoints.get(chartDataEnum).size(); j++) {
                if (aggregatedChartDataPoints.get(chartDataEnum).size() > 0 && !isAllDataZeroOrNull) {
                    mNumberOfLineDataSets++;
                    LineDataSet chartDataSetLayout = new LineDataSet(aggregatedChartDataPoints.get(chartDataEnum).get(j), chartDataEnum.toString());
                    chartDataSetLayout.P0(1.0f);
                    chartDataSetLayout.V0(false);
                    chartDataSetLayout.U0();
                    chartDataSetLayout.L0();
                    // Gradient and stroke color come from ChartBaseViewController per chart type
                    // and series; the plain fill color is transparent so the gradient shows.
                    chartDataSetLayout.O0(ChartBaseViewController.GetChartGradientDrawable(chartType, chartDataEnum));
                    chartDataSetLayout.M0(Color.TRANSPARENT);
                    chartDataSetLayout.u0(ChartBaseViewController.GetLineChartStrokeColor(chartType, chartDataEnum));
                    chartDataSetLayout.x0();
                    chartDataSetLayout.T0(0.08f);
                    chartDataSetLayout.H0(true);
                    chartDataSetLayout.I0();
                    chartDataSetLayout.J0(false);
                    lineDataSets.add(chartDataSetLayout);
                }
            }
        }

        // With no data sets the chart keeps its previous data.
        if (lineDataSets.size() == 0) {
            return;
        }
        LineData mLineData = new LineData(lineDataSets);

        mLinePowerChart.setData(mLineData);
        mLinePowerChart.invalidate();
    }

    /**
     * Interface entry point left empty; setup happens in init(boolean).
     */
    @Override
    public void init(View.OnClickListener settingsOnClickListener, ChartsCommunicator chartsCommunicator, String siteId, boolean showSettingsButton) {
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // mNumberOfLineDataSets marks where the sets from setLineData end; a set beyond it comes
        // from an earlier selection and is dealt with before a new one is added.
        if (((LineData) mLinePowerChart.getData()).g() > mNumberOfLineDataSets) {
            ((LineData) mLinePowerChart.getData()).s(mNumberOfLineDataSets);
        }
        // If the highlighted data set cannot be found, the marker is cleared and nothing is added.
        if (((LineData) mLinePowerChart.getData()).f(h.d()) == null) {
            mLinePowerChart.setMarker(null);
            return;
        }
        // The value taken from the selected entry is used as an entry index into the series, so it
        // is checked against the entry count first.
        if (((LineData) mLinePowerChart.getData()).f(h.d()).getEntryCount() > e.g()) {
            LineDataSet selectedValueDataSet = copyLineDataSetWithSelectedValue(((LineData) mLinePowerChart.getData()).f(h.d()), (int) e.g());
            selectedValueDataSet.x0();

            selectedValueDataSet.Q0((((LineData) mLinePowerChart.getData()).f(h.d())).E());
            selectedValueDataSet.S0(4f);

            selectedValueDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            selectedValueDataSet.V0(true);

            // Appended after the sets built by setLineData, which keeps them inside the
            // mNumberOfLineDataSets boundary; invalidate redraws.
            mLinePowerChart.getLineData().a(selectedValueDataSet);
            mLinePowerChart.invalidate();
        }
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Only redraws, and only for the day period, where the chart exists.
     */
    public void showData(boolean animate) {
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            mLinePowerChart.invalidate();
        }
    }

    @Override
    public void updateUI(final MeasurementsResponse measurementsResponse) {
        // Stored on the shared field first because getXPositionForDate reads it while setLineData
        // runs.
        this.measurementsResponse = measurementsResponse;
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            powerChartWrapper.setVisibility(View.VISIBLE);
            setLineData(this.measurementsResponse);
            // Read from the left axis after setLineData, so the unit follows the newly set data;
            // the flag passed is true for the day period.
            mChartPowerUnit.setText(PowerUtils.getEnergyProductionUnit(mLinePowerChart.getAxisLeft().C, mEnergySpanInfo.getTimePeriod() == 0));
            showData(mEnergySpanInfo.getTimePeriod() == 0 && animateChart);
        } else {
            powerChartWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before updateUI; outside the day period no chart is built and the card is later
     * hidden.
     */
    public void init(boolean _isConsumptionSite) {
        isConsumptionSite = _isConsumptionSite;

        if (mEnergySpanInfo.getTimePeriod() == 0) {
            mLinePowerChart = createLineChart(powerChartWrapper);
        }

    }
}
