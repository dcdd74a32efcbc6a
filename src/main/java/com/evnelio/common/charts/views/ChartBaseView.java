/*
 * Base card view for energy charts. It inflates a shared layout, and init builds a line chart
 * controller and a bar chart controller on it, then gives both the chart type, the site kind and a
 * click listener. Subclasses set chartType and call init. After that, updateChartControllers
 * passes each MeasurementsResponse to both controllers, updates the title value for consumption
 * and production types, and for the battery type switches between the chart and a per-period
 * no-data message. Legend visibility follows interactivity, screen size and orientation, and it is
 * applied again on each configuration change.
 */
package com.evnelio.common.charts.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.controllers.BarChartController;
import com.evnelio.common.charts.controllers.ChartBaseViewController;
import com.evnelio.common.charts.controllers.LineChartController;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.charts.views.markers.ComplexMultiChartMarkerView;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.TimeZone;

public abstract class ChartBaseView extends LinearLayout {
    public static final String COMPARATIVE = "comparative";
    public static final String ENERGY_BALANCE = "energy_balance";
    public static final String COMBINED = "combined";
    public static final String BATTERY = "battery";
    public static final String CONSUMPTION = "consumption";
    public static final String PRODUCTION = "production";
    public static final String PRODUCTION_ONLY = "production_only";
    /**
     * Unlike the lower-case chart types, this value is matched against the site type without
     * regard to case in init.
     */
    public static final String CONSUMPTION_SITE = "CONSUMPTION";



    /**
     * Source retention means this annotation serves only static checks of the listed string
     * constants; nothing reads it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({COMPARATIVE, ENERGY_BALANCE, COMBINED, BATTERY, CONSUMPTION, PRODUCTION_ONLY})
    public @interface ChartType {
    }

    protected TextView mTitleLabelTV;
    protected TextView mTitleValueTV;
    protected TextView mDateTV;

    protected View root;
    protected Context context;

    /**
     * These fields are filled by init and read later by the click listener, the legend logic and
     * updateChartControllers.
     */
    private EnergySpanInfo mEnergySpanInfo;
    private long mSiteId;
    private boolean mIsInteractive;
    private int fragmentPagerPosition;
    private boolean isStorageEnabled;

    protected ImageButton mFullChartButton;
    /**
     * These views come from the inflated layout in the constructor. Only updateChartControllers
     * changes them, and only for the battery type.
     */
    private final TextView mNoBatteryDataTextView;
    private final View chartContainer;

    private BarChartController barChartController;
    private LineChartController lineChartController;
    private ChartsCommunicator chartsCommunicator;

    private boolean isConsumptionSite = false;
    protected String titleValueString = null;
    protected String chartType;

    /**
     * Both controllers report data loading through this callback. Either way, the title value is
     * shown only when a string has been set. The null check is needed because a subclass assigns
     * mTitleValueTV only after the base init returns.
     */
    private ChartBaseCommunicator chartBaseCommunicator = new ChartBaseCommunicator() {
        @Override
        public void onDataLoaded() {
            if(mTitleValueTV != null){
                if(titleValueString != null){
                    mTitleValueTV.setVisibility(View.VISIBLE);
                } else{
                    mTitleValueTV.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onNoDataLoaded() {
            if(mTitleValueTV != null){
                if(titleValueString != null){
                    mTitleValueTV.setVisibility(View.VISIBLE);
                } else{
                    mTitleValueTV.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Only a non-interactive card reacts. It broadcasts an open_charts_activity intent that
     * carries the pager position and chart type, limited by setPackage to this app's own package.
     */
    private View.OnClickListener onChartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!mIsInteractive) {
                Intent intent = new Intent("open_charts_activity");
                intent.putExtra("pager_position", fragmentPagerPosition);
                intent.putExtra("type", chartType);
                intent.setPackage(getContext().getPackageName());
                getContext().sendBroadcast(intent);
            }
        }
    };

    public ChartBaseView(Context context) {
        this(context, null);
    }

    public ChartBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * When inflate is given this as the parent, it attaches the layout to the view itself, so root
     * and this refer to the same view.
     */
    public ChartBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        //inflate view
        root = LayoutInflater.from(context).inflate(R.layout.fragment_graph_view, this);

        mFullChartButton = (ImageButton) root.findViewById(R.id.full_chart_button);
        mNoBatteryDataTextView = (TextView) root.findViewById(R.id.no_battery_data);
        chartContainer = (LinearLayout) root.findViewById(R.id.chart_container);
    }

    private String getDateTimeRange(EnergySpanInfo energySpanInfo) {
        // With no zone given, the range is formatted in GMT, which matches the other cases in
        // getTime.
        return getDateTimeRange(energySpanInfo, "GMT");
    }

    private String getDateTimeRange(EnergySpanInfo energySpanInfo, String timeZone) {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        // Both ends use the localized full date format and are joined with " - ".
        return DateHelper.formatDate(context, energySpanInfo.getPeriodStartDate(), DateHelper.getLocalizedFullDateFormat(context), timeZone)
                + " - " + DateHelper.formatDate(context, energySpanInfo.getPeriodEndDate(), DateHelper.getLocalizedFullDateFormat(context), timeZone);
    }

    /**
     * This must run after both controllers are built in init, because it passes them chartType and
     * isConsumptionSite.
     */
    private void initChartControllers() {
        lineChartController.init(onChartClickListener, chartsCommunicator, chartType, isConsumptionSite);
        barChartController.init(onChartClickListener, chartsCommunicator, chartType, isConsumptionSite);
    }

    /**
     * The title value changes only for the consumption and production types. For other types, or
     * when the summary or value is null, the existing title string is kept.
     */
    private void setChartTotalValue(MeasurementsResponse response) {
        if (response == null) {
            return;
        }

        Float value = null;

        if(response.getSummary() != null) {
            switch (chartType) {
                case CONSUMPTION:
                    value = response.getSummary().getConsumption();
                    break;
                case PRODUCTION:
                case PRODUCTION_ONLY:
                    value = response.getSummary().getProduction();
                    break;
            }
        }

        if (value != null) {
            float base = PowerUtils.getEnergyProductionMaxBase(value, false);
            // The value is divided by a base from PowerUtils and trimmed by formatMaxThreeDigits.
            // PowerUtils picks the matching unit from the same value, so number and unit stay
            // consistent.
            String valueNumber = String.valueOf(value / base);
            valueNumber = Utils.formatMaxThreeDigits(valueNumber);

            String units = PowerUtils.getEnergyProductionUnit(value, false);

            SpannableString valueSpan = new SpannableString(valueNumber);
            // AbsoluteSizeSpan with true reads the sizes 16 and 12 as dip values.
            valueSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, valueSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableString unitsSpan = new SpannableString(units);
            unitsSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, unitsSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            setTitleValueString(TextUtils.concat(valueSpan + " ", unitsSpan).toString());
        }
    }

    /**
     * The same rule is applied to each controller that exists, and both are skipped when null.
     * This runs on every configuration change and from reloadLegendsVisibility.
     */
    private void setLegendsVisibility(Configuration newConfig) {
        if (lineChartController != null) {
            // legends are hidden only for an interactive chart on a small screen in landscape
            int visibility = View.GONE;
            if (!mIsInteractive || isLargeScreen()) {
                visibility = View.VISIBLE;
            } else if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                visibility = View.VISIBLE;
            }

            lineChartController.setLegendsLayoutVisibility(visibility);
        }

        if (barChartController != null) {
            // legends are hidden only for an interactive chart on a small screen in landscape
            int visibility = View.GONE;
            if (!mIsInteractive || isLargeScreen()) {
                visibility = View.VISIBLE;
            } else if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                visibility = View.VISIBLE;
            }

            barChartController.setLegendsLayoutVisibility(visibility);
        }
    }

    public BarChartController getBarChartController() {
        return barChartController;
    }

    public LineChartController getLineChartController() {
        return lineChartController;
    }

    /**
     * Every format here uses GMT. Time periods outside 0 to 4 give an empty string.
     */
    protected String getTime(EnergySpanInfo energySpanInfo) {
        switch (energySpanInfo.getTimePeriod()) {
            case 0: // day
                return DateHelper.formatDate(context,
                        energySpanInfo.getPeriodStartDate(),
                        DateHelper.getLocalizedFullDateFormat(context),
                        "GMT");
            case 1: // week
            case 4: // billing cycle
                return getDateTimeRange(energySpanInfo);
            case 2: // month
                return DateHelper.formatDate(context, energySpanInfo.getPeriodStartDate(), DateHelper.getLocalizedMonthYearDateFormat(context), "GMT");
            case 3: // year
                return DateHelper.formatDate(CommonInitializer.getInstance().getApplicationContext(), energySpanInfo.getPeriodStartDate(), "yyyy", "GMT");
            default:
                return "";
        }
    }

    /**
     * Each call builds new controllers, so listeners and data held by earlier ones are not carried
     * over. The order matters: fields first, then the legend reset for the site, then the
     * controllers and their init, then the full chart button.
     */
    public void init(EnergySpanInfo energySpanInfo, long siteId, String siteType,
                     boolean isInteractive, int fragmentPagerPosition, TimeZone defaultTimeZone, boolean isStorageEnabled) {
        mEnergySpanInfo = energySpanInfo;
        mSiteId = siteId;
        mIsInteractive = isInteractive;
        this.fragmentPagerPosition = fragmentPagerPosition;
        this.isStorageEnabled = isStorageEnabled;
        // A site counts as a consumption site when siteType equals CONSUMPTION in any case. A null
        // siteType gives false.
        isConsumptionSite = CONSUMPTION_SITE.equalsIgnoreCase(siteType);

        ChartBaseViewController.resetLegendVisibleIfNeeded(context, siteId);

        lineChartController = new LineChartController(root, context, mIsInteractive, isStorageEnabled, mEnergySpanInfo, false, defaultTimeZone, chartBaseCommunicator);
        barChartController = new BarChartController(root, context, mIsInteractive, isStorageEnabled, mEnergySpanInfo, false, chartBaseCommunicator);
        initChartControllers();

        // Only a non-interactive card shows the full chart button. In interactive mode its
        // listener is cleared as well as hidden.
        if (!isInteractive) {
            mFullChartButton.setOnClickListener(onChartClickListener);
            mFullChartButton.setVisibility(View.VISIBLE);
        } else {
            mFullChartButton.setOnClickListener(null);
            mFullChartButton.setVisibility(GONE);
        }

        // Calling this directly applies the current orientation's legend visibility and marker
        // layout at once, without waiting for a real configuration change.
        onConfigurationChanged(getResources().getConfiguration());
    }

    public boolean isLargeScreen() {
        return Utils.isTablet(context);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setLegendsVisibility(newConfig);

        // Each step of the chain is checked because this can run before init has created the
        // controllers or the chart. The marker only adapts when it is a
        // ComplexMultiChartMarkerView.
        if (getContext() != null &&
                getLineChartController() != null &&
                getLineChartController().getLinePowerChart() != null &&
                getLineChartController().getMarker() != null &&
                getLineChartController().getMarker() instanceof ComplexMultiChartMarkerView) {
            ComplexMultiChartMarkerView markerView = (ComplexMultiChartMarkerView) getLineChartController().getMarker();
            markerView.handleOrientationChangeAndDeviceType(getContext());
            // The invalidate makes the chart redraw with the adjusted marker.
            getLineChartController().getLinePowerChart().invalidate();
        }
    }

    public void reloadLegendsVisibility(){
        setLegendsVisibility(getResources().getConfiguration());
    }

    protected void setChartCommunicator(ChartsCommunicator communicator) {
        this.chartsCommunicator = communicator;
    }

    /**
     * The string is stored even when the view does not exist yet. The data-loaded callbacks read
     * it later to decide the view's visibility.
     */
    public void setTitleValueString(String valueString) {
        this.titleValueString = valueString;
        if(mTitleValueTV != null) {
            if (valueString != null) {
                mTitleValueTV.setVisibility(View.VISIBLE);
                mTitleValueTV.setText(titleValueString);
            } else {
                mTitleValueTV.setVisibility(View.GONE);
            }
        }
    }

    public void updateChartControllers(MeasurementsResponse data, EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData) {
        // With null data, both controllers still receive the update, while the title value,
        // billing cycle data and battery layout are left untouched.
        if (data == null) {
            lineChartController.updateUI(data);
            barChartController.updateUI(data);
            return;
        }
        setChartTotalValue(data);
        lineChartController.updateUI(data);
        // Billing cycle data is given to the bar controller, along with the period's start and end
        // in milliseconds, before that controller's update.
        barChartController.setBillingCycleData(billingCycleData, energySpanInfo.getPeriodStartDate().getTimeInMillis(), energySpanInfo.getPeriodEndDate().getTimeInMillis());
        barChartController.updateUI(data);

        if (BATTERY.equals(chartType)) {
            // battery data is only shown for a single day
            boolean showFullChartButton = mEnergySpanInfo.getTimePeriod() == 0;
            // The button also needs a non-interactive card, which matches what init does.
            mFullChartButton.setVisibility(showFullChartButton && !mIsInteractive ? View.VISIBLE : View.GONE);
            mNoBatteryDataTextView.setVisibility(showFullChartButton ? View.GONE : View.VISIBLE);
            chartContainer.setVisibility(showFullChartButton ? View.VISIBLE : View.GONE);
            // Each period other than day passes its own no-data key to d.t for the message view.
            // Periods outside 0 to 4 leave the text as it was.
            switch (mEnergySpanInfo.getTimePeriod()){
                case 0:
                    mNoBatteryDataTextView.setText("");
                    break;
                case 1:
                    d.t("API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Week__MAX_50", mNoBatteryDataTextView);
                    break;
                case 2:
                    d.t("API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Month__MAX_50", mNoBatteryDataTextView);
                    break;
                case 3:
                    d.t("API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Year__MAX_50", mNoBatteryDataTextView);
                    break;
                case 4:
                    d.t("API_MyEvneLio_Dashboard_Chart_Storage_No_Data_Billing__MAX_50", mNoBatteryDataTextView);
                    break;
            }
        }
    }

    /**
     * Both controllers receive an implementation of this interface and report whether a load
     * produced data.
     */
    public interface ChartBaseCommunicator {
        void onDataLoaded();
        void onNoDataLoaded();
    }
}
