/*
 * Builds the shared base for a dashboard chart widget: the constructor finds the chart card, the
 * chart container and the unit label in a root view and keeps the energy span. Helpers map a data
 * set type key to a fill color or gradient drawable, turn a timestamp into a 15-minute slot index
 * for the day period, and count visible data sets. Subclasses store a MeasurementsResponse in the
 * shared field before calling getXPositionForDate, which reads it.
 */
package com.evnelio.common.charts.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.models.ChartDataSetVisibilityMap;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.response.MeasurementsResponse;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

public class ChartViewMyEvneLioWidgetController {

    /**
     * Protected so subclasses can read and assign them; measurementsResponse stays null until a
     * subclass stores one.
     */
    protected Context context;
    protected LinearLayout powerChartWrapper, chartContainer;
    protected TextView mChartPowerUnit;
    protected EnergySpanInfo mEnergySpanInfo;
    protected MeasurementsResponse measurementsResponse;

    /**
     * rootView must contain views with the ids chart_card, chart_container and power_unit, or the
     * fields hold null and later calls on them throw.
     */
    public ChartViewMyEvneLioWidgetController(View rootView, Context _context, EnergySpanInfo energySpanInfo) {

        context = _context;

        mEnergySpanInfo = energySpanInfo;

        powerChartWrapper = rootView.findViewById(R.id.chart_card);
        chartContainer = rootView.findViewById(R.id.chart_container);

        mChartPowerUnit = rootView.findViewById(R.id.power_unit);
    }


    /**
     * Resolves colors through the application context from CommonInitializer, not the stored
     * context; systemProduction and solarProduction share one color, storagePower takes the
     * battery label color and any unknown key yields black. A null key throws
     * NullPointerException, as any string switch does.
     */
    protected int getChartFillColor(String chartDataSetType) {

        switch (chartDataSetType) {
            case "consumption":
                return ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartConsumptionFill);
            case "systemProduction":
                return ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartSystemProductionFill);
            case "solarProduction":
                return ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartSystemProductionFill);
            case "selfConsumption":
                return ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartSelfConsumptionFill);
            case "storagePower":
                return ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartBatteryLabel);
            case "volthera":
                return ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.legacy_chart_volthera);
            case "export":
                return ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartExportFill);
            case "import":
                return ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.chartImportFill);
            default:
                return Color.BLACK;
        }
    }

    /**
     * Drawable counterpart of getChartFillColor, using the stored context; storagePower, export,
     * import and every unknown key fall back to the consumption gradient.
     */
    protected Drawable getChartFillDrawable(String chartDataSetType) {

        switch (chartDataSetType) {
            case "consumption":
                return context.getResources().getDrawable(R.drawable.gradient_consumption);
            case "selfConsumption":
                return context.getResources().getDrawable(R.drawable.gradient_self_consumption);
            case "systemProduction":
                return context.getResources().getDrawable(R.drawable.gradient_production);
            case "solarProduction":
                return context.getResources().getDrawable(R.drawable.gradient_production);
            case "storagePower":
                return context.getResources().getDrawable(R.drawable.gradient_consumption);
            case "volthera":
                return context.getResources().getDrawable(R.drawable.gradient_volthera);
            case "export":
                return context.getResources().getDrawable(R.drawable.gradient_consumption);
            case "import":
                return context.getResources().getDrawable(R.drawable.gradient_consumption);
            default:
                return context.getResources().getDrawable(R.drawable.gradient_consumption);
        }
    }

    public LinearLayout getWidgetChartWrapper() {
        return chartContainer;
    }

    /**
     * Counts 15-minute slots from the span's period start: a date of 02:30 against a 00:00 start
     * gives 150 minutes, and 150 / 15 = 10. The subtraction uses epoch millis, so the GMT calendar
     * copy does not shift the result. Integer division truncates toward zero, so 20 minutes before
     * the start gives -1. Any other period returns 0.
     */
    public int getXIndexForDate (Calendar date) {

        Calendar dataStartDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        dataStartDate.setTimeInMillis(mEnergySpanInfo.getPeriodStartDate().getTimeInMillis());

        if (mEnergySpanInfo.getTimePeriod() == 0) {
            return ((int) ((date.getTimeInMillis() - dataStartDate.getTimeInMillis()) / (DateUtils.MINUTE_IN_MILLIS)) / 15);
        } else {
            return (int) 0;
        }
    }

    /**
     * Same slot arithmetic as getXIndexForDate, but anchored on the response's data start date, so
     * measurementsResponse must be set before this is called.
     */
    protected int getXPositionForDate(Calendar dateStart) {

        Calendar dataStartDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        dataStartDate.setTimeInMillis(measurementsResponse.getDataStartDate().getTimeInMillis());

        if (mEnergySpanInfo.getTimePeriod() == 0) {
            return ((int) ((dateStart.getTimeInMillis() - dataStartDate.getTimeInMillis()) / (DateUtils.MINUTE_IN_MILLIS)) / 15);
        } else {
            return (int) 0;
        }
    }

    /**
     * The iterator advances once per loop pass, bounded by the map size, so each entry is read
     * once; an empty map returns 0 and a null value would throw.
     */
    protected int getVisibleNumberDataSets(Map<String, ChartDataSetVisibilityMap> chartDataSetVisibilityMap) {
        int visibleNUmberOfDataSets = 0;

        Iterator iteratorMap = chartDataSetVisibilityMap.entrySet().iterator();
        for (int i = 0; i < chartDataSetVisibilityMap.size(); i++) {
            Map.Entry<String, ChartDataSetVisibilityMap> dataSetVisibilityMapEntry = (Map.Entry<String, ChartDataSetVisibilityMap>) iteratorMap.next();
            if (dataSetVisibilityMapEntry.getValue().getVisible()) {
                visibleNUmberOfDataSets++;
            }

        }

        return visibleNUmberOfDataSets;
    }
}
