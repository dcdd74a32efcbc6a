/*
 * Shows a full-screen chart pager for one solar field, with the charts driven by a
 * MultiChartsController bound to the layout's MultiChartsView. Inputs come from the launching
 * intent on a fresh start, or from the saved bundle when the activity is recreated. onCreate
 * builds the controller and gives it the field, plus the billing cycle and energy span on a fresh
 * start. It then calls initController with the chart type list and restores saved state only after
 * that. Back and up return the span info and pager position to the caller as a canceled result.
 * While started, the activity listens to NetworkHandler and has the controller refresh on
 * reconnect.
 */
package com.evnelio.common.charts.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.R;
import com.evnelio.common.charts.controllers.MultiChartsController;
import com.evnelio.common.charts.controllers.MultiChartsView;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.utils.NetworkHandler;
import com.evnelio.common.utils.NetworkHandlerInterface;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;

public class ChartsActivity extends AppCompatActivity implements NetworkHandlerInterface {

    /**
     * Request codes exposed to callers; this class never compares them itself and passes every
     * result on to the controller.
     */
    public static final int REQUEST_CODE_CHART = 5;
    public static final int REQUEST_CODE_BILLING_CYCLE = 7;
    /**
     * The same keys serve both intent extras and the saved bundle, so either source fills the same
     * fields in onCreate.
     */
    public static final String ARG_PAGER_POSITION = "com.evnelio.evnelio.ui.ARG_PAGER_POSITION";
    public static final String ARG_ENERGY_SPAN_INFO = "com.evnelio.evnelio.ui.ARG_ENERGY_SPAN_INFO";
    public static final String ARG_TAB_POSITION = "tab_position";
    public static final String CHARTS_TYPE = "charts_type";

    /**
     * Stays false when neither the intent nor the bundle carries the flag; it is only read by the
     * controller's constructor.
     */
    private boolean isStorageEnabled = false;
    private MultiChartsController multiChartsController;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SolarField mSolarField;
    private EnergySpanInfo mEnergySpanInfo;
    private BillingCycleData billingCycleData;
    private ArrayList<String> chartsType;
    private MultiChartsView multiChartsView;


    /**
     * The analytics field is set here, before onCreate, and is only read by the orientation events
     * in onConfigurationChanged.
     */
    public ChartsActivity() {
        mFirebaseAnalytics = d.f();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        // Portrait is locked only for small screens that are not tablets, e.g. a small phone gets
        // PORTRAIT while a tablet keeps UNSPECIFIED and can rotate.
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        if (!Utils.isTablet(this) && (Utils.isSmallScreen(this))) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        setRequestedOrientation(screenOrientation);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_statusbar_color));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        View toolbarLogo = toolbar.findViewById(R.id.toolbar_logo);
        // Hiding the logo leaves only the title and the up arrow in the toolbar.
        toolbarLogo.setVisibility(View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        // -1 marks "no position"; it stays -1 when the chosen source lacks ARG_PAGER_POSITION,
        // which onSaveInstanceState omits when the controller reports -1.
        int pagerPosition = -1;

        // A non-null bundle means recreation, so saved values are used instead of the original
        // intent extras.
        if (savedInstanceState != null) {
            mSolarField = savedInstanceState.getParcelable("solar_field");
            mEnergySpanInfo = savedInstanceState.getParcelable(ARG_ENERGY_SPAN_INFO);
            billingCycleData = savedInstanceState.getParcelable("billing_cycle_data");
            chartsType = savedInstanceState.getStringArrayList(CHARTS_TYPE);
            pagerPosition = savedInstanceState.getInt(ARG_PAGER_POSITION, -1);
            savedInstanceState.getInt(ARG_TAB_POSITION, -1);
            isStorageEnabled = savedInstanceState.getBoolean("is_storage_enabled", false);
        } else {
            mSolarField = getIntent().getParcelableExtra("solar_field");
            mEnergySpanInfo = getIntent().getParcelableExtra(ARG_ENERGY_SPAN_INFO);
            billingCycleData = getIntent().getParcelableExtra("billing_cycle_data");
            chartsType = getIntent().getStringArrayListExtra(CHARTS_TYPE);
            pagerPosition = getIntent().getIntExtra(ARG_PAGER_POSITION, -1);
            getIntent().getIntExtra(ARG_TAB_POSITION, -1);
            isStorageEnabled = getIntent().getBooleanExtra("is_storage_enabled", false);
        }
        toolbarTitle.setVisibility(View.VISIBLE);

        // A single chart type picks a fixed title key by name, with "production" and
        // "production_only" sharing one. Several types, or an unrecognised single type, fall back
        // to the solar field's name.
        if (chartsType.size() == 1) {
            switch (chartsType.get(0)) {
                case "combined":
                    d.t("API_MyEvneLio_Dashboard_Production_And_Consumption_Title__MAX_30", toolbarTitle);
                    break;

                case "production":
                case "production_only":
                    d.t("API_MyEvneLio_Dashboard_Production_Title__MAX_20", toolbarTitle);
                    break;

                case "consumption":
                    d.t("API_MyEvneLio_Dashboard_Consumption_Title__MAX_20", toolbarTitle);
                    break;

                case "battery":
                    d.t("API_MyEvneLio_Dashboard_Storage_Title__MAX_20", toolbarTitle);
                    break;

                default:
                    toolbarTitle.setText(mSolarField.getName());
                    break;
            }
        } else {
            toolbarTitle.setText(mSolarField.getName());
        }

        multiChartsView = findViewById(R.id.multi_charts_view);

        multiChartsController = new MultiChartsController(this, null, multiChartsView,
                pagerPosition, isStorageEnabled);
        // If the controller reports it did not initialise, setup stops here and the chart view is
        // never made visible by this method.
        if (!multiChartsController.wasInit()) {
            return;
        }
        multiChartsController.setSolarField(mSolarField);
        // On a fresh start the billing cycle and span are pushed only when present. On recreation
        // these calls are skipped, and onRestoreInstanceState runs after initController instead.
        if (savedInstanceState == null) {
            if (billingCycleData != null) {
                multiChartsController.setBillingCycle(billingCycleData);
            }
            if (mEnergySpanInfo != null) {
                multiChartsController.setEnergySpanInfo(mEnergySpanInfo);
            }
            multiChartsController.setClearStart(false);
        }
        multiChartsController.initController(chartsType);

        // Restoring comes after initController, so the controller already has its chart types when
        // it reads back its state.
        if (savedInstanceState != null) {
            multiChartsController.onRestoreInstanceState(savedInstanceState);
        }

        multiChartsView.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                backPressed();
                return true;
            default:

                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The result is RESULT_CANCELED yet still carries the span info and the controller's current
     * pager position, so the caller can read what was last shown.
     */
    private void backPressed() {
        Intent intent = new Intent();
        intent.putExtra(ARG_ENERGY_SPAN_INFO, mEnergySpanInfo);
        intent.putExtra(ARG_PAGER_POSITION, multiChartsController.getCurrentGraphPagerItem());
        // billing cycle data is only returned for time period 4
        if (mEnergySpanInfo.getTimePeriod() == 4) {
            intent.putExtra("billing_cycle_data", billingCycleData);
        }

        setResult(RESULT_CANCELED, intent);
        finish();
        // Called after finish so the fade animations replace the default exit transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded unchanged and the controller decides which request codes it acts
        // on; nothing is forwarded if no controller exists.
        if (multiChartsController != null) {
            multiChartsController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only landscape and portrait changes are passed to d.p with an event name; any other
        // orientation value logs nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            d.p(mFirebaseAnalytics, "Full_Chart_Landscape");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            d.p(mFirebaseAnalytics, "Full_Chart_Portrait");
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        multiChartsController.onSaveInstanceState(outState);
        outState.putParcelable("solar_field", mSolarField);
        outState.putParcelable(ARG_ENERGY_SPAN_INFO, mEnergySpanInfo);
        outState.putParcelable("billing_cycle_data", billingCycleData);
        outState.putStringArrayList(CHARTS_TYPE, chartsType);
        
        // The position key is written only when the controller has a real page, otherwise onCreate
        // falls back to its -1 default.
        if (multiChartsController!=null&&multiChartsController.getCurrentGraphPagerItem() != -1) {
            outState.putInt(ARG_PAGER_POSITION, multiChartsController.getCurrentGraphPagerItem());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unsubscribe in onStop, so onConnect callbacks arrive only while the activity
        // is started.
        NetworkHandler.getInstance().subscribe(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (multiChartsController != null) {
            // The controller's per-site time period is saved on every stop, before the network
            // subscription is dropped.
            multiChartsController.saveTimePeriodPerSite(true);
        }
        NetworkHandler.getInstance().unsubscribe(this);
    }

    @Override
    public void onConnect() {
        if (multiChartsController != null) {
            multiChartsController.refreshContent();
        }
    }

    @RequiresApi(api = 21)
    private Transition enterTransition() {
        ChangeBounds bounds = new ChangeBounds();
        bounds.setInterpolator(new DecelerateInterpolator());
        bounds.setDuration(500);
        return bounds;
    }
}
