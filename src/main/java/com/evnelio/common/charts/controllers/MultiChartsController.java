/*
 * Drives a multi-chart energy view for one site. It keeps the energy span (the available date
 * range plus the chosen and displayed time period), an optional billing cycle and the last picked
 * day, week and month, and tells a MultiChartsView what to show. The calls must come in order: the
 * constructor hands the view its parameters, setSolarField supplies siteId and time zone, and
 * initController supplies the chart types. Only once siteId is nonzero and chartsType is set does
 * refreshContent reuse or fetch the span through ChartsRepo. That path ends in showView, which
 * applies the period saved per site as JSON in shared preferences and builds the graph adapter.
 * Date pickers and billing-cycle results turn a chosen date into a graph pager index, and outside
 * ChartsActivity a broadcast opens ChartsActivity for a single chart, whose result returns through
 * onActivityResult.
 */
package com.evnelio.common.charts.controllers;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.activities.BillingCycleActivity;
import com.evnelio.common.charts.activities.ChartsActivity;
import com.evnelio.common.charts.adapters.DashboardGraphPagerAdapter;
import com.evnelio.common.charts.repositories.ChartsRepo;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.models.fieldOverview.BillingPeriodFieldOverview;
import com.evnelio.common.models.response.DataAvailabilityResponse;
import com.evnelio.common.ui.adapters.YearsPickerAdapter;
import com.evnelio.common.utils.AnalyticsConstants;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.RatingAppHandler;
import com.evnelio.common.utils.Utils;
import com.evnelio.common.views.DateDialog;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Response;

public class MultiChartsController {

    private final static String SHOULD_SHOW_BILLING_PERIOD_TUTORIAL = "SHOULD_SHOW_BILLING_PERIOD_TUTORIAL";
    public static final String ARG_PAGER_POSITION = "arg_pager_position";
    public static final String ARG_PERIOD_TYPE = "arg_period_type";
    /**
     * ARG_ENERGY_SPAN, ARG_GRAPH_NO_DATA and ARG_SHOW_LAST_GRAPH_PAGE are the Bundle keys that
     * onSaveInstanceState writes and onRestoreInstanceState reads back. ARG_ENERGY_SPAN also
     * carries the span in the intent to BillingCycleActivity.
     */
    public static final String ARG_ENERGY_SPAN = "arg_energy_span";
    public static final String ARG_GRAPH_NO_DATA = "arg_graph_no_data";
    public static final String ARG_SHOW_LAST_GRAPH_PAGE = "arg_show_last_graph_page";
    public static final String ARG_GRAPH_DATE = "arg_graph_date";
    /**
     * OPEN_CHARTS_ACTIVITY is the action the receiver is registered for, and PAGER_POSITION and
     * TYPE are the extras it reads from that broadcast. Without both extras the broadcast is
     * ignored.
     */
    public static final String OPEN_CHARTS_ACTIVITY = "open_charts_activity";
    public static final String PAGER_POSITION = "pager_position";
    public static final String TYPE = "type";
    /**
     * SP_SELECTED_TIME_PERIOD names the preference store, and SELECTED_TIME_PERIOD_PER_SITE is the
     * key in it whose value is a JSON map from siteId to time-period index (0 Day, 1 Week, 2
     * Month, 3 Year, 4 billing period, going by onTimeIntervalListener).
     */
    public static final String SELECTED_TIME_PERIOD_PER_SITE = "selected_time_period_per_site";
    public static final String SP_SELECTED_TIME_PERIOD = "sp_selected_time_period";
    /**
     * The year dialog keeps its natural height until the year list has more entries than this
     * count (3 on phones, 5 on tablets). Past that count, its height becomes one of the
     * screen-height fractions below.
     */
    public static final int MAX_ITEMS_DATE_DIALOG_REGULAR = 3;
    public static final int MAX_ITEMS_DATE_DIALOG_TABLET = 5;
    public static final String IS_STORAGE_ENABLED = "is_storage_enabled";
    public static final String BILLING_CYCLE_DATA = "billing_cycle_data";

    /**
     * These are fractions of multiChartsView.getScreenHeight(). For example, a phone in portrait
     * with a 1000 px screen and four years in the list gets a 600 px tall year dialog.
     */
    public static final float MAX_HEIGHT_REGULAR_LANDSCAPE = .7f;
    public static final float MAX_HEIGHT_REGULAR_PORTRAIT = .6f;
    public static final float MAX_HEIGHT_TABLET_LANDSCAPE = .65f;
    public static final float MAX_HEIGHT_TABLET_PORTRAIT = .4f;

    /**
     * These remember the last day, week and month picked, so reopening a picker starts there. Each
     * stays null until its picker first opens, then is seeded from lastUpdatePickerDate (day and
     * week) or from the span end date (month).
     */
    public Calendar currDayCal;
    public Calendar currWeekCal;
    public Calendar currMonthCal;

    /**
     * Every plain period selection (0 to 3) sets this to true. Returning from ChartsActivity with
     * billing data sets it to false. It survives configuration changes through the saved instance
     * state.
     */
    public boolean mShowLastBillingPage = true;

    /**
     * Both references are weak so the controller does not keep the activity or fragment alive.
     * Every use goes through get(), and several paths return early when it yields null.
     */
    private WeakReference<AppCompatActivity> baseActivity;
    private EnergySpanInfo energySpanInfo;
    private FirebaseAnalytics mFirebaseAnalytics;
    private long siteId;
    private TimeZone timeZone;
    private SolarField solarField;
    private boolean isBroadcastReceiverRegistered = false;
    /**
     * This is a one-shot flag. setLastSelectedTimePeriod raises it, and the next showView consumes
     * it by loading the stored per-site period instead of re-applying the displayed one.
     */
    private boolean isShowLastSelectedTimePeriod = false;
    private DateDialog dateDialog;
    private List<String> yearList;
    private YearsPickerAdapter yearsPickerAdapter;
    private ArrayList<String> chartsType;
    private BillingCycleData billingCycleData;
    private boolean mIsInteractive;
    /**
     * This is true only when multiChartsView.initParams accepted the parameters in the
     * constructor. In that case the Firebase Analytics instance and isClearStart are also set.
     */
    private boolean wasInit = false;
    private WeakReference<Fragment> parentFragment;
    private MultiChartsView multiChartsView;
    /**
     * lastUpdatePickerDate must be assigned before the day or week picker opens. Both read its
     * time zone and time, and calcPositionForDatePicker reads its zone for weeks.
     */
    public Calendar lastUpdatePickerDate;
    private boolean isStorageEnabled;
    private boolean mIsNoDataForGraph;

    /**
     * This is static, so it is shared by every controller in the process. After the billing
     * selector has been opened once from period 4 without billing data, later such selections do
     * not open it again until the process restarts.
     */
    private static boolean isShowBillingPeriodSelector = true;
    /**
     * This is static and shared. Each initController call re-arms it, and
     * showBillingPeriodTutorialToastIfNeeded clears it after showing the tooltip once.
     */
    public static boolean shouldShowBillingPeriodTutorial;
    /**
     * isClearStart is raised on a successful construction or through setClearStart.
     * loadLastSelectedTimePeriod uses it once to turn a stored billing period into Month when
     * there is no billing data, then clears it.
     */
    private boolean isClearStart;

    public MultiChartsController(AppCompatActivity baseActivity, Fragment parentFragment,
                                 MultiChartsView multiChartsView, int initFrom, boolean isStorageEnabled) {
        this.baseActivity = new WeakReference<>(baseActivity);
        this.parentFragment = new WeakReference<>(parentFragment);
        this.multiChartsView = multiChartsView;
        this.isStorageEnabled = isStorageEnabled;
        // When the view rejects the parameters, mFirebaseAnalytics stays null and wasInit stays
        // false. Later analytics calls then depend on initParams having succeeded.
        if (multiChartsView.initParams(baseActivity, parentFragment, this, initFrom)) {
            // The charts count as interactive only when the host is ChartsActivity.
            // setIsInteractive can change this later.
            this.mIsInteractive = this.baseActivity.get() instanceof ChartsActivity;
            this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(baseActivity);
            isClearStart = true;
            wasInit = true;
        } else {
            this.wasInit = false;
        }
    }

    public void initController(ArrayList<String> chartsType) {
        // initController works only while wasDataInit() is false. If it is called before
        // setSolarField, siteId is 0, so initUI's refreshContent fetches nothing until a later
        // refresh after the site is set. Once both siteId and chartsType are present, further
        // calls do nothing.
        if (!wasDataInit()) {
            this.chartsType = chartsType;
            if (chartsType.contains("combined")) {
                // For the combined chart, the first run draws a 50/50 random choice between merged
                // and split modes. The choice is stored synchronously with commit and reported as
                // the "Charts_Mode" user property. Later runs find the key and reuse the stored
                // mode, so a device keeps the same mode.
                SharedPreferences prefs = d.e("charts_mode", Context.MODE_PRIVATE);
                if (!prefs.contains("is_in_merge_mode")) {
                    boolean isInMerge = Math.random() >= 0.5;
                    prefs.edit().putBoolean("is_in_merge_mode", isInMerge).commit();
                    String chartsMode = isInMerge ? AnalyticsConstants.CHARTS_MODE_MERGED : AnalyticsConstants.CHARTS_MODE_SPLIT;
                    mFirebaseAnalytics.setUserProperty("Charts_Mode", chartsMode);
                }
                // IsInMergeMode is a static field on the adapter class, so the mode applies to
                // every DashboardGraphPagerAdapter, not just this controller's.
                DashboardGraphPagerAdapter.IsInMergeMode = prefs.getBoolean("is_in_merge_mode", false);
            }

            // The open-charts receiver is registered only outside ChartsActivity, because the
            // broadcast's job is to launch ChartsActivity.
            if (!(this.baseActivity.get() instanceof ChartsActivity)) {
                initOpenChartsActivityReceiver();
            }
            mIsNoDataForGraph = false;
            // A span restored by onRestoreInstanceState or set earlier is kept. Only a missing one
            // gets the Day-only default, which has no dates and so makes refreshEnergySpanInfo
            // fetch.
            if (energySpanInfo == null) {
                initEnergySpanInfo();
            }
            shouldShowBillingPeriodTutorial = true;
            initUI();
        }
    }

    public void initPickers() {
        // Only an open year dialog is rebuilt. Dismissing and recreating it recomputes the year
        // list, its height for the current orientation and the selected pager item. Month and day
        // dialogs are left as they are.
        if (dateDialog != null && dateDialog.isShowing() && dateDialog.getDateType() == DateDialog.DateType.YEAR) {
            dateDialog.dismiss();
            initYearSelectionPickerDialog();
        }
    }

    public void initUI() {
        multiChartsView.setChartDataTabs();
        refreshContent();
    }

    public void initOpenChartsActivityReceiver() {
        // The flag makes repeated calls register only once, and onDestroy unregisters and lowers
        // it. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, so only this app's
        // OPEN_CHARTS_ACTIVITY intents arrive.
        if (CommonInitializer.getInstance().getApplicationContext() != null && !isBroadcastReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(OPEN_CHARTS_ACTIVITY);
            if (CommonInitializer.getInstance().getApplicationContext() != null) {
                ContextCompat.registerReceiver(CommonInitializer.getInstance().getApplicationContext(),
                        openChartsActivityReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                isBroadcastReceiverRegistered = true;
            }
        }
    }

    /**
     * Applies the time period last saved for this site, falling back to Day.
     */
    public void loadLastSelectedTimePeriod() {
        // When nothing is stored yet (empty JSON), no period is applied and energySpanInfo keeps
        // its current values. Only a stored map without this site, or any exception while reading
        // it, leads to Day (0).
        SharedPreferences settings = d.e(SP_SELECTED_TIME_PERIOD, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = settings.getString(SELECTED_TIME_PERIOD_PER_SITE, "");
        int position;

        try {
            if(!TextUtils.isEmpty(json)) {
                // The TypeToken makes Gson build the map with Long keys, so the lookup by
                // getSiteId() matches entries written by saveTimePeriodPerSite. A malformed string
                // throws and lands in the catch.
                Map<Long, Integer> siteTimePeriodMap = (Map<Long, Integer>) gson.fromJson(json, new TypeToken<Map<Long, Integer>>() { }.getType());
                if(siteTimePeriodMap != null || !json.equalsIgnoreCase("")) {
                    if (siteTimePeriodMap.get(getSiteId()) != null) {
                        // per this site value exists
                        position = siteTimePeriodMap.get(getSiteId());

                        // Example: a stored 4 (billing period) on a clear start with no billing
                        // data selects Month (2) and clears isClearStart. A later load of the same
                        // 4 then goes to onTimeIntervalListener(4), which may open the billing
                        // selector.
                        if (isClearStart && position == 4 && getBillingCycleData() == null) {
                            //Set Time Period to Month
                            isClearStart = false;
                            onTimeIntervalListener(2);
                        }
                        else {
                            onTimeIntervalListener(position);
                        }
                    }
                    else {
                        // per this site value NOT exists
                        // set Day as default
                        onTimeIntervalListener(0);
                    }
                }
            }
        } catch (Exception e) {
            onTimeIntervalListener(0);
        }
    }

    public void setIsInteractive(boolean isInteractive) {
        mIsInteractive = isInteractive;
    }

    private void initEnergySpanInfo() {
        // This default has period 0 on both fields but no start or end date. That is why
        // refreshEnergySpanInfo goes to the network for it.
        energySpanInfo = new EnergySpanInfo();
        energySpanInfo.setTimePeriod(0);
        energySpanInfo.setDisplayedTimePeriod(0);
    }

    private void getEnergySpanInfo(final EnergySpanInfo oldEnergySpanInfo) {
        // getEnergySpanInfo fetches the site's data range asynchronously. On success with both
        // dates, it builds a new span whose end is getFakedEndDate() rather than getEndDate(), and
        // keeps the old chosen and displayed periods unless they are -1 (unset), in which case
        // they become 0. The result then goes to refreshTopValues (Day) or showView.
        ChartsRepo.getInstance().getEnergySpanInfo(new ChartsRepo.OnEnergySpanInfoResponse() {

            @Override
            public void onFailed() {
                // We cannot show Graph - only "No Data Available"
                Log.d("omeromer", "error");
                // On a failed request, the no-data window replaces the graph and showView is not
                // reached.
                mIsNoDataForGraph = true;
                multiChartsView.showNoGraphDataWindow();
            }

            @Override
            public void onReceive(Response<DataAvailabilityResponse> response) {
                if (response.isSuccessful()) {
                    // A successful response without a body or either date also shows no-data. The
                    // early return keeps it from reaching showView with the old span.
                    if (response.body() != null && response.body().getStartDate() != null && response.body().getEndDate() != null) {
                        String endDate = response.body().getEndDateString() != null ? response.body().getEndDateString() : "";
                        String timeZone = solarField != null && solarField.getLocation() != null && solarField.getLocation().getTimeZone() != null ? solarField.getLocation().getTimeZone() : "";
                        // Rating logic runs only when both the end-date string and the site time
                        // zone are present and the data end falls on today's date. Every other
                        // successful response, and every unsuccessful one, resets the rating
                        // handler.
                        if(!endDate.isEmpty() && !timeZone.isEmpty() && isEndTimeValidForRating(response.body().getEndDateString(), timeZone)) {
                            RatingAppHandler.get().checkRatingAppLogic(null, Boolean.TRUE, baseActivity.get());
                        }
                        else {
                            RatingAppHandler.get().reset();
                        }

                        EnergySpanInfo newEnergySpanInfo = new EnergySpanInfo();
                        newEnergySpanInfo.setEnergySpanStartDate(response.body().getStartDate().getTimeInMillis());
                        newEnergySpanInfo.setEnergySpanEndDate(response.body().getFakedEndDate().getTimeInMillis());
                        if (oldEnergySpanInfo != null && oldEnergySpanInfo.getTimePeriod() != -1) {
                            newEnergySpanInfo.setTimePeriod(oldEnergySpanInfo.getTimePeriod());
                        } else {
                            newEnergySpanInfo.setTimePeriod(0);
                        }
                        if (oldEnergySpanInfo != null && oldEnergySpanInfo.getDisplayedTimePeriod() != -1) {
                            newEnergySpanInfo.setDisplayedTimePeriod(oldEnergySpanInfo.getDisplayedTimePeriod());
                        } else {
                            newEnergySpanInfo.setDisplayedTimePeriod(0);
                        }

                        setEnergySpan(newEnergySpanInfo);
                    } else {
                        mIsNoDataForGraph = true;
                        multiChartsView.showNoGraphDataWindow();
                        RatingAppHandler.get().reset();
                        return;
                    }
                } else {
                    // An unsuccessful HTTP response leaves energySpanInfo unchanged and still
                    // falls through to the refresh below. showView then decides from
                    // isEnergyInfoAvailable on the previous span.
                    RatingAppHandler.get().reset();
                }
                // No need to check is it successful, View can show based on isEnergyInfoAvailable
                if (energySpanInfo.getTimePeriod() == 0) {
                    refreshTopValues();
                } else {
                    showView();
                }
            }
        });
    }

    private boolean isEndTimeValidForRating(String endTime, String timeZone) {
        // isEndTimeValidForRating parses endTime in the site zone using a numeric offset pattern
        // (Z, such as +0200). localDateFormat has its own default zone, so both the end instant
        // and now are formatted as device-local yyyy-MM-dd. The check is therefore whether the
        // data end lands on the device's current calendar day. A parse failure returns false.
        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        targetFormat.setTimeZone(TimeZone.getTimeZone(timeZone));

        Calendar endCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));

        DateFormat localDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar localCalendar = Calendar.getInstance();
        try {
            String current = localDateFormat.format(localCalendar.getTime());
            endCalendar.setTime(targetFormat.parse(endTime));
            String endDateString = localDateFormat.format(endCalendar.getTime());
            return TextUtils.equals(current, endDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void refreshEnergySpanInfo() {
        if (energySpanInfo != null && energySpanInfo.getEnergySpanStartDate() != null && energySpanInfo.getEnergySpanEndDate() != null) {
            setEnergySpan(energySpanInfo);
            if (energySpanInfo.getTimePeriod() == 0) {
                refreshTopValues();
            } else {
                showView();
            }
        } else {
            getEnergySpanInfo(energySpanInfo);
        }
    }

    private void refreshTopValues() {
        // One-element arrays let the anonymous callbacks change the flags. The call with false
        // sets isHasYesterday and the call with true sets isToday, and showView is posted to the
        // main thread by whichever callback finds the other flag already set. A failure counts as
        // done, so one failed request does not block the view.
        final boolean isHasYesterday[] = {false};
        final boolean isToday[] = {false};
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both requests are started from a background thread, and their reported values
                // are not used here. The calls exist so the reference data is loaded before
                // showView builds the charts.
                ChartsRepo.getInstance().getTopValueReferenceChartData(false, energySpanInfo, timeZone, new ChartsRepo.OnTopValueReceivedListener() {
                    @Override
                    public void onReceive(float topValue, float largestPeakValue) {
                        isHasYesterday[0] = true;
                        if (isToday[0]) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    showView();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed() {
                        // Failure callbacks post to the main thread before setting their flag,
                        // while success callbacks set it on the thread they run on.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                isHasYesterday[0] = true;
                                if (isToday[0]) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showView();
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
                ChartsRepo.getInstance().getTopValueReferenceChartData(true, energySpanInfo, timeZone, new ChartsRepo.OnTopValueReceivedListener() {
                    @Override
                    public void onReceive(float topValue, float largestPeakValue) {
                        isToday[0] = true;
                        if (isHasYesterday[0]) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    showView();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                isToday[0] = true;
                                if (isHasYesterday[0]) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showView();
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    private void setBillingCycleStartAndEndDate() {
        // Only missing billing span bounds are filled, from the energy span. Bounds already
        // computed by calcPositionForBillingCycle are never overwritten. The energy span's dates
        // must be non-null here, as showView guarantees by checking availability first.
        if (billingCycleData != null) {
            if (billingCycleData.getStartSpanDate() == null) {
                billingCycleData.setStartSpanDate(energySpanInfo.getEnergySpanStartDate().getTimeInMillis());
            }

            if (billingCycleData.getEndSpanDate() == null) {
                billingCycleData.setEndSpanDate(energySpanInfo.getEnergySpanEndDate().getTimeInMillis());
            }
        }
    }

    private void setEnergySpan(EnergySpanInfo energySpanInfoToSet) {
        // setEnergySpan installs a new span and carries over any time period left at -1 from the
        // previous span. Example: a span arriving with getTimePeriod() == -1 after the old one had
        // 2 ends up with period 2.
        EnergySpanInfo oldEnergySpanInfo = energySpanInfo;
        energySpanInfo = energySpanInfoToSet;
        if (oldEnergySpanInfo != null) {
            if (energySpanInfo.getTimePeriod() == -1) {
                energySpanInfo.setTimePeriod(oldEnergySpanInfo.getTimePeriod());
            }
            if (energySpanInfo.getDisplayedTimePeriod() == -1) {
                energySpanInfo.setDisplayedTimePeriod(oldEnergySpanInfo.getDisplayedTimePeriod());
            }
        }
    }

    private void showView() {
        // Network callbacks can arrive after the activity is finishing or collected. The guard
        // keeps them from touching views of a dead activity.
        if (this.baseActivity == null || this.baseActivity.get() == null || this.baseActivity.get().isFinishing()) {
            return;
        }

        multiChartsView.setVisible(true);

        // With data, the period is applied before initGraphAdapter, so the adapter is built for
        // the selected period. That period is either the stored per-site one (once, when the flag
        // is raised) or the currently displayed one.
        if (energySpanInfo.isEnergyInfoAvailable()) {
            mIsNoDataForGraph = false;
            multiChartsView.getmGraphNoData().setVisibility(View.GONE);
            multiChartsView.getmGraphPager().setVisibility(View.VISIBLE);
            setBillingCycleStartAndEndDate();
            if (isShowLastSelectedTimePeriod) {
                isShowLastSelectedTimePeriod = false;
                loadLastSelectedTimePeriod();
            } else {
                // Re-applying the displayed period goes through onTimeIntervalListener. For 4 with
                // billing data, that also recomputes the billing span and pager.
                setLastSelectedTab(energySpanInfo.getDisplayedTimePeriod());
            }
            multiChartsView.initGraphAdapter();
        } else {
            mIsNoDataForGraph = true;
            multiChartsView.showNoGraphDataWindow();
        }
    }

    /**
     * Return the position on the graph pager to set when using the date picker's selection
     */
    public int calcPositionForDatePicker(int timeInterval, Calendar timeCal) {
        // Pager pages run from the data start to the span end, with the last item being the
        // newest, so each case counts back from getItemCount() - 1. It returns -1 when the view or
        // adapter is missing, and 0 for an unknown interval. The reference end is
        // getRealTimeEndDate().
        if (multiChartsView == null || multiChartsView.getmPagerAdapter() == null) return -1;

        int itemPosition = 0;
        Calendar fromCal;
        fromCal = energySpanInfo.getRealTimeEndDate();
        switch (timeInterval) {
            case 0:
                long diff = fromCal.getTimeInMillis() - timeCal.getTimeInMillis();

                // Integer division truncates to whole days. Example: a pick 10 days and 5 hours
                // before the end gives 10, so with 100 pages the result is 100 - 1 - 10 = 89.
                long diffDays = diff / (24 * 60 * 60 * 1000);
                itemPosition = multiChartsView.getmPagerAdapter().getItemCount() - 1 - (int) diffDays;
                break;
            case 1:
                Calendar newTimeCalEnd = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
                newTimeCalEnd.setTimeInMillis(timeCal.getTimeInMillis());
                // A week is taken as the picked day plus six days. If that week end shares its
                // weekday with the span end, the pager keeps its normal week boundaries, so the
                // picker end is cleared and the week count is the day difference divided by 7.
                newTimeCalEnd.add(Calendar.DATE, 6);

                int dayWeekEnd = newTimeCalEnd.get(Calendar.DAY_OF_WEEK);
                if (dayWeekEnd == fromCal.get(Calendar.DAY_OF_WEEK)) {
                    energySpanInfo.setEnergySpanEndPickerDate(null);
                    diffDays = DateHelper.getDayDifference(newTimeCalEnd, fromCal) / 7;
                } else {
                    // Otherwise the week end weekday is moved forward from the span end by 0 to 6
                    // days. Example: a week end on DAY_OF_WEEK 4 against a span end on 6 gives -2,
                    // wrapped to 5, so the picker end becomes the span end plus 5 days and weeks
                    // line up with the user's pick.
                    long dayDif = dayWeekEnd - fromCal.get(Calendar.DAY_OF_WEEK);
                    if (dayDif < 0) {
                        dayDif = 7 + dayDif;
                    }

                    Calendar adjustedTimeCal = Calendar.getInstance();
                    adjustedTimeCal.setTimeInMillis(fromCal.getTimeInMillis());
                    adjustedTimeCal.add(Calendar.DATE, (int) dayDif);

                    energySpanInfo.setEnergySpanEndPickerDate(adjustedTimeCal.getTimeInMillis());
                    diffDays = DateHelper.getDayDifference(newTimeCalEnd, energySpanInfo.getEnergySpanEndDate());
                    // This is a ceiling of (days - 1) / 7, counted against getEnergySpanEndDate().
                    // Example: 15 days gives 14, which is 2 weeks. 16 days gives 15, which is 2
                    // weeks plus a remainder, so 3.
                    diffDays = diffDays - 1;
                    diffDays = (diffDays / 7) + ((diffDays % 7 > 0) ? 1 : 0);
                }
                // The adapter is rebuilt for the new week boundaries, and its saved pager position
                // is reset before the item count is read. Without this, the position would be
                // computed against the old layout.
                multiChartsView.setupPagerAdapter();
                multiChartsView.reloadSavedStateGraphPagerPosition(-1);  //need to reset the saved state position
                itemPosition = multiChartsView.getmPagerAdapter().getItemCount() - 1 - (int) diffDays;
                break;
            case 2:
                // Months are counted by year and month fields only. Example: a span end in April
                // (month 3) and a pick in November (10) of the year before give 12 + (3 - 10) = 5,
                // so the item is count - 1 - 5.
                int diffMonths = ((fromCal.get(Calendar.YEAR) - timeCal.get(Calendar.YEAR)) * 12) + (fromCal.get(Calendar.MONTH) - timeCal.get(Calendar.MONTH));
                itemPosition = multiChartsView.getmPagerAdapter().getItemCount() - 1 - diffMonths;
                break;
            case 3:
                // For a year, the picked date becomes the picker end and the adapter is refreshed,
                // so the wanted year is always the last page.
                energySpanInfo.setEnergySpanEndPickerDate(timeCal.getTimeInMillis());
                multiChartsView.getmPagerAdapter().notifyDataSetChanged();
                itemPosition = multiChartsView.getmPagerAdapter().getItemCount() - 1;
                break;
        }

        return itemPosition;
    }

    public void initDaySelectionPickerDialog() {
        final Calendar currDate;
        // The dialog opens on the last picked day, or on lastUpdatePickerDate the first time.
        // currDate aliases currDayCal, and currDayCal is updated only after a valid position is
        // found.
        if (currDayCal != null) {
            currDate = currDayCal;
        } else {
            currDayCal = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
            currDayCal.setTimeInMillis(lastUpdatePickerDate.getTimeInMillis());
            currDate = currDayCal;
        }

        if (baseActivity != null && baseActivity.get() != null) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(baseActivity.get(), R.style.DatePickerMYSETheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {

                    Bundle bundle = new Bundle();
                    bundle.putString("action", "Day");
                    bundle.putString("label", String.valueOf(siteId));
                    mFirebaseAnalytics.logEvent("Ui_Date_Picker_Action_Executed", bundle);

                    // The analytics event is logged before this check, so a pick made while the
                    // view is gone is still counted.
                    if (multiChartsView == null || multiChartsView.getmGraphPager() == null) return;

                    Calendar cal = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
                    // The time of day is the span end's, so the truncated day difference counts
                    // whole days.
                    cal.setTimeInMillis(lastUpdatePickerDate.getTimeInMillis());
                    cal.set(year, month, day);

                    int newPosition = calcPositionForDatePicker(0, cal);
                    // On -1 the pager and currDayCal stay as they were, so reopening the dialog
                    // starts from the previous pick.
                    if (newPosition == -1) return;
                    currDayCal.setTimeInMillis(cal.getTimeInMillis());
                    multiChartsView.getmGraphPager().setCurrentItem(newPosition, false);

                }
            }, currDate.get(Calendar.YEAR), currDate.get(Calendar.MONTH), currDate.get(Calendar.DAY_OF_MONTH));

            Calendar endDateCalendar = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
            // The latest selectable day is lastUpdatePickerDate's calendar date at midnight. The
            // GregorianCalendar constructor reads those fields in the device's default zone.
            endDateCalendar.setTimeInMillis(new GregorianCalendar(lastUpdatePickerDate.get(Calendar.YEAR),
                    lastUpdatePickerDate.get(Calendar.MONTH),
                    lastUpdatePickerDate.get(Calendar.DATE),
                    0, 0, 0).getTimeInMillis());

            Calendar startDateCalendar = Calendar.getInstance(energySpanInfo.getEnergySpanStartDate().getTimeZone());
            // The earliest selectable day is the span start's calendar date at midnight, built the
            // same way. Days before the data start cannot be picked.
            startDateCalendar.setTimeInMillis(new GregorianCalendar(energySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR),
                    energySpanInfo.getEnergySpanStartDate().get(Calendar.MONTH),
                    energySpanInfo.getEnergySpanStartDate().get(Calendar.DATE),
                    0, 0, 0).getTimeInMillis());

            datePickerDialog.getDatePicker().setMinDate(startDateCalendar.getTimeInMillis());
            datePickerDialog.getDatePicker().setMaxDate(endDateCalendar.getTimeInMillis());

            datePickerDialog.show();
        }

    }

    /**
     * This works like the day picker, but the callback keeps the current time of day, and
     * currWeekCal is updated before the position check. Week position calculation rebuilds the
     * adapter, which is why it is notified again before the jump.
     */
    public void initWeekSelectionPickerDialog() {
        final Calendar currDate;
        if (currWeekCal != null) {
            currDate = currWeekCal;
        } else {
            currWeekCal = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
            currWeekCal.setTimeInMillis(lastUpdatePickerDate.getTimeInMillis());
            currDate = currWeekCal;
        }

        if (baseActivity != null && baseActivity.get() != null) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(baseActivity.get(), R.style.DatePickerMYSETheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {

                    Bundle bundle = new Bundle();
                    bundle.putString("action", "Week");
                    bundle.putString("label", String.valueOf(siteId));
                    mFirebaseAnalytics.logEvent("Ui_Date_Picker_Action_Executed", bundle);

                    if (multiChartsView == null || multiChartsView.getmGraphPager() == null) return;

                    Calendar cal = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
                    // Only year, month and day are replaced, so cal keeps the current wall-clock
                    // time in the lastUpdatePickerDate zone.
                    cal.set(year, month, day);

                    currWeekCal.setTimeInMillis(cal.getTimeInMillis());
                    int newPosition = calcPositionForDatePicker(1, cal);
                    if (newPosition == -1) return;
                    multiChartsView.getmPagerAdapter().notifyDataSetChanged();
                    multiChartsView.getmGraphPager().setCurrentItem(newPosition, false);

                }
            }, currDate.get(Calendar.YEAR), currDate.get(Calendar.MONTH), currDate.get(Calendar.DAY_OF_MONTH));

            Calendar endDateCalendar = Calendar.getInstance(lastUpdatePickerDate.getTimeZone());
            endDateCalendar.setTimeInMillis(new GregorianCalendar(lastUpdatePickerDate.get(Calendar.YEAR),
                    lastUpdatePickerDate.get(Calendar.MONTH),
                    lastUpdatePickerDate.get(Calendar.DATE),
                    0, 0, 0).getTimeInMillis());

            Calendar startDateCalendar = Calendar.getInstance(energySpanInfo.getEnergySpanStartDate().getTimeZone());
            startDateCalendar.setTimeInMillis(new GregorianCalendar(energySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR),
                    energySpanInfo.getEnergySpanStartDate().get(Calendar.MONTH),
                    energySpanInfo.getEnergySpanStartDate().get(Calendar.DATE),
                    0, 0, 0).getTimeInMillis());

            datePickerDialog.getDatePicker().setMinDate(startDateCalendar.getTimeInMillis());
            datePickerDialog.getDatePicker().setMaxDate(endDateCalendar.getTimeInMillis());
            datePickerDialog.show();
        }
    }

    public void initMonthSelectionPickerDialog() {
        // Both bounds come from the energy span: the end date is the maximum and the start date
        // the minimum. The picker opens on the first of the last picked month, or of the span
        // end's month the first time.
        dateDialog = new DateDialog(baseActivity.get(), DateDialog.DateType.MONTH);
        dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Calendar currCal = Calendar.getInstance();
        currCal.setTimeInMillis(energySpanInfo.getEnergySpanEndDate().getTimeInMillis());

        if (currMonthCal == null) {
            currMonthCal = Calendar.getInstance();
            currMonthCal.setTimeInMillis(currCal.getTimeInMillis());
        }

        //inflate and adjust layout
        dateDialog.setContentView(R.layout.month_selection_layout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the window's current attributes keeps its other settings. Both orientations end
        // up wrapping content, and the params are applied after show().
        layoutParams.copyFrom(dateDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        int orientation = baseActivity.get().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        Button dateDialogOkButton = dateDialog.findViewById(R.id.month_selection_ok_button);
        Button dateDialogCancelButton = dateDialog.findViewById(R.id.month_selection_cancel_button);
        DatePicker monthDatePicker = dateDialog.findViewById(R.id.date_picker);
        monthDatePicker.init(currMonthCal.get(Calendar.YEAR), currMonthCal.get(Calendar.MONTH), 1, null);


        monthDatePicker.setMaxDate(currCal.getTimeInMillis());
        monthDatePicker.setMinDate(energySpanInfo.getEnergySpanStartDate().getTimeInMillis());

        //hide day visibility
        int resId = Resources.getSystem().getIdentifier("day", "id", "android");
        // The platform DatePicker's "day" view is looked up by its system id and hidden, leaving
        // month and year. If the id or view is not found, the day spinner simply stays visible.
        if (resId != 0) {
            View dayPicker = monthDatePicker.findViewById(resId);
            if (dayPicker != null) {
                dayPicker.setVisibility(View.GONE);
            }
        }

        dateDialogOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "Week");
                bundle.putString("label", String.valueOf(siteId));
                mFirebaseAnalytics.logEvent("Ui_Date_Picker_Action_Executed", bundle);

                if (multiChartsView == null || multiChartsView.getmGraphPager() == null) return;

                // timeCal is in the device zone with the current time of day. Only its year and
                // month matter, because case 2 compares those fields alone.
                Calendar timeCal = Calendar.getInstance();
                dateDialog.dismiss();
                Integer month = monthDatePicker.getMonth() + 1; //calendar month is 0-11
                Integer year = monthDatePicker.getYear();
                // month holds picker month + 1, so both timeCal and currMonthCal use month - 1
                // to store the picked month itself.
                timeCal.set(year, month - 1, 1);
                // currMonthCal is updated before the position check, so the next opening starts on
                // this month even if no page could be found.
                currMonthCal.set(year, month - 1, 1);

                int newPosition = calcPositionForDatePicker(2, timeCal);
                if (newPosition == -1) return;
                multiChartsView.getmGraphPager().setCurrentItem(newPosition, false);

            }
        });

        dateDialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dialogCanceled) {
                dateDialog.dismiss();
            }
        });

        dateDialog.show();
        dateDialog.getWindow().setAttributes(layoutParams);
    }

    public void initYearSelectionPickerDialog() {
        // The dialog height is set before show(), and it is capped only when the year list exceeds
        // the per-device item limit. The adapter is given the pager's current item so the shown
        // year is highlighted.
        dateDialog = new DateDialog(baseActivity.get(), DateDialog.DateType.YEAR);
        dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dateDialog.setContentView(R.layout.year_selection_layout);
        Button dateDialogCancelButton = dateDialog.findViewById(R.id.year_selection_cancel_button);
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(baseActivity.get());

        yearList = initYearPicker();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dateDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        int orientation = baseActivity.get().getResources().getConfiguration().orientation;
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Tablet detection uses the application context, while orientation comes from the
        // activity's resources.
        if (Utils.isTablet(CommonInitializer.getInstance().getApplicationContext())) {
            if (yearList.size() > MAX_ITEMS_DATE_DIALOG_TABLET) {
                layoutParams.height = isLandscape ? (int) (multiChartsView.getScreenHeight() * MAX_HEIGHT_TABLET_LANDSCAPE)
                        : (int) (multiChartsView.getScreenHeight() * MAX_HEIGHT_TABLET_PORTRAIT);
            }
        } else {
            if (yearList.size() > MAX_ITEMS_DATE_DIALOG_REGULAR) {
                layoutParams.height = isLandscape ? (int) (multiChartsView.getScreenHeight() * MAX_HEIGHT_REGULAR_LANDSCAPE)
                        : (int) (multiChartsView.getScreenHeight() * MAX_HEIGHT_REGULAR_PORTRAIT);
            }
        }

        dateDialog.getWindow().setAttributes(layoutParams);
        yearsPickerAdapter = new YearsPickerAdapter(baseActivity.get(), yearList, multiChartsView.getmGraphPager().getCurrentItem(),
                new YearsPickerAdapter.OnYearClickListener() {
                    @Override
                    public void onYearClicked(int itemPosition) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "Year");
                        bundle.putString("label", String.valueOf(siteId));
                        mFirebaseAnalytics.logEvent("Ui_Date_Picker_Action_Executed", bundle);

                        // The clicked list index is used directly as the pager index, so the year
                        // list order and the year pages must line up.
                        multiChartsView.getmGraphPager().setCurrentItem(itemPosition, false);
                        dateDialog.dismiss();
                    }
                });

        RecyclerView pickerList = dateDialog.findViewById(R.id.years_selection_recyclerview);
        pickerList.setLayoutManager(layoutManager);
        pickerList.setAdapter(yearsPickerAdapter);

        dateDialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog.dismiss();
            }
        });

        dateDialog.show();
    }

    public List<String> initYearPicker() {
        // initYearPicker builds the list from the start year through the end year inclusive, as
        // strings. Example: with end year equal to start year plus 2, the list has three entries.
        // Any exception only shows a toast, and whatever was built so far is returned.
        int endYear = energySpanInfo.getEnergySpanEndDate().get(Calendar.YEAR);
        int startYear = energySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR);

        List<String> yearsList = new ArrayList<>();
        try {
            for (int i = startYear; i <= endYear; i++) {
                yearsList.add(Integer.toString(i));
            }
        } catch (Exception e) {
            AppLogger.showShortToast(baseActivity.get(), e.toString());
        }

        return yearsList;
    }

    public int getCurrentGraphPagerItem() {
        // -1 signals that no pager exists, matching the -1 convention of
        // calcPositionForDatePicker.
        if (multiChartsView != null && multiChartsView.getmGraphPager() != null) {
            return multiChartsView.getmGraphPager().getCurrentItem();
        } else {
            return -1;
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Each key is optional, and fields without a key keep their current values.
        // savedInstanceState itself must not be null.
        if (savedInstanceState.containsKey(ARG_ENERGY_SPAN)) {
            this.energySpanInfo = savedInstanceState.getParcelable(ARG_ENERGY_SPAN);
        }
        if (savedInstanceState.containsKey(ARG_GRAPH_NO_DATA)) {
            this.mIsNoDataForGraph = savedInstanceState.getBoolean(ARG_GRAPH_NO_DATA);
        }
        if (savedInstanceState.containsKey(ARG_SHOW_LAST_GRAPH_PAGE)) {
            this.mShowLastBillingPage = savedInstanceState.getBoolean(ARG_SHOW_LAST_GRAPH_PAGE);
        }

        if(savedInstanceState.containsKey(BILLING_CYCLE_DATA)) {
            this.billingCycleData = savedInstanceState.getParcelable(BILLING_CYCLE_DATA);
        }

        if (savedInstanceState.containsKey(IS_STORAGE_ENABLED)) {
            this.isStorageEnabled = savedInstanceState.getBoolean(IS_STORAGE_ENABLED);
        }

        // The view restores its own state before the graph adapter is built or the no-data window
        // is shown. Both of those later calls need multiChartsView to be non-null despite the
        // guard above.
        if (multiChartsView != null) {
            multiChartsView.onRestoreInstanceState(savedInstanceState);
        }

        if (mIsNoDataForGraph) {
            multiChartsView.showNoGraphDataWindow();
        } else {
            multiChartsView.initGraphAdapter();
        }
    }


    public void onSaveInstanceState(Bundle outState) {
        // The view writes its state first into the same Bundle. The controller's keys are then
        // added, and a null span or billing data is stored as a null Parcelable.
        if (multiChartsView != null) {
            multiChartsView.onSaveInstanceState(outState);
        }
        outState.putBoolean(ARG_GRAPH_NO_DATA, mIsNoDataForGraph);
        outState.putBoolean(ARG_SHOW_LAST_GRAPH_PAGE, mShowLastBillingPage);
        outState.putParcelable(ARG_ENERGY_SPAN, energySpanInfo);
        outState.putParcelable(BILLING_CYCLE_DATA, billingCycleData);
        outState.putBoolean(IS_STORAGE_ENABLED, isStorageEnabled);
    }

    public void onStart() {
        refreshContent();
    }

    public void refreshContent() {
        Log.d("MultiChartsController", "refreshContent()");
        // Without a site and chart types, nothing is fetched, so a refresh before setup does
        // nothing.
        if (wasDataInit()) {
            refreshEnergySpanInfo();
        }
    }

    public void setGraphPagerCurrentItem(int position, boolean smoothScroll) {
        multiChartsView.getmGraphPager().setCurrentItem(position, smoothScroll);
    }

    public void onDestroy() {
        // This undoes initOpenChartsActivityReceiver. The flag keeps it from unregistering twice
        // or a receiver that was never registered.
        if (CommonInitializer.getInstance().getApplicationContext() != null && isBroadcastReceiverRegistered) {
            CommonInitializer.getInstance().getApplicationContext().unregisterReceiver(openChartsActivityReceiver);
            isBroadcastReceiverRegistered = false;
        }
    }

    public ArrayList<String> getChartsType() {
        return chartsType;
    }

    public void onReload() {
        // onReload clears ChartsRepo's current site first. It then decides between a full span
        // refetch and a plain refresh by comparing the site's current date with the span end date.
        ChartsRepo.getInstance().resetCurrentSite();
        if (energySpanInfo != null && energySpanInfo.getEnergySpanEndDate() != null) {
            // Current site-local time, copied field by field into a GMT calendar
            Calendar siteTimeCal = Calendar.getInstance(timeZone);
            // Example: the site clock reads one day later than the span end's date, so diffDays is
            // 1 and the span is refetched, keeping its periods. A span end on the same date gives
            // 0, so the existing span is reused through refreshContent.
            Calendar newTimeCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            newTimeCal.set(Calendar.DATE, siteTimeCal.get(Calendar.DATE));
            newTimeCal.set(Calendar.MONTH, siteTimeCal.get(Calendar.MONTH));
            newTimeCal.set(Calendar.YEAR, siteTimeCal.get(Calendar.YEAR));
            newTimeCal.set(Calendar.HOUR_OF_DAY, siteTimeCal.get(Calendar.HOUR_OF_DAY));
            newTimeCal.set(Calendar.MINUTE, siteTimeCal.get(Calendar.MINUTE));
            // Only the calendar day is compared to decide on a refetch. The hour difference is
            // only logged.
            long diff = (newTimeCal.getTimeInMillis() - energySpanInfo.getEnergySpanEndDate().getTimeInMillis()) / (1000 * 60 * 60);
            Calendar spanEndCal = energySpanInfo.getEnergySpanEndDate();
            // Both sides are midnights built in the device default zone. Dividing by a day and
            // rounding absorbs a 23 or 25 hour day around daylight-saving changes.
            long diffDays = Math.round((new GregorianCalendar(newTimeCal.get(Calendar.YEAR), newTimeCal.get(Calendar.MONTH), newTimeCal.get(Calendar.DATE)).getTimeInMillis()
                    - new GregorianCalendar(spanEndCal.get(Calendar.YEAR), spanEndCal.get(Calendar.MONTH), spanEndCal.get(Calendar.DATE)).getTimeInMillis()) / (24.0 * 60 * 60 * 1000));

            Log.d("MultiChartsController", "1.hours diff = " + diff);
            Log.d("MultiChartsController", "2.day diff = " + diffDays);

            if (diffDays > 0) {
                getEnergySpanInfo(energySpanInfo);
            } else {
                refreshContent();
            }
        } else {
            refreshContent();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 5 is the result from ChartsActivity, which sends back its span and pager
            // position. With billing data, the billing period is recomputed at that position
            // without forcing the last billing page. Otherwise the pager jumps straight to the
            // returned position.
            case 5:
                if (data != null) {
                    EnergySpanInfo energySpanInfo = data.getParcelableExtra("com.evnelio.evnelio.ui.ARG_ENERGY_SPAN_INFO");
                    if (energySpanInfo != null) {
                        setEnergySpanInfo(energySpanInfo);
                        BillingCycleData billingCycleData = data.getParcelableExtra(BILLING_CYCLE_DATA);

                        if(billingCycleData != null) {
                            setShowLastBillingPage(false);
                            setBillingAndReloadData(billingCycleData, data.getIntExtra("com.evnelio.evnelio.ui.ARG_PAGER_POSITION", -1));
                        } else {
                            multiChartsView.getmGraphPager().setCurrentItem(data.getIntExtra("com.evnelio.evnelio.ui.ARG_PAGER_POSITION", -1),false);
                        }

                        // For Day, the day charts and legends are refreshed with an empty argument
                        // after the span and position are restored.
                        if(energySpanInfo.getTimePeriod() == 0) {
                            multiChartsView.getmPagerAdapter().refreshDayChartsDataAndLegends("");
                        }
                    }
                }
                break;
            case 7:
                // Request 7 is the result from BillingCycleActivity. A chosen cycle is logged,
                // stored and laid out with -1 for the pager position. With no cycle returned, the
                // billing tutorial tooltip is offered under the period wrapper instead.
                BillingCycleData billingCycleData = data.getParcelableExtra(BILLING_CYCLE_DATA);

                if(billingCycleData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "Billing Cycle");
                    bundle.putString("label", String.valueOf(siteId));
                    mFirebaseAnalytics.logEvent("Ui_Date_Picker_Action_Executed", bundle);

                    this.billingCycleData = billingCycleData;
                    setBillingAndReloadData(billingCycleData,-1);
                }
                else {
                    showBillingPeriodTutorialToastIfNeeded(multiChartsView.getmGraphPeriodWrapper());
                }
                break;
        }
    }



    /**
     * This receiver runs only outside ChartsActivity and only while registered. It saves the
     * current period so the site's choice persists, then launches ChartsActivity for the one chart
     * named in the broadcast with request code 5. Its result comes back to onActivityResult.
     */
    private BroadcastReceiver openChartsActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (baseActivity == null || baseActivity.get() == null) {
                return;
            }

            int currentGraphPagerItem = intent.getIntExtra(PAGER_POSITION, -1);
            String chartType = intent.getStringExtra(TYPE);
            if (chartType == null || currentGraphPagerItem == -1) {
                return;
            }


            String chartLabel = "";
            // "production" and "production_only" share one label. Chart types not listed here get
            // no analytics event but still open ChartsActivity.
            switch (chartType) {
                case "production":
                case "production_only":
                    chartLabel = "Maximize_Production_chart";
                    break;
                case "consumption":
                    chartLabel = "Maximize_Consumption_chart";
                    break;
                case "battery":
                    chartLabel = "Maximize_Battery_chart";
                    break;
                case "comparative":
                    chartLabel = "Maximize_Comparative_chart";
                    break;
            }

            if (!chartLabel.isEmpty()) {
                d.p(mFirebaseAnalytics, chartLabel);
            }

            saveTimePeriodPerSite(false);

            ArrayList<String> chartsTypes = new ArrayList<>(Arrays.asList(chartType));
            Intent openChartsActivity = new Intent(baseActivity.get(), ChartsActivity.class);
            openChartsActivity.putExtra("solar_field", solarField);
            openChartsActivity.putExtra("com.evnelio.evnelio.ui.ARG_ENERGY_SPAN_INFO", energySpanInfo);
            openChartsActivity.putExtra(BILLING_CYCLE_DATA, billingCycleData);
            openChartsActivity.putExtra("com.evnelio.evnelio.ui.ARG_PAGER_POSITION", currentGraphPagerItem);
            // The selected interval tab travels along so ChartsActivity opens on the same period
            // as this view.
            openChartsActivity.putExtra("tab_position", multiChartsView.getmTimeIntervalTabs().getSelectedTabPosition()); // Intervals Tab
            openChartsActivity.putExtra("charts_type", chartsTypes);
            openChartsActivity.putExtra(IS_STORAGE_ENABLED, isStorageEnabled);
            ((AppCompatActivity) baseActivity.get()).startActivityForResult(openChartsActivity, 5);
            ((AppCompatActivity) baseActivity.get()).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    };

    public long getSiteId() {
        return siteId;
    }

    public void setSolarField(SolarField solarFieldToSet) {
        // A null field is ignored, leaving siteId and timeZone unchanged. getLocation() must not
        // be null for a non-null field.
        if (solarFieldToSet == null) {
            return;
        }

        solarField = solarFieldToSet;
        siteId = solarField.getSiteId();
        // An empty site time zone falls back to the device default zone. Every site-local date
        // calculation here (onReload, refreshTopValues) uses this zone.
        if (!TextUtils.isEmpty(solarField.getLocation().getTimeZone())) {
            this.timeZone = TimeZone.getTimeZone(solarField.getLocation().getTimeZone());
        } else {
            this.timeZone = TimeZone.getDefault();
        }
    }

    public boolean wasDataInit() {
        // siteId 0 means no site has been set. Both a site and chart types are needed before any
        // span fetch or refresh.
        return siteId != 0 && chartsType != null;
    }

    public void setEnergySpanInfo(EnergySpanInfo energySpanInfo) {
        // The new span takes over periods left at -1 from the old one, and then the view reloads
        // its current period from the merged span.
        this.setEnergySpan(energySpanInfo);
        multiChartsView.loadCurrentTimePeriod(this.energySpanInfo);
    }

    public EnergySpanInfo getEnergySpanInfo() {
        return energySpanInfo;
    }


    public void setShowLastBillingPage(boolean showLastBillingPage) {
        mShowLastBillingPage = showLastBillingPage;
    }

    public boolean isInteractive() {
        return mIsInteractive;
    }

    public void updateLocale() {
        multiChartsView.updateLocale();
    }

    public void onTimeIntervalListener(int timeInterval) {

        // A missing span is created first, so a period can be chosen before any data has arrived.
        if(energySpanInfo == null) {
            initEnergySpanInfo();
        }

        switch (timeInterval) {
            // Periods 0 to 3 set both the chosen and displayed period and re-arm showing the last
            // billing page. Values outside 0 to 4 change nothing.
            case 0:
                mShowLastBillingPage = true;
                energySpanInfo.setTimePeriod(0);
                energySpanInfo.setDisplayedTimePeriod(0);
                break;
            case 1:
                mShowLastBillingPage = true;
                energySpanInfo.setTimePeriod(1);
                energySpanInfo.setDisplayedTimePeriod(1);
                break;
            case 2:
                mShowLastBillingPage = true;
                energySpanInfo.setTimePeriod(2);
                energySpanInfo.setDisplayedTimePeriod(2);
                break;
            case 3:
                mShowLastBillingPage = true;
                energySpanInfo.setTimePeriod(3);
                energySpanInfo.setDisplayedTimePeriod(3);
                break;
            case 4:
                // With billing data, period 4 lays out the billing cycle and stops. Without
                // billing data, the Month tab is driven through the view's listener, and only
                // afterwards is the displayed period marked 4. That 4 is what
                // saveTimePeriodPerSite then stores.
                if(billingCycleData != null) {
                    setBillingAndReloadData(billingCycleData, -1);
                    break;
                }

                multiChartsView.getmTimeIntervalListener().onTimeIntervalClickListener(2);
                energySpanInfo.setDisplayedTimePeriod(4);
                saveTimePeriodPerSite();

                // The billing selector opens here at most once per process, as the static flag is
                // lowered before opening it.
                if(isShowBillingPeriodSelector) {
                    isShowBillingPeriodSelector = false;
                    openBillingCycleActivity(siteId, energySpanInfo, billingCycleData);
                }
                break;
        }
    }

    // Set Calendar Billing Period Start and End Date
    public void setBillingAndReloadData(BillingCycleData billingCycleData, int position) {
        // setBillingAndReloadData needs energySpanInfo and billingCycleData to be non-null, since
        // both are used right away. The pager position is handed on to
        // calcPositionForBillingCycle, where -1 is passed for "no specific page".
        energySpanInfo.setTimePeriod(4);
        energySpanInfo.setDisplayedTimePeriod(4);
        this.billingCycleData = billingCycleData;

        calcPositionForBillingCycle(position);

        if(multiChartsView.getmPagerAdapter() != null) {
            multiChartsView.getmPagerAdapter().notifyDataSetChanged();
        }

    }

    private void calcPositionForBillingCycle(int position) {
        // calcPositionForBillingCycle stretches the billing span to whole chunks. Rolling-day
        // cycles step by days, and every other state steps by months. getStartPeriodDate() must
        // not be null.
        int timeVariable = billingCycleData.getBillingState().equalsIgnoreCase("rollingDays") ? Calendar.DATE : Calendar.MONTH;
        String billingState = billingCycleData.getBillingState();

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(billingCycleData.getStartPeriodDate().getTimeInMillis());
        // Step forward by the chunk size until reaching the end span date
        while (billingCycleData.getEndSpanDate() != null && calendar.getTimeInMillis() < billingCycleData.getEndSpanDate().getTimeInMillis()) {
            // Example: monthly chunks starting on the 15th, with the span ending on the 20th two
            // months later. The loop goes 15th, +1, +2 (still before the 20th), then +3, which is
            // at or past the end, and stops there.
            calendar.add(timeVariable, billingCycleData.getChunkSize());
        }
        // One minute is taken off so the span ends just before the next period starts; in the
        // example that is the minute before the 15th three months on. Rolling-month cycles that
        // begin on the 1st keep the exact boundary.
        calendar.add(Calendar.MINUTE, -1);
        if (billingCycleData.getStartPeriodDate().get(Calendar.DATE) == 1 && billingCycleData.getBillingState().equalsIgnoreCase("rollingMonths")) {
            calendar.add(Calendar.MINUTE, 1);
        }
        billingCycleData.setEndSpanDate(calendar.getTimeInMillis());

        calendar.setTimeInMillis(billingCycleData.getStartPeriodDate().getTimeInMillis());
        // Step backward by the chunk size until reaching the start span date
        while (billingCycleData.getStartSpanDate() != null && calendar.getTimeInMillis() > billingCycleData.getStartSpanDate().getTimeInMillis()) {
            // This steps backward in the same chunks until at or before the span start. Example:
            // with a start a month and some days before the first period, the loop ends two months
            // before it. Null span bounds skip a loop and leave the start period date as the
            // bound.
            calendar.add(timeVariable, -1 * billingCycleData.getChunkSize());
        }

        billingCycleData.setStartSpanDate(calendar.getTimeInMillis());

        // The adapter is rebuilt for the new billing bounds before the view places the pager at
        // the requested billing page.
        multiChartsView.setupPagerAdapter();
        multiChartsView.setBillingPeriodChartPosition(position);

    }



    public void saveTimePeriodPerSite(boolean isFromOnPause) {

        // saveTimePeriodPerSite is a read-modify-write of the per-site JSON map, so other sites'
        // saved periods are kept. commit writes synchronously, and any exception, such as a bad
        // stored string, is swallowed and nothing is saved.
        SharedPreferences settings = d.e(SP_SELECTED_TIME_PERIOD, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();

        Map<Long, Integer> siteTimePeriodMap = new HashMap<>();
        String json = settings.getString(SELECTED_TIME_PERIOD_PER_SITE, "");

        try {
            if(!TextUtils.isEmpty(json)) {
                siteTimePeriodMap = (Map<Long, Integer>) gson.fromJson(json, new TypeToken<Map<Long, Integer>>() { }.getType());
                if(siteTimePeriodMap == null) {
                    siteTimePeriodMap = new HashMap<>();
                }
            }
            // When saving from pause while period 4 is shown without billing data, the view's
            // lastTimeIndex is stored instead of 4. That way a billing period with no cycle is not
            // restored on the next start.
            if (isFromOnPause && billingCycleData == null && energySpanInfo.getDisplayedTimePeriod() == 4) {
                siteTimePeriodMap.put(siteId, multiChartsView.lastTimeIndex);
            } else {
                siteTimePeriodMap.put(siteId, energySpanInfo.getDisplayedTimePeriod());
            }

            editor.putString(SELECTED_TIME_PERIOD_PER_SITE, gson.toJson(siteTimePeriodMap));
            editor.commit();
        } catch(Exception e) {
        }
    }


    public void saveTimePeriodPerSite(){
        // This is the non-pause save, which always stores the displayed period.
        saveTimePeriodPerSite(false);
    }

    public void setBillingCycle(BillingPeriodFieldOverview billingPeriodFieldOverview) {
        // An empty BillingCycleData is created even when the overview is null. After that,
        // getBillingCycleData() is no longer null, which changes the billing branches in
        // onTimeIntervalListener and loadLastSelectedTimePeriod.
        if(this.billingCycleData == null) {
            this.billingCycleData = new BillingCycleData();
        }
        if(billingPeriodFieldOverview != null) {
            this.billingCycleData.setStartPeriodDate(billingPeriodFieldOverview.getStartDate());
            // Durations above 120 become a chunk of 1. Example: 30 stays 30 and 365 becomes 1. The
            // time unit is MONTH only for "calendarMonths" and DAY otherwise, and
            // getBillingCycle() must not be null.
            this.billingCycleData.setChunkSize(billingPeriodFieldOverview.getDuration() > 120 ? 1 : billingPeriodFieldOverview.getDuration());
            this.billingCycleData.setBillingState(billingPeriodFieldOverview.getBillingCycle());
            this.billingCycleData.setTimeUnit(billingPeriodFieldOverview.getBillingCycle().equalsIgnoreCase("calendarMonths") ? "MONTH" : "DAY");
        }
    }

    public BillingCycleData getBillingCycleData() {
        return billingCycleData;
    }

    public void setBillingCycle(BillingCycleData billingCycleData) {
        this.billingCycleData = billingCycleData;
    }

    public void openBillingCycleActivity(long siteId, EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData) {
        // The result arrives in onActivityResult under request code 7, carrying the chosen
        // BillingCycleData or none.
        Intent billingPeriodIntent = new Intent(baseActivity.get(), BillingCycleActivity.class);
        billingPeriodIntent.putExtra(ARG_ENERGY_SPAN, energySpanInfo);
        billingPeriodIntent.putExtra(BILLING_CYCLE_DATA, billingCycleData);
        billingPeriodIntent.putExtra("site_id", siteId);
        baseActivity.get().startActivityForResult(billingPeriodIntent, 7);
    }

    public void showBillingPeriodTutorialToastIfNeeded(View view) {
        // The tooltip appears only while the static flag is armed and no billing cycle exists.
        // Lowering the flag first limits it to once per initController. It is anchored below the
        // given view with localized text, the roboto_medium font and a width of 300 dp converted
        // to pixels.
        if(shouldShowBillingPeriodTutorial && billingCycleData == null) {
            shouldShowBillingPeriodTutorial = false;
            // Show the billing cycle tooltip below the given view.
            Context context = baseActivity.get();
            Tooltip.Builder builder = new Tooltip.Builder(Color.TRANSPARENT);
            builder.a(view, Tooltip.Gravity.BOTTOM);
            Tooltip.ClosePolicy policy = new Tooltip.ClosePolicy();
            policy.b();
            policy.c();
            builder.c(policy);
            builder.f(LocalizationManager.getInstance().getString("API_BillingCycle_Tooltip__MAX_300"));
            builder.h(ResourcesCompat.getFont(CommonInitializer.getInstance().getApplicationContext(), R.font.roboto_medium));
            builder.i();
            builder.e((int)Utils.convertDpToPixel(300, CommonInitializer.getInstance().getApplicationContext()));
            builder.j();
            builder.k(R.style.billingCycleToolTip);
            builder.d();
            builder.b();
            Tooltip.a(context, builder).a();
        }

    }

    public void setLastSelectedTab(int position) {
        // setLastSelectedTab goes through the same path as a user's tab choice, including the
        // billing handling for position 4.
        onTimeIntervalListener(position);
    }

    public void setLastSelectedTimePeriod () {
        // This takes effect on the next showView, which then loads the stored per-site period
        // once.
        isShowLastSelectedTimePeriod = true;
    }

    public void setClearStart(boolean shouldResetBillingCycle) {
        // Raising this lets the next loadLastSelectedTimePeriod turn a stored billing period into
        // Month when no billing cycle is set.
        this.isClearStart = shouldResetBillingCycle;
    }

    public boolean wasInit() {
        return wasInit;
    }

    public void startSticky() {
        // startSticky tags the sticky header with "sticky", and stopSticky clears the tag to an
        // empty string. Both skip a missing header.
        if(multiChartsView.getChartsStickyHeader() != null) {
            multiChartsView.getChartsStickyHeader().setTag("sticky");
        }
    }

    public void stopSticky() {
        if(multiChartsView.getChartsStickyHeader() != null) {
            multiChartsView.getChartsStickyHeader().setTag("");
        }
    }

    public SolarField getSolarField() {
        return solarField;
    }


    public TimeZone getTimeZone() {
        return timeZone;
    }

    public boolean isStorageEnabled() {
        return isStorageEnabled;
    }
}
