/*
 * Lets the user pick metric or imperial units and hands the choice back to the activity that
 * launched it. onCreate restores the chosen and starting units, builds the toolbar and both rows,
 * then paints the current choice. Row clicks update selectedUnit and repaint through setSelection.
 * Leaving by the back key or the toolbar up arrow goes through onBackPressed, which returns
 * RESULT_OK with the unit only when it differs from the starting one. While the screen is started
 * it is subscribed to NetworkHandler.
 */
package com.evnelio.common.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.firebase.firestore.d;
import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.NetworkHandler;
import com.evnelio.common.utils.NetworkHandlerInterface;

public class UnitsListActivity extends AppCompatActivity implements NetworkHandlerInterface {

    public final static String KEY_CHOSEN_UNIT = "key_chosen_unit";
    public final static String KEY_CURRENT_UNIT = "key_current_unit";
    public static final String METRICS = "Metrics";
    public static final String IMPERIAL = "Imperial";

    private Toolbar toolbar;

    private ProgressBar mProgressBar;
    private LinearLayout metricWrapper;
    private ImageView metricCheckImageView;
    private TextView labelMetric;
    private LinearLayout imperialWrapper;
    private ImageView imperialCheckImageView;
    private TextView labelImperial;
    private ProgressBar localeListProgressBar;
    private String selectedUnit;
    private String currentUnit;


    /**
     * Both toolbars live in the layout: for one specific package name the first is shown and the
     * other hidden (with its logo hidden too), and otherwise the reverse. The shown one becomes
     * the support action bar, and its title comes from LocalizationManager.
     */
    private void initToolbar () {

        Toolbar toolbar;

        if (getPackageName().equalsIgnoreCase("com.evnelio.homeowner")) {
            toolbar = findViewById(R.id.myse_toolbar);
            toolbar.setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar).setVisibility(View.GONE);
            toolbar.findViewById(R.id.toolbar_logo).setVisibility(View.GONE);

        } else {
            toolbar = findViewById(R.id.toolbar);
            toolbar.setVisibility(View.VISIBLE);
            findViewById(R.id.myse_toolbar).setVisibility(View.GONE);
        }

        setSupportActionBar(toolbar);

        // These calls rely on setSupportActionBar having just installed the toolbar;
        // getSupportActionBar refers to that bar only after that call.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        TextView toolbarTitle =  toolbar.findViewById(R.id.toolbar_title);

        toolbarTitle.setVisibility(View.VISIBLE);

        toolbarTitle.setText(LocalizationManager.getInstance().getString("API_Configuration_Temp"));
    }

    /**
     * Required by NetworkHandlerInterface; this screen takes no action on connection events.
     */
    @Override
    public void onConnect() {
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     * setSelection later reads the views bound here.
     */
    private void initUI() {

        metricWrapper = findViewById(R.id.metric_wrapper);
        metricCheckImageView = findViewById(R.id.metric_check_image_view);
        labelMetric = findViewById(R.id.label_metric);
        imperialWrapper = findViewById(R.id.imperial_wrapper);
        imperialCheckImageView = findViewById(R.id.imperial_check_image_view);
        labelImperial = findViewById(R.id.label_imperial);
        localeListProgressBar = findViewById(R.id.locale_list_progress_bar);
        //
        // Data
        //
        d.t("API_Configuration_Metric", labelMetric);
        d.t("API_Configuration_Imperial", labelImperial);

        // Each click stores the unit in selectedUnit, which onSaveInstanceState and onBackPressed
        // read later.
        metricWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedUnit = METRICS;
                setSelection(selectedUnit);
            }
        });

        imperialWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedUnit = IMPERIAL;
                setSelection(selectedUnit);
            }
        });
    }

    /**
     * A row is checked and tinted light blue when the argument equals its constant, and unchecked
     * and white otherwise. A string matching neither constant leaves both rows unchecked. A null
     * argument would throw, which is why onCreate replaces null with METRICS first.
     */
    private void setSelection (String selectionUnit) {

        metricCheckImageView.setVisibility(selectionUnit.equals(METRICS)? View.VISIBLE : View.INVISIBLE);
        metricWrapper.setBackgroundColor(getResources().getColor(selectionUnit.equals(METRICS)? R.color.lightest_blue : R.color.White));

        imperialCheckImageView.setVisibility(selectionUnit.equals(IMPERIAL)? View.VISIBLE : View.INVISIBLE);
        imperialWrapper.setBackgroundColor(getResources().getColor(selectionUnit.equals(IMPERIAL)? R.color.lightest_blue : R.color.White));
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //
        // Initialize the colors
        //
        if (getPackageName().equalsIgnoreCase("com.evnelio.homeowner")) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_statusbar_color));
        }

        // Has to come before initToolbar and every findViewById call, which look up views in this
        // layout.
        setContentView(R.layout.activity_units_list);

        initToolbar();

        mProgressBar = findViewById(R.id.locale_list_progress_bar);

        // Init locale if it's unset
        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(this.getApplicationContext());

        // Saved state takes precedence over the launch extra, so a recreated screen keeps the
        // selection restored from savedInstanceState. currentUnit keeps the starting
        // unit for the comparison in onBackPressed.
        if (savedInstanceState != null) {
            selectedUnit = savedInstanceState.getString(KEY_CHOSEN_UNIT);
            currentUnit = savedInstanceState.getString(KEY_CURRENT_UNIT);
        } else if (getIntent().hasExtra(KEY_CHOSEN_UNIT)) {
            selectedUnit = getIntent().getStringExtra(KEY_CHOSEN_UNIT);
            currentUnit = selectedUnit;
        }

        if (selectedUnit == null) {
            // Unset selection - default to metric units
            selectedUnit = METRICS;
        }

        //
        // Initialize the UI
        //
        initUI();

        // Paints the restored or default unit, since no click has happened yet.
        setSelection(selectedUnit);

    }

    /**
     * The up arrow is routed to onBackPressed so both ways out set the result the same way.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle back arrow press
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {

        // Example: launched with Imperial, the user taps metric, so Metrics differs from Imperial
        // and is returned with RESULT_OK. Tapping back to imperial gives RESULT_CANCELED. With no
        // launch extra, currentUnit stays null, so even the default Metrics is returned with
        // RESULT_OK.
        if (selectedUnit == null || selectedUnit.equals(currentUnit)) {
            setResult(RESULT_CANCELED);
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(KEY_CHOSEN_UNIT, selectedUnit);
            setResult(RESULT_OK, resultIntent);
        }
        finish();
     }

    /**
     * Both values are saved so the restore branch in onCreate gets back the starting unit too.
     * Without KEY_CURRENT_UNIT, a recreated screen would compare against null in onBackPressed.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_CHOSEN_UNIT, selectedUnit);
        outState.putString(KEY_CURRENT_UNIT, currentUnit);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscribe here and the unsubscribe in onStop bound the subscription to the started
        // period.
        NetworkHandler.getInstance().subscribe(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        NetworkHandler.getInstance().unsubscribe(this);
    }
}
