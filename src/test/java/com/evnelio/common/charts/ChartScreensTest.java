package com.evnelio.common.charts;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import com.evnelio.common.charts.activities.BillingCycleActivity;
import com.evnelio.common.charts.activities.ChartsActivity;
import com.evnelio.common.charts.comparative.ComparativeChartActivity;
import com.evnelio.common.charts.comparative.ComparativeChartView;
import com.evnelio.common.charts.controllers.MultiChartsController;
import com.evnelio.common.models.ComparetiveChart.EnergyCompare;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.SolarField;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChartScreensTest {

    /** Each chart screen opens with the extras that its caller hands it. */
    @Test
    public void eachChartScreenOpens() {
        Context context = RuntimeEnvironment.getApplication();
        Intent charts = new Intent(context, ChartsActivity.class)
                .putExtra("solar_field", new Gson().fromJson("{\"siteId\":1,\"name\":\"Site\",\"location\":{\"timeZone\":\"UTC\"}}", SolarField.class))
                .putExtra(ChartsActivity.ARG_ENERGY_SPAN_INFO, new EnergySpanInfo())
                .putExtra(ChartsActivity.CHARTS_TYPE, new ArrayList<>(List.of("production")));
        Intent billing = new Intent(context, BillingCycleActivity.class)
                .putExtra(MultiChartsController.ARG_ENERGY_SPAN, new EnergySpanInfo())
                .putExtra("site_id", 1L);
        Intent comparative = new Intent(context, ComparativeChartActivity.class)
                .putExtra(ComparativeChartView.ENERGY_COMPARE, new EnergyCompare())
                .putExtra(ComparativeChartView.SITE_NAME, "Site");
        assertNotNull(Robolectric.buildActivity(ChartsActivity.class, charts).setup().get());
        assertNotNull(Robolectric.buildActivity(BillingCycleActivity.class, billing).setup().get());
        assertNotNull(Robolectric.buildActivity(ComparativeChartActivity.class, comparative).setup().get());
    }
}
