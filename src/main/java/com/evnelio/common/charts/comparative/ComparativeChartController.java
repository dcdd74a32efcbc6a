/*
 * Drives a comparative energy chart inside an inflated layout: it binds the layout's views, builds
 * an EnergyCompareAdapter for a ViewPager2 whose pages are linked to interval tabs, and logs tab
 * and swipe analytics. Callers construct it and then call initComparativeComponents. That call
 * builds the adapter, adds an axis view and runs attach, and attach does nothing until energy data
 * has been supplied. The current page survives recreation through onSaveInstanceState and
 * onRestoreInstanceState. openFullScreen hands the data, page and site name to
 * ComparativeChartActivity. The activity and fragment are held weakly, so they are checked before
 * use.
 */
package com.evnelio.common.charts.comparative;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.i;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.models.ComparetiveChart.EnergyCompare;
import com.evnelio.common.utils.Utils;

import java.lang.ref.WeakReference;

public class ComparativeChartController {

	private static final float BAR_ZERO_X = 0;
	public static final String SHARED_ELEMENT_COMPARATIVE_CHART = "shared_element_comparative_chart";
	/**
	 * X_AXIS_SIZE and Y_AXIS_SIZE are static and not final. attach overwrites them from the pager
	 * size, so all instances share whatever values were written last.
	 */
	private static float X_AXIS_SIZE = d.a(300.0f);
	private static float Y_AXIS_SIZE = d.a(100.0f);
	private static final float BAR_ZERO_Y = d.a(30.0f);
	public static final int REQUEST_CODE_COMPARATIVE = 6;

	private TabLayout mTimeIntervalTabs;


	private View mChartWrapper;
	private FrameLayout mGraphPagerWrapper;

	private ViewPager2 mGraphPager;

	private TextView mGraphNoData;
	private int mFragmentPosition;
	private ImageButton fullChartButton;
	private String siteName;
	/**
	 * Held weakly so the controller does not keep the host alive; DrawXYAxis, openFullScreen and
	 * initEnergyCompareAdapter return early when get() is null.
	 */
	private WeakReference<FragmentActivity> baseActivity;
	private WeakReference<Fragment> parentFragment;
	private Boolean isInteractive;
	private EnergyCompareAdapter energyCompareAdapter;


	private Handler handler;
	// Re-selects the restored tab; posted with a delay from onRestoreInstanceState
	private Runnable postponedSetTab = () -> {
		// The bounds and null checks skip the selection when the mediator has not yet created
		// enough tabs, for example a restored position of 2 while no tabs exist yet.
		if (mTimeIntervalTabs != null && mFragmentPosition < mTimeIntervalTabs.getTabCount()) {
			if (mTimeIntervalTabs.getTabAt(mFragmentPosition) != null)
				mTimeIntervalTabs.getTabAt(mFragmentPosition).select();
		}
	};

	/**
	 * The page selected before the current one, which onPageSelected compares against to pick the
	 * swipe direction; it starts at 0.
	 */
	private int lastPagerPosition = 0;
	private FirebaseAnalytics mFirebaseAnalytics;
	private EnergyCompare comparativeEnergy;

	/**
	 * activity must be a FragmentActivity, or the cast throws ClassCastException. energyCompare
	 * may be null; attach and adapter creation then wait until setComparativeEnergy supplies data.
	 */
	public ComparativeChartController(Activity activity, Fragment f, boolean isInteractive, EnergyCompare energyCompare, int fragmentPosition, String site_name) {

		mFirebaseAnalytics = d.f();
		
		this.baseActivity = new WeakReference<FragmentActivity>((FragmentActivity) activity);
		this.parentFragment = new WeakReference<Fragment>(f);

		comparativeEnergy = energyCompare;
		mFragmentPosition = fragmentPosition;
		this.isInteractive = isInteractive;
		siteName = site_name;

	}


	/**
	 * Delegates with no data, for callers that fetch it later and pass it through
	 * setComparativeEnergy.
	 */
	public ComparativeChartController(Activity activity, Fragment f, boolean isInteractive, int fragmentPosition, String site_name) {
		this(activity, f, isInteractive, null, fragmentPosition, site_name);
	}

	/**
	 * Adds an XYAxisView to the pager wrapper. addView must come before setParams because
	 * setParams reads the parent's height. The static sizes are used as they stand, and within
	 * initComparativeComponents attach overwrites them only after this call.
	 */
	private void DrawXYAxis() {

		if(baseActivity.get() == null)
			return;

		XYAxisView xyview = new XYAxisView(baseActivity.get());
		mGraphPagerWrapper.addView(xyview);

		xyview.setParams(0f, BAR_ZERO_Y, Y_AXIS_SIZE, X_AXIS_SIZE);
		xyview.setDrawXAxis(true);
		xyview.setDrawYAxis(false);
		xyview.invalidate();

	}



	/**
	 * Starts ComparativeChartActivity for a result with REQUEST_CODE_COMPARATIVE, passing the
	 * data, the pager's live page (not mFragmentPosition) and the site name, then applies the fade
	 * animations. Does nothing before the views are bound.
	 */
	private void openFullScreen() {
		if(baseActivity.get() == null)
			return;

		if (mGraphPager != null) {
			Intent intent = new Intent(baseActivity.get(), ComparativeChartActivity.class);
			intent.putExtra(ComparativeChartView.ENERGY_COMPARE, comparativeEnergy);
			intent.putExtra(ComparativeChartView.COMPARATIVE_FRAGMENT_POSITION, mGraphPager.getCurrentItem());
			intent.putExtra(ComparativeChartView.SITE_NAME, siteName);
			((Activity) baseActivity.get()).startActivityForResult(intent, REQUEST_CODE_COMPARATIVE);
			((Activity) baseActivity.get()).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}

	}


	/**
	 * Disables the tabs and replaces the pager with the no-data text.
	 */
	private void showNoGraphDataWindow() {
		mTimeIntervalTabs.setEnabled(false);

		d.t("API_NO_DATA", mGraphNoData);

		mGraphNoData.setVisibility(View.VISIBLE);
		mGraphPager.setVisibility(View.GONE);
	}

	/**
	 * Sizes the shared axis statics from the pager: the width as-is, and the height minus the
	 * converted 100 dp. With an empty element list it shows the no-data state, yet the chart
	 * wrapper is still made visible and the pager jumps to mFragmentPosition without animation.
	 */
	public void attach() {
		if (comparativeEnergy == null)
			return;
		X_AXIS_SIZE = mGraphPager.getWidth();
		Y_AXIS_SIZE = mGraphPager.getHeight() - Utils.convertDpToPixel(100, CommonInitializer.getInstance().getApplicationContext());
		if(comparativeEnergy.getCompareEnergyElementList().size() == 0)
			showNoGraphDataWindow();

		mChartWrapper.setVisibility(View.VISIBLE);

		if (mGraphPager != null)
			mGraphPager.setCurrentItem(mFragmentPosition, false);

	}

	/**
	 * Asks the adapter for the fragment at the pager's current page; returns null before an
	 * adapter exists.
	 */
	public ComparativeViewFragment getCurrentChartFragment() {
		if (energyCompareAdapter != null)
			return energyCompareAdapter.getFragmentByPosition(mGraphPager.getCurrentItem());

		return null;

	}

	public EnergyCompareAdapter getEnergyCompareAdapter() {
		return energyCompareAdapter;
	}

	public void setComparativeEnergy(EnergyCompare comparativeEnergy) {
		this.comparativeEnergy = comparativeEnergy;
	}

	/**
	 * Returns the stored position, which can differ from the pager's live page returned by
	 * getmFragmentPosition.
	 */
	public int getComparativeFragmentPosition() {
		return mFragmentPosition;
	}

	public int getmFragmentPosition() {
		return mGraphPager.getCurrentItem();
	}

	/**
	 * Stores the position and selects the matching tab; because the mediator links tabs to the
	 * pager, selecting the tab also moves the page.
	 */
	public void setmFragmentPosition(int fragmentPosition) {
		mFragmentPosition = fragmentPosition;
		if (mTimeIntervalTabs != null)
			mTimeIntervalTabs.getTabAt(fragmentPosition).select();
	}

	public ViewPager2 getmGraphPager() {
		return mGraphPager;
	}



	/**
	 * Restores the data and position only when the data key is present, with the position
	 * defaulting to 0. The tab is selected 100 ms later through postponedSetTab, because the tabs
	 * come from the mediator set up in initEnergyCompareAdapter.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState.containsKey(ComparativeChartView.ENERGY_COMPARE)) {
			comparativeEnergy = savedInstanceState.getParcelable(ComparativeChartView.ENERGY_COMPARE);
			mFragmentPosition = savedInstanceState.getInt(ComparativeChartView.COMPARATIVE_FRAGMENT_POSITION, 0);

			handler = new Handler();
			handler.postDelayed(postponedSetTab, 100);

		}
	}

	/**
	 * Writes nothing until the views are bound; the saved position is the pager's live page.
	 */
	public void onSaveInstanceState(Bundle saveInstanceState) {
		if (mGraphPager != null) {

			saveInstanceState.putParcelable(ComparativeChartView.ENERGY_COMPARE, comparativeEnergy);
			saveInstanceState.putInt(ComparativeChartView.COMPARATIVE_FRAGMENT_POSITION, mGraphPager.getCurrentItem());
		}


	}

	public void onStart() {
	}

	public void onStop() {
	}

	/**
	 * Needs the inflated comparative layout, since all views are found from rootView. The
	 * full-chart button is shown and opens the full-screen chart only in non-interactive mode. The
	 * title hides only in interactive mode on a non-tablet screen. The order then matters: build
	 * the adapter, add the axis view, and let attach size and position the pager.
	 */
	public void initComparativeComponents(View rootView) {
		mChartWrapper = rootView.findViewById(R.id.comparative_chart_root);
		mTimeIntervalTabs = rootView.findViewById(R.id.comparative_interval_tabs);
		mGraphPagerWrapper = rootView.findViewById(R.id.comparative_graph_pager_wrapper);
		mGraphPager = rootView.findViewById(R.id.comparative_graph_pager);

		mComparativeChartTitle = rootView.findViewById(R.id.comparative_view_title);
		mGraphNoData = rootView.findViewById(R.id.comparative_detail_graph_no_data);

		fullChartButton = rootView.findViewById(R.id.full_chart_button);

		d.t("API_MyEvneLio_Dashboard_Comparative_Chart_Title__MAX_30", mComparativeChartTitle);

		if (isInteractive) {
			fullChartButton.setVisibility(View.GONE);
			fullChartButton.setOnClickListener(null);
		} else {
			fullChartButton.setVisibility(View.VISIBLE);
			fullChartButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openFullScreen();
				}
			});

		}

		if (isInteractive && !isLargeScreen()) {
			mComparativeChartTitle.setVisibility(View.GONE);

		} else
			mComparativeChartTitle.setVisibility(View.VISIBLE);

		initEnergyCompareAdapter();
		DrawXYAxis();
		attach();

	}

	public boolean isLargeScreen() {
		return Utils.isTablet(CommonInitializer.getInstance().getApplicationContext());
	}

	private TextView mComparativeChartTitle;

	public void initEnergyCompareAdapter() {
		initEnergyCompareAdapter(false);

	}

	/**
	 * override bypasses both early exits, so the adapter is rebuilt even when one exists or the
	 * data is null. Without override, an adapter that already has items is kept, so repeated calls
	 * keep the same pages. The new adapter is tied to the parent fragment while that fragment is
	 * added, and otherwise to the activity.
	 */
	public void initEnergyCompareAdapter(boolean override) {

		if (!override && energyCompareAdapter != null && energyCompareAdapter.getItemCount() > 0)
			return;

		if (!override && comparativeEnergy == null)
			return;

		if(baseActivity.get() == null)
			return;

		if (parentFragment != null && parentFragment.get() != null && parentFragment.get().isAdded())
			energyCompareAdapter = new EnergyCompareAdapter(parentFragment.get(), comparativeEnergy, siteName, isInteractive);
		else if (baseActivity != null && baseActivity.get() != null)
			energyCompareAdapter = new EnergyCompareAdapter(baseActivity.get(), comparativeEnergy, siteName, isInteractive);


		mGraphPager.setAdapter(energyCompareAdapter);
		// Keeps up to two pages on each side of the current one alive offscreen.
		mGraphPager.setOffscreenPageLimit(2);

		// The mediator creates one tab per adapter page, titled by getTabTitle, and keeps tab
		// selection and pager page in step.
		TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTimeIntervalTabs, mGraphPager, (tab, position) -> tab.setText(energyCompareAdapter.getTabTitle(position)));
		tabLayoutMediator.attach();


		mTimeIntervalTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int position = tab.getPosition();
				String action = "";
				// Tab positions 0, 1 and 2 map to Month, Quarter and Year; higher positions match
				// no case.
				switch (position) {
					case 0:
						action = "Month";
						break;
					case 1:
						action = "Quarter";
						break;
					case 2:
						action = "Year";
						break;
				}

				Bundle params = i.h("action", action);
				mFirebaseAnalytics.logEvent("Comparative_Chart_Action", params);

			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});

        mGraphPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

			@Override
			public void onPageSelected(int position) {
				String action;
				// A higher page than the last one logs Next, and an equal or lower one logs Prev.
				// Moving from 0 to 2 logs Next and from 2 to 1 logs Prev; the first selection of
				// page 0 also logs Prev because lastPagerPosition starts at 0.
				if (position - lastPagerPosition > 0)
					action = "Comparative_Swiped_Next";
				else
					action = "Comparative_Swiped_Prev";

				d.p(mFirebaseAnalytics, action);
				lastPagerPosition = position;
			}

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

	}


	/**
	 * A child view configured through setParams and the two draw flags; its paint is an
	 * anti-aliased stroke whose width comes from converting 2 dp.
	 */
	public static class XYAxisView extends View {

		private final Paint paint = new Paint();
		private final float EXTRA_X_LINE_PADDING = d.a(0.0f);
		private final float EXTRA_Y_LINE_PADDING = -EXTRA_X_LINE_PADDING;
		private float startX, startY;
		private float height, width;

		private boolean drawXAxis, drawYAxis;

		public XYAxisView(Context context) {
			super(context);

			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(Utils.convertDpToPixel(2, getContext()));
			paint.setColor(Color.parseColor("#7386B6"));

		}

		@Override
		public void onDraw(Canvas canvas) {
		}

		public void setDrawXAxis(boolean drawXAxis) {
			this.drawXAxis = drawXAxis;
		}

		public void setDrawYAxis(boolean drawYAxis) {
			this.drawYAxis = drawYAxis;
		}

		/**
		 * Must run after the view is attached, since it casts getParent() to ViewGroup to read its
		 * height. startY is measured up from the parent's bottom: a 500 px parent with
		 * marginBottom 30 gives 470. height is stored negated.
		 */
		public void setParams(float startX, float marginBottom, float height, float width) {
			this.startX = startX;
			this.startY = ((ViewGroup) getParent()).getHeight() - marginBottom;
			this.height = -(height);
			this.width = width;

		}

	}


}
