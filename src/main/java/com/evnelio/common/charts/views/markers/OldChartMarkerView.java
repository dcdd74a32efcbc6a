/*
 * Renders a two-line chart marker: a value with its unit, and a description that is either a date
 * from DateXAxisValueFormatter (time-based charts) or fixed text (comparative charts).
 * refreshContent formats the value in the locale from SettingsManager and, when a callback is set,
 * colours the text and the wrapper's stroke. draw clamps the popup using mViewPortHandler, so
 * setViewPortHandler has to be called before the first draw.
 */
package com.evnelio.common.charts.views.markers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.utils.formatters.DateXAxisValueFormatter;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.ComparetiveChart.CompareEnergyElement;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.utils.PowerUtils;

import java.text.NumberFormat;

/**
 * Custom implementation of the MarkerView.
 */
public class OldChartMarkerView extends MarkerView {

    private TextView mContent;
    private TextView mDescription;
    private LinearLayout mContentWrapper;
    private DateXAxisValueFormatter formatter;
    protected IItemSelector mCallback;
    private ViewPortHandler mViewPortHandler;
    private boolean mIsShowingPower = false;
    private String markerDate = "API_Comparative_";
    private BillingCycleData billingCycleData;

    /**
     * Time-based variant: values are shown as power only for time period 0, and both lines start
     * in titleColor until a callback recolours them.
     */
    public OldChartMarkerView(Context context, int layoutResource, EnergySpanInfo energySpanInfo, int titleColor, BillingCycleData billingCycleData) {
        super(context, layoutResource);
        // find your layout components
        mContent = (TextView) findViewById(R.id.tvContent);
        mDescription = (TextView) findViewById(R.id.tvDescription);
        mContentWrapper = (LinearLayout) findViewById(R.id.wrapper);
        mIsShowingPower = (energySpanInfo.getTimePeriod() == 0);
        mContent.setTextColor(titleColor);
        mDescription.setTextColor(titleColor);

        this.billingCycleData = billingCycleData;

        formatter = new DateXAxisValueFormatter(
                energySpanInfo.getTimePeriod(),
                energySpanInfo.getPeriodStartDate().getTimeInMillis(),
                billingCycleData, true);
    }

    /**
     * Comparative variant: values are never treated as power and the description is fixed to
     * marker; formatter stays null, so refreshContent never replaces that text.
     */
    public OldChartMarkerView(Context context, int layoutResource, CompareEnergyElement compareEnergyElement, int titleColor, String marker) {
        super(context, layoutResource);
        // find your layout components
        mContent = (TextView) findViewById(R.id.tvContent);
        mDescription = (TextView) findViewById(R.id.tvDescription);
        mContentWrapper = (LinearLayout) findViewById(R.id.wrapper);
        mIsShowingPower = false;
        mContent.setTextColor(titleColor);
        mDescription.setTextColor(titleColor);

        mDescription.setText(marker);
    }

    /**
     * The point is shifted by getOffset, then adjusted in this order. If x plus the width exceeds
     * i(), x becomes i() minus the width; then x below h() becomes h(). Likewise y below j()
     * becomes j(), and y plus the height above f() becomes f() minus the height. For example, i()
     * 1000, width 200 and x 900 give x 800.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        // take offsets into consideration
        float x = posX + getOffset().n;
        float y = posY + getOffset().o;


        // don't let the marker go outside the chart window, show marker on left of selection
        if (getWidth() + x > mViewPortHandler.i()) {
            x =  x + (mViewPortHandler.i() - (getWidth() + x));
        }


        // don't let the marker go outside the left edge of the chart window
        if (x < mViewPortHandler.h()) {
            x = x + (mViewPortHandler.h() - x);
        }


        if (y < mViewPortHandler.j()) {
            y = y + (mViewPortHandler.j() - y);
        }

        if (getHeight() + y > mViewPortHandler.f()) {
            y = mViewPortHandler.f() - getHeight();
        }

        // translate to the correct position and draw
        canvas.translate(x, y);
        this.draw(canvas);
        canvas.translate(-x, -y);
    }

    @Override
    public MPPointF getOffset() {
        // Integer division: a width of 250 puts the box 20 pixels right of the point, and half its
        // height up; each call returns a new MPPointF.
        return new MPPointF(getWidth() / 12, -getHeight() / 2);

    }

    @Override
    public void refreshContent(Entry e,  Highlight highlight) {
        // Values are formatted with at most two fraction digits in the app's current locale.
        NumberFormat nf = NumberFormat.getInstance(SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
        nf.setMaximumFractionDigits(2);

        // Listener is not set yet
        if (mCallback != null) {
            ((GradientDrawable) mContentWrapper.getBackground()).setStroke((int)Utils.c(1), mCallback.getSelectedSectionColor(highlight.d(), highlight.g()));
            mContent.setTextColor(mCallback.getSelectedSectionColor(highlight.d(), highlight.g()));
        }

        // A CandleEntry shows zero, and its description is left unchanged.
        if(e instanceof CandleEntry) {
            mContent.setText(nf.format(0f));
        } else {
            float value = e.c();

            // For a BarEntry with non-negative highlight.g(), the value is l()[highlight.g()], and
            // the colours use the other index: 0 maps to 1, and any other value maps to 0.
            if (e instanceof BarEntry && highlight.g() >= 0) {
                int dataSetIndex = highlight.g() == 0 ? 1: 0;

                value = ((BarEntry) e).l()[highlight.g()];

                if (mCallback != null) {
                    mDescription.setTextColor(mCallback.getSelectedSectionColor(highlight.d(), dataSetIndex));
                    ((GradientDrawable) mContentWrapper.getBackground()).setStroke((int)Utils.c(1), mCallback.getSelectedSectionColor(highlight.d(), dataSetIndex));
                    mContent.setTextColor(mCallback.getSelectedSectionColor(highlight.d(), dataSetIndex));
                }
            }
            String chartValue = nf.format(value / PowerUtils.getEnergyProductionMaxBase(value, mIsShowingPower));
            // Text longer than four characters is cut to four, and a trailing '.' is dropped:
            // "12.345" becomes "12.3", and "123.45" becomes "123." and then "123".
            if(chartValue.length() > 4) {
                chartValue = chartValue.substring(0, 4);
                StringBuilder sb = new StringBuilder(chartValue);

                //1.7.0 -> 1.7
                if(sb.charAt(sb.length() - 1) == '.') {
                    sb.deleteCharAt(sb.length() - 1);
                    chartValue = sb.toString();
                }
            }

            mContent.setText(String.format("%s %s", chartValue, PowerUtils.getEnergyProductionUnit(value, mIsShowingPower)));



            if (formatter != null) {
                // The date text is taken for the x position (int) highlight.h().
                mDescription.setText(formatter.getMarkerDate(((int) highlight.h())));
            }
        }

		super.refreshContent(e, highlight);
    }

    /**
     * This constructor looks up no layout views and creates no formatter.
     */
    public OldChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    /**
     * Optional: without a callback, the text keeps titleColor and the wrapper's stroke is left as
     * it is.
     */
    public void setCallback(IItemSelector callback) {
        mCallback = callback;
    }

    public void setViewPortHandler(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public interface IItemSelector {
        public int getSelectedSectionColor(int dataIndex, int sectionIndex);
    }
}
