/*
 * Builds the tooltip for a highlighted point on an energy chart as three aligned columns of
 * titles, values and percentages, with a date line and optional notices above them. The
 * constructor binds the layout's views and picks a date pattern from the time period.
 * refreshContent then clears the columns, resolves the data index and hands off by chart type to a
 * builder. Each builder adds rows through shared helpers that read the MeasurementsResponse. draw
 * places the view beside the touch point without leaving the canvas, and
 * handleOrientationChangeAndDeviceType sizes the negative-rate notice to the screen and forces the
 * next refresh to rebuild.
 */
package com.evnelio.common.charts.views.markers;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.core.c_2;
import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.controllers.ChartBaseViewController;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.charts.utils.formatters.DateXAxisValueFormatter;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.ComparetiveChart.CompareEnergyElement;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Marker views can optionally be used to present information
 * about the highlighted position in the chart.
 */
public class ComplexMultiChartMarkerView extends MarkerView {

    /**
     * Horizontal gap between the touch point and the marker, also kept as a margin from the
     * canvas's right edge in draw.
     */
    private static final int PADDING = (int) d.a(10);
    /**
     * Source of every value, percentage and flag shown; showValue and showPercentage add nothing
     * when it is null.
     */
    private final MeasurementsResponse measurementsResponse;
    private LinearLayout wrapper;
    private TextView dateTextView;
    private LinearLayout titlesWrapper;
    private LinearLayout valuesWrapper;
    private LinearLayout percentagesWrapper;
    /**
     * Stays null for a time period outside 0 to 4, in which case refreshContent leaves the date
     * text unchanged.
     */
    private SimpleDateFormat simpleDateFormat;
    private CompareEnergyElement compareEnergyElement;
    /**
     * True only for time period 0; enables index lookup by time and the negative-rate notice.
     */
    private boolean isDayTimePeriod = false;
    /**
     * Passed to PowerUtils to pick both the divisor and the unit of shown values; set for the same
     * period as isDayTimePeriod.
     */
    private boolean mIsShowingPower = false;
    private ViewPortHandler mViewPortHandler;
    private TextView negativeRateInfoTextView;
    private TextView noDataTextView;
    private BillingCycleData billingCycleData;
    private DateXAxisValueFormatter formatter;
    /**
     * Entry last rendered, so a repeated highlight of the same entry skips the rebuild; cleared to
     * force one.
     */
    private Entry lastEntry;
    /**
     * Selects the row builder and value format; the handled values are "combined",
     * "production_only", "production", "consumption" and "battery".
     */
    private String chartType;
    /**
     * Adds the battery rows to the production and consumption breakdowns.
     */
    private boolean isStorageEnabled;
    /**
     * Only checked for null here: refreshContent does nothing until a selector is set.
     */
    protected IItemSelector mCallback;

    public interface IItemSelector {

        Entry getSelectedEntry(Entry e, int sectionIndex);

        int getSelectedSectionColor(int progress, int sectionIndex);
    }

    /**
     * initUI must run before handleOrientationChangeAndDeviceType, which returns early while the
     * notice view is still null.
     */
    public ComplexMultiChartMarkerView(Context context, int layoutResource, EnergySpanInfo info, BillingCycleData billingCycleData, String chartType, boolean isStorageEnabled, MeasurementsResponse measurementsResponse) {
        super(context, layoutResource);
        this.chartType = chartType;
        this.isStorageEnabled = isStorageEnabled;
        this.measurementsResponse = measurementsResponse;
        initUI();
        handleOrientationChangeAndDeviceType(context);

        Locale currentLocale = SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext());
        boolean is24HourFormat = DateFormat.is24HourFormat(getContext());
        // Periods 1 and 2 share the day-with-weekday pattern; period 0 adds the time, honouring
        // the device's 24-hour setting.
        if (info.getTimePeriod() == 0) {
            simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy, " + (is24HourFormat ? "H:mm" : "h:mm a"), currentLocale);
        } else if (info.getTimePeriod() == 1) {
            simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy, EEE", currentLocale);
        } else if (info.getTimePeriod() == 2) {
            simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy, EEE", currentLocale);
        } else if (info.getTimePeriod() == 3) {
            simpleDateFormat = new SimpleDateFormat("MMM, yyyy", currentLocale);
        } else if (info.getTimePeriod() == 4) {
            // With calendar-month billing, period 4 buckets are whole months, so the day is
            // dropped from the label.
            if (billingCycleData != null && "calendarMonths".equalsIgnoreCase(billingCycleData.getBillingState())) {
                simpleDateFormat = new SimpleDateFormat("MMM, yyyy", currentLocale);
            } else {
                simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy, EEE", currentLocale);
            }
        }

        // Dates are formatted in GMT rather than the device zone, so the label shows each date's
        // GMT fields.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mIsShowingPower = info.getTimePeriod() == 0;
        isDayTimePeriod = info.getTimePeriod() == 0;
        this.billingCycleData = billingCycleData;

        // Turns a highlight's x position into the Date used both for the label and for the
        // time-based index lookup.
        formatter = new DateXAxisValueFormatter(info.getTimePeriod(), info.getPeriodStartDate().getTimeInMillis(), billingCycleData, true);
    }

    /**
     * Adds a blank cell so the percentages column keeps one cell per title row; the colour does
     * not matter since the text is empty.
     */
    private void addEmptyTextViewView(LinearLayout v) {
        TextView textViewValuePercentages = createTextViewValue("", ChartBaseViewController.getSolidChartColor(chartType, ChartDataEnum.PRODUCTION));
        v.addView(textViewValuePercentages);
    }

    /**
     * Adds a "--" placeholder in the series colour when a value or percentage is missing, keeping
     * the columns aligned.
     */
    private void addNATextViewView(LinearLayout v, ChartDataEnum name) {
        TextView textViewValuePercentages = createTextViewValue("--", ChartBaseViewController.getSolidChartColor(chartType, name));
        v.addView(textViewValuePercentages);
    }

    private void createTextViewTitleWithLabel(String labelValue) {
        titlesWrapper.addView(createTextViewTitleWithValue(labelValue));
    }

    /**
     * Titles and value cells share the fixed height and bottom gravity, so row n in each column
     * lines up.
     */
    private TextView createTextViewTitleWithValue(String labelValue) {
        TextView textViewTitleWidthValue = new TextView(getContext());

        Typeface fp = ResourcesCompat.getFont(CommonInitializer.getInstance().getApplicationContext(), R.font.roboto_medium);
        textViewTitleWidthValue.setTypeface(fp);

        textViewTitleWidthValue.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.complex_marker_fixed_height)));
        textViewTitleWidthValue.setGravity(Gravity.BOTTOM);
        textViewTitleWidthValue.setText(labelValue);
        textViewTitleWidthValue.setTextColor(Color.parseColor("#A7B2CF"));
        textViewTitleWidthValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.complex_marker_text_size));
        textViewTitleWidthValue.setEllipsize(TextUtils.TruncateAt.END);
        textViewTitleWidthValue.setSingleLine();

        return textViewTitleWidthValue;
    }

    /**
     * Value and percentage cells use the same sizing as titles, but in bold and in the series
     * colour.
     */
    private TextView createTextViewValue(CharSequence charSequence, int color) {
        TextView textViewValue = new TextView(getContext());
        textViewValue.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.complex_marker_fixed_height)));
        textViewValue.setGravity(Gravity.BOTTOM);
        textViewValue.setText(charSequence);
        textViewValue.setTextColor(color);
        textViewValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.complex_marker_text_size));
        textViewValue.setEllipsize(TextUtils.TruncateAt.END);
        textViewValue.setSingleLine();
        Typeface fp = ResourcesCompat.getFont(CommonInitializer.getInstance().getApplicationContext(), R.font.roboto_medium);
        textViewValue.setTypeface(fp, Typeface.BOLD);

        return textViewValue;
    }

    /**
     * Each row adds exactly one title, one value cell and one percentage cell, in the same order,
     * so the three columns stay aligned.
     */
    private void handleRefreshContentForProduction(int x, Highlight highlight) {
        percentagesWrapper.setVisibility(View.VISIBLE);

        Float valueProduction = measurementsResponse.getValueAt(ChartDataEnum.PRODUCTION, x);
        Float valueProducedToHome = measurementsResponse.getValueAt(ChartDataEnum.PRODUCTION_TO_HOME, x);
        Float valueProducedToBattery = measurementsResponse.getValueAt(ChartDataEnum.PRODUCTION_TO_BATTERY, x);
        Float valueProducedToGrid = measurementsResponse.getValueAt(ChartDataEnum.PRODUCTION_TO_GRID, x);
        boolean hasNegativeRate = measurementsResponse.hasNegativeRate(x);

        // With no breakdown at all, only the total row is shown, together with the no-breakdown
        // notice.
        if (valueProducedToHome == null && valueProducedToBattery == null && valueProducedToGrid == null) {
            d.t("API_MyEvneLio_Dashboard_Graph_Tooltip_No_Production_Breakdown_Data__MAX_40", noDataTextView);
            noDataTextView.setVisibility(View.VISIBLE);
            createTextViewTitleWithLabel(ChartDataEnum.PRODUCTION.getTranslatedLegend());
            if (valueProduction != null) {
                showValue(x, highlight, ChartDataEnum.PRODUCTION);
                addEmptyTextViewView(percentagesWrapper);
            } else {
                addNATextViewView(valuesWrapper, ChartDataEnum.PRODUCTION);
                addEmptyTextViewView(percentagesWrapper);
            }
        } else {
            noDataTextView.setVisibility(View.GONE);

            createTextViewTitleWithLabel(ChartDataEnum.PRODUCTION.getTranslatedLegend());
            createTextViewTitleWithLabel(ChartDataEnum.PRODUCTION_TO_HOME.getTranslatedLegend());
            // The battery title and its cells are added under the same flag, so titles and cells
            // stay paired.
            if (isStorageEnabled) {
                createTextViewTitleWithLabel(ChartDataEnum.PRODUCTION_TO_BATTERY.getTranslatedLegend());
            }

            createTextViewTitleWithLabel(ChartDataEnum.PRODUCTION_TO_GRID.getTranslatedLegend());

            if (valueProduction == null) {
                addNATextViewView(valuesWrapper, ChartDataEnum.PRODUCTION);
                addEmptyTextViewView(percentagesWrapper);
            } else {
                showValue(x, highlight, ChartDataEnum.PRODUCTION);
                addEmptyTextViewView(percentagesWrapper);
            }


            if (valueProducedToHome == null) {
                addNATextViewView(valuesWrapper, ChartDataEnum.PRODUCTION_TO_HOME);
                addNATextViewView(percentagesWrapper, ChartDataEnum.PRODUCTION_TO_HOME);
            } else {
                showValue(x, highlight, ChartDataEnum.PRODUCTION_TO_HOME);
                showPercentage(x, highlight, ChartDataEnum.PRODUCTION_TO_HOME);
            }

            if (isStorageEnabled) {
                if (valueProducedToBattery == null) {
                    addNATextViewView(valuesWrapper, ChartDataEnum.PRODUCTION_TO_BATTERY);
                    addNATextViewView(percentagesWrapper, ChartDataEnum.PRODUCTION_TO_BATTERY);
                } else {
                    showValue(x, highlight, ChartDataEnum.PRODUCTION_TO_BATTERY);
                    showPercentage(x, highlight, ChartDataEnum.PRODUCTION_TO_BATTERY);
                }
            }

            if (valueProducedToGrid == null) {
                addNATextViewView(valuesWrapper, ChartDataEnum.PRODUCTION_TO_GRID);
                addNATextViewView(percentagesWrapper, ChartDataEnum.PRODUCTION_TO_GRID);
            } else {
                showValue(x, highlight, ChartDataEnum.PRODUCTION_TO_GRID);
                showPercentage(x, highlight, ChartDataEnum.PRODUCTION_TO_GRID);
            }
        }

        // The notice is hidden by refreshContent on each rebuild and shown again only for day
        // views with a negative rate at this index.
        if (isDayTimePeriod && hasNegativeRate) {
            negativeRateInfoTextView.setVisibility(View.VISIBLE);
            d.t("API_MyEvneLio_Dashboard_Production_Graph_Tooltip_Negative_Export_Rates__MAX_80", negativeRateInfoTextView);
        }

    }

    /**
     * The third row's title depends on whether self-consumption is valid at this index, but its
     * cells always come from SELF_CONSUMPTION; only that row shows a percentage.
     */
    private void handleRefreshContentForCombinedGraph(int x, Highlight highlight) {
        percentagesWrapper.setVisibility(View.VISIBLE);

        Float valueProduction = measurementsResponse.getValueAt(ChartDataEnum.PRODUCTION, x);
        Float valueConsumption = measurementsResponse.getValueAt(ChartDataEnum.CONSUMPTION, x);
        Float valueSelfConsumption = measurementsResponse.getValueAt(ChartDataEnum.SELF_CONSUMPTION, x);
        boolean hasNegativeRate = measurementsResponse.hasNegativeRate(x);

        createTextViewTitleWithLabel(ChartDataEnum.PRODUCTION.getTranslatedLegend());
        createTextViewTitleWithLabel(ChartDataEnum.CONSUMPTION.getTranslatedLegend());
        if (measurementsResponse.isMeasurementSelfConsumptionValid(x)) {
            createTextViewTitleWithLabel(ChartDataEnum.SELF_CONSUMPTION.getTranslatedLegend());
        } else {
            createTextViewTitleWithLabel(LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_From_Solar_And_Battery__MAX_25"));
        }


        if (valueProduction == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.PRODUCTION);
            addEmptyTextViewView(percentagesWrapper);
        } else {
            showValue(x, highlight, ChartDataEnum.PRODUCTION);
            addEmptyTextViewView(percentagesWrapper);
        }


        if (valueConsumption == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.CONSUMPTION);
            addEmptyTextViewView(percentagesWrapper);
        } else {
            showValue(x, highlight, ChartDataEnum.CONSUMPTION);
            addEmptyTextViewView(percentagesWrapper);
        }

        if (valueSelfConsumption == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.SELF_CONSUMPTION);
            addNATextViewView(percentagesWrapper, ChartDataEnum.SELF_CONSUMPTION);
        } else {
            showValue(x, highlight, ChartDataEnum.SELF_CONSUMPTION);
            showPercentage(x, highlight, ChartDataEnum.SELF_CONSUMPTION);
        }

        if (isDayTimePeriod && hasNegativeRate) {
            negativeRateInfoTextView.setVisibility(View.VISIBLE);
            d.t("API_MyEvneLio_Dashboard_Merge_Graph_Tooltip_Negative_Export_Rates__MAX_80", negativeRateInfoTextView);
        }

    }

    /**
     * The percentages column is hidden here, yet blank cells are still added to it as in the other
     * builders.
     */
    private void handleRefreshContentForProductionOnly(int x, Highlight highlight) {
        percentagesWrapper.setVisibility(View.GONE);

        Float valueProduction = measurementsResponse.getValueAt(ChartDataEnum.PRODUCTION, x);
        boolean hasNegativeRate = measurementsResponse.hasNegativeRate(x);

        noDataTextView.setVisibility(View.GONE);
        createTextViewTitleWithLabel(ChartDataEnum.PRODUCTION.getTranslatedLegend());


        if (valueProduction == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.PRODUCTION);
            addEmptyTextViewView(percentagesWrapper);
        } else {
            showValue(x, highlight, ChartDataEnum.PRODUCTION);
            addEmptyTextViewView(percentagesWrapper);
        }

        if (isDayTimePeriod && hasNegativeRate) {
            negativeRateInfoTextView.setVisibility(View.VISIBLE);
            d.t("API_MyEvneLio_Dashboard_Production_Graph_Tooltip_Negative_Export_Rates__MAX_80", negativeRateInfoTextView);
        }
    }

    /**
     * Mirrors the production breakdown with solar, battery and grid sources; no negative-rate
     * notice is shown for consumption.
     */
    private void handleRefreshContentForConsumption(int x, Highlight highlight) {
        percentagesWrapper.setVisibility(View.VISIBLE);

        Float valueConsumption = measurementsResponse.getValueAt(ChartDataEnum.CONSUMPTION, x);
        Float valueConsumptionFromSolar = measurementsResponse.getValueAt(ChartDataEnum.CONSUMPTION_FROM_SOLAR, x);
        Float valueConsumptionFromBattery = measurementsResponse.getValueAt(ChartDataEnum.CONSUMPTION_FROM_BATTERY, x);
        Float valueConsumptionFromGrid = measurementsResponse.getValueAt(ChartDataEnum.CONSUMPTION_FROM_GRID, x);


        // All three sources missing: show only the total row and the no-breakdown notice.
        if (valueConsumptionFromSolar == null && valueConsumptionFromBattery == null && valueConsumptionFromGrid == null) {
            d.t("API_MyEvneLio_Dashboard_Graph_Tooltip_No_Consumption_Breakdown_Data__MAX_40", noDataTextView);
            noDataTextView.setVisibility(View.VISIBLE);
            createTextViewTitleWithLabel(ChartDataEnum.CONSUMPTION.getTranslatedLegend());

            if (valueConsumption != null) {
                showValue(x, highlight, ChartDataEnum.CONSUMPTION);
                addEmptyTextViewView(percentagesWrapper);
            } else {
                addNATextViewView(valuesWrapper, ChartDataEnum.CONSUMPTION);
                addEmptyTextViewView(percentagesWrapper);
            }
        } else {
            noDataTextView.setVisibility(View.GONE);

            createTextViewTitleWithLabel(ChartDataEnum.CONSUMPTION.getTranslatedLegend());
            createTextViewTitleWithLabel(ChartDataEnum.CONSUMPTION_FROM_SOLAR.getTranslatedLegend());
            if (isStorageEnabled) {
                createTextViewTitleWithLabel(ChartDataEnum.CONSUMPTION_FROM_BATTERY.getTranslatedLegend());
            }
            createTextViewTitleWithLabel(ChartDataEnum.CONSUMPTION_FROM_GRID.getTranslatedLegend());

            if (valueConsumption == null) {
                addNATextViewView(valuesWrapper, ChartDataEnum.CONSUMPTION);
                addEmptyTextViewView(percentagesWrapper);
            } else {
                showValue(x, highlight, ChartDataEnum.CONSUMPTION);
                addEmptyTextViewView(percentagesWrapper);
            }

            if (valueConsumptionFromSolar == null) {
                addNATextViewView(valuesWrapper, ChartDataEnum.CONSUMPTION_FROM_SOLAR);
                addNATextViewView(percentagesWrapper, ChartDataEnum.CONSUMPTION_FROM_SOLAR);
            } else {
                showValue(x, highlight, ChartDataEnum.CONSUMPTION_FROM_SOLAR);
                showPercentage(x, highlight, ChartDataEnum.CONSUMPTION_FROM_SOLAR);
            }

            if (isStorageEnabled) {
                if (valueConsumptionFromBattery == null) {
                    addNATextViewView(valuesWrapper, ChartDataEnum.CONSUMPTION_FROM_BATTERY);
                    addNATextViewView(percentagesWrapper, ChartDataEnum.CONSUMPTION_FROM_BATTERY);
                } else {
                    showValue(x, highlight, ChartDataEnum.CONSUMPTION_FROM_BATTERY);
                    showPercentage(x, highlight, ChartDataEnum.CONSUMPTION_FROM_BATTERY);
                }
            }

            if (valueConsumptionFromGrid == null) {
                addNATextViewView(valuesWrapper, ChartDataEnum.CONSUMPTION_FROM_GRID);
                addNATextViewView(percentagesWrapper, ChartDataEnum.CONSUMPTION_FROM_GRID);
            } else {
                showValue(x, highlight, ChartDataEnum.CONSUMPTION_FROM_GRID);
                showPercentage(x, highlight, ChartDataEnum.CONSUMPTION_FROM_GRID);
            }
        }

    }

    /**
     * Battery has no percentages; refreshContent has already hidden that column.
     */
    private void handleRefreshContentForBattery(int x, Highlight highlight) {
        Float valueBatteryLevel = measurementsResponse.getValueAt(ChartDataEnum.BATTERY_LEVEL, x);
        Float valueChargingPower = measurementsResponse.getValueAt(ChartDataEnum.CHARGING_POWER, x);
        Float valueDischargingPower = measurementsResponse.getValueAt(ChartDataEnum.DISCHARGING_POWER, x);

        createTextViewTitleWithLabel(ChartDataEnum.BATTERY_LEVEL.getTranslatedLegend());

        // A null or non-negative charging power labels the second row as charging, a negative one
        // as discharging; e.g. -1.5 selects the discharging title.
        if (valueChargingPower == null || valueChargingPower >= 0) {
            createTextViewTitleWithLabel(ChartDataEnum.CHARGING_POWER.getTranslatedLegend());
        } else {
            createTextViewTitleWithLabel(ChartDataEnum.DISCHARGING_POWER.getTranslatedLegend());
        }

        // A negative battery level is treated as missing and shown as "--".
        if (valueBatteryLevel == null || valueBatteryLevel < 0) {
            addNATextViewView(valuesWrapper, ChartDataEnum.BATTERY_LEVEL);
        } else {
            showValue(x, highlight, ChartDataEnum.BATTERY_LEVEL);
        }

        // Either power value missing gives "--"; otherwise the sign of the charging power picks
        // which series' value fills the row, matching the title chosen above.
        if (valueChargingPower == null || valueDischargingPower == null) {
            addNATextViewView(valuesWrapper, ChartDataEnum.CHARGING_POWER);
        } else {
            if (valueChargingPower>=0){
                showValue(x, highlight, ChartDataEnum.CHARGING_POWER);
            }
            else{
                showValue(x, highlight, ChartDataEnum.DISCHARGING_POWER);

            }
        }
    }



    /**
     * Binds the layout's views once; every builder depends on these fields being non-null.
     */
    private void initUI() {
        wrapper = findViewById(R.id.wrapper);
        dateTextView = findViewById(R.id.date_text_view);
        titlesWrapper = findViewById(R.id.titles_wrapper);
        valuesWrapper = findViewById(R.id.values_wrapper);
        percentagesWrapper = findViewById(R.id.percentages_wrapper);

        negativeRateInfoTextView = findViewById(R.id.negative_rate_info_text_view);
        noDataTextView = findViewById(R.id.no_data_text_view);
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        return super.onDragEvent(event);
    }

    /**
     * Writes the integer share with a "%" suffix, e.g. 42 becomes "42%"; a missing share becomes
     * "--".
     */
    private void showPercentage(int x, Highlight highlight, ChartDataEnum name) {
        if (measurementsResponse == null) {
            return;
        }

        Integer valuePercentage = measurementsResponse.getPercentageValueAt(name, x);
        if (valuePercentage == null) {
            addNATextViewView(percentagesWrapper, name);
            return;
        }

        TextView textViewValuePercentages = createTextViewValue(String.valueOf(valuePercentage).concat("%"), ChartBaseViewController.getSolidChartColor(chartType, name));

        percentagesWrapper.addView(textViewValuePercentages);
    }

    /**
     * Callers check for null first, because the Float from getValueAt is unboxed to a float here.
     */
    private void showValue(int x, Highlight highlight, ChartDataEnum name) {
        if (measurementsResponse == null) {
            return;
        }

        float value = measurementsResponse.getValueAt(name, x);

        String numberWithoutUnits = "";
        String unitAsText= "";

        // Battery level is rounded to a whole number with a "%" unit; charging and discharging
        // power are scaled like the other charts.
        if ("battery".equals(chartType)) {
            if(ChartDataEnum.BATTERY_LEVEL.equals(name)){
                numberWithoutUnits = String.valueOf(Math.round(value / PowerUtils.getEnergyProductionMaxBase(value, mIsShowingPower)));
                unitAsText = "%";

            }else if (ChartDataEnum.CHARGING_POWER.equals(name) || ChartDataEnum.DISCHARGING_POWER.equals(name) ) {
                numberWithoutUnits = Utils.formatMaxThreeDigits(String.valueOf(value / PowerUtils.getEnergyProductionMaxBase(value, mIsShowingPower)));
                unitAsText = " " + PowerUtils.getEnergyProductionUnit(value, mIsShowingPower);
            }
        }
            else if ("consumption".equals(chartType)||
            "production_only".equals(chartType)||
            "production".equals(chartType)||
                    "combined".equals(chartType)) {
                // The value is divided by the base PowerUtils picks for it, trimmed to at most
                // three digits, and followed by the matching unit.
                numberWithoutUnits = Utils.formatMaxThreeDigits(String.valueOf(value / PowerUtils.getEnergyProductionMaxBase(value, mIsShowingPower)));
                unitAsText = " " + PowerUtils.getEnergyProductionUnit(value, mIsShowingPower);

        } else {
            // Unknown chart types show no value
            return;
        }

        TextView textViewValue = createTextViewValue(c_2.a(numberWithoutUnits, unitAsText), ChartBaseViewController.getSolidChartColor(chartType, name));
        valuesWrapper.addView(textViewValue);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (mCallback == null) {
            return;
        }

        // Skips the rebuild when the same entry is highlighted again.
        if (e.equalTo(lastEntry)){
            return;
        }

        // Clears all three columns and hides the optional parts before the builder adds the rows
        // for the new point.
        titlesWrapper.removeAllViews();
        valuesWrapper.removeAllViews();
        percentagesWrapper.removeAllViews();
        percentagesWrapper.setVisibility(View.GONE);
        negativeRateInfoTextView.setVisibility(View.GONE);

        lastEntry = e;

        // The entry's own index, used as is for every period except day, and as the fallback
        // there.
        int x = (int) e.g();

        if (isDayTimePeriod){
            // For day views, the index is found from the highlight's time, so the tooltip reads
            // the measurement at that time; a -1 result falls back to the entry's index.
            x= measurementsResponse.getIndexByTime(formatter.getNewChartsMarkerDate((int) highlight.h()));
            if (x == -1) {
                x = (int) e.g();
            }
        }

        // An unmatched chart type adds no rows, leaving the columns empty.
        if (chartType.equals("combined")){
            handleRefreshContentForCombinedGraph(x,highlight);
        }else if (chartType.equals("production_only")){
            handleRefreshContentForProductionOnly(x,highlight);

        }else if (chartType.equals("production")){
            handleRefreshContentForProduction(x,highlight);

        }else if (chartType.equals("consumption")){
            handleRefreshContentForConsumption(x,highlight);

        }else if (chartType.equals("battery")){
            handleRefreshContentForBattery(x,highlight);
        }

        if (simpleDateFormat != null) {
            Date date = formatter.getNewChartsMarkerDate((int) highlight.h());
            String value = simpleDateFormat.format(date);
            dateTextView.setText(value);
        }


        // Called last, so MarkerView measures and lays out the view with the rows just added.
        super.refreshContent(e, highlight);

    }

    /**
     * Ignores posY and places the marker at the top of the canvas, right of the touch point or
     * flipped to its left near the edge.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        int padding = PADDING;
        float left;
        // For example, with a canvas width of 1000, a view width of 300 and a padding of 10, this
        // border is 690.
        float maxRightBorder = canvas.getWidth() - getWidth() - padding;
        // With the numbers above, posX 800 flips the marker to 800 - 310 = 490, while posX 100
        // puts it at 100 + 10 = 110.
        if ((posX > maxRightBorder)) {
            left = posX - (getWidth() + padding);
        } else {
            left = posX - (0 - padding);
        }
        // Keeps the offset between 0 and the right border plus the padding, so the view never
        // starts off the canvas.
        float maxAoBcB = Math.max(Math.min(left, maxRightBorder + padding), 0.f);
        float maxAoBcR = maxAoBcB;
        canvas.translate(maxAoBcR, 0f);
        draw(canvas);
        // Undoes the translation so later chart drawing is not shifted.
        canvas.translate(-maxAoBcR, -0);
    }

    /**
     * Sets the viewport handler.
     *
     * @param mViewPortHandler
     */
    public void setViewPortHandler(ViewPortHandler mViewPortHandler) {
        this.mViewPortHandler = mViewPortHandler;
    }

    /**
     * Sets the IItemSelector; content is only refreshed while one is set.
     *
     * @param callback
     */
    public void setCallback(IItemSelector callback) {
        this.mCallback = callback;
    }

    /**
     * Public so it can be called again after a configuration change; it returns early until initUI
     * has bound the notice view.
     */
    public void handleOrientationChangeAndDeviceType(Context context) {
        if (context == null || negativeRateInfoTextView==null) {
            return;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // 45 percent of the screen width, scaled by 100
        int width = (dm.widthPixels * 45);
        boolean isTablet = Utils.isTablet(CommonInitializer.getInstance().getApplicationContext());
        if (width * 100 != negativeRateInfoTextView.getMinWidth()) {
            // Clearing lastEntry makes the next refreshContent rebuild even for the same entry.
            lastEntry = null;
            if (chartType.equals("production")) {
                // On a phone in landscape, the production notice is kept to one ellipsized line;
                // otherwise it wraps freely.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !isTablet) {
                    negativeRateInfoTextView.setMaxLines(1);
                    negativeRateInfoTextView.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    negativeRateInfoTextView.setMaxLines(Integer.MAX_VALUE);
                    negativeRateInfoTextView.setEllipsize(null);
                }
            }
            // Limits the notice to 45 percent of the screen width; for example, 1080 pixels gives
            // 48600 / 100 = 486.
            negativeRateInfoTextView.setMaxWidth(width / 100);
        }

        // The 6 dp top gap above the notice is dropped on a phone in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !isTablet) {
            negativeRateInfoTextView.setPadding(0, 0, 0, 0);
        } else {
            negativeRateInfoTextView.setPadding(0, (int) Utils.convertDpToPixel(6, context), 0, 0);
        }
    }

}
