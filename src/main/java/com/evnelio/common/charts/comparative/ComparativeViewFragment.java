/*
 * Shows one comparative energy bar chart inside a fragment. newInstance packs a
 * CompareEnergyElement, an interactive flag and a position into the arguments. onCreateView looks
 * up the views, and onActivityCreated then reads the arguments, builds the chart and fills it
 * through setupData. setChartData drops the first series in map order when there are more than
 * five besides the estimated one, and pads missing leading values with -1. It then builds one
 * colored bar set and legend item per series and groups the bars for each x-axis label.
 * Interactive charts highlight bars on tap or long-press drag, log an analytics event and vibrate;
 * otherwise a click can be forwarded with the fragment position.
 */
package com.evnelio.common.charts.comparative;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.utils.formatters.EnergyYAxisValueFormatter;
import com.evnelio.common.charts.utils.renderers.EstimatedBarRenderer;
import com.evnelio.common.charts.views.markers.MultiChartMarkerView;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.ComparetiveChart.CompareEnergyElement;
import com.evnelio.common.utils.PowerUtils;
import com.evnelio.common.utils.Utils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import org.apmem.tools.layouts.FlowLayout;
import org.jetbrains.annotations.NotNull;

/**
 * Must be created through newInstance, because onActivityCreated reads the three argument keys
 * written there and has no fallback when the arguments are absent.
 */
public class ComparativeViewFragment extends Fragment implements OnChartValueSelectedListener {

    /**
     * Static and shared by every instance. initColorBarSet refills all five slots, one per
     * comparable series up to MAX_COMPARE_YEARS, each time setChartData runs.
     */
    public static int[] colorSet = new int[5];
    /**
     * Prefix for localization keys. It is joined with ESTIMATED_KEY for the legend label, and with
     * the element title and each x value for the axis labels.
     */
    public static String generatedKey = "API_Comparative_";
    public final static String IS_INTERACTIVE = "is_interactive";
    /**
     * Map key that marks the estimated series. It is matched case-insensitively and is left out of
     * the five-series limit and the color rotation.
     */
    public static String ESTIMATED_KEY = "estimated";
    public static final int MAX_COMPARE_YEARS = 5;
    /**
     * Holds every bar set built in setChartData, keyed by its series key; a later series with the
     * same key replaces the earlier one.
     */
    private Map<String, IBarDataSet> setIBarMap;
    private TextView mGraphErr;
    private ViewSwitcher mGraphSwitcher;
    private ProgressBar mGraphProgress;
    private FlowLayout mChartLegend;
    private int fragmentPosition;
    private BarChart barChart;
    private CompareEnergyElement compareEnergyElement;
    private View mGraphWrapper;
    private LinearLayout mChartWrapper;
    private OnComparativeChartClickListener mOnChartActionListener;
    private boolean mIsInteractive;
    /**
     * setupData passes this value to showData, so the first display animates.
     */
    private boolean mShowChartAnimated = true;
    private boolean isLongPressed = false;
    private boolean isVibrating;
    /**
     * The last highlight applied by handleOnChartTouch, used to skip repeated hits so that each
     * new bar gives only one analytics event and one haptic pulse.
     */
    private Highlight lastHighlight;
    private FirebaseAnalytics mFirebaseAnalytics = d.f();
    /**
     * Given to the marker view so that it can turn a touched entry and section into the matching
     * entry and color. Both methods read barChart.getData(), so they only work after setChartData
     * has installed data.
     */
    private MultiChartMarkerView.IItemSelector mItemSelectorCallback = new MultiChartMarkerView.IItemSelector() {
        @Override
        public Entry getSelectedEntry(@NotNull Entry selectedIndexedEntry,
                                      int selectedSectionIndex) {
            return ((IBarDataSet) barChart.getData()
                    .f(selectedSectionIndex))
                    .n((int) selectedIndexedEntry.g());
        }

        @Override
        public int getSelectedSectionColor(int selectedEntryIndex, int selectedSectionIndex) {
            // Counts the section from the end of that list: with a size of 3 and section 0 the
            // index is 2, and section 2 gives index 0.
            int sectionReverseIndex = ((IBarDataSet) barChart.getData()
                    .f(selectedEntryIndex))
                    .t()
                    .size() - selectedSectionIndex - 1;
            return ((IBarDataSet) barChart.getData()
                    .f(selectedEntryIndex)).a0(sectionReverseIndex);
        }

    };
    private View.OnClickListener onChartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are forwarded only for non-interactive charts with a listener set, because
            // interactive charts use taps to highlight bars instead.
            if (mOnChartActionListener != null && !mIsInteractive) {
                mOnChartActionListener.onChartClick(fragmentPosition);
            }
        }
    };

    /**
     * A null mIsInteractive fails when it is unboxed for putBoolean. The key strings must stay in
     * step with the ones read in onActivityCreated.
     */
    public static ComparativeViewFragment newInstance(CompareEnergyElement mCompareEnergyElement,
                                                      Boolean mIsInteractive,
                                                      int fragmentIndex) {
        ComparativeViewFragment comparativeViewFragment = new ComparativeViewFragment();
        Bundle args = new Bundle();
        args.putParcelable("comparative_energy", mCompareEnergyElement);
        args.putBoolean(IS_INTERACTIVE, mIsInteractive);
        args.putInt("comparative_fragment_position", fragmentIndex);
        comparativeViewFragment.setArguments(args);
        return comparativeViewFragment;
    }

    /**
     * Changes the chart only when data is already set; otherwise the call does nothing. Each
     * change is followed by notifyDataSetChanged and invalidate so the chart recalculates and
     * redraws.
     */
    private void addDataSet(IBarDataSet set) {
        BarData data = this.barChart.getData();
        if (data != null) {
            data.a(set);
            data.r();
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        }
    }

    private void removeDataSet(IBarDataSet set) {
        BarData data = this.barChart.getData();
        if (data != null) {
            data.t(set);
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        }
    }

    /**
     * Adds a set of zero-height bars at x positions 0 to xAxisLength - 1, labeled "dummy".
     * setChartData uses it so that a lone real series still counts as two sets, and
     * handleOnChartTouch ignores touches on the set with this label.
     */
    private void addDummyBarDataSet(ArrayList<IBarDataSet> dataSets, int xAxisLength) {
        ArrayList<BarEntry> dummy = new ArrayList<BarEntry>();
        for (int i = 0; i < xAxisLength; i++) {
            dummy.add(i, new BarEntry(i, 0));
        }

        BarDataSet dummySet = new BarDataSet(dummy, "dummy");
        dummySet.x0();
        dataSets.add(dummySet);
    }

    /**
     * Does nothing without a context. Otherwise it adds one text view to the flow legend, with a
     * tinted shape drawn in front of the label.
     */
    private void addLegendItem(int color, String label) {

        if (getContext() == null) {
            return;
        }

        TextView textView = new TextView(getContext());
        textView.setTypeface(ResourcesCompat.getFont(getContext(),
                isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium));
        // Tablets get regular weight with normal style, and phones get medium weight made bold.
        textView.setTypeface(textView.getTypeface(), isLargeScreen() ? Typeface.NORMAL : Typeface.BOLD);
        if (ESTIMATED_KEY.equalsIgnoreCase(label)) {
            label = LocalizationManager.getInstance().getString(generatedKey + ESTIMATED_KEY);
        }
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimensionPixelSize(R.dimen.legend_font_size));
        // Tablets use values 5 (top) and 10 (end) and phones use 0 and 8. These go to d.a before
        // use as pixel padding, so items are separated only on their end side.
        int paddingTopBottom = isLargeScreen() ? (int) d.a(5f) : 0;
        int paddingStartEnd = isLargeScreen() ? (int) d.a(10f) : (int) d.a(8f);
        textView.setPadding(0, paddingTopBottom, paddingStartEnd, 0);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Drawable circle;
        if (ESTIMATED_KEY.equalsIgnoreCase(label)) {
            circle = AppCompatResources.getDrawable(getContext(), R.drawable.estimated_triangle);
        } else {
            circle = AppCompatResources.getDrawable(getContext(), isLargeScreen()
                    ? R.drawable.circle_chart_legend_tablet
                    : R.drawable.circle_chart_legend);
        }
        if (circle != null) {
            circle.setTint(color);
            // The icon is 9dp square on tablets and 12dp on phones, converted to pixels before
            // setBounds, because an ImageSpan draws its drawable at its bounds.
            final int pxSize = (int) Utils.convertDpToPixel(isLargeScreen() ? 9 : 12, getContext());
            circle.setBounds(0, 0, pxSize, pxSize);
            // The two leading spaces give room for the icon: the span covers only the first
            // character, so the second stays as a gap. For label "2021" the text is "  2021", with
            // the icon over index 0.
            String text = "  " + label;
            ImageSpan imageSpan = new ImageSpan(circle, ImageSpan.ALIGN_BASELINE);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
        mChartLegend.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mChartLegend.addView(textView, params);
    }

    /**
     * Needs mChartWrapper from initUI, so it may only run after onCreateView. Zoom, drag, pinch
     * and double-tap follow the interactive flag, and vertical scaling is always off.
     */
    private void createCombinedChart() {
        barChart = new BarChart(getContext());
        barChart.setDragEnabled(mIsInteractive);
        barChart.setScaleYEnabled(false);
        barChart.setScaleXEnabled(mIsInteractive);
        barChart.setPinchZoom(mIsInteractive);
        barChart.setDoubleTapToZoomEnabled(mIsInteractive);
        // Built-in tap and drag highlighting is turned off because handleOnChartTouch chooses and
        // applies highlights itself.
        barChart.setHighlightPerTapEnabled(false);
        barChart.setHighlightPerDragEnabled(false);
        barChart.getDescription().o();

        barChart.setNoDataText(LocalizationManager.getInstance().getString("API_Charts_No_Data"));
        barChart.setNoDataTextColor(getResources().getColor(R.color.no_data_graph_color));
        barChart.setNoDataTextTypeface(ResourcesCompat.getFont(CommonInitializer.getInstance().getApplicationContext(),
                R.font.roboto_medium));

        barChart.setOnChartValueSelectedListener(this);
        barChart.setGridBackgroundColor(ContextCompat.getColor(
                CommonInitializer.getInstance().getApplicationContext(),
                R.color.primary));

        EstimatedBarRenderer dataRender = new EstimatedBarRenderer(barChart,
                barChart.getAnimator(), barChart.getViewPortHandler(), false);
        barChart.setRenderer(dataRender);

        barChart.setExtraOffsets(4, 24, 0.f, 4);
        barChart.setTouchEnabled(true); // set touch event
        barChart.getLegend().g(false);  // don't show legend

        XAxis xAxis = barChart.getXAxis();
        xAxis.Y(XAxis.XAxisPosition.BOTTOM);
        xAxis.h(Color.parseColor("#667799"));
        xAxis.j(ResourcesCompat.getFont(
                CommonInitializer.getInstance().getApplicationContext(),
                R.font.roboto_medium));
        xAxis.G(ContextCompat.getColor(getContext(), R.color.axis_blue));
        xAxis.H();
        xAxis.M(false);
        xAxis.l(2.f);
        xAxis.K(true);
        xAxis.O();

        barChart.getAxisRight().g(false); // remove right side y axis

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.J();
        leftAxis.d0(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.e0();
        leftAxis.h(Color.parseColor("#667799"));
        leftAxis.j(ResourcesCompat.getFont(
                CommonInitializer.getInstance().getApplicationContext(),
                R.font.roboto_medium));
        leftAxis.G(ContextCompat.getColor(getContext(), R.color.axis));
        leftAxis.H();
        leftAxis.L();
        leftAxis.M(true);
        leftAxis.P(Color.parseColor("#EEEEEE"));
        leftAxis.Q(0.5f);
        leftAxis.k();
        leftAxis.U(new EnergyYAxisValueFormatter());

        // The marker is tied to the current compareEnergyElement and to mItemSelectorCallback,
        // which it uses to resolve the touched entry and its color.
        MultiChartMarkerView markerView = new MultiChartMarkerView(getContext(),
                R.layout.comparative_multi_marker_view,
                compareEnergyElement,
                "comparative");
        markerView.setCallback(mItemSelectorCallback);
        markerView.setViewPortHandler(barChart.getViewPortHandler());

        barChart.setMarker(markerView);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mChartWrapper.addView(barChart, params);


        barChart.setTouchEnabled(true);

        barChart.setOnChartGestureListener(new OnChartGestureListener() {

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                // A long press on a non-interactive chart is ignored, so the parent view can still
                // scroll or page.
                if (!mIsInteractive) {
                    return;
                }
                isLongPressed = true;
                // Asks the parent not to intercept later touch events, so a drag after the long
                // press moves the highlight instead of scrolling the container.
                barChart.getParent().requestDisallowInterceptTouchEvent(isLongPressed);

                handleOnChartTouch(me);
            }


            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                handleOnChartTouch(me);
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }

        });

        // Keeps the long-press state alive for the rest of the gesture. Every move event re-runs
        // handleOnChartTouch, and an UP or CANCEL clears the flag and hands interception back to
        // the parent.
        barChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mIsInteractive) {
                    return false;
                }
                if (isLongPressed) {
                    isLongPressed = !(event.getAction() == MotionEvent.ACTION_CANCEL ||
                            event.getAction() == MotionEvent.ACTION_UP);
                    v.getParent().requestDisallowInterceptTouchEvent(isLongPressed);
                    if (isLongPressed) {
                        handleOnChartTouch(event);
                    }
                }
                // Returning true consumes the event only while a long press is active; at other
                // times the chart's own handling goes on.
                return isLongPressed;
            }
        });

    }

    /**
     * Fixed bar widths for one to four bars, with 0.154 for five or more; for example, 3 bars
     * gives 0.2766.
     */
    private float getBarWidth(int numberOfBars) {
        switch (numberOfBars) {
            case 1:
                return 0.89F;
            case 2:
                return 0.43F;
            case 3:
                return 0.2766F;
            case 4:
                return 0.2F;

            default:
                return 0.154F;
        }
    }

    /**
     * handle click on entry
     *
     * @param me MotionEvent
     */
    private boolean handleOnChartTouch(MotionEvent me) {

        // Every early exit returns the current long-press state, so the touch listener's decision
        // to consume the event stays unchanged.
        if (!mIsInteractive) {
            return isLongPressed;

        }
        Highlight highlight = barChart.getHighlightByTouchPoint(me.getX(), me.getY());
        if (highlight == null) {
            return isLongPressed;
        }
        // Touches on the padding set added by addDummyBarDataSet are dropped by matching its
        // "dummy" label.
        if (barChart.g() == null ||
                barChart.g().f(highlight.d()).getLabel().equals("dummy")) {
            return isLongPressed;
        }
        if (highlight.j() <= 0) {
            return isLongPressed;
        }
        // lastHighlight is set only after the event is logged, so a drag that stays on the same
        // bar produces no repeated event or vibration.
        if (lastHighlight != null && highlight.a(lastHighlight)) {
            return isLongPressed;
        }
        Bundle params = new Bundle();
        params.putString("action", "Bar chart");
        params.putString("label", "Comparative");
        // The event name shows whether the hit came from a long-press drag or a plain tap; both
        // carry the same action and label parameters.
        mFirebaseAnalytics.logEvent(isLongPressed ?
                "Charts_Drag_Entry" :
                "Charts_Tap_Entry", params);
        // These flags make the haptic pulse fire even when the system or the view has haptic
        // feedback turned off.
        barChart.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        this.lastHighlight = highlight;

        barChart.highlightValue(highlight);

        return true;

    }

    /**
     * Reads the five comparison colors into the shared static array. setChartData hands them out
     * from the highest index down, so the last series drawn gets index 0.
     */
    private void initColorBarSet() {
        colorSet[0] = getResources().getColor(R.color.graph_compare_color_1);
        colorSet[1] = getResources().getColor(R.color.graph_compare_color_2);
        colorSet[2] = getResources().getColor(R.color.graph_compare_color_3);
        colorSet[3] = getResources().getColor(R.color.graph_compare_color_4);
        colorSet[4] = getResources().getColor(R.color.graph_compare_color_5);
    }

    private void initUI(View v) {
        mChartWrapper = v.findViewById(R.id.comparative_chart_head);

        mGraphSwitcher = v.findViewById(R.id.comparative_graph_viewSwitcher);
        mGraphErr = v.findViewById(R.id.comparative_graph_err);
        mGraphProgress = v.findViewById(R.id.comparative_graph_progress);
        mChartLegend = v.findViewById(R.id.comparative_chart_legend);
        mGraphWrapper = v.findViewById(R.id.comparative_graphs_wrapper);
        // Starts with the progress bar hidden; showData later switches the ViewSwitcher to child
        // 1.
        mGraphProgress.setVisibility(View.GONE);
    }

    /**
     * Compares the lowercased title, so "Year" and "YEAR" both match. A null title throws.
     */
    private boolean isYearSection() {
        return compareEnergyElement.getTitle().toLowerCase().equals("year");
    }

    private void setupData() {
        setChartData();
        showData(mShowChartAnimated);
    }

    /**
     * A chart that has not been built is treated as if r() were 1, so the result then depends only
     * on whether a long press is active.
     */
    public boolean isGesturePossible() {
        return ((this.barChart != null && this.barChart.getViewPortHandler() != null)
                ? this.barChart.getViewPortHandler().r() : 1f)
                == 1f && !isLongPressed;
    }

    public boolean isLargeScreen() {
        return Utils.isTablet(CommonInitializer.getInstance().getApplicationContext());
    }

    public boolean isLongPressed() {
        return isLongPressed;
    }

    /**
     * Order matters: the arguments and setIBarMap must be ready before createCombinedChart and
     * setupData, which read them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.compareEnergyElement = getArguments().getParcelable("comparative_energy");
        this.mIsInteractive = getArguments().getBoolean(IS_INTERACTIVE);
        // The position is read through the generic get and unboxed, so a missing key fails here.
        this.fragmentPosition = (int) getArguments().get("comparative_fragment_position");
        setIBarMap = new HashMap<>();

        this.createCombinedChart();
        this.setupData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comparative_view, container, false);
        initUI(rootView);
        return rootView;
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * Returns without changes when there is no element or Utils.isActivityAvailable reports false.
     * It changes the element's own x-axis list and interval maps in place, so a second call works
     * on the trimmed and padded data.
     */
    public void setChartData() {
        if (this.compareEnergyElement == null || !Utils.isActivityAvailable(this)) {
            return;
        }

        initColorBarSet();
        //  create float formatter
        NumberFormat decimalFormat = NumberFormat.getInstance(Locale.US);
        // The US locale and no grouping make the formatted text use a dot and no separators, so
        // Float.parseFloat can read it back. For example, 1234.567 becomes "1234.57" and then
        // 1234.57f.
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setMaximumFractionDigits(2);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();

        // Colors are given out from the highest slot down, and the estimated series is not
        // counted. Example: 7 series including estimated gives colorIndex 5, clamped to 4, and
        // clean 1, so one series is dropped and the rest use slots 4 to 0.
        int colorIndex = compareEnergyElement.getIntervalDataMap().size() - 1;
        int clean = compareEnergyElement.getIntervalDataMap().size() - MAX_COMPARE_YEARS;

        // don't count estimated 
        if (compareEnergyElement.getIntervalDataMap().containsKey(ESTIMATED_KEY)) {
            colorIndex--;
            clean--;
        }
        colorIndex = colorIndex > 4 ? 4 : colorIndex;

        Iterator iterator = compareEnergyElement.getIntervalDataMap().entrySet().iterator();
        
        // Removes the first clean series in map iteration order, also from the x-axis list. After
        // each successful removal the iterator is rebuilt, so the legend loop further down starts
        // at the first remaining series.
        if (clean > 0) {
        for (int i = 0; i < clean; i++) {
            Map.Entry entry = (Map.Entry) iterator.next();
            compareEnergyElement.getxAxis().remove(entry.getKey());
            if (compareEnergyElement.getIntervalDataMap().remove(entry.getKey()) != null) {
                iterator = compareEnergyElement.getIntervalDataMap().entrySet().iterator();
            }
        }
        }
        
        // fill missing leading data for all elements, ordered by the first element
        for (Object object : compareEnergyElement.getIntervalDataMap().entrySet()) {
            // Series are compared by their smallest key in string order. Example: axis
            // ["01","02","03","04"] and series keys {"03","04"} give firstIndex 2, so "01" and
            // "02" are added with value -1.
            Map.Entry entry = (Map.Entry) object;
            TreeSet<String> xAxis = new TreeSet(((Map) entry.getValue()).keySet());
            if (xAxis.isEmpty() || xAxis.first() == null || this.compareEnergyElement.getxAxis() == null
                    || this.compareEnergyElement.getxAxis().isEmpty()
                    || !this.compareEnergyElement.getxAxis().contains(xAxis.first())) {

                continue;
            }
            int firstIndex = this.compareEnergyElement.getxAxis().indexOf(xAxis.first());
            if (((Map) entry.getValue()).size() < this.compareEnergyElement.getxAxis().size()) {
                if (firstIndex > 0) {
                    for (int i = 0; i < firstIndex; i++) {
                        ((Map) entry.getValue()).put(this.compareEnergyElement.getxAxis().get(i), -1F);
                    }
                }
            }
        }

        // trim estimated data to the x axis length
        Map<String, Float> estimatedData = compareEnergyElement.getIntervalDataMap().get(ESTIMATED_KEY);
        // Removes estimated entries in iteration order until its size equals the x-axis length.
        // Example: 14 entries on a 12-label axis lose the first two it yields.
        if (estimatedData != null && estimatedData.size() > compareEnergyElement.getxAxis().size()) {
            Iterator<Map.Entry<String, Float>> iter = estimatedData.entrySet().iterator();
            while (iter.hasNext()) {
                iter.next();
                if (estimatedData.size() <= compareEnergyElement.getxAxis().size()) {
                    break;
                }
                iter.remove();
            }
        }

        ArrayList<String> xAxis = new ArrayList<>();
        int xSize = compareEnergyElement.getxAxis().size();

        for (int i = 0; i < xSize; i++) {
            // Builds keys such as generatedKey + title + "_" + value. When the looked-up text
            // contains "_year_", the raw axis value is shown instead.
            String temp = generatedKey + compareEnergyElement.getTitle() + "_" + compareEnergyElement.getxAxis().get(i);
            String tmp = LocalizationManager.getInstance().getString(temp);
            if (tmp.contains("_year_")) {
                tmp = compareEnergyElement.getxAxis().get(i);
            }
            xAxis.add(tmp);
        }

        this.mChartLegend.removeAllViews();
        // Goes on with the iterator left by the trimming step, building one bar set per series.
        // Each entry's x is the position of its key in the element's x-axis list.
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            ArrayList<BarEntry> entries = new ArrayList<>();

            String key = (String) entry.getKey();
            ArrayList<String> xAxis1 = new ArrayList<>(new TreeSet(((Map) entry.getValue()).keySet()));
            for (String subKey : xAxis1) {
                int i = this.compareEnergyElement.getxAxis().indexOf(subKey);
                String val = decimalFormat.format(((Map) entry.getValue()).get(subKey));
                entries.add(new BarEntry(i, Float.parseFloat(val)));
            }


            BarDataSet set = new BarDataSet(entries, "");
            set.B0(key);
            this.setIBarMap.put(key, set);

            set.x0();
            // The estimated series always takes its own color and does not use a slot from
            // colorSet, so the count of five colors covers only the real series.
            if (key.equalsIgnoreCase(ESTIMATED_KEY)) {
                set.u0(getResources().getColor(R.color.graph_compare_estimated));
            } else {
                set.u0(colorSet[colorIndex]);
                colorIndex--;
            }
            set.A0(this.mIsInteractive);

            // Series with no entries stay in setIBarMap, but they are not added to the chart and
            // get no legend item.
            if (entries.size() > 0) {
                set.A0(true);
                set.G0(Color.parseColor("#A2C1FF"));
                set.J0();

                dataSets.add(set);

                // show legend items only for entries with data
                addLegendItem(set.E(), key);
            }
        }

        // workaround for single dataset
        if (dataSets.size() == 1) {
            // With a single real set, the zero-height padding set is added so that grouping and
            // the width formula below still see two sets.
            addDummyBarDataSet(dataSets, xAxis.size());
        }

        // Splits 0.8 over at least two sets and subtracts 0.03 of spacing: 3 sets give 0.8/3 -
        // 0.03 ≈ 0.237, and 2 sets give 0.37.
        float barWidth = (float) 0.8 / (float) (Math.max(dataSets.size(), 2)) - 0.03f;
        BarData mbarData = new BarData(dataSets);
        mbarData.x(barWidth); // set custom bar width
        barChart.setData(mbarData);
        barChart.getXAxis().R(xAxis.size());
        barChart.getXAxis().U(new IndexAxisValueFormatter(xAxis));
        barChart.getAxisLeft().I(mbarData.n() * 1.1f);

        // update unit
        String unitString = PowerUtils.getEnergyProductionUnit(
                barChart.getAxisLeft().C, false);
        EnergyYAxisValueFormatter yAxisValueFormatter =
                (EnergyYAxisValueFormatter) barChart.getAxisLeft().w();
        yAxisValueFormatter.setUnitString(unitString);

        barChart.getXAxis().J();
        // The same group and bar spacing goes to both the axis-extent calculation and the grouping
        // call, so they stay consistent. Grouping runs only when g().g() is above 1.
        final float barSpace = 0.03f;
        final float groupSpace = 0.2f;
        barChart.getXAxis().I(barChart.g().v(groupSpace, barSpace) * xAxis.size());
        if (barChart.g().g() > 1) {
            barChart.i(groupSpace, barSpace);
        }

        barChart.invalidate();
    }

    public void setmOnChartActionListener(OnComparativeChartClickListener mOnChartActionListener) {
        this.mOnChartActionListener = mOnChartActionListener;
    }

    /**
     * Switches to child 1 only when it is not already shown. It then either animates over 1000 ms
     * on X and 1500 ms on Y, or just redraws.
     */
    public void showData(boolean isAnimated) {
        if (this.mGraphSwitcher.getDisplayedChild() != 1) {
            this.mGraphSwitcher.setDisplayedChild(1);
        }
        if (isAnimated) {
            this.barChart.animateXY(1000, 1500, Easing.c, Easing.b);
        } else {
            this.barChart.invalidate();
        }
    }

    /**
     * Implemented by the host to receive clicks on non-interactive charts, with the fragment
     * position given to newInstance.
     */
    public interface OnComparativeChartClickListener {
        void onChartClick(int position);
    }
}
