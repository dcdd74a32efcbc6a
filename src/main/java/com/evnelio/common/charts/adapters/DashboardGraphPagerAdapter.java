/*
 * Supplies ViewPager2 with one MultiChartsViewFragment per time period of the controller's energy
 * span. The static getItemCount and getEnergySpanPeriod turn the span, its time-period code and,
 * for code 4, the billing cycle into a page count and per-page start and end dates, and the
 * instance methods delegate to them. Each page id is a hash of its period's start, end and code.
 * The itemIdToPosition map built from those ids backs containsItem, so it is rebuilt whenever the
 * span or billing data change. Pages are found again through the fragment manager by the "f" plus
 * id tag that FragmentStateAdapter gives them, for single or broadcast reloads.
 */
package com.evnelio.common.charts.adapters;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evnelio.common.charts.controllers.LineChartController;
import com.evnelio.common.charts.controllers.MultiChartsController;
import com.evnelio.common.charts.fragments.MultiChartsViewFragment;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.utils.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class DashboardGraphPagerAdapter extends FragmentStateAdapter {


    /**
     * Day of month that calendar-month billing pages start on in getEnergySpanPeriod.
     */
    protected static final int START_MONTH_DAY = 1;
    public static boolean IsInMergeMode = false;
    protected String siteType;
    protected EnergySpanInfo mEnergySpanInfo;
    protected BillingCycleData billingCycleData;
    protected ArrayList<String> chartsType;
    protected boolean mIsChartInteractive;
    protected long siteId;
    protected TimeZone timeZone;
    /**
     * Starts at -1 and is not read or written anywhere else in this class.
     */
    private int mCurrentPosition = -1;
    /**
     * Must be the same manager FragmentStateAdapter stores its pages in, or the tag lookups below
     * return null.
     */
    private final FragmentManager supportFragmentManager;
    private boolean isStorageEnabled;
    /**
     * Replaced as a whole by refreshItemIdToPositionMap rather than edited in place, so readers
     * always see one complete id set.
     */
    @NonNull
    public HashMap<Long, Integer> itemIdToPosition = new HashMap<>();

    public DashboardGraphPagerAdapter(FragmentActivity fragmentActivity, MultiChartsController controller) {
        super(fragmentActivity);
        // FragmentStateAdapter built from an activity keeps pages in the activity's support
        // fragment manager, so lookups use that manager.
        supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        init(controller);
    }

    public DashboardGraphPagerAdapter(Fragment fragment, MultiChartsController controller) {
        super(fragment);
        // FragmentStateAdapter built from a fragment keeps pages in its child fragment manager, so
        // lookups use that manager.
        supportFragmentManager = fragment.getChildFragmentManager();
        init(controller);
    }

    /**
     * Reads the controller once. siteType, siteId, chartsType, timeZone and isStorageEnabled are
     * only set here, while reload can later replace the span, interactivity and billing data.
     */
    private void init(MultiChartsController controller) {
        this.mEnergySpanInfo = controller.getEnergySpanInfo();
        this.siteType = controller.getSolarField().getSiteType();
        this.siteId = controller.getSolarField().getSiteId();
        this.mIsChartInteractive = controller.isInteractive();
        this.billingCycleData = controller.getBillingCycleData();
        this.chartsType = controller.getChartsType();
        this.timeZone = controller.getTimeZone();
        this.isStorageEnabled = controller.isStorageEnabled();
        // Needs mEnergySpanInfo, and billingCycleData for code 4, already set, because it calls
        // getItemCount and getItemId.
        refreshItemIdToPositionMap();
    }

    /**
     * Maps each current page id to its position, by running getItemId over every position from 0
     * to getItemCount() - 1.
     */
    private void refreshItemIdToPositionMap() {
        HashMap<Long, Integer> hashMap = new HashMap<>();
        // Two periods whose strings hash alike collapse to one key, and the later position wins.
        for (int i = 0; i < getItemCount(); i++) {
            hashMap.put(getItemId(i), i);
        }
        this.itemIdToPosition = hashMap;
    }

    @Override
    public boolean containsItem(long itemId) {
        // With no pages nothing is contained, even if the map still holds ids.
        if (getItemCount() == 0) {
            return false;
        }
        // ViewPager2 uses this with getItemId to decide which existing fragments survive a data
        // change. A page whose period is unchanged keeps its id and its fragment.
        return itemIdToPosition.containsKey(itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Passes the page's own period plus its position and the total count, so each fragment
        // knows where it sits in the pager.
        MultiChartsViewFragment fragment = MultiChartsViewFragment.newInstance(getEnergySpanPeriod(position), siteId, siteType, mIsChartInteractive, position, getItemCount(), billingCycleData, chartsType, timeZone, isStorageEnabled);
        // Only code-0 (single-day) pages get the listener. A legend change in one of them reloads
        // every other chart fragment through refreshDayChartsDataAndLegends.
        if (getEnergySpanPeriod(position).getTimePeriod() == 0)
            fragment.setOnLegendVisibilityChange(new LineChartController.OnLegendVisibilityChange() {
                @Override
                public void onChange(String responseId) {
                    refreshDayChartsDataAndLegends(responseId);
                }
            });
        return fragment;
    }

    public EnergySpanInfo getEnergySpanPeriod(int position) {
        return getEnergySpanPeriod(mEnergySpanInfo, billingCycleData, getItemCount(), position);
    }

    @Override
    public long getItemId(int position) {
        EnergySpanInfo energySpanInfo = getEnergySpanPeriod(position);
        // The id depends only on the period, not the position. If the span grows by one day, an
        // existing day page moves position but keeps its id and fragment.
        return (energySpanInfo.getPeriodStartDate().getTimeInMillis() + "_" +
                energySpanInfo.getPeriodEndDate().getTimeInMillis() + "_" +
                energySpanInfo.getTimePeriod()).hashCode();
    }

    public MultiChartsViewFragment getFragmentByPosition(int position) {
        // Returns null if ViewPager2 has not created, or has already removed, the page at that
        // position.
        return ((MultiChartsViewFragment) (supportFragmentManager.findFragmentByTag("f" + getItemId(position))));
    }

    @Override
    public int getItemCount() {
        return getItemCount(mEnergySpanInfo, billingCycleData);
    }

    /**
     * Skips the fragment whose measurement response id matches the one that raised the change, and
     * reloads all other MultiChartsViewFragment instances in the manager.
     */
    public void refreshDayChartsDataAndLegends(String responseId) {
        List<Fragment> fragments = supportFragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment instanceof MultiChartsViewFragment) {
                MultiChartsViewFragment multiChartsViewFragment = (MultiChartsViewFragment) fragment;
                if (multiChartsViewFragment.getMeasurementResponseId().equals(responseId)) continue;

                multiChartsViewFragment.reloadDataAccordingToLegends();
            }
        }
    }

    /**
     * Re-fetches the last lastPages pages, counted back from the newest. With 5 pages and
     * lastPages 2, positions 4 and then 3 are checked.
     */
    public void refreshLastPages(int lastPages) {
        if (getItemCount() == 0) return;
        for (int i = 0; i < lastPages; i++) {
            int currentPeriod = getItemCount() - 1 - i;
            // Guards against lastPages being larger than the page count.
            if (currentPeriod >= 0) {
                EnergySpanInfo energySpanInfo = getEnergySpanPeriod(currentPeriod);
                long start = energySpanInfo.getPeriodStartDate().getTimeInMillis();
                long end = energySpanInfo.getPeriodEndDate().getTimeInMillis();
                long currentTime = System.currentTimeMillis();
                long yesterday = currentTime - DateUtils.DAY_IN_MILLIS;
                // Reloads a page whose period holds the current instant or lies wholly in the
                // future.
                if ((start <= currentTime && currentTime <= end) || currentTime < start) {
                    if (supportFragmentManager.findFragmentByTag("f" + getItemId(currentPeriod)) != null)
                        ((MultiChartsViewFragment) supportFragmentManager.findFragmentByTag("f" + getItemId(currentPeriod)))
                                .reload(getEnergySpanPeriod(currentPeriod), currentPeriod, getItemCount(), billingCycleData);
                } else if (start <= yesterday && yesterday <= end) {
                    // Only fragments already created are reloaded. Missing pages are built later
                    // by createFragment with fresh data.
                    if (supportFragmentManager.findFragmentByTag("f" + getItemId(currentPeriod)) != null)
                        ((MultiChartsViewFragment) supportFragmentManager.findFragmentByTag("f" + getItemId(currentPeriod)))
                                .reload(getEnergySpanPeriod(currentPeriod), currentPeriod, getItemCount(), billingCycleData);
                }
            }
        }
        // Fields are unchanged here, so this rebuild keeps containsItem in step with the same ids
        // getItemId now gives.
        refreshItemIdToPositionMap();
    }

    /**
     * Runs the same loop as refreshDayChartsDataAndLegends: every chart fragment except the one
     * whose response id matches is reloaded.
     */
    public void refreshLegendsVisibility(String responseId) {
        List<Fragment> fragments = supportFragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment instanceof MultiChartsViewFragment) {
                MultiChartsViewFragment multiChartsViewFragment = (MultiChartsViewFragment) fragment;
                if (multiChartsViewFragment.getMeasurementResponseId().equals(responseId)) continue;
                multiChartsViewFragment.reloadDataAccordingToLegends();
            }
        }
    }

    /**
     * Only replaces the adapter's inputs and the id map. Fragments that already exist are not
     * touched by this method.
     */
    public void reload(EnergySpanInfo mEnergySpanInfo, boolean interactive, BillingCycleData billingCycleData) {
        this.mEnergySpanInfo = mEnergySpanInfo;
        this.mIsChartInteractive = interactive;
        this.billingCycleData = billingCycleData;
        refreshItemIdToPositionMap();
    }

    /**
     * Builds a new EnergySpanInfo from the given one and sets its period start and end for one
     * page. Then normalizes the start to 00:00:00 and the end to 23:59:59 of their days.
     */
    public static EnergySpanInfo getEnergySpanPeriod(EnergySpanInfo mEnergySpanInfo, BillingCycleData billingCycleData, int itemCount, int position) {
        EnergySpanInfo energySpanInfo = new EnergySpanInfo(mEnergySpanInfo);
        switch (energySpanInfo.getTimePeriod()) {
            case 0:
                // Code 0 gives one calendar day per page: span start at midnight plus position
                // days. For position 2 that is two days after the span start's day.
                energySpanInfo.setPeriodStartDate(energySpanInfo.getEnergySpanStartDate().getTimeInMillis());
                energySpanInfo.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
                energySpanInfo.getPeriodStartDate().set(Calendar.MINUTE, 0);
                energySpanInfo.getPeriodStartDate().set(Calendar.SECOND, 0);
                energySpanInfo.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, position);
                energySpanInfo.setPeriodEndDate(energySpanInfo.getPeriodStartDate().getTimeInMillis());
                // The end is one second before the next midnight, and the normalization below
                // keeps it there.
                energySpanInfo.getPeriodEndDate().add(Calendar.DAY_OF_YEAR, 1);
                energySpanInfo.getPeriodEndDate().add(Calendar.SECOND, -1);
                break;
            case 1:
                energySpanInfo.setPeriodEndDate(energySpanInfo.getEnergySpanEndDate().getTimeInMillis());
                // Code 1 counts 7-day windows back from the span end, so the last page ends on the
                // span end. With 3 pages, position 0 ends 14 days before it.
                energySpanInfo.getPeriodEndDate().add(Calendar.DAY_OF_YEAR, (7 * (itemCount - position - 1)) * -1);
                energySpanInfo.setPeriodStartDate(energySpanInfo.getPeriodEndDate().getTimeInMillis());
                // Start is 6 days before end, so each window covers 7 days inclusive.
                energySpanInfo.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, -6);
                break;
            case 2:
                energySpanInfo.setPeriodStartDate(energySpanInfo.getEnergySpanEndDate().getTimeInMillis());
                Integer energySpanDayOfMonth = energySpanInfo.getEnergySpanEndDate().get(Calendar.DAY_OF_MONTH);
                // Code 2 moves to the first of the span end's month, then back one month per page
                // after this one. With 12 pages, position 0 lands 11 months earlier.
                energySpanInfo.getPeriodStartDate().add(Calendar.DAY_OF_MONTH, (-energySpanDayOfMonth) + 1);
                energySpanInfo.getPeriodStartDate().add(Calendar.MONTH, (itemCount - position - 1) * -1);
                Integer maxDayOfMonth = energySpanInfo.getPeriodStartDate().getActualMaximum(Calendar.DAY_OF_MONTH);
                energySpanInfo.setPeriodEndDate(energySpanInfo.getPeriodStartDate().getTimeInMillis());
                // The actual maximum of the start month gives its last day, such as 28 or 29 for
                // February.
                energySpanInfo.getPeriodEndDate().set(Calendar.DAY_OF_MONTH, maxDayOfMonth);
                break;
            case 3:
                energySpanInfo.setPeriodStartDate(energySpanInfo.getEnergySpanStartDate().getTimeInMillis());
                // Code 3 uses whole calendar years: the first day of the span start's year plus
                // position years, ending on that year's last day.
                energySpanInfo.getPeriodStartDate().set(Calendar.DAY_OF_YEAR, 1);
                energySpanInfo.getPeriodStartDate().add(Calendar.YEAR, position);
                energySpanInfo.setPeriodEndDate(energySpanInfo.getPeriodStartDate().getTimeInMillis());
                energySpanInfo.getPeriodEndDate().set(Calendar.DAY_OF_YEAR, energySpanInfo.getPeriodEndDate().getActualMaximum(Calendar.DAY_OF_YEAR));
                break;
            case 4:
                // Code 4 pages are billing chunks, and the billing state picks calendar months,
                // rolling months or days.
                if ("calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
                    energySpanInfo.setPeriodStartDate(billingCycleData.getEndSpanDate().getTimeInMillis());
                    // Steps back chunk*itemCount - chunk*position - 1 months from the billing end,
                    // then to day 1. With chunk 3 and 4 pages, the last page steps back 2 months
                    // and so ends with the end's month.
                    energySpanInfo.getPeriodStartDate().add(Calendar.MONTH, 0 - ((billingCycleData.getChunkSize() * itemCount) - (billingCycleData.getChunkSize() * position) - 1));
                    energySpanInfo.getPeriodStartDate().set(Calendar.DATE, START_MONTH_DAY);
                    energySpanInfo.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
                    energySpanInfo.getPeriodStartDate().set(Calendar.MINUTE, 0);
                    energySpanInfo.getPeriodStartDate().set(Calendar.SECOND, 0);
                    energySpanInfo.setPeriodEndDate(energySpanInfo.getPeriodStartDate().getTimeInMillis());
                    energySpanInfo.getPeriodEndDate().add(Calendar.MONTH, billingCycleData.getChunkSize());
                    // Ends one second before the first day chunkSize months later.
                    energySpanInfo.getPeriodEndDate().add(Calendar.SECOND, -1);
                } else if ("rollingMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
                    energySpanInfo.setPeriodEndDate(billingCycleData.getEndSpanDate().getTimeInMillis());
                    // Rolling months end on the billing end date, shifted back chunkSize months
                    // per later page. Each start is chunkSize months before its end.
                    energySpanInfo.getPeriodEndDate().add(Calendar.MONTH, -(billingCycleData.getChunkSize() * ((itemCount) - (position) - 1)));
                    energySpanInfo.setPeriodStartDate(energySpanInfo.getPeriodEndDate().getTimeInMillis());
                    // This minute is subtracted before the 23:59:59 normalization, so it moves the
                    // end to the previous day only when the end's time is in the first minute of
                    // its day.
                    energySpanInfo.getPeriodEndDate().add(Calendar.MINUTE, -1);
                    energySpanInfo.getPeriodStartDate().add(Calendar.MONTH, -billingCycleData.getChunkSize());
                    energySpanInfo.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
                    energySpanInfo.getPeriodStartDate().set(Calendar.MINUTE, 0);
                    energySpanInfo.getPeriodStartDate().set(Calendar.SECOND, 0);
                    int dateToSet = billingCycleData.getStartPeriodDate().get(Calendar.DAY_OF_MONTH);
                    // Each start takes the day of month of the billing start period date.
                    energySpanInfo.getPeriodStartDate().set(Calendar.DAY_OF_MONTH, dateToSet);
                } else {
                    energySpanInfo.setPeriodEndDate(billingCycleData.getEndSpanDate().getTimeInMillis());
                    // Day-based chunks count back from the billing end, chunkSize days per later
                    // page. The start is chunkSize - 1 days before the end, so chunk 7 spans 7
                    // days inclusive.
                    energySpanInfo.getPeriodEndDate().add(Calendar.DAY_OF_YEAR, -(billingCycleData.getChunkSize() * ((itemCount) - (position) - 1)));
                    energySpanInfo.setPeriodStartDate(energySpanInfo.getPeriodEndDate().getTimeInMillis());
                    energySpanInfo.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, -(billingCycleData.getChunkSize() - 1));
                    energySpanInfo.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
                    energySpanInfo.getPeriodStartDate().set(Calendar.MINUTE, 0);
                    energySpanInfo.getPeriodStartDate().set(Calendar.SECOND, 0);
                }
                break;
            default:
                // Any other code gives a one-day page at span start plus position days, with start
                // and end on the same day.
                energySpanInfo.setPeriodStartDate(energySpanInfo.getEnergySpanStartDate().getTimeInMillis());
                energySpanInfo.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, position);
                energySpanInfo.setPeriodEndDate(energySpanInfo.getPeriodStartDate().getTimeInMillis());
                break;
        }
        energySpanInfo.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
        energySpanInfo.getPeriodStartDate().set(Calendar.MINUTE, 0);
        energySpanInfo.getPeriodStartDate().set(Calendar.SECOND, 0);
        energySpanInfo.getPeriodEndDate().set(Calendar.HOUR_OF_DAY, 23);
        energySpanInfo.getPeriodEndDate().set(Calendar.MINUTE, 59);
        energySpanInfo.getPeriodEndDate().set(Calendar.SECOND, 59);
        return energySpanInfo;
    }

    /**
     * Page count for each time-period code. getEnergySpanPeriod relies on it because most cases
     * count back from the span end by (itemCount - position - 1).
     */
    public static int getItemCount(EnergySpanInfo mEnergySpanInfo, BillingCycleData billingCycleData) {
        switch (mEnergySpanInfo.getTimePeriod()) {
            case 0:
                return DateHelper.getDayDifference(mEnergySpanInfo.getEnergySpanStartDate(), mEnergySpanInfo.getEnergySpanEndDate());
            case 1:
                int daysDiff = DateHelper.getDayDifference(mEnergySpanInfo.getEnergySpanStartDate(), mEnergySpanInfo.getEnergySpanEndDate());
                // Partial weeks round up: a day difference of 10 gives 1 + 1 = 2 pages.
                return daysDiff / 7 + (daysDiff % 7 > 0 ? 1 : 0);
            case 2:
                // Counts calendar months inclusive. From month index 2 of one year to month index
                // 1 of the next gives 12 + (1 - 2) + 1 = 12.
                return (mEnergySpanInfo.getEnergySpanEndDate().get(Calendar.YEAR) - mEnergySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR)) * 12 +
                        (mEnergySpanInfo.getEnergySpanEndDate().get(Calendar.MONTH) - mEnergySpanInfo.getEnergySpanStartDate().get(Calendar.MONTH)) + 1;
            case 3:
                // Counts years inclusive, so a span within one year gives 1.
                return mEnergySpanInfo.getEnergySpanEndDate().get(Calendar.YEAR) - mEnergySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR) + 1;
            case 4:
                if ("calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState())
                        || "rollingMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
                    // number of months in the billing span, divided into chunks
                    return ((billingCycleData.getEndSpanDate().get(Calendar.YEAR) - billingCycleData.getStartSpanDate().get(Calendar.YEAR)) * 12 + billingCycleData.getEndSpanDate().get(Calendar.MONTH) - billingCycleData.getStartSpanDate().get(Calendar.MONTH) + 1) / billingCycleData.getChunkSize();
                } else {
                    // Partial chunks round up: a day difference of 30 with chunk 7 gives 4 + 1 = 5
                    // pages.
                    int cycleDaysDiff = DateHelper.getDayDifference(billingCycleData.getStartSpanDate(), billingCycleData.getEndSpanDate());
                    return cycleDaysDiff / billingCycleData.getChunkSize() + (cycleDaysDiff % billingCycleData.getChunkSize() > 0 ? 1 : 0);
                }
            default:
                // Any other code shows a single page.
                return 1;
        }
    }
}
