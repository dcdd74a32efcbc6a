/*
 * Splits an energy time span into chart pages for a view pager and builds one OldChartViewFragment
 * per page. getCount turns the span's time period (day, week, month, year or billing chunks) into
 * a page count, and getEnergySpanPeriod uses that count to cut the date window for a given
 * position. getItem passes that window, the solar field, the interactivity flag, the visibility
 * maps and the billing data into a new fragment. instantiateItem and destroyItem keep a
 * position-to-fragment cache that getFragment reads, so callers can reach live pages.
 * billingCycleData drives paging only when the time period is 4, and it is handed to every
 * fragment.
 */
package com.evnelio.common.ui.adapters;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.i;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.managers.ChartSectionController;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.ChartDataSetVisibilityMap;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.ui.fragments.OldChartViewFragment;
import com.evnelio.common.utils.DateHelper;

import java.util.Calendar;
import java.util.Map;

public class OldGraphPagerAdapter extends FragmentStatePagerAdapter {

    public Map<String, ChartDataSetVisibilityMap> getLineVisibleIndexPairsMap() {
        return lineVisibleIndexPairsMap;
    }

    public void setLineVisibleIndexPairsMap(Map<String, ChartDataSetVisibilityMap> lineVisibleIndexPairsMap) {
        this.lineVisibleIndexPairsMap = lineVisibleIndexPairsMap;
    }

    /**
     * Read when each page is created in getItem, so replacing it through the setter does not reach
     * pages that were already built.
     */
    protected Map<String, ChartDataSetVisibilityMap> lineVisibleIndexPairsMap;

    public void setBarVisibleIndexPairMap(Map<String, ChartDataSetVisibilityMap> barVisibleIndexPairsMap) {
        this.barVisibleIndexPairsMap = barVisibleIndexPairsMap;
    }

    protected Map<String, ChartDataSetVisibilityMap> barVisibleIndexPairsMap;

    protected EnergySpanInfo mEnergySpanInfo;
    protected SolarField mSolarField;
    /**
     * Position-keyed cache of live page fragments, filled in instantiateItem and cleared per
     * position in destroyItem; a position is absent until its page is instantiated.
     */
    protected SparseArray<OldChartViewFragment> mPageReferenceMap = new SparseArray<OldChartViewFragment>();
    /**
     * Day of month that monthly pages start on; the month case of getEnergySpanPeriod moves the
     * span end back to this day.
     */
    protected int START_MONTH_DAY = 1;
    protected boolean mIsChartInteractive;
    protected Activity mActivity;
    private BillingCycleData billingCycleData;
    private OldChartViewFragment.IOnChartActionListener mOnChartActionListener;
    private final ChartSectionController chartSectionController;


    /**
     * billingCycleData must be non-null whenever the time period is 4, because getCount and
     * getEnergySpanPeriod dereference it in that case.
     */
    public OldGraphPagerAdapter(FragmentManager fm, EnergySpanInfo energySpanInfo, SolarField solarField, Activity activity, boolean isChartInteractive, BillingCycleData billingCycleData, OldChartViewFragment.IOnChartActionListener onChartActionListener, ChartSectionController chartSectionController) {
        super(fm);
        mEnergySpanInfo = energySpanInfo;
        mSolarField = solarField;
        mIsChartInteractive = isChartInteractive;
        mActivity = activity;
        this.billingCycleData = billingCycleData;
        mOnChartActionListener = onChartActionListener;
        this.chartSectionController = chartSectionController;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The superclass removal is skipped for fragments that are no longer added, and any
        // exception it throws is printed and recorded to Crashlytics instead of propagating; the
        // cache entry is dropped either way, so getFragment returns null for this position
        // afterwards.
        if (((Fragment) object).isAdded()) {
            try {
                super.destroyItem(container, position, object);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        if (mPageReferenceMap != null)
            mPageReferenceMap.remove(position);
    }


    @Override
    public int getCount() {
        // Page count per time period: 0 gives one page per day of difference, 1 gives weeks, 2
        // comes from i.e over the year and month differences, 3 gives whole calendar years, and 4
        // gives billing chunks; any other period yields a single page.
        switch (mEnergySpanInfo.getTimePeriod()) {
            case 0:
                return DateHelper.getDayDifference(mEnergySpanInfo.getEnergySpanStartDate(), mEnergySpanInfo.getEnergySpanEndDate());

            case 1:
                int lastWeekLeftOvers = DateHelper.getDayDifference(mEnergySpanInfo.getEnergySpanStartDate(), mEnergySpanInfo.getEnergySpanEndDate());

                // A partial trailing week counts as a page: a 15-day difference gives 15 / 7 = 2,
                // plus 1 for the remainder of 1, so 3 pages.
                return (lastWeekLeftOvers / 7) + ((lastWeekLeftOvers % 7) > 0 ? 1 : 0);

            case 2:
                return i.e(mEnergySpanInfo.getEnergySpanEndDate().get(Calendar.YEAR) - mEnergySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR), 12, mEnergySpanInfo.getEnergySpanEndDate().get(Calendar.MONTH) - mEnergySpanInfo.getEnergySpanStartDate().get(Calendar.MONTH), 1);

            case 3:
                // Inclusive year count: a start year Y and an end year Y + 2 give 3 pages.
                return (mEnergySpanInfo.getEnergySpanEndDate().get(Calendar.YEAR) - mEnergySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR)) + 1;

            case 4:
                if ("calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState()) || "rollingMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
                    // The month result is divided by the chunk size with integer division, so
                    // months that do not fill a whole chunk add no page; a chunk size of 0 throws
                    // ArithmeticException here and in the day-based branch.
                    return i.e(billingCycleData.getEndSpanDate().get(Calendar.YEAR) - billingCycleData.getStartSpanDate().get(Calendar.YEAR), 12, billingCycleData.getEndSpanDate().get(Calendar.MONTH) - billingCycleData.getStartSpanDate().get(Calendar.MONTH), 1) / billingCycleData.getChunkSize();
                } else {
                    // day-based chunks, a partial last chunk counts as a page
                    int val = DateHelper.getDayDifference(billingCycleData.getStartSpanDate(), billingCycleData.getEndSpanDate());
                    // Example: a 30-day difference with a chunk size of 7 gives 4 full chunks plus
                    // 1 for the remainder of 2, so 5 pages.
                    return (val / billingCycleData.getChunkSize()) + ((val % billingCycleData.getChunkSize()) > 0 ? 1 : 0);

                }
            default:
                break;
        }
        return 1;
    }

    public EnergySpanInfo getEnergySpanPeriod(int position) {
        EnergySpanInfo energySpanPeriod = new EnergySpanInfo(mEnergySpanInfo); //copy of mEnergySpanInfo

        // Each case sets only the period start and end of the copy; the span dates stay as copied.
        // Cases 1, 2 and 4 count back from the span end using getCount, so the last position lines
        // up with the span end and each earlier position steps back one unit.
        switch (energySpanPeriod.getTimePeriod()) {
            case 0: // day by day
                energySpanPeriod.setPeriodStartDate((energySpanPeriod.getEnergySpanStartDate().getTimeInMillis()));
                // Zeroing to midnight before adding position days makes each page a whole day: the
                // end below is the next midnight minus one second, 23:59:59 of the same day.
                energySpanPeriod.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
                energySpanPeriod.getPeriodStartDate().set(Calendar.MINUTE, 0);
                energySpanPeriod.getPeriodStartDate().set(Calendar.SECOND, 0);
                energySpanPeriod.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, position);
                energySpanPeriod.setPeriodEndDate(energySpanPeriod.getPeriodStartDate().getTimeInMillis());
                energySpanPeriod.getPeriodEndDate().add(Calendar.DAY_OF_YEAR, 1);
                energySpanPeriod.getPeriodEndDate().add(Calendar.SECOND, -1);
                break;

            case 1: // 7days by 7 days
                energySpanPeriod.setPeriodEndDate(energySpanPeriod.getEnergySpanEndDate().getTimeInMillis());
                // Steps the end back one week per page: with 3 pages, position 0 moves it back 14
                // days and position 2 keeps the span end. The start is then 6 days earlier, giving
                // a 7-day inclusive window.
                energySpanPeriod.getPeriodEndDate().add(Calendar.DAY_OF_YEAR, ((getCount() - position - 1) * 7) * -1);
                energySpanPeriod.setPeriodStartDate(energySpanPeriod.getPeriodEndDate().getTimeInMillis());
                energySpanPeriod.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, -6);
                break;

            case 2: // Month by month
                energySpanPeriod.setPeriodStartDate(energySpanPeriod.getEnergySpanEndDate().getTimeInMillis());
                Integer endDate = energySpanPeriod.getEnergySpanEndDate().get(Calendar.DATE);
                // Moves the span end to START_MONTH_DAY of its month before stepping months back,
                // so the month arithmetic starts from day 1 and never clamps at a short month.
                // Example: span end on the 20th, 3 pages, position 1 gives the 1st of the previous
                // month.
                energySpanPeriod.getPeriodStartDate().add(Calendar.DATE, -endDate + START_MONTH_DAY);
                energySpanPeriod.getPeriodStartDate().add(Calendar.MONTH, (getCount() - position - 1) * -1); // calculate period start date and sets to Calendar
                // The last day is read after the month shift, so the end covers the 28 to 31 days
                // that month has; start and end keep the time of day of the span end.
                Integer lastMonthDate = energySpanPeriod.getPeriodStartDate().getActualMaximum(Calendar.DATE);
                energySpanPeriod.setPeriodEndDate(energySpanPeriod.getPeriodStartDate().getTimeInMillis());
                energySpanPeriod.getPeriodEndDate().set(Calendar.DATE, lastMonthDate);
                break;

            case 3: // Year by year
                energySpanPeriod.setPeriodStartDate(energySpanPeriod.getEnergySpanStartDate().getTimeInMillis());
                // Jumps to 1 January of the start year, then adds position years; the end is set
                // to that year's last day, 365 or 366.
                energySpanPeriod.getPeriodStartDate().set(Calendar.DAY_OF_YEAR, 1);
                energySpanPeriod.getPeriodStartDate().add(Calendar.YEAR, position);
                energySpanPeriod.setPeriodEndDate(energySpanPeriod.getPeriodStartDate().getTimeInMillis());
                energySpanPeriod.getPeriodEndDate().set(Calendar.DAY_OF_YEAR, energySpanPeriod.getPeriodEndDate().getActualMaximum(Calendar.DAY_OF_YEAR));
                break;

            case 4:

                if ("calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
                    //calendarMonths state
                    energySpanPeriod.setPeriodStartDate(billingCycleData.getEndSpanDate().getTimeInMillis());
                    int sizeOfChunks = getCount();
                    // Months back = (count - position) * chunk - 1. With 2 pages of 3 months and
                    // the span end in month 6, position 0 goes back 5 months and position 1 goes
                    // back 2, giving months 1 to 3 and 4 to 6. The day is then set to the 1st at
                    // midnight, and the end is chunk months later minus one second.
                    energySpanPeriod.getPeriodStartDate().add(Calendar.MONTH, -1 * ((sizeOfChunks * billingCycleData.getChunkSize()) - (position * billingCycleData.getChunkSize()) - 1)); // calculate period start date and sets to Calendar
                    energySpanPeriod.getPeriodStartDate().set(Calendar.DATE, 1);
                    energySpanPeriod.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
                    energySpanPeriod.getPeriodStartDate().set(Calendar.MINUTE, 0);
                    energySpanPeriod.getPeriodStartDate().set(Calendar.SECOND, 0);
                    energySpanPeriod.setPeriodEndDate(energySpanPeriod.getPeriodStartDate().getTimeInMillis());
                    energySpanPeriod.getPeriodEndDate().add(Calendar.MONTH, billingCycleData.getChunkSize());
                    energySpanPeriod.getPeriodEndDate().add(Calendar.SECOND, -1);

                } else if ("rollingMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {

                    energySpanPeriod.setPeriodEndDate(billingCycleData.getEndSpanDate().getTimeInMillis());
                    energySpanPeriod.getPeriodEndDate().add(Calendar.MONTH, -1 * ((getCount() - position - 1) * billingCycleData.getChunkSize()));
                    // The start is copied from the end before the minute is taken off the end, so
                    // the start is not shifted by it.
                    energySpanPeriod.setPeriodStartDate(energySpanPeriod.getPeriodEndDate().getTimeInMillis());

                    energySpanPeriod.getPeriodEndDate().add(Calendar.MINUTE, -1);
                    energySpanPeriod.getPeriodStartDate().add(Calendar.MONTH, -1 * billingCycleData.getChunkSize());
                    energySpanPeriod.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
                    energySpanPeriod.getPeriodStartDate().set(Calendar.MINUTE, 0);
                    energySpanPeriod.getPeriodStartDate().set(Calendar.SECOND, 0);
                    int startPeriodDay = billingCycleData.getStartPeriodDate().get(Calendar.DAY_OF_MONTH);
                    // The start is moved back chunk months from the end, set to midnight, then
                    // aligned to the day of month of the billing start period date, so chunks
                    // follow that billing day rather than the day of the span end.
                    energySpanPeriod.getPeriodStartDate().set(Calendar.DATE, startPeriodDay);

                } else {
                    energySpanPeriod.setPeriodEndDate(billingCycleData.getEndSpanDate().getTimeInMillis());
                    // Works like the weekly case with chunk-size days: a chunk of 10 gives a
                    // window from midnight 9 days before each end up to that end.
                    energySpanPeriod.getPeriodEndDate().add(Calendar.DAY_OF_YEAR, ((getCount() - position - 1) * billingCycleData.getChunkSize()) * -1);
                    energySpanPeriod.setPeriodStartDate(energySpanPeriod.getPeriodEndDate().getTimeInMillis());
                    energySpanPeriod.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, (billingCycleData.getChunkSize() - 1) * -1);
                    energySpanPeriod.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
                    energySpanPeriod.getPeriodStartDate().set(Calendar.MINUTE, 0);
                    energySpanPeriod.getPeriodStartDate().set(Calendar.SECOND, 0);
                }
                break;
            default: // single point in time, offset by position days
                energySpanPeriod.setPeriodStartDate(energySpanPeriod.getEnergySpanStartDate().getTimeInMillis());
                energySpanPeriod.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, position);
                energySpanPeriod.setPeriodEndDate(energySpanPeriod.getPeriodStartDate().getTimeInMillis());
                break;
        }

        return energySpanPeriod;

    }

    public OldChartViewFragment getFragment(int position) {
        // Returns null for positions that are not instantiated yet or were already destroyed.
        return mPageReferenceMap != null ? mPageReferenceMap.get(position) : null;
    }

    @Override
    public Fragment getItem(int position) {

        // The date window and the visibility maps are read at this moment, so later setter calls
        // reach only pages built afterwards; the listener and the section controller are attached
        // after construction.
        OldChartViewFragment chartViewFragment = OldChartViewFragment.newInstance(getEnergySpanPeriod(position), mSolarField, (mIsChartInteractive), position, lineVisibleIndexPairsMap, barVisibleIndexPairsMap, billingCycleData);
        chartViewFragment.setOnChartActionListener(mOnChartActionListener);
        chartViewFragment.setChartSectionController(chartSectionController);
        return chartViewFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return an existing fragment for this position instead of a new one
        // from getItem, so the cache is filled here rather than in getItem; the cast requires
        // every page to be an OldChartViewFragment.
        OldChartViewFragment createdFragment = (OldChartViewFragment) instantiateItemBase(container, position);

        if (mPageReferenceMap == null) {
            mPageReferenceMap = new SparseArray<OldChartViewFragment>();
        }

        mPageReferenceMap.put(position, createdFragment);

        return createdFragment;
    }

    /**
     * instantiateItem goes through this method, so overriding it changes how a page is obtained
     * before it is cast and cached.
     */
    public Object instantiateItemBase(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
