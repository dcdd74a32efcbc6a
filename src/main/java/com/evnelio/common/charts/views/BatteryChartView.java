/*
 * Battery version of the chart card. It tags itself with the BATTERY type and relies on
 * ChartBaseView for shared setup, then fills the title label through d.t, hides the title value
 * and shows the period's date text. newInstance sets the communicator before init so that the
 * controllers built in init receive it.
 */
package com.evnelio.common.charts.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.firestore.d;
import com.evnelio.common.R;
import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.models.EnergySpanInfo;

import java.util.TimeZone;

public class BatteryChartView extends ChartBaseView {
    public BatteryChartView(Context context) {
        super(context);
        // chartType has to be set before init, because the base class hands it to the controllers
        // and checks it in updateChartControllers to show the battery-only layout.
        chartType = BATTERY;

    }

    public static BatteryChartView newInstance(Context context, EnergySpanInfo energySpanInfo,
                                               long siteId, String siteType, boolean isInteractive,
                                               int fragmentPagerPosition, TimeZone defaultTimeZone,
                                               ChartsCommunicator chartsCommunicator, boolean isStorageEnabled) {
        BatteryChartView view = new BatteryChartView(context);
        view.setChartCommunicator(chartsCommunicator);
        // The communicator must already be set here; init passes it to both chart controllers.
        view.init(energySpanInfo, siteId, siteType, isInteractive, fragmentPagerPosition, defaultTimeZone, isStorageEnabled);

        return view;
    }

    @Override
    public void init(EnergySpanInfo energySpanInfo, long siteId, String siteType, boolean isInteractive, int fragmentPagerPosition, TimeZone defaultTimeZone, boolean isStorageEnabled) {
        super.init(energySpanInfo, siteId, siteType, isInteractive, fragmentPagerPosition,defaultTimeZone, isStorageEnabled);

        mTitleLabelTV = (TextView) root.findViewById(R.id.chart_title_label);
        mTitleValueTV = (TextView) root.findViewById(R.id.chart_title_value);
        mDateTV = (TextView) root.findViewById(R.id.date_text_view);

        d.t("API_MyEvneLio_Dashboard_Storage_Title__MAX_20",mTitleLabelTV);
        // It is hidden here, and the base class callbacks or setTitleValueString show it again
        // once a title value string exists.
        mTitleValueTV.setVisibility(View.GONE);

        // getTime chooses the date format from the span's time period.
        mDateTV.setText(getTime(energySpanInfo));

    }
}
