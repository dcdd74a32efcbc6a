/*
 * Hosts up to five chart views (combined, production, consumption, battery and energy balance) for
 * one energy period on a pager page, and picks which ones to build from a list of chart keys in
 * its arguments. The chart views are created in onCreate, placed into their frame containers in
 * onCreateView, and filled after a background request to ChartsRepo whose result is handed to
 * every view's controllers on the main thread. A selection or unselection raised by one chart is
 * copied to the others through the ChartsCommunicator callbacks, using line controllers when the
 * period's time period is 0 and bar controllers otherwise. A merge/split toggle writes a static
 * flag held by DashboardGraphPagerAdapter, saves it, and sends an in-app broadcast so that each
 * live instance updates its containers.
 */
package com.evnelio.common.charts.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.activities.ChartsActivity;
import com.evnelio.common.charts.adapters.DashboardGraphPagerAdapter;
import com.evnelio.common.charts.controllers.LineChartController;
import com.evnelio.common.charts.interfaces.EnergyBalanceProvider;
import com.evnelio.common.charts.models.EnergyBalanceModel;
import com.evnelio.common.charts.repositories.ChartsRepo;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.charts.utils.formatters.DateXAxisValueFormatter;
import com.evnelio.common.charts.views.BatteryChartView;
import com.evnelio.common.charts.views.ChartBaseView;
import com.evnelio.common.charts.views.CombinedChartView;
import com.evnelio.common.charts.views.ConsumptionChartView;
import com.evnelio.common.charts.views.EnergyChartView;
import com.evnelio.common.charts.views.ProductionChartView;
import com.evnelio.common.interfaces.Cacheable;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.utils.AnalyticsConstants;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.Utils;
import com.evnelio.common.utils.repos.SiteDetailsRepo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Each chart view receives this fragment as its ChartsCommunicator when it is built in onCreate.
 * The energy balance view receives it as its EnergyBalanceProvider in updateControllers.
 */
public class MultiChartsViewFragment extends Fragment implements ChartsCommunicator, EnergyBalanceProvider {
    /**
     * Bundle key used by newInstance, onCreate and onSaveInstanceState. The other keys are plain
     * string literals, and each must stay the same text in all three methods or restored values
     * silently fall back to defaults.
     */
    public static final String BILLING_CYCLE_DATA = "billing_cycle_data";
    public static final String CONSUMPTION_SITE = "CONSUMPTION";
    public static final String SITE_TYPE = "SITE_TYPE";
    /**
     * Key for the list of chart keys. newInstance leaves it out when given a null list, and
     * onCreate then turns the missing list into an empty one.
     */
    private static final String CHARTS_TYPE = "charts_type";
    /**
     * Serves both as the action of the broadcast sent by setMergeMode and as the only action in
     * the receiver's filter, so one string drives both ends.
     */
    private static final String HANDLE_MERGE_UNMERGE_GRAPHS_BUTTON = "handle_merge_unmerge_graphs_button";
    private static final float ENERGY_MINI_HEIGHT = 300;

    /**
     * Public, static and mutable: it is first computed from the application context when the class
     * loads, then recomputed from the fragment's context in each onCreate. Any other class reading
     * it sees the value from the most recent onCreate.
     */
    public static float CHART_MINI_HEIGHT = Utils.isTablet(CommonInitializer.getInstance().getApplicationContext()) ? 220 : 170;
    /*   Fields   */
    private EnergySpanInfo mEnergySpanInfo;
    private BillingCycleData mBillingCycleData;
    private boolean isBillingRequest;
    private long mSiteId;
    private String mSiteType;
    /**
     * Written on the thread that delivers the repo callback, before the main-thread post. It stays
     * null until the first successful response and keeps its previous value after a failed one.
     */
    private MeasurementsResponse measurementsResponse;
    /**
     * When true, the sticky spacers stay hidden and the marker at the latest data time is not
     * placed.
     */
    private boolean mIsInteractive;
    private ChartBaseView mCombinedChartView;
    private ChartBaseView mProductionChartView;
    private ChartBaseView mConsumptionChartView;
    private ChartBaseView mBatteryChartView;
    private EnergyChartView mEnergyBalanceChartView;
    /**
     * Keys of the charts to show: "combined", "production", "production_only", "consumption",
     * "battery" and "energy_balance". Its size controls the spacers and the single-chart paths.
     * After onCreate it is never null.
     */
    private ArrayList<String> chartsType;
    private String _timeUnit;
    private TimeZone timeZone;
    /**
     * Spacer views between chart containers; initStickyViewState shows them by chart count, and
     * handleMergeUnmergeButtonVisibility overrides the second to fourth of them.
     */
    private View mSpacing1;
    private View mSpacing2;
    private View mSpacing3;
    private View mSpacing4;
    private View endOfSticky1;
    private View endOfSticky2;
    private View endOfSticky3;
    private View endOfSticky4;
    /**
     * Handed to the line controllers only inside onCreate, so it has an effect only if
     * setOnLegendVisibilityChange runs before the fragment is created.
     */
    private LineChartController.OnLegendVisibilityChange onLegendVisibilityChange;
    /**
     * Page index and page count; both are sent with the data request, and together they decide
     * whether the latest-time marker is placed.
     */
    private int mFragmentPagerPosition;
    private int mFragmentPagerCount;
    private boolean isStorageEnabled;
    /**
     * Spinners over each chart. Each is made visible while its container is set up and hidden once
     * the chart is revealed.
     */
    private ProgressBar combinedProgressBar;
    private ProgressBar productionProgressBar;
    private ProgressBar consumptionProgressBar;
    private ProgressBar batteryProgressBar;
    private ProgressBar energyBalanceProgressBar;

    /**
     * The framework rebuilds fragments through this no-argument constructor, so all state has to
     * come from the arguments or the saved state bundle.
     */
    public MultiChartsViewFragment() {
        // Required empty public constructor
    }

    /**
     * Packs every parameter into the arguments bundle so the framework can restore them when it
     * recreates the fragment. Values are read back in onCreate under the same keys.
     */
    public static MultiChartsViewFragment newInstance(EnergySpanInfo mEnergySpanInfo, long mSiteId, String mSiteType, boolean isInteractive, int fragmentPagerPosition,
                                                      int fragmentPagerCount, BillingCycleData billingCycleData, ArrayList<String> chartsType,
                                                      TimeZone timeZone, boolean isStorageEnabled) {
        MultiChartsViewFragment fragment = new MultiChartsViewFragment();
        Bundle args = new Bundle();
        args.putParcelable("energy_span_info", mEnergySpanInfo);
        args.putLong("site_id", mSiteId);
        args.putString(SITE_TYPE, mSiteType);
        args.putBoolean("is_interactive", isInteractive);
        args.putInt("pager_position", fragmentPagerPosition);
        args.putInt("pager_count", fragmentPagerCount);
        args.putParcelable(BILLING_CYCLE_DATA, billingCycleData);
        // Left out when null; onCreate then gets null from the bundle and replaces it with an
        // empty list, so the fragment shows no charts.
        if (chartsType != null)
            args.putStringArrayList(CHARTS_TYPE, chartsType);
        // TimeZone is Serializable, so it is stored with putSerializable and cast back in
        // onCreate.
        args.putSerializable("time_zone", timeZone);
        args.putBoolean("is_storage_enabled", isStorageEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs the repo request on a new thread so the main thread is not blocked. The callbacks are
     * forwarded on whatever thread the repo uses, which is why showOrRequestData posts its work to
     * the main looper itself.
     */
    private void callChartAPI(OnFinishChartAPICall onFinishChartAPICall) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request is keyed by the current span, billing data and pager position and
                // count, so reload must update those fields before the next call.
                ChartsRepo.getInstance().getMultiChartsData(mEnergySpanInfo, mBillingCycleData, mFragmentPagerCount,
                        mFragmentPagerPosition, new ChartsRepo.OnChartDataReceivedListener() {
                            @Override
                            public void onReceive(Cacheable baseClass) {
                                // A null listener is allowed and makes the result be ignored.
                                if (onFinishChartAPICall != null)
                                    onFinishChartAPICall.onReceive(baseClass);
                            }

                            @Override
                            public void onFailed() {
                                if (onFinishChartAPICall != null)
                                    onFinishChartAPICall.onFailed();
                            }

                        });
            }
        }).start();
    }

    /**
     * Returns a view only when exactly one chart key is listed. An empty list, several keys,
     * "energy_balance" or an unknown key all give null, and isGesturePossible then uses the
     * long-press result alone.
     */
    private ChartBaseView getCurrentChartView() {
        if (chartsType == null || chartsType.isEmpty() || chartsType.size() > 1)
            return null;
        String chartType = chartsType.get(0);
        switch (chartType) {
            case "combined":
                return mCombinedChartView;
            case "consumption":
                return mConsumptionChartView;
            // Both production keys share the single production view built in onCreate.
            case "production_only":
            case "production":
                return mProductionChartView;
            case "battery":
                return mBatteryChartView;
            default:
                return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the fragment's context instead of the application context used for the static
        // initializer.
        CHART_MINI_HEIGHT = Utils.isTablet(getContext()) ? 220 : 170;
        // When arguments exist they win, and the saved state bundle is not read at all; the saved
        // state is used only when the fragment has no arguments.
        if (getArguments() != null) {
            mEnergySpanInfo = getArguments().getParcelable("energy_span_info");
            mSiteId = getArguments().getLong("site_id");
            mSiteType = getArguments().getString(SITE_TYPE);
            mIsInteractive = getArguments().getBoolean("is_interactive", false);
            mFragmentPagerPosition = getArguments().getInt("pager_position");
            mFragmentPagerCount = getArguments().getInt("pager_count");
            mBillingCycleData = getArguments().getParcelable(BILLING_CYCLE_DATA);
            chartsType = getArguments().getStringArrayList(CHARTS_TYPE);
            timeZone = (TimeZone) getArguments().getSerializable("time_zone");
            // A missing list becomes empty, so the many chartsType.contains and size calls later
            // never see null.
            if (chartsType == null) {
                chartsType = new ArrayList<>();
            }
            this.isStorageEnabled = getArguments().getBoolean("is_storage_enabled", false);
        } else if (savedInstanceState != null) {
            mEnergySpanInfo = savedInstanceState.getParcelable("energy_span_info");
            mSiteId = savedInstanceState.getLong("site_id");
            mSiteType = savedInstanceState.getString(SITE_TYPE);
            mIsInteractive = savedInstanceState.getBoolean("is_interactive", false);
            mFragmentPagerPosition = savedInstanceState.getInt("pager_position");
            mFragmentPagerCount = savedInstanceState.getInt("pager_count");
            mBillingCycleData = savedInstanceState.getParcelable(BILLING_CYCLE_DATA);
            chartsType = savedInstanceState.getStringArrayList(CHARTS_TYPE);
            timeZone = (TimeZone) savedInstanceState.getSerializable("time_zone");
            if (chartsType == null) {
                chartsType = new ArrayList<>();
            }
            this.isStorageEnabled = savedInstanceState.getBoolean("is_storage_enabled", false);
        }
        // Only charts named in chartsType get a view; every other chart field stays null, and the
        // rest of the class checks for null before each use.
        if (chartsType.contains("combined")) {
            this.mCombinedChartView = CombinedChartView.newInstance(getContext(), mEnergySpanInfo, mSiteId, mSiteType, mIsInteractive, mFragmentPagerPosition, timeZone, this, isStorageEnabled);
            // The legend listener is wired only for time period 0, because only then are line
            // controllers used. If the listener field is still null here, null is what gets
            // passed.
            if (mEnergySpanInfo.getTimePeriod() == 0 && mCombinedChartView.getLineChartController() != null) {
                mCombinedChartView.getLineChartController().setOnLegendVisibilityChange(onLegendVisibilityChange);
            }
        }
        // The last argument is true only when the "production_only" key is present, and the same
        // view serves both keys.
        if (chartsType.contains("production") || chartsType.contains("production_only")) {
            this.mProductionChartView = ProductionChartView.newInstance(getContext(), mEnergySpanInfo, mSiteId, mSiteType, mIsInteractive, mFragmentPagerPosition, timeZone, this,
                    isStorageEnabled, chartsType.contains("production_only"));
            if (mEnergySpanInfo.getTimePeriod() == 0 && mProductionChartView.getLineChartController() != null) {
                mProductionChartView.getLineChartController().setOnLegendVisibilityChange(onLegendVisibilityChange);
            }
        }
        if (chartsType.contains("consumption")) {
            this.mConsumptionChartView = ConsumptionChartView.newInstance(getContext(), mEnergySpanInfo, mSiteId, mSiteType, mIsInteractive, mFragmentPagerPosition, timeZone, this,
                    isStorageEnabled);
            if (mEnergySpanInfo.getTimePeriod() == 0 && mConsumptionChartView.getLineChartController() != null) {
                mConsumptionChartView.getLineChartController().setOnLegendVisibilityChange(onLegendVisibilityChange);
            }
        }
        // Unlike the other views, the battery view is always passed true as its last argument
        // instead of isStorageEnabled.
        if (chartsType.contains("battery"))
            this.mBatteryChartView = BatteryChartView.newInstance(getContext(), mEnergySpanInfo, mSiteId, mSiteType, mIsInteractive, mFragmentPagerPosition, timeZone, this,
                    true);
        // Built with only a context; it gets its data later through getEnergyBalance once
        // updateControllers sets this fragment as its provider.
        if (chartsType.contains("energy_balance"))
            this.mEnergyBalanceChartView = EnergyChartView.newInstance(getContext());
        //Register merge mode changed broadcast receiver.
        if (getActivity() != null) {
            // Registered on the activity as not exported, so only broadcasts from inside the app
            // reach it. onDestroy unregisters it from the same activity.
            IntentFilter mergeUnmergeGraphsFilter = new IntentFilter();
            mergeUnmergeGraphsFilter.addAction(HANDLE_MERGE_UNMERGE_GRAPHS_BUTTON);
            if (getActivity() != null)
                ContextCompat.registerReceiver(getActivity(), mergeUnmergeGraphsReceiver, mergeUnmergeGraphsFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_multi_charts_view, container, false);
        initUI(root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showOrRequestData();
    }

    /**
     * Puts one chart view into its container with the spinner showing, and defers the size change
     * to a posted runnable. Its final visibility follows the merge-mode rule for consumption
     * sites. A null view only updates visibility.
     */
    private void initFrameLayout(View root, FrameLayout frameLayout, View view, ProgressBar progressBar) {
        if (view != null) {
            // The chart stays INVISIBLE instead of GONE so it still takes up layout space while
            // the spinner shows; loadDataFromRepo later makes it visible.
            progressBar.setVisibility(View.VISIBLE);
            view.setVisibility(View.INVISIBLE);
            // removeView does nothing when the view is not a child of this frame. Removing first
            // keeps a repeat call on the same frame from adding the view twice.
            frameLayout.removeView(view);
            // Index 0 places the chart below the frame's other children, so the spinner draws on
            // top of it.
            frameLayout.addView(view, 0);
            // The new layout params are applied on a later pass of the message queue, after the
            // current layout setup is done.
            root.post(new Runnable() {
                @Override
                public void run() {
                    // In ChartsActivity a lone chart gets height 0 with weight 1, so it fills the
                    // space left in the parent LinearLayout; in every other case it wraps its
                    // content.
                    if (getActivity() instanceof ChartsActivity && chartsType.size() == 1) {
                        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                    } else {
                        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
                    }
                    frameLayout.requestLayout();
                }
            });
        }
        // For a site with consumption outside ChartsActivity, the combined chart shows only in
        // merge mode and production and consumption show only in split mode. Any other non-null
        // view keeps the visibility the caller set.
        if (ChartsRepo.getInstance().isCurrentSiteWithConsumption() && !(getActivity() instanceof ChartsActivity)) {
            if (view == null) {
                frameLayout.setVisibility(View.GONE);
            } else if (view == mCombinedChartView) {
                frameLayout.setVisibility(DashboardGraphPagerAdapter.IsInMergeMode ? View.VISIBLE : View.GONE);
            } else if (view == mProductionChartView || view == mConsumptionChartView) {
                frameLayout.setVisibility(DashboardGraphPagerAdapter.IsInMergeMode ? View.GONE : View.VISIBLE);
            }
        } else {
            frameLayout.setVisibility(view == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Works like initFrameLayout, but sizes the container from the period and interactivity, and
     * hides the spinner itself once the posted layout change runs.
     */
    private void initBatteryFrameLayout(View root, FrameLayout batteryContainerFL, ChartBaseView batteryChart, ProgressBar batteryProgressBar) {
        if (batteryChart != null) {
            batteryProgressBar.setVisibility(View.VISIBLE);
            batteryContainerFL.removeView(batteryChart);
            batteryContainerFL.addView(batteryChart, 0);
            batteryChart.post(new Runnable() {
                @Override
                public void run() {
                    // For the day period (time period 0), an interactive battery chart gets weight
                    // 1 so it fills the remaining height. A non-interactive one, or any other
                    // period, wraps its content.
                    if (mEnergySpanInfo.getTimePeriod() == 0) {
                        if (mIsInteractive)
                            batteryContainerFL.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                        else
                            batteryContainerFL.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));

                    } else {
                        batteryContainerFL.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
                    }
                    batteryContainerFL.requestLayout();
                    // The battery chart is never revealed by loadDataFromRepo, so its spinner is
                    // hidden here after the layout change.
                    batteryProgressBar.setVisibility(View.GONE);
                }
            });

        }
        // Hidden when no battery view was built, even though initUI already checked for the
        // "battery" key.
        batteryContainerFL.setVisibility(batteryChart == null || !chartsType.contains("battery") ? View.GONE : View.VISIBLE);
    }

    /**
     * Puts the energy balance view into its frame and hides its spinner right away, since that
     * view loads its own data later through the provider.
     */
    private void initEnergyFrameLayout(View root, FrameLayout energyBalanceFL, EnergyChartView energyBalanceView, ProgressBar energyBalanceProgressBar) {
        if (energyBalanceView != null) {
            energyBalanceFL.removeView(energyBalanceView);
            energyBalanceFL.addView(energyBalanceView, 0);
            energyBalanceProgressBar.setVisibility(View.GONE);
        }
        energyBalanceFL.setVisibility(energyBalanceView == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Looks up the four spacers and the four sticky-end markers, then shows each spacer only when
     * there are enough charts to need it. Merge mode can later override spacers two to four.
     */
    private void initStickyViewState(View root) {
        mSpacing1 = root.findViewById(R.id.spacing_1);
        mSpacing2 = root.findViewById(R.id.spacing_2);
        mSpacing3 = root.findViewById(R.id.spacing_3);
        mSpacing4 = root.findViewById(R.id.spacing_4);

        endOfSticky1 = root.findViewById(R.id.end_of_sticky_1);
        endOfSticky2 = root.findViewById(R.id.end_of_sticky_2);
        endOfSticky3 = root.findViewById(R.id.end_of_sticky_3);
        endOfSticky4 = root.findViewById(R.id.end_of_sticky_4);

        // Example: not interactive, keys {production, consumption, battery} with size 3 and no
        // "combined", gives spacer 1 and spacer 2 visible and spacers 3 and 4 gone. Any
        // interactive fragment hides all four.
        mSpacing1.setVisibility(mIsInteractive || chartsType.size() <= 1 || chartsType.contains("combined") ? View.GONE : View.VISIBLE);
        mSpacing2.setVisibility(mIsInteractive || chartsType.size() <= 2 ? View.GONE : View.VISIBLE);
        mSpacing3.setVisibility(mIsInteractive || chartsType.size() <= 3 ? View.GONE : View.VISIBLE);
        mSpacing4.setVisibility(mIsInteractive || chartsType.size() <= 4 ? View.GONE : View.VISIBLE);
    }

    /**
     * Finds the containers and spinners, sets the spacers, places each listed chart into its
     * container or hides the container, adds the merge controls when they apply, and finally
     * reveals the charts.
     */
    private void initUI(View root) {
        FrameLayout combinedFrameLayout = (FrameLayout) root.findViewById(R.id.combined_container);
        FrameLayout productionFrameLayout = (FrameLayout) root.findViewById(R.id.production_container);
        FrameLayout consumptionFrameLayout = (FrameLayout) root.findViewById(R.id.consumption_container);
        FrameLayout batteryFrameLayout = (FrameLayout) root.findViewById(R.id.battery_container);
        FrameLayout energyBalanceFrameLayout = (FrameLayout) root.findViewById(R.id.energy_balance_container);

        combinedProgressBar = root.findViewById(R.id.combined_progressbar);
        productionProgressBar = root.findViewById(R.id.production_progressbar);
        consumptionProgressBar = root.findViewById(R.id.consumption_progressbar);
        batteryProgressBar = root.findViewById(R.id.battery_progressbar);
        energyBalanceProgressBar = root.findViewById(R.id.energy_balance_progressbar);
        initStickyViewState(root);

        // Each container is set VISIBLE first; initFrameLayout can then hide it again according to
        // merge mode or a missing view.
        if (chartsType.contains("combined")) {
            combinedFrameLayout.setVisibility(View.VISIBLE);
            initFrameLayout(root, combinedFrameLayout, mCombinedChartView, combinedProgressBar);
        } else
            combinedFrameLayout.setVisibility(View.GONE);

        if (chartsType.contains("production") || chartsType.contains("production_only")) {
            productionFrameLayout.setVisibility(View.VISIBLE);
            initFrameLayout(root, productionFrameLayout, mProductionChartView, productionProgressBar);
        } else
            productionFrameLayout.setVisibility(View.GONE);

        if (chartsType.contains("consumption")) {
            consumptionFrameLayout.setVisibility(View.VISIBLE);
            initFrameLayout(root, consumptionFrameLayout, mConsumptionChartView, consumptionProgressBar);
        } else
            consumptionFrameLayout.setVisibility(View.GONE);

        if (chartsType.contains("battery")) {
            batteryFrameLayout.setVisibility(View.VISIBLE);
            initBatteryFrameLayout(root, batteryFrameLayout, mBatteryChartView, batteryProgressBar);
        } else
            batteryFrameLayout.setVisibility(View.GONE);

        if (chartsType.contains("energy_balance")) {
            energyBalanceFrameLayout.setVisibility(View.VISIBLE);
            initEnergyFrameLayout(root, energyBalanceFrameLayout, mEnergyBalanceChartView, energyBalanceProgressBar);
        } else
            energyBalanceFrameLayout.setVisibility(View.GONE);

        // The merge/split controls make sense only when a combined chart exists and the host is
        // not ChartsActivity; handleMergeUnmergeButtonVisibility checks the same condition.
        if (chartsType.contains("combined") && !(getActivity() instanceof ChartsActivity))
            initMergeUnmergeGraphsButtonBehavior(root);

        // With false, this call only reveals the charts (and, for the day period, sets their
        // reference values); it does not request chart data, which onActivityCreated starts.
        loadDataFromRepo(false);
    }

    /**
     * Reveals the combined, consumption and production charts and hides their spinners. For the
     * day period it first fetches the top-value references on a background thread. When isReload
     * is true it then requests chart data, so the reference values are set before the new data
     * arrives.
     */
    private void loadDataFromRepo(boolean isReload) {
        Calendar startCalendar = Calendar.getInstance(timeZone);
        // isToday is true only when DateHelper.getDayDifference returns exactly 1 for the period
        // start and the current time in the site's time zone.
        int difference = DateHelper.getDayDifference(mEnergySpanInfo.getPeriodStartDate(), startCalendar);
        boolean isToday = (difference - 1) == 0;
        // Only the day period (time period 0) uses the reference-value request; other periods
        // reveal the charts at once, on the calling thread.
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The listener may be called off the main thread, so both outcomes post their
                    // view work to the main looper.
                    ChartsRepo.getInstance().getTopValueReferenceChartData(isToday, mEnergySpanInfo, timeZone, new ChartsRepo.OnTopValueReceivedListener() {
                        @Override
                        public void onReceive(float pHighResult, float cHighResult) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // When isToday is true both charts get the yesterday label,
                                    // and otherwise the today label; the production line writes
                                    // the same choice with the condition inverted.
                                    String yesterdayHighReference = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Chart_Yesterday_High_Label__MAX_25");
                                    String todayHighReference = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Chart_Today_High_Label__MAX_25");
                                    // The combined chart is only revealed here; it gets no
                                    // reference value.
                                    if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null) {
                                        mCombinedChartView.setVisibility(View.VISIBLE);
                                        if (combinedProgressBar != null)
                                            combinedProgressBar.setVisibility(View.GONE);
                                    }
                                    if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null) {
                                        // The consumption result goes first and the production
                                        // result second, for both consumption and production
                                        // charts, so each controller receives both values.
                                        mConsumptionChartView.getLineChartController().setReferenceTopValue(cHighResult, pHighResult, isToday ? yesterdayHighReference : todayHighReference);
                                        mConsumptionChartView.setVisibility(View.VISIBLE);
                                        if (consumptionProgressBar != null)
                                            consumptionProgressBar.setVisibility(View.GONE);
                                    }
                                    if (getProductionChartView() != null && getProductionChartView().getLineChartController() != null) {
                                        getProductionChartView().getLineChartController().setReferenceTopValue(cHighResult, pHighResult, !isToday ? todayHighReference : yesterdayHighReference);
                                        getProductionChartView().setVisibility(View.VISIBLE);
                                        if (productionProgressBar != null)
                                            productionProgressBar.setVisibility(View.GONE);
                                    }
                                    // Requesting data only after the references are set means a
                                    // reload never fills charts before their reference line is
                                    // updated.
                                    if (isReload) {
                                        showOrRequestData();
                                    }
                                }
                            });
                        }

                        // On failure the charts are still revealed, just without reference values,
                        // and a reload still goes on to request data.
                        @Override
                        public void onFailed() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mCombinedChartView != null) {
                                        mCombinedChartView.setVisibility(View.VISIBLE);
                                        if (combinedProgressBar != null)
                                            combinedProgressBar.setVisibility(View.GONE);
                                    }
                                    if (mConsumptionChartView != null) {
                                        mConsumptionChartView.setVisibility(View.VISIBLE);
                                        if (consumptionProgressBar != null)
                                            consumptionProgressBar.setVisibility(View.GONE);
                                    }
                                    if (getProductionChartView() != null) {
                                        getProductionChartView().setVisibility(View.VISIBLE);
                                        if (productionProgressBar != null)
                                            productionProgressBar.setVisibility(View.GONE);
                                    }
                                    if (isReload) {
                                        showOrRequestData();
                                    }
                                }
                            });
                        }

                    });
                }
            }).start();
        } else {
            // Outside the day period no reference is needed, so the charts are revealed right
            // away. A reload then requests data on the same thread.
            if (mCombinedChartView != null) {
                mCombinedChartView.setVisibility(View.VISIBLE);
                if (combinedProgressBar != null)
                    combinedProgressBar.setVisibility(View.GONE);
            }
            if (mConsumptionChartView != null) {
                mConsumptionChartView.setVisibility(View.VISIBLE);
                if (consumptionProgressBar != null)
                    consumptionProgressBar.setVisibility(View.GONE);
            }
            if (mProductionChartView != null) {
                mProductionChartView.setVisibility(View.VISIBLE);
                if (productionProgressBar != null)
                    productionProgressBar.setVisibility(View.GONE);
            }
            if (isReload) {
                showOrRequestData();
            }
        }

    }

    /**
     * Shows the split/merge controls, sets their localized labels, applies the current mode, and
     * attaches three click handlers that all go through setMergeMode.
     */
    private void initMergeUnmergeGraphsButtonBehavior(View root) {
        ViewGroup splitMergeButtonsWrapper = (ViewGroup) root.findViewById(R.id.split_merge_buttons_wrapper);
        Button splitGraphsButton = (Button) root.findViewById(R.id.split_graphs_button);
        Button mergeGraphsButton = (Button) root.findViewById(R.id.merge_graphs_button);
        ImageButton modeSelectorButton = (ImageButton) root.findViewById(R.id.mode_selector_button);

        splitMergeButtonsWrapper.setVisibility(View.VISIBLE);

        splitGraphsButton.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Split_Graphs_Toggle__MAX_20"));
        mergeGraphsButton.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Merge_Graphs_Toggle__MAX_20"));
        // Spacer 1 is hidden whenever the controls are shown; initStickyViewState already hides it
        // when "combined" is listed.
        mSpacing1.setVisibility(View.GONE);

        // Applies the mode stored in the static flag right away, so a new page matches the mode
        // chosen on earlier pages.
        handleMergeUnmergeButtonVisibility(root);

        modeSelectorButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selector button flips the mode each time it is clicked.
                setMergeMode(!DashboardGraphPagerAdapter.IsInMergeMode);
            }
        });

        splitGraphsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each labeled button acts only when the mode would change. This avoids needless
                // preference writes, analytics events and broadcasts.
                if (DashboardGraphPagerAdapter.IsInMergeMode) {
                    setMergeMode(false);
                }
            }
        });

        mergeGraphsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!DashboardGraphPagerAdapter.IsInMergeMode) {
                    setMergeMode(true);
                }
            }
        });

    }

    /**
     * Requests chart data and, on success or failure, updates every controller and triggers the
     * energy balance view on the main thread. After a failure the controllers receive whatever
     * response was stored before, which may be null.
     */
    private void showOrRequestData() {
        callChartAPI(new OnFinishChartAPICall() {
            @Override
            public void onReceive(Cacheable baseClass) {
                // The cast assumes the repo delivers a MeasurementsResponse for this request. The
                // field is set even if the fragment has been detached.
                measurementsResponse = (MeasurementsResponse) baseClass;
                // Skips the view updates once the fragment is no longer added to an activity.
                if (isAdded())
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            updateControllers();
                            if (getEnergyBalanceChartView() != null) {
                                getEnergyBalanceChartView().loadData();
                            }
                        }
                    });
            }

            @Override
            public void onFailed() {
                if (isAdded())
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            updateControllers();
                            if (getEnergyBalanceChartView() != null) {
                                getEnergyBalanceChartView().loadData();
                            }
                        }
                    });
            }
        });
    }

    /**
     * Pushes the stored response, span and billing data into each chart view, sets this fragment
     * as the energy balance provider, and for the last page of a non-interactive day view moves
     * every chart's selection to the latest data time.
     */
    private void updateControllers() {
        if (mCombinedChartView != null) {
            mCombinedChartView.updateChartControllers(measurementsResponse, mEnergySpanInfo, mBillingCycleData);
        }
        if (mProductionChartView != null) {
            mProductionChartView.updateChartControllers(measurementsResponse, mEnergySpanInfo, mBillingCycleData);
        }
        if (mConsumptionChartView != null) {
            mConsumptionChartView.updateChartControllers(measurementsResponse, mEnergySpanInfo, mBillingCycleData);
        }
        if (mBatteryChartView != null) {
            mBatteryChartView.updateChartControllers(measurementsResponse, mEnergySpanInfo, mBillingCycleData);
        }
        if (mEnergyBalanceChartView != null) {
            // Must run before loadData in showOrRequestData, so that the energy balance view
            // already has its provider when it loads.
            mEnergyBalanceChartView.setEnergyBalanceProvider(this);
        }
        // Example: with a pager count of 3, only position 2 qualifies, and only when a response
        // exists, the period is the day (time period 0) and the fragment is not interactive.
        if (measurementsResponse != null && mEnergySpanInfo.getTimePeriod() == 0 && !mIsInteractive && mFragmentPagerPosition == (mFragmentPagerCount - 1)) {
            Date markerDate = measurementsResponse.getLatestDataTime();
            if (markerDate != null) {
                // Turns the latest data time into a chart x value for this period's start. The
                // same Entry and Highlight are then given to each chart's line controller, so all
                // markers line up.
                float xValue = new DateXAxisValueFormatter(mEnergySpanInfo.getTimePeriod(), mEnergySpanInfo.getPeriodStartDate().getTimeInMillis(), null, mIsInteractive).getNewChartsMarkerEntryXByTime(markerDate);
                if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null)
                    mCombinedChartView.getLineChartController().performOnValueSelected(new Entry(xValue, 0f), new Highlight(xValue));
                if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
                    mConsumptionChartView.getLineChartController().performOnValueSelected(new Entry(xValue, 0f), new Highlight(xValue));
                if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
                    mProductionChartView.getLineChartController().performOnValueSelected(new Entry(xValue, 0f), new Highlight(xValue));
                if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
                    mBatteryChartView.getLineChartController().performOnValueSelected(new Entry(xValue, 0f), new Highlight(xValue));
            }

        }
    }

    /**
     * Updates the shared static flag, saves it to the "charts_mode" preferences, records the
     * switch in Firebase Analytics, and broadcasts the change so every registered instance, this
     * one included, refreshes its containers.
     */
    private void setMergeMode(boolean isInMergeMode) {
        DashboardGraphPagerAdapter.IsInMergeMode = isInMergeMode;
        // commit writes synchronously on the calling thread, which is the main thread when a click
        // starts it.
        CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("charts_mode", Context.MODE_PRIVATE).edit()
                .putBoolean("is_in_merge_mode", DashboardGraphPagerAdapter.IsInMergeMode).commit();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
        Bundle eventToSend = new Bundle();
        // The event label names the direction of the switch, and the user property records the
        // resulting mode.
        eventToSend.putString("label", DashboardGraphPagerAdapter.IsInMergeMode ? AnalyticsConstants.SWITCH_CHARTS_SPLIT_TO_MERGED : AnalyticsConstants.SWITCH_CHARTS_MERGED_TO_SPLIT);
        mFirebaseAnalytics.logEvent(AnalyticsConstants.SWITCH_MERGED_CHARTS_MODE, eventToSend);
        mFirebaseAnalytics.setUserProperty("Charts_Mode", DashboardGraphPagerAdapter.IsInMergeMode ? AnalyticsConstants.CHARTS_MODE_MERGED : AnalyticsConstants.CHARTS_MODE_SPLIT);
        // Limiting the intent to this app's package matches the not-exported receiver registration
        // in onCreate.
        Intent intent = new Intent(HANDLE_MERGE_UNMERGE_GRAPHS_BUTTON);
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }

    /**
     * Each instance reapplies the shared mode to its own view when the broadcast arrives.
     */
    private BroadcastReceiver mergeUnmergeGraphsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getView returns null when the fragment has no view, and
            // handleMergeUnmergeButtonVisibility then does nothing.
            handleMergeUnmergeButtonVisibility(getView());
        }
    };


    /**
     * Shows the combined container in merge mode, or the production and consumption containers in
     * split mode, and sets the spacers, the button colors and the selector image to match. It does
     * nothing without a root, without a combined chart, or inside ChartsActivity.
     */
    private void handleMergeUnmergeButtonVisibility(View root) {
        if (root != null && chartsType.contains("combined") && !(getActivity() instanceof ChartsActivity)) {
            FrameLayout combinedFrameLayout = (FrameLayout) root.findViewById(R.id.combined_container);
            FrameLayout productionFrameLayout = (FrameLayout) root.findViewById(R.id.production_container);
            FrameLayout consumptionFrameLayout = (FrameLayout) root.findViewById(R.id.consumption_container);
            Button splitGraphsButton = (Button) root.findViewById(R.id.split_graphs_button);
            Button mergeGraphsButton = (Button) root.findViewById(R.id.merge_graphs_button);
            ImageButton modeSelectorButton = (ImageButton) root.findViewById(R.id.mode_selector_button);

            // Spacer 2 follows the combined chart, while spacers 3 and 4 follow the split charts,
            // so exactly one group of spacers shows at a time.
            combinedFrameLayout.setVisibility(DashboardGraphPagerAdapter.IsInMergeMode ? View.VISIBLE : View.GONE);
            mSpacing2.setVisibility(DashboardGraphPagerAdapter.IsInMergeMode ? View.VISIBLE : View.GONE);

            productionFrameLayout.setVisibility(DashboardGraphPagerAdapter.IsInMergeMode ? View.GONE : View.VISIBLE);
            consumptionFrameLayout.setVisibility(DashboardGraphPagerAdapter.IsInMergeMode ? View.GONE : View.VISIBLE);
            mSpacing3.setVisibility(DashboardGraphPagerAdapter.IsInMergeMode ? View.GONE : View.VISIBLE);
            mSpacing4.setVisibility(DashboardGraphPagerAdapter.IsInMergeMode ? View.GONE : View.VISIBLE);

            // The button for the active mode is drawn in the highlight color and the other in
            // gray.
            splitGraphsButton.setTextColor(DashboardGraphPagerAdapter.IsInMergeMode ? requireContext().getResources().getColor(R.color.darker_label_text_gray) : requireContext().getResources().getColor(R.color.activator_blue));
            mergeGraphsButton.setTextColor(DashboardGraphPagerAdapter.IsInMergeMode ? requireContext().getResources().getColor(R.color.activator_blue) : requireContext().getResources().getColor(R.color.darker_label_text_gray));

            // The right-hand image stands for merge mode and the left-hand one for split mode.
            modeSelectorButton.setImageResource(DashboardGraphPagerAdapter.IsInMergeMode ? R.drawable.mode_selector_button_right : R.drawable.mode_selector_button_left);
        }

    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(mergeUnmergeGraphsReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (getActivity() != null) {
            boolean isResumed = getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            if (getActivity() instanceof ChartsActivity && isResumed) {
                if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null)
                    mCombinedChartView.getLineChartController().resetScaleX();
                if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
                    mProductionChartView.getLineChartController().resetScaleX();
                if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
                    mConsumptionChartView.getLineChartController().resetScaleX();
                if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
                    mBatteryChartView.getLineChartController().resetScaleX();

                if (mCombinedChartView != null && mCombinedChartView.getBarChartController() != null)
                    mCombinedChartView.getBarChartController().resetScaleX();
                if (mProductionChartView != null && mProductionChartView.getBarChartController() != null)
                    mProductionChartView.getBarChartController().resetScaleX();
                if (mConsumptionChartView != null && mConsumptionChartView.getBarChartController() != null)
                    mConsumptionChartView.getBarChartController().resetScaleX();
                if (mBatteryChartView != null && mBatteryChartView.getBarChartController() != null)
                    mBatteryChartView.getBarChartController().resetScaleX();
            }
        }
        super.onPause();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h, String graphType) {
        // With a single chart there is nothing to sync.
        if (chartsType.size() == 1)//If there is just one chart in list, there is no interaction needed.
            return;
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            // Only the four listed graph types are handled; any other value, including
            // "production_only", falls through and changes nothing.
            switch (graphType) {
                case "production":
                    if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null)
                        mCombinedChartView.getLineChartController().performOnValueSelected(e, h);
                    if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
                        mConsumptionChartView.getLineChartController().performOnValueSelected(e, h);
                    if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
                        mBatteryChartView.getLineChartController().performOnValueSelected(e, h);
                    break;
                case "combined":
                    if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
                        mProductionChartView.getLineChartController().performOnValueSelected(e, h);
                    if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
                        mConsumptionChartView.getLineChartController().performOnValueSelected(e, h);
                    if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
                        mBatteryChartView.getLineChartController().performOnValueSelected(e, h);
                    break;
                case "consumption":
                    if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null)
                        mCombinedChartView.getLineChartController().performOnValueSelected(e, h);
                    if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
                        mProductionChartView.getLineChartController().performOnValueSelected(e, h);
                    if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
                        mBatteryChartView.getLineChartController().performOnValueSelected(e, h);
                    break;
                case "battery":
                    if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null)
                        mCombinedChartView.getLineChartController().performOnValueSelected(e, h);
                    if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
                        mProductionChartView.getLineChartController().performOnValueSelected(e, h);
                    if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
                        mConsumptionChartView.getLineChartController().performOnValueSelected(e, h);
                    break;
            }
        } else {
            switch (graphType) {
                case "production":
                    if (mCombinedChartView != null && mCombinedChartView.getBarChartController() != null)
                        mCombinedChartView.getBarChartController().performOnValueSelected(e, h);
                    if (mConsumptionChartView != null && mConsumptionChartView.getBarChartController() != null)
                        mConsumptionChartView.getBarChartController().performOnValueSelected(e, h);
                    if (mBatteryChartView != null && mBatteryChartView.getBarChartController() != null)
                        mBatteryChartView.getBarChartController().performOnValueSelected(e, h);
                    break;
                case "combined":
                    if (mProductionChartView != null && mProductionChartView.getBarChartController() != null)
                        mProductionChartView.getBarChartController().performOnValueSelected(e, h);
                    if (mConsumptionChartView != null && mConsumptionChartView.getBarChartController() != null)
                        mConsumptionChartView.getBarChartController().performOnValueSelected(e, h);
                    if (mBatteryChartView != null && mBatteryChartView.getBarChartController() != null)
                        mBatteryChartView.getBarChartController().performOnValueSelected(e, h);
                    break;
                case "consumption":
                    if (mCombinedChartView != null && mCombinedChartView.getBarChartController() != null)
                        mCombinedChartView.getBarChartController().performOnValueSelected(e, h);
                    if (mProductionChartView != null && mProductionChartView.getBarChartController() != null)
                        mProductionChartView.getBarChartController().performOnValueSelected(e, h);
                    if (mBatteryChartView != null && mBatteryChartView.getBarChartController() != null)
                        mBatteryChartView.getBarChartController().performOnValueSelected(e, h);
                    break;
                case "battery":
                    if (mCombinedChartView != null && mCombinedChartView.getBarChartController() != null)
                        mCombinedChartView.getBarChartController().performOnValueSelected(e, h);
                    if (mProductionChartView != null && mProductionChartView.getBarChartController() != null)
                        mProductionChartView.getBarChartController().performOnValueSelected(e, h);
                    if (mConsumptionChartView != null && mConsumptionChartView.getBarChartController() != null)
                        mConsumptionChartView.getBarChartController().performOnValueSelected(e, h);
                    break;
            }
        }
    }

    @Override
    public void onValueUnselected(String graphType) {
        if (chartsType.size() == 1)//If there is just one chart in list, there is no interaction needed.
            return;
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            switch (graphType) {
                case "production":
                    if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
                        mConsumptionChartView.getLineChartController().performOnNothingSelected();
                    if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
                        mBatteryChartView.getLineChartController().performOnNothingSelected();
                    break;
                case "consumption":
                    if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
                        mProductionChartView.getLineChartController().performOnNothingSelected();
                    if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
                        mBatteryChartView.getLineChartController().performOnNothingSelected();
                    break;
                case "battery":
                    if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
                        mProductionChartView.getLineChartController().performOnNothingSelected();
                    if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
                        mConsumptionChartView.getLineChartController().performOnNothingSelected();
                    break;
            }
        } else {
            switch (graphType) {
                case "production":
                    if (mConsumptionChartView != null && mConsumptionChartView.getBarChartController() != null)
                        mConsumptionChartView.getBarChartController().performOnNothingSelected();
                    if (mBatteryChartView != null && mBatteryChartView.getBarChartController() != null)
                        mBatteryChartView.getBarChartController().performOnNothingSelected();
                    break;
                case "consumption":
                    if (mProductionChartView != null && mProductionChartView.getBarChartController() != null)
                        mProductionChartView.getBarChartController().performOnNothingSelected();
                    if (mBatteryChartView != null && mBatteryChartView.getBarChartController() != null)
                        mBatteryChartView.getBarChartController().performOnNothingSelected();
                    break;
                case "battery":
                    if (mProductionChartView != null && mProductionChartView.getBarChartController() != null)
                        mProductionChartView.getBarChartController().performOnNothingSelected();
                    if (mConsumptionChartView != null && mConsumptionChartView.getBarChartController() != null)
                        mConsumptionChartView.getBarChartController().performOnNothingSelected();
                    break;
            }
        }

    }

    /**
     * Returns true only when no chart is long-pressed and, when exactly one chart type is shown
     * and its chart exists, the value read from that chart's viewport handler equals 1.0f. Day
     * periods check line controllers and others check bar controllers.
     */
    public boolean isGesturePossible() {
        boolean isPerformActionsAllowed = false;
        if (mEnergySpanInfo.getTimePeriod() == 0) {
            // Each flag ORs in the ones before it, so the battery flag ends up true if any of the
            // four charts is long-pressed.
            boolean isLongPressedCombined = mCombinedChartView != null && mCombinedChartView.getLineChartController().isLongPressed();
            boolean isLongPressedProduction = isLongPressedCombined || mProductionChartView != null && mProductionChartView.getLineChartController().isLongPressed();
            boolean isLongPressedConsumption = isLongPressedProduction || mConsumptionChartView != null && mConsumptionChartView.getLineChartController().isLongPressed();
            boolean isLongPressedBatteryPower = isLongPressedConsumption || mBatteryChartView != null && mBatteryChartView.getLineChartController().isLongPressed();

            float viewPortScaleX = 1.0f;
            // This branch applies only when getCurrentChartView finds a single chart with a line
            // chart. In the else branch the long-press result decides by itself.
            if (getCurrentChartView() != null && getCurrentChartView().getLineChartController() != null && getCurrentChartView().getLineChartController().getLinePowerChart() != null) {
                viewPortScaleX = getCurrentChartView() != null ? getCurrentChartView().getLineChartController().getLinePowerChart().getViewPortHandler().r() : 1.0f;
                isPerformActionsAllowed = (isLongPressedBatteryPower || viewPortScaleX != 1.0f) ? false : true;
            } else {
                isPerformActionsAllowed = !isLongPressedBatteryPower;
            }
        } else {
            // Same check as the day branch, but done on the bar controllers and the bar chart's
            // viewport handler.
            boolean isLongPressedCombined = mCombinedChartView != null && mCombinedChartView.getBarChartController().isLongPressed();
            boolean isLongPressedProduction = isLongPressedCombined || mProductionChartView != null && mProductionChartView.getBarChartController().isLongPressed();
            boolean isLongPressedConsumption = isLongPressedProduction || mConsumptionChartView != null && mConsumptionChartView.getBarChartController().isLongPressed();
            boolean isLongPressedBatteryPower = isLongPressedConsumption || mBatteryChartView != null && mBatteryChartView.getBarChartController().isLongPressed();

            float viewPortScaleX = 1.0f;
            if (getCurrentChartView() != null && getCurrentChartView().getBarChartController() != null && getCurrentChartView().getBarChartController().getmBarChart() != null) {
                viewPortScaleX = getCurrentChartView() != null ? getCurrentChartView().getBarChartController().getmBarChart().getViewPortHandler().r() : 1.0f;
                isPerformActionsAllowed = (isLongPressedBatteryPower || viewPortScaleX != 1.0f) ? false : true;
            } else {
                isPerformActionsAllowed = !isLongPressedBatteryPower;
            }
        }
        return isPerformActionsAllowed;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("energy_span_info", mEnergySpanInfo);
        outState.putLong("site_id", mSiteId);
        outState.putString(SITE_TYPE, mSiteType);
        outState.putBoolean("is_interactive", mIsInteractive);
        outState.putInt("pager_position", mFragmentPagerPosition);
        outState.putInt("pager_count", mFragmentPagerCount);
        outState.putParcelable(BILLING_CYCLE_DATA, mBillingCycleData);
        // chartsType is never null here because onCreate replaces a missing list with an empty
        // one.
        outState.putStringArrayList(CHARTS_TYPE, chartsType);
        outState.putSerializable("time_zone", this.timeZone);
        outState.putBoolean("is_storage_enabled", this.isStorageEnabled);
    }

    /**
     * Changes the period, page position, page count and billing data but keeps the chart list,
     * site and time zone. It then reveals the charts, refreshes references for the day period, and
     * requests new data.
     */
    public void reload(EnergySpanInfo energySpanInfo, int mFragmentPagerPosition, int mFragmentPagerCount, BillingCycleData billingCycleData) {
        this.mEnergySpanInfo = energySpanInfo;
        this.mFragmentPagerPosition = mFragmentPagerPosition;
        this.mFragmentPagerCount = mFragmentPagerCount;
        this.mBillingCycleData = billingCycleData;
        loadDataFromRepo(true);
    }

    /**
     * May be null before the first successful response.
     */
    public MeasurementsResponse getDashboardChartsMeasurements() {
        return measurementsResponse;
    }

    /**
     * Asks the line controllers of the combined, production and consumption charts to reload their
     * data; the battery chart and the bar controllers are left untouched.
     */
    public void reloadDataAccordingToLegends() {
        if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null) {
            mCombinedChartView.getLineChartController().reloadData();
        }
        if (mProductionChartView != null && mProductionChartView.getLineChartController() != null) {
            mProductionChartView.getLineChartController().reloadData();
        }
        if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null) {
            mConsumptionChartView.getLineChartController().reloadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity() instanceof ChartsActivity) {
            if (mCombinedChartView != null) {
                mCombinedChartView.reloadLegendsVisibility();
            }
            if (mProductionChartView != null) {
                mProductionChartView.reloadLegendsVisibility();
            }
            if (mConsumptionChartView != null) {
                mConsumptionChartView.reloadLegendsVisibility();
            }
            if (mBatteryChartView != null) {
                mBatteryChartView.reloadLegendsVisibility();
            }
        }
    }

    /**
     * Has an effect on the line controllers only if called before onCreate, which is where the
     * listener is handed to them.
     */
    public void setOnLegendVisibilityChange(LineChartController.OnLegendVisibilityChange onLegendVisibilityChange) {
        this.onLegendVisibilityChange = onLegendVisibilityChange;
    }

    /**
     * Returns an empty string when no response has been stored yet.
     */
    public String getMeasurementResponseId() {
        return measurementsResponse != null ? ((Cacheable) measurementsResponse).getObjectId() : "";
    }

    public ChartBaseView getConsumptionChartView() {
        return mConsumptionChartView;
    }

    public ChartBaseView getProductionChartView() {
        return mProductionChartView;
    }

    public ChartBaseView getBatteryChartView() {
        return mBatteryChartView;
    }

    public EnergyChartView getEnergyBalanceChartView() {
        return mEnergyBalanceChartView;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLegendsVisibility(newConfig);
    }

    /**
     * Covers the line controllers of all four charts but the bar controllers of only the combined,
     * production and consumption charts.
     */
    public void refreshLegendsVisibility(Configuration newConfig) {
        if (mCombinedChartView != null && mCombinedChartView.getLineChartController() != null)
            mCombinedChartView.getLineChartController().refreshLegendVisibility(newConfig);
        if (mProductionChartView != null && mProductionChartView.getLineChartController() != null)
            mProductionChartView.getLineChartController().refreshLegendVisibility(newConfig);
        if (mConsumptionChartView != null && mConsumptionChartView.getLineChartController() != null)
            mConsumptionChartView.getLineChartController().refreshLegendVisibility(newConfig);
        if (mBatteryChartView != null && mBatteryChartView.getLineChartController() != null)
            mBatteryChartView.getLineChartController().refreshLegendVisibility(newConfig);

        if (mCombinedChartView != null && mCombinedChartView.getBarChartController() != null)
            mCombinedChartView.getBarChartController().refreshLegendVisibility(newConfig);
        if (mProductionChartView != null && mProductionChartView.getBarChartController() != null)
            mProductionChartView.getBarChartController().refreshLegendVisibility(newConfig);
        if (mConsumptionChartView != null && mConsumptionChartView.getBarChartController() != null)
            mConsumptionChartView.getBarChartController().refreshLegendVisibility(newConfig);
    }

    @Override
    public void getEnergyBalance(final OnReceive onReceive) {
        if (measurementsResponse != null) {
            // isBattery is true only when the last site type details response exists and reports
            // storage; a missing response counts as no storage.
            boolean isBattery = SiteDetailsRepo.getInstance().getLastSiteTypeDetailsResponse() != null && SiteDetailsRepo.getInstance().getLastSiteTypeDetailsResponse().getHasStorage() ?
                    SiteDetailsRepo.getInstance().getLastSiteTypeDetailsResponse().getHasStorage() : false;
            EnergyBalanceModel energyBalanceModel = new EnergyBalanceModel(measurementsResponse, isBattery);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // A null callback makes the result be dropped.
                    if (onReceive != null) {
                        onReceive.onSuccess(energyBalanceModel);
                    }
                }
            });
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (onReceive != null) {
                        onReceive.onFail("Failed to get data from ChartsRepo");
                    }
                }
            });
        }
    }

    /**
     * Internal callback for callChartAPI: exactly one of the two methods is called for each
     * request, on the thread the repo uses, so callers must post any view work to the main thread
     * themselves.
     */
    private interface OnFinishChartAPICall {
        void onReceive(Cacheable baseClass);

        void onFailed();
    }
}
