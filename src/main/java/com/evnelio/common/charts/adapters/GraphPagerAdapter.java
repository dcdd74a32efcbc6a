/*
 * Splits one energy span into pager pages by time period (codes 0 to 3 are day, week, month and
 * year steps; 4 is billing chunks; any other code gives one page) and builds a
 * MultiChartsViewFragment for each page. getCount gives the page total. getEnergySpanPeriod turns
 * a position into that page's start and end, and calls getCount itself for the modes that count
 * back from the span end. Both read mEnergySpanInfo and billingCycleData, which reload replaces.
 * instantiateItem and destroyItem keep mPageReferenceMap in step with the pages that are live, so
 * getFragment can reach the fragment shown at a position.
 */
package com.evnelio.common.charts.adapters;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.charts.fragments.MultiChartsViewFragment;
import com.evnelio.common.charts.utils.GraphPagerListener;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.utils.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import javax.annotation.Nonnull;

public class GraphPagerAdapter extends FragmentStatePagerAdapter {

	private boolean isSiteWithMeter = false;

	/**
	 * Holds only pages between instantiateItem and destroyItem, keyed by pager position.
	 */
	protected SparseArray<MultiChartsViewFragment> mPageReferenceMap = new SparseArray<>();
	protected EnergySpanInfo mEnergySpanInfo;
	protected long siteId;
	protected String siteType;
	protected boolean mIsChartInteractive;
	protected Activity mActivity;
	protected BillingCycleData billingCycleData;
	protected GraphPagerListener graphPagerListener;
	protected final ArrayList<String> chartsType;

	/**
	 * Day-of-month that month pages start on, used by time period 2.
	 */
	protected int START_MONTH_DAY = 1;
	protected final TimeZone timeZone;
	private final boolean isStorageEnabled;


	public GraphPagerAdapter(FragmentManager fm, EnergySpanInfo energySpanInfo, long siteId, String siteType, Activity activity,
							 boolean isInteractive, BillingCycleData billingCycleData, GraphPagerListener graphPagerListener,
							 ArrayList<String> chartsType, TimeZone timeZone, boolean isStorageEnabled, boolean isSiteWithMeter) {

		super(fm);

		this.mEnergySpanInfo = energySpanInfo;
		this.siteType = siteType;
		this.siteId = siteId;
		this.mIsChartInteractive = isInteractive;
		this.mActivity = activity;
		this.billingCycleData = billingCycleData;
		this.graphPagerListener = graphPagerListener;
		this.chartsType = chartsType;
		this.timeZone = timeZone;
		this.isStorageEnabled = isStorageEnabled;
		this.isSiteWithMeter = isSiteWithMeter;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The base destroy runs only for a fragment still added to its manager, and any exception
		// it throws is logged and sent to Crashlytics instead of crashing the pager.
		if (((Fragment) object).isAdded()) {
			try {
				super.destroyItem(container, position, object);
			} catch (Exception e) {
				e.printStackTrace();
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}
		// The map entry is dropped even when the base destroy was skipped or failed, so
		// getFragment returns null for a destroyed page.
		if (mPageReferenceMap != null)
			mPageReferenceMap.remove(position);
	}

	@Override
	public int getCount() {
		switch (mEnergySpanInfo.getTimePeriod()) {
			case 0:
				return DateHelper.getDayDifference(mEnergySpanInfo.getEnergySpanStartDate(), mEnergySpanInfo.getEnergySpanEndDate());

			case 1:
				int days = DateHelper.getDayDifference(mEnergySpanInfo.getEnergySpanStartDate(), mEnergySpanInfo.getEnergySpanEndDate());
				// Rounds up to whole weeks: a day difference of 15 gives 15 / 7 = 2, plus 1 for
				// the remainder, so 3 pages.
				return days / 7 + (days % 7 > 0 ? 1 : 0);

			case 2:
				// Counts calendar months inclusively. Calendar.MONTH is zero-based: start month 10
				// and end month 1 of the next year give 12 + (1 - 10) + 1 = 4.
				return (mEnergySpanInfo.getEnergySpanEndDate().get(Calendar.YEAR) - mEnergySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR)) * 12 +
						(mEnergySpanInfo.getEnergySpanEndDate().get(Calendar.MONTH) - mEnergySpanInfo.getEnergySpanStartDate().get(Calendar.MONTH)) + 1;

			case 3:
				return mEnergySpanInfo.getEnergySpanEndDate().get(Calendar.YEAR) - mEnergySpanInfo.getEnergySpanStartDate().get(Calendar.YEAR) + 1;

			case 4:
				// Month-based billing divides the inclusive month count by the chunk size with
				// integer division, so 13 months in chunks of 3 give 4 pages. Both branches need a
				// non-zero chunk size, since zero makes the division throw.
				if ("calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState()) || "rollingMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
					return ((billingCycleData.getEndSpanDate().get(Calendar.YEAR) - billingCycleData.getStartSpanDate().get(Calendar.YEAR)) * 12 +
							(billingCycleData.getEndSpanDate().get(Calendar.MONTH) - billingCycleData.getStartSpanDate().get(Calendar.MONTH)) + 1) / billingCycleData.getChunkSize();
				} else {
					int daysCount = DateHelper.getDayDifference(billingCycleData.getStartSpanDate(), billingCycleData.getEndSpanDate());
					// Day-based billing rounds up: 30 days in chunks of 7 give 4 + 1 = 5 pages.
					return daysCount / billingCycleData.getChunkSize() + (daysCount % billingCycleData.getChunkSize() > 0 ? 1 : 0);
				}
			default:
				return 1;
		}
	}

	public EnergySpanInfo getEnergySpanPeriod(int position) {
		// Works on a copy made from mEnergySpanInfo, so each page gets its own period dates and
		// the shared span is never changed.
		EnergySpanInfo energySpanPeriod = new EnergySpanInfo(mEnergySpanInfo);
		switch (energySpanPeriod.getTimePeriod()) {
			case 0:
				energySpanPeriod.setPeriodStartDate(energySpanPeriod.getEnergySpanStartDate().getTimeInMillis());
				energySpanPeriod.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
				energySpanPeriod.getPeriodStartDate().set(Calendar.MINUTE, 0);
				energySpanPeriod.getPeriodStartDate().set(Calendar.SECOND, 0);
				// Day pages count forward from the span start at midnight and end one second
				// before the next midnight.
				energySpanPeriod.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, position);
				energySpanPeriod.setPeriodEndDate(energySpanPeriod.getPeriodStartDate().getTimeInMillis());
				energySpanPeriod.getPeriodEndDate().add(Calendar.DAY_OF_YEAR, 1);
				energySpanPeriod.getPeriodEndDate().add(Calendar.SECOND, -1);
				break;

			case 1:
				energySpanPeriod.setPeriodEndDate(energySpanPeriod.getEnergySpanEndDate().getTimeInMillis());
				// Week pages are anchored at the span end, so the last position ends exactly
				// there. With 3 pages, position 0 moves the end back (3 - 0 - 1) * 7 = 14 days,
				// and the start lies 6 days before the end.
				energySpanPeriod.getPeriodEndDate().add(Calendar.DAY_OF_YEAR, (getCount() - position - 1) * 7 * -1);
				energySpanPeriod.setPeriodStartDate(energySpanPeriod.getPeriodEndDate().getTimeInMillis());
				energySpanPeriod.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, -6);
				break;

			case 2:
				energySpanPeriod.setPeriodStartDate(energySpanPeriod.getEnergySpanEndDate().getTimeInMillis());
				Integer currentDay = energySpanPeriod.getEnergySpanEndDate().get(Calendar.DATE);
				// Moves to day START_MONTH_DAY of the end date's month before any month is added:
				// day 17 plus -17 + 1 lands on day 1. A later month shift from day 1 cannot
				// overflow into a shorter month.
				energySpanPeriod.getPeriodStartDate().add(Calendar.DATE, -currentDay + START_MONTH_DAY);
				energySpanPeriod.getPeriodStartDate().add(Calendar.MONTH, (getCount() - position - 1) * -1);
				Integer maxDate = energySpanPeriod.getPeriodStartDate().getActualMaximum(Calendar.DATE);
				energySpanPeriod.setPeriodEndDate(energySpanPeriod.getPeriodStartDate().getTimeInMillis());
				// The month end is its last actual day, and the time of day is carried over from
				// the span end date.
				energySpanPeriod.getPeriodEndDate().set(Calendar.DATE, maxDate);
				break;

			case 3:
				energySpanPeriod.setPeriodStartDate(energySpanPeriod.getEnergySpanStartDate().getTimeInMillis());
				// Year pages go forward from the start year: January 1 plus position years, ending
				// on that year's last day.
				energySpanPeriod.getPeriodStartDate().set(Calendar.DAY_OF_YEAR, 1);
				energySpanPeriod.getPeriodStartDate().add(Calendar.YEAR, position);
				energySpanPeriod.setPeriodEndDate(energySpanPeriod.getPeriodStartDate().getTimeInMillis());
				energySpanPeriod.getPeriodEndDate().set(Calendar.DAY_OF_YEAR, energySpanPeriod.getPeriodEndDate().getActualMaximum(Calendar.DAY_OF_YEAR));
				break;

			case 4:
				if ("calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
					energySpanPeriod.setPeriodStartDate(billingCycleData.getEndSpanDate().getTimeInMillis());
					// Counts back from the end month so the last page ends in that month. With 4
					// pages in chunks of 3, position 3 goes back 4*3 - 3*3 - 1 = 2 months and
					// covers those 3 months up to the end month.
					energySpanPeriod.getPeriodStartDate().add(Calendar.MONTH, (getCount() * billingCycleData.getChunkSize() - (position * billingCycleData.getChunkSize()) - 1) * -1);
					energySpanPeriod.getPeriodStartDate().set(Calendar.DATE, 1);
					energySpanPeriod.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
					energySpanPeriod.getPeriodStartDate().set(Calendar.MINUTE, 0);
					energySpanPeriod.getPeriodStartDate().set(Calendar.SECOND, 0);
					energySpanPeriod.setPeriodEndDate(energySpanPeriod.getPeriodStartDate().getTimeInMillis());
					energySpanPeriod.getPeriodEndDate().add(Calendar.MONTH, billingCycleData.getChunkSize());
					// The end is the start plus a whole chunk of months, less one second, so the
					// page ends just before the next chunk starts.
					energySpanPeriod.getPeriodEndDate().add(Calendar.SECOND, -1);

				} else if ("rollingMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
					energySpanPeriod.setPeriodEndDate(billingCycleData.getEndSpanDate().getTimeInMillis());
					energySpanPeriod.getPeriodEndDate().add(Calendar.MONTH, (getCount() - position - 1) * billingCycleData.getChunkSize() * -1);
					// The start is copied from the end before the end is pulled back one minute,
					// so the start keeps the unadjusted end time.
					energySpanPeriod.setPeriodStartDate(energySpanPeriod.getPeriodEndDate().getTimeInMillis());
					energySpanPeriod.getPeriodEndDate().add(Calendar.MINUTE, -1);
					energySpanPeriod.getPeriodStartDate().add(Calendar.MONTH, billingCycleData.getChunkSize() * -1);
					energySpanPeriod.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
					energySpanPeriod.getPeriodStartDate().set(Calendar.MINUTE, 0);
					energySpanPeriod.getPeriodStartDate().set(Calendar.SECOND, 0);

					int day = billingCycleData.getStartPeriodDate().get(Calendar.DAY_OF_MONTH);
					// The start keeps the day of month of the billing start period and not the day
					// reached by subtracting months.
					energySpanPeriod.getPeriodStartDate().set(Calendar.DAY_OF_MONTH, day);

				} else {
					energySpanPeriod.setPeriodEndDate(billingCycleData.getEndSpanDate().getTimeInMillis());
					energySpanPeriod.getPeriodEndDate().add(Calendar.DAY_OF_YEAR, (getCount() - position - 1) * billingCycleData.getChunkSize() * -1);
					energySpanPeriod.setPeriodStartDate(energySpanPeriod.getPeriodEndDate().getTimeInMillis());
					// Day chunks end at the span end for the last page; the start lies chunkSize -
					// 1 days earlier, so chunks of 7 cover 7 calendar days.
					energySpanPeriod.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, (billingCycleData.getChunkSize() - 1) * -1);
					energySpanPeriod.getPeriodStartDate().set(Calendar.HOUR_OF_DAY, 0);
					energySpanPeriod.getPeriodStartDate().set(Calendar.MINUTE, 0);
					energySpanPeriod.getPeriodStartDate().set(Calendar.SECOND, 0);
				}
				break;

			default:
				energySpanPeriod.setPeriodStartDate(energySpanPeriod.getEnergySpanStartDate().getTimeInMillis());
				energySpanPeriod.getPeriodStartDate().add(Calendar.DAY_OF_YEAR, position);
				// Any other period code gives a single instant: the start and end are the same,
				// offset position days from the span start.
				energySpanPeriod.setPeriodEndDate(energySpanPeriod.getPeriodStartDate().getTimeInMillis());
				break;
		}

		return energySpanPeriod;
	}


	public MultiChartsViewFragment getFragment(int position) {
		if (mPageReferenceMap != null) {
			// Returns null for a position that is not instantiated right now.
			return mPageReferenceMap.get(position);
		}

		return null;
	}

	@Nonnull
	@Override
	public Fragment getItem(int position) {
		// The total page count goes to each fragment with its position and period.
		return MultiChartsViewFragment.newInstance(getEnergySpanPeriod(position), siteId, siteType, mIsChartInteractive, position, getCount(), billingCycleData, chartsType, timeZone, isStorageEnabled);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The base class may return a fragment it already holds instead of calling getItem, so the
		// map records the instance the pager really shows.
		MultiChartsViewFragment fragment = (MultiChartsViewFragment) instantiateItemBase(container, position);
		if (mPageReferenceMap == null) {
			mPageReferenceMap = new SparseArray<>();
		}
		mPageReferenceMap.put(position, fragment);
		return fragment;
	}

	public Object instantiateItemBase(ViewGroup container, int position) {
		// Runs the base implementation without touching mPageReferenceMap.
		return super.instantiateItem(container, position);
	}

	/**
	 * Swaps the span, activity, billing data, listener and interactivity only. Nothing here
	 * notifies the pager, and fragments already made keep the arguments they were built with.
	 */
	public void reload(EnergySpanInfo energySpan, AppCompatActivity activity, boolean mIsChartInteractive, BillingCycleData billingCycleData, GraphPagerListener graphPagerListener) {
		mEnergySpanInfo = energySpan;
		mActivity = activity;
		this.mIsChartInteractive = mIsChartInteractive;
		this.billingCycleData = billingCycleData;
		this.graphPagerListener = graphPagerListener;

	}
}
