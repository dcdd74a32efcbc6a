/*
 * Opens the chart screens under Robolectric with the intents their callers build, then checks what
 * they show once data has loaded. The checks cover the charts screen's title and formatted total,
 * the billing-cycle screen and its result, the comparative chart's legend, and the day and month
 * pickers that move the chart pager. chartsOfSite1 builds the common charts intent and also makes
 * site 1 ChartsRepo's current site, so it runs before each charts screen is built. span fixes the
 * period bounds each test starts from. Values arrive asynchronously, so tests poll with
 * AppRun.waitFor before reading them, and shown checks that a view is laid out in the window.
 */
package com.evnelio.common.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.evnelio.apps.activator.AppRun;
import com.evnelio.common.R;
import com.evnelio.common.charts.activities.BillingCycleActivity;
import com.evnelio.common.charts.activities.ChartsActivity;
import com.evnelio.common.charts.comparative.ComparativeChartActivity;
import com.evnelio.common.charts.comparative.ComparativeChartView;
import com.evnelio.common.charts.controllers.MultiChartsController;
import com.evnelio.common.charts.repositories.ChartsRepo;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.ComparetiveChart.CompareEnergyElement;
import com.evnelio.common.models.ComparetiveChart.EnergyCompare;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.SolarField;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChartScreensTest {

    /** Each chart screen opens with the extras that its caller hands it, and shows its title and values. */
    @Test
    public void eachChartScreenOpens() throws Exception {
        AppRun.prepare();
        Context context = RuntimeEnvironment.getApplication();
        // One comparison element titled "year", with two x-axis labels and a series named "2023"
        // holding a value for each label; the legend assertion later reads that series name.
        CompareEnergyElement year = new CompareEnergyElement();
        year.setTitle("year");
        year.setxAxies(List.of("Jan", "Feb"));
        year.putAndFillIntervalDataMap("year", year.getxAxis(), "2023", Map.of("Jan", 100, "Feb", 200));
        EnergyCompare compare = new EnergyCompare();
        compare.getCompareEnergyElementList().add(year);
        // chartsOfSite1 also points ChartsRepo at site 1 as a side effect, before any activity
        // below is built.
        Intent charts = chartsOfSite1(span(1));
        // An empty EnergySpanInfo and a site id of 1 under "site_id" are all the billing screen
        // gets here; it is only checked to build.
        Intent billing = new Intent(context, BillingCycleActivity.class)
                .putExtra(MultiChartsController.ARG_ENERGY_SPAN, new EnergySpanInfo())
                .putExtra("site_id", 1L);
        Intent comparative = new Intent(context, ComparativeChartActivity.class)
                .putExtra(ComparativeChartView.ENERGY_COMPARE, compare)
                .putExtra(ComparativeChartView.SITE_NAME, "Site");
        Activity chartsScreen = Robolectric.buildActivity(ChartsActivity.class, charts).setup().get();
        assertNotNull(Robolectric.buildActivity(BillingCycleActivity.class, billing).setup().get());
        Activity comparativeScreen = Robolectric.buildActivity(ComparativeChartActivity.class, comparative).setup().get();
        // Idling the main looper runs the work that the three screens posted during setup before
        // their views are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The title is expected as the raw key text, since no translation for that key is loaded
        // here.
        assertEquals("MyEvneLio_Dashboard_Production_Title__MAX_20", shown(chartsScreen, R.id.chart_title_label).getText().toString());
        assertTrue(shown(chartsScreen, R.id.date_text_view).getText().toString().contains("2023"));
        // The week to November 21 of the backend's site 1: its production, 89 430 Wh.
        assertTrue(AppRun.waitFor(() -> ((TextView) chartsScreen.findViewById(R.id.chart_title_value)).length() > 0));
        // 89 430 Wh is expected as 89.4 kWh, divided by 1000 and shown with one decimal.
        assertEquals("89.4 kWh", shown(chartsScreen, R.id.chart_title_value).getText().toString());
        TextView legend = (TextView) ((ViewGroup) comparativeScreen.findViewById(R.id.comparative_chart_legend)).getChildAt(0);
        // The legend's first child shows the series name "2023" with two leading spaces, exactly
        // as asserted.
        assertEquals("  2023", legend.getText().toString());
        // getGlobalVisibleRect returns false for a view with no visible area, so this checks that
        // the legend is actually on screen.
        assertTrue(legend.getGlobalVisibleRect(new Rect()));
    }

    /** The billing tab, with no billing cycle yet, opens BillingCycleActivity; saving site 1's period returns to the charts with it. */
    @Test
    public void billingCycleSaveReturnsToTheCharts() throws Exception {
        AppRun.prepare();
        Activity chartsScreen = Robolectric.buildActivity(ChartsActivity.class, chartsOfSite1(span(1))).setup().get();
        assertTrue(AppRun.waitFor(() -> ((TextView) chartsScreen.findViewById(R.id.chart_title_value)).length() > 0));
        ((TabLayout) chartsScreen.findViewById(R.id.time_interval_tabs)).getTabAt(4).select();
        // AppRun.next yields the BillingCycleActivity that selecting the tab started, so its save
        // button can be clicked.
        Activity billingScreen = AppRun.next(chartsScreen, BillingCycleActivity.class);
        billingScreen.findViewById(R.id.toolbar_save_button).performClick();

        // Saving finishes the billing screen after the click rather than during it, so the test
        // polls isFinishing.
        assertTrue(AppRun.waitFor(billingScreen::isFinishing));
        // The result intent carries the saved cycle under BILLING_CYCLE_DATA, which is what the
        // charts screen gets back.
        assertNotNull(Shadows.shadowOf(billingScreen).getResultIntent().getParcelableExtra(BillingCycleActivity.BILLING_CYCLE_DATA));
    }

    /** The billing tab of the charts shows the cycle of the billing period that they are handed: site 1's November, 386 160 Wh produced. */
    @Test
    public void billingTabShowsTheCycleOfTheData() throws Exception {
        AppRun.prepare();
        // A cycle of one calendar month per chunk, starting at the given epoch-millisecond
        // instant; it is handed to the charts together with span(4).
        BillingCycleData monthly = new BillingCycleData();
        monthly.setBillingState("calendarMonths");
        monthly.setChunkSize(1);
        monthly.setTimeUnit("MONTH");
        monthly.setStartPeriodDate(1_696_118_400_000L);
        Activity chartsScreen = Robolectric.buildActivity(ChartsActivity.class,
                chartsOfSite1(span(4)).putExtra(MultiChartsController.BILLING_CYCLE_DATA, monthly)).setup().get();

        assertTrue(AppRun.waitFor(() -> ((TextView) chartsScreen.findViewById(R.id.chart_title_value)).length() > 0));
        // 386 160 Wh is expected as "386 kWh" with no decimal, unlike the 89.4 kWh of the shorter
        // span.
        assertEquals("386 kWh", shown(chartsScreen, R.id.chart_title_value).getText().toString());
    }

    /** A span of site 1's data shown by that time period. */
    private static EnergySpanInfo span(int timePeriod) {
        // timePeriod and displayedTimePeriod both take the argument. The energy span and the
        // displayed period share the same two epoch-millisecond bounds, 600 000 000 ms apart, just
        // under seven days.
        EnergySpanInfo span = new EnergySpanInfo();
        span.setTimePeriod(timePeriod);
        span.setDisplayedTimePeriod(timePeriod);
        span.setEnergySpanStartDate(1_700_000_000_000L);
        span.setPeriodStartDate(1_700_000_000_000L);
        span.setPeriodEndDate(1_700_600_000_000L);
        span.setEnergySpanEndDate(1_700_600_000_000L);
        return span;
    }

    /** The production charts of the backend's site 1, as the site's screen opens them. */
    private static Intent chartsOfSite1(EnergySpanInfo span) {
        // A minimal site parsed from JSON: id 1, a name and a UTC time zone for its location.
        SolarField site = new Gson().fromJson("{\"siteId\":1,\"name\":\"Site\",\"location\":{\"timeZone\":\"UTC\"}}", SolarField.class);
        // The site's screen that opens the charts has made it the repository's current site.
        ChartsRepo.getInstance().init(site.getSiteId(), site.getSiteType());
        // The chart types are copied from the immutable List.of into an ArrayList before being put
        // as the CHARTS_TYPE extra.
        return new Intent(RuntimeEnvironment.getApplication(), ChartsActivity.class)
                .putExtra("solar_field", site)
                .putExtra(ChartsActivity.ARG_ENERGY_SPAN_INFO, span)
                .putExtra(ChartsActivity.CHARTS_TYPE, new ArrayList<>(List.of("production")));
    }

    /** The text view of the screen that is laid out inside the window. */
    private static TextView shown(Activity screen, int id) {
        // Fails the calling test when the view has no visible area in the window; otherwise
        // returns it so its text can be checked.
        TextView view = screen.findViewById(id);
        assertTrue(view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    /** The day picker moves the charts to the page of the picked day. */
    @Test
    public void dayPickerMovesToThePickedDay() throws Exception {
        AppRun.prepare();
        // A span to November 21, just after midnight, so the current time of day lies after the end's.
        EnergySpanInfo days = span(0);
        // Time period 0 gives the day charts; the span's start is set a week before its end, so
        // the pager has a page per day.
        days.setEnergySpanStartDate(new GregorianCalendar(2023, Calendar.NOVEMBER, 14).getTimeInMillis());
        days.setEnergySpanEndDate(new GregorianCalendar(2023, Calendar.NOVEMBER, 21, 0, 0, 30).getTimeInMillis());
        Activity dayScreen = Robolectric.buildActivity(ChartsActivity.class, chartsOfSite1(days)).setup().get();
        ViewPager2 dayPager = dayScreen.findViewById(R.id.graph_pager);
        // The pager's adapter is set only after the data arrives, so the test waits for it before
        // opening the picker.
        assertTrue(AppRun.waitFor(() -> dayPager.getAdapter() != null));
        // Clicking detail_graph_wrapper opens a DatePickerDialog for the day charts; ShadowDialog
        // returns the latest dialog shown.
        dayScreen.findViewById(R.id.detail_graph_wrapper).performClick();
        DatePickerDialog dayPicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dayPicker.updateDate(2023, Calendar.NOVEMBER, 19);
        // Calling onClick with BUTTON_POSITIVE acts as the OK press, which hands the picked date
        // to the charts.
        dayPicker.onClick(dayPicker, DialogInterface.BUTTON_POSITIVE);
        // November 19 is two days before the last page, November 21.
        assertEquals(dayPager.getAdapter().getItemCount() - 3, dayPager.getCurrentItem());
    }

    /** The month picker moves the charts to the page of the picked month. */
    @Test
    public void monthPickerMovesToThePickedMonth() throws Exception {
        AppRun.prepare();
        // Time period 2 gives the month charts; moving the start earlier gives the pager several
        // monthly pages before the last one.
        EnergySpanInfo months = span(2);
        months.setEnergySpanStartDate(new GregorianCalendar(2023, Calendar.JUNE, 1).getTimeInMillis());
        Activity monthScreen = Robolectric.buildActivity(ChartsActivity.class, chartsOfSite1(months)).setup().get();
        ViewPager2 monthPager = monthScreen.findViewById(R.id.graph_pager);
        assertTrue(AppRun.waitFor(() -> monthPager.getAdapter() != null));
        monthScreen.findViewById(R.id.detail_graph_wrapper).performClick();
        // The month picker is a plain Dialog with its own layout, so its DatePicker is set and its
        // own OK button is clicked.
        Dialog monthPicker = ShadowDialog.getLatestDialog();
        ((DatePicker) monthPicker.findViewById(R.id.date_picker)).updateDate(2023, Calendar.SEPTEMBER, 1);
        monthPicker.findViewById(R.id.month_selection_ok_button).performClick();
        // September is two months before the last page, November.
        assertEquals(monthPager.getAdapter().getItemCount() - 3, monthPager.getCurrentItem());
    }
}
