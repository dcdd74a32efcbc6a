/*
 * Sets up a chart view of the "consumption" type, built the same way as the other chart views.
 * newInstance creates the view, sets the communicator, then runs init. init runs the base setup
 * and then finds the title label, title value and date views in root. It hands the label to d.t
 * with the consumption title key and fills the date from getTime for the given energy span.
 */
package com.evnelio.common.charts.views;

import android.content.Context;
import android.widget.TextView;

import com.google.firebase.firestore.d;
import com.evnelio.common.R;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.models.EnergySpanInfo;

import java.util.TimeZone;

public class ConsumptionChartView extends ChartBaseView {

    public ConsumptionChartView(Context context) {
        super(context);
        // The type string is fixed here, before any call to init.
        this.chartType = "consumption";
    }

    public static ConsumptionChartView newInstance(Context context, EnergySpanInfo energySpanInfo
            , long startTimeStamp, String currencySymbol, boolean singleBarChartByDay, int colorRes, TimeZone timeZone
            , ChartsCommunicator mListener, boolean screenChart) {

        ConsumptionChartView cbv = new ConsumptionChartView(context);
        cbv.setChartCommunicator(mListener);
        cbv.init(energySpanInfo, startTimeStamp, currencySymbol, singleBarChartByDay, colorRes, timeZone
                , screenChart);
        return cbv;
    }

    @Override
    public void init(EnergySpanInfo energySpanInfo, long startTimeStamp, String currencySymbol, boolean singleBarChartByDay, int colorRes, TimeZone timeZone, boolean screenChart) {
        super.init(energySpanInfo, startTimeStamp, currencySymbol, singleBarChartByDay, colorRes, timeZone, screenChart);
        // These lookups must follow super.init because they search root.
        mTitleLabelTV = (TextView) root.findViewById(R.id.chart_title_label);
        mTitleValueTV = (TextView) root.findViewById(R.id.chart_title_value);
        mDateTV = (TextView) root.findViewById(R.id.date_text_view);
        d.t("API_MyEvneLio_Dashboard_Consumption_Title__MAX_20", mTitleLabelTV);
        mDateTV.setText(getTime(energySpanInfo));
    }

}
