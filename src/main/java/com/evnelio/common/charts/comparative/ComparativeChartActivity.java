/*
 * Shows a comparative energy chart full-screen. It takes the comparison data, a starting page
 * position and a site name from the launching intent, or from saved state after recreation, and
 * hands them to a ComparativeChartView. onCreate must run initUI before initComparativeChartView,
 * because initUI fills the fields that the view setup reads. Leaving by back or the toolbar home
 * arrow returns the view's current position as a result extra.
 */
package com.evnelio.common.charts.comparative;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.ComparetiveChart.EnergyCompare;

public class ComparativeChartActivity extends AppCompatActivity {

	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * The same key is used for the intent extra and the saved-state entry.
	 */
	public static final String SITE_NAME = "site_name";
	/**
	 * Only the starting position; on exit the position is read back from the view.
	 */
	private int fragmentPosition;
	private ComparativeChartView mComparativeChartView;
	private EnergyCompare mComparativeEnergy;
	private String siteName;


	public ComparativeChartActivity() {
		// Assigned in the constructor, so it exists before any lifecycle callback, including
		// onConfigurationChanged.
		this.mFirebaseAnalytics = d.f();
	}

	private void initComparativeChartView() {
		// Skipped when the layout has no chart view with that id.
		if (mComparativeChartView != null) {
			mComparativeChartView.initController(ComparativeChartActivity.this, null, mComparativeEnergy, fragmentPosition, siteName, true);
			mComparativeChartView.init();
		}
	}

	private void initUI(Bundle savedInstanceState) {
		mComparativeChartView = findViewById(R.id.activity_comparative_chart_view);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
		View toolbar_logo = toolbar.findViewById(R.id.toolbar_logo);
		toolbar_logo.setVisibility(View.GONE);
		toolbar_title.setVisibility(View.VISIBLE);
		toolbar_title.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Comparative_Chart_Title__MAX_30"));

		// Saved state takes priority over the intent. The position falls back to 0 when its key is
		// absent.
		if (savedInstanceState != null) {
			mComparativeEnergy = savedInstanceState.getParcelable("comparative_energy");
			fragmentPosition = savedInstanceState.getInt("comparative_fragment_position", 0);
			siteName = savedInstanceState.getString(SITE_NAME);
		} else {
			mComparativeEnergy = getIntent().getParcelableExtra("comparative_energy");
			fragmentPosition = getIntent().getIntExtra("comparative_fragment_position", 0);
			siteName = getIntent().getStringExtra(SITE_NAME);
		}

		// Safe to dereference because setSupportActionBar was called with the toolbar above.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().show();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// The position comes from the chart view, so the caller gets the page the user last
		// viewed.
		intent.putExtra("comparative_fragment_position", mComparativeChartView.getPosition());
		// Result code 0 is Activity.RESULT_CANCELED, so the caller has to read the position extra
		// whatever the code.
		setResult(0, intent);
		ComparativeChartActivity.this.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Landscape and portrait each pass their own label to d.p; other orientation values pass
		// nothing.
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				d.p(mFirebaseAnalytics, "Full_Chart_Landscape");
				break;
			case Configuration.ORIENTATION_PORTRAIT:
				d.p(mFirebaseAnalytics, "Full_Chart_Portrait");
				break;
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comparative_chart);
		getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_statusbar_color));
		initUI(savedInstanceState);
		initComparativeChartView();

		// The view restores only after initController and init, so its saved state goes onto an
		// initialized view.
		if (savedInstanceState != null)
			mComparativeChartView.onRestore(savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The home arrow goes through onBackPressed, so both ways out return the position.
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The chart view writes its own state into the same bundle before the comparison data and
		// site name are added.
		mComparativeChartView.onSave(outState);
		outState.putParcelable("comparative_energy", mComparativeEnergy);
		outState.putString(SITE_NAME, siteName);
	}
}
