/*
 * Shows one pager page of a site's power or energy chart, together with its utilization measures.
 * On creation it reads the span, site, mode, pager position and data-set visibility maps from its
 * arguments. Once the activity exists it either takes cached DashboardCharts from the PowerManager
 * singleton, keyed by pager position and time period, or requests them from the site JSON service.
 * The response callback parses the JSON into utilization elements, per-measurement date series and
 * date fields, caches the result, and passes it to the line chart, bar chart and utilization
 * measures controllers. A ViewSwitcher shows child 0 while loading and child 1 once the chart is
 * shown, and the chart is shown only after data is prepared and the page is visible.
 */
package com.evnelio.common.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.evnelio.common.R;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.charts.utils.CubicLineChart;
import com.evnelio.common.helpers.UtilizationMeasuresController;
import com.evnelio.common.managers.ChartSectionController;
import com.evnelio.common.managers.OldBarChartController;
import com.evnelio.common.managers.OldLineChartController;
import com.evnelio.common.managers.PowerManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.ChartDataSetVisibilityMap;
import com.evnelio.common.models.DashboardCharts;
import com.evnelio.common.models.DateSeries;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.LegacyPowerEnergyCategory;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.models.UtilizationElement;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.DateHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apmem.tools.layouts.FlowLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lifecycle order matters here: onCreate reads the arguments, onCreateView builds the chart
 * controllers, and onActivityCreated starts loading data into those controllers.
 */
public class OldChartViewFragment extends Fragment {



    /**
     * Compared case-insensitively with the site type, so "consumption" also matches; a match drops
     * production from the utilization measures and is passed to the bar chart controller.
     */
    public static final String CONSUMPTION_SITE = "CONSUMPTION";

    /**
     * Used both as the argument key in newInstance and to read the billing cycle data back in
     * onCreate.
     */
    public static final String BILLING_CYCLE_DATA = "billing_cycle_data";
    private View mUMWrapper;
    private UtilizationMeasuresController mUMController;
    private View mGraphWrapper;
    private ViewSwitcher mGraphSwitcher;
    private FlowLayout mChartLegend;
    private BarChart mBarChart;
    private CubicLineChart mLineChart;
    private TextView mPowerUnit;
    private TextView mGraphErr;
    private ProgressBar mGraphProgress;
    private EnergySpanInfo mEnergySpanInfo;
    private SolarField mSolarField;
    private boolean mHasChartData = false;
    private boolean isConsumptionSite = false;

    //Modes
    private boolean mIsInteractive;
    /**
     * Reset to false in onCreate and set true only at the end of updateChartControllers;
     * setUserVisibleHint needs it before it shows the chart.
     */
    private boolean mIsDataPrepared;
    /**
     * Set true by showData and cleared by callChartAPI, so each new request allows the chart to be
     * shown again on the next visibility change.
     */
    private boolean mIsChartShown = false;
    /**
     * Holds the last value given to setUserVisibleHint; updateChartControllers shows the chart
     * right away only while this is true.
     */
    private boolean mIsVisible;
    /**
     * False when data comes from the PowerManager cache and true when it is fetched, so only a
     * chart shown directly after a network load can animate.
     */
    private boolean mShowChartAnimated = true;
    private int mNumberOfLineDataSets;
    /**
     * Pager index; together with the time period it keys the PowerManager cache, and it is the
     * position reported to the click listener.
     */
    private int fragmentPagerPosition;

    //Interface
    private ChartSectionController chartSectionController;
    /**
     * May stay null, in which case chart clicks are ignored.
     */
    private IOnChartActionListener mOnChartActionListener;
    private LinearLayout mChartWrapper;
    private LinearLayout containerOfTransition;

    /**
     * Both controllers are created in onCreateView and are null before it runs.
     */
    private OldLineChartController lineChartController;
    private OldBarChartController barChartController;

    //Chart Data
    private DashboardCharts dashboardCharts;
    /**
     * Set by callChartAPI and read by the response callback to pick the cache slot, so a response
     * is filed under the flags of the most recent request.
     */
    private boolean isBillingRequest;
    /**
     * Chosen in callChartAPI from the time period; the response callback switches on it to pick
     * the day, week, month or year cache.
     */
    private String _timeUnit;

    private BillingCycleData billingCycleData;

    /**
     * Keyed by string; onCreate replaces a null map with an empty HashMap, so both maps are
     * non-null once the fragment is created.
     */
    private Map<String, ChartDataSetVisibilityMap> lineVisibleDataSetMap;
    private Map<String, ChartDataSetVisibilityMap> barVisibleDataSetMap;

    /**
     * The maps are cast to Serializable, so a caller must pass a Serializable map such as HashMap,
     * or null; any other map type throws ClassCastException here.
     */
    public static OldChartViewFragment newInstance(EnergySpanInfo energySpanInfo, SolarField solarField, boolean isInteractive, int fragmentPagerPosition, Map<String, ChartDataSetVisibilityMap> lineVisibleDataSetMap, Map<String, ChartDataSetVisibilityMap> barVisibleDataSetMap,
                                                   BillingCycleData billingCycleData) {
        OldChartViewFragment f = new OldChartViewFragment();
        Bundle args = new Bundle();
        args.putParcelable("energy_span_info", energySpanInfo);
        args.putParcelable("solar_field", solarField);
        args.putBoolean("is_interactive", isInteractive);
        args.putInt("pager_position", fragmentPagerPosition);
        args.putSerializable("visible_line_data_map", (Serializable) lineVisibleDataSetMap);
        args.putSerializable("visible_bar_data_map", (Serializable) barVisibleDataSetMap);
        args.putParcelable(OldChartViewFragment.BILLING_CYCLE_DATA, billingCycleData);
        f.setArguments(args);

        return f;
    }

    /*
     * When the chart area is clicked outside interactive mode, notify the listener with the pager position
     */
    private View.OnClickListener onChartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are forwarded only when a listener is set and the page is not interactive; in
            // interactive mode the click does nothing here.
            if (mOnChartActionListener != null && !mIsInteractive) {
                mOnChartActionListener.onClick(fragmentPagerPosition);
            }
        }
    };


    /*
     * Read the arguments and create the utilization measures controller
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance, and the solar field must be non-null because
        // its site id and type are read below.
        mEnergySpanInfo = (EnergySpanInfo) getArguments().getParcelable("energy_span_info");
        mSolarField = (SolarField) getArguments().getParcelable("solar_field");
        mIsInteractive = getArguments().getBoolean("is_interactive", false);
        fragmentPagerPosition = getArguments().getInt("pager_position");
        lineVisibleDataSetMap = (Map<String, ChartDataSetVisibilityMap>) getArguments().getSerializable("visible_line_data_map");
        barVisibleDataSetMap = (Map<String, ChartDataSetVisibilityMap>) getArguments().getSerializable("visible_bar_data_map");
        billingCycleData = (BillingCycleData) getArguments().getParcelable(BILLING_CYCLE_DATA);
        // The controller receives chartSectionController as it is at this moment, so
        // setChartSectionController has to be called before onCreate for the controller to get it.
        mUMController = new UtilizationMeasuresController(getContext(), mSolarField.getSiteId(), chartSectionController);
        mIsDataPrepared = false;
        isConsumptionSite = CONSUMPTION_SITE.equalsIgnoreCase(mSolarField.getSiteType());
        // Null maps from the arguments become empty maps so that init in initChartControllers
        // always gets a map.
        if (lineVisibleDataSetMap == null) {
            lineVisibleDataSetMap = new HashMap<>();
        }
        if (barVisibleDataSetMap == null) {
            barVisibleDataSetMap = new HashMap<>();
        }
    }


    /*
     * Create view and inflate layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initUI must run first so the switcher and utilization wrapper exist before any data
        // arrives.
        View view = inflater.inflate(R.layout.old_fragment_graph_view, container, false);
        initUI(view);
        lineChartController = new OldLineChartController(view, getContext(), mIsInteractive, mEnergySpanInfo, true);
        barChartController = new OldBarChartController(view, getContext(), mIsInteractive, mEnergySpanInfo, isConsumptionSite);
        // Runs after both controllers are constructed because init is called on each of them.
        initChartControllers(view);
        return view;
    }

    private void initChartControllers(View view) {
        lineChartController.init(onChartClickListener, lineVisibleDataSetMap);
        barChartController.init(onChartClickListener, barVisibleDataSetMap);
        // Repeats the same case-insensitive consumption test that set isConsumptionSite.
        mUMController.init(view, mIsInteractive, CONSUMPTION_SITE.equalsIgnoreCase(mSolarField.getSiteType()));
    }

    /*
     * init all ui elements
     */
    private void initUI(View view) {
        mGraphSwitcher = (ViewSwitcher) view.findViewById(R.id.graph_viewSwitcher);
        mUMWrapper = view.findViewById(R.id.um_widget_layout_container);
        containerOfTransition = (LinearLayout) view.findViewById(R.id.graphs_wrapper);
        // The utilization measures are hidden in interactive landscape mode
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && mIsInteractive) {
            mUMWrapper.setVisibility(View.GONE);
        } else {
            mUMWrapper.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can arrive before onCreateView has set the wrapper, so nothing is
        // done then.
        if (mUMWrapper == null) {
            return;
        }
        // Applies the same rule as initUI to the new orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && mIsInteractive) {
            mUMWrapper.setVisibility(View.GONE);
        } else {
            mUMWrapper.setVisibility(View.VISIBLE);
        }
    }


    /*
     * Once the activity is created, show cached data or request it
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, after onCreateView, because the cached path calls
        // updateChartControllers synchronously and that needs the controllers and switcher.
        showOrRequestData();
    }

    /**
     * Shows the graph
     */
    public void showData(boolean animate) {
        // Child 1 is the chart; callChartAPI switches back to child 0 while a request runs.
        if (mGraphSwitcher.getDisplayedChild() != 1) {
            mGraphSwitcher.setDisplayedChild(1);
        }
        mIsChartShown = true;
        // Time period 0 is the span that callChartAPI requests as DAY; it is drawn by the line
        // chart, every other period by the bar chart.
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            if (animate) {
                lineChartController.getmLinePowerChart().invalidate();
            } else {
                lineChartController.getmLinePowerChart().invalidate();
            }
        } else {
            if (animate) {
                // Animates over 1000 ms on the X axis and 1500 ms on the Y axis.
                barChartController.getmBarChart().animateXY(1000, 1500, Easing.c, Easing.b);
            } else {
                barChartController.getmBarChart().invalidate();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Shows the chart only when the page turns visible after being hidden, data is ready and
        // the chart has not been shown yet. Example: data loads while the page is off screen, so
        // mIsVisible is false and nothing is shown; when the user swipes to it, the hint becomes
        // true and showData(false) runs without animation.
        if (isVisible && mIsDataPrepared && !mIsVisible && !mIsChartShown) {
            showData(false);
        }
        // Stored after the check so that the test above compares with the previous visibility.
        mIsVisible = isVisible;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only non-interactive pages call expandUMLayout(false), and they do so on every start.
        if (!mIsInteractive) {
            if (mUMController != null) {
                mUMController.expandUMLayout(false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Callback when an item has been clicked
     */
    public interface IOnChartActionListener {

        /**
         * Receives the fragment's pager position.
         */
        void onClick(int position);
    }

    /*
     * CALL API
     */
    private void callChartAPI() {
        // Periods 0 to 3 request DAY, WEEK, MONTH and YEAR; period 4 is a billing request whose
        // unit comes from the billing cycle data, or MONTH when there is none. Any other value
        // leaves both dates at 0 and the time unit null.
        long startDate = 0;
        long endDate = 0;
        boolean isDayTimeUnit = false;
        // Switches to the loading child before the request goes out.
        if (mGraphSwitcher.getDisplayedChild() != 0) {
            mGraphSwitcher.setDisplayedChild(0);
        }

        _timeUnit = null;
        String startDateFormatted;
        String endDateFormatted;

        // Cleared on every call so that a billing flag from an earlier request does not carry
        // over.
        isBillingRequest = false;

        switch (mEnergySpanInfo.getTimePeriod()) {
            case 0: {
                startDate = mEnergySpanInfo.getPeriodStartDate().getTimeInMillis();
                endDate = mEnergySpanInfo.getPeriodEndDate().getTimeInMillis();
                _timeUnit = "DAY";
                isDayTimeUnit = true;
                break;
            }
            case 1: {
                startDate = mEnergySpanInfo.getPeriodStartDate().getTimeInMillis();
                endDate = mEnergySpanInfo.getPeriodEndDate().getTimeInMillis();
                _timeUnit = "WEEK";
                break;
            }
            case 2: {
                startDate = mEnergySpanInfo.getPeriodStartDate().getTimeInMillis();
                endDate = mEnergySpanInfo.getPeriodEndDate().getTimeInMillis();
                _timeUnit = "MONTH";
                break;
            }
            case 3: {
                startDate = mEnergySpanInfo.getPeriodStartDate().getTimeInMillis();
                endDate = mEnergySpanInfo.getPeriodEndDate().getTimeInMillis();
                _timeUnit = "YEAR";
                break;
            }
            case 4: {
                isBillingRequest = true;
                startDate = mEnergySpanInfo.getPeriodStartDate().getTimeInMillis();
                endDate = mEnergySpanInfo.getPeriodEndDate().getTimeInMillis();
                if (billingCycleData != null) {
                    _timeUnit = billingCycleData.getTimeUnit();
                } else {
                    _timeUnit = "MONTH";
                }
                break;
            }
        }

        // The GMT calendars are used only to format the dates of a billing request.
        Calendar startCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Calendar endCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        startCal.setTimeInMillis(startDate);
        endCal.setTimeInMillis(endDate);
        // Cleared so that a later visibility change or updateChartControllers can show the new
        // data.
        mIsChartShown = false;
        if (isDayTimeUnit) {
            // Day, week, month and year requests send only the end date as epoch milliseconds in a
            // string, for example "1700000000000". Billing requests send both dates formatted in
            // GMT as yyyy-MM-dd HH:mm:ss. All three requests go through enqueueWithRetry with the
            // same callback.
            APIHelper.enqueueWithRetry(ServiceClient.getInstance().getSiteJsonDataService().getDashboardPowerChartData(mSolarField.getSiteId(), _timeUnit, Long.toString(endDate)), mDashboardChartsRequest);
        } else if (isBillingRequest) {
            startDateFormatted = DateHelper.formatDate(getContext(), startCal, "yyyy-MM-dd HH:mm:ss", "GMT");
            endDateFormatted = DateHelper.formatDate(getContext(), endCal, "yyyy-MM-dd HH:mm:ss", "GMT");
            APIHelper.enqueueWithRetry(ServiceClient.getInstance().getSiteJsonDataService().getCustomDashboardEnergyChart(mSolarField.getSiteId(), _timeUnit, false, startDateFormatted, endDateFormatted), mDashboardChartsRequest);
        } else { // All other time units (MONTH, YEAR, WEEK)
            APIHelper.enqueueWithRetry(ServiceClient.getInstance().getSiteJsonDataService().getDashboardEnergyChartData(mSolarField.getSiteId(), _timeUnit, Long.toString(endDate)), mDashboardChartsRequest);
        }
    }

    /**
     * ------------------------------------------------------------------------
     * ---------------- Dashboard DashboardCharts REQUEST/Response ------------------
     * ------------------------------------------------------------------------
     */
    private Callback<JsonObject> mDashboardChartsRequest = new Callback<JsonObject>() {
        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            // A failure is only logged; the switcher stays on the loading child and
            // mIsDataPrepared keeps its value.
            AppLogger.logMessage("dashboard chart call failed");
        }

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            Gson gson = new Gson();
            JsonObject data = (JsonObject) response.body();
            // A non-successful response or an empty body is dropped the same way, with no UI
            // change.
            if (response.isSuccessful()) {
                if (data != null) {
                    // Each successful response replaces the previous DashboardCharts reference.
                    dashboardCharts = new DashboardCharts();

                    HashMap<String, LegacyPowerEnergyCategory> map = new HashMap<>();
                    boolean hasSolarProduction = false;
                    // Known top-level keys fill fields of DashboardCharts. Every other key is
                    // treated as a measurement category whose value is an object of named series
                    // arrays, each entry holding a date and a value.
                    for (Map.Entry<String, JsonElement> charts : data.entrySet()) {
                        switch (charts.getKey()) {
                            case "utilizationMeasures": {
                                HashMap<String, UtilizationElement> utilizationElementHashMap = new HashMap<>();
                                Set<Map.Entry<String, JsonElement>> objectSet = charts.getValue().g().entrySet();
                                for (Map.Entry<String, JsonElement> utilizationElement : objectSet) {
                                    // These two keys hold a bare number rather than an object with
                                    // value, unit and percentage; a missing or JSON null number is
                                    // stored as -1.
                                    if (utilizationElement.getKey().equals("unknownProductionPercentage") || utilizationElement.getKey().equals("unknownConsumptionPercentage")) {
                                        float value = -1f;
                                        if (utilizationElement.getValue() != null && !JsonNull.b.equals(utilizationElement.getValue())) {
                                            value = utilizationElement.getValue().e();
                                        }
                                        UtilizationElement element = new UtilizationElement(value);
                                        utilizationElementHashMap.put(utilizationElement.getKey(), element);
                                        continue;
                                    }
                                    JsonObject utilizationElementJson = utilizationElement.getValue().g();
                                    Float elementValue = gson.b(utilizationElementJson.q("value"), Float.class);
                                    String unit = gson.b(utilizationElementJson.q("unit"), String.class);
                                    Float percentage = gson.b(utilizationElementJson.q("percentage"), Float.class);
                                    // A missing percentage becomes -1f, while the value and unit
                                    // may stay null.
                                    if (percentage == null) {
                                        percentage = -1f;
                                    }
                                    UtilizationElement element = new UtilizationElement(elementValue, unit, percentage);
                                    utilizationElementHashMap.put(utilizationElement.getKey(), element);
                                }
                                //remove production for consumption sites
                                if (CONSUMPTION_SITE.equalsIgnoreCase(mSolarField.getSiteType())) {
                                    utilizationElementHashMap.remove("production");
                                }
                                dashboardCharts.setUtilizationElementMap(utilizationElementHashMap);
                                break;
                            }
                            case "measurementUnit": {
                                dashboardCharts.setMeasurementUnit(charts.getValue().k());
                                break;
                            }
                            case "isMSCMode": {
                                dashboardCharts.setMSCMode(charts.getValue().c());
                                break;
                            }
                            case "dataStartDate": {
                                // A JSON null date is skipped, so that date is never set on
                                // DashboardCharts.
                                if (!(JsonNull.b.equals(charts.getValue()))) {
                                    dashboardCharts.setDataStartDate(DateHelper.parseMilisecToGregorian(charts.getValue().k()));
                                }
                                break;
                            }
                            case "dataEndDate": {
                                if (!(JsonNull.b.equals(charts.getValue()))) {
                                    dashboardCharts.setDataEndDate(DateHelper.parseMilisecToGregorian(charts.getValue().k()));
                                }
                                break;
                            }
                            case "fieldStartDate": {
                                if (!(JsonNull.b.equals(charts.getValue()))) {
                                    dashboardCharts.setFieldStartDate(DateHelper.parseMilisecToGregorian(charts.getValue().k()));
                                }
                                break;
                            }
                            case "fieldEndDate": {
                                if (!(JsonNull.b.equals(charts.getValue()))) {
                                    dashboardCharts.setFieldEndDate(DateHelper.parseMilisecToGregorian(charts.getValue().k()));
                                }
                                break;
                            }
                            default: {
                                // The JSON key becomes the measurement name and the map key, so
                                // one category is kept per key.
                                LegacyPowerEnergyCategory category = new LegacyPowerEnergyCategory();
                                category.setMeasurementName(charts.getKey());
                                Set<Map.Entry<String, JsonElement>> objectSet = charts.getValue().g().entrySet();
                                ArrayList<DateSeries> dateEnergyList = null;
                                for (Map.Entry<String, JsonElement> dateSeries : objectSet) {
                                    int seriesSize = dateSeries.getValue().f().size();
                                    // A new list is built for each series and setDateSeries is
                                    // called each time, so a category with several series keeps
                                    // the list of the last series iterated.
                                    dateEnergyList = new ArrayList<>();
                                    for (int i = 0; i < seriesSize; i++) {
                                        String dateString = gson.b(dateSeries.getValue().f().o(i).g().q("date"), String.class);
                                        Float currentValue = gson.b(dateSeries.getValue().f().o(i).g().q("value"), Float.class);
                                        GregorianCalendar mCal = DateHelper.parseDateTimeToGregorian(dateString);
                                        // A null value is stored as -1f so every date keeps a
                                        // point.
                                        Float seriesValue = currentValue != null ? currentValue : -1f;
                                        dateEnergyList.add(new DateSeries(mCal, seriesValue));
                                        // Becomes true at the first non-null solarProduction value
                                        // and, because of the guard, later nulls cannot reset it.
                                        // Example: values null, 2.5, null give false, true, true.
                                        if ("solarProduction".equalsIgnoreCase(charts.getKey()) && !hasSolarProduction) {
                                            hasSolarProduction = currentValue != null;
                                        }
                                    }
                                    category.setDateSeries(dateEnergyList);
                                }
                                map.put(charts.getKey(), category);
                            }
                        }
                    }

                    //Remove system production from dashboardCharts in case solar production available
                    if (map.containsKey("solarProduction")
                            && map.containsKey("systemProduction")
                            && hasSolarProduction) {
                        // Example: both keys are present and solarProduction has at least one
                        // non-null value, so only solarProduction stays in the map; if all its
                        // values are null, both are kept.
                        map.remove("systemProduction");
                    }

                    dashboardCharts.setPowerEnergyIntervals(map);

                    // The MSC mode is set before updateUI so the utilization controller has it
                    // when drawing.
                    mUMController.setMSCMode(dashboardCharts.getMSCMode());
                    // Billing data is cached by pager position alone, while other data is cached
                    // under its time unit; a time unit outside DAY, WEEK, MONTH and YEAR is not
                    // cached.
                    if (isBillingRequest) {
                        PowerManager.getInstance().addBillingEnergyItem(dashboardCharts, fragmentPagerPosition);
                    } else {
                        switch (_timeUnit) {
                            case "DAY": {
                                PowerManager.getInstance().addDayEnergyItem(dashboardCharts, fragmentPagerPosition);
                                break;
                            }
                            case "WEEK": {
                                PowerManager.getInstance().addWeekEnergyItem(dashboardCharts, fragmentPagerPosition);
                                break;
                            }
                            case "MONTH": {
                                PowerManager.getInstance().addMonthEnergyItem(dashboardCharts, fragmentPagerPosition);
                                break;
                            }
                            case "YEAR": {
                                PowerManager.getInstance().addYearEnergyItem(dashboardCharts, fragmentPagerPosition);
                                break;
                            }
                        }
                    }
                    // The response can arrive after the fragment is detached; the data is still
                    // cached above, but the controllers are updated only while the fragment is
                    // attached.
                    if (isAdded()) {
                        updateChartControllers();
                    }
                }
            }
        }
    };

    /*
     * Show the cached chart data for this page if available, otherwise request it
     */
    private void showOrRequestData() {

        // A cache hit shows the chart without a request and without animation; a miss fetches the
        // data and allows animation.
        if (PowerManager.getInstance().hasData(fragmentPagerPosition, mEnergySpanInfo.getTimePeriod())) {
            mShowChartAnimated = false;
            dashboardCharts = PowerManager.getInstance().getData(fragmentPagerPosition, mEnergySpanInfo.getTimePeriod());
            // Assumes getData returns non-null whenever hasData reports true for the same key.
            mUMController.setMSCMode(dashboardCharts.getMSCMode());
            updateChartControllers();
        } else {
            mShowChartAnimated = true;
            callChartAPI();
        }
    }


    /**
     * Both controllers get the data whatever the time period, and the bar controller gets the
     * billing data and period bounds before its updateUI. After this the data counts as prepared,
     * and the chart is shown now only if the page is visible; otherwise setUserVisibleHint shows
     * it later.
     */
    private void updateChartControllers() {
        lineChartController.updateUI(dashboardCharts);
        barChartController.setBillingCycleData(billingCycleData
                , mEnergySpanInfo.getPeriodStartDate().getTimeInMillis()
                , mEnergySpanInfo.getPeriodEndDate().getTimeInMillis());
        barChartController.updateUI(dashboardCharts);
        mUMController.updateUI(dashboardCharts.getUtilizationElementMap());
        mIsDataPrepared = true;
        if (mIsVisible) {
            showData(mShowChartAnimated);
        }
        // The postponed enter transition starts only once chart data has reached the controllers,
        // whether it came from the cache or the network.
        i().startPostponedEnterTransition();
    }

    public ChartSectionController getChartSectionController() {
        return chartSectionController;
    }

    /**
     * Must be called before onCreate, since onCreate passes the current value into the utilization
     * measures controller.
     */
    public void setChartSectionController(ChartSectionController chartSectionController) {
        this.chartSectionController = chartSectionController;
    }

    public void setOnChartActionListener(IOnChartActionListener onChartActionListener) {
        this.mOnChartActionListener = onChartActionListener;
    }

    public OldBarChartController getBarChartController() {
        return barChartController;
    }

    public OldLineChartController getLineChartController() {
        return lineChartController;
    }

    /**
     * Returns true only when the chart in use reports exactly 1f from its viewport handler method;
     * the line chart is checked for time period 0 and the bar chart otherwise. It needs
     * onCreateView to have run, because both controllers are read.
     */
    public boolean isGesturePossible() {

        // Despite its name, this holds the time period, not a count.
        int count  = mEnergySpanInfo.getTimePeriod();

        if(count==0)
        {
            return lineChartController.getmLinePowerChart().getViewPortHandler().r()==1f;
        }
        else {
            return barChartController.getmBarChart().getViewPortHandler().r()==1f;
        }
    }

    /**
     * Available right after onCreate, before the view exists.
     */
    public UtilizationMeasuresController getmUMController() {
        return mUMController;
    }
}
