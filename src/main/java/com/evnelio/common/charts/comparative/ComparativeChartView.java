/*
 * Hosts the comparative chart. It inflates its layout, fetches the site's comparison data over
 * Retrofit, parses the JSON into an EnergyCompare and hands that to a ComparativeChartController,
 * which binds the views. The response reaches a controller only if initController has run;
 * otherwise the data waits until initController is called. The view hides itself when the response
 * is unsuccessful or holds no comparison elements. Save, restore and lifecycle calls are forwarded
 * only when a controller exists.
 */
package com.evnelio.common.charts.comparative;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evnelio.common.R;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.models.ComparetiveChart.CompareEnergyElement;
import com.evnelio.common.models.ComparetiveChart.EnergyCompare;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.Utils;

import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComparativeChartView extends LinearLayout {

	private View mRootView;
	public static final String SITE_NAME = "site_name";
	public static final String ENERGY_COMPARE = "comparative_energy";
	public static final String COMPARATIVE_FRAGMENT_POSITION = "comparative_fragment_position";
	public static final String COMPARE_CHART_HEADER = "energyCompare";
	public static final String ARG_COMPARATIVE_DATA = "arg_comparative_data";
	private ComparativeChartController mComparativeController;
	private Call<JsonObject> mComparativeCall;
	private boolean mIsInteractive;
	private EnergyCompare mEnergyCompareData;

	/**
	 * Cancels any earlier call before issuing the new one, so the field always tracks the newest
	 * request.
	 */
	public void callComparativeChartAPI(long siteId) {
		if (mComparativeCall != null)
			mComparativeCall.cancel();

		mComparativeCall = ServiceClient.getInstance().getSiteJsonDataService().getComparativeChartData(siteId);

		APIHelper.enqueueWithRetry(mComparativeCall, comparativeEnergyCallback);
	}


	/**
	 * Parses body.energyCompare. Each key there is an element title, and its object must contain
	 * xAxis for the element to be kept; every other key in that object is an interval parsed as a
	 * Map. For example {"Usage":{"xAxis":[..],"current":{..},"previous":{..}}} yields one element
	 * titled Usage with two interval entries. If no element has xAxis, the list stays empty and
	 * the controller shows its no-data state.
	 */
	private Callback<JsonObject> comparativeEnergyCallback = new Callback<JsonObject>() {
		@Override
		public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
			Gson gson = new Gson();
			if (response.isSuccessful() && response.body() != null) {
				mEnergyCompareData = new EnergyCompare();
				JsonElement compareEnergyHeader = response.body().get(COMPARE_CHART_HEADER);
				Set<Map.Entry<String, JsonElement>> entrySet = compareEnergyHeader.getAsJsonObject().entrySet();

				// An empty header object hides the whole view and leaves the controller untouched.
				if (entrySet.isEmpty()) {
					ComparativeChartView.this.setVisibility(GONE);
					return;
				}

				for (Map.Entry<String, JsonElement> compareElement : entrySet) {
					CompareEnergyElement compareEnergyElement = new CompareEnergyElement();
					compareEnergyElement.setTitle(compareElement.getKey());
					JsonObject compareIntervalHeader = compareElement.getValue().getAsJsonObject();
					if (compareIntervalHeader.has("xAxis")) {
						// Gson yields a raw List here; the element's stored x axis is then passed
						// along with each interval.
						List<String> xAxis = gson.fromJson(compareElement.getValue().getAsJsonObject().get("xAxis"), List.class);
						compareEnergyElement.setxAxies(xAxis);

						for (Map.Entry<String, JsonElement> compareIntervalElement : compareElement.getValue().getAsJsonObject().entrySet()) {
							if (compareIntervalElement.getKey().equalsIgnoreCase("xAxis"))
								continue;
							compareEnergyElement.putAndFillIntervalDataMap(compareElement.getKey(), compareEnergyElement.getxAxis(), compareIntervalElement.getKey(), gson.fromJson(compareIntervalElement.getValue(), Map.class));
						}
						mEnergyCompareData.getCompareEnergyElementList().add(compareEnergyElement);

					}

				}
				// The view is shown, and the controller is given the data and bound, only after
				// parsing finishes.
				ComparativeChartView.this.setVisibility(VISIBLE);
				if (mComparativeController != null) {
					mComparativeController.setComparativeEnergy(mEnergyCompareData);
					mComparativeController.initComparativeComponents(mRootView);
				}

			} else {
				ComparativeChartView.this.setVisibility(GONE);
				AppLogger.logMessage("comparative response error");
			}
		}

		@Override
		public void onFailure(Call<JsonObject> call, Throwable t) {
			// Failure only logs; the view keeps its current visibility.
			AppLogger.logMessage(t.getMessage());
		}
	};

	public EnergyCompare getComparativeEnergy() {
		return mEnergyCompareData;
	}

	public ComparativeChartView(Context context) {
		super(context);
		init();
	}

	public ComparativeChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ComparativeChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Inflates the layout into this view. No controller exists during construction, so binding
	 * happens later through initController, the response callback or updateLocale.
	 */
	public void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRootView = inflater.inflate(R.layout.comparative_chart_view, this);
		if (mComparativeController != null)
			mComparativeController.initComparativeComponents(mRootView);

	}

	/**
	 * Replaces any existing controller, carrying over the old one's live pager page (or 0 when
	 * there was none) and passing the cached data. Views are bound here only when data is already
	 * present; otherwise the response callback binds them.
	 */
	public void initController(FragmentActivity activity, Fragment frag, String sitename, boolean isInteractive) {

		mIsInteractive = isInteractive;

		mComparativeController = new ComparativeChartController(activity, frag, mIsInteractive, mEnergyCompareData,
				mComparativeController != null ? mComparativeController.getmFragmentPosition() : 0, sitename);
		if (mEnergyCompareData != null)
			mComparativeController.initComparativeComponents(mRootView);

	}

	/**
	 * Builds a controller with the supplied data and position but binds no views; a later
	 * initComparativeComponents call, such as the one in updateLocale, does that.
	 */
	public void initController(Activity activity, Fragment frag, EnergyCompare comparativeEnergy, int fragmentPosition, String sitename, boolean isInteractive) {

		mIsInteractive = isInteractive;

		mComparativeController = new ComparativeChartController(activity, frag, mIsInteractive, comparativeEnergy, fragmentPosition, sitename);

	}

	/**
	 * Requires a controller; neither this method nor setPosition checks for null.
	 */
	public int getPosition() {
		return mComparativeController.getmFragmentPosition();
	}

	public void setPosition(int position) {
		mComparativeController.setmFragmentPosition(position);
	}

	public ViewPager2 getmGraphPager() {
		return mComparativeController == null ? null : mComparativeController.getmGraphPager();
	}

	public void onRestore(Bundle b) {
		if (mComparativeController != null)
			mComparativeController.onRestoreInstanceState(b);
	}

	public void onSave(Bundle b) {
		if (mComparativeController != null)
			mComparativeController.onSaveInstanceState(b);
	}


	public void onStop() {
		if (mComparativeController != null)
			mComparativeController.onStop();

	}

	public void onStart() {
		if (mComparativeController != null)
			mComparativeController.onStart();

	}

	public void setInVisible() {
		this.setVisibility(GONE);
	}

	/**
	 * Requires a controller. Rebinding re-runs the title setup and visibility rules, while an
	 * adapter that already has items is kept. Each adapter fragment that passes
	 * isActivityAvailable then redraws through setChartData.
	 */
	public void updateLocale() {
		mComparativeController.initComparativeComponents(mRootView);
		if (mComparativeController.getEnergyCompareAdapter() != null) {
			for (int i = 0; i < mComparativeController.getEnergyCompareAdapter().getItemCount(); i++) {

				ComparativeViewFragment fragment = mComparativeController.getEnergyCompareAdapter().getFragmentByPosition(i);
				if (Utils.isActivityAvailable(fragment))
					fragment.setChartData();
			}
 		}

	}

}
