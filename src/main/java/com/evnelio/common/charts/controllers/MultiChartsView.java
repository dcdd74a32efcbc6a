/*
 * A dashboard chart widget: a row of five period tabs (day, week, month, year, billing cycle), a
 * ViewPager2 of chart pages, and previous, next and latest buttons with a date label. The host
 * calls initParams with its activity, fragment and controller, then setChartDataTabs and
 * initGraphAdapter. From then on, tab clicks go through mTimeIntervalListener, which tells the
 * controller the period, rebuilds the pager adapter and jumps to the newest page. Page changes
 * refresh the date label and button states and log swipe analytics. The controller is the shared
 * source of span info, billing data, site id and the per-period calendars this view writes back.
 */
package com.evnelio.common.charts.controllers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.i;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.adapters.DashboardGraphPagerAdapter;
import com.evnelio.common.charts.fragments.MultiChartsViewFragment;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.Utils;
import com.evnelio.common.views.NonSwipeViewPagerInterface;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * Page index 0 is the oldest period and itemCount - 1 the newest, so "current" always means the
 * last page. Period indices 0 to 4 (day, week, month, year, billing) are shared by the tabs, the
 * controller and EnergySpanInfo.
 */
public class MultiChartsView extends LinearLayout implements NonSwipeViewPagerInterface {
    private View mChartWrapper;
    private View mChartsStickyHeader;
    private TabLayout mTimeIntervalTabs;
    private LinearLayout mGraphPeriodWrapper;
    private TextView mGraphPeriod;
    private TextView mGraphNoData;
    private ViewPager2 mGraphPager;
    private View mRootView;
    private View mGraphPagerWrapper;
    /**
     * Selected period index; -1 until the first tab click reaches mTimeIntervalListener.
     */
    private int timeIndex = -1;
    /**
     * Period index chosen before the current one, skipping the billing cycle (4), so leaving the
     * billing tab still remembers the last ordinary period.
     */
    public int lastTimeIndex;
    private FirebaseAnalytics mFirebaseAnalytics;
    private DashboardGraphPagerAdapter mPagerAdapter;
    private FragmentManager mFragmentManager;
    /**
     * Start of the billing page last shown, in epoch millis; stays 0 until a billing page is
     * displayed, and then the picker is opened at that page.
     */
    private long mCurrentBillingStartPeriodTime;
    /**
     * Page to restore after recreation; -1 means none pending, so pages open on the newest.
     */
    private int mSavedStateGraphPagerPosition = -1;
    /**
     * Page last reported by onPageSelected, used to tell a one-step swipe from a jump; -2 until
     * setupPagerAdapter first sets it to the last page.
     */
    private int lastPageViewerPosition = -2;
    /**
     * Host activity and fragment are held weakly, so get() returns null once they are collected;
     * code that uses them after initParams must allow for that.
     */
    private WeakReference<AppCompatActivity> baseActivity;
    private WeakReference<Fragment> parentFragment;

    private ConstraintLayout mPeriodWrapper;
    private ImageView mPreviousPeriod;
    private ImageView mNextPeriod;
    private ImageView mCurrentPeriod;
    private View mEmptyPeriodButtonSpace;
    private MultiChartsController multiChartsController;
    /**
     * Selecting a tab routes the index into mTimeIntervalListener, then re-checks the buttons
     * against the page the pager settled on.
     */
    private TabLayout.BaseOnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            mTimeIntervalListener.onTimeIntervalClickListener(tab.getPosition());
            updatePeriodButtonsVisibility(mGraphPager.getCurrentItem());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Central handler for a period change, reached from tab selection or directly through
     * getmTimeIntervalListener().
     */
    private TimeIntervalListener mTimeIntervalListener = new TimeIntervalListener() {
        @Override
        public void onTimeIntervalClickListener(int time) {

            // Remembers the outgoing index unless it is the billing cycle. Example: clicks 2 then
            // 4 then 1 leave lastTimeIndex at 2, because timeIndex was 4 when 1 arrived.
            if ((lastTimeIndex != timeIndex) && (timeIndex != 4)) {
                lastTimeIndex = timeIndex;
            }
            timeIndex = time;
            String firebaseActionName = "";
            // Maps the index to the analytics action name; an index outside 0 to 4 leaves the
            // empty string.
            switch (timeIndex) {
                case 0:
                    firebaseActionName = "Today";
                    break;
                case 1:
                    firebaseActionName = "Last Week";
                    break;
                case 2:
                    firebaseActionName = "Last Month";
                    break;
                case 3:
                    firebaseActionName = "Last Year";
                    break;
                case 4:
                    firebaseActionName = "Billing Cycle";
                    break;
            }
            // The controller must learn the new period before setupPagerAdapter, which rebuilds
            // pages from the controller's span info.
            multiChartsController.onTimeIntervalListener(timeIndex);

            // Without an adapter, initGraphAdapter has not yet run, so no pages are built and no
            // chart action is logged; only the per-site period is saved.
            if (mPagerAdapter != null) {

                setupPagerAdapter();

                // -1 moves to the newest page of the freshly built set.
                reloadSavedStateGraphPagerPosition(-1);
                // With one page the label shows page 0; with zero pages the index is -1, and
                // displayGraphPeriodDate returns early when the adapter yields no span for it.
                // Either way there is nowhere to move, so all three buttons are greyed and
                // disabled.
                if (mPagerAdapter.getItemCount() <= 1) {
                    // if time period has at most one page
                    displayGraphPeriodDate(mPagerAdapter.getItemCount() - 1);
                    mNextPeriod.setEnabled(false);
                    mPreviousPeriod.setEnabled(false);
                    mCurrentPeriod.setEnabled(false);
                    mNextPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
                    mPreviousPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
                    mCurrentPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
                } else {
                    updatePeriodButtonsVisibility(mGraphPager.getCurrentItem());
                }
                Bundle bundle = i.h("action", firebaseActionName);
                bundle.putString("label", multiChartsController.getSiteId() + "");
                mFirebaseAnalytics.logEvent("Ui_Chart_Action", bundle);
            }
            // Runs on every period change, with or without an adapter, so the choice persists per
            // site.
            multiChartsController.saveTimePeriodPerSite();

        }
    };
    private View.OnClickListener mOnPreviousPeriodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Previous stops at page 0, the oldest period.
            d.p(mFirebaseAnalytics, "Ui_Date_Picker_Prev_Button_Clicked");

            if (mGraphPager.getCurrentItem() > 0) {
                mGraphPager.setCurrentItem(mGraphPager.getCurrentItem() - 1, true);
            }
        }
    };
    private View.OnClickListener mOnNextPeriodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            d.p(mFirebaseAnalytics, "Ui_Date_Picker_Next_Button_Clicked");

            // Next stops at the last page; the adapter check guards getItemCount before
            // initGraphAdapter has run.
            if (mPagerAdapter != null) {
                if (mGraphPager.getCurrentItem() < mPagerAdapter.getItemCount() - 1) {
                    mGraphPager.setCurrentItem(mGraphPager.getCurrentItem() + 1, true);
                }
            }
        }
    };
    private View.OnClickListener mOnCurrentPeriodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            d.p(mFirebaseAnalytics, "Ui_Date_Picker_Today_Button_Clicked");

            // Latest jumps with animation to the newest page; it does nothing when the pager has
            // no pages.
            if (mPagerAdapter != null&&mPagerAdapter.getItemCount()>0) {
                mGraphPager.setCurrentItem(mPagerAdapter.getItemCount() - 1, true);
            }
        }
    };

    ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            logSwipeAnalytic(position);

            displayGraphPeriodDate(position);

            updatePeriodButtonsVisibility(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);

        }
    };

    /**
     * Each constructor fetches the analytics instance before initUI, then inflates and binds the
     * layout immediately, so the child views exist before initParams is called.
     */
    public MultiChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        initUI();
    }

    public MultiChartsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        initUI();
    }

    public MultiChartsView(Context context) {
        super(context);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        initUI();
    }

    /**
     * Writes the label for the page's own period type, not the selected tab, and for day, week and
     * month stores that page's start calendar back on the controller. It returns silently when
     * there is no adapter, no application context or no span at that position.
     */
    private void displayGraphPeriodDate(int position) {
        if (mPagerAdapter == null || CommonInitializer.getInstance().getApplicationContext() == null) {
            return;
        }
        EnergySpanInfo pageEnergySpan = mPagerAdapter.getEnergySpanPeriod(position);
        if (pageEnergySpan == null) return;
        Context context = CommonInitializer.getInstance().getApplicationContext();
        switch (pageEnergySpan.getTimePeriod()) {
            case 0:
                // Despite its name, this holds the current instant in the site's time zone;
                // subtracting 1 from the day difference makes 0 mean today and 1 mean yesterday.
                Calendar yesterdayCal = Calendar.getInstance(multiChartsController.getTimeZone());
                int difference = DateHelper.getDayDifference(pageEnergySpan.getPeriodStartDate(), yesterdayCal) - 1;
                if (difference == 0) {
                    d.t("API_Dashboard_Today", mGraphPeriod);
                } else if (difference == 1) {
                    d.t("API_MyEvneLio_Dashboard_Yesterday__MAX_15", mGraphPeriod);
                } else if (difference < 7) {
                    mGraphPeriod.setText(DateHelper.formatDate(context, pageEnergySpan.getPeriodStartDate(), DateHelper.getLocalizedDayNameDateFormat(context), "GMT"));
                } else {
                    mGraphPeriod.setText(DateHelper.formatDate(context, pageEnergySpan.getPeriodStartDate(), DateHelper.getLocalizedFullDateFormat(context), "GMT"));
                }
                // Only day, week and month record the displayed start on the controller; year does
                // not, and billing records millis locally instead.
                multiChartsController.currDayCal = pageEnergySpan.getPeriodStartDate();
                break;
            case 1:
                multiChartsController.currWeekCal = pageEnergySpan.getPeriodStartDate();
                setDateTimeRange(pageEnergySpan);
                break;
            case 2:
                mGraphPeriod.setText(DateHelper.formatDate(context, pageEnergySpan.getPeriodStartDate(), DateHelper.getLocalizedMonthYearDateFormat(context), "GMT"));
                multiChartsController.currMonthCal = pageEnergySpan.getPeriodStartDate();
                break;
            case 3:
                // Years show only the four-digit year, formatted in GMT like the other labels.
                mGraphPeriod.setText(DateHelper.formatDate(CommonInitializer.getInstance().getApplicationContext(), pageEnergySpan.getPeriodStartDate(), "yyyy", "GMT"));
                break;
            case 4:
                setDateTimeRange(pageEnergySpan);
                // Saved so that tapping the label opens the billing picker at this page's cycle.
                mCurrentBillingStartPeriodTime = pageEnergySpan.getPeriodStartDate().getTimeInMillis();
                break;
        }
    }

    /**
     * Needs initParams to have run and the activity still alive, because it dereferences the weak
     * reference directly.
     */
    public int getScreenHeight() {
        Point size = new Point();
        this.baseActivity.get().getWindowManager().getDefaultDisplay().getSize(size);
        return size.y;
    }

    private int getScreenWidth() {
        Point size = new Point();
        this.baseActivity.get().getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * Sizes the tabs and period controls for the given configuration; it is called from initUI and
     * again on every configuration change.
     */
    private void loadTabsLayoutOrientation(Configuration newConfig) {
        // The flag is true only for a non-tablet device in portrait; every other case, including
        // any tablet, takes the else branches.
        boolean isTablet = false;
        if (!Utils.isTablet(this.getContext() != null ? this.getContext() : CommonInitializer.getInstance().getApplicationContext()) && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isTablet = true;
        }
        if (mTimeIntervalTabs != null) {
            if (isTablet) {
                // TabLayout mode 0 is scrollable and spans the full width; mode 1 is fixed and is
                // capped at the tablet_visible_width dimension.
                mTimeIntervalTabs.setTabMode(0);
                mTimeIntervalTabs.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            } else {
                mTimeIntervalTabs.setTabMode(1);
                mTimeIntervalTabs.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.tablet_visible_width);
            }
            mTimeIntervalTabs.requestLayout();
        }

        if (mPeriodWrapper != null) {
            if (isTablet) {
                mPeriodWrapper.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            } else {
                mPeriodWrapper.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.tablet_visible_width);
            }
            mPeriodWrapper.requestLayout();
        }
        if (mPreviousPeriod != null) {
            // Compact 38dp period buttons are used in the full-width case and 60dp buttons
            // otherwise; the empty spacer gets the same width so the row stays aligned.
            mPreviousPeriod.getLayoutParams().width = (int) Utils.convertDpToPixel(isTablet ? 38 : 60, getContext());
            mPreviousPeriod.requestLayout();
        }
        if (mNextPeriod != null) {
            mNextPeriod.getLayoutParams().width = (int) Utils.convertDpToPixel(isTablet ? 38 : 60, getContext());
            mNextPeriod.requestLayout();
        }
        if (mCurrentPeriod != null) {
            mCurrentPeriod.getLayoutParams().width = (int) Utils.convertDpToPixel(isTablet ? 38 : 60, getContext());
            mCurrentPeriod.requestLayout();
        }
        if (mEmptyPeriodButtonSpace != null) {
            mEmptyPeriodButtonSpace.getLayoutParams().width = (int) Utils.convertDpToPixel(isTablet ? 38 : 60, getContext());
            mEmptyPeriodButtonSpace.requestLayout();
        }
    }

    /**
     * Logs only moves to an adjacent page. Example: 5 to 4 logs a previous swipe, while the latest
     * button jumping from 2 to 9 logs nothing. The position is recorded in both cases.
     */
    private void logSwipeAnalytic(int position) {
        int delta = Math.abs(lastPageViewerPosition - position);
        if (delta == 1) {    // log only moves to an adjacent page
            String timeSpanName = "";
            // The time-span name comes from the controller's displayed period, not from the page;
            // when there is no span info the event is sent with an empty action.
            if (multiChartsController.getEnergySpanInfo() != null) {
                switch (multiChartsController.getEnergySpanInfo().getDisplayedTimePeriod()) {
                    case 0:
                        timeSpanName = "Day";
                        break;
                    case 1:
                        timeSpanName = "Week";
                        break;
                    case 2:
                        timeSpanName = "Month";
                        break;
                    case 3:
                        timeSpanName = "Year";
                        break;
                    case 4:
                        timeSpanName = "Billing Cycle";
                        break;
                }
            }
            // Moving to a higher index, which is a newer page, counts as next.
            boolean isNextDirection = lastPageViewerPosition <= position;
            Bundle bundle = i.h("action", timeSpanName);
            mFirebaseAnalytics.logEvent(isNextDirection ? "Charts_Swiped_Next" : "Charts_Swiped_Prev", bundle);
        }

        lastPageViewerPosition = position;
    }

    /**
     * Week and billing labels are formatted in GMT by default, matching the single-date labels.
     */
    private void setDateTimeRange(EnergySpanInfo energySpanInfo) {
        setDateTimeRange(energySpanInfo, "GMT");
    }

    /**
     * Builds "start - end" from the span's start and end dates, both in the localized full-date
     * format and the given zone.
     */
    private void setDateTimeRange(EnergySpanInfo energySpanInfo, String timeZone) {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        String start = DateHelper.formatDate(context, energySpanInfo.getPeriodStartDate(), DateHelper.getLocalizedFullDateFormat(context), timeZone);
        String end = DateHelper.formatDate(context, energySpanInfo.getPeriodEndDate(), DateHelper.getLocalizedFullDateFormat(context), timeZone);
        String lineSeparator = "-";
        String fullDatetimeRange = start + " " + lineSeparator + " " + end;
        mGraphPeriod.setText(fullDatetimeRange);
    }

    /**
     * Enables a button only where it can move. Previous is off at page 0; next and latest are off
     * on the last page. The active tint is red (255, 51, 51) and the inactive tint is light grey.
     */
    private void updatePeriodButtonsVisibility(int position) {

        if(position == 0){
            mPreviousPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
            mPreviousPeriod.setEnabled(false);
        }else{
            mPreviousPeriod.setImageTintList(ColorStateList.valueOf(Color.rgb(255, 51, 51)));
            mPreviousPeriod.setEnabled(true);
        }
        // With no adapter next stays enabled, while latest is disabled; the click handlers check
        // the adapter themselves.
        if(mPagerAdapter != null && position == mPagerAdapter.getItemCount() - 1){
            mNextPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
            mNextPeriod.setEnabled(false);
        }else{
            mNextPeriod.setImageTintList(ColorStateList.valueOf(Color.rgb(255, 51, 51)));
            mNextPeriod.setEnabled(true);
        }
        mCurrentPeriod.setImageTintList(mPagerAdapter == null||position == mPagerAdapter.getItemCount() - 1 ? ColorStateList.valueOf(Color.LTGRAY): ColorStateList.valueOf(Color.rgb(255, 51, 51)));
        mCurrentPeriod.setEnabled(mPagerAdapter != null&&position != mPagerAdapter.getItemCount() - 1);


    }


    /**
     * Must be called before setupPagerAdapter or initGraphAdapter. It stores the host references
     * and controller, picks a fragment manager, and seeds the page to restore. It returns false
     * only when asking the fragment for its child manager throws and there is no activity to fall
     * back on.
     */
    public boolean initParams(AppCompatActivity baseActivity, Fragment parentFragment, MultiChartsController multiChartsController, int savedInstance) {
        this.baseActivity = new WeakReference<>(baseActivity);
        this.parentFragment = new WeakReference<>(parentFragment);
        this.multiChartsController = multiChartsController;
        try {
            // A fragment that is present and not detached supplies its child manager; otherwise
            // the activity's manager is used. Either call may throw IllegalStateException, and the
            // catch retries with the activity.
            mFragmentManager = parentFragment != null && !parentFragment.isDetached() ? parentFragment.getChildFragmentManager() : baseActivity.getSupportFragmentManager();
        } catch (IllegalStateException e) {
            if (baseActivity != null) {
                mFragmentManager = baseActivity.getSupportFragmentManager();
            } else {
                return false;
            }
        }

        // Consumed once by initGraphAdapter, and -1 there means newest page.
        mSavedStateGraphPagerPosition = savedInstance;
        // On a large screen in portrait, the period wrapper fills the height and wraps its width.
        if (isLargeScreen() && CommonInitializer.getInstance().getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mGraphPeriodWrapper.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
            mGraphPeriodWrapper.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            mGraphPeriodWrapper.requestLayout();
        }
        return true;
    }

    /**
     * Runs from every constructor. Inflating with this view as the root attaches the layout and
     * returns this view, so mRootView is the view itself.
     */
    public void initUI() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.controller_charts, this);

        mTimeIntervalTabs = mRootView.findViewById(R.id.time_interval_tabs);
        mPeriodWrapper = mRootView.findViewById(R.id.period_wrapper);
        mGraphPager = mRootView.findViewById(R.id.graph_pager);
        mGraphNoData = mRootView.findViewById(R.id.detail_graph_no_data);
        mGraphPeriodWrapper = mRootView.findViewById(R.id.detail_graph_wrapper);
        mGraphPagerWrapper = mRootView.findViewById(R.id.graph_pager_wrapper);
        mGraphPeriod = mRootView.findViewById(R.id.detail_graph_period);
        mChartWrapper = mRootView.findViewById(R.id.chart_wrapper);
        mPreviousPeriod = mRootView.findViewById(R.id.btn_previous_period);
        mNextPeriod = mRootView.findViewById(R.id.btn_next_period);
        mCurrentPeriod = mRootView.findViewById(R.id.btn_current_period);
        mEmptyPeriodButtonSpace = mRootView.findViewById(R.id.empty_space);
        mChartsStickyHeader = mRootView.findViewById(R.id.charts_sticky_header);

        // Layout is sized once here for the current configuration; onConfigurationChanged repeats
        // it.
        loadTabsLayoutOrientation(this.getContext().getResources().getConfiguration());

        mPreviousPeriod.setOnClickListener(mOnPreviousPeriodClickListener);
        mNextPeriod.setOnClickListener(mOnNextPeriodClickListener);
        mCurrentPeriod.setOnClickListener(mOnCurrentPeriodClickListener);

        // Tapping the date label opens the picker for the selected tab. Nothing happens without a
        // controller, span info, or both span start and end dates. showNoGraphDataWindow disables
        // the wrapper, so taps do nothing in that state.
        mGraphPeriodWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (multiChartsController != null) {
                    if (multiChartsController.getEnergySpanInfo() != null) {
                        if (multiChartsController.getEnergySpanInfo().getEnergySpanStartDate() != null && multiChartsController.getEnergySpanInfo().getEnergySpanEndDate() != null) {
                            // The picker is anchored on the span's real-time end date before it
                            // opens.
                            multiChartsController.lastUpdatePickerDate = multiChartsController.getEnergySpanInfo().getRealTimeEndDate();
                            String eventName = "";
                            switch (mTimeIntervalTabs.getSelectedTabPosition()) {
                                case 0:
                                    multiChartsController.initDaySelectionPickerDialog();
                                    eventName = "Day";
                                    break;
                                case 1:
                                    multiChartsController.initWeekSelectionPickerDialog();
                                    eventName = "Week";
                                    break;
                                case 2:
                                    multiChartsController.initMonthSelectionPickerDialog();
                                    eventName = "Month";
                                    break;
                                case 3:
                                    multiChartsController.initYearSelectionPickerDialog();
                                    eventName = "Year";
                                    break;
                                case 4:
                                    // Clearing mShowLastBillingPage stops
                                    // setBillingPeriodChartPosition from forcing the newest
                                    // billing page after the picker returns. A non-zero saved
                                    // start means a billing page was shown, so the picker opens at
                                    // it.
                                    multiChartsController.mShowLastBillingPage = false;
                                    if (mCurrentBillingStartPeriodTime != 0) {
                                        multiChartsController.getBillingCycleData().setStartPeriodDate(mCurrentBillingStartPeriodTime);
                                    }
                                    multiChartsController.openBillingCycleActivity(multiChartsController.getSiteId(), multiChartsController.getEnergySpanInfo(), multiChartsController.getBillingCycleData());
                                    eventName = "Billing Cycle";
                                    break;
                            }
                            // Only tab positions 0 to 4 set a name, so other positions log nothing
                            // but still save the period.
                            if (!eventName.isEmpty()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("action", eventName);
                                bundle.putString("label", multiChartsController.getSiteId() + "");
                                mFirebaseAnalytics.logEvent("Ui_Date_Picker", bundle);
                            }
                            //saving selected tab per site
                            multiChartsController.saveTimePeriodPerSite();
                        }
                    }
                }
            }
        });
    }

    public boolean isLargeScreen() {
        return Utils.isTablet(this.getContext() != null ? this.getContext() : CommonInitializer.getInstance().getApplicationContext());
    }

    /**
     * Selects the tab matching the span's displayed period. It does nothing until all five tabs
     * exist, and ignores values outside 0 to 4. Selecting a different tab fires the tab listener
     * and rebuilds the pager.
     */
    public void loadCurrentTimePeriod(EnergySpanInfo energySpanInfo) {
        if (mTimeIntervalTabs != null && mTimeIntervalTabs.getTabCount() >= 5) {
            switch (energySpanInfo.getDisplayedTimePeriod()) {
                case 0:
                    mTimeIntervalTabs.getTabAt(0).select();
                    break;
                case 1:
                    mTimeIntervalTabs.getTabAt(1).select();
                    break;
                case 2:
                    mTimeIntervalTabs.getTabAt(2).select();
                    break;
                case 3:
                    mTimeIntervalTabs.getTabAt(3).select();
                    break;
                case 4:
                    mTimeIntervalTabs.getTabAt(4).select();
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (multiChartsController != null) {
            multiChartsController.initPickers();
        }
        loadTabsLayoutOrientation(newConfig);
    }

    /**
     * The host calls this with a bundle written by onSaveInstanceState. The period tab is
     * reselected only when its index is below the TabLayout's child count and the tab exists.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("arg_period_type") && mTimeIntervalTabs != null && savedInstanceState.getInt("arg_period_type") < mTimeIntervalTabs.getChildCount() && mTimeIntervalTabs.getTabAt(savedInstanceState.getInt("arg_period_type")) != null) {
            mTimeIntervalTabs.getTabAt(savedInstanceState.getInt("arg_period_type")).select();
        }

        if (savedInstanceState.containsKey("arg_pager_position")) {
            // The restored page is also left in mSavedStateGraphPagerPosition, so whichever runs
            // first applies it: initGraphAdapter or the delayed task. Each resets it to -1, so the
            // other then leaves the pager alone.
            mSavedStateGraphPagerPosition = savedInstanceState.getInt("arg_pager_position");
            if (mGraphPager != null) {
                // After the delay any still pending position is applied, the pending value cleared
                // and the chart wrapper shown.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSavedStateGraphPagerPosition != -1) {
                            mGraphPager.setCurrentItem(mSavedStateGraphPagerPosition, false);
                        }
                        mSavedStateGraphPagerPosition = -1;
                        mChartWrapper.setVisibility(VISIBLE);
                    }
                }, 300L);
            }
        }
    }

    /**
     * Stores the page, tab and label text under the keys onRestoreInstanceState reads. The tabs
     * and label are inflated together with the pager, so the pager check covers all three.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mGraphPager != null) {
            outState.putInt("arg_pager_position", mGraphPager.getCurrentItem());
            outState.putInt("arg_period_type", mTimeIntervalTabs.getSelectedTabPosition());
            outState.putString("arg_graph_date", mGraphPeriod.getText().toString());
        }
    }

    /**
     * -1 selects the newest page. Example: with 12 pages, -1 goes to page 11 and 4 goes to page 4.
     * The move is not animated.
     */
    public void reloadSavedStateGraphPagerPosition(int position) {
        if (mPagerAdapter != null && mGraphPager != null) {
            mGraphPager.setCurrentItem(position == -1 ? mPagerAdapter.getItemCount() - 1 : position, false);
        }
    }

    /**
     * Works out currMonth, the number of pages back from the newest, to show for the controller's
     * billing cycle, then moves there and refreshes the label.
     */
    public void setBillingPeriodChartPosition(int position) {
        int currMonth;
        switch (multiChartsController.getBillingCycleData().getBillingState()) {
            case "rollingDays":
                // Rolling days: currMonth is the day span divided by the chunk size, rounded up.
                // Example: diff 20, chunk 7 gives 2 plus 1 for the remainder, so 3; because chunk
                // > 1 it drops to 2, and the page is count - 1 - 2.
                int diff = DateHelper.getDayDifference(multiChartsController.getBillingCycleData().getStartPeriodDate(), multiChartsController.getBillingCycleData().getEndSpanDate()) - 1;
                currMonth = diff / multiChartsController.getBillingCycleData().getChunkSize() + (((diff % multiChartsController.getBillingCycleData().getChunkSize()) > 0 ) ? 1 : 0);
                if (currMonth > 0 && multiChartsController.getBillingCycleData().getChunkSize() > 1) {
                    currMonth -= 1;
                }
                break;
            case "calendarMonths":
                // Calendar months: month span over chunk size, minus one. Example: 6 months with
                // chunk 3 gives 6 / 3 - 1 = 1, one page before the newest.
                currMonth = DateHelper.getMonthDifference(multiChartsController.getBillingCycleData().getEndSpanDate(), multiChartsController.getBillingCycleData().getStartPeriodDate()) / multiChartsController.getBillingCycleData().getChunkSize() - 1;
                break;
            case "rollingMonths":
                // Rolling months: same formula, but with single-month chunks it steps back one
                // more. Example: 4 months, chunk 1 gives 3, then 2.
                currMonth = DateHelper.getMonthDifference(multiChartsController.getBillingCycleData().getEndSpanDate(), multiChartsController.getBillingCycleData().getStartPeriodDate()) / multiChartsController.getBillingCycleData().getChunkSize() - 1;
                if (currMonth > 0 && multiChartsController.getBillingCycleData().getChunkSize() == 1) {
                    currMonth -= 1;
                }
                break;
            default:
                currMonth = 0;
                break;
        }
        // A positive position overrides the calculation so that the final page is exactly that
        // position. Example: 10 pages and position 3 give currMonth 6, and 10 - 1 - 6 = 3.
        if (position > 0) {
            currMonth = mPagerAdapter.getItemCount() - 1 - position;
        }
        // When the controller asks for the last billing page, it wins over both the calculation
        // and the position.
        if (multiChartsController.mShowLastBillingPage) {
            currMonth = 0;
        }
        if (mPagerAdapter != null) {
            mGraphPager.setCurrentItem(mPagerAdapter.getItemCount() - 1 - currMonth, false);
            displayGraphPeriodDate(mPagerAdapter.getItemCount() - 1 - currMonth);
        }
    }

    /**
     * Adds the five period tabs only once, in the index order 0 to 4 the rest of the class
     * assumes. The listener is attached alongside them, so it is registered once and not during
     * tab creation.
     */
    public void setChartDataTabs() {
        if (mTimeIntervalTabs != null && mTimeIntervalTabs.getTabCount() <= 0) {
            TabLayout.Tab today = mTimeIntervalTabs.newTab();
            today.setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_Today"));
            mTimeIntervalTabs.addTab(today);
            TabLayout.Tab week = mTimeIntervalTabs.newTab();
            week.setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastWeek"));
            mTimeIntervalTabs.addTab(week);
            TabLayout.Tab month = mTimeIntervalTabs.newTab();
            month.setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastMonth"));
            mTimeIntervalTabs.addTab(month);
            TabLayout.Tab year = mTimeIntervalTabs.newTab();
            year.setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastYear"));
            mTimeIntervalTabs.addTab(year);
            TabLayout.Tab billing = mTimeIntervalTabs.newTab();
            billing.setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_BillingCycle"));
            mTimeIntervalTabs.addTab(billing);
            mTimeIntervalTabs.addOnTabSelectedListener(onTabSelectedListener);
        }
    }

    /**
     * tab must be an existing index from 0 to 4; selecting a different tab fires the period
     * listener.
     */
    public void setLastSelectedTab(int tab) {
        mTimeIntervalTabs.getTabAt(tab).select();
    }

    /**
     * mRootView is this view, so the wrapper is the only child changed separately.
     */
    public void setVisible(boolean value) {
        this.setVisibility(value ? VISIBLE : GONE);
        mRootView.setVisibility(value ? VISIBLE : GONE);
        mChartWrapper.setVisibility(value ? VISIBLE : GONE);
    }

    /**
     * Hides the tabs and pager, shows the no-data text and a placeholder label, and disables the
     * label tap and all three buttons. initGraphAdapter shows and re-enables the tabs again.
     */
    public void showNoGraphDataWindow() {
        mGraphPeriod.setText("---");
        mGraphPeriodWrapper.setEnabled(false);
        mTimeIntervalTabs.setEnabled(false);
        mTimeIntervalTabs.setVisibility(GONE);
        d.t("API_NO_DATA", mGraphNoData);
        mChartWrapper.setVisibility(VISIBLE);
        mGraphNoData.setVisibility(VISIBLE);
        mGraphPagerWrapper.setVisibility(VISIBLE);
        mGraphPager.setVisibility(GONE);
        mNextPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
        mNextPeriod.setEnabled(false);
        mPreviousPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
        mPreviousPeriod.setEnabled(false);
        mCurrentPeriod.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
        mCurrentPeriod.setEnabled(false);
    }

    /**
     * Rebuilds the five tabs with freshly localized titles. The listener is removed first so
     * removing, adding and reselecting tabs do not count as a period change. The previous
     * selection is reselected before the listener is reattached, then the date label and pages are
     * refreshed in the new language.
     */
    public void updateLocale() {
        int selectedTab = mTimeIntervalTabs.getSelectedTabPosition();
        mTimeIntervalTabs.removeOnTabSelectedListener(onTabSelectedListener);
        mTimeIntervalTabs.removeAllTabs();
        TabLayout.Tab today = mTimeIntervalTabs.newTab();
        today.setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_Today"));
        mTimeIntervalTabs.addTab(today);
        TabLayout.Tab week = mTimeIntervalTabs.newTab();
        week.setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastWeek"));
        mTimeIntervalTabs.addTab(week);
        TabLayout.Tab month = mTimeIntervalTabs.newTab();
        month.setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastMonth"));
        mTimeIntervalTabs.addTab(month);
        TabLayout.Tab year = mTimeIntervalTabs.newTab();
        year.setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_LastYear"));
        mTimeIntervalTabs.addTab(year);
        TabLayout.Tab billing = mTimeIntervalTabs.newTab();
        billing.setText(LocalizationManager.getInstance().getString("API_Dashboard_GraphSelector_BillingCycle"));
        mTimeIntervalTabs.addTab(billing);
        mTimeIntervalTabs.getTabAt(selectedTab).select();
        mTimeIntervalTabs.addOnTabSelectedListener(onTabSelectedListener);
        if (mGraphPager != null) {
            displayGraphPeriodDate(mGraphPager.getCurrentItem());
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    public View getmGraphPeriodWrapper() {
        return mGraphPeriodWrapper;
    }

    public ViewPager2 getmGraphPager() {
        return mGraphPager;
    }

    public TabLayout getmTimeIntervalTabs() {
        return mTimeIntervalTabs;
    }

    public TimeIntervalListener getmTimeIntervalListener() {
        return mTimeIntervalListener;
    }

    public View getmGraphNoData() {
        return mGraphNoData;
    }

    public DashboardGraphPagerAdapter getmPagerAdapter() {
        return mPagerAdapter;
    }

    public View getChartsStickyHeader() {
        return mChartsStickyHeader;
    }

    /**
     * Receives the tab index 0 to 4 of the chosen period.
     */
    public interface TimeIntervalListener {
        void onTimeIntervalClickListener(int time);
    }

    /**
     * Returns null before an adapter exists; otherwise the adapter's fragment for the current
     * page.
     */
    public MultiChartsViewFragment getCurrentChartFragment() {
        if(mPagerAdapter != null){
            return mPagerAdapter.getFragmentByPosition(mGraphPager.getCurrentItem());
        }else{
            return  null;
        }
    }

    public MultiChartsController getController(){
        return multiChartsController;
    }

    /**
     * Gestures are allowed only when a current chart fragment exists and it allows them.
     */
    @Override
    public boolean isGesturePossible() {
        MultiChartsViewFragment multiChartsViewFragment = getCurrentChartFragment();
        return multiChartsViewFragment != null && multiChartsViewFragment.isGesturePossible();
    }


    /** Current ViewPager2 position, or -1 when there is no pager. */
    public int getCurrentItem(){
        return mGraphPager != null ? mGraphPager.getCurrentItem() : -1;
    }

    /**
     * Builds the chart pager after data arrives, after initParams, and after the controller has
     * span info. It enables the tabs, creates or reloads the adapter, and registers the page
     * callback. Unregistering first keeps repeated calls from adding a second callback and logging
     * twice.
     */
    public void initGraphAdapter() {
        mTimeIntervalTabs.setEnabled(true);
        mTimeIntervalTabs.setVisibility(VISIBLE);
        setupPagerAdapter();
        mGraphPager.setOffscreenPageLimit(-1);
        mGraphPager.unregisterOnPageChangeCallback(onPageChangeCallback);
        mGraphPager.registerOnPageChangeCallback(onPageChangeCallback);
        displayGraphPeriodDate(mGraphPager.getCurrentItem());
        // Selecting the controller's period tab may fire the tab listener and rebuild the adapter,
        // so the saved page is applied afterward.
        setLastSelectedTab(multiChartsController.getEnergySpanInfo().getDisplayedTimePeriod());
        // A pending saved position is applied once and cleared; -1 here lands on the newest page.
        reloadSavedStateGraphPagerPosition(mSavedStateGraphPagerPosition);
        mSavedStateGraphPagerPosition = -1;
        updatePeriodButtonsVisibility(mGraphPager.getCurrentItem());
    }

    /**
     * Does nothing unless span info reports data, the tabs exist and the site id is non-zero. An
     * existing adapter is reloaded in place except for the week period (1), which always gets a
     * new adapter.
     */
    public void setupPagerAdapter() {

        if (multiChartsController.getEnergySpanInfo().isEnergyInfoAvailable() && mTimeIntervalTabs != null && multiChartsController.getSiteId() != 0) {
            if (mPagerAdapter != null && (multiChartsController.getEnergySpanInfo() == null || multiChartsController.getEnergySpanInfo().getTimePeriod() != 1)) {
                mPagerAdapter.reload(multiChartsController.getEnergySpanInfo(), multiChartsController.isInteractive(), multiChartsController.getBillingCycleData());
                // After reloading, the last two pages are refreshed and the pager is told its data
                // changed.
                mPagerAdapter.refreshLastPages(2);
                mPagerAdapter.notifyDataSetChanged();
            } else {
                // A fragment host is preferred over the activity. A fragment that is present but
                // not added returns early, leaving no new adapter set.
                if (parentFragment != null && parentFragment.get() != null) {
                    if (!parentFragment.get().isAdded()) {
                        return;
                    }
                    mPagerAdapter = new DashboardGraphPagerAdapter(parentFragment.get(), multiChartsController);
                } else if (baseActivity != null && baseActivity.get() != null) {
                    mPagerAdapter = new DashboardGraphPagerAdapter(baseActivity.get(), multiChartsController);
                }
                mGraphPager.setAdapter(mPagerAdapter);
                // The first adapter seeds the last-seen page to the newest, so the initial
                // selection there is not logged as a swipe.
                if (lastPageViewerPosition == -2) {
                    lastPageViewerPosition = mPagerAdapter.getItemCount() - 1;
                }
            }
        }
    }
}
