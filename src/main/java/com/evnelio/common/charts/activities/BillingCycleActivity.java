/*
 * Lets the user choose a billing cycle for a site (one of three modes, a start date and an
 * interval length), sends it to a site service, and returns it to the calling activity. State
 * comes from the launching intent or from a restored bundle, lives in mBillingCycleData and
 * mPickerTimeCalendar, and is written back in onSaveInstanceState. Three collapsible sections
 * (mode, start date, interval) behave like an accordion in onClick. Choosing a mode resets the
 * chunk size, reconfigures the date picker and rebuilds the interval list, in that order. Saving
 * checks the picked day, fills in the span and period dates, posts them with Retrofit, and on
 * success returns the data through onBackPressed.
 */
package com.evnelio.common.charts.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.charts.adapters.BillingCycleIntervalAdapter;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.fieldOverview.BillingPeriodFieldOverview;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillingCycleActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent and bundle keys. The three visibility keys hold whether each section had a non-zero
     * height when state was saved.
     */
    public static final String ARG_ENERGY_SPAN = "arg_energy_span";
    public static final String BILLING_CYCLE_DATA = "billing_cycle_data";
    public static final String BILLING_STATE = "billing_state";
    public static final String TIME_PICKER = "time_picker";
    public static final String EVERY_TIME_INTERVAL = "every_time_interval";
    public static final String ENERGY_SPAN_INFO = "energy_span_info";
    public static final String BILLING_OPTIONS_VISIBILITY = "billing_options_visibility";
    public static final String STARS_OPTIONS_VISIBILITY = "stars_options_visibility";
    public static final String EVERY_OPTIONS_VISIBILITY = "every_options_visibility";
    /**
     * Current mode. It is compared case-insensitively against "calendarMonths", "rollingMonths"
     * and "rollingDays", and defaults to calendar months when no incoming data overrides it.
     */
    private String mBillingState = "calendarMonths";
    private Calendar mPickerTimeCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));//holds the picker selection for the views - copied to the actual billing cycle data on save
    private Long mSiteId;
    /**
     * Display labels for the interval list. Index i stands for a chunk size of i + 1, so a chunk
     * size maps back to the row at getChunkSize() - 1.
     */
    private ArrayList<String> mEveryIntervalList;
    /**
     * Set only after a successful save response. onBackPressed reads it to decide whether the
     * result intent carries the billing data.
     */
    private boolean mIsSaved = false;
    private EnergySpanInfo mEnergySpanInfo;
    private BillingCycleData mBillingCycleData;
    private LinearLayout mWrapper, mBillingOptionsWrapper, mBillingOptionOne, mBillingOptionTwo, mBillingOptionThree, mStartOptionsWrapper, mEveryOptionsWrapper;
    private DatePicker mDatePicker;
    private TextView mSaveBillingPeriod, mBillingCycle, mStartDate, mEveryInterval;
    private ProgressBar mProgressBar;
    private RecyclerView mEveryRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ImageView mFirstBillingImageView, mSecondBillingImageView, mThirdBillingImageView;
    /**
     * Passed as the expand listener for the interval section, so it runs after that section
     * finishes opening. It scrolls the list to the selected row, e.g. chunk size 30 scrolls to row
     * 29.
     */
    private AnimatorListenerAdapter mCollapseAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
            mEveryRecyclerView.smoothScrollToPosition(mBillingCycleData.getChunkSize() - 1);
        }
    };

    /**
     * Callback from the interval adapter with the zero-based row index that was tapped.
     */
    public interface BillingCycleIntervalListener {
        void onIntervalClickListener(int interval);
    }

    /**
     * Turns a tapped row into a chunk size and label. For example, tapping the third row in
     * rolling-months mode shows the "3 months" label and stores chunk size 3.
     */
    private BillingCycleIntervalListener mBillingCycleIntervalListener = new BillingCycleIntervalListener() {
        @Override
        public void onIntervalClickListener(int interval) {
            mEveryInterval.setText(mEveryIntervalList.get(interval));
            mBillingCycleData.setChunkSize(interval + 1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_cycle);

        if (savedInstanceState != null) {
            mBillingState = savedInstanceState.getString(BILLING_STATE);
            mPickerTimeCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            mPickerTimeCalendar.setTimeInMillis(savedInstanceState.getLong(TIME_PICKER));
            mEveryIntervalList = savedInstanceState.getStringArrayList(EVERY_TIME_INTERVAL);
            mEnergySpanInfo = savedInstanceState.getParcelable(ENERGY_SPAN_INFO);
            mBillingCycleData = savedInstanceState.getParcelable(BILLING_CYCLE_DATA);
            mSiteId = savedInstanceState.getLong("site_id");
        } else {
            mEnergySpanInfo = getIntent().getParcelableExtra(ARG_ENERGY_SPAN);
            mSiteId = getIntent().getLongExtra("site_id", 0);
            mBillingCycleData = getIntent().getParcelableExtra(BILLING_CYCLE_DATA);
        }

        // initUI must come after the fields above are set, because it reads mBillingCycleData,
        // mEnergySpanInfo and mBillingState.
        initUI(savedInstanceState);
    }

    private void initUI(Bundle savedInstanceState) {
        // The toolbar stub is inflated first, so the save button looked up below exists in the
        // hierarchy.
        initToolbar();

        // Wrapper
        LinearLayout billingWrapper = findViewById(R.id.billing_wrapper);
        LinearLayout startsWrapper = findViewById(R.id.starts_wrapper);
        LinearLayout everyWrapper = findViewById(R.id.every_wrapper);

// description
        TextView billingCycleDescription = findViewById(R.id.billing_cycle_description);
        TextView billingCycleLabel = findViewById(R.id.billing_cycle_label);
        TextView billingFirstSelectionTitle = findViewById(R.id.billing_first_selection_title);
        TextView billingFirstSelectionDescription = findViewById(R.id.billing_first_selection_description);
        TextView billingSecondSelectionTitle = findViewById(R.id.billing_second_selection_title);
        TextView billingSecondSelectionDescription = findViewById(R.id.billing_second_selection_description);
        TextView billingThirdSelectionTitle = findViewById(R.id.billing_third_selection_title);
        TextView billingThirdSelectionDescription = findViewById(R.id.billing_third_selection_description);

        TextView startsLabel = findViewById(R.id.starts_label);
        TextView everyLabel = findViewById(R.id.every_label);

        billingCycleDescription.setText(LocalizationManager.getInstance().getString("API_BillingCycle_Description"));
        billingCycleLabel.setText(LocalizationManager.getInstance().getString("API_BillingCycle_Type_Title"));
        billingFirstSelectionTitle.setText(LocalizationManager.getInstance().getString("API_BillingCycle_Type_Calendar_Months"));
        billingFirstSelectionDescription.setText(LocalizationManager.getInstance().getString("API_BillingCycle_Type_Calendar_Months_Description"));
        billingSecondSelectionTitle.setText(LocalizationManager.getInstance().getString("API_BillingCycle_Type_Rolling_Months"));
        billingSecondSelectionDescription.setText(LocalizationManager.getInstance().getString("API_BillingCycle_Type_Rolling_Months_Description"));
        billingThirdSelectionTitle.setText(LocalizationManager.getInstance().getString("API_BillingCycle_Type_Rolling_Days"));
        billingThirdSelectionDescription.setText(LocalizationManager.getInstance().getString("API_BillingCycle_Type_Rolling_Days_Description"));
        startsLabel.setText(LocalizationManager.getInstance().getString("API_BillingCycle_Start_Date_Title"));
        everyLabel.setText(LocalizationManager.getInstance().getString("API_BillingCycle_Duration_Title"));

        mWrapper = findViewById(R.id.page_wrapper);
        mProgressBar = findViewById(R.id.billing_cycle_progress);
        mSaveBillingPeriod = findViewById(R.id.toolbar_save_button);
        d.t("API_Save", mSaveBillingPeriod);
        mBillingOptionOne = findViewById(R.id.billing_cycle_options_one_wrapper);
        mBillingOptionTwo = findViewById(R.id.billing_cycle_options_two_wrapper);
        mBillingOptionThree = findViewById(R.id.billing_cycle_options_three_wrapper);

        mBillingOptionsWrapper = findViewById(R.id.billing_cycle_options_wrapper);

        mFirstBillingImageView = findViewById(R.id.billing_first_selection_radio);
        mSecondBillingImageView = findViewById(R.id.billing_second_selection_radio);
        mThirdBillingImageView = findViewById(R.id.billing_third_selection_radio);

        mBillingCycle = findViewById(R.id.billing_cycle_value);
        mStartOptionsWrapper = findViewById(R.id.starts_options_wrapper);
        mStartDate = findViewById(R.id.starts_value);
        mDatePicker = findViewById(R.id.starts_date_picker);

        mEveryOptionsWrapper = findViewById(R.id.every_options_wrapper);
        mEveryInterval = findViewById(R.id.every_value);
        mEveryRecyclerView = findViewById(R.id.every_recycler_view);

        billingWrapper.setOnClickListener(this);
        startsWrapper.setOnClickListener(this);
        everyWrapper.setOnClickListener(this);
        mBillingOptionOne.setOnClickListener(this);
        mBillingOptionTwo.setOnClickListener(this);
        mBillingOptionThree.setOnClickListener(this);

        mSaveBillingPeriod.setOnClickListener(this);

        // On restore, only sections recorded as closed are collapsed, with zero duration; open
        // ones keep their layout height. On a fresh start all three start closed.
        if (savedInstanceState != null) {
            boolean expandBillingOptions = savedInstanceState.getBoolean(BILLING_OPTIONS_VISIBILITY);
            boolean expandStarts = savedInstanceState.getBoolean(STARS_OPTIONS_VISIBILITY);
            boolean expandEvery = savedInstanceState.getBoolean(EVERY_OPTIONS_VISIBILITY);

            if (!expandBillingOptions) {
                Utils.collapse(mBillingOptionsWrapper, 0, null);
            }
            if (!expandStarts) {
                Utils.collapse(mStartOptionsWrapper, 0, null);
            }
            if (!expandEvery) {
                Utils.collapse(mEveryOptionsWrapper, 0, null);
            }
        } else {
            Utils.collapse(mBillingOptionsWrapper, 0, null);
            Utils.collapse(mStartOptionsWrapper, 0, null);
            Utils.collapse(mEveryOptionsWrapper, 0, null);
        }

        // Custom layout manager whose smooth scroll uses a faster per-pixel speed: 10 / densityDpi
        // ms per pixel. At 480 dpi that is about 0.021 ms per pixel, so a 1000 px scroll takes
        // roughly 21 ms.
        mLayoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(BillingCycleActivity.this) {

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return 10f / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };

        // Without incoming data, a default cycle is built in calendar-months mode with chunk size
        // 1. With incoming data, its stored mode replaces the default, so the highlighted option
        // matches it.
        if (mBillingCycleData == null) {
            mBillingCycleData = new BillingCycleData();
            mBillingCycleData.setChunkSize(1);
            mBillingCycleData.setBillingState(mBillingState);
        } else {
            mBillingState = mBillingCycleData.getBillingState();
        }
        // Order matters: setBillingCycleValue sets up the date picker that
        // setBillingStartPeriodDateAndTitle then reads. initEveryBillingSection needs
        // mLayoutManager, which is created above.
        setBillingCycleValue();
        setBillingStartPeriodDateAndTitle();
        initEveryBillingSection();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up button goes through onBackPressed so the result intent is always set.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putString(BILLING_STATE, mBillingState);
        // The picker calendar is stored as epoch millis and rebuilt in GMT in onCreate.
        savedInstanceState.putLong(TIME_PICKER, mPickerTimeCalendar.getTimeInMillis());
        savedInstanceState.putStringArrayList(EVERY_TIME_INTERVAL, mEveryIntervalList);
        savedInstanceState.putParcelable(ENERGY_SPAN_INFO, mEnergySpanInfo);
        savedInstanceState.putParcelable(BILLING_CYCLE_DATA, mBillingCycleData);
        // putLong needs a primitive, so mSiteId is unboxed here.
        savedInstanceState.putLong("site_id", mSiteId);

        // Section visibility is inferred from the current height. A section that is partway
        // through an animation counts as open.
        savedInstanceState.putBoolean(BILLING_OPTIONS_VISIBILITY, mBillingOptionsWrapper.getHeight() > 0);
        savedInstanceState.putBoolean(STARS_OPTIONS_VISIBILITY, mStartOptionsWrapper.getHeight() > 0);
        savedInstanceState.putBoolean(EVERY_OPTIONS_VISIBILITY, mEveryOptionsWrapper.getHeight() > 0);
    }

    private void initToolbar() {
        // The toolbar layout and the status bar colour depend on whether the running application's
        // package name equals the given string.
        boolean isHomeowner = CommonInitializer.getInstance().getApplicationContext().getPackageName().equals("com.evnelio.homeowner");
        ViewStub viewStub = findViewById(R.id.toolbar_stub);
        if (isHomeowner) {
            viewStub.setLayoutResource(R.layout.blue_toolbar_with_save_button);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_statusbar_color));
        } else {
            viewStub.setLayoutResource(R.layout.toolbar_with_save_button);
        }

        // The stub must be inflated before looking up R.id.toolbar and the back button, which only
        // exist in the inflated layout.
        viewStub.inflate();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().show();

        ImageButton backButton = findViewById(R.id.toolbar_back_button);
        // The custom back button also routes through onBackPressed, so it yields the same result
        // as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView titleTextView = toolbar.findViewById(R.id.toolbar_title_text_view);
        d.t("API_BillingCycle_Page_Title", titleTextView);
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK. Callers can tell a save from a plain exit only by
        // whether the BILLING_CYCLE_DATA extra is present.
        Intent returnIntent = new Intent();
        if (mIsSaved) {
            returnIntent.putExtra(BILLING_CYCLE_DATA, mBillingCycleData);
        }
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Tapping a section header toggles that section and collapses the other two over 200 ms,
        // so at most one section is open after the animations finish.
        if (v.getId() == R.id.billing_wrapper) {
            animateView(mBillingOptionsWrapper, mBillingOptionsWrapper.getHeight() > 0, null, null);
            if (mStartOptionsWrapper.getHeight() > 0) {
                Utils.collapse(mStartOptionsWrapper, 200, null);
            }
            if (mEveryOptionsWrapper.getHeight() > 0) {
                Utils.collapse(mEveryOptionsWrapper, 200, null);
            }
        } else if (v.getId() == R.id.starts_wrapper) {
            animateView(mStartOptionsWrapper, mStartOptionsWrapper.getHeight() > 0, null, null);
            if (mBillingOptionsWrapper.getHeight() > 0) {
                Utils.collapse(mBillingOptionsWrapper, 200, null);
            }
            if (mEveryOptionsWrapper.getHeight() > 0) {
                Utils.collapse(mEveryOptionsWrapper, 200, null);
            }
        } else if (v.getId() == R.id.every_wrapper) {
            // Only the interval section passes a listener, so opening it also scrolls to the
            // current selection.
            animateView(mEveryOptionsWrapper, mEveryOptionsWrapper.getHeight() > 0, mCollapseAnimatorListener, null);
            if (mBillingOptionsWrapper.getHeight() > 0) {
                Utils.collapse(mBillingOptionsWrapper, 200, null);
            }
            if (mStartOptionsWrapper.getHeight() > 0) {
                Utils.collapse(mStartOptionsWrapper, 200, null);
            }
        } else if (v.getId() == R.id.billing_cycle_options_one_wrapper) {
            // Each mode option repeats the same sequence. clearSelectedBillingChoice resets the
            // chunk size before initEveryBillingSection indexes the new list with it, and the
            // picker is reconfigured before the start date label reads it.
            mBillingState = "calendarMonths";
            clearSelectedBillingChoice();
            setBillingCycleValue();
            initEveryBillingSection();
            setBillingStartPeriodDateAndTitle();
        } else if (v.getId() == R.id.billing_cycle_options_two_wrapper) {
            mBillingState = "rollingMonths";
            clearSelectedBillingChoice();
            setBillingCycleValue();
            initEveryBillingSection();
            setBillingStartPeriodDateAndTitle();
        } else if (v.getId() == R.id.billing_cycle_options_three_wrapper) {
            mBillingState = "rollingDays";
            clearSelectedBillingChoice();
            setBillingCycleValue();
            initEveryBillingSection();
            setBillingStartPeriodDateAndTitle();
        } else if (v.getId() == R.id.toolbar_save_button) {
            saveUserBillingPeriod();
        }
    }

    private void setBillingCycleValue() {
        // Highlights the option for the current mode and sets the time unit: "MONTH" for calendar
        // months and "DAY" for both rolling modes. If the state matches none of the three, only
        // the state is stored and the picker is rebuilt.
        if (mBillingState.equalsIgnoreCase("calendarMonths")) {
            mFirstBillingImageView.setVisibility(View.VISIBLE);
            mBillingOptionOne.setBackgroundColor(getResources().getColor(R.color.billing_cycle_selected_blue));
            mBillingCycleData.setTimeUnit("MONTH");
            d.t("API_BillingCycle_Type_Calendar_Months", mBillingCycle);
        } else if (mBillingState.equalsIgnoreCase("rollingMonths")) {
            mSecondBillingImageView.setVisibility(View.VISIBLE);
            mBillingOptionTwo.setBackgroundColor(getResources().getColor(R.color.billing_cycle_selected_blue));
            mBillingCycleData.setTimeUnit("DAY");
            d.t("API_BillingCycle_Type_Rolling_Months", mBillingCycle);
        } else if (mBillingState.equalsIgnoreCase("rollingDays")) {
            mThirdBillingImageView.setVisibility(View.VISIBLE);
            mBillingOptionThree.setBackgroundColor(getResources().getColor(R.color.billing_cycle_selected_blue));
            mBillingCycleData.setTimeUnit("DAY");
            d.t("API_BillingCycle_Type_Rolling_Days", mBillingCycle);
        }
        mBillingCycleData.setBillingState(mBillingState);

        // The picker is reconfigured on every mode change, because calendar-months mode pins the
        // day to 1 and hides the day spinner.
        initSelectionPicker();
    }

    /**
     * Clears all three highlights so setBillingCycleValue can mark just one of them.
     */
    private void clearSelectedBillingChoice() {
        mFirstBillingImageView.setVisibility(View.INVISIBLE);
        mSecondBillingImageView.setVisibility(View.INVISIBLE);
        mThirdBillingImageView.setVisibility(View.INVISIBLE);

        mBillingOptionOne.setBackgroundColor(getResources().getColor(R.color.White));
        mBillingOptionTwo.setBackgroundColor(getResources().getColor(R.color.White));
        mBillingOptionThree.setBackgroundColor(getResources().getColor(R.color.White));

        // Resets the chunk to the new mode's default: 30 for rolling days, otherwise 1. Without
        // this, a previous choice such as 60 days would index past the 3-entry rolling-months
        // list.
        mBillingCycleData.setChunkSize(mBillingState.equalsIgnoreCase("rollingDays") ? 30 : 1);

    }

    /**
     * Chooses the picker's starting date: the stored start period if there is one, otherwise the
     * earlier of the span end and now. It clears the time of day, then bounds the picker between
     * the span start (when known) and the earlier of the span end and now.
     */
    private void initSelectionPicker() {
        Calendar endSpanTime = null;
        Calendar startSpanTime = null;

        if (mEnergySpanInfo.getEnergySpanStartDate() != null) {
            startSpanTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            startSpanTime.setTimeInMillis(mEnergySpanInfo.getEnergySpanStartDate().getTimeInMillis());
        }

        if (mBillingCycleData.getStartPeriodDate() != null) {
            mPickerTimeCalendar.setTimeInMillis(mBillingCycleData.getStartPeriodDate().getTimeInMillis());
        } else {
            // If the span ends in the past, the default lands on the span end; if it ends in the
            // future or is unknown, the default is the current time.
            mPickerTimeCalendar.setTimeInMillis(mEnergySpanInfo.getEnergySpanEndDate() != null &&
                    mEnergySpanInfo.getEnergySpanEndDate().getTimeInMillis() < Calendar.getInstance().getTimeInMillis() ? mEnergySpanInfo.getEnergySpanEndDate().getTimeInMillis() : Calendar.getInstance().getTimeInMillis());
        }
        mPickerTimeCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mPickerTimeCalendar.set(Calendar.MINUTE, 0);
        mPickerTimeCalendar.set(Calendar.SECOND, 0);

        boolean hidePickerDays = false;

        if (mBillingState.equalsIgnoreCase("calendarMonths")) {
            hidePickerDays = true;
            mPickerTimeCalendar.set(Calendar.DAY_OF_MONTH, 1);
            // In calendar-months mode the listener ignores the chosen day and keeps the 1st, so
            // the stored start is always the first of the month.
            mDatePicker.init(mPickerTimeCalendar.get(Calendar.YEAR), mPickerTimeCalendar.get(Calendar.MONTH), 1, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    mPickerTimeCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    mPickerTimeCalendar.set(Calendar.MONTH, monthOfYear);
                    mPickerTimeCalendar.set(Calendar.YEAR, year);
                    setBillingStartPeriodDateAndTitle();
                }
            });
        } else {
            mDatePicker.init(mPickerTimeCalendar.get(Calendar.YEAR), mPickerTimeCalendar.get(Calendar.MONTH), mPickerTimeCalendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    mPickerTimeCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    mPickerTimeCalendar.set(Calendar.MONTH, monthOfYear);
                    mPickerTimeCalendar.set(Calendar.YEAR, year);
                    setBillingStartPeriodDateAndTitle();
                }
            });
        }


        // Max date follows the same rule as the default date above, so dates later than now or
        // past the span end cannot be picked.
        endSpanTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        endSpanTime.setTimeInMillis(mEnergySpanInfo.getEnergySpanEndDate() != null && mEnergySpanInfo.getEnergySpanEndDate().getTimeInMillis() < Calendar.getInstance().getTimeInMillis() ?
                mEnergySpanInfo.getEnergySpanEndDate().getTimeInMillis() : Calendar.getInstance().getTimeInMillis());

        mDatePicker.setMaxDate(endSpanTime.getTimeInMillis());
        if (startSpanTime != null) {
            mDatePicker.setMinDate(startSpanTime.getTimeInMillis());
        }

        showOrHidePickerDays(hidePickerDays);
    }

    private void showOrHidePickerDays(boolean hide) {
        // Looks up the framework's "day" view id at runtime. A result of 0 means no such id; a
        // null view means this picker has no such child. In either case nothing changes.
        int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
        if (daySpinnerId != 0) {
            View daySpinner = mDatePicker.findViewById(daySpinnerId);
            if (daySpinner != null) {
                daySpinner.setVisibility(hide ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Copies the picker's selection into the billing data. It is called only from
     * saveUserBillingPeriod.
     */
    private void setBillingPeriodDate() {
        mBillingCycleData.setStartPeriodDate(mPickerTimeCalendar.getTimeInMillis());
    }

    private void setBillingStartPeriodDateAndTitle() {
        // Year and month come from the picker widget and the day is reset to 1. Calendar-months
        // mode keeps the 1st; other modes then take the picker's day and a pattern that includes
        // it, e.g. "MMMM. dd, yyyy".
        mPickerTimeCalendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), 1);
        String timeStampPattern = "MMMM yyyy";
        if (!mBillingState.equalsIgnoreCase("calendarMonths")) {
            timeStampPattern = "MMMM. dd, yyyy";
            mPickerTimeCalendar.set(Calendar.DAY_OF_MONTH, mDatePicker.getDayOfMonth());
        }

        // Formatted in GMT to match the zone of mPickerTimeCalendar, so the label shows the stored
        // calendar date.
        String formattedDate = DateHelper.formatDate(this, mPickerTimeCalendar, timeStampPattern, "GMT");
        mStartDate.setText(formattedDate);
    }

    /**
     * Span dates fall back to the current time when the span info lacks them. Only the start
     * span's time of day is cleared.
     */
    private void setBillingSpanDate() {
        mBillingCycleData.setEndSpanDate(mEnergySpanInfo.getEnergySpanEndDate() != null ? mEnergySpanInfo.getEnergySpanEndDate().getTimeInMillis() : Calendar.getInstance().getTimeInMillis());
        mBillingCycleData.setStartSpanDate(mEnergySpanInfo.getEnergySpanStartDate() != null ? mEnergySpanInfo.getEnergySpanStartDate().getTimeInMillis() : Calendar.getInstance().getTimeInMillis());
        mBillingCycleData.getStartSpanDate().set(Calendar.HOUR_OF_DAY, 0);
        mBillingCycleData.getStartSpanDate().set(Calendar.MINUTE, 0);
        mBillingCycleData.getStartSpanDate().set(Calendar.SECOND, 0);
    }

    /**
     * Builds the interval labels for the mode: 1 to 24 months for calendar months, 1 to 3 months
     * for rolling months, and 1 to 120 days otherwise. Index 0 uses the singular string key.
     */
    private void initEveryBillingSection() {
        if (mBillingState.equalsIgnoreCase("calendarMonths")) {
            mEveryIntervalList = new ArrayList<>(Collections.singletonList(LocalizationManager.getInstance().getString("API_Single_Month", String.valueOf(1))));
            int firstElement = 2;
            int lastElement = 24;
            for (int i = firstElement; i <= lastElement; i++) {
                mEveryIntervalList.add(LocalizationManager.getInstance().getString("API_Plural_Months", String.valueOf(i)));
            }
        } else if (mBillingState.equalsIgnoreCase("rollingMonths")) {
            mEveryIntervalList = new ArrayList<>(Collections.singletonList(LocalizationManager.getInstance().getString("API_Single_Month", String.valueOf(1))));
            int firstElement = 2;
            int lastElement = 3;
            for (int i = firstElement; i <= lastElement; i++) {
                mEveryIntervalList.add(LocalizationManager.getInstance().getString("API_Plural_Months", String.valueOf(i)));
            }
        } else {
            mEveryIntervalList = new ArrayList<>(Collections.singletonList(LocalizationManager.getInstance().getString("API_Single_Day", String.valueOf(1))));
            int firstElement = 2;
            int lastElement = 120;
            for (int i = firstElement; i <= lastElement; i++) {
                mEveryIntervalList.add(LocalizationManager.getInstance().getString("API_Plural_Days", String.valueOf(i)));
            }
        }

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this, mLayoutManager.getOrientation());
        // The adapter is created with the selected row index, chunk size minus one, so the current
        // choice is marked.
        RecyclerView.Adapter adapter = new BillingCycleIntervalAdapter(mEveryIntervalList, mBillingCycleIntervalListener, mBillingCycleData.getChunkSize() - 1);
        mEveryRecyclerView.addItemDecoration(itemDecoration);
        mEveryRecyclerView.setAdapter(adapter);
        mEveryRecyclerView.setLayoutManager(mLayoutManager);
        // The chunk size must lie between 1 and the list length here, or get() throws. Both the
        // reset in clearSelectedBillingChoice and the incoming data are relied on for this.
        mEveryInterval.setText(mEveryIntervalList.get(mBillingCycleData.getChunkSize() - 1));
    }

    private void saveUserBillingPeriod() {
        // Rolling months reject a start day of 29 to 31. For example, picking the 30th shows the
        // message and returns before any network call.
        if (mBillingState.equalsIgnoreCase("rollingMonths") && mPickerTimeCalendar.get(Calendar.DAY_OF_MONTH) > 28 && mPickerTimeCalendar.get(Calendar.DAY_OF_MONTH) <= 31) {
            d.v("API_BillingCycle_Invalid_Day_Picker_Selection", ToastManager.getInstance(), 1);
            return;
        }

        // Dims the page and shows progress until one of the callbacks below restores them.
        mWrapper.setAlpha(0.5f);
        mProgressBar.setVisibility(View.VISIBLE);

        // The span and period dates are filled in before the request object reads
        // getStartPeriodDate().
        setBillingSpanDate();
        setBillingPeriodDate();

        BillingPeriodFieldOverview billingPeriodFieldOverview = new BillingPeriodFieldOverview(mBillingCycleData.getBillingState(), mBillingCycleData.getChunkSize(), mBillingCycleData.getStartPeriodDate().getTimeInMillis());
        APIHelper.enqueueWithRetry(ServiceClient.getInstance().getSiteJsonDataService().saveBillingPeriodDetails(mSiteId, billingPeriodFieldOverview), new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                mWrapper.setAlpha(1f);
                mProgressBar.setVisibility(View.GONE);

                if (!response.isSuccessful()) {
                    d.v("API_BillingCycle_Save_Error", ToastManager.getInstance(), 1);
                } else {
                    mIsSaved = true;
                    onBackPressed();
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                mWrapper.setAlpha(1f);
                mProgressBar.setVisibility(View.GONE);

                d.v("API_BillingCycle_Save_Error", ToastManager.getInstance(), 1);
            }
        });
    }

    /**
     * When the flag is true (the caller passes "currently has height"), the view collapses, but
     * only if it is taller than 100 px. When the flag is false, the view expands only from height
     * 0. A view between 1 and 100 px tall with the flag true is left as it is.
     */
    private void animateView(final LinearLayout view, boolean expand, AnimatorListenerAdapter expandListener, AnimatorListenerAdapter collapseListener) {
        int defaultDuration = 200;
        if (expand) {
            if (view.getHeight() > 100) {
                Utils.collapse(view, defaultDuration, collapseListener);
            }
        } else {
            if (view.getHeight() == 0) {
                // While collapsed the view has no height, so it is measured with unspecified
                // height and at most its current width to find the height to expand to.
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                Utils.expand(view, view.getMeasuredHeight(), defaultDuration, expandListener);
            }
        }
    }

    /**
     * Multiplies the given distance by a fixed factor of 100; for example, 3 returns 300.
     */
    private int calculateCurrentDistanceToPosition(int distance) {
        int distanceInPeace = 100;
        return distance * distanceInPeace;
    }
}
