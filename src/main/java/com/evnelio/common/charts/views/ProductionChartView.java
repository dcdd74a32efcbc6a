/*
 * Sets up a chart view whose type is "production" or "production_only", chosen by a flag.
 * newInstance forwards its productionBar argument as that flag. It then sets the communicator and
 * runs init. init does the base setup, binds the title and date views from root, passes the label
 * to d.t with the production title key, and sets the date text from getTime.
 */
package com.evnelio.common.charts.views;

import android.content.Context;
import android.widget.TextView;

import com.google.firebase.firestore.d;
import com.evnelio.common.R;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.models.EnergySpanInfo;

import java.util.TimeZone;

public class ProductionChartView extends ChartBaseView {

    /**
     * When productionOnly is true the type is "production_only"; when it is false the type is
     * "production".
     */
    public ProductionChartView(Context context, boolean productionOnly) {
        super(context);
        this.chartType = productionOnly ? "production_only" : "production";
    }

    public static ProductionChartView newInstance(Context context, EnergySpanInfo energySpanInfo
            , long startTimeStamp, String currencySymbol, boolean singleBarChartByDay, int colorRes
            , TimeZone timeZone, ChartsCommunicator mListener, boolean screenChart, boolean productionBar) {

        ProductionChartView cbv = new ProductionChartView(context, productionBar);
        cbv.setChartCommunicator(mListener);
        cbv.init(energySpanInfo, startTimeStamp, currencySymbol, singleBarChartByDay, colorRes,
                timeZone, screenChart);
        return cbv;
    }

    @Override
    public void init(EnergySpanInfo energySpanInfo, long startTimeStamp, String currencySymbol, boolean singleBarChartByDay, int colorRes, TimeZone timeZone, boolean screenChart) {
        super.init(energySpanInfo, startTimeStamp, currencySymbol, singleBarChartByDay, colorRes, timeZone, screenChart);
        // These lookups read root, so they are only valid after super.init.
        mTitleLabelTV = (TextView) root.findViewById(R.id.chart_title_label);
        mTitleValueTV = (TextView) root.findViewById(R.id.chart_title_value);
        mDateTV = (TextView) root.findViewById(R.id.date_text_view);
        d.t("API_MyEvneLio_Dashboard_Production_Title__MAX_20", mTitleLabelTV);
        mDateTV.setText(getTime(energySpanInfo));
    }
}
