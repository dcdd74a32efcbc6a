/*
 * Drives a dashboard energy chart with five period tabs (day, week, month, year, billing cycle)
 * over a pager of chart pages, whose last page is the most recent period. A host calls init() to
 * hand over its views through ChartSectionControllerInterface, then refreshContent() to request
 * the site's energy span. The span callback stores the span bounds, restores the tab saved for
 * this site in SharedPreferences and builds the pager. Tab changes, date pickers and billing-cycle
 * math all turn a choice into a pager index counted back from the last page, with energySpanInfo
 * and billingCycleData as the shared state. Two static flags are shared by every instance.
 */
package com.evnelio.common.managers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.i;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.models.fieldOverview.BillingPeriodFieldOverview;
import com.evnelio.common.models.response.EnergySpanResponse;
import com.evnelio.common.ui.adapters.OldGraphPagerAdapter;
import com.evnelio.common.ui.adapters.YearsPickerAdapter;
import com.evnelio.common.ui.fragments.OldChartViewFragment;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.RatingAppHandler;
import com.evnelio.common.utils.Utils;
import com.evnelio.common.views.DateDialog;
import com.evnelio.common.views.NonSwipeViewPager;
import com.evnelio.common.views.NonSwipeViewPagerInterface;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChartSectionController
        implements NonSwipeViewPagerInterface {

    private static final String SHOULD_SHOW_BILLING_PERIOD_TUTORIAL = "SHOULD_SHOW_BILLING_PERIOD_TUTORIAL";

    public final static float DIALOG_WIDTH_BIG_MARGIN = 120f;
    public final static float DIALOG_WIDTH_SMALL_MARGIN = 60f;
    public final static double DIALOG_HEIGHT_BIG_MARGIN = 0.7;
    public final static double DIALOG_HEIGHT_SMALL_MARGIN = 0.5;

    /**
     * Once the year list has more rows than this (3 on phones, 5 on tablets), the year dialog
     * stops wrapping its content and gets a capped height instead.
     */
    public final static int MAX_ITEMS_DATE_DIALOG_REGULAR = 3;
    public final static int MAX_ITEMS_DATE_DIALOG_TABLET = 5;

    /**
     * Fractions of the screen height used as that capped year-dialog height, picked by device type
     * and orientation; a phone in landscape with a 1080 px tall display gets (int) (1080 * 0.7) =
     * 756 px.
     */
    public final static float MAX_HEIGHT_REGULAR_PORTRAIT = 0.6f;
    public final static float MAX_HEIGHT_REGULAR_LANDSCAPE = 0.7f;
    public final static float MAX_HEIGHT_TABLET_PORTRAIT = 0.4f;
    public final static float MAX_HEIGHT_TABLET_LANDSCAPE = 0.65f;

    /**
     * SharedPreferences file and key that hold a JSON map from site id to the last displayed tab
     * index, read by setLastSelectedTimePeriod and written by saveTimePeriodPerSite.
     */
    private static final String SP_SELECTED_TIME_PERIOD = "sp_selected_time_period";
    private static final String SELECTED_TIME_PERIOD_PER_SITE = "selected_time_period_per_site";
    public static final String ARG_ENERGY_SPAN = "arg_energy_span";

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; the public ones can
     * also be read by callers.
     */
    private static final String ARG_PAGER_POSITION = "arg_pager_position";
    private static final String ARG_PERIOD_TYPE = "arg_period_type";
    private static final String ARG_GRAPH_DATE = "arg_graph_date";
    private static final String ARG_GRAPH_NO_DATA = "arg_graph_no_data";
    private static final String ARG_SHOW_LAST_GRAPH_PAGE = "arg_show_last_graph_page";
    public static final String BILLING_CYCLE_DATA = "billing_cycle_data";

    private AppCompatActivity mActivity;
    private FragmentManager mFragmentManager;
    private SolarField mSolarField;
    private boolean mIsInteractive;
    private NonSwipeViewPager mGraphPager;
    private TextView mGraphPeriod;
    private TextView mGraphNoData;
    private LinearLayout mGraphPeriodWrapper;
    private LinearLayoutManager layoutManager;
    private DateDialog dateDialog;
    private OldGraphPagerAdapter mPagerAdapter;
    private EnergySpanInfo energySpanInfo;
    private TabLayout mTimeIntervalTabs;
    /**
     * Host callbacks set in init(); most methods use views taken from it, so init() must run
     * before the span response or any tab change arrives.
     */
    ChartSectionControllerInterface chartSectionControllerInterface;
    /**
     * Pager index still waiting to be applied, -1 when none. It is applied after the adapter is
     * rebuilt, because setupPagerAdapter jumps to the last page, and is reset to -1 once used.
     */
    private int mSavedStateGraphPagerPosition = -1;
    /**
     * True makes the billing cycle open on its latest page; false makes
     * setBillingPeriodChartPosition land on the page that holds the billing start period.
     */
    private boolean mShowLastBillingPage = true;
    private ImageView mPreviousPeriod, mNextPeriod;
    /**
     * Start of the day, week and month page on display, set by displayGraphPeriodDate; the pickers
     * open on these dates, and when one is null it is seeded from lastUpdatePickerDate or the span
     * end.
     */
    private Calendar currDayCal;
    private Calendar currWeekCal;
    private Calendar currMonthCal;
    /**
     * The last span request sent; refreshContent cancels it before sending a new one, and the
     * callback ignores cancelled calls.
     */
    private Call<EnergySpanResponse> energySpanCall;
    private List<String> yearList;
    private View mChartWrapper;
    private boolean mIsNoDataForGraph;
    private TextView energyViewTitle;
    /**
     * Start in millis of the billing page last displayed, 0 until one is shown; when it is set, it
     * is copied into billingCycleData before the billing screen opens.
     */
    private long mCurrentBillingStartPeriodTime;
    /**
     * Set only by the short constructor. On the first restore, a saved billing tab with no billing
     * data falls back to the day tab instead of reopening the billing screen.
     */
    private boolean isClearStart = false;
    /**
     * timeIndex is the tab being handled, -1 before any tab; lastTimeIndex is the tab before it,
     * which is not updated while the billing tab is current.
     */
    private int timeIndex = -1;
    private int lastTimeIndex;
    private BillingCycleData billingCycleData;
    private YearsPickerAdapter yearsPickerAdapter;
    /**
     * Real-time end of the span, captured when the period label is clicked; it seeds the day and
     * week pickers and caps their maximum date.
     */
    private Calendar lastUpdatePickerDate;
    /**
     * Static and so shared by all instances: the tutorial flag is armed by the short constructor
     * and cleared after the tooltip shows; the selector flag lets the billing screen open on its
     * own once, until setSolarField sets it again.
     */
    private static boolean shouldShowBillingPeriodTutorial = false;
    private static boolean isShowBillingPeriodSelector = true;

    private final FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Maps a tab position (0 day, 1 week, 2 month, 3 year, 4 billing) to a time period, sets the
     * chart title, rebuilds the pager on the latest page and saves the choice for the site.
     */
    private TimeIntervalListener timeIntervalListener = new TimeIntervalListener() {
        @Override
        public void onTimeIntervalClickListener(int index) {
            String action = "";
            // remember the previously selected period, unless it was the billing cycle
            if (lastTimeIndex != timeIndex && timeIndex != 4) {
                lastTimeIndex = timeIndex;
            }
            timeIndex = index;
            switch (timeIndex) {
                // Tabs 0 to 3 set the stored and displayed period to the same index and ask for
                // the latest page.
                case 0: {
                    action = "Today";
                    mShowLastBillingPage = true;
                    energySpanInfo.setTimePeriod(0);
                    energySpanInfo.setDisplayedTimePeriod(0);
                    d.t("API_Dashboard_GraphTitle_Day", energyViewTitle);
                    break;
                }
                case 1: {
                    action = "Last Week";
                    mShowLastBillingPage = true;

                    energySpanInfo.setTimePeriod(1);
                    energySpanInfo.setDisplayedTimePeriod(1);
                    d.t("API_Dashboard_GraphTitle_Week", energyViewTitle);
                    break;
                }
                case 2: {
                    action = "Last Month";
                    mShowLastBillingPage = true;

                    energySpanInfo.setTimePeriod(2);
                    energySpanInfo.setDisplayedTimePeriod(2);
                    d.t("API_Dashboard_GraphTitle_Month", energyViewTitle);
                    break;
                }
                case 3: {
                    action = "Last Year";
                    mShowLastBillingPage = true;

                    energySpanInfo.setTimePeriod(3);
                    energySpanInfo.setDisplayedTimePeriod(3);
                    d.t("API_Dashboard_GraphTitle_Year", energyViewTitle);
                    break;
                }
                case 4: {
                    action = "Billing Cycle";

                    d.t("API_Dashboard_GraphTitle_BillingCycle", energyViewTitle);

                    // With no billing data the chart falls back to month data through a recursive
                    // call, which rebuilds the pager and saves. The displayed period is then set
                    // to 4 so the billing tab is what gets stored. lastTimeIndex is left alone by
                    // that call because timeIndex is already 4.
                    if (billingCycleData == null) {
                        onTimeIntervalClickListener(2);
                        energySpanInfo.setDisplayedTimePeriod(4);

                        saveTimePeriodPerSite();

                        // open Billing Cycle Activity
                        if (isShowBillingPeriodSelector) {
                            isShowBillingPeriodSelector = false;
                            chartSectionControllerInterface.openBillingCycleActivity(mSolarField.getSiteId(), energySpanInfo, billingCycleData);
                        }
                        return;
                    } else {
                        // A duration of -1 lets mShowLastBillingPage, not a page count, decide
                        // which billing page is shown.
                        setBillingAndReloadData(billingCycleData, -1);
                    }
                    break;
                }
            }

            // Before the first span response builds an adapter, a tab change only updates
            // energySpanInfo and the saved choice; the pager is rebuilt once the span arrives.
            if (mPagerAdapter != null) {
                setupPagerAdapter();
                // The pending restored position is applied here, after setupPagerAdapter has moved
                // to the last page, so it is not overwritten.
                if (mSavedStateGraphPagerPosition >= 0) {
                    mGraphPager.setCurrentItem(mSavedStateGraphPagerPosition, false);
                    mSavedStateGraphPagerPosition = -1;
                }
                // With at most one page the arrows are hidden and the label is set for the last
                // page here; on an empty adapter that index is -1.
                if (mPagerAdapter.getCount() <= 1) {
                    displayGraphPeriodDate(mPagerAdapter.getCount() - 1);
                    mNextPeriod.setVisibility(View.INVISIBLE);
                    mPreviousPeriod.setVisibility(View.INVISIBLE);
                } else {
                    mNextPeriod.setVisibility(View.VISIBLE);
                    mPreviousPeriod.setVisibility(View.VISIBLE);
                }
                Bundle bndl = i.h("action", action);
                bndl.putString("label", mSolarField.getSiteId() + "");
                mFirebaseAnalytics.logEvent("Ui_Chart_Action", bndl);
            }
            // Saved even when no adapter exists yet, so a choice made before data loads is kept.
            saveTimePeriodPerSite();
        }
    };

    /**
     * A tap on a chart element hands its id to the host, along with the current site, span and
     * billing state, to open the detailed chart screen.
     */
    private OldChartViewFragment.IOnChartActionListener mOnChartActionListener = new OldChartViewFragment.IOnChartActionListener() {
        @Override
        public void onClick(int elementId) {
            chartSectionControllerInterface.openChartsActivity(elementId, mSolarField, energySpanInfo, billingCycleData);
        }
    };

    /**
     * Handles the span request: it updates the app-rating state, stores the span through
     * setEnergySpan and shows the chart card.
     */
    private Callback<EnergySpanResponse> mEnergySpanCallback = new Callback<EnergySpanResponse>() {

        @Override
        public void onResponse(Call<EnergySpanResponse> call, Response<EnergySpanResponse> response) {
            // An unsuccessful or cancelled response only resets the rating state; the code after
            // this block still makes the card visible.
            if (!response.isSuccessful() || call.isCanceled()) {
                RatingAppHandler.get().reset();
            } else {
                // A body without both dates hides the card and returns before any span is stored,
                // so the pager keeps whatever it showed before.
                if (response.body() == null || response.body().getStartDate() == null || response.body().getEndDate() == null) {
                    mChartWrapper.setVisibility(View.GONE);
                    RatingAppHandler.get().reset();
                    return;
                }

                // The rating prompt logic runs only when the span ends today; any other end date
                // resets it.
                if (isEndTimeValidForRating(response.body().getEndDate())) {
                    RatingAppHandler.get().checkRatingAppLogic(null, true, mActivity);
                } else {
                    RatingAppHandler.get().reset();
                }

                setEnergySpan(response.body().getStartDate().getTimeInMillis(), response.body().getEndDate().getTimeInMillis());
            }
            mChartWrapper.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(Call<EnergySpanResponse> call, Throwable t) {
            // Cancelled calls come from refreshContent replacing an older request, so only real
            // failures are printed.
            if (!call.isCanceled()) {
                t.printStackTrace();
            }
        }

        // Formats the span end in GMT and the current time in the device zone and current locale,
        // both as yyyy/MM/dd; equal strings mean the span ends on today's calendar day.
        private boolean isEndTimeValidForRating(GregorianCalendar endSpanDate) {
            String date = DateHelper.formatDate(mActivity, endSpanDate, "yyyy/MM/dd", "GMT");
            String todayDateFormatted = new SimpleDateFormat("yyyy/MM/dd",
                    SettingsManager.getInstance().getCurrentLocale(mActivity)).format(Calendar.getInstance().getTime());
            return TextUtils.equals(todayDateFormatted, date);
        }
    };

    /**
     * Used without a site or billing data, so setSolarField must be called before refreshContent
     * sends any request. It also arms the clean-start fallback and the one-time billing tooltip.
     */
    public ChartSectionController(AppCompatActivity activity,
                                  FragmentManager fragmentManager, boolean isInteractive) {
        this(activity, fragmentManager, isInteractive, null, null);
        isClearStart = true;
        shouldShowBillingPeriodTutorial = true;
    }

    /**
     * Both the stored and the displayed period start at 0, the day tab, until a saved or selected
     * tab replaces them.
     */
    public ChartSectionController(AppCompatActivity activity,
                                  FragmentManager fragmentManager, boolean isInteractive, SolarField solarField, BillingCycleData billingCycleData) {
        mActivity = activity;
        mFragmentManager = fragmentManager;
        mSolarField = solarField;
        mIsInteractive = isInteractive;
        mIsNoDataForGraph = false;
        energySpanInfo = new EnergySpanInfo();
        energySpanInfo.setTimePeriod(0);
        energySpanInfo.setDisplayedTimePeriod(0);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);

        Calendar startTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Calendar endTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        startTime.set(Calendar.DAY_OF_MONTH, 1);
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.DAY_OF_MONTH, endTime.getActualMaximum(Calendar.DAY_OF_MONTH));
        endTime.set(Calendar.HOUR_OF_DAY, 0);
        endTime.set(Calendar.MINUTE, 0);
        endTime.set(Calendar.SECOND, 0);
        this.billingCycleData = billingCycleData;

    }


    /**
     * Same as the three-argument init with no saved pager position.
     */
    public void init(View activity, ChartSectionControllerInterface chartSectionControllerInterface) {
        init(activity, -1, chartSectionControllerInterface);
    }

    /**
     * Takes the host's views, adds the tabs, wires the arrows and the period label, and hides the
     * chart card until the span response arrives. setChartDataTabs adds its tabs on every call.
     */
    public void init(View activity, int graphPagerPosition, ChartSectionControllerInterface chartSectionControllerInterface) {

        // A position already made pending, for example by onRestoreInstanceState, wins over the
        // one passed here.
        if (graphPagerPosition >= 0 && mSavedStateGraphPagerPosition < 0) {
            mSavedStateGraphPagerPosition = graphPagerPosition;
        }

        this.chartSectionControllerInterface = chartSectionControllerInterface;
        mTimeIntervalTabs = chartSectionControllerInterface.getTimeIntervalTab();
        mGraphPager = chartSectionControllerInterface.getGraphPager();
        mGraphNoData = chartSectionControllerInterface.getGraphNoData();
        mGraphPeriodWrapper = chartSectionControllerInterface.getGraphWrapper();
        mGraphPeriod = chartSectionControllerInterface.getGraphPeriod();
        mChartWrapper = chartSectionControllerInterface.getChartCard();
        mPreviousPeriod = chartSectionControllerInterface.getPreviousPeriod();
        mNextPeriod = chartSectionControllerInterface.getNextPeriod();
        energyViewTitle = chartSectionControllerInterface.getEnergyViewTitle();

        setChartDataTabs();
        mPreviousPeriod.setOnClickListener(mOnPreviousPeriodClickListener);
        mNextPeriod.setOnClickListener(mOnNextPeriodClickListener);
        mChartWrapper.setVisibility(View.GONE);
        mGraphPeriodWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pickers need span bounds, which exist only after a successful span response,
                // so a click before then is ignored.
                if (energySpanInfo == null || energySpanInfo.getEnergySpanStartDate() == null ||
                        energySpanInfo.getEnergySpanEndDate() == null) {
                    return;
                }
                // Snapshot of the real-time end that the day and week pickers use as their maximum
                // and as the time of day for chosen dates.
                lastUpdatePickerDate = energySpanInfo.getRealTimeEndDate();
                Bundle bndl = null;
                switch (mTimeIntervalTabs.n()) {
                    case 0: {
                        initDaySelectionPickerDialog();
                        bndl = i.h("action", "Day");
                        break;
                    }
                    case 1: {
                        initWeekSelectionPickerDialog();
                        bndl = i.h("action", "Week");
                        break;
                    }
                    case 2: {
                        initMonthSelectionPickerDialog();
                        bndl = i.h("action", "Month");
                        break;
                    }
                    case 3: {
                        initYearSelectionPickerDialog();
                        bndl = i.h("action", "Year");
                        break;
                    }
                    // On the billing tab the label opens the billing screen instead of a picker.
                    // mShowLastBillingPage is cleared so that coming back lands on the chosen
                    // billing page, and the page start is passed along when one has been shown.
                    case 4: {
                        mShowLastBillingPage = false;
                        // open Billing Cycle Activity
                        if (mCurrentBillingStartPeriodTime != 0) {
                            billingCycleData.setStartPeriodDate(mCurrentBillingStartPeriodTime);
                        }

                        chartSectionControllerInterface.openBillingCycleActivity(mSolarField.getSiteId(), energySpanInfo, billingCycleData);
                        bndl = new Bundle();
                        bndl.putString("action", "Billing Cycle");
                        break;
                    }

                }
                if (bndl != null) {
                    bndl.putString("label", mSolarField.getSiteId() + "");
                    mFirebaseAnalytics.logEvent("Ui_Date_Picker", bndl);
                }
                saveTimePeriodPerSite();
            }
        });
        // Registers this controller with the pager, which can then ask isGesturePossible whether
        // the current chart allows a swipe.
        mGraphPager.setController(this);
    }

    /**
     * Rebuilds a year dialog that is showing so its height is recomputed for the current screen
     * size and orientation; other dialogs are left as they are.
     */
    public void initPickers(){
        if (dateDialog != null && dateDialog.isShowing() && dateDialog.getDateType() == DateDialog.DateType.YEAR) {
            dateDialog.dismiss();
            initYearSelectionPickerDialog();
        }
    }


    /**
     * Adds the five period tabs in a fixed order. Their positions must match the indices 0 to 4
     * used by timeIntervalListener, setEnergySpanInfo, setLastSelectedTimePeriod and updateLocale.
     */
    public void setChartDataTabs() {

        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mTimeIntervalTabs.z(TabLayout.MODE_SCROLLABLE);
        } else {
            mTimeIntervalTabs.z(TabLayout.MODE_FIXED);
        }
        mTimeIntervalTabs.z(TabLayout.MODE_SCROLLABLE);
        TabLayout.Tab dayTab = mTimeIntervalTabs.q();
        dayTab.o(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_Today"));
        mTimeIntervalTabs.h(dayTab);

        TabLayout.Tab weekTab = mTimeIntervalTabs.q();
        weekTab.o(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastWeek"));
        mTimeIntervalTabs.h(weekTab);

        TabLayout.Tab monthTab = mTimeIntervalTabs.q();
        monthTab.o(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastMonth"));
        mTimeIntervalTabs.h(monthTab);

        TabLayout.Tab yearTab = mTimeIntervalTabs.q();
        yearTab.o(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastYear"));
        mTimeIntervalTabs.h(yearTab);

        TabLayout.Tab billingTab = mTimeIntervalTabs.q();
        billingTab.o(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_BillingCycle"));
        mTimeIntervalTabs.h(billingTab);

        // Only a change of selection reloads the chart; selecting the same tab again does nothing.
        mTimeIntervalTabs.v(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                timeIntervalListener.onTimeIntervalClickListener(tab.g());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Day picker bounded between midnight of the span start day and midnight of the last update
     * day; a chosen day is turned into a page index and the pager moves there.
     */
    private void initDaySelectionPickerDialog() {

        if (currDayCal == null) {
            currDayCal = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
            currDayCal.setTimeInMillis(lastUpdatePickerDate.getTimeInMillis());
        }

        final DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, R.style.DatePickerMYSETheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The chosen date keeps the time of day of lastUpdatePickerDate, so subtracting it
                // from the real end gives whole days: a choice 3 days before the end gives dayDiff
                // 3.
                Calendar chosenDate = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
                chosenDate.setTimeInMillis(lastUpdatePickerDate.getTimeInMillis());
                chosenDate.set(year, month, dayOfMonth);

                int position = calcPositionForDatePicker(0, chosenDate);

                currDayCal.setTimeInMillis(chosenDate.getTimeInMillis());
                mGraphPager.setCurrentItem(position);
            }
        }, currDayCal.get(Calendar.YEAR), currDayCal.get(Calendar.MONTH), currDayCal.get(Calendar.DAY_OF_MONTH));

        Calendar now = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
        now.setTimeInMillis(new GregorianCalendar(lastUpdatePickerDate.get(Calendar.YEAR), lastUpdatePickerDate.get(Calendar.MONTH),
                lastUpdatePickerDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0).getTimeInMillis());

        Calendar minCal = Calendar.getInstance(energySpanInfo.getEnergySpanStartDate().getTimeZone());
        minCal.setTimeInMillis(new GregorianCalendar(energySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR), energySpanInfo.getEnergySpanStartDate().get(Calendar.MONTH),
                energySpanInfo.getEnergySpanStartDate().get(Calendar.DAY_OF_MONTH), 0, 0, 0).getTimeInMillis());

        datePickerDialog.getDatePicker().setMinDate(minCal.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(now.getTimeInMillis());

        datePickerDialog.show();
    }

    /**
     * Week picker with the same bounds as the day picker; the chosen day is treated as the first
     * day of a week-long page.
     */
    private void initWeekSelectionPickerDialog() {

        if (currWeekCal == null) {
            currWeekCal = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
            currWeekCal.setTimeInMillis(lastUpdatePickerDate.getTimeInMillis());
        }

        final DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, R.style.DatePickerMYSETheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the date fields are set here, so chosenDate keeps the current clock time;
                // the week math counts days only.
                Calendar chosenDate = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
                chosenDate.set(year, month, dayOfMonth);

                currWeekCal.setTimeInMillis(chosenDate.getTimeInMillis());
                // calcPositionForDatePicker may change the picker end date and rebuild the
                // adapter, so the adapter is notified before the pager moves.
                int position = calcPositionForDatePicker(1, chosenDate);
                mPagerAdapter.notifyDataSetChanged();
                mGraphPager.setCurrentItem(position);
            }
        }, currWeekCal.get(Calendar.YEAR), currWeekCal.get(Calendar.MONTH), currWeekCal.get(Calendar.DAY_OF_MONTH));

        Calendar now = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
        now.setTimeInMillis(new GregorianCalendar(lastUpdatePickerDate.get(Calendar.YEAR), lastUpdatePickerDate.get(Calendar.MONTH),
                lastUpdatePickerDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0).getTimeInMillis());

        Calendar minCal = Calendar.getInstance(energySpanInfo.getEnergySpanStartDate().getTimeZone());
        minCal.setTimeInMillis(new GregorianCalendar(energySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR), energySpanInfo.getEnergySpanStartDate().get(Calendar.MONTH),
                energySpanInfo.getEnergySpanStartDate().get(Calendar.DAY_OF_MONTH), 0, 0, 0).getTimeInMillis());

        datePickerDialog.getDatePicker().setMinDate(minCal.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(now.getTimeInMillis());

        datePickerDialog.show();
    }

    /**
     * Month dialog built on a DatePicker with the day field hidden. The result is the first day of
     * the chosen month, bounded by the span start and end.
     */
    private void initMonthSelectionPickerDialog() {

        dateDialog = new DateDialog(mActivity, DateDialog.DateType.MONTH);
        dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The month picker's upper bound is the span end date, converted in the device time zone.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(energySpanInfo.getEnergySpanEndDate().getTimeInMillis());
        if (currMonthCal == null) {
            currMonthCal = Calendar.getInstance();
            currMonthCal.setTimeInMillis(now.getTimeInMillis());
        }
        dateDialog.setContentView(R.layout.month_selection_layout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dateDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        Button okButton = dateDialog.findViewById(R.id.month_selection_ok_button);
        Button cancelButton = dateDialog.findViewById(R.id.month_selection_cancel_button);
        final DatePicker datePicker = dateDialog.findViewById(R.id.date_picker);
        datePicker.init(currMonthCal.get(Calendar.YEAR), currMonthCal.get(Calendar.MONTH), 1, null);

        datePicker.setMaxDate(now.getTimeInMillis());
        datePicker.setMinDate(energySpanInfo.getEnergySpanStartDate().getTimeInMillis());

        // hide the day spinner so only month and year can be picked
        int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
        // An id of 0 means the platform has no such resource, and a picker style may have no such
        // view; in both cases the picker is left as it is.
        if (daySpinnerId != 0) {
            View daySpinner = datePicker.findViewById(daySpinnerId);
            if (daySpinner != null) {
                daySpinner.setVisibility(View.GONE);
            }
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosenDate = Calendar.getInstance();
                dateDialog.dismiss();
                // The month is shifted to 1-based and back, so chosenDate ends up on day 1 of the
                // picked month and year, with the current clock time.
                Integer month = datePicker.getMonth() + 1;
                Integer year = datePicker.getYear();
                chosenDate.set(year, month - 1, 1);
                currMonthCal.set(year, month - 1, 1);
                int position = calcPositionForDatePicker(2, chosenDate);
                mGraphPager.setCurrentItem(position);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });
        dateDialog.show();
        dateDialog.getWindow().setAttributes(lp);
    }

    /**
     * Year dialog that lists every span year in a RecyclerView; a tapped row moves the pager and
     * closes the dialog.
     */
    private void initYearSelectionPickerDialog() {

        dateDialog = new DateDialog(mActivity, DateDialog.DateType.YEAR);
        dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateDialog.setContentView(R.layout.year_selection_layout);
        Button cancelButton = dateDialog.findViewById(R.id.year_selection_cancel_button);
        layoutManager = new LinearLayoutManager(mActivity);
        yearList = initYearPicker();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dateDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        boolean isLandscapeOrientation = false;

        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscapeOrientation = true;
        }
        // Height cap example: a phone in portrait with a 2000 px tall display and 4 years gives
        // (int) (2000 * 0.6) = 1200 px; 3 or fewer years keep WRAP_CONTENT.
        if (!Utils.isTablet(CommonInitializer.getInstance().getApplicationContext())) {
            if (yearList.size() > MAX_ITEMS_DATE_DIALOG_REGULAR) {
                lp.height = isLandscapeOrientation ? (int) (getScreenHeight() * MAX_HEIGHT_REGULAR_LANDSCAPE) : (int) (getScreenHeight() * MAX_HEIGHT_REGULAR_PORTRAIT);
            }

        } else {
            if (yearList.size() > MAX_ITEMS_DATE_DIALOG_TABLET) {
                lp.height = isLandscapeOrientation ? (int) (getScreenHeight() * MAX_HEIGHT_TABLET_LANDSCAPE) : (int) (getScreenHeight() * MAX_HEIGHT_TABLET_PORTRAIT);
            }
        }

        dateDialog.getWindow().setAttributes(lp);
        // The current pager index marks the selected row, and a tapped row index is used directly
        // as the pager position, so rows and year pages must line up one to one, oldest first.
        int selectedGridItem = mGraphPager.getCurrentItem();

        yearsPickerAdapter = new YearsPickerAdapter(mActivity, yearList, selectedGridItem, new YearsPickerAdapter.OnYearClickListener() {
            @Override
            public void onYearClicked(int position) {
                mGraphPager.setCurrentItem(position);
                dateDialog.dismiss();
            }
        });
        RecyclerView recyclerView = dateDialog.findViewById(R.id.years_selection_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(yearsPickerAdapter);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });
        dateDialog.show();

    }

    /**
     * Height of the default display in pixels, measured as the window manager reports it at call
     * time.
     */
    private int getScreenHeight() {
        Point size = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.y;
    }

    private int getScreenWidth() {
        Point size = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * Lists the years from the span start year to the span end year, inclusive, as strings; a
     * start year Y and end year Y+2 give three entries, and an end before the start gives an empty
     * list.
     */
    public List<String> initYearPicker() {
        int maxYear = energySpanInfo.getEnergySpanEndDate().get(Calendar.YEAR);
        int minYear = energySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR);

        List<String> list = new ArrayList<>();
        int year = minYear;
        while (year <= maxYear) {
            try {
                list.add(Integer.toString(year));
                year++;
            } catch (Exception e) {
                AppLogger.showShortToast(mActivity, e.toString());
                break;
            }
        }
        return list;
    }

    /**
     * A swipe is allowed only when a chart page exists and that page agrees.
     */
    @Override
    public boolean isGesturePossible() {
        OldChartViewFragment currentChartFragment = getCurrentChartFragment();
        return currentChartFragment != null && currentChartFragment.isGesturePossible();
    }

    /**
     * Applies the tab mode for the new orientation; the tabs must already exist from init.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (mTimeIntervalTabs != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mTimeIntervalTabs.z(TabLayout.MODE_SCROLLABLE);
            } else {
                mTimeIntervalTabs.z(TabLayout.MODE_FIXED);
            }
        }
    }

    /**
     * Restores the span and billing data first, because initGraphAdapter builds pages from them,
     * then either shows the no-data view or builds the pager. It then reselects the saved tab and
     * pager page.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey(ARG_ENERGY_SPAN)) {
            energySpanInfo = savedInstanceState.getParcelable(ARG_ENERGY_SPAN);
        }
        if (savedInstanceState.containsKey(ARG_GRAPH_DATE) && mGraphPeriod != null) {
            mGraphPeriod.setText(savedInstanceState.getString(ARG_GRAPH_DATE));
        }
        if (savedInstanceState.containsKey(ARG_GRAPH_NO_DATA)) {
            mIsNoDataForGraph = savedInstanceState.getBoolean(ARG_GRAPH_NO_DATA);
        }
        if (savedInstanceState.containsKey(ARG_SHOW_LAST_GRAPH_PAGE)) {
            mShowLastBillingPage = savedInstanceState.getBoolean(ARG_SHOW_LAST_GRAPH_PAGE);
        }
        if (savedInstanceState.containsKey(BILLING_CYCLE_DATA)) {
            billingCycleData = savedInstanceState.getParcelable(BILLING_CYCLE_DATA);
        }
        if (mIsNoDataForGraph) {
            showNoGraphDataWindow();
        } else {
            initGraphAdapter();
        }
        if (savedInstanceState.containsKey(ARG_PERIOD_TYPE) && mTimeIntervalTabs != null) {
            if (savedInstanceState.getInt(ARG_PERIOD_TYPE) < mTimeIntervalTabs.getChildCount() &&
                    mTimeIntervalTabs.o(savedInstanceState.getInt(ARG_PERIOD_TYPE)) != null) {
                mTimeIntervalTabs.o(savedInstanceState.getInt(ARG_PERIOD_TYPE)).k();
            }
        }
        // If the pager is not bound yet, the position stays pending for init() and
        // initGraphAdapter to apply.
        if (savedInstanceState.containsKey(ARG_PAGER_POSITION)) {
            mSavedStateGraphPagerPosition = savedInstanceState.getInt(ARG_PAGER_POSITION);
            if (mGraphPager != null) {
                mGraphPager.setCurrentItem(mSavedStateGraphPagerPosition, false);
                mSavedStateGraphPagerPosition = -1;
            }
        }
    }

    /**
     * Nothing is saved before init() has bound the pager, so a restore then finds no keys and
     * keeps its defaults.
     */
    public void onSaveInstanceState(Bundle savedStateBundle) {
        if (mGraphPager != null) {
            savedStateBundle.putInt(ARG_PAGER_POSITION, mGraphPager.getCurrentItem());
            savedStateBundle.putInt(ARG_PERIOD_TYPE, mTimeIntervalTabs.n());
            savedStateBundle.putString(ARG_GRAPH_DATE, mGraphPeriod.getText().toString());
            savedStateBundle.putBoolean(ARG_GRAPH_NO_DATA, mIsNoDataForGraph);
            savedStateBundle.putBoolean(ARG_SHOW_LAST_GRAPH_PAGE, mShowLastBillingPage);
            savedStateBundle.putParcelable(ARG_ENERGY_SPAN, energySpanInfo);
            savedStateBundle.putParcelable(BILLING_CYCLE_DATA, billingCycleData);
        }
    }


    public SolarField getSolarField() {
        return mSolarField;
    }

    /**
     * The fragment of the visible page, or null before the first adapter exists.
     */
    public OldChartViewFragment getCurrentChartFragment() {
        return mPagerAdapter != null ? mPagerAdapter.getFragment(mGraphPager.getCurrentItem()) : null;
    }

    public NonSwipeViewPager getmGraphPager() {
        return mGraphPager;
    }

    public OldGraphPagerAdapter getmPagerAdapter() {
        return mPagerAdapter;
    }

    /**
     * Builds the pager, applies any pending position, and keeps the period label and arrows in
     * step with the page through a page-change listener.
     */
    private void initGraphAdapter() {
        setupPagerAdapter();
        if (mSavedStateGraphPagerPosition >= 0) {
            mGraphPager.setCurrentItem(mSavedStateGraphPagerPosition);
            mSavedStateGraphPagerPosition = -1;
        }
        mGraphPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                displayGraphPeriodDate(position);
                updatePeriodButtonsVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener fires only on later page changes, so the label and arrows are set here for
        // the page shown now.
        displayGraphPeriodDate(mGraphPager.getCurrentItem());
        updatePeriodButtonsVisibility(mGraphPager.getCurrentItem());
    }

    public void setIsInteractive(boolean isInteractive) {
        mIsInteractive = isInteractive;
    }

    public boolean isInteractive() {
        return mIsInteractive;
    }

    /**
     * Replaces the span state and switches to the tab of its displayed period; values outside 0 to
     * 4 leave the tabs as they are.
     */
    public void setEnergySpanInfo(EnergySpanInfo energySpanInfo) {

        this.energySpanInfo = energySpanInfo;

        switch (energySpanInfo.getDisplayedTimePeriod()) {
            case 0:
                mTimeIntervalTabs.o(0).k();
                break;
            case 1:
                mTimeIntervalTabs.o(1).k();
                break;
            case 2:
                mTimeIntervalTabs.o(2).k();
                break;
            case 3:
                mTimeIntervalTabs.o(3).k();
                break;
            case 4:
                mTimeIntervalTabs.o(4).k();
                break;
            default:
                break;
        }

    }

    /**
     * Replays the tab handler for the stored time period, not the displayed one, so billing
     * without data replays month (2) and rebuilds the pager.
     */
    public void setLastSelectedPage() {

        switch (energySpanInfo.getTimePeriod()) {
            case 0:
                timeIntervalListener.onTimeIntervalClickListener(0);
                break;
            case 1:
                timeIntervalListener.onTimeIntervalClickListener(1);
                break;
            case 2:
                timeIntervalListener.onTimeIntervalClickListener(2);
                break;
            case 3:
                timeIntervalListener.onTimeIntervalClickListener(3);
                break;
            case 4:
                timeIntervalListener.onTimeIntervalClickListener(4);
                break;
            default:
                break;
        }

    }

    /**
     * Stores the span bounds from the server, creating a day-period span if none exists. With data
     * it fills the billing span, restores the site's saved tab and builds the pager; without data
     * it shows the no-data view.
     */
    private void setEnergySpan(long startTime, long endTime) {

        if (energySpanInfo == null) {
            energySpanInfo = new EnergySpanInfo();
            energySpanInfo.setTimePeriod(0);
            energySpanInfo.setDisplayedTimePeriod(0);
        }

        energySpanInfo.setEnergySpanStartDate(startTime);
        energySpanInfo.setEnergySpanEndDate(endTime);
        if (energySpanInfo.isEnergyInfoAvailable()) {
            mIsNoDataForGraph = false;
            mGraphNoData.setVisibility(View.GONE);
            mGraphPager.setVisibility(View.VISIBLE);
            setBillingCycleStartAndEndDate();
            // The saved tab is restored before initGraphAdapter so that the adapter built next
            // uses the restored period.
            setLastSelectedTimePeriod();
            initGraphAdapter();

        } else {
            mIsNoDataForGraph = true;
            showNoGraphDataWindow();
        }
    }

    /**
     * Only fills billing span bounds that are still null, so bounds already set by the billing
     * flow are kept.
     */
    private void setBillingCycleStartAndEndDate() {
        if (billingCycleData != null) {
            if (billingCycleData.getStartSpanDate() == null) {
                billingCycleData.setStartSpanDate(energySpanInfo.getEnergySpanStartDate().getTimeInMillis());
            }
            if (billingCycleData.getEndSpanDate() == null) {
                billingCycleData.setEndSpanDate(energySpanInfo.getEnergySpanEndDate().getTimeInMillis());
            }
        }
    }

    /**
     * Reads the per-site map from JSON (Gson gives Long keys matching the site id) and replays the
     * saved tab, or the day tab for a site with no entry. An empty string does nothing, and any
     * exception leaves the current tab as it is.
     */
    private void setLastSelectedTimePeriod() {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(SP_SELECTED_TIME_PERIOD, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(SELECTED_TIME_PERIOD_PER_SITE, "");
        try {
            if (!TextUtils.isEmpty(json)) {
                Type type = new TypeToken<Map<Long, Integer>>() {
                }.getType();
                Map<Long, Integer> propertyHashMap = (Map<Long, Integer>) gson.f(type, json);
                if (propertyHashMap != null || !json.equalsIgnoreCase("")) {
                    if (propertyHashMap.get(mSolarField.getSiteId()) != null) {
                        int index = propertyHashMap.get(mSolarField.getSiteId());
                        // On a clean start, a saved billing tab with no billing data goes to the
                        // day tab instead of reopening the billing screen. The flag is cleared so
                        // later restores use the saved index.
                        if (isClearStart && index == 4 && billingCycleData == null) {
                            isClearStart = false;
                            timeIntervalListener.onTimeIntervalClickListener(0);
                            mTimeIntervalTabs.o(0).k();
                        } else {
                            timeIntervalListener.onTimeIntervalClickListener(index);
                            mTimeIntervalTabs.o(index).k();
                        }

                    } else {
                        timeIntervalListener.onTimeIntervalClickListener(0);
                        mTimeIntervalTabs.o(0).k();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void saveTimePeriodPerSite() {
        saveTimePeriodPerSite(false);
    }

    /**
     * Read-modify-write of the per-site JSON map. With the flag set, while the billing tab shows
     * without billing data, the previous tab is stored instead: week then billing saves 1, so the
     * next start opens on week.
     */
    public void saveTimePeriodPerSite(boolean saveLastTimeIndex) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(SP_SELECTED_TIME_PERIOD, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        Map<Long, Integer> propertyHashMap = new HashMap<>();
        String json = sharedPreferences.getString(SELECTED_TIME_PERIOD_PER_SITE, "");
        try {
            if (!TextUtils.isEmpty(json)) {
                Type type = new TypeToken<Map<Long, Integer>>() {
                }.getType();
                propertyHashMap = (Map<Long, Integer>) gson.f(type, json);
                if (propertyHashMap == null) {
                    propertyHashMap = new HashMap<>();
                }
            }
            if (saveLastTimeIndex && billingCycleData == null && energySpanInfo.getDisplayedTimePeriod() == 4) {
                propertyHashMap.put(mSolarField.getSiteId(), lastTimeIndex);
            } else {
                propertyHashMap.put(mSolarField.getSiteId(), energySpanInfo.getDisplayedTimePeriod());
            }
            editor.putString(SELECTED_TIME_PERIOD_PER_SITE, gson.toJson(propertyHashMap));
            // commit() writes synchronously, so a read made right after sees the new map.
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * No-data state: the label shows today's date in numeric form, the period label and tabs are
     * disabled, and the pager is hidden behind the no-data text.
     */
    private void showNoGraphDataWindow() {
        mGraphPeriod.setText(DateUtils.formatDateTime(CommonInitializer.getInstance().getApplicationContext(),
                Calendar.getInstance().getTimeInMillis(), DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
        mGraphPeriodWrapper.setEnabled(false);
        mTimeIntervalTabs.setEnabled(false);
        d.t("API_NO_DATA", mGraphNoData);
        mGraphNoData.setVisibility(View.VISIBLE);
        mGraphPager.setVisibility(View.GONE);
    }


    /**
     * Shows the page as "start - end", both dates formatted in the GMT zone.
     */
    private void setDateTimeRange(EnergySpanInfo energySpanInfo) {
        setDateTimeRange(energySpanInfo, "GMT");

    }

    private void setDateTimeRange(EnergySpanInfo energySpanInfo, String timeZone) {
        Context appContext = CommonInitializer.getInstance().getApplicationContext();
        mGraphPeriod.setText(
                DateHelper.formatDate(appContext, energySpanInfo.getPeriodStartDate(), DateHelper.getLocalizedFullDateFormat(appContext), timeZone)
                        + " - " + DateHelper.formatDate(appContext, energySpanInfo.getPeriodEndDate(),
                        DateHelper.getLocalizedFullDateFormat(appContext), timeZone));
    }

    /**
     * Creates a fresh adapter from the current period, span and billing state and jumps to the
     * last, most recent page. It does nothing until span data, tabs and site are all present.
     * Callers that need another page set it after this call.
     */
    public void setupPagerAdapter() {
        if (energySpanInfo.isEnergyInfoAvailable() && mTimeIntervalTabs != null && mSolarField != null) {
            mPagerAdapter = new OldGraphPagerAdapter(mFragmentManager, energySpanInfo, mSolarField, mActivity, mIsInteractive, billingCycleData, mOnChartActionListener, this);
            mGraphPager.setAdapter(mPagerAdapter);
            mGraphPager.setCurrentItem(mPagerAdapter.getCount() - 1, false);
        }
    }

    /**
     * Clears PowerManager's cached data, then replaces any pending span request with a new one
     * sent with retries; without a site only the cache is cleared.
     */
    public void refreshContent() {

        PowerManager.getInstance().resetAllData();

        if (mSolarField != null) {
            if (energySpanCall != null) {
                energySpanCall.cancel();
            }
            energySpanCall = ServiceClient.getInstance().getSiteDataService().getEnergySpan(mSolarField.getSiteId());
            APIHelper.enqueueWithRetry(energySpanCall, mEnergySpanCallback);
        }
    }

    /**
     * The arrows move one page, animated, and stop at the first and last page.
     */
    private View.OnClickListener mOnPreviousPeriodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mGraphPager.getCurrentItem() > 0) {
                mGraphPager.setCurrentItem(mGraphPager.getCurrentItem() - 1, true);
            }
        }
    };
    private View.OnClickListener mOnNextPeriodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPagerAdapter != null && mGraphPager.getCurrentItem() < mPagerAdapter.getCount() - 1) {
                mGraphPager.setCurrentItem(mGraphPager.getCurrentItem() + 1, true);
            }
        }
    };

    /**
     * The previous arrow is disabled on page 0 and the next arrow on the last page; with no
     * adapter the next arrow stays enabled.
     */
    private void updatePeriodButtonsVisibility(int position) {
        if (position == 0) {
            mPreviousPeriod.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.previous_disabled_buttonm));
            mPreviousPeriod.setEnabled(false);
        } else {
            mPreviousPeriod.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.previous_enable_button));
            mPreviousPeriod.setEnabled(true);
        }
        if (mPagerAdapter != null && position == mPagerAdapter.getCount() - 1) {
            mNextPeriod.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.next_disabled_button));
            mNextPeriod.setEnabled(false);
        } else {
            mNextPeriod.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.next_enable_button));
            mNextPeriod.setEnabled(true);
        }
    }

    public Dialog getDateDialog() {
        return dateDialog;
    }

    public void setShowLastBillingPage(boolean showLastBillingPage) {
        mShowLastBillingPage = showLastBillingPage;
    }

    /**
     * Sets the period label for a page in the format of its period (full date, range, month-year,
     * year, range), and records the page start that the matching picker or the billing screen
     * opens on. It returns early with no adapter, context or page data.
     */
    private void displayGraphPeriodDate(int position) {
        if (mPagerAdapter != null) {

            if (CommonInitializer.getInstance().getApplicationContext() == null) {
                return;
            }
            EnergySpanInfo energySpanPeriod = mPagerAdapter.getEnergySpanPeriod(position);
            if (energySpanPeriod == null) {
                return;
            }

            Context appContext = CommonInitializer.getInstance().getApplicationContext();

            switch (energySpanPeriod.getTimePeriod()) {
                case 0:
                    mGraphPeriod.setText(DateHelper.formatDate(appContext, energySpanPeriod.getPeriodStartDate(), DateHelper.getLocalizedFullDateFormat(appContext), "GMT"));
                    currDayCal = energySpanPeriod.getPeriodStartDate();
                    break;
                case 1:
                    currWeekCal = energySpanPeriod.getPeriodStartDate();

                    setDateTimeRange(energySpanPeriod);
                    break;
                case 2:
                    mGraphPeriod.setText(DateHelper.formatDate(appContext, energySpanPeriod.getPeriodStartDate(), DateHelper.getLocalizedMonthYearDateFormat(appContext), "GMT"));
                    currMonthCal = energySpanPeriod.getPeriodStartDate();
                    break;
                case 3:
                    mGraphPeriod.setText(DateHelper.formatDate(CommonInitializer.getInstance().getApplicationContext(), energySpanPeriod.getPeriodStartDate(), "yyyy", "GMT"));
                    break;
                case 4:
                    setDateTimeRange(energySpanPeriod);
                    mCurrentBillingStartPeriodTime = energySpanPeriod.getPeriodStartDate().getTimeInMillis();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Turns a picked date into a pager index counted back from the last page; period 0 is day, 1
     * week, 2 month and 3 year, and anything else gives 0. It builds the adapter first when none
     * exists.
     */
    private int calcPositionForDatePicker(int energySpan, Calendar date) {
        Calendar endDate = energySpanInfo.getRealTimeEndDate();
        if (mPagerAdapter == null) {
            setupPagerAdapter();
        }
        switch (energySpan) {
            case 0:
                // Whole days from the picked date to the real end, truncated: with 10 pages, an
                // end 5 days later gives 10 - 1 - 5 = 4.
                int dayDiff = (int) ((endDate.getTimeInMillis() - date.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS);
                return (mPagerAdapter.getCount() - 1 - dayDiff);
            case 1:
                // A week page is taken to end 6 days after the picked day. If that weekday matches
                // the span end's weekday, whole weeks are counted; otherwise the end is moved
                // forward to that weekday as the picker end date, and a partial week counts as a
                // whole one.
                PowerManager.getInstance().CleanWeeklyItem();
                Calendar possibleEndDate = Calendar.getInstance();
                possibleEndDate.setTimeInMillis(date.getTimeInMillis());
                // possible end date = start date + 6
                possibleEndDate.add(Calendar.DAY_OF_MONTH, 6);

                int chartPosition = 0;
                if (possibleEndDate.get(Calendar.DAY_OF_WEEK) == endDate.get(Calendar.DAY_OF_WEEK)) {
                    energySpanInfo.setEnergySpanEndPickerDate(null);
                    chartPosition = DateHelper.getDayDifference(possibleEndDate, endDate) / 7;
                } else {
                    // shift the end date forward to the week day of the possible end date and use it as picker date
                    long diff = possibleEndDate.get(Calendar.DAY_OF_WEEK) - endDate.get(Calendar.DAY_OF_WEEK);
                    // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so a Monday possible end
                    // against a Thursday end gives 2 - 5 = -3, plus 7 gives 4, and Thursday plus 4
                    // days is Monday.
                    if (diff < 0) diff += 7;
                    Calendar tmp = Calendar.getInstance();
                    tmp.setTimeInMillis(endDate.getTimeInMillis());
                    tmp.add(Calendar.DAY_OF_MONTH, (int) diff);
                    energySpanInfo.setEnergySpanEndPickerDate(tmp.getTimeInMillis());

                    // number of weeks from the possible end date till the span end, a partial week counts as one
                    diff = DateHelper.getDayDifference(possibleEndDate, energySpanInfo.getEnergySpanEndDate());
                    --diff;
                    // Rounds weeks up: a day difference of 16 becomes 15, which is 2 full weeks
                    // plus 1 day, so chartPosition is 3.
                    chartPosition = (int) (diff / 7) + (diff % 7 > 0 ? 1 : 0);
                }
                // The adapter is rebuilt so its page count reflects the picker end date set above
                // before the index is counted back from it.
                setupPagerAdapter();
                return mPagerAdapter.getCount() - 1 - chartPosition;

            case 2:
                int monthDiff = i.e(endDate.get(Calendar.YEAR) - date.get(Calendar.YEAR), 12, endDate.get(Calendar.MONTH) - date.get(Calendar.MONTH), 1);
                return (mPagerAdapter.getCount() - 1 - monthDiff);
            case 3:
                // For years the picked date becomes the picker end and the last page is returned,
                // so the pages move to end at that year instead of the pager moving.
                energySpanInfo.setEnergySpanEndPickerDate(date.getTimeInMillis());
                mPagerAdapter.notifyDataSetChanged();
                return mPagerAdapter.getCount() - 1;
            default:
                return 0;
        }
    }

    public int getCurrentItem() {
        return mGraphPager != null ? mGraphPager.getCurrentItem() : -1;
    }

    /**
     * Creates billing data if needed and fills it from the server's billing period. Durations up
     * to 120 days become the chunk size, so 30 stays 30 and 365 becomes 1. The time unit is MONTH
     * only for calendarMonths. A null period leaves the data as it is.
     */
    public void setBillingCycle(BillingPeriodFieldOverview billingPeriod) {
        if (billingCycleData == null) {
            billingCycleData = new BillingCycleData();
        }
        if (billingPeriod != null) {
            billingCycleData.setStartPeriodDate(billingPeriod.getStartDate());
            int chunkNumberOfDays = billingPeriod.getDuration();
            billingCycleData.setChunkSize((chunkNumberOfDays <= 120 ? billingPeriod.getDuration() : 1));

            billingCycleData.setBillingState(billingPeriod.getBillingCycle());
            billingCycleData.setTimeUnit(billingPeriod.getBillingCycle().equalsIgnoreCase("calendarMonths") ? "MONTH" : "DAY");
            if (mPagerAdapter != null) {
                mPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    public BillingCycleData getBillingCycleData() {
        return billingCycleData;
    }

    /**
     * Relabels the tabs in the current language by position, in the same order as
     * setChartDataTabs.
     */
    public void updateLocale() {
        mTimeIntervalTabs.o(0).o(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_Today"));
        mTimeIntervalTabs.o(1).o(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastWeek"));
        mTimeIntervalTabs.o(2).o(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastMonth"));
        mTimeIntervalTabs.o(3).o(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastYear"));
        mTimeIntervalTabs.o(4).o(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_BillingCycle"));
    }

    /**
     * Switches the chart to the billing period with the given data and repositions it; a duration
     * above 0 means that many pages back from the last one, and -1 leaves the choice to
     * mShowLastBillingPage.
     */
    public void setBillingAndReloadData(BillingCycleData billingCycleData, int duration) {
        energySpanInfo.setTimePeriod(4);
        energySpanInfo.setDisplayedTimePeriod(4);
        this.billingCycleData = billingCycleData;
        calcPositionForBillingCycle(duration);
    }

    /**
     * Moves the billing span out to chunk boundaries around the billing start: forward past the
     * span end, then back to at or before the span start. With chunk 30 in rollingDays, an end 45
     * days after the start becomes day 60 minus one minute. Start period and span dates must be
     * set and the chunk size must be positive.
     */
    private void calcPositionForBillingCycle(int duration) {
        String timeUnit = billingCycleData.getBillingState();

        PowerManager.getInstance().ClearBillingPeriodItem();

        Calendar startYearData = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        startYearData.setTimeInMillis(billingCycleData.getStartPeriodDate().getTimeInMillis());

        // step forward in billing chunks until the span end is reached
        while (startYearData.getTimeInMillis() < billingCycleData.getEndSpanDate().getTimeInMillis()) {
            // Only rollingDays steps in days; every other billing state steps in months.
            startYearData.add(timeUnit.equalsIgnoreCase("rollingDays") ? Calendar.DAY_OF_MONTH : Calendar.MONTH, billingCycleData.getChunkSize());
        }

        // The end is pulled back one minute so the last chunk stops just before the next one
        // starts; rollingMonths starting on day 1 keeps the exact boundary.
        startYearData.add(Calendar.MINUTE, -1);

        if (billingCycleData.getStartPeriodDate().get(Calendar.DAY_OF_MONTH) == 1 &&
                billingCycleData.getBillingState().equalsIgnoreCase("rollingMonths")) {
            startYearData.add(Calendar.MINUTE, 1);
        }

        billingCycleData.setEndSpanDate(startYearData.getTimeInMillis());

        startYearData.setTimeInMillis(billingCycleData.getStartPeriodDate().getTimeInMillis());

        // step backward in billing chunks until the span start is reached
        while (startYearData.getTimeInMillis() > billingCycleData.getStartSpanDate().getTimeInMillis()) {
            startYearData.add(timeUnit.equalsIgnoreCase("rollingDays") ? Calendar.DAY_OF_MONTH : Calendar.MONTH, billingCycleData.getChunkSize() * -1);
        }

        billingCycleData.setStartSpanDate(startYearData.getTimeInMillis());
        // The adapter is rebuilt from the realigned span before the page position is worked out.
        setupPagerAdapter();
        mPagerAdapter.notifyDataSetChanged();

        setBillingPeriodChartPosition(duration);
    }

    /**
     * Works out how many pages back from the last one holds the billing start period, then moves
     * the pager there and updates the label. It does this after a 100 ms delay on a Handler tied
     * to the calling thread's looper.
     */
    private void setBillingPeriodChartPosition(int duration) {

        int chartPosition;
        switch (billingCycleData.getBillingState()) {
            case "rollingDays":
                int diffDays = DateHelper.getDayDifference(billingCycleData.getStartPeriodDate(), billingCycleData.getEndSpanDate());
                diffDays -= 1;
                // number of chunks in the span, a remainder counts as an extra page
                chartPosition = (int) (diffDays / billingCycleData.getChunkSize()) + ((diffDays % billingCycleData.getChunkSize()) > 0 ? 1 : 0);
                if (chartPosition > 0 && billingCycleData.getChunkSize() > 1) {
                    chartPosition -= 1;
                }
                break;
            case "rollingMonths":
                int diffMonths = DateHelper.getMonthDifference(billingCycleData.getEndSpanDate(), billingCycleData.getStartPeriodDate());
                // Month chunks between the start period and span end, minus one; rollingMonths
                // with chunk 1 steps back one more when the result is positive.
                chartPosition = (int) diffMonths / billingCycleData.getChunkSize() - 1;
                if (chartPosition > 0 && billingCycleData.getChunkSize() == 1) {
                    chartPosition -= 1;
                }
                break;
            case "calendarMonths":
                diffMonths = DateHelper.getMonthDifference(billingCycleData.getEndSpanDate(), billingCycleData.getStartPeriodDate());
                chartPosition = (int) diffMonths / billingCycleData.getChunkSize() - 1;
                break;
            default:
                chartPosition = 0;
        }

        // An explicit duration overrides the computed position, and mShowLastBillingPage then
        // decides whether any of it is used: true always shows the last page.
        if (duration > 0) {
            chartPosition = mPagerAdapter.getCount() - 1 - duration;
        }
        int finalChartPosition = !mShowLastBillingPage ? chartPosition : 0;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mGraphPager.setCurrentItem(mPagerAdapter.getCount() - 1 - finalChartPosition);
                displayGraphPeriodDate(mPagerAdapter.getCount() - 1 - finalChartPosition);
            }
        }, 100);

    }

    /**
     * Callback that receives a tab position from 0 to 4; the controller's own handler reacts to
     * it.
     */
    public interface TimeIntervalListener {
        void onTimeIntervalClickListener(int index);
    }

    /**
     * Changing the site sets the static selector flag again, so the billing screen may open on its
     * own once for the new site.
     */
    public void setSolarField(SolarField solarField) {
        mSolarField = solarField;
        ChartSectionController.isShowBillingPeriodSelector = true;
    }

    /**
     * Contract a host must meet: it hands over the chart views, which init() reads once, and opens
     * the detailed chart and billing cycle screens.
     */
    public interface ChartSectionControllerInterface {

        TabLayout getTimeIntervalTab();

        NonSwipeViewPager getGraphPager();

        TextView getGraphNoData();

        LinearLayout getGraphWrapper();

        TextView getGraphPeriod();

        View getChartCard();

        ImageView getPreviousPeriod();

        ImageView getNextPeriod();

        TextView getEnergyViewTitle();

        void openChartsActivity(int meterId, SolarField solarField, EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData);

        void openBillingCycleActivity(long siteId, EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData);
    }


    /**
     * Shows the billing-cycle tooltip under the period label once after the short constructor
     * armed the static flag, and only when no billing data exists; the flag is cleared before
     * showing, so the tooltip does not repeat.
     */
    public void showBillingPeriodTutorialToastIfNeeded() {
        if (!ChartSectionController.shouldShowBillingPeriodTutorial || billingCycleData != null) {
            return;
        }
        ChartSectionController.shouldShowBillingPeriodTutorial = false;
        mActivity.getLayoutInflater();


        Tooltip.Builder tooltipBuilder = new Tooltip.Builder(0);
        tooltipBuilder.a(mGraphPeriodWrapper, Tooltip.Gravity.BOTTOM);
        Tooltip.ClosePolicy closePolicy = new Tooltip.ClosePolicy();
        closePolicy.b();
        closePolicy.c();
        tooltipBuilder.c(closePolicy);
        tooltipBuilder.f(LocalizationManager.getInstance().getString("API_BillingCycle_Tooltip__MAX_300"));
        tooltipBuilder.i();
        tooltipBuilder.e((int) Utils.convertDpToPixel(300, mActivity));
        tooltipBuilder.j();
        tooltipBuilder.k(R.style.billingCycleToolTip);
        tooltipBuilder.d();
        tooltipBuilder.b();

        Tooltip.a(mActivity, tooltipBuilder).a();
    }
}
