/*
 * Builds an energy bar chart inside the wrapping view held by the base controller and fills it
 * from the dashboard's per-category date series. Call init before updateUI: init creates the chart
 * only for a non-zero time period, and updateUI stores the dashboard data, rebuilds the bars and
 * redraws. setBarData pads every category to one bar per axis slot and stacks self-consumption
 * with consumption in one set. It also adds legend rows and records each drawn category in a
 * visibility map, which SetChartDataSetVisibility, the legend click handler and
 * updateLegendItemsAlpha read afterwards. Selecting a bar installs a marker view whose colour
 * callback reads back the data set shown in the chart.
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.utils.SEBarChartHighlighter;
import com.evnelio.common.charts.utils.formatters.EnergyYAxisValueFormatter;
import com.evnelio.common.charts.utils.renderers.SEBarChartRenderer;
import com.evnelio.common.charts.views.markers.OldChartMarkerView;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.ChartDataSetVisibilityMap;
import com.evnelio.common.models.DashboardCharts;
import com.evnelio.common.models.DateSeries;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.LegacyPowerEnergyCategory;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class OldBarChartController extends OldChartViewController implements
		OnChartValueSelectedListener, OldChartDataManager {
	/**
	 * Set by setBillingCycleData; for time period 4 it decides the axis slot count, and it is also
	 * handed to the marker view and the date axis formatter.
	 */
	private BillingCycleData billingCycleData;
	/**
	 * Whole days between the billing start and end, both read in GMT; used as the slot count when
	 * the billing state is "rollingMonths".
	 */
	private int rollingMonthAxisAmount;
	private boolean isConsumptionSite;

	// charts

	private BarChart mBarChart;
	/**
	 * Only assigned through setmExportImportChart, so that setter must run before
	 * setExportImportBarData, which sets its layout and data.
	 */
	private BarChart mExportImportChart;

	/**
	 * Replaced inside createBarChart, so a renderer passed to setBarChartRenderer before init is
	 * overwritten once init builds the chart.
	 */
	private SEBarChartRenderer barChartRenderer;
	private SEBarChartHighlighter seBarChartHighlighter;	

	/**
	 * Each visibility entry built in setBarData takes the current value as its index and then
	 * advances it by one.
	 */
	private int legendItemCounter = 0;
	/**
	 * Keyed by category name. init swaps in the caller's map, and setBarData only adds keys that
	 * are absent, so flags the caller already holds survive a data refresh.
	 */
	private Map<String, ChartDataSetVisibilityMap> barVisibleDataSetMap = new HashMap<String, ChartDataSetVisibilityMap>();


	/**
	 * Reverses the stack index: with a list of two entries, stackIndex 0 reads position 1 (2 − 0 −
	 * 1) and stackIndex 1 reads position 0, so the marker's stack order runs opposite to the data
	 * set's.
	 */
	private OldChartMarkerView.IItemSelector mItemSelectorCallback = new OldChartMarkerView.IItemSelector() {
		@Override
		public int getSelectedSectionColor(int datasetIndex, int stackIndex) {
            return ((IBarDataSet)((BarData)mBarChart.getData())
                    .f(datasetIndex)).a0(((IBarDataSet)((BarData)mBarChart.getData())
                    .f(datasetIndex)).t().size() - stackIndex - 1);
		}
	};



	/**
	 * The chart itself is not created here; init must run first or every later chart call meets a
	 * null mBarChart.
	 */
	public OldBarChartController(View wrappingView, Context context, boolean interactive,
								 EnergySpanInfo energySpanInfo, boolean isConsumptionSite) {
		super(wrappingView, context, interactive, energySpanInfo);
		this.isConsumptionSite = isConsumptionSite;

	}

	public void setBarChartRenderer(SEBarChartRenderer renderer) {
		this.barChartRenderer = renderer;
	}

	/**
	 * Time period 0 gets no bar chart at all, but the visibility map is still adopted so legend
	 * state stays shared.
	 */
	@Override
	public void init(View.OnClickListener listener, Map<String, ChartDataSetVisibilityMap> visibilityMap) {
		if (mEnergySpanInfo.getTimePeriod() != 0) {
			mBarChart = createBarChart(powerChartWrapper, listener);
		}

		setBarVisibleDataSetMap (visibilityMap);
	}

	/**
	 * The data is kept for the base class even for period 0, where nothing is drawn.
	 */
	@Override
	public void updateUI(final DashboardCharts dashboardCharts) {
		this.dashboardCharts = dashboardCharts;
		if (mEnergySpanInfo.getTimePeriod() != 0) {
			setBarData(dashboardCharts);
			showData(false);
		}
	}

	/**
	 * Only hides, never re-shows. Production categories hide the data set at their stored index
	 * and turn off production drawing in the renderer. Consumption and self-consumption share one
	 * stacked set, so they are hidden only through the renderer. Needs mBarChart created and data
	 * already set.
	 */
	@Override
	protected void SetChartDataSetVisibility() {
		if (((getBarVisibleDataSetMap().get("solarProduction") != null) && (!getBarVisibleDataSetMap().get("solarProduction").getVisible()))) {
			mBarChart.g().f(getBarVisibleDataSetMap().get("solarProduction").getIndex()).setVisible(false);
			barChartRenderer.setShowProduction(false);
		}

		if (((getBarVisibleDataSetMap().get("systemProduction") != null) && (!getBarVisibleDataSetMap().get("systemProduction").getVisible()))) {
			mBarChart.g().f(getBarVisibleDataSetMap().get("systemProduction").getIndex()).setVisible(false);
			barChartRenderer.setShowProduction(false);
		}

		if (((getBarVisibleDataSetMap().get("consumption") != null) && (!getBarVisibleDataSetMap().get("consumption").getVisible()))) {
			barChartRenderer.setShowConsumption(false);
		}

		if (((getBarVisibleDataSetMap().get("selfConsumption") != null) && (!getBarVisibleDataSetMap().get("selfConsumption").getVisible()))) {
			barChartRenderer.setShowSelfConsumption(false);
		}

		mBarChart.notifyDataSetChanged();
		mBarChart.invalidate();
	}

	/**
	 * Drag, horizontal scaling, pinch, double-tap zoom and tap highlighting all follow
	 * mIsInteractive, while vertical scaling and drag highlighting are always off. The axis calls
	 * below take their colours from the axis, axis_label and axis_grid resources.
	 */
	private BarChart createBarChart(LinearLayout linearLayout, View.OnClickListener onClickListener) {
		BarChart barChart = new BarChart(context);
		barChart.setDragEnabled(mIsInteractive);
		barChart.setScaleYEnabled(false);
		barChart.setScaleXEnabled(mIsInteractive);
		barChart.setPinchZoom(mIsInteractive);
		barChart.setDoubleTapToZoomEnabled(mIsInteractive);
		barChart.setHighlightPerTapEnabled(mIsInteractive);
		barChart.setHighlightPerDragEnabled(false);
		barChart.getDescription().o();
		String emptyDatatext = LocalizationManager.getInstance().getString("API_Charts_No_Data");
		barChart.setNoDataText(emptyDatatext);
		barChart.setOnChartValueSelectedListener(this);
		barChart.setGridBackgroundColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.primary));

		// The highlighter is built first because the renderer's constructor takes it, so the chart
		// and the renderer share one instance.
		seBarChartHighlighter = new SEBarChartHighlighter(barChart);
		barChart.setHighlighter(seBarChartHighlighter);
		barChartRenderer = new SEBarChartRenderer(barChart, barChart.getAnimator(),
				barChart.getViewPortHandler(), seBarChartHighlighter, mIsInteractive);
		barChart.setRenderer(barChartRenderer);

		// In interactive mode taps go to highlighting instead, so the outer click listener is
		// attached only to a static chart.
		if (!mIsInteractive) {
			barChart.setOnClickListener(onClickListener);
		}

		Legend legend = barChart.getLegend();
		legend.g(false);

		XAxis xAxis = barChart.getXAxis();
		xAxis.Y(XAxis.XAxisPosition.BOTTOM);
		xAxis.h(ContextCompat.getColor(context, R.color.axis_label));
		xAxis.G(ContextCompat.getColor(context, R.color.axis));
		xAxis.H();
		xAxis.P(ContextCompat.getColor(context, R.color.axis_grid));
		xAxis.Q(1f);

		xAxis.l(5f);
		xAxis.K(true);
		xAxis.O();

		YAxis rightAxis = barChart.getAxisRight();
		rightAxis.g(false);

		YAxis leftAxis = barChart.getAxisLeft();
		leftAxis.J();
		leftAxis.d0(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		leftAxis.e0();
		leftAxis.h(ContextCompat.getColor(context, R.color.axis_label));
		leftAxis.G(ContextCompat.getColor(context, R.color.axis));
		leftAxis.H();
		leftAxis.P(ContextCompat.getColor(context, R.color.axis_grid));
		leftAxis.Q(1f);
		leftAxis.k();
		leftAxis.U(new EnergyYAxisValueFormatter());


		// The chart fills the wrapper, and the wrapper is made visible in case it started hidden.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		linearLayout.setVisibility(View.VISIBLE);
		linearLayout.addView(barChart, params);
		return barChart;
	}

	/**
	 * Taps on the zero-height "dummy" set, or a highlight whose j() value is 0, clear the marker
	 * instead of showing one. Otherwise a new marker view is built for each selection, using the
	 * tapped set's E() value and the current billing data.
	 */
	@Override
	public void onValueSelected(Entry e, Highlight highlight) {
		final int dataSetIndex = highlight.d();
		final IBarDataSet dataSet = ((BarData) mBarChart.getData()).f(dataSetIndex);
		
		if (dataSet.getLabel().equalsIgnoreCase("dummy")){
			mBarChart.setMarker(null);
			return;
		}

		if(highlight.j() == 0){
			mBarChart.setMarker(null);
			return;
		}
		OldChartMarkerView markerView = new OldChartMarkerView(context,
				R.layout.old_marker_view, mEnergySpanInfo,
				dataSet.E(), billingCycleData);
		markerView.setCallback(mItemSelectorCallback);
		markerView.setViewPortHandler(mBarChart.getViewPortHandler());
		mBarChart.setMarker(markerView);
	}

	/**
	 * Redraws so the cleared selection is reflected on screen.
	 */
	@Override
	public void onNothingSelected() {
		mBarChart.notifyDataSetChanged();
		mBarChart.invalidate();
	}

	/**
	 * Rebuilds the whole bar data from the category map. It returns early, leaving any previous
	 * chart data in place and hiding the unit label, when there is no series data or no category
	 * has a usable value. The slot count per period is 7 for period 1 and 12 for period 3. For
	 * period 2 it is the month length of the end date, so a February end date in a common year
	 * gives 28. Period 4 with no billing data gives 0 slots.
	 */
	@SuppressWarnings("unchecked")
	private void setBarData(final DashboardCharts dashboardCharts) {
		if (dashboardCharts == null) {
			return;
		}

		final int calendarAmount;
		switch (mEnergySpanInfo.getTimePeriod()) {
		case 0:
			calendarAmount = 97;
			break;
		case 1:
			calendarAmount = 7;
			break;
		case 2:
			// getActualMaximum reflects the end date's real month, so 28, 29, 30 or 31 slots.
			calendarAmount = mEnergySpanInfo.getPeriodEndDate().getActualMaximum(Calendar.DAY_OF_MONTH);
			break;
		case 3:
			calendarAmount = 12;
			break;
		case 4:
			if (billingCycleData != null) {
				// The billing state is matched case-insensitively; any state other than
				// "rollingMonths" uses the chunk size.
				if (billingCycleData.getBillingState().equalsIgnoreCase("calendarMonths")) {
					calendarAmount = billingCycleData.getChunkSize();
				} else if (billingCycleData.getBillingState().equalsIgnoreCase("rollingMonths")) {
					calendarAmount = this.rollingMonthAxisAmount;
				} else {
					calendarAmount = billingCycleData.getChunkSize();
				}
			} else {
				calendarAmount = 0;
			}
			break;
		default:
			calendarAmount = 0;
		}

		// Labels are just "1" to "n" and are used only by the index formatter for periods 2 and 3;
		// their count also sizes the dummy set and the axis.
		final ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < calendarAmount; i++) {
			xVals.add(String.valueOf(1 + i));
		}

		// Any category with a non-empty series counts as data here, even one that is not drawn
		// below.
		boolean hasData = false;
		if (dashboardCharts.getPowerEnergyIntervals() != null) {
			for (Map.Entry<String, LegacyPowerEnergyCategory> set : dashboardCharts
					.getPowerEnergyIntervals().entrySet()) {
				if ((set.getValue().getDateSeries() != null) &&
						(set.getValue().getDateSeries().size() > 0)) {
					hasData = true;
					break;
				}
			}
		}
		if (hasData == false) {
			mChartPowerUnit.setVisibility(View.INVISIBLE);
			return;
		} else {
			mChartPowerUnit.setVisibility(View.VISIBLE);
		}

		final ArrayList<IBarDataSet> barSets = new ArrayList<IBarDataSet>();
		// Counts every category in the map, including ones not drawn; it only feeds the bar width
		// formula, where it is multiplied by a zero bar space.
		final int numberOfDataSets = dashboardCharts.getPowerEnergyIntervals().size();

		LegacyPowerEnergyCategory solarProductionCategory = null,
				consumptionCategory = null,
				selfConsumptionCategory = null,
				systemProductionCategory = null;

		int energySize = numberOfDataSets;

		for (Map.Entry<String, LegacyPowerEnergyCategory> dataSet : dashboardCharts.getPowerEnergyIntervals()
				.entrySet()) {
			// Keys are matched case-insensitively and other keys are skipped. If two keys differ
			// only in case, whichever the map iterates last wins.
			if ((dataSet.getValue() != null) && (dataSet.getValue().getDateSeries() != null)) {

				if (dataSet.getKey().equalsIgnoreCase("solarProduction")){
					solarProductionCategory = dataSet.getValue();
				}
				else if (dataSet.getKey().equalsIgnoreCase("systemProduction")){
					systemProductionCategory = dataSet.getValue();
				}

				else if (dataSet.getKey().equalsIgnoreCase("consumption")){
					consumptionCategory = dataSet.getValue();
				}
				else if (dataSet.getKey().equalsIgnoreCase("selfConsumption")){
					selfConsumptionCategory = dataSet.getValue();
				}

				energySize = Math.max(energySize, dataSet.getValue().getDateSeries().size());
			}
		}

		/* Create entries */
		ArrayList<BarEntry> solarProductionEntries = new ArrayList<BarEntry>();
		ArrayList<BarEntry> systemProductionEntries = new ArrayList<BarEntry>();
		ArrayList<BarEntry> consumptionEntries = new ArrayList<BarEntry>();

		boolean solarProductionHasData = false,
				systemProductionHasData = false,
				consumptionHasData = false,
				selfConsumptionHasData = false;

		// Series shorter than the slot count yield null past their end, which becomes a
		// zero-height bar, so every set has exactly one entry per slot.
		for (int i = 0; i < calendarAmount; ++i) {
			final DateSeries solarProductionSeries = solarProductionCategory != null &&
					solarProductionCategory.getDateSeries().size() > i ? solarProductionCategory.getDateSeries().get(i) : null;

			final DateSeries systemProductionSeries = systemProductionCategory != null &&
					systemProductionCategory.getDateSeries().size() > i ? systemProductionCategory.getDateSeries().get(i) : null;

			final DateSeries consumptionSeries = consumptionCategory != null &&
					consumptionCategory.getDateSeries().size() > i ? consumptionCategory.getDateSeries().get(i) : null;

			final DateSeries selfConsumptionSeries = selfConsumptionCategory != null &&
					selfConsumptionCategory.getDateSeries().size() > i ? selfConsumptionCategory.getDateSeries().get(i) : null;

			// keep insertion order of the different series
			// so that if one of the series is missing
			// its position in the chart is maintained


			if (solarProductionSeries != null &&
					solarProductionSeries.getValue() >= 0){
				solarProductionEntries.add(new BarEntry(i, solarProductionSeries.getValue()));
				solarProductionHasData = true;
			}
			else {
				// A zero entry keeps the slot filled. The has-data flag for the production series
				// turns true on any value of 0 or more, whereas the consumption flags below need a
				// value above 0.
				solarProductionEntries.add(new BarEntry(i, 0));
			}

			if (systemProductionSeries != null &&
					systemProductionSeries.getValue() >= 0){
				systemProductionEntries.add(new BarEntry(i, systemProductionSeries.getValue()));
				systemProductionHasData = true;
			}
			else {
				systemProductionEntries.add(new BarEntry(i, 0));
			}

			// Index 0 is self-consumption and index 1 is consumption, matching the colour pair and
			// stack labels set on consumptionSet. For example, self 3 and consumption 5 give the
			// stack {3, 5}. A missing or negative part stays 0.
			final float[] stackedValues = new float[2];

			if (selfConsumptionSeries != null) {
				stackedValues[0] = selfConsumptionSeries.getValue() >= 0 ? selfConsumptionSeries.getValue() : 0;
				if (!selfConsumptionHasData && (stackedValues[0] > 0)) {
					selfConsumptionHasData = true;
				}
			}

			if (consumptionSeries != null) {
				stackedValues[1] = consumptionSeries.getValue() >= 0 ? consumptionSeries.getValue() : 0;
				if (!consumptionHasData && (stackedValues[1] > 0)) {
					consumptionHasData = true;
				}
			}
			consumptionEntries.add(new BarEntry(i, stackedValues));
		}
		// If every flag is false, for example when all values are zero or negative, nothing is
		// drawn and the previous chart data stays.
		if (!systemProductionHasData && !solarProductionHasData && !consumptionHasData && !selfConsumptionHasData) {
			mChartPowerUnit.setVisibility(View.INVISIBLE);
			return;
		}

		// When the first entry's g() value is positive, zero entries for x 0 up to that value
		// minus one are inserted at the front. A first value of 3 inserts entries at x 0, 1 and 2.
		if (!systemProductionEntries.isEmpty() && systemProductionEntries.get(0).g() > 0) {
			final int firstX = (int) systemProductionEntries.get(0).g();
			for (int i = 0; i < firstX; i++) {
				systemProductionEntries.add(i, new BarEntry(i, 0));
			}
		}
		
		if (!solarProductionEntries.isEmpty() && solarProductionEntries.get(0).g() > 0) {
			final int firstX = (int) solarProductionEntries.get(0).g();
			for (int i = 0; i < firstX; i++) {
				solarProductionEntries.add(i, new BarEntry(i, 0));
			}
		}

		if (!consumptionEntries.isEmpty() && consumptionEntries.get(0).g() > 0) {
			final int firstX = (int) consumptionEntries.get(0).g();
			for (int i = 0; i < firstX; i++) {
				consumptionEntries.add(i,new BarEntry(i, 0));
			}
		}

		/* Create DataSets and add entries */
		BarDataSet set = new BarDataSet(solarProductionEntries, "solarProduction");
		// The set is configured before the check so the legend call can read its E() value; it
		// joins the chart only when solar production has data.
		set.u0(getChartFillColor("solarProduction"));
		set.x0();
		set.A0(mIsInteractive);

		if(solarProductionHasData) {
			// Add to chart list
			barSets.add(set);
			// Add to legend
			addLegendItem(set.E(), "solarProduction");
			// Add to visibility map
			ChartDataSetVisibilityMap visibilityMap = new ChartDataSetVisibilityMap(legendItemCounter++, true);
			if (barVisibleDataSetMap.get("solarProduction") == null)
				barVisibleDataSetMap.put("solarProduction", visibilityMap);
		}

		// System production reuses the solarProduction label and colour, so its legend row reads
		// the same. It is drawn only when solar production has no data, and its entry list has one
		// entry per slot.
		set = new BarDataSet(systemProductionEntries, "solarProduction");
		set.u0(getChartFillColor("solarProduction"));
		set.x0();
		set.A0(mIsInteractive);

		if(systemProductionEntries.size() > 0 && !solarProductionHasData) {
			// Add to chart list
			barSets.add(set);
			// Add to legend
			addLegendItem(set.E(), "solarProduction");
			// Add to visibility map
			ChartDataSetVisibilityMap visibilityMap = new ChartDataSetVisibilityMap(legendItemCounter++, true);
			if (barVisibleDataSetMap.get("systemProduction") == null)
				barVisibleDataSetMap.put("systemProduction", visibilityMap);
		}

		// A single stacked set: the first colour and label belong to self-consumption and the
		// second to consumption, in the same order as stackedValues.
		BarDataSet consumptionSet = new BarDataSet(consumptionEntries, "consumption");
		consumptionSet.x0();
		consumptionSet.A0(mIsInteractive);
		consumptionSet.w0(getChartFillColor("selfConsumption"), getChartFillColor("consumption"));
		consumptionSet.K0(
				new String[] {"selfConsumption", "consumption"}
		);
		// The stacked set is drawn only when consumption itself has a positive value. Consumption
		// and self-consumption take two consecutive visibility indices, and the self-consumption
		// entry is created even when it has no data, though its legend row is not.
		if(consumptionHasData) {
			// Add to chart list
			barSets.add(consumptionSet);
			// Add to map
			ChartDataSetVisibilityMap visibilityMap = new ChartDataSetVisibilityMap(legendItemCounter++, true);

			if (barVisibleDataSetMap.get("consumption") == null)
				barVisibleDataSetMap.put("consumption", visibilityMap);

			addLegendItem(getChartFillColor("consumption"), "consumption");
			if (selfConsumptionHasData) {
				addLegendItem(getChartFillColor("selfConsumption"), "selfConsumption");
			}

			visibilityMap = new ChartDataSetVisibilityMap(legendItemCounter++, true);

			if (barVisibleDataSetMap.get("selfConsumption") == null)
				barVisibleDataSetMap.put("selfConsumption", visibilityMap);
		}

		// fail safe
		if(barSets.size() == 0) {
			return;
		}

		// add another empty data set
		// to avoid production / consumption individual
		// bars
		if (barSets.size() == 1) {
			// With only one real set, a zero-height set is added so the bar width below is divided
			// by two and a lone series keeps the same half-slot width as a pair. onValueSelected
			// ignores taps on it.
			addDummyBarDataSet(barSets, xVals.size());
		}

		// With a group space of 0.2 and a bar space of 0, the width starts at 0.8. Two sets give
		// 0.4 each and three give about 0.267, so a group plus its gap spans 1.0 on the x axis.
		final float groupSpace = 0.2f;
		final float barSpace = 0f;
		float barWidth = (1f - groupSpace - (numberOfDataSets * barSpace));
		barWidth = (barWidth) / Math.max(barSets.size(), 2);
		final BarData barData = new BarData(barSets);
		barData.x(barWidth);
		barData.w(groupSpace, barSpace);

		mBarChart.setData(barData);

		// Billing periods thin the labels by length: 12 slots show 12 labels, 30 show 15, 40 show
		// 10 and 90 show 15.
		if (mEnergySpanInfo.getTimePeriod() == 4){
			if (xVals.size() < 16)
				mBarChart.getXAxis().R(xVals.size());
			else if ( xVals.size() < 32)
				mBarChart.getXAxis().R(xVals.size()/2);
			else if ( xVals.size() < 64)
				mBarChart.getXAxis().R(xVals.size()/4);
			else
				mBarChart.getXAxis().R(xVals.size()/6);
		}
		else {
			// For month views the label count is halved, so 31 days give 15 labels.
			final int axisLabelCount = mEnergySpanInfo.getTimePeriod() == 2 ?
					xVals.size() / 2 : xVals.size();
			mBarChart.getXAxis().R(axisLabelCount);
		}

		mBarChart.getXAxis().J();
		// The axis end is the slot count times the v(groupSpace, barSpace) result from the chart
		// data.
		mBarChart.getXAxis().I(mBarChart.g().v(groupSpace, barSpace) * xVals.size());
		// Periods 2 and 3 label slots "1" to "n" by index. The others format dates from the period
		// start time and the billing data.
		mBarChart.getXAxis().U(
				(mEnergySpanInfo.getTimePeriod() == 3 ||
						mEnergySpanInfo.getTimePeriod() == 2) ?
						new IndexAxisValueFormatter(xVals) :
						new OldDateXAxisValueFormatter(
								mEnergySpanInfo.getTimePeriod(), mEnergySpanInfo.getPeriodStartDate()
										.getTimeInMillis(),
								billingCycleData));

		mBarChart.invalidate();

		// The unit text comes from the left axis field C and uses watts only for period 0.
		final boolean useWatts = mEnergySpanInfo.getTimePeriod() == 0;
		final String chartUnit = PowerUtils.getEnergyProductionUnit(
				mBarChart.getAxisLeft().C, useWatts);
		mChartPowerUnit.setText(chartUnit);
	}

	/**
	 * Works like setBarData, but for the export and import categories on the second chart. Period
	 * 4 yields zero slots here, so no entries are built. Only non-negative values become entries,
	 * with no zero padding, so a series can have gaps. Each set is added only if it has entries,
	 * and there is no dummy set or width setup.
	 */
	@SuppressWarnings("unchecked")
	private void setExportImportBarData(final DashboardCharts dashboardCharts) {
		if (dashboardCharts == null) {
			return;
		}

		final int calendarAmount;
		switch (mEnergySpanInfo.getTimePeriod()) {
			case 0:
				calendarAmount = 97;
				break;
			case 1:
				calendarAmount = 7;
				break;
			case 2:
				calendarAmount = mEnergySpanInfo.getPeriodEndDate().getActualMaximum(Calendar.DAY_OF_MONTH);
				break;
			case 3:
				calendarAmount = 12;
				break;

			case 4:
				calendarAmount = 0;
				break;

			default:
				calendarAmount = 0;
		}

		final ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < calendarAmount; i++) {
			xVals.add(String.valueOf(1 + i));
		}

		boolean hasData = false;
		if (dashboardCharts.getPowerEnergyIntervals() != null) {
			for (Map.Entry<String, LegacyPowerEnergyCategory> set : dashboardCharts
					.getPowerEnergyIntervals().entrySet()) {
				if ((set.getValue().getDateSeries() != null) &&
						(set.getValue().getDateSeries().size() > 0)) {
					hasData = true;
					break;
				}
			}
		}
		if (hasData == false) {
			mSecondChartPowerUnit.setVisibility(View.INVISIBLE);
			return;
		} else {
			mSecondChartPowerUnit.setVisibility(View.VISIBLE);
		}

		final ArrayList<IBarDataSet> barSets = new ArrayList<IBarDataSet>();
		final int numberOfDataSets = dashboardCharts.getPowerEnergyIntervals().size();

		LegacyPowerEnergyCategory exportCategory = null,
				importCategory = null;

		int energySize = numberOfDataSets;

		for (Map.Entry<String, LegacyPowerEnergyCategory> dataSet : dashboardCharts.getPowerEnergyIntervals()
				.entrySet()) {
			if ((dataSet.getValue() != null) && (dataSet.getValue().getDateSeries() != null)) {

				if (dataSet.getKey().equalsIgnoreCase("export")){
					exportCategory = dataSet.getValue();
				}

				else if (dataSet.getKey().equalsIgnoreCase("import")){
					importCategory = dataSet.getValue();
				}


				energySize = Math.max(energySize, dataSet.getValue().getDateSeries().size());
			}
		}

		/* Create entries */
		ArrayList<BarEntry> exportEntries = new ArrayList<>();
		ArrayList<BarEntry> importEntries = new ArrayList<>();

		// A slot without an export or import value simply has no entry in that series.
		for (int i = 0; i < calendarAmount; ++i) {
			final DateSeries exportSeries = exportCategory != null &&
					exportCategory.getDateSeries().size() > i ? exportCategory.getDateSeries().get(i) : null;

			final DateSeries importSeries = importCategory != null &&
					importCategory.getDateSeries().size() > i ? importCategory.getDateSeries().get(i) : null;

			if (exportSeries != null &&
					exportSeries.getValue() >= 0){
				exportEntries.add(new BarEntry(i, exportSeries.getValue()));
			}

			if (importSeries != null &&
					importSeries.getValue() >= 0){
				importEntries.add(new BarEntry(i, importSeries.getValue()));
			}
		}

		/* Create DataSets and add entries */
		BarDataSet set = new BarDataSet(exportEntries, "export");
		set.u0(getChartFillColor("export"));
		set.x0();
		set.A0(mIsInteractive);

		if (exportEntries.size() > 0) {
			// Add to chart list
			barSets.add(set);
			// Add to legend
			addSecondaryLegendItem(set.E(), "export", true);
		}

		set = new BarDataSet(importEntries, "import");
		set.u0(getChartFillColor("import"));
		set.x0();
		set.A0(mIsInteractive);

		if (importEntries.size() > 0) {
			// Add to chart list
			barSets.add(set);
			// Add to legend
			addSecondaryLegendItem(set.E(), "import", true);
		}

        final BarData barData = new BarData(barSets);

		// The chart is stretched to fill its parent before data is applied.
		mExportImportChart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		mExportImportChart.setData(barData);

		final boolean useWatts = mEnergySpanInfo.getTimePeriod() == 0;
		final String chartUnit = PowerUtils.getEnergyProductionUnit(
				mExportImportChart.getAxisLeft().C, useWatts);
		mSecondChartPowerUnit.setText(chartUnit);
	}

	/**
	 * Adds count zero-valued entries at x 0 to count − 1 under the label "dummy", which
	 * onValueSelected checks to ignore taps on it.
	 */
	private void addDummyBarDataSet(ArrayList<IBarDataSet> set, int count){
		ArrayList<BarEntry> dummyBarChartEntries = new ArrayList<>();

		for (int i = 0 ; i < count ; i ++){
			dummyBarChartEntries.add(i,new BarEntry(i,0f));
		}

		BarDataSet chartDataSet = new BarDataSet(dummyBarChartEntries,"dummy");
		chartDataSet.x0();

		set.add(chartDataSet);
	}

	/**
	 * Does nothing without a context. The tag is the category key that the click handler and
	 * updateLegendItemsAlpha use to look up visibility. Three known keys get translated text and
	 * any other key is shown as is. The swatch is a 12 dp square with 2 dp corners.
	 */
	private void addLegendItem(int color, String tag) {
		if(context == null) {
			return;
		}

		final TextView legendItem = new TextView(context);
		legendItem.setTag(tag);

		String itemTranlated = tag;

		if(tag.equalsIgnoreCase("selfConsumption")) {
			itemTranlated = LocalizationManager.getInstance().getString("API_Dashboard_Self_Cosnumption");
		}
		else if(tag.equalsIgnoreCase("consumption")) {
			itemTranlated = LocalizationManager.getInstance().getString("API_Dashboard_Consumption_Title");
		}
		else if(tag.equalsIgnoreCase("solarProduction")) {
			itemTranlated = LocalizationManager.getInstance().getString("API_Dashboard_System_Production");
		}


		legendItem.setText(itemTranlated);
		legendItem.setTextColor(ContextCompat.getColor(context,R.color.text_tertiary));
		legendItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

		legendItem.setPadding(10, 0, 10, 0);
		legendItem.setCompoundDrawablePadding((int)Utils.convertDpToPixel(4f, context));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);


		float mRadius = Utils.convertDpToPixel(2f, context);
		float[] radii = { mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius };
		ShapeDrawable pic = new ShapeDrawable(new RoundRectShape(radii, null, null));
		pic.getPaint().setColor(color);
		pic.getPaint().setStrokeJoin(Paint.Join.ROUND);
		pic.setIntrinsicHeight((int)Utils.convertDpToPixel(12f, context));
		pic.setIntrinsicWidth((int)Utils.convertDpToPixel(12f, context));

		legendItem.setCompoundDrawablesWithIntrinsicBounds(pic, null, null, null);
		mChartLegend.c(1);
		mChartLegend.addView(legendItem, params);
	}

	/**
	 * Unlike addLegendItem, the tag is shown untranslated and is not stored on the view.
	 * isLargeIcon picks a 12 × 12 dp swatch; otherwise the swatch is a 15 dp wide, 5 dp high bar.
	 */
	private void addSecondaryLegendItem(int color, String tag, boolean isLargeIcon) {
		if (context == null) {
			return;
		}

		final TextView legendItem = new TextView(context);

		legendItem.setText(tag);
		legendItem.setTextColor(ContextCompat.getColor(context,R.color.text_tertiary));
		legendItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

		legendItem.setPadding(10, 0, 10, 0);
		legendItem.setCompoundDrawablePadding((int) Utils.convertDpToPixel(4f, context));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);


		float mRadius = Utils.convertDpToPixel(2f, context);
		float[] radii = { mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius };
		ShapeDrawable pic = new ShapeDrawable(new RoundRectShape(radii, null, null));
		pic.getPaint().setColor(color);
		pic.getPaint().setStrokeJoin(Paint.Join.ROUND);

		if (isLargeIcon) {
			pic.setIntrinsicHeight((int) Utils.convertDpToPixel(12f, context));
			pic.setIntrinsicWidth((int) Utils.convertDpToPixel(12f, context));
		} else {
			pic.setIntrinsicHeight((int) Utils.convertDpToPixel(5f, context));
			pic.setIntrinsicWidth((int) Utils.convertDpToPixel(15f, context));
		}
		legendItem.setCompoundDrawablesWithIntrinsicBounds(pic, null, null, null);
		mSecondaryChartLegend.c(1);
		mSecondaryChartLegend.addView(legendItem, params);
	}

	/**
	 * Refuses to hide the last visible category. Index 0 hides the data set at that position and
	 * turns off production drawing, while indices 1 and 2 change only the renderer's consumption
	 * and self-consumption flags. These cases match the index order setBarData hands out when
	 * solar production and consumption are both drawn. The map flag flips last and the legend view
	 * dims to 0.5 alpha when hidden.
	 */
	private void BarChartLegendItemClick(View v) {
		ChartDataSetVisibilityMap barChartEntry = barVisibleDataSetMap.get(v.getTag().toString());
		if ((getVisibleNumberDataSets(barVisibleDataSetMap) == 1) && barChartEntry.getVisible())
		{
			//Show at least 1 dataset
			return;
		}

		switch (barChartEntry.getIndex()) {
			case 0: //production
				getmBarChart().g().f(barChartEntry.getIndex()).setVisible(!barChartEntry.getVisible());
				getBarChartRenderer().setShowProduction(!barChartEntry.getVisible());
				break;
			case 1: //consumption
				getBarChartRenderer().setShowConsumption(!barChartEntry.getVisible());
				break;
			case 2: //self Consumption
				getBarChartRenderer().setShowSelfConsumption(!barChartEntry.getVisible());
				break;
		}
		barChartEntry.setVisible(!barChartEntry.getVisible());
		v.setAlpha(barChartEntry.getVisible() ? 1.0f : 0.5f);
		getmBarChart().invalidate();

	}

	/**
	 * Always switches the view switcher to child 1. For period 0 there is no bar chart, so only
	 * the switch happens; otherwise it either animates along X for 1500 ms or just redraws.
	 */
	public void showData(boolean allowRefreshAnimation) {
		if (mGraphSwitcher.getDisplayedChild() != 1) {
			mGraphSwitcher.setDisplayedChild(1);
		}
		if (mEnergySpanInfo.getTimePeriod() != 0) {
			if (allowRefreshAnimation) {
				// force scale animation
				mBarChart.animateX(1500);
			} else {
				mBarChart.invalidate();
			}
		}
	}

	/**
	 * Dims the legend items whose data sets are hidden.
	 */
	@Override
	public void updateLegendItemsAlpha(){
		// Only dims hidden items and never restores alpha to 1.0; legend views whose tag has no
		// map entry are left alone.
		for (int i = 0; i < mChartLegend.getChildCount(); i++) {
			String legendItemID = mChartLegend.getChildAt(i).getTag().toString();

			if ((getBarVisibleDataSetMap().get(legendItemID)) != null)
				if ( (!(getBarVisibleDataSetMap().get(legendItemID)).getVisible())) {
					mChartLegend.getChildAt(i).setAlpha(0.5f);
				}
		}
	}

	/**
	 * Both calendars use GMT so the day difference does not depend on the device time zone. The
	 * result takes effect only on the next setBarData, so call this before updateUI.
	 */
	public void setBillingCycleData(BillingCycleData data, long start, long end) {
		this.billingCycleData = data;
		Calendar startCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		Calendar endCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		startCalendar.setTimeInMillis(start);
		endCalendar.setTimeInMillis(end);

		this.rollingMonthAxisAmount = DateHelper.getDayDifference(startCalendar, endCalendar);
	}

	public BarChart getmBarChart() {
		return mBarChart;
	}

	public void setmBarChart(BarChart mBarChart) {
		this.mBarChart = mBarChart;
	}

	public BarChart getmExportImportChart() {
		return mExportImportChart;
	}

	public void setmExportImportChart(BarChart mExportImportChart) {
		this.mExportImportChart = mExportImportChart;
	}

	/**
	 * Returns the live map rather than a copy, so changes made through it are seen by the legend
	 * and visibility code.
	 */
	public Map<String, ChartDataSetVisibilityMap> getBarVisibleDataSetMap() {
		return barVisibleDataSetMap;
	}

	/**
	 * Keeps the caller's map reference, so the caller and this controller share one set of
	 * visibility flags.
	 */
	public void setBarVisibleDataSetMap(Map<String, ChartDataSetVisibilityMap> barVisibleDataSetMap) {
		this.barVisibleDataSetMap = barVisibleDataSetMap;
	}


	/**
	 * Returns the renderer built in createBarChart once init has run.
	 */
	public SEBarChartRenderer getBarChartRenderer() {
		return barChartRenderer;
	}

}
