/*
 * Draws an energy balance chart with two stacked columns, production and consumption, by adding
 * BarGraph, DataLine, TopTextOnGraph, UnitOnYBarView and XYAxisView children to mainLayout, and
 * builds a legend beside them. loadData asks the EnergyBalanceProvider for a model; on success it
 * calls init, which binds views, shows the loading text and posts dataCollection to draw empty
 * axes, and then update, which posts a runnable that reads mainLayout's size into the static axis
 * sizes, clears every child and either draws the data or falls back to loadNoDataChart. The
 * drawing methods share maxYAxisValue, barWidth, the bar and line lists and six percent flags, so
 * update must compute maxYAxisValue before drawData, and drawData must run before
 * showPercentInLegend reads the flags. onMeasure posts a fresh update whenever mainLayout's size
 * no longer matches the stored axis sizes.
 */
package com.evnelio.common.charts.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.media.a_2;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.charts.controllers.ChartBaseViewController;
import com.evnelio.common.charts.interfaces.EnergyBalanceProvider;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.charts.models.EnergyBalanceModel;
import com.evnelio.common.charts.views.EnergyBalance.BarGraph;
import com.evnelio.common.charts.views.EnergyBalance.DataLine;
import com.evnelio.common.charts.views.EnergyBalance.TopTextOnGraph;
import com.evnelio.common.charts.views.EnergyBalance.UnitOnYBarView;
import com.evnelio.common.charts.views.EnergyBalance.XYAxisView;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout is inflated into this view, and every chart element is a separate child view
 * positioned inside mainLayout rather than drawn on a canvas here.
 */
public class EnergyChartView extends LinearLayout {

    /**
     * The y axis is split into four equal steps above zero, so DrawYAxisValues produces five
     * labels running from 0 to maxYAxisValue.
     */
    private static final int NUMBER_OF_Y_AXIS_VALUES = 4;
    /**
     * These are static and mutable, so they are shared by every instance; update overwrites them
     * with mainLayout's width and its height minus 80dp, and the d.a values apply only before the
     * first update.
     */
    private static float X_AXIS_SIZE = d.a(300),
                         Y_AXIS_SIZE = d.a(100);

    /**
     * These are multiples of unitDistance that give the horizontal position of the consumption
     * column. On a phone unitDistance is X_AXIS_SIZE / 8, so 5 units put the column at 5/8 of the
     * width; on a tablet it is X_AXIS_SIZE / 16, so 10 units give the same 5/8.
     */
    private static final float CONSUMPTION_BAR_X = 5,
                               CONSUMPTION_BAR_X_TABLET = 10;

    /**
     * These are the production column's multiples of unitDistance. For example, with an 800 px
     * wide axis on a phone, 3.2 × 100 places the column at 320 px; on a tablet, 5.7 × 50 places it
     * at 285 px.
     */
    private static final float PRODUCTION_BAR_X = 3.2F,
                               PRODUCTION_BAR_X_TABLET = 5.7F;

    /**
     * These public key strings are not read anywhere in this class.
     */
    public static final String IS_IN_MERGE_MODE = "is_in_merge_mode",
            CHARTS_MODE = "charts_mode",
            CONSUMPTION = "consumption",
            PRODUCTION = "production";

    /**
     * This is the distance of the zero baseline from the bottom. Every bar, line, axis and label
     * is given it, so changing it shifts the whole chart together.
     */
    private static final float BAR_ZERO_Y = d.a(10);

    /**
     * This flag is refreshed on each onMeasure, and update reads it when choosing the phone bar
     * width.
     */
    private boolean isSmallScreen;

    /**
     * The width stays 0 until the first update runnable sets it. Bars and top texts are
     * constructed with the value current at that moment.
     */
    private float barWidth = 0;

    /**
     * Each set*Graph method sets its flag when the segment is large enough to print its own
     * percentage inside the bar. showPercentInLegend passes the inverted flag, so a percentage
     * appears either on the bar or in the legend. A segment that is not drawn in a redraw leaves
     * its flag as it was.
     */
    private boolean consumptionFromSolarPercent,
            consumptionFromBatteryPercent,
            consumptionFromGridPercent,
            productionToHomePercent,
            productionToBatteryPercent,
            productionToGridPercent;

    /**
     * This is the value at the top of the y axis. It is scaled above the largest source so that
     * the tallest column stops 16dp below the axis top.
     */
    private float maxYAxisValue;
    /**
     * This is the container that receives every chart child view. update and dataCollection empty
     * it with removeAllViews before redrawing.
     */
    private ViewGroup mainLayout;

    /**
     * This and the following protected views are bound in init and stay null until init has run.
     */
    protected LinearLayout mEnergyChartView;

    //Charts Legend
    protected LinearLayout mChartLegend;
    /**
     * These two columns receive the legend rows from initLegend. update empties them before
     * showPercentInLegend refills them.
     */
    protected LinearLayout mChartLegendProduction;
    protected LinearLayout mChartLegendConsumption;

    protected LinearLayout mLegendSelfConsumption;
    protected TextView mLegendSelfConsumptionPlus;
    protected ImageButton mLegendSelfConsumptionSolar;
    protected ImageButton mLegendSelfConsumptionBattery;
    protected TextView mLegendSelfConsumptionText;

    protected TextView mTitleLabelTV;
    protected TextView mTitleValueTV;
    protected TextView mLoadingTV;
    protected TextView mNoDataTV;

    protected LinearLayout mNoMSCLegend;

    protected TextView mExportTitle;
    protected TextView mImportTitle;
    protected TextView mExportValue;
    protected TextView mImportValue;
    protected TextView mExportUnit;
    protected TextView mImportUnit;

    /**
     * inflate with a non-null parent attaches the layout to this view and returns the parent, so
     * lookups through root search this view's whole tree.
     */
    protected View root;
    protected Context context;

    /**
     * This flag decides whether the self-consumption legend and the two battery legend rows are
     * shown. init sets it from the model, or to false after a failed load.
     */
    private boolean hasBattery = false;
    /**
     * This unit is passed to every y-axis label; update replaces it with the model's global unit.
     */
    private String globalUnit = "kWh";

    /**
     * The provider must be set through setEnergyBalanceProvider before loadData, which otherwise
     * does nothing.
     */
    private EnergyBalanceProvider energyBalanceProvider;

    /**
     * update stores the model here before posting its runnable; onMeasure and every drawing method
     * read it.
     */
    private EnergyBalanceModel energyBalanceModel;

    /**
     * The production and consumption lists are cleared at the start of each column and filled in
     * drawing order. Each later segment reads them through a_2.f to place its line and the
     * column's top text relative to what was drawn before, so the call order inside
     * setProductionGraph and setConsumptionGraph matters.
     */
    private ArrayList<BarGraph> consumptionBarGraphs = new ArrayList<>();

    private ArrayList<DataLine> consumptionLines = new ArrayList<>();

    private ArrayList<BarGraph> productionBarGraphs = new ArrayList<>();

    private ArrayList<DataLine> productionLines = new ArrayList<>();

    public EnergyChartView(Context context) {
        this(context, null);
    }

    public EnergyChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructor only prepares the view tree; nothing is drawn until init or update runs.
     */
    public EnergyChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The BarGraph paddings are static, so each construction rewrites them for every BarGraph
        // in the process: 4dp for character spacing and 6dp for line spacing, converted with this
        // context.
        BarGraph.SPACE_CHAR_PADDING = Utils.convertDpToPixel(4, getContext());
        BarGraph.SPACE_LINE_PADDING = Utils.convertDpToPixel(6, getContext());
        // A software layer renders this view and its children without hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.context = context;
        this.root = LayoutInflater.from(context).inflate(R.layout.energy_chart_view, this);
        this.mainLayout = findViewById(R.id.main_layout);

    }

    public static EnergyChartView newInstance(Context context) {
        return new EnergyChartView(context);
    }

    /**
     * init rebinds all views and resets the screen to its loading state: the loading text is
     * visible and the chart hidden. loadData calls it on both success and failure, so it runs
     * again on each load.
     */
    public void init(boolean hasBattery) {

        this.mTitleLabelTV = this.root.findViewById(R.id.chart_title_label);
        this.mTitleValueTV = this.root.findViewById(R.id.chart_title_value);
        this.mNoDataTV = this.root.findViewById(R.id.no_data_text_view);
        this.mLoadingTV = this.root.findViewById(R.id.loading_text_view);

        this.hasBattery = hasBattery;

        d.t("API_MyEvneLio_Dashboard_Energy_Balance__MAX_30", this.mTitleLabelTV);
        d.t("API_Charts_No_Data", this.mNoDataTV);
        d.t("API_Loading", this.mLoadingTV);

        // The title value is hidden, and no code in this class shows it again.
        this.mTitleValueTV.setVisibility(View.GONE);

        this.mChartLegend = this.root.findViewById(R.id.chart_legend);
        this.mNoMSCLegend = this.root.findViewById(R.id.no_msc_legend);

        this.mExportTitle = this.root.findViewById(R.id.export_title);
        this.mImportTitle = this.root.findViewById(R.id.import_title);

        this.mExportValue = this.root.findViewById(R.id.export_value);
        this.mImportValue = this.root.findViewById(R.id.import_value);

        this.mExportUnit = this.root.findViewById(R.id.export_value_unit);
        this.mImportUnit = this.root.findViewById(R.id.import_value_unit);

        this.mChartLegendProduction = this.root.findViewById(R.id.chart_legend_production);
        this.mChartLegendConsumption = this.root.findViewById(R.id.chart_legend_consumption);

        this.mLegendSelfConsumption = this.root.findViewById(R.id.legend_self_consumption);

        this.mEnergyChartView = this.root.findViewById(R.id.graphs_wrapper);
        this.mLegendSelfConsumptionPlus = this.root.findViewById(R.id.plus_icon);
        this.mLegendSelfConsumptionSolar = this.root.findViewById(R.id.solar_icon);
        this.mLegendSelfConsumptionBattery = this.root.findViewById(R.id.battery_icon);
        this.mLegendSelfConsumptionText = this.root.findViewById(R.id.self_consumption_text);

        // The self-consumption row is shown only for installations with a battery; update applies
        // the same rule again after a successful draw.
        this.mLegendSelfConsumption.setVisibility(hasBattery ? View.VISIBLE : View.GONE);

        // The loading text stays visible, and the chart stays hidden, until update or
        // loadNoDataChart swaps them.
        this.mLoadingTV.setVisibility(View.VISIBLE);
        this.mainLayout.setVisibility(View.GONE);

        // Posting defers dataCollection to a later UI-thread message. It then runs after the
        // current call returns, and before any runnable that update posts afterwards on the same
        // view.
        this.mainLayout.post(new Runnable() {
            @Override
            public void run() {
                dataCollection();
            }
        });
    }

    /**
     * initLegend builds one legend row, a coloured dot plus a label, and appends it to the
     * production or the consumption legend column depending on legendType. The three
     * PRODUCTION_TO_* types go to the production column; every other type goes to the consumption
     * column. The percentage is appended only when isItems2Sum is true and percentage is not null:
     * for example, a label "Grid" with 25 becomes "Grid (25%)", while a null percentage leaves the
     * plain title.
     */
    private void initLegend(ChartDataEnum legendType, boolean isItems2Sum, Integer percentage) {

        String title = legendType.getTranslatedLegend();

        TextView m_legendLabelTV = new TextView(context);

        // Tablets use the regular font weight and phones the medium weight for legend labels.
        m_legendLabelTV.setTypeface(ResourcesCompat.getFont(context, isLargeScreen() ? R.font.roboto_regular : R.font.roboto_medium));

        m_legendLabelTV.setTag(title);

        m_legendLabelTV.setTextColor(getResources().getColor(R.color.dark_gray));
        m_legendLabelTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.legend_font_size));
        m_legendLabelTV.setCompoundDrawablePadding((int)Utils.convertDpToPixel(4, context));

        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The dot uses the tablet drawable at 9dp or the phone drawable at 12dp, and is tinted
        // below with the energy_balance colour for this legend type.
        Drawable dotDrwable = AppCompatResources.getDrawable(context, isLargeScreen() ? R.drawable.circle_chart_legend_tablet : R.drawable.circle_chart_legend);
        int dotSize = (int) Utils.convertDpToPixel(isLargeScreen() ? 9 : 12, getContext());
        dotDrwable.setBounds(0, 0, dotSize, dotSize);

        LayoutParams imageViewParams, textViewParams;

        imageViewParams = new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        textViewParams = new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout container = new LinearLayout(context);

        container.setLayoutParams(textViewParams);

        dotDrwable.setTint(ChartBaseViewController.GetChartLegendDotColor("energy_balance", legendType));

        ImageView dotImageView = new ImageView(context);

        if(isLargeScreen())
            dotImageView.setPadding(0, (int) Utils.convertDpToPixel(4, context), 0, 0);
        else
            dotImageView.setPadding(0, (int) Utils.convertDpToPixel(4, context), 0, 0);

        dotImageView.setImageDrawable(dotDrwable);


        String labelText =  title;

        // isItems2Sum is the inverse of the bar's percent flag, so the percentage is added here
        // only when the bar itself had no room to show it.
        if(isItems2Sum && percentage != null) {
            labelText += " (" + percentage + "%)";
        }

        m_legendLabelTV.setText(labelText);

        // On tablets, production rows follow the consumption layout with the dot first and start
        // gravity. On phones they are mirrored, text then dot with end gravity, so they line up
        // against the production column's edge.
        if(legendType.equals(ChartDataEnum.PRODUCTION_TO_GRID) ||
                legendType.equals(ChartDataEnum.PRODUCTION_TO_BATTERY) ||
                legendType.equals(ChartDataEnum.PRODUCTION_TO_HOME)) {
            if(isLargeScreen()) {
                m_legendLabelTV.setPadding((int) Utils.convertDpToPixel(8, context),0,0, (int)Utils.convertDpToPixel(isLargeScreen() ? 8 : 6, context));
                container.setGravity(Gravity.START);
                container.addView(dotImageView, imageViewParams);
                container.addView(m_legendLabelTV, textViewParams);
            }
            else {
                // The 8dp gap goes on the right here because the dot follows the text.
                m_legendLabelTV.setPadding(0,0,(int) Utils.convertDpToPixel(8, context), (int)Utils.convertDpToPixel(isLargeScreen() ? 8 : 6, context));
                container.setGravity(Gravity.END);

                container.addView(m_legendLabelTV, textViewParams);
                container.addView(dotImageView, imageViewParams);
            }
            mChartLegendProduction.addView(container, params);
        }
        else {
            m_legendLabelTV.setPadding((int)Utils.convertDpToPixel(8, context),0,0,(int)Utils.convertDpToPixel(isLargeScreen() ? 8 : 6, context));
            container.setGravity(Gravity.START);
            container.addView(dotImageView, imageViewParams);
            container.addView(m_legendLabelTV, textViewParams);
            mChartLegendConsumption.addView(container, params);
        }
    }

    /**
     * The self-consumption text is built as label + value + unit + optional percentage, for
     * example "<label> 12.3 kWh (40%)". The label is the SELF_CONSUMPTION legend when the model
     * reports self consumption as valid, and the from-solar-and-battery string otherwise. The
     * percentage part is empty when the model returns null.
     */
    private void initSelfConsumptionLegend() {
        String text = energyBalanceModel.isSelfConsumptionValid() ?
                ChartDataEnum.SELF_CONSUMPTION.getTranslatedLegend() + " " :
                LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_Legend_Label_From_Solar_And_Battery__MAX_25") + " ";

        String value = Utils.formatMaxThreeDigits(String.valueOf(energyBalanceModel.getSelfConsumption(true))) + " ";
        String unit = energyBalanceModel.getSelfConsumptionNormalizedUnit() + " ";
        String percentage = energyBalanceModel.getSelfConsumptionPercentage() != null ? "(" + energyBalanceModel.getSelfConsumptionPercentage() + "%)" : "";

        text = text + value + unit + percentage;

        mLegendSelfConsumptionText.setText(text);
        // The plus sign and the two icons are set on every update so the row reads as solar plus
        // battery.
        mLegendSelfConsumptionPlus.setText("+");
        mLegendSelfConsumptionBattery.setImageResource(R.drawable.battery_16);
        mLegendSelfConsumptionSolar.setImageResource(R.drawable.solar_16);
    }

    /**
     * onMeasure can run many times. It never draws directly; it posts a check that redraws through
     * update when mainLayout's size no longer matches the axis sizes stored by the last update.
     * Nothing is posted before a model exists. super.onMeasure still runs last so the measured
     * size is recorded.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.isSmallScreen = Utils.isSmallScreen(context);
        if(mainLayout != null && mTitleLabelTV != null && energyBalanceModel != null) {
            mainLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The comparison uses the same formula that update uses to set the axis sizes
                    // (width, and height minus 80dp), so once update has run at the current size
                    // the stored and live values match.
                    if (mTitleLabelTV != null && X_AXIS_SIZE != mainLayout.getWidth() || Y_AXIS_SIZE != mainLayout.getHeight() - Utils.convertDpToPixel(80, context)) {
                        update(energyBalanceModel);
                    }
                }
            });
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A new axis view is added on each call, which relies on the caller having emptied mainLayout
     * first. The validity flag is false when no model exists yet, as in dataCollection and in
     * loadNoDataChart after a failed load.
     */
    private void DrawXYAxis() {

        XYAxisView xyAxisView = new XYAxisView(context);
        mainLayout.addView(xyAxisView);

        // The x-axis length comes from X_AXIS_SIZE and the height from Y_AXIS_SIZE, so both must
        // be refreshed before this call for the axis to match the bars.
        xyAxisView.setParams(10, BAR_ZERO_Y, Y_AXIS_SIZE, X_AXIS_SIZE, energyBalanceModel != null ? energyBalanceModel.dataIsValid() : false);
        xyAxisView.setDrawXAxis(true);
        xyAxisView.setDrawYAxis(false);
        xyAxisView.invalidate();
    }

    /**
     * DrawYAxisValues builds evenly spaced labels from 0 up to maxYAxisValue. For example, a
     * maxYAxisValue of 8 gives 0, 2, 4, 6 and 8. These are drawn from the left edge, XFromRight
     * being 0, at the shared baseline.
     */
    private void DrawYAxisValues(){

        float XFromRight = 0;
        float maxD = maxYAxisValue  / (float) NUMBER_OF_Y_AXIS_VALUES;

        ArrayList<Float> unitsValuesOnBar = new ArrayList<>();
        unitsValuesOnBar.add(0f);
        for(int i = 1; i <= NUMBER_OF_Y_AXIS_VALUES; i++)
            unitsValuesOnBar.add(i * maxD);

        drawUnitsOnBar(XFromRight,
                BAR_ZERO_Y,
                Y_AXIS_SIZE,
                unitsValuesOnBar);
    }

    /**
     * drawData computes the horizontal unit and the larger of the two totals, then draws the
     * production column before the consumption column. The larger total is used only for the
     * percent-space test, not for bar heights, which scale against maxYAxisValue.
     */
    private void drawData() {

        float unitDistance;
        // Tablets split the axis width into 16 units and phones into 8. For example, an 800 px
        // phone axis gives 100 px per unit.
        if (isLargeScreen()) {
            unitDistance = X_AXIS_SIZE / 16;
        } else {
            unitDistance = isSmallScreen ? (X_AXIS_SIZE / 8) : (X_AXIS_SIZE / 8);
        }
        float maxValueFromSources;
        maxValueFromSources = Math.max(energyBalanceModel.getProduction(false), energyBalanceModel.getConsumption(false));

        setProductionGraph(maxValueFromSources, unitDistance);
        setConsumptionGraph(maxValueFromSources, unitDistance);
    }

    /**
     * setProductionGraph draws the production column. It clears its lists, then stacks to-home,
     * to-battery and to-grid from the bottom up, skipping any value of zero or less. Each
     * segment's start height is derived from the sum of the segments below it, so this order must
     * match those formulas. Without breakdown data it draws one total bar or a no-data text. When
     * production data exists, it then places the total above the column.
     */
    private void setProductionGraph(float maxValueFromSources, float unitDistance) {

        productionBarGraphs.clear();
        productionLines.clear();

        if (energyBalanceModel.isGotProductionBreakdownData()) {
            if (energyBalanceModel.getProductionToHome(false) > 0)
                setProductionToHomeGraph(maxValueFromSources, unitDistance);

            if (energyBalanceModel.getProductionToBattery(false) > 0)
                setProductionToBatteryGraph(maxValueFromSources, unitDistance);

            if(energyBalanceModel.getProductionToGrid(false) > 0)
                setProductionToGridGraph(maxValueFromSources, unitDistance);
        }
        else {
            if (energyBalanceModel.isGotData(ChartDataEnum.PRODUCTION))
                setProductionOnlyGraph(maxValueFromSources, unitDistance);
            else
                setProductionNoDataGraph(maxValueFromSources, unitDistance);
        }

        // Screen y grows downward, so Math.min keeps whichever candidate is higher on screen. The
        // result is that the top text sits above the default position, the bar tops and the line
        // tops, with a little padding.
        if(energyBalanceModel.isGotData(ChartDataEnum.PRODUCTION)) {
            //Draw top text
            float y = mainLayout.getHeight() - BAR_ZERO_Y - BarGraph.SPACE_LINE_PADDING * 2;

            if (!productionBarGraphs.isEmpty()) {
                y = Math.min(y, ((BarGraph) a_2.f(productionBarGraphs, 1)).getRectTop() - BarGraph.SPACE_LINE_PADDING * 3);
            }
            if (!productionLines.isEmpty()) {
                y = Math.min(y, ((DataLine) a_2.f(productionLines, 1)).getRectTop() - BarGraph.SPACE_LINE_PADDING / 2);
            }

            // The top text is centred on the same x as the production bars.
            float x = unitDistance * (isLargeScreen() ? PRODUCTION_BAR_X_TABLET : PRODUCTION_BAR_X);

            TopTextOnGraph topTextOnGraph = new TopTextOnGraph(context, barWidth);

            mainLayout.addView(topTextOnGraph);

            topTextOnGraph.setParams(
                    x,
                    y,
                    energyBalanceModel.getProduction(true),
                    energyBalanceModel.getProductionNormalizedUnit(),
                    ChartDataEnum.PRODUCTION.getTranslatedLegend());

            topTextOnGraph.invalidate();
        }
    }

    /**
     * setProductionToBatteryGraph draws the middle production segment. It starts where the to-home
     * segment ends and adds a value line. A battery value of -1 draws nothing and leaves both
     * lists unchanged.
     */
    private void setProductionToBatteryGraph(float maxValueFromSources, float unitDistance) {

        if(energyBalanceModel.getProductionToBattery(false) != -1) {

            BarGraph productionToBatteryG = new BarGraph(context,barWidth);
            mainLayout.addView(productionToBatteryG);

            boolean withNumber = false;

            // The segment shows its percentage inside the bar only when it exceeds 19% of the
            // larger total; otherwise the legend carries it.
            if(isSpaceForPercentOnGraph(energyBalanceModel.getProductionToBattery(false), maxValueFromSources)) {
                withNumber = true;
                productionToBatteryPercent = true;
            }
            else
                productionToBatteryPercent = false;

            // The start height is BAR_ZERO_Y plus home's share of the axis height, since
            // subtracting a negative product adds it. For example, home 4 with maxYAxisValue 10,
            // Y_AXIS_SIZE 200 and BAR_ZERO_Y 10 gives 10 + 80 = 90.
            float X = isLargeScreen() ? unitDistance * PRODUCTION_BAR_X_TABLET : unitDistance * PRODUCTION_BAR_X,
                  Y = BAR_ZERO_Y - ((energyBalanceModel.getProductionToHome(false)  / maxYAxisValue) * -Y_AXIS_SIZE);

            productionToBatteryG.setParams(
                    X,
                    Y,
                    Y_AXIS_SIZE,
                    energyBalanceModel.getProductionToBattery(false),
                    maxYAxisValue,
                    ChartBaseViewController.getChartGradientStartColor("energy_balance", ChartDataEnum.PRODUCTION_TO_BATTERY),
                    ChartBaseViewController.getChartGradientEndColor("energy_balance", ChartDataEnum.PRODUCTION_TO_BATTERY),
                    ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.PRODUCTION_TO_BATTERY),
                    false,
                    withNumber,
                    energyBalanceModel.getProductionToBatteryPercentage());

            productionToBatteryG.invalidate();

            DataLine productionToBattery = new DataLine(context);
            mainLayout.addView(productionToBattery);

            // Both line ends start at the baseline in screen coordinates and are then narrowed
            // with Math.min against the getRectTop values of the entries that a_2.f picks from the
            // lists. The far end is also kept one line padding above the chosen earlier line.
            float lastY = mainLayout.getHeight() - BAR_ZERO_Y;
            float minValOnY = mainLayout.getHeight() - BAR_ZERO_Y;

            if (!productionBarGraphs.isEmpty()) {
                lastY = Math.min(lastY, (((BarGraph) a_2.f(productionBarGraphs, 1)).getRectTop()));
                minValOnY = Math.min(minValOnY, (((BarGraph) a_2.f(productionBarGraphs, 1)).getRectTop()));
            }

            if (!productionLines.isEmpty()) {
                lastY = Math.min(lastY, (((DataLine) a_2.f(productionLines, 1)).getRectTop() - (1 * BarGraph.SPACE_LINE_PADDING)));
            }



            //Draw the line
            productionToBattery.setParams(
                    ((isLargeScreen() ? unitDistance * PRODUCTION_BAR_X_TABLET : unitDistance * PRODUCTION_BAR_X) - (barWidth / 2f)),    //  X Position of Line
                    minValOnY,                 //  From Y Position
                    lastY,                     //  To Y Position
                    energyBalanceModel.getProductionToBattery(true),
                    ChartDataEnum.PRODUCTION_TO_BATTERY, //  Production to battery
                    energyBalanceModel.getProductionToBatteryNormalizedUnit());
            productionToBattery.invalidate();

            // The bar and line are recorded only after they are positioned, so the next segment
            // measures against this one.
            productionBarGraphs.add(productionToBatteryG);
            productionLines.add(productionToBattery);
        }
    }

    /**
     * setProductionToHomeGraph draws the bottom production segment starting at BAR_ZERO_Y. No
     * height from other segments is added to it, and setProductionGraph calls it before the other
     * production segments.
     */
    private void setProductionToHomeGraph(float maxValueFromSources, float unitDistance) {

        BarGraph productionToHomeG = new BarGraph(context, barWidth);
        mainLayout.addView(productionToHomeG);

        boolean withNumber = false;

        if(isSpaceForPercentOnGraph(energyBalanceModel.getProductionToHome(false), maxValueFromSources)) {
            withNumber = true;
            productionToHomePercent = true;
        }
        else
            productionToHomePercent = false;

        productionToHomeG.setParams(
                (isLargeScreen() ? unitDistance * PRODUCTION_BAR_X_TABLET : unitDistance * PRODUCTION_BAR_X),
                BAR_ZERO_Y,
                Y_AXIS_SIZE,
                energyBalanceModel.getProductionToHome(false),
                maxYAxisValue,
                ChartBaseViewController.getChartGradientStartColor("energy_balance", ChartDataEnum.PRODUCTION_TO_HOME),
                ChartBaseViewController.getChartGradientEndColor("energy_balance", ChartDataEnum.PRODUCTION_TO_HOME),
                ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.PRODUCTION_TO_HOME),
                false,
                withNumber,
                energyBalanceModel.getProductionToHomePercentage());

        productionToHomeG.invalidate();

        DataLine productionToHome = new DataLine(context);
        mainLayout.addView(productionToHome);

        // Both line endpoints are set to the baseline's screen y, since this method reads nothing
        // from the lists.
        float lastY = mainLayout.getHeight() - BAR_ZERO_Y;
        float minValOnY = mainLayout.getHeight() - BAR_ZERO_Y;

        //Draw the line
        productionToHome.setParams(
                ((isLargeScreen() ? unitDistance * PRODUCTION_BAR_X_TABLET: unitDistance * PRODUCTION_BAR_X) - (barWidth / 2f)),    //  X Position of Line
                lastY,                     //  From Y Position
                minValOnY,                 //  To Y Position
                energyBalanceModel.getProductionToHome(true),    //  Value to display on line
                ChartDataEnum.PRODUCTION_TO_HOME, //  Production to home
                energyBalanceModel.getProductionToHomeNormalizedUnit());
        productionToHome.invalidate();

        productionBarGraphs.add(productionToHomeG);
        productionLines.add(productionToHome);
    }

    /**
     * setProductionToGridGraph draws the top production segment. It sits above battery and home,
     * and its line is narrowed against the entries already in the lists.
     */
    private void setProductionToGridGraph(float maxValueFromSources, float unitDistance) {
        BarGraph productionToGridG = new BarGraph(context, barWidth);
        mainLayout.addView(productionToGridG);

        boolean withNumber = false;

        if(isSpaceForPercentOnGraph(energyBalanceModel.getProductionToGrid(false), maxValueFromSources)) {
            withNumber = true;
            productionToGridPercent = true;
        }
        else
            productionToGridPercent = false;

        // The start height adds battery and home together. For example, battery 2 and home 4 with
        // maxYAxisValue 10 and Y_AXIS_SIZE 200 place the grid segment 120 px above BAR_ZERO_Y.
        float X = isLargeScreen() ? unitDistance * PRODUCTION_BAR_X_TABLET : unitDistance * PRODUCTION_BAR_X,
                Y = BAR_ZERO_Y - (((energyBalanceModel.getProductionToBattery(false) + energyBalanceModel.getProductionToHome(false)) / maxYAxisValue ) * -Y_AXIS_SIZE);

        productionToGridG.setParams(
                X,
                Y,
                Y_AXIS_SIZE,
                energyBalanceModel.getProductionToGrid(false),
                maxYAxisValue,
                ChartBaseViewController.getChartGradientStartColor("energy_balance", ChartDataEnum.PRODUCTION_TO_GRID),
                ChartBaseViewController.getChartGradientEndColor("energy_balance", ChartDataEnum.PRODUCTION_TO_GRID),
                ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.PRODUCTION_TO_GRID),
                true,
                withNumber,
                energyBalanceModel.getProductionToGridPercentage());

        productionToGridG.invalidate();

        DataLine productionToGrid = new DataLine(context);
        mainLayout.addView(productionToGrid);

        float lastY = mainLayout.getHeight() - BAR_ZERO_Y;
        float minValOnY = mainLayout.getHeight() - BAR_ZERO_Y;

        if (!productionBarGraphs.isEmpty()) {
            lastY = Math.min(lastY, (((BarGraph) a_2.f(productionBarGraphs, 1)).getRectTop()));
            minValOnY = Math.min(minValOnY, (((BarGraph) a_2.f(productionBarGraphs, 1)).getRectTop()));
        }

        if (!productionLines.isEmpty()) {
            lastY = Math.min(lastY, (((DataLine) a_2.f(productionLines, 1)).getRectTop() - (1 * BarGraph.SPACE_LINE_PADDING)));
        }

        //Draw the line
        productionToGrid.setParams(
                ((isLargeScreen() ? unitDistance * PRODUCTION_BAR_X_TABLET : unitDistance * PRODUCTION_BAR_X) - (barWidth / 2f)),
                minValOnY,
                lastY,
                energyBalanceModel.getProductionToGrid(true),
                ChartDataEnum.PRODUCTION_TO_GRID,    //  Production to grid
                energyBalanceModel.getProductionToGridNormalizedUnit());
        productionToGrid.invalidate();

        productionBarGraphs.add(productionToGridG);
        productionLines.add(productionToGrid);
    }

    /**
     * setProductionOnlyGraph is used when there is no breakdown data. It draws one solid bar for
     * total production with no percentage, and places a short no-data note beside it. Only the bar
     * is added to the list, so the top text is positioned from the bar alone.
     */
    private void setProductionOnlyGraph(float maxValueFromSources, float unitDistance) {
        BarGraph productionG = new BarGraph(context, barWidth);
        mainLayout.addView(productionG);

        productionG.setParams(
                isLargeScreen() ? unitDistance * PRODUCTION_BAR_X_TABLET : unitDistance * PRODUCTION_BAR_X,
                BAR_ZERO_Y,
                Y_AXIS_SIZE,
                energyBalanceModel.getProduction(false),
                maxYAxisValue,
                ChartBaseViewController.getSolidChartColor("energy_balance", ChartDataEnum.PRODUCTION),
                ChartBaseViewController.getSolidChartColor("energy_balance", ChartDataEnum.PRODUCTION),
                ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.PRODUCTION),
                false,
                false,
                0);

        productionG.invalidate();

        // The note's centre is moved left of the bar, by barWidth plus three character paddings on
        // phones and barWidth minus two on tablets. Because showNoDataText centres the text on
        // this x, it lands beside the bar.
        float x = isLargeScreen() ? ((unitDistance * PRODUCTION_BAR_X_TABLET) - barWidth + (2 * BarGraph.SPACE_CHAR_PADDING)) : ((unitDistance * PRODUCTION_BAR_X) - barWidth - (3 * BarGraph.SPACE_CHAR_PADDING));
        String noConsumptionData = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_EB_No_Data__MAX_10");

        showNoDataText(
                noConsumptionData,
                x,
                (mainLayout.getHeight() - BAR_ZERO_Y),
                Gravity.END);

        productionBarGraphs.add(productionG);
    }

    /**
     * setProductionNoDataGraph shows only a two-line note, the production legend over the no-data
     * message, centred on the production column. It adds nothing to the lists, so no top text is
     * drawn unless isGotData reports production.
     */
    private void setProductionNoDataGraph(float maxValueFromSources, float unitDistance) {
        String noProductionData = ChartDataEnum.PRODUCTION.getTranslatedLegend() + "\n" + LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_EB_Production_No_Data__MAX_40");

        showNoDataText(
                noProductionData,
                isLargeScreen() ? unitDistance * PRODUCTION_BAR_X_TABLET : unitDistance * PRODUCTION_BAR_X,
                (mainLayout.getHeight() - BAR_ZERO_Y),
                Gravity.END);
    }

    /**
     * setConsumptionGraph mirrors setProductionGraph for the consumption column, stacking
     * from-solar, from-battery and from-grid from the bottom up. The from-battery and from-grid
     * height formulas assume this order.
     */
    private void setConsumptionGraph(float maxValueFromSources, float unitDistance) {
        consumptionBarGraphs.clear();
        consumptionLines.clear();

        if (energyBalanceModel.isGotConsumptionBreakdownData()) {
            if(energyBalanceModel.getConsumptionFromSolar(false) > 0)
                setConsumptionFromSolarGraph(maxValueFromSources, unitDistance);

            if(energyBalanceModel.getConsumptionFromBattery(false) > 0)
                setConsumptionFromBatteryGraph(maxValueFromSources, unitDistance);

            if(energyBalanceModel.getConsumptionFromGrid(false) > 0)
                setConsumptionFromGridGraph(maxValueFromSources, unitDistance);
        }
        else {
            if (energyBalanceModel.isGotData(ChartDataEnum.CONSUMPTION))
                setConsumptionOnlyGraph(maxValueFromSources, unitDistance);
            else
                setConsumptionNoDataGraph(maxValueFromSources, unitDistance);
        }

        // As in the production column, Math.min lifts the top text above the highest bar top or
        // line top that a_2.f returns.
        if(energyBalanceModel.isGotData(ChartDataEnum.CONSUMPTION)) {
            //Draw top text
            float y = mainLayout.getHeight() - BAR_ZERO_Y - BarGraph.SPACE_LINE_PADDING * 2;

            if (!consumptionBarGraphs.isEmpty()) {
                y = Math.min(y, ((BarGraph) a_2.f(consumptionBarGraphs, 1)).getRectTop() - BarGraph.SPACE_LINE_PADDING * 3);
            }

            if (!consumptionLines.isEmpty()) {
                y = Math.min(y, ((DataLine) a_2.f(consumptionLines, 1)).getRectTop() - BarGraph.SPACE_LINE_PADDING / 2);
            }

            float x = unitDistance * (isLargeScreen() ? CONSUMPTION_BAR_X_TABLET : CONSUMPTION_BAR_X);

            TopTextOnGraph topTextOnGraph = new TopTextOnGraph(context, barWidth);

            mainLayout.addView(topTextOnGraph);

            topTextOnGraph.setParams(
                    x,
                    y,
                    energyBalanceModel.getConsumption(true),
                    energyBalanceModel.getConsumptionNormalizedUnit(),
                    ChartDataEnum.CONSUMPTION.getTranslatedLegend());

            topTextOnGraph.invalidate();
        }
    }

    /**
     * setConsumptionFromSolarGraph draws the bottom consumption segment at BAR_ZERO_Y. Both line
     * endpoints are the baseline's screen y, because this segment is the first one in the column.
     */
    private void setConsumptionFromSolarGraph(float maxValueFromSources, float unitDistance) {

        BarGraph consumptionFromSolarG = new BarGraph(context,barWidth);
        mainLayout.addView(consumptionFromSolarG);

        boolean withNumber = false;

        if(isSpaceForPercentOnGraph(energyBalanceModel.getConsumptionFromSolar(false), maxValueFromSources)) {
            withNumber = true;
            consumptionFromSolarPercent = true;
        }
        else
            consumptionFromSolarPercent = false;

        consumptionFromSolarG.setParams(
                isLargeScreen() ? unitDistance * CONSUMPTION_BAR_X_TABLET : unitDistance * CONSUMPTION_BAR_X,    //  X Position on axis for bar graph (in units)
                BAR_ZERO_Y,                                                                                            //  Y Position on axis for bar graph (in dp)
                Y_AXIS_SIZE,                                                                                           //  Y Size (in dp)
                energyBalanceModel.getConsumptionFromSolar(false),                                                            //  Value of data to show
                maxYAxisValue,
                ChartBaseViewController.getChartGradientStartColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_SOLAR),
                ChartBaseViewController.getChartGradientEndColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_SOLAR),
                ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_SOLAR),
                true,
                withNumber,
                energyBalanceModel.getConsumptionFromSolarPercentage());

        consumptionFromSolarG.invalidate();

        DataLine consumptionFromSolar = new DataLine(context);
        mainLayout.addView(consumptionFromSolar);

        float y = mainLayout.getHeight() - BAR_ZERO_Y;
        float minYValOnY = mainLayout.getHeight() - BAR_ZERO_Y;

        //Draw the line
        consumptionFromSolar.setParams(
                ((isLargeScreen() ? unitDistance * CONSUMPTION_BAR_X_TABLET : unitDistance * CONSUMPTION_BAR_X) + (barWidth / 2f)),    //  X Position of Line (in units)
                y,                                              //  From Y Value (in dp)
                minYValOnY,                                     //  To Y Value (in dp)
                energyBalanceModel.getConsumptionFromSolar(true),                         //  Value to display on line (in kWh/MWh)
                ChartDataEnum.CONSUMPTION_FROM_SOLAR,                                             //  Consumption from solar
                energyBalanceModel.getConsumptionFromSolarNormalizedUnit());
        consumptionFromSolar.invalidate();

        consumptionBarGraphs.add(consumptionFromSolarG);
        consumptionLines.add(consumptionFromSolar);
    }

    /**
     * setConsumptionFromBatteryGraph draws the middle consumption segment above solar. A value of
     * -1 skips it entirely, leaving the lists and consumptionFromBatteryPercent untouched.
     */
    private void setConsumptionFromBatteryGraph(float maxValueFromSources, float unitDistance) {

        if(energyBalanceModel.getConsumptionFromBattery(false) != -1) {

            BarGraph consumptionFromBatteryG = new BarGraph(context,barWidth);
            mainLayout.addView(consumptionFromBatteryG);

            boolean withNumber = false;

            if (isSpaceForPercentOnGraph(energyBalanceModel.getConsumptionFromBattery(false), maxValueFromSources)) {
                withNumber = true;
                consumptionFromBatteryPercent = true;
            } else
                consumptionFromBatteryPercent = false;

            // Starting from the baseline, the start height adds solar's share of the axis. For
            // example, solar 3 with maxYAxisValue 12 and Y_AXIS_SIZE 240 gives BAR_ZERO_Y + 60.
            float X = isLargeScreen() ? unitDistance * CONSUMPTION_BAR_X_TABLET : unitDistance * CONSUMPTION_BAR_X,
                    Y = BAR_ZERO_Y - ((energyBalanceModel.getConsumptionFromSolar(false) / maxYAxisValue) * -Y_AXIS_SIZE);

            consumptionFromBatteryG.setParams(
                    X,
                    Y,
                    Y_AXIS_SIZE,
                    energyBalanceModel.getConsumptionFromBattery(false),
                    maxYAxisValue,
                    ChartBaseViewController.getChartGradientStartColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_BATTERY),
                    ChartBaseViewController.getChartGradientEndColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_BATTERY),
                    ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_BATTERY),
                    false,
                    withNumber,
                    energyBalanceModel.getConsumptionFromBatteryPercentage());

            consumptionFromBatteryG.invalidate();

            DataLine consumptionFromBattery = new DataLine(context);
            mainLayout.addView(consumptionFromBattery);

            float y = mainLayout.getHeight() - BAR_ZERO_Y;
            float minYV = mainLayout.getHeight() - BAR_ZERO_Y;

            if (!consumptionBarGraphs.isEmpty()) {
                y = Math.min(y, (((BarGraph) a_2.f(consumptionBarGraphs, 1)).getRectTop()));
                minYV = Math.min(minYV, (((BarGraph) a_2.f(consumptionBarGraphs, 1)).getRectTop()));
            }

            if (!consumptionLines.isEmpty()) {
                y = Math.min(y, (((DataLine) a_2.f(consumptionLines, 1)).getRectTop() - (1 * BarGraph.SPACE_LINE_PADDING)));
            }

            //Draw the line
            consumptionFromBattery.setParams(
                    ((isLargeScreen() ? unitDistance * CONSUMPTION_BAR_X_TABLET : unitDistance * CONSUMPTION_BAR_X) + (barWidth / 2f)),    //  X Position of Line
                    minYV,    //  From Y Position
                    y,   //  To Y Position
                    energyBalanceModel.getConsumptionFromBattery(true),    //  Value to display on line
                    ChartDataEnum.CONSUMPTION_FROM_BATTERY,    //  Consumption from battery
                    energyBalanceModel.getConsumptionFromBatteryNormalizedUnit());
            consumptionFromBattery.invalidate();

            consumptionBarGraphs.add(consumptionFromBatteryG);
            consumptionLines.add(consumptionFromBattery);
        }
    }

    /**
     * setConsumptionFromGridGraph draws the top consumption segment. It starts above battery and
     * solar, and its line is bounded by the entries already in the lists.
     */
    private void setConsumptionFromGridGraph(float maxValueFromSources, float unitDistance) {

        BarGraph consumptionFromGridG = new BarGraph(context, barWidth);
        mainLayout.addView(consumptionFromGridG);

        boolean withNumber = false;

        if(isSpaceForPercentOnGraph(energyBalanceModel.getConsumptionFromGrid(false), maxValueFromSources)) {
            withNumber = true;
            consumptionFromGridPercent = true;
        }
        else
            consumptionFromGridPercent = false;

        // The start height sums battery and solar. For example, 2 + 3 with maxYAxisValue 10 and
        // Y_AXIS_SIZE 200 gives BAR_ZERO_Y + 100.
        float X = isLargeScreen() ? unitDistance * CONSUMPTION_BAR_X_TABLET : unitDistance * CONSUMPTION_BAR_X,
                Y = BAR_ZERO_Y - (((energyBalanceModel.getConsumptionFromBattery(false) + energyBalanceModel.getConsumptionFromSolar(false)) / maxYAxisValue) * -Y_AXIS_SIZE);

        consumptionFromGridG.setParams(
                X,
                Y,
                Y_AXIS_SIZE,
                energyBalanceModel.getConsumptionFromGrid(false),
                maxYAxisValue,
                ChartBaseViewController.getChartGradientStartColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_GRID),
                ChartBaseViewController.getChartGradientEndColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_GRID),
                ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.CONSUMPTION_FROM_GRID),
                true,
                withNumber,
                energyBalanceModel.getConsumptionFromGridPercentage());

        consumptionFromGridG.invalidate();

        DataLine consumptionFromGrid = new DataLine(context);
        mainLayout.addView(consumptionFromGrid);

        float y = mainLayout.getHeight() - BAR_ZERO_Y;
        float minYV = mainLayout.getHeight() - BAR_ZERO_Y;

        if (!consumptionBarGraphs.isEmpty()) {
            y = Math.min(y, (((BarGraph) a_2.f(consumptionBarGraphs, 1)).getRectTop()));
            minYV = Math.min(minYV, (((BarGraph) a_2.f(consumptionBarGraphs, 1)).getRectTop()));
        }

        if (!consumptionLines.isEmpty()) {
            y = Math.min(y, (((DataLine) a_2.f(consumptionLines, 1)).getRectTop() - (1 * BarGraph.SPACE_LINE_PADDING)));
        }

        //Draw the line
        consumptionFromGrid.setParams(
                ((isLargeScreen() ? unitDistance * CONSUMPTION_BAR_X_TABLET : unitDistance * CONSUMPTION_BAR_X) + (barWidth / 2f)),
                minYV,
                y,
                energyBalanceModel.getConsumptionFromGrid(true),
                ChartDataEnum.CONSUMPTION_FROM_GRID,
                energyBalanceModel.getConsumptionFromGridNormalizedUnit());
        consumptionFromGrid.invalidate();

        consumptionBarGraphs.add(consumptionFromGridG);
        consumptionLines.add(consumptionFromGrid);
    }

    /**
     * setConsumptionOnlyGraph draws a single solid bar for total consumption and puts the no-data
     * note to its right. This mirrors the production case, with start gravity instead of end
     * gravity.
     */
    private void setConsumptionOnlyGraph(float maxValueFromSources, float unitDistance) {
        BarGraph consumptionG = new BarGraph(context, barWidth);
        mainLayout.addView(consumptionG);

        consumptionG.setParams(
                isLargeScreen() ? unitDistance * CONSUMPTION_BAR_X_TABLET : unitDistance * CONSUMPTION_BAR_X,
                BAR_ZERO_Y,
                Y_AXIS_SIZE,
                energyBalanceModel.getConsumption(false),
                maxYAxisValue,
                ChartBaseViewController.getSolidChartColor("energy_balance", ChartDataEnum.CONSUMPTION),
                ChartBaseViewController.getSolidChartColor("energy_balance", ChartDataEnum.CONSUMPTION),
                ChartBaseViewController.getOutlineChartColor("energy_balance", ChartDataEnum.CONSUMPTION),
                false,
                false,
                0);

        consumptionG.invalidate();

        // The note's centre is moved right of the bar by barWidth plus three character paddings on
        // phones, and by barWidth minus two paddings on tablets.
        float x = isLargeScreen() ? ((unitDistance * CONSUMPTION_BAR_X_TABLET) + barWidth - (2 * BarGraph.SPACE_CHAR_PADDING)) : ((unitDistance * CONSUMPTION_BAR_X) + barWidth + (3 * (BarGraph.SPACE_CHAR_PADDING)));
        String noConsumptionData = LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_EB_No_Data__MAX_10");

        showNoDataText(
                noConsumptionData,
                x,
                (mainLayout.getHeight() - BAR_ZERO_Y),
                Gravity.START);

        consumptionBarGraphs.add(consumptionG);
    }

    /**
     * setConsumptionNoDataGraph shows the consumption legend and the no-data message as two lines
     * centred on the consumption column. It draws no bar.
     */
    private void setConsumptionNoDataGraph(float maxValueFromSources, float unitDistance) {
        String noConsumptionData = ChartDataEnum.CONSUMPTION.getTranslatedLegend() + "\n" + LocalizationManager.getInstance().getString("API_MyEvneLio_Dashboard_EB_Consumption_No_Data__MAX_40");

        showNoDataText(
                noConsumptionData,
                unitDistance * (isLargeScreen() ? CONSUMPTION_BAR_X_TABLET : CONSUMPTION_BAR_X),
                (mainLayout.getHeight() - BAR_ZERO_Y),
                Gravity.START);
    }

    /**
     * drawUnitsOnBar adds one label view per value. Each label receives the list's last element as
     * the scale maximum, so the values must be in ascending order and the list must be non-empty.
     */
    private void drawUnitsOnBar(float XFromRight, float YFromDown, float Size, List<Float> unitsValuesOnBar) {

        for (Float unitValue: unitsValuesOnBar) {
            UnitOnYBarView unitOnYBarView = new UnitOnYBarView(context);
            mainLayout.addView(unitOnYBarView);

            unitOnYBarView.setParams(
                    XFromRight,
                    YFromDown,
                    Size,
                    unitValue,
                    unitsValuesOnBar.get(unitsValuesOnBar.size() - 1),
                    globalUnit);

            unitOnYBarView.setWithLine(false);
            unitOnYBarView.invalidate();
        }
    }

    /**
     * This method scales a given value so it ends 16dp below the axis top, computing value ×
     * Y_AXIS_SIZE / (Y_AXIS_SIZE − 16dp). For example, with Y_AXIS_SIZE 200 px and 16dp = 32 px,
     * 60 becomes 60 / 168 × 200 ≈ 71.4. An input of 0 gives 0.
     */
    private float getMaxValueForYAxis(Float maxValue) {

        float maxValueInPixels = maxValue;

        float usableY = Y_AXIS_SIZE - Utils.convertDpToPixel(16, CommonInitializer.getInstance().getApplicationContext());

        float relativeValueY = maxValueInPixels / usableY;

        float maxValueInUnit = relativeValueY * Y_AXIS_SIZE;

        return maxValueInUnit;
    }

    /**
     * The same scaling is applied to the larger of production and consumption. For example,
     * production 12 and consumption 8 with the figures above give 12 / 168 × 200 ≈ 14.3. A
     * positive result requires Y_AXIS_SIZE to be greater than 16dp.
     */
    private float getMaxValueForYAxis() {

        float production = energyBalanceModel.getProduction(false);
        float consumption = energyBalanceModel.getConsumption(false);

        float maxValueFromSources = Math.max(production, consumption);

        return maxValueFromSources / (Y_AXIS_SIZE - Utils.convertDpToPixel(16, CommonInitializer.getInstance().getApplicationContext())) * Y_AXIS_SIZE;
    }

    /**
     * The test is strictly greater than 19%. For example, 2 of 10 is 20% and passes, while 1.9 of
     * 10 is 19% and fails. Callers only reach this with a value above zero and a maximum at least
     * that large, so the divisor is positive.
     */
    private boolean isSpaceForPercentOnGraph(float production, float maxValueFromSources) {
        float productionValueInPercent = (production * 100) / maxValueFromSources;

        return productionValueInPercent > 19;
    }

    /**
     * showNoDataText creates a grey text label and centres it horizontally on XPixels. Its bottom
     * edge is placed 1.3 line paddings above YPixels, which callers set to the baseline's screen
     * y. For example, a 120 × 40 px text at x 300 with padding 12 gets left 240 and top baseline −
     * 40 − 15.6.
     */
    private void showNoDataText(String noData, float XPixels, float YPixels, int gravity) {

        TextView noDataText = new TextView(context);

        //set text
        noDataText.setText(noData);

        //set color
        noDataText.setTextColor(Color.parseColor("#A7B2CF"));
        //set font size
        noDataText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.legend_font_size));

        //set font style

        noDataText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));

        // The typeface is reapplied with NORMAL style so the loaded font keeps no inherited bold
        // or italic style.
        noDataText.setTypeface(noDataText.getTypeface(), Typeface.NORMAL);
        noDataText.setGravity(gravity);

        // Measuring against the full display width, with AT_MOST, lets a long message wrap at the
        // screen width rather than at the column width. The measured size is then used for
        // centring.
        WindowManager wm = (WindowManager) noDataText.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        int width = point.x;

        noDataText.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        noDataText.setX(XPixels - (noDataText.getMeasuredWidth() / 2));
        noDataText.setY(YPixels - noDataText.getMeasuredHeight() - BarGraph.SPACE_LINE_PADDING   *   1.3f);

        // Position comes from setX and setY above; these params only make the view wrap its
        // content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        mainLayout.addView(noDataText, layoutParams);
    }

    /**
     * loadNoDataChart shows the no-data message and draws a bare x axis scaled from the fixed
     * reference 60. It hides the chart legend and the self-consumption row, and draws no y labels.
     * Both the failed load and a model that is not valid end here.
     */
    private void loadNoDataChart() {

        this.mNoDataTV.setVisibility(View.VISIBLE);

        this.mLegendSelfConsumption.setVisibility(View.GONE);
        this.mainLayout.setVisibility(View.VISIBLE);

        maxYAxisValue = getMaxValueForYAxis(60f);
        DrawXYAxis();

        mChartLegend.setVisibility(View.GONE);
    }

    /**
     * update stores the model at once but does all drawing in a posted runnable, so mainLayout's
     * width and height are read after layout. Inside the runnable the order matters: axis sizes
     * and barWidth first, then clearing, maxYAxisValue, bars, axis and labels, then the legends.
     * The legends read the percent flags set while drawing. Axis views are added after the bars,
     * so they are drawn on top.
     */
    public void update(EnergyBalanceModel ebm) {

        this.energyBalanceModel = ebm;

        this.mainLayout.post(new Runnable() {
            @Override
            public void run() {

                // These writes go to static fields, so they also change the axis sizes seen by
                // every other instance.
                X_AXIS_SIZE = mainLayout.getWidth();
                Y_AXIS_SIZE = mainLayout.getHeight()  - Utils.convertDpToPixel(80, context);

                // The base bar width is 130 on tablets, 45 on small screens and 60 otherwise,
                // passed through d.a. It is then capped at a fifth of mainLayout's width; for
                // example, a 250 px wide layout caps it at 50.
                barWidth = d.a(Utils.isTablet(CommonInitializer.getInstance().getApplicationContext()) ? 130 : (isSmallScreen ? 45 : 60));
                barWidth = Math.min(barWidth, mainLayout.getWidth() / 5);

                // Clearing first removes the previous draw's bars, lines, texts and axes,
                // including those from dataCollection and loadNoDataChart.
                mainLayout.removeAllViews();

                if(ebm.dataIsValid()){
                    mainLayout.setVisibility(View.VISIBLE);
                    mChartLegend.setVisibility(View.VISIBLE);
                    mNoDataTV.setVisibility(View.GONE);
                    mLoadingTV.setVisibility(View.GONE);
                    mLegendSelfConsumption.setVisibility(hasBattery ? View.VISIBLE : View.GONE);

                    globalUnit = ebm.getGlobalUnit();

                    maxYAxisValue = getMaxValueForYAxis();

                    drawData();

                    DrawXYAxis();
                    DrawYAxisValues();

                    // Without either legend column there is nothing to refill, so the legend step
                    // is skipped.
                    if(mChartLegendConsumption == null && mChartLegendProduction == null)
                        return;

                    if(mChartLegendProduction != null)
                        mChartLegendProduction.removeAllViews();

                    if(mChartLegendConsumption != null)
                        mChartLegendConsumption.removeAllViews();

                    // The legend rows must be rebuilt after drawData so they see this draw's
                    // percent flags.
                    showPercentInLegend();

                    initSelfConsumptionLegend();
                }
                else
                    loadNoDataChart();
            }
        });
    }

    /**
     * loadData needs a provider set beforehand. On success, init runs before update, so the
     * dataCollection runnable posted by init runs before update's runnable, which then clears
     * those empty axes and draws the data.
     */
    public void loadData() {

        if(energyBalanceProvider != null)
            energyBalanceProvider.getEnergyBalance(new EnergyBalanceProvider.OnReceive() {
                @Override
                public void onSuccess(EnergyBalanceModel energyBalanceModel) {

                    init(energyBalanceModel.hasBattery());

                    if(mainLayout != null && mTitleLabelTV != null)
                        update(energyBalanceModel);
                }

                @Override
                public void onFail(String errorMsg) {

                    // A failed load still binds the views, treating the installation as having no
                    // battery, and then shows the no-data chart straight away.
                    init(false);

                    mLoadingTV.setVisibility(View.GONE);

                    loadNoDataChart();
                }
            });
    }

    /**
     * Tablet detection through Utils decides every tablet/phone choice of position, font and dot
     * size in this class.
     */
    public boolean isLargeScreen() {
        return Utils.isTablet(context);
    }

    /**
     * showPercentInLegend adds production rows first (home, battery, grid) and then consumption
     * rows (solar, battery, grid). Battery rows appear only when hasBattery is true. Each row gets
     * the inverse of its bar's percent flag.
     */
    private void showPercentInLegend() {

        initLegend(ChartDataEnum.PRODUCTION_TO_HOME, !productionToHomePercent, energyBalanceModel.getProductionToHomePercentage());

        if(hasBattery)
            initLegend(ChartDataEnum.PRODUCTION_TO_BATTERY, !productionToBatteryPercent, energyBalanceModel.getProductionToBatteryPercentage());

        initLegend(ChartDataEnum.PRODUCTION_TO_GRID, !productionToGridPercent, energyBalanceModel.getProductionToGridPercentage());
        initLegend(ChartDataEnum.CONSUMPTION_FROM_SOLAR, !consumptionFromSolarPercent, energyBalanceModel.getConsumptionFromSolarPercentage());

        if(hasBattery)
            initLegend(ChartDataEnum.CONSUMPTION_FROM_BATTERY, !consumptionFromBatteryPercent, energyBalanceModel.getConsumptionFromBatteryPercentage());

        initLegend(ChartDataEnum.CONSUMPTION_FROM_GRID, !consumptionFromGridPercent, energyBalanceModel.getConsumptionFromGridPercentage());
    }

    /**
     * dataCollection draws a placeholder chart before data arrives: it empties mainLayout and
     * draws the axis and y labels. Because 0 is passed to getMaxValueForYAxis, maxYAxisValue
     * becomes 0 and every y label is 0.
     */
    public void dataCollection() {

         int dataCollectionCount = 0,
                dataCollectionMaxCount = 4000;

        if(dataCollectionCount < dataCollectionMaxCount) {

            dataCollectionCount++;

            mainLayout.removeAllViews();

            maxYAxisValue = getMaxValueForYAxis(0f);
            DrawXYAxis();
            DrawYAxisValues();
        }
    }

    /**
     * This must be called before loadData for a request to be made; passing null turns loadData
     * into a no-op.
     */
    public void setEnergyBalanceProvider(EnergyBalanceProvider energyBalanceProvider) {
        this.energyBalanceProvider = energyBalanceProvider;
    }
}
