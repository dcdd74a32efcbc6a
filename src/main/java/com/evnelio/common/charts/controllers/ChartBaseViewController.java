/*
 * Holds the views, flags and lookup tables that chart controllers share. The constructor binds the
 * chart container, title wrapper and power-unit label from the given view. It also works out from
 * the span's time period and the interactive flag whether the battery chart or the export/import
 * view may show. Static lookups turn a chart label string such as "production" or "combined" plus
 * a ChartDataEnum series into outline, stroke, fill, legend-dot and gradient colors or drawables,
 * all resolved through the CommonInitializer application context; legacy variants are keyed by a
 * series-name string alone. getChartOrderKeys lists the series a chart draws, in order, with
 * visibility read from a private preferences file that setLegendVisible writes and
 * resetLegendVisibleIfNeeded clears when the site id changes. Two date helpers map a Calendar to a
 * 15-minute slot index, counted from either the span start or the measurements' data start.
 */
package com.evnelio.common.charts.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.models.ChartDataSetVisibilityMap;
import com.evnelio.common.models.DateSeries;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.LegacyPowerEnergyCategory;
import com.evnelio.common.models.response.MeasurementsResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static com.evnelio.common.charts.models.ChartDataEnum.BATTERY_LEVEL;
import static com.evnelio.common.charts.models.ChartDataEnum.CONSUMPTION;
import static com.evnelio.common.charts.models.ChartDataEnum.CONSUMPTION_FROM_BATTERY;
import static com.evnelio.common.charts.models.ChartDataEnum.CONSUMPTION_FROM_GRID;
import static com.evnelio.common.charts.models.ChartDataEnum.CONSUMPTION_FROM_SOLAR;
import static com.evnelio.common.charts.models.ChartDataEnum.PRODUCTION;
import static com.evnelio.common.charts.models.ChartDataEnum.PRODUCTION_TO_BATTERY;
import static com.evnelio.common.charts.models.ChartDataEnum.PRODUCTION_TO_GRID;
import static com.evnelio.common.charts.models.ChartDataEnum.PRODUCTION_TO_HOME;
import static com.evnelio.common.charts.models.ChartDataEnum.SELF_CONSUMPTION;

/**
 * Abstract, so only subclasses are instantiated; most lookups below are static and resolve colors
 * without any controller instance.
 */
public abstract class ChartBaseViewController
{
    /**
     * Read only by setLegendVisible and isLegendVisible for the legend-visibility preferences; the
     * static color and drawable lookups use the CommonInitializer application context instead, so
     * they need CommonInitializer to be ready but not a controller.
     */
    protected Context context;

    /**
     * Bound from R.id.chart_container in the constructor and returned by getWidgetChartWrapper;
     * the cast requires the view with that id to be a LinearLayout, otherwise construction throws
     * ClassCastException.
     */
    protected LinearLayout chartContainer;
    protected LinearLayout chartTitleWrapper;
    /**
     * Hidden with View.GONE at the end of the constructor, so the unit label starts out invisible
     * until other code shows it.
     */
    protected TextView mChartPowerUnit;
    /**
     * Not assigned anywhere in this class, so it is null after construction; getmChartLegend can
     * then return null, and setLegendsLayoutVisibility checks for null before using it.
     */
    protected ViewGroup mChartLegend;
    /**
     * Must be non-null when the constructor runs, because its time period is read there;
     * getXIndexForDate later reads its period start date and time period again.
     */
    protected EnergySpanInfo mEnergySpanInfo;

    /**
     * Left null by the constructor; getXPositionForDate dereferences it, so it has to be assigned
     * before that method is called.
     */
    protected MeasurementsResponse measurementsResponse;

    /**
     * The constructor overwrites the initial values of mIsInteractive and isStorageEnabled;
     * isConsumptionSite is not set in this class and keeps false.
     */
    protected boolean mIsInteractive = false;
    /**
     * Decides whether getChartOrderKeys includes the battery series: to-battery, from-battery and
     * the battery level chart.
     */
    protected boolean isStorageEnabled = false;
    protected boolean isConsumptionSite = false;

    /**
     * Computed once in the constructor, so later changes to the span's time period do not update
     * them. For a non-interactive controller exactly one of the two is true; for an interactive
     * one both are false.
     */
    protected boolean mIsBatteryChartVisible;
    protected boolean mIsExportImportVisible;

    /**
     * Fields are stored first because the two visibility flags read mEnergySpanInfo and
     * mIsInteractive. The view must contain R.id.power_unit, or setVisibility below throws
     * NullPointerException; a missing container or title wrapper id just leaves that field null.
     */
    public ChartBaseViewController(View view, Context context, boolean isInteractive, boolean isStorageEnabled, EnergySpanInfo energySpanInfo)
    {
        this.context = context;
        mEnergySpanInfo = energySpanInfo;
        mIsInteractive = isInteractive;
        this.isStorageEnabled = isStorageEnabled;
        // Example: period 0 and not interactive gives battery true and export/import false; period
        // 2 and not interactive gives battery false and export/import true; interactive gives
        // false for both whatever the period.
        mIsBatteryChartVisible = (mEnergySpanInfo.getTimePeriod() == 0) && !mIsInteractive;
        mIsExportImportVisible = (mEnergySpanInfo.getTimePeriod() != 0) && !mIsInteractive;

        chartContainer = (LinearLayout)view.findViewById(R.id.chart_container);
        chartTitleWrapper = (LinearLayout)view.findViewById(R.id.chart_title_wrapper);

        mChartPowerUnit = (TextView)view.findViewById(R.id.power_unit);
        mChartPowerUnit.setVisibility(View.GONE);
    }

    /**
     * Returns the outline color for one series of one chart: the outer switch matches the chart
     * label, the inner switch the series. Every unmatched label or series falls back to
     * back_chart_outline_color, so each path assigns a resource color. Both arguments must be
     * non-null wherever they are switched on, because a Java switch on a null String or enum
     * throws NullPointerException.
     */
    public static int getOutlineChartColor(String chartLabel, ChartDataEnum enumValue)
    {
        int color = 0;

        // Labels are matched exactly and case-sensitively; "Production" with a capital letter goes
        // to the outer default.
        switch (chartLabel)
        {
            // Example: ("production", PRODUCTION_TO_HOME) returns
            // chart_production_to_home_outline_color, while ("production", CONSUMPTION_FROM_GRID)
            // is not a production series and takes the inner default, back_chart_outline_color.
            case "production":
                switch (enumValue)
                {
                    case PRODUCTION_TO_GRID:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_grid_outline_color);
                        break;
                    }
                    case PRODUCTION_TO_BATTERY:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_battery_outline_color);
                        break;
                    }
                    case PRODUCTION_TO_HOME:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_home_outline_color);
                        break;
                    }
                    // The PRODUCTION total gets its own blank outline color here;
                    // GetLineChartStrokeColor draws the same case with back_chart_outline_color
                    // instead.
                    case PRODUCTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_blank_outline_color);
                        break;
                    }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                        break;
                    }
                }
                break;
            // Mirrors the production branch: the three consumption sources get their own outline
            // colors and the CONSUMPTION total gets the blank consumption outline.
            case "consumption":
                switch (enumValue)
                {
                    case CONSUMPTION_FROM_GRID:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_grid_outline_color);
                        break;
                    }
                    case CONSUMPTION_FROM_BATTERY:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_battery_outline_color);
                        break;
                    }
                    case CONSUMPTION_FROM_SOLAR:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_solar_outline_color);
                        break;
                    }
                    case CONSUMPTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_blank_outline_color);
                        break;
                    }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                        break;
                    }

                }
                break;
            // Only PRODUCTION is recognized for this label, and it shares
            // chart_production_combined_outline_color with the "combined" chart.
            case "production_only":
                switch (enumValue)
                {
                    case PRODUCTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_combined_outline_color);
                        break;
                    }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                        break;
                    }
                }
                break;
            // Three series are recognized; breakdown series such as PRODUCTION_TO_GRID are not,
            // and fall to back_chart_outline_color.
            case "combined":
                switch (enumValue)
                {
                    case PRODUCTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_combined_outline_color);
                        break;
                    }
                    case CONSUMPTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_combined_outline_color);
                        break;
                    }
                    case SELF_CONSUMPTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_self_consumption_combined_outline_color);
                        break;
                    }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                        break;
                    }
                }
                break;
            // Accepts both totals and all six breakdown series, each mapped to the same color the
            // "production" or "consumption" branch gives it, so a series keeps its outline color
            // in the balance chart.
            case "energy_balance":
                switch (enumValue)
                {
                    case PRODUCTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_blank_outline_color);
                        break;
                    }
                    case PRODUCTION_TO_GRID:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_grid_outline_color);
                        break;
                    }
                    case PRODUCTION_TO_BATTERY:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_battery_outline_color);
                        break;
                    }
                    case PRODUCTION_TO_HOME:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_home_outline_color);
                        break;
                    }
                    case CONSUMPTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_blank_outline_color);
                        break;
                    }
                    case CONSUMPTION_FROM_GRID:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_grid_outline_color);
                        break;
                    }
                    case CONSUMPTION_FROM_BATTERY:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_battery_outline_color);
                        break;
                    }
                    case CONSUMPTION_FROM_SOLAR:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_solar_outline_color);
                        break;
                    }
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                        break;
                }
                break;
            // Only BATTERY_LEVEL has a battery outline; CHARGING_POWER and DISCHARGING_POWER take
            // the back outline here, unlike getSolidChartColor, where all three share one color.
            case "battery":
                switch (enumValue)
                {
                    case BATTERY_LEVEL:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_battery_level_outline_color);
                        break;
                    }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                        break;
                    }
                }
                break;
            // An unknown label skips the inner switch, so enumValue is never examined on this path
            // and may be null without an exception.
            default:
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                break;
        }

        return color;
    }

    /**
     * Returns the line-chart stroke color with the same label and series matching and the same
     * back_chart_outline_color fallback as getOutlineChartColor. It differs in four cases: the
     * PRODUCTION and CONSUMPTION totals in their own charts use back_chart_outline_color, and
     * PRODUCTION in "production_only" and "combined" uses
     * chart_production_combined_line_chart_stroke_color. Null arguments throw as in the other
     * switch-based lookups.
     */
    public static int GetLineChartStrokeColor(String chartLabel, ChartDataEnum enumValue)
    {
        int color = 0;

        switch (chartLabel)
        {
            case "production":
                switch (enumValue)
                {
                    // Here the total returns back_chart_outline_color, the same value the inner
                    // default gives for series that do not belong to this chart.
                    case PRODUCTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                        break;
                    }
                    case PRODUCTION_TO_GRID:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_grid_outline_color);
                        break;
                    }
                    case PRODUCTION_TO_BATTERY:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_battery_outline_color);
                        break;
                    }
                    case PRODUCTION_TO_HOME:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_home_outline_color);
                        break;
                    }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                        break;
                    }
                }
                break;
            // As in the production branch, the CONSUMPTION total is stroked with
            // back_chart_outline_color while the three sources keep their own outline colors.
            case "consumption":
                switch (enumValue)
                {
                    case CONSUMPTION_FROM_GRID:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_grid_outline_color);
                            break;
                        }
                    case CONSUMPTION_FROM_BATTERY:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_battery_outline_color);
                            break;
                        }
                    case CONSUMPTION_FROM_SOLAR:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_solar_outline_color);
                            break;
                        }
                    case CONSUMPTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                            break;
                        }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                        break;
                    }
                }
                break;
            case "production_only":
                switch (enumValue)
                {
                    // Uses the dedicated line-chart stroke resource rather than the combined
                    // outline color that getOutlineChartColor returns; PRODUCTION in "combined"
                    // below uses the same stroke resource.
                    case PRODUCTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_combined_line_chart_stroke_color);
                        break;
                    }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                        break;
                    }
                }
                break;
            // Only PRODUCTION differs from getOutlineChartColor here; CONSUMPTION and
            // SELF_CONSUMPTION use the same combined outline colors as that method.
            case "combined":
                switch (enumValue)
                {
                    case PRODUCTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_combined_line_chart_stroke_color);
                            break;
                        }
                    case CONSUMPTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_combined_outline_color);
                            break;
                        }
                    case SELF_CONSUMPTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_self_consumption_combined_outline_color);
                            break;
                        }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                        break;
                    }
                }
                break;
            // Same mapping as the energy_balance branch of getOutlineChartColor, so outline and
            // stroke agree for every series of this chart.
            case "energy_balance":
                switch (enumValue)
                {
                    case PRODUCTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_blank_outline_color);
                        break;
                    }
                    case PRODUCTION_TO_GRID:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_grid_outline_color);
                        break;
                    }
                    case PRODUCTION_TO_BATTERY:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_battery_outline_color);
                        break;
                    }
                    case PRODUCTION_TO_HOME:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_home_outline_color);
                        break;
                    }
                    case CONSUMPTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_blank_outline_color);
                        break;
                    }
                    case CONSUMPTION_FROM_GRID:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_grid_outline_color);
                        break;
                    }
                    case CONSUMPTION_FROM_BATTERY:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_battery_outline_color);
                        break;
                    }
                    case CONSUMPTION_FROM_SOLAR:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_solar_outline_color);
                        break;
                    }
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                        break;
                }
                break;
            case "battery":
                switch (enumValue)
                {
                    case BATTERY_LEVEL:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_battery_level_outline_color);
                            break;
                        }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                        break;
                    }
                }
                break;
            default:
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.back_chart_outline_color);
                break;
        }

        return color;
    }

    /**
     * Returns the fill color for one series. The fallback for unknown labels and series is
     * solid_chart_color, not the back outline color of the outline and stroke lookups. The
     * PRODUCTION and CONSUMPTION totals also take solid_chart_color in their own charts, but take
     * the empty bar colors in "energy_balance". Null arguments throw NullPointerException from the
     * switch.
     */
    public static int getSolidChartColor(String chartLabel, ChartDataEnum enumValue)
    {
        int color = 0;

        switch (chartLabel)
        {
            // Example: ("production", PRODUCTION_TO_GRID) returns
            // chart_production_to_grid_solid_color, while ("production", SELF_CONSUMPTION) returns
            // solid_chart_color from the inner default.
            case "production":
                switch (enumValue)
                {
                    case PRODUCTION_TO_GRID:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_grid_solid_color);
                        break;
                    }
                    case PRODUCTION_TO_BATTERY:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_battery_solid_color);
                        break;
                    }
                    case PRODUCTION_TO_HOME:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_home_solid_color);
                        break;
                    }
                    // Listed explicitly, but resolves to solid_chart_color, the same value as the
                    // inner default.
                    case PRODUCTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                        break;
                    }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                        break;
                    }
                }
                break;
            case "consumption":
                switch (enumValue)
                {
                    case CONSUMPTION_FROM_GRID:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_grid_solid_color);
                        break;
                    }
                    case CONSUMPTION_FROM_BATTERY:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_battery_solid_color);
                        break;
                    }
                    case CONSUMPTION_FROM_SOLAR:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_solar_solid_color);
                        break;
                    }
                    case CONSUMPTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                        break;
                    }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                        break;
                    }
                }
                break;
            case "production_only":
                switch (enumValue)
                {
                    case PRODUCTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_combined_solid_color);
                        break;
                    }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                        break;
                    }
                }
                break;
            // Each combined series has its own solid color; the production one is shared with
            // "production_only".
            case "combined":
                switch (enumValue)
                {
                    case PRODUCTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_combined_solid_color);
                        break;
                    }
                    case CONSUMPTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_combined_solid_color);
                        break;
                    }
                    case SELF_CONSUMPTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_self_consumption_combined_solid_color);
                        break;
                    }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                        break;
                    }
                }
                break;
            // The totals here use bar_chart_production_empty_color and
            // bar_chart_consumption_empty_color. getChartGradientStartColor and
            // getChartGradientEndColor return the same colors for these totals, so fill and
            // gradient agree for the balance chart's totals.
            case "energy_balance":
                switch (enumValue)
                {
                    case PRODUCTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_empty_color);
                        break;
                    }
                    case PRODUCTION_TO_GRID:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_grid_solid_color);
                        break;
                    }
                    case PRODUCTION_TO_BATTERY:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_battery_solid_color);
                        break;
                    }
                    case PRODUCTION_TO_HOME:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_home_solid_color);
                        break;
                    }
                    case CONSUMPTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_empty_color);
                        break;
                    }
                    case CONSUMPTION_FROM_GRID:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_grid_solid_color);
                        break;
                    }
                    case CONSUMPTION_FROM_BATTERY:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_battery_solid_color);
                        break;
                    }
                    case CONSUMPTION_FROM_SOLAR:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_solar_solid_color);
                        break;
                    }
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                        break;
                }
                break;
            // The only branch that matches CHARGING_POWER and DISCHARGING_POWER; all three battery
            // series share chart_battery_level_solid_color. Enum case labels take bare constant
            // names, so these two work without a static import.
            case "battery":
                switch (enumValue)
                {
                    case BATTERY_LEVEL:
                    case CHARGING_POWER:
                    case DISCHARGING_POWER:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_battery_level_solid_color);
                        break;
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                        break;
                }
                break;
            // An unknown label returns solid_chart_color without reading enumValue.
            default:
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                break;
        }

        return color;
    }

    /**
     * Returns the color of the legend dot beside a series. Only breakdown series, the
     * combined-chart series and BATTERY_LEVEL have dedicated dot colors. Every total and every
     * unknown case returns solid_chart_color, including PRODUCTION and CONSUMPTION in
     * "energy_balance", which have no case there. Null arguments throw as in the other lookups.
     */
    public static int GetChartLegendDotColor(String chartLabel, ChartDataEnum enumValue)
    {
        int color = 0;

        switch (chartLabel)
        {
            // No PRODUCTION case: the total has no dedicated dot and takes solid_chart_color from
            // the default.
            case "production":
                switch (enumValue)
                {
                    case PRODUCTION_TO_GRID:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_grid_legend_dot_color);
                        break;
                    }
                    case PRODUCTION_TO_BATTERY:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_battery_legend_dot_color);
                        break;
                    }
                    case PRODUCTION_TO_HOME:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_home_legend_dot_color);
                        break;
                    }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                        break;
                    }
                }
                break;
            case "consumption":
                switch (enumValue)
                {
                    case CONSUMPTION_FROM_GRID:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_grid_legend_dot_color);
                        break;
                    }
                    case CONSUMPTION_FROM_BATTERY:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_battery_legend_dot_color);
                        break;
                    }
                    case CONSUMPTION_FROM_SOLAR:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_solar_legend_dot_color);
                        break;
                    }
                    case CONSUMPTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                        break;
                    }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                        break;
                    }
                }
                break;
            case "production_only":
                switch (enumValue)
                {
                    case PRODUCTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_combined_legend_dot_color);
                        break;
                    }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                        break;
                    }
                }
                break;
            case "combined":
                switch (enumValue)
                {
                    case PRODUCTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_combined_legend_dot_color);
                        break;
                    }
                    case CONSUMPTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_combined_legend_dot_color);
                        break;
                    }
                    case SELF_CONSUMPTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_self_consumption_combined_legend_dot_color);
                        break;
                    }
                    default:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                        break;
                    }
                }
                break;
            // Only the six breakdown series have dot colors here, the same ones the production and
            // consumption branches give them.
            case "energy_balance":
                switch (enumValue)
                {
                    case PRODUCTION_TO_GRID:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_grid_legend_dot_color);
                        break;
                    }
                    case PRODUCTION_TO_BATTERY:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_battery_legend_dot_color);
                        break;
                    }
                    case PRODUCTION_TO_HOME:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_production_to_home_legend_dot_color);
                        break;
                    }
                    case CONSUMPTION_FROM_GRID:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_grid_legend_dot_color);
                        break;
                    }
                    case CONSUMPTION_FROM_BATTERY:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_battery_legend_dot_color);
                        break;
                    }
                    case CONSUMPTION_FROM_SOLAR:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_consumption_from_solar_legend_dot_color);
                        break;
                    }
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                        break;
                }
                break;
            // Only BATTERY_LEVEL has a dot color; other battery series get solid_chart_color.
            case "battery":
                switch (enumValue)
                {
                    case BATTERY_LEVEL:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chart_battery_level_legend_dot_color);
                        break;
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                        break;
                }
                break;
            default:
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.solid_chart_color);
                break;
        }

        return color;
    }

    /**
     * Returns the gradient fill drawable for a series, loaded with AppCompatResources from the
     * application context; each unmatched case returns gradient_chart_back_chart. There is no
     * "energy_balance" branch, so every series of that chart, breakdown ones included, gets the
     * back gradient. Every path replaces the initial null with the result of getDrawable.
     */
    public static Drawable GetChartGradientDrawable(String chartLabel, ChartDataEnum enumValue)
    {
        Drawable color = null;

        switch (chartLabel)
        {
            // The PRODUCTION total and any non-production series both get
            // gradient_chart_back_chart.
            case "production":
                switch (enumValue)
                {
                    case PRODUCTION_TO_GRID:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_production_to_grid_chart);
                        break;
                    }
                    case PRODUCTION_TO_BATTERY:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_production_to_battery_chart);
                        break;
                    }
                    case PRODUCTION_TO_HOME:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_production_to_home_chart);
                        break;
                    }
                    case PRODUCTION:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_back_chart);
                        break;
                    }
                    default:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_back_chart);
                        break;
                    }
                }
                break;
            case "consumption":
                switch (enumValue)
                {
                    case CONSUMPTION_FROM_GRID:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_consumption_from_grid_chart);
                        break;
                    }
                    case CONSUMPTION_FROM_BATTERY:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_consumption_from_battery_chart);
                        break;
                    }
                    case CONSUMPTION_FROM_SOLAR:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_consumption_from_solar_chart);
                        break;
                    }
                    case CONSUMPTION:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_back_chart);
                        break;
                    }
                    default:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_back_chart);
                        break;
                    }

                }
                break;
            case "production_only":
                switch (enumValue)
                {
                    case PRODUCTION:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_production_combined_chart);
                        break;
                    }
                    default:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_back_chart);
                        break;
                    }
                }
                break;
            // Each combined series has its own gradient; production shares its drawable with
            // "production_only".
            case "combined":
                switch (enumValue)
                {
                    case PRODUCTION:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_production_combined_chart);
                        break;
                    }
                    case CONSUMPTION:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_consumption_combined_chart);
                        break;
                    }
                    case SELF_CONSUMPTION:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_self_consumption_combined_chart);
                        break;
                    }
                    default:
                    {
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_back_chart);
                        break;
                    }
                }
                break;
            // Only BATTERY_LEVEL has its own gradient; charging and discharging power take the
            // back gradient.
            case "battery":
                switch (enumValue)
                {
                    case BATTERY_LEVEL:
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_battery_level_chart);
                        break;
                    default:
                        color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                                R.drawable.gradient_chart_back_chart);
                        break;
                }
                break;
            // "energy_balance" also lands here, because this method has no branch for it.
            default:
                color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                        R.drawable.gradient_chart_back_chart);
                break;
        }

        return color;
    }

    //Get layout which contains legends
    public ViewGroup getmChartLegend()
    {
        // Returns the field as is, so the result is null unless mChartLegend was assigned after
        // construction; callers must handle null.
        return mChartLegend;
    }

    /**
     * Stores one series' legend flag under a key made of chartType, an underscore and
     * dataEnum.toString(); isLegendVisible reads the same key, so both must build it the same way.
     * commit() writes synchronously on the calling thread and its success result is ignored. The
     * entry stays until resetLegendVisibleIfNeeded clears the file for a new site.
     */
    public void setLegendVisible(String chartType, ChartDataEnum dataEnum, boolean visible)
    {
        context.getSharedPreferences(LEGENDS_VISIBILITY, Context.MODE_PRIVATE)
                .edit().putBoolean(chartType + "_" + dataEnum.toString(), visible).commit();
    }

    /**
     * Builds the ordered list of series a chart draws, each paired with a visibility flag. When
     * site is 0 the flags come from saved legend preferences, which default to true; for any other
     * site every flag is true, so hidden legends take effect only for site 0. The totals in
     * "production" and "consumption" carry a null flag, so code that unboxes the second value must
     * skip them. An unrecognized label, or "battery" without storage, yields an empty list.
     */
    protected List<Pair<ChartDataEnum, Boolean>> getChartOrderKeys(String label, int site)
    {
        List<Pair<ChartDataEnum, Boolean>> orderKeys = new ArrayList<>();

        // label.equals is called on label, so a null label throws NullPointerException here.
        if (label.equals("combined"))
        {
            // Example with site 0: if setLegendVisible("combined", CONSUMPTION, false) ran
            // earlier, the list is PRODUCTION true, CONSUMPTION false, SELF_CONSUMPTION true; with
            // site 1 all three are true.
            orderKeys.add(new Pair<>(PRODUCTION, (site == 0) ? isLegendVisible(label, PRODUCTION) : true));
            orderKeys.add(new Pair<>(CONSUMPTION, (site == 0) ? isLegendVisible(label, CONSUMPTION) : true));
            orderKeys.add(new Pair<>(SELF_CONSUMPTION, (site == 0) ? isLegendVisible(label, SELF_CONSUMPTION) : true));
        }
        else if (label.equals("production_only"))
        {
            // Always true; preferences are not read for this label.
            orderKeys.add(new Pair<>(PRODUCTION, true));
        }
        else if (label.equals("production"))
        {
            // The total comes first with a null flag, ahead of its breakdown series.
            orderKeys.add(new Pair<>(PRODUCTION, null));
            orderKeys.add(new Pair<>(PRODUCTION_TO_GRID, (site == 0) ? isLegendVisible(label, PRODUCTION_TO_GRID) : true));

            // Example: with storage disabled the list is PRODUCTION, PRODUCTION_TO_GRID,
            // PRODUCTION_TO_HOME; enabling storage inserts PRODUCTION_TO_BATTERY between the grid
            // and home entries.
            if(isStorageEnabled)
                orderKeys.add(new Pair<>(PRODUCTION_TO_BATTERY, (site == 0) ? isLegendVisible(label, PRODUCTION_TO_BATTERY) : true));

            orderKeys.add(new Pair<>(PRODUCTION_TO_HOME, (site == 0) ? isLegendVisible(label, PRODUCTION_TO_HOME) : true));
        }
        else if (label.equals("consumption"))
        {
            orderKeys.add(new Pair<>(CONSUMPTION, null));
            orderKeys.add(new Pair<>(CONSUMPTION_FROM_GRID, (site == 0) ? isLegendVisible(label, CONSUMPTION_FROM_GRID) : true));

            if(isStorageEnabled)
                orderKeys.add(new Pair<>(CONSUMPTION_FROM_BATTERY, (site == 0) ? isLegendVisible(label, CONSUMPTION_FROM_BATTERY) : true));

            orderKeys.add(new Pair<>(CONSUMPTION_FROM_SOLAR, (site == 0) ? isLegendVisible(label, CONSUMPTION_FROM_SOLAR) : true));
        }
        else if (isStorageEnabled && label.equals("battery"))
        {
            // Reached only with storage enabled; with it disabled, a "battery" label fails every
            // test below and the list stays empty.
            orderKeys.add(new Pair<>(BATTERY_LEVEL, true));
        }
        else if (label.equals("energy_balance"))
        {
            // The balance chart ignores site and saved preferences, so every flag is true.
            // Production breakdown comes first, then consumption breakdown, and each half includes
            // its battery entry only with storage enabled: six entries with storage, four without.
            orderKeys.add(new Pair<>(PRODUCTION_TO_GRID, true));

            if(isStorageEnabled)
                orderKeys.add(new Pair<>(PRODUCTION_TO_BATTERY, true));

            orderKeys.add(new Pair<>(PRODUCTION_TO_HOME, true));
            orderKeys.add(new Pair<>(CONSUMPTION_FROM_GRID, true));

            if(isStorageEnabled)
                orderKeys.add(new Pair<>(CONSUMPTION_FROM_BATTERY, true));

            orderKeys.add(new Pair<>(CONSUMPTION_FROM_SOLAR, true));
        }

        return orderKeys;
    }

    /**
     * Ties the legend preferences to one site. The file stores the last siteId, and when a
     * different site arrives every saved legend flag is wiped, so the new site starts with all
     * legends visible. Static, so it can run before any controller exists.
     */
    public static void resetLegendVisibleIfNeeded(Context context, long siteId)
    {
        SharedPreferences preferences = context.getSharedPreferences(LEGENDS_VISIBILITY, Context.MODE_PRIVATE);
        // -1 means no site recorded yet. Example: stored 5, called with 7, clears the file and
        // stores 7; stored -1 clears nothing and stores 7; stored 7, called with 7, keeps the
        // flags.
        long prevSiteId = preferences.getLong("siteId", -1);

        if (prevSiteId != -1 && prevSiteId != siteId)
        {
            // clear() also removes the stored siteId, which is why the put below must run after
            // it.
            preferences.edit().clear().commit();
        }

        // Written on every call, even when the id is unchanged, so the next call compares against
        // this site. A siteId of -1 would be stored as is and then read back as no site recorded.
        preferences.edit().putLong("siteId", siteId).commit();
    }

    /**
     * Counts the entries in dataCharts whose ChartDataSetVisibilityMap reports getVisible() as
     * true; keys are ignored. The loop is bounded by size() and advances the iterator once per
     * step, so it visits each entry once, and an empty map gives 0. Example: three entries with
     * visibility true, false, true give 2.
     */
    protected int getVisibleNumberDataSets(Map<String, ChartDataSetVisibilityMap> dataCharts)
    {
        Iterator<Map.Entry<String, ChartDataSetVisibilityMap>> entries = dataCharts.entrySet().iterator();
        int i =0;
        int visibleItems = 0;

        // The map must not be modified while this loop runs, since both the iterator and the
        // size() bound assume a fixed set of entries.
        while(i < dataCharts.size())
        {
            if(entries.next().getValue().getVisible())
            {
                visibleItems++;
            }
            i++;
        }

        return visibleItems;
    }

    /**
     * Reads the flag that setLegendVisible writes and defaults to true when none exists, so series
     * start visible and become visible again after resetLegendVisibleIfNeeded clears the file. The
     * boxed Boolean result goes straight into the Pair values built by getChartOrderKeys.
     */
    private Boolean isLegendVisible(String chartType, ChartDataEnum dataEnum)
    {
        return context.getSharedPreferences(LEGENDS_VISIBILITY, Context.MODE_PRIVATE)
                .getBoolean(chartType + "_" + dataEnum.toString(), true);
    }
    /**
     * Returns the container bound from R.id.chart_container in the constructor, or null if the
     * view had no such id.
     */
    public LinearLayout getWidgetChartWrapper() { return chartContainer; }

    /**
     * Maps a time to the index of its 15-minute slot counted from the span's period start, and
     * returns 0 for any span whose time period is not 0. The millisecond difference is truncated
     * to whole minutes, then divided by 15 with integer truncation. Example: start 00:00 and date
     * 01:37 give 97 minutes and index 6; a date 20 minutes before the start gives -20 / 15 = -1,
     * and one 10 minutes before gives 0.
     */
    public int getXIndexForDate(Calendar date)
    {
        // The GMT zone does not change the result, because only the zone-independent
        // getTimeInMillis values are compared; the copy leaves the span's own Calendar untouched.
        Calendar dayStartTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

        dayStartTime.setTimeInMillis(mEnergySpanInfo.getPeriodStartDate().getTimeInMillis());

        // The start date is read before this check, so getPeriodStartDate() must return non-null
        // even for spans that end up returning 0.
        if(mEnergySpanInfo.getTimePeriod() != 0)
            return 0;

        // Dates from 00:00 to 00:14:59 after the start all fall in slot 0, and 00:15 begins slot
        // 1.
        return (int)((date.getTimeInMillis() - dayStartTime.getTimeInMillis()) / 60000) / 15;
    }

    /**
     * Same 15-minute slot arithmetic as getXIndexForDate, but counted from measurementsResponse's
     * data start date instead of the span's period start, so the two results differ whenever the
     * data starts at another time than the period. It also returns 0 for spans whose time period
     * is not 0.
     */
    protected int getXPositionForDate(Calendar date)
    {
        Calendar chartStartTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

        // Read before the period check, so measurementsResponse and its data start date must be
        // non-null even when the method returns 0.
        chartStartTime.setTimeInMillis(measurementsResponse.getDataStartDate().getTimeInMillis());

        if(mEnergySpanInfo.getTimePeriod() != 0)
            return 0;

        // Example: data start 06:00 and date 06:45 give 45 minutes and position 3.
        return (int)((date.getTimeInMillis() - chartStartTime.getTimeInMillis()) / 60000) / 15;

    }

    /**
     * Name of the preferences file shared by setLegendVisible, isLegendVisible and
     * resetLegendVisibleIfNeeded; as a static constant it can be used by methods written above its
     * declaration.
     */
    private static final String LEGENDS_VISIBILITY = "legends_visibility";

    /**
     * Does nothing while mChartLegend is null; visibility takes the View constants VISIBLE,
     * INVISIBLE or GONE.
     */
    public void setLegendsLayoutVisibility(int visibility)
    {
        if(mChartLegend != null)
        {
            mChartLegend.setVisibility(visibility);
        }
    }

    /**
     * Picks the checkbox drawable for a legend entry. There are no default branches, so any label
     * or series not listed keeps the initial checkbox_production, including the CONSUMPTION total
     * in "consumption" and every "production_only", "energy_balance" or "battery" case. Being
     * package-private, it is reachable only from this package, and a null label or a switched null
     * series throws.
     */
    int getLegendCheckboxDrawable(String chartLabel, ChartDataEnum enumValue){

        int drawableId = R.drawable.checkbox_production;

        switch (chartLabel) {
            case "production":
                switch (enumValue) {
                    case PRODUCTION_TO_GRID: {
                        drawableId = R.drawable.checkbox_to_grid;
                        break;
                    }
                    case PRODUCTION_TO_BATTERY: {
                        drawableId = R.drawable.checkbox_to_battery;
                        break;
                    }
                    case PRODUCTION_TO_HOME: {
                        drawableId = R.drawable.checkbox_to_home;
                        break;
                    }
                    // Listed, but gives the same checkbox_production as the initial value.
                    case PRODUCTION: {
                        drawableId = R.drawable.checkbox_production;
                        break;
                    }
                }
                break;
            case "consumption":
                switch (enumValue) {
                    case CONSUMPTION_FROM_GRID: {
                        drawableId = R.drawable.checkbox_from_grid;
                        break;
                    }
                    case CONSUMPTION_FROM_BATTERY: {
                        drawableId = R.drawable.checkbox_from_battery;
                        break;
                    }
                    case CONSUMPTION_FROM_SOLAR: {
                        drawableId = R.drawable.checkbox_from_solar;
                        break;
                    }
                }
                break;
            // CONSUMPTION reuses checkbox_from_grid, so in this chart it matches the from-grid
            // entry of the consumption chart.
            case "combined":
                switch (enumValue) {
                    case PRODUCTION: {
                        drawableId = R.drawable.checkbox_production;
                        break;
                    }
                    case CONSUMPTION: {
                        drawableId = R.drawable.checkbox_from_grid;
                        break;
                    }
                    case SELF_CONSUMPTION: {
                        drawableId = R.drawable.checkbox_self_consumption;
                        break;
                    }
                }
                break;
        }

        return drawableId;
    }

    /**
     * Legacy counterpart of getOutlineChartColor, keyed only by a series-name string. Several
     * names share a color: "consumption" with "import", "solarProduction" with "systemProduction",
     * and "storageEnergyLevel", "storagePower" and "batterySelfConsumption" all with
     * legacy_battery_outline_color. A null name throws from the switch.
     */
    protected int getLegacyOutlineChartColor(String chartLabel)
    {
        int color = 0;

        switch(chartLabel)
        {
            // Example: "import" and "consumption" both give legacy_consumption_outline_color;
            // "Consumption" with a capital letter matches nothing and gives black.
            case "consumption":
            case "import":
            {
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_consumption_outline_color);
                break;
            }
            case "solarProduction":
            case "systemProduction":
            {
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_production_outline_color);
                break;
            }
            case "selfConsumption":
            {
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_self_consumption_outline_color);
                break;
            }
            case "export":
            {
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_export_outline_color);
                break;
            }
            case "storageEnergyLevel":
            {
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_battery_outline_color);
                break;
            }
            // Listed apart from "storageEnergyLevel" but resolves to the same outline resource;
            // only getLegacyChartGradientDrawable separates them.
            case "storagePower":
            case "batterySelfConsumption":
            {
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_battery_outline_color);
                break;
            }
            case "volthera":
            {
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_chart_volthera);
                break;
            }
            // R.color.black is a resource lookup, unlike the Color.BLACK constant that
            // getLegacySolidChartColor uses for the same fallback.
            default:
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.black);
                break;
        }

        return color;
    }

    /**
     * Fill colors for the same legacy names and groupings as getLegacyOutlineChartColor. The
     * unknown-name fallback is the constant Color.BLACK, not a color resource, so it stays opaque
     * black whatever R.color.black is defined as.
     */
    public static int getLegacySolidChartColor(String chartLabel)
    {
        int color = 0;

        switch(chartLabel)
        {
            case "consumption":
            case "import":
            {
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_consumption_solid_color);
                break;
            }
            case "solarProduction":
            case "systemProduction":
            {
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_production_solid_color);
                break;
            }
            case "selfConsumption":
            {
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_self_consumption_solid_color);
                break;
            }
            case "export":
            {
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_export_solid_color);
                break;
            }
            // "storageEnergyLevel" and the two power names share legacy_battery_solid_color here.
            case "storageEnergyLevel":
            {
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_battery_solid_color);
                break;
            }
            case "storagePower":
            case "batterySelfConsumption":
            {
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_battery_solid_color);
                break;
            }
            // Outline and fill both use legacy_chart_volthera, so this series gets one color for
            // both.
            case "volthera":
            {
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_chart_volthera);
                break;
            }
            default:
                color = Color.BLACK;
                break;
        }

        return color;
    }

    /**
     * Returns the end color of a bar gradient for one series, with the same label and series
     * matching as the other lookups. Unknown labels and series give R.color.black, and so does
     * every "battery" case, because there is no battery branch. Totals use the empty bar colors,
     * which are also their start colors, so a total's bar has the same color at both ends. Null
     * arguments throw from the switch.
     */
    public static int getChartGradientEndColor(String chartLabel, ChartDataEnum enumValue)
    {
        int color = 0;

        switch (chartLabel)
        {
            // Example: ("production", PRODUCTION_TO_HOME) ends in
            // bar_chart_production_to_home_gradient_end_color, and ("production", CONSUMPTION)
            // ends in black.
            case "production":
                switch (enumValue)
                {
                    case PRODUCTION_TO_GRID:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_to_grid_gradient_end_color);
                            break;
                        }
                    case PRODUCTION_TO_BATTERY:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_to_battery_gradient_end_color);
                            break;
                        }
                    case PRODUCTION_TO_HOME:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_to_home_gradient_end_color);
                            break;
                        }
                    case PRODUCTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_empty_color);
                            break;
                        }
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.black);
                        break;
                }
                break;
            case "consumption":
                switch (enumValue)
                {
                    case CONSUMPTION_FROM_GRID:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_from_grid_gradient_end_color);
                            break;
                        }
                    case CONSUMPTION_FROM_BATTERY:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_from_battery_gradient_end_color);
                            break;
                        }
                    case CONSUMPTION_FROM_SOLAR:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_from_solar_gradient_end_color);
                            break;
                        }
                    case CONSUMPTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_empty_color);
                            break;
                        }
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.black);
                        break;
                }
                break;
            // "production_only" and "combined" share the same PRODUCTION end color.
            case "production_only":
                switch (enumValue)
                {
                    case PRODUCTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_combined_gradient_end_color);
                        break;
                    }
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.black);
                        break;
                }
                break;
            case "combined":
                switch (enumValue)
                {
                    case PRODUCTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_combined_gradient_end_color);
                            break;
                        }
                    case CONSUMPTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_combined_gradient_end_color);
                            break;
                        }
                    case SELF_CONSUMPTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_self_consumption_combined_gradient_end_color);
                            break;
                        }
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.black);
                        break;
                }
                break;
            // Unlike GetChartLegendDotColor, this branch lists the PRODUCTION and CONSUMPTION
            // totals and gives them the empty bar colors.
            case "energy_balance":
                switch (enumValue)
                {
                    case PRODUCTION_TO_GRID:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_to_grid_gradient_end_color);
                            break;
                        }
                    case PRODUCTION_TO_BATTERY:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_to_battery_gradient_end_color);
                            break;
                        }
                    case PRODUCTION_TO_HOME:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_to_home_gradient_end_color);
                            break;
                        }
                    case PRODUCTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_empty_color);
                            break;
                        }
                    case CONSUMPTION_FROM_GRID:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_from_grid_gradient_end_color);
                            break;
                        }
                    case CONSUMPTION_FROM_BATTERY:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_from_battery_gradient_end_color);
                            break;
                        }
                    case CONSUMPTION_FROM_SOLAR:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_from_solar_gradient_end_color);
                            break;
                        }
                    case CONSUMPTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_empty_color);
                            break;
                        }
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.black);
                        break;
                }
                break;
            // An unknown label, "battery" included, returns black without reading enumValue.
            default:
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.black);
                break;
        }

        return color;
    }

    /**
     * Start-color counterpart of getChartGradientEndColor, with the same cases and the same black
     * fallback. Breakdown and combined series take their gradient start resources, while totals
     * take the same empty bar colors as the end lookup.
     */
    public static int getChartGradientStartColor(String chartLabel, ChartDataEnum enumValue)
    {
        int color = 0;

        switch (chartLabel)
        {
            case "production":
                switch (enumValue)
                {
                    case PRODUCTION_TO_GRID:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_to_grid_gradient_start_color);
                            break;
                        }
                    case PRODUCTION_TO_BATTERY:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_to_battery_gradient_start_color);
                            break;
                        }
                    case PRODUCTION_TO_HOME:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_to_home_gradient_start_color);
                            break;
                        }
                    case PRODUCTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_empty_color);
                            break;
                        }
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.black);
                        break;
                }
                break;
            case "consumption":
                switch (enumValue)
                {
                    case CONSUMPTION_FROM_GRID:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_from_grid_gradient_start_color);
                            break;
                        }
                    case CONSUMPTION_FROM_BATTERY:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_from_battery_gradient_start_color);
                            break;
                        }
                    case CONSUMPTION_FROM_SOLAR:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_from_solar_gradient_start_color);
                            break;
                        }
                    case CONSUMPTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_empty_color);
                            break;
                        }
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.black);
                        break;
                }
                break;
            case "production_only":
                switch (enumValue)
                {
                    case PRODUCTION:
                    {
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_combined_gradient_start_color);
                        break;
                    }
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.black);
                        break;
                }
                break;
            case "combined":
                switch (enumValue)
                {
                    case PRODUCTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_combined_gradient_start_color);
                            break;
                        }
                    case CONSUMPTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_combined_gradient_start_color);
                            break;
                        }
                    case SELF_CONSUMPTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_self_consumption_combined_gradient_start_color);
                            break;
                        }
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.black);
                        break;
                }
                break;
            // Example: ("energy_balance", PRODUCTION_TO_BATTERY) starts with
            // bar_chart_production_to_battery_gradient_start_color, and getChartGradientEndColor
            // gives the matching end color.
            case "energy_balance":
                switch (enumValue)
                {
                    case PRODUCTION_TO_GRID:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_to_grid_gradient_start_color);
                            break;
                        }
                    case PRODUCTION_TO_BATTERY:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_to_battery_gradient_start_color);
                            break;
                        }
                    case PRODUCTION_TO_HOME:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_to_home_gradient_start_color);
                            break;
                        }
                    case PRODUCTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_production_empty_color);
                            break;
                        }
                    case CONSUMPTION_FROM_GRID:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_from_grid_gradient_start_color);
                            break;
                        }
                    case CONSUMPTION_FROM_BATTERY:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_from_battery_gradient_start_color);
                            break;
                        }
                    case CONSUMPTION_FROM_SOLAR:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_from_solar_gradient_start_color);
                            break;
                        }
                    case CONSUMPTION:
                        {
                            color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.bar_chart_consumption_empty_color);
                            break;
                        }
                    default:
                        color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.black);
                        break;
                }
                break;
            default:
                color = ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.black);
                break;
        }

        return color;
    }

    /**
     * Gradient drawable for a legacy series name, loaded through AppCompatResources from the
     * application context. Unlike the legacy color lookups, unknown names fall back to the
     * production gradient rather than black. "storageEnergyLevel" gets a different drawable from
     * "storagePower" and "batterySelfConsumption", although all three share one outline and one
     * fill color.
     */
    protected Drawable getLegacyChartGradientDrawable(String chartLabel)
    {
        Drawable color = null;

        switch(chartLabel)
        {
            case "consumption":
            case "import":
            {
                color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                        R.drawable.legacy_gradient_chart_consumption);
                break;
            }
            case "selfConsumption":
            {
                color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                        R.drawable.legacy_gradient_chart_self_cunsumption);
                break;
            }
            case "solarProduction":
            case "systemProduction":
            {
                color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                        R.drawable.legacy_gradient_chart_production);
                break;
            }
            case "export":
            {
                color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                        R.drawable.legacy_gradient_chart_export);
                break;
            }
            case "storageEnergyLevel":
            {
                color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                        R.drawable.legacy_gradient_chart_battery);
                break;
            }
            case "storagePower":
            case "batterySelfConsumption":
            {
                color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                        R.drawable.legacy_gradient_chart_battery_power);
                break;
            }
            case "volthera":
            {
                color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                        R.drawable.legacy_gradient_chart_volthera);
                break;
            }
            // Shares legacy_gradient_chart_production with "solarProduction" and
            // "systemProduction".
            default:
                color = AppCompatResources.getDrawable(CommonInitializer.getInstance().getApplicationContext(),
                        R.drawable.legacy_gradient_chart_production);
                break;
        }

        return color;
    }

    /**
     * Reports whether a legacy measurement has something to draw. It gives false for a null
     * measurement, an empty date series, or a series whose values are all negative, and true when
     * at least one value is zero or above. Example: values -1 and -3 give false; values -1 and 0
     * give true.
     */
    private boolean isDataNotEmpty(LegacyPowerEnergyCategory measurement)
    {
        boolean result = true;
        boolean isAllNegative = true;

        // getDateSeries() is called only after the null check because of short-circuit evaluation;
        // the returned list itself must be non-null, or isEmpty throws.
        if(measurement == null || measurement.getDateSeries().isEmpty())
            return false;

        for (DateSeries dateSeries : measurement.getDateSeries())
        {
            // Zero counts as non-negative, so a series of only zeros returns true.
            if (dateSeries.getValue() >= 0)
                isAllNegative = false;
        }

        if (isAllNegative)
            result = false;

        return result;
    }
}
