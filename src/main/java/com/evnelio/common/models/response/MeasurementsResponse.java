/*
 * Models a chart data response for one period: a whole-period summary plus a per-interval list of
 * measurements, each with production, consumption and battery figures and optional breakdowns by
 * destination or source. Gson fills summary and measurements from the JSON fields; the start date,
 * end date and time period carry no JSON annotations and are set afterwards through the setters or
 * updateDatesData. Charts read values by ChartDataEnum through getValueAt and getPercentageValueAt
 * for one interval and getTotalValuePercentage for the whole period, and each returns null when
 * data or the index is missing. getObjectId builds the cache key from the dates and period, so
 * both dates must be set before the object is cached.
 */
package com.evnelio.common.models.response;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.interfaces.Cacheable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MeasurementsResponse implements Cacheable {
    /**
     * Set by the caller, not read from JSON; together with dataStartDate and timePeriod it forms
     * the cache id, and updateObject leaves it unchanged.
     */
    private GregorianCalendar dataEndDate;
    private GregorianCalendar dataStartDate;
    @Expose
    @SerializedName("summary")
    private SummaryMeasurements summary;
    @Expose
    @SerializedName("measurements")
    private ChartsMeasurements measurements;
    /**
     * Defaults to 0 until set; it is part of the cache id and is the only date-related field that
     * updateObject copies.
     */
    private int timePeriod;

    public GregorianCalendar getDataEndDate() {
        return dataEndDate;
    }

    public GregorianCalendar getDataStartDate() {
        return dataStartDate;
    }

    /**
     * Finds an interval by formatting the date in UTC with the same pattern
     * getParsedDateTimeToGregorian parses, then comparing strings exactly; it returns the first
     * matching index, or -1 when nothing matches or there is no list. The pattern drops
     * milliseconds, so a date 500 ms past a stored second still matches, but a stored time written
     * in any other text form never does.
     */
    public int getIndexByTime(final Date date) {
        if (measurements != null && measurements.getMeasurementsList() != null) {
            // A new formatter per call avoids sharing a SimpleDateFormat, which is not
            // thread-safe.
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            dateFormat2.setTimeZone(TimeZone.getTimeZone("UTC"));
            String timeUtc = dateFormat2.format(date);
            for (int i = 0; i < measurements.getMeasurementsList().size(); i++) {
                if (timeUtc.equals(measurements.getMeasurementsList().get(i).getMeasurementTime())) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Walks the list from the end and returns the time of the last interval holding any
     * production, consumption or battery data; trailing empty intervals are skipped, and null is
     * returned when every interval is empty. Unlike the other accessors, it assumes the list
     * itself is non-null.
     */
    public Date getLatestDataTime() {
        if (measurements != null && !measurements.getMeasurementsList().isEmpty()) {
            for (int i = measurements.getMeasurementsList().size() - 1; i >= 0; --i) {
                if (!measurements.getMeasurementsList().get(i).isEmpty()) {
                    return measurements.getMeasurementsList().get(i).getParsedDateTimeToGregorian().getTime();
                }
            }
        }

        return null;
    }

    public ChartsMeasurements getMeasurements() {
        return measurements;
    }

    @Override
    public String getObjectId() {
        // Joins start millis, end millis and period with underscores, e.g. 1000, 2000 and 3 give
        // "1000_2000_3"; both dates must be non-null here.
        return dataStartDate.getTimeInMillis() + "_" + dataEndDate.getTimeInMillis() + "_" + timePeriod;
    }

    @Override
    public String getObjectType() {
        return MeasurementsResponse.class.getName();
    }

    /**
     * Returns the integer share for one interval; the guard rejects only positions at or past the
     * end, so callers pass a position of 0 or more. Enum values without a case here, such as
     * PRODUCTION, CONSUMPTION or the battery ones, leave the switch and yield null.
     */
    public Integer getPercentageValueAt(final ChartDataEnum chartDataEnum, final int position) {

        if (measurements == null || measurements.getMeasurementsList() == null || measurements.getMeasurementsList().size() <= position) {
            return null;
        }

        switch (chartDataEnum) {
            case PRODUCTION_TO_GRID:
                return (measurements.getMeasurementsList().get(position).getProductionSummary() != null)
                        ? measurements.getMeasurementsList().get(position).getProductionSummary().getProductionToGridPercentage() : null;
            case PRODUCTION_TO_BATTERY:
                return (measurements.getMeasurementsList().get(position).getProductionSummary() != null)
                        ? measurements.getMeasurementsList().get(position).getProductionSummary().getProductionToBatteryPercentage() : null;
            case PRODUCTION_TO_HOME:
                return (measurements.getMeasurementsList().get(position).getProductionSummary() != null)
                        ? measurements.getMeasurementsList().get(position).getProductionSummary().getProductionToHomePercentage() : null;
            case CONSUMPTION_FROM_GRID:
                return (measurements.getMeasurementsList().get(position).getConsumptionSummary() != null)
                        ? measurements.getMeasurementsList().get(position).getConsumptionSummary().getConsumptionFromGridPercentage() : null;
            case CONSUMPTION_FROM_BATTERY:
                return (measurements.getMeasurementsList().get(position).getConsumptionSummary() != null)
                        ? measurements.getMeasurementsList().get(position).getConsumptionSummary().getConsumptionFromBatteryPercentage() : null;
            case CONSUMPTION_FROM_SOLAR:
                return (measurements.getMeasurementsList().get(position).getConsumptionSummary() != null)
                        ? measurements.getMeasurementsList().get(position).getConsumptionSummary().getConsumptionFromSolarPercentage() : null;
            case SELF_CONSUMPTION:
                // The check reads the absolute selfConsumption, not the percentage, so an interval
                // with that value but no percentage returns null here rather than the fallback.
                if (isMeasurementSelfConsumptionValid(position)) {
                    return (measurements.getMeasurementsList().get(position).getConsumptionSummary() != null)
                            ? measurements.getMeasurementsList().get(position).getConsumptionSummary().getSelfConsumptionPercentage() : null;
                } else {
                    // Without a self-consumption value, fall back to solar plus battery share
                    Integer fromSolar = (measurements.getMeasurementsList().get(position).getConsumptionSummary() != null)
                            ? measurements.getMeasurementsList().get(position).getConsumptionSummary().getConsumptionFromSolarPercentage() : null;
                    Integer fromBattery = (measurements.getMeasurementsList().get(position).getConsumptionSummary() != null)
                            ? measurements.getMeasurementsList().get(position).getConsumptionSummary().getConsumptionFromBatteryPercentage() : null;
                    // For example, solar 40 and battery 25 give 65, solar 40 alone gives 40, and
                    // the sum is not limited to 100.
                    if (fromSolar != null && fromBattery != null) {
                        return fromSolar + fromBattery;
                    } else if (fromSolar != null && fromBattery == null) {
                        return fromSolar;
                    } else if (fromSolar == null && fromBattery != null) {
                        return fromBattery;
                    }
                }
                // Reached only when both shares are null, so the method falls through to null.
                break;
        }

        return null;
    }

    public SummaryMeasurements getSummary() {
        return summary;
    }

    public int getTimePeriod() {
        return timePeriod;
    }

    /**
     * Applies the same mapping as getPercentageValueAt to the whole-period summary instead of one
     * interval; a missing summary or breakdown gives null.
     */
    public Integer getTotalValuePercentage(ChartDataEnum chartDataEnum) {
        if (summary == null) {
            return null;
        }

        switch (chartDataEnum) {
            case PRODUCTION_TO_GRID:
                return summary.getProductionSummary() != null ? summary.getProductionSummary().getProductionToGridPercentage() : null;
            case PRODUCTION_TO_BATTERY:
                return summary.getProductionSummary() != null ? summary.getProductionSummary().getProductionToBatteryPercentage() : null;
            case PRODUCTION_TO_HOME:
                return summary.getProductionSummary() != null ? summary.getProductionSummary().getProductionToHomePercentage() : null;
            case CONSUMPTION_FROM_GRID:
                return summary.getConsumptionSummary() != null ? summary.getConsumptionSummary().getConsumptionFromGridPercentage() : null;
            case CONSUMPTION_FROM_BATTERY:
                return summary.getConsumptionSummary() != null ? summary.getConsumptionSummary().getConsumptionFromBatteryPercentage() : null;
            case CONSUMPTION_FROM_SOLAR:
                return summary.getConsumptionSummary() != null ? summary.getConsumptionSummary().getConsumptionFromSolarPercentage() : null;
            case SELF_CONSUMPTION:
                // As per interval, validity depends on the absolute selfConsumption; a null
                // percentage alongside it yields null without the fallback.
                if (isSummarySelfConsumptionValid()) {
                    return summary.getConsumptionSummary() != null ? summary.getConsumptionSummary().getSelfConsumptionPercentage() : null;
                } else {
                    Integer fromSolar = summary.getConsumptionSummary() != null ? summary.getConsumptionSummary().getConsumptionFromSolarPercentage() : null;
                    Integer fromBattery = summary.getConsumptionSummary() != null ? summary.getConsumptionSummary().getConsumptionFromBatteryPercentage() : null;
                    // For example, a solar share of 70 and a battery share of 10 give 80 for the
                    // whole period.
                    if (fromSolar != null && fromBattery != null) {
                        return fromSolar + fromBattery;
                    } else if (fromSolar != null && fromBattery == null) {
                        return fromSolar;
                    } else if (fromSolar == null && fromBattery != null) {
                        return fromBattery;
                    }
                }
                break;
        }

        return null;
    }

    /**
     * Returns the absolute value for one interval, covering totals, breakdowns and battery; it
     * uses the same upper-bound guard and null-on-missing rule as getPercentageValueAt, and any
     * enum value without a case yields null.
     */
    public Float getValueAt(final ChartDataEnum chartDataEnum, final int position) {

        if (measurements == null || measurements.getMeasurementsList() == null || measurements.getMeasurementsList().size() <= position) {
            return null;
        }

        switch (chartDataEnum) {
            case PRODUCTION:
                return measurements.getMeasurementsList().get(position).getProduction();
            case PRODUCTION_TO_GRID:
                return (measurements.getMeasurementsList().get(position).getProductionSummary() != null)
                        ? measurements.getMeasurementsList().get(position).getProductionSummary().getProductionToGrid() : null;
            case PRODUCTION_TO_BATTERY:
                return (measurements.getMeasurementsList().get(position).getProductionSummary() != null)
                        ? measurements.getMeasurementsList().get(position).getProductionSummary().getProductionToBattery() : null;
            case PRODUCTION_TO_HOME:
                return (measurements.getMeasurementsList().get(position).getProductionSummary() != null)
                        ? measurements.getMeasurementsList().get(position).getProductionSummary().getProductionToHome() : null;
            case CONSUMPTION:
                return measurements.getMeasurementsList().get(position).getConsumption();
            case CONSUMPTION_FROM_GRID:
                return (measurements.getMeasurementsList().get(position).getConsumptionSummary() != null)
                        ? measurements.getMeasurementsList().get(position).getConsumptionSummary().getConsumptionFromGrid() : null;
            case CONSUMPTION_FROM_BATTERY:
                return (measurements.getMeasurementsList().get(position).getConsumptionSummary() != null)
                        ? measurements.getMeasurementsList().get(position).getConsumptionSummary().getConsumptionFromBattery() : null;
            case CONSUMPTION_FROM_SOLAR:
                return (measurements.getMeasurementsList().get(position).getConsumptionSummary() != null)
                        ? measurements.getMeasurementsList().get(position).getConsumptionSummary().getConsumptionFromSolar() : null;
            // Same rule as the percentage path: the absolute selfConsumption when present, else
            // the solar plus battery consumption.
            case SELF_CONSUMPTION:
                if (isMeasurementSelfConsumptionValid(position)) {
                    return (measurements.getMeasurementsList().get(position).getConsumptionSummary() != null)
                            ? measurements.getMeasurementsList().get(position).getConsumptionSummary().getSelfConsumption() : null;
                } else {
                    Float fromSolar = (measurements.getMeasurementsList().get(position).getConsumptionSummary() != null)
                            ? measurements.getMeasurementsList().get(position).getConsumptionSummary().getConsumptionFromSolar() : null;
                    Float fromBattery = (measurements.getMeasurementsList().get(position).getConsumptionSummary() != null)
                            ? measurements.getMeasurementsList().get(position).getConsumptionSummary().getConsumptionFromBattery() : null;
                    // For example, 1.5 from solar and 0.5 from battery give 2.0.
                    if (fromSolar != null && fromBattery != null) {
                        return fromSolar + fromBattery;
                    } else if (fromSolar != null && fromBattery == null) {
                        return fromSolar;
                    } else if (fromSolar == null && fromBattery != null) {
                        return fromBattery;
                    }
                }
                // Both parts missing, so the result is null.
                break;
            // The ternary yields the same result as the plain getter, null when absent.
            case BATTERY_LEVEL:
                return measurements.getMeasurementsList().get(position).getBatteryLevel() != null ? measurements.getMeasurementsList().get(position).getBatteryLevel() : null;
            // Charging and discharging read the same chargingPower field; only the sign differs.
            case CHARGING_POWER:
                return measurements.getMeasurementsList().get(position).getChargingPower() != null ? measurements.getMeasurementsList().get(position).getChargingPower() : null;
            case DISCHARGING_POWER:
                // The sign is flipped, so chargingPower -1.5 shows as 1.5 discharging, and 2.0
                // shows as -2.0.
                return measurements.getMeasurementsList().get(position).getChargingPower() != null ? -measurements.getMeasurementsList().get(position).getChargingPower() : null;
        }

        return null;
    }

    /**
     * False for a position past the end or when no measurements exist; otherwise the interval's
     * flag, which treats a missing value as false.
     */
    public boolean hasNegativeRate(final int position) {
        if (measurements != null && measurements.getMeasurementsList() != null && measurements.getMeasurementsList().size() > position) {
            return measurements.getMeasurementsList().get(position).hasNegativeRate();
        }

        return false;
    }

    /**
     * Looks only at the summary's total consumption; a summary with only a consumption breakdown
     * still counts as not containing consumption.
     */
    public boolean isContainsConsumption() {
        return summary != null && summary.getConsumption() != null;
    }

    /**
     * Decides whether a chart type has anything to draw: production types need an interval with
     * production data, "consumption" one with consumption data, "battery" one with a battery
     * level, and "combined" either production or consumption. "energy_balance" needs only a
     * summary object, whatever it holds, and any other type gives false.
     */
    public boolean isGotRelevantData(final String listType) {
        switch (listType) {
            case "production":
            case "production_only":
                if (measurements != null && !measurements.getMeasurementsList().isEmpty()) {
                    for (final ChartSingleMeasurement measurement : measurements.getMeasurementsList()) {
                        if (!measurement.isProductionDataEmpty()) {
                            return true;
                        }
                    }
                }
                return false;
            case "consumption":
                if (measurements != null && !measurements.getMeasurementsList().isEmpty()) {
                    for (final ChartSingleMeasurement measurement : measurements.getMeasurementsList()) {
                        if (!measurement.isConsumptionDataEmpty()) {
                            return true;
                        }
                    }
                }
                return false;
            case "battery":
                if (measurements != null && !measurements.getMeasurementsList().isEmpty()) {
                    for (final ChartSingleMeasurement measurement : measurements.getMeasurementsList()) {
                        if (!measurement.isBatteryDataEmpty()) {
                            return true;
                        }
                    }
                }
                return false;
            case "combined":
                if (measurements != null && !measurements.getMeasurementsList().isEmpty()) {
                    for (final ChartSingleMeasurement measurement : measurements.getMeasurementsList()) {
                        if (!measurement.isConsumptionDataEmpty() || !measurement.isProductionDataEmpty()) {
                            return true;
                        }
                    }
                }
                return false;
            case "energy_balance":
                return summary != null;
            default:
        }

        return false;
    }

    /**
     * Does no bounds or null checks of its own; both callers run it only after their guard has
     * confirmed measurements and the position.
     */
    public boolean isMeasurementSelfConsumptionValid(final int position) {
        return measurements.getMeasurementsList().get(position).getConsumptionSummary() != null &&
                measurements.getMeasurementsList().get(position).getConsumptionSummary().getSelfConsumption() != null;
    }

    /**
     * Assumes summary is non-null, which getTotalValuePercentage checks before calling it.
     */
    public boolean isSummarySelfConsumptionValid() {
        return summary.getConsumptionSummary() != null && summary.getConsumptionSummary().getSelfConsumption() != null;
    }

    public void setDataEndDate(GregorianCalendar dataEndDate) {
        this.dataEndDate = dataEndDate;
    }

    public void setDataStartDate(GregorianCalendar dataStartDate) {
        this.dataStartDate = dataStartDate;
    }

    public void setMeasurements(ChartsMeasurements measurements) {
        this.measurements = measurements;
    }

    public void setSummary(SummaryMeasurements summary) {
        this.summary = summary;
    }

    public void setTimePeriod(int timePeriod) {
        this.timePeriod = timePeriod;
    }

    /**
     * Sets all three cache-key inputs in one call, so getObjectId changes once they are replaced.
     */
    public void updateDatesData(final GregorianCalendar dataStartDate, final GregorianCalendar dataEndDate, final int timePeriod) {
        this.dataStartDate = dataStartDate;
        this.dataEndDate = dataEndDate;
        this.timePeriod = timePeriod;
    }

    /**
     * Takes the fetched content and period from another cached object while keeping this object's
     * start and end dates; the references are shared, not copied. Any other Cacheable type is
     * ignored.
     */
    @Override
    public void updateObject(Cacheable objectToUpdate) {
        if (objectToUpdate instanceof MeasurementsResponse) {
            MeasurementsResponse mr = (MeasurementsResponse) objectToUpdate;
            this.summary = mr.summary;
            this.measurements = mr.measurements;
            this.timePeriod = mr.timePeriod;
        }
    }

    /**
     * Holds the interval list in time order as used by the index-based accessors; the field
     * initializer gives an empty list.
     */
    public class ChartsMeasurements {
        @Expose
        @SerializedName("measurementUnit")
        private String measurementUnit;
        @Expose
        @SerializedName("measurementsList")
        private List<ChartSingleMeasurement> measurementsList = new ArrayList<>();

        /**
         * Starts at -1, so an empty list or one with all consumption null returns -1, and values
         * below -1 are never picked; e.g. null, 3.5 and 2.0 give 3.5.
         */
        public float getMaxConsumptionValue() {
            float maxValue = -1f;
            for (ChartSingleMeasurement singleMeasurement : measurementsList) {
                if (singleMeasurement.getConsumption() != null && maxValue < singleMeasurement.getConsumption()) {
                    maxValue = singleMeasurement.getConsumption();
                }
            }

            return maxValue;
        }

        /**
         * Same scan as getMaxConsumptionValue over production, with -1 meaning no production value
         * was found.
         */
        public float getMaxProductionValue() {
            float maxValue = -1f;
            for (ChartSingleMeasurement singleMeasurement : measurementsList) {
                if (singleMeasurement.getProduction() != null && maxValue < singleMeasurement.getProduction()) {
                    maxValue = singleMeasurement.getProduction();
                }
            }

            return maxValue;
        }

        public String getMeasurementUnit() {
            return measurementUnit;
        }

        public List<ChartSingleMeasurement> getMeasurementsList() {
            return measurementsList;
        }
    }

    /**
     * One chart interval; every numeric field may be null, and the emptiness checks below decide
     * what counts as data.
     */
    public static class ChartSingleMeasurement {
        @Expose
        @SerializedName("batteryLevel")
        private Float batteryLevel;
        @Expose
        @SerializedName("chargingPower")
        private Float chargingPower;
        @Expose
        @SerializedName("consumption")
        private Float consumption;
        @Expose
        @SerializedName("consumptionSummary")
        private ConsumptionSingleMeasurement consumptionSummary;
        @Expose
        @SerializedName("hasNegativeRate")
        private Boolean hasNegativeRate;
        /**
         * Expected in the UTC "yyyy-MM-dd'T'HH:mm:ss" form that getParsedDateTimeToGregorian
         * parses and getIndexByTime compares against.
         */
        @Expose
        @SerializedName("measurementTime")
        private String measurementTime;
        @Expose
        @SerializedName("production")
        private Float production;
        @Expose
        @SerializedName("productionSummary")
        private ProductionSingleMeasurement productionSummary;

        public Float getBatteryLevel() {
            return batteryLevel;
        }

        public Float getChargingPower() {
            return chargingPower;
        }

        public Float getConsumption() {
            return consumption;
        }

        public ConsumptionSingleMeasurement getConsumptionSummary() {
            return consumptionSummary;
        }

        public String getMeasurementTime() {
            return measurementTime;
        }

        /**
         * Returns a UTC calendar set to the measurement time, or null for a null, empty or
         * unparseable string. DateFormat.parse(String) does not need to consume the whole text, so
         * trailing characters after the seconds are ignored.
         */
        public GregorianCalendar getParsedDateTimeToGregorian() {
            if (TextUtils.isEmpty(measurementTime)) {
                return null;
            }

            GregorianCalendar result = new GregorianCalendar(TimeZone.getTimeZone("UTC"), Locale.getDefault());

            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date measurementDate = dateFormat.parse(measurementTime);
                result.setTimeInMillis(measurementDate.getTime());
                return result;
            } catch (ParseException e) {
                return null;
            }
        }

        public Float getProduction() {
            return production;
        }

        public ProductionSingleMeasurement getProductionSummary() {
            return productionSummary;
        }

        /**
         * A missing flag counts as false.
         */
        public Boolean hasNegativeRate() {
            return hasNegativeRate != null ? hasNegativeRate : false;
        }

        /**
         * Only the battery level counts; a charging power with no level still counts as empty.
         */
        public boolean isBatteryDataEmpty() {
            return batteryLevel == null;
        }

        /**
         * Consumption counts as present when the total exists or the breakdown has any source
         * value; zero is data, so a breakdown with only consumptionFromGrid 0 is not empty.
         */
        public boolean isConsumptionDataEmpty() {
            return !(consumption != null || (consumptionSummary != null && !consumptionSummary.isEmpty()));
        }

        /**
         * True only when production, consumption and battery are all empty; getLatestDataTime uses
         * it to skip intervals.
         */
        public boolean isEmpty() {
            return isProductionDataEmpty() && isConsumptionDataEmpty() && isBatteryDataEmpty();
        }

        /**
         * Mirrors isConsumptionDataEmpty: a production total or any destination value in the
         * breakdown means not empty.
         */
        public boolean isProductionDataEmpty() {
            return !(production != null || (productionSummary != null && !productionSummary.isEmpty()));
        }
    }

    /**
     * Splits consumption by source (solar, battery, grid, unknown) with both absolute values and
     * integer percentages, plus self-consumption.
     */
    public class ConsumptionSingleMeasurement {
        @Expose
        @SerializedName("consumptionFromBattery")
        private Float consumptionFromBattery;
        @Expose
        @SerializedName("consumptionFromBatteryPercentage")
        private Integer consumptionFromBatteryPercentage;
        @Expose
        @SerializedName("consumptionFromGrid")
        private Float consumptionFromGrid;
        @Expose
        @SerializedName("consumptionFromGridPercentage")
        private Integer consumptionFromGridPercentage;
        @Expose
        @SerializedName("consumptionFromSolar")
        private Float consumptionFromSolar;
        @Expose
        @SerializedName("consumptionFromSolarPercentage")
        private Integer consumptionFromSolarPercentage;
        @Expose
        @SerializedName("consumptionUnknown")
        private Float consumptionUnknown;
        @Expose
        @SerializedName("consumptionUnknownPercentage")
        private Integer consumptionUnknownPercentage;
        @Expose
        @SerializedName("selfConsumption")
        private Float selfConsumption;
        @Expose
        @SerializedName("selfConsumptionPercentage")
        private Integer selfConsumptionPercentage;

        public Float getConsumptionFromBattery() {
            return consumptionFromBattery;
        }

        public Integer getConsumptionFromBatteryPercentage() {
            return consumptionFromBatteryPercentage;
        }

        public Float getConsumptionFromGrid() {
            return consumptionFromGrid;
        }

        public Integer getConsumptionFromGridPercentage() {
            return consumptionFromGridPercentage;
        }

        public Float getConsumptionFromSolar() {
            return consumptionFromSolar;
        }

        public Integer getConsumptionFromSolarPercentage() {
            return consumptionFromSolarPercentage;
        }

        public Float getConsumptionUnknown() {
            return consumptionUnknown;
        }

        public Integer getConsumptionUnknownPercentage() {
            return consumptionUnknownPercentage;
        }

        public Float getSelfConsumption() {
            return selfConsumption;
        }

        public Integer getSelfConsumptionPercentage() {
            return selfConsumptionPercentage;
        }

        /**
         * True when solar, battery and grid are each null or 0, e.g. solar 0, battery null, grid
         * 0; the unknown and self-consumption fields are not considered.
         */
        public boolean isAllZeroOrEmpty() {
            return !((consumptionFromSolar != null && consumptionFromSolar != 0f) ||
                    (consumptionFromBattery != null && consumptionFromBattery != 0f) ||
                    (consumptionFromGrid != null && consumptionFromGrid != 0f));
        }

        /**
         * Only null counts as empty here, so zeros keep the breakdown non-empty; isAllZeroOrEmpty
         * treats zero as empty instead.
         */
        public boolean isEmpty() {
            return consumptionFromSolar == null && consumptionFromBattery == null && consumptionFromGrid == null;
        }
    }

    /**
     * Splits production by destination (grid, battery, home, unknown) with absolute values and
     * integer percentages.
     */
    public class ProductionSingleMeasurement {
        @Expose
        @SerializedName("productionToBattery")
        private Float productionToBattery;
        @Expose
        @SerializedName("productionToBatteryPercentage")
        private Integer productionToBatteryPercentage;
        @Expose
        @SerializedName("productionToGrid")
        private Float productionToGrid;
        @Expose
        @SerializedName("productionToGridPercentage")
        private Integer productionToGridPercentage;
        @Expose
        @SerializedName("productionToHome")
        private Float productionToHome;
        @Expose
        @SerializedName("productionToHomePercentage")
        private Integer productionToHomePercentage;
        @Expose
        @SerializedName("productionUnknown")
        private Float productionUnknown;
        @Expose
        @SerializedName("productionUnknownPercentage")
        private Integer productionUnknownPercentage;


        public Float getProductionToBattery() {
            return productionToBattery;
        }

        public Integer getProductionToBatteryPercentage() {
            return productionToBatteryPercentage;
        }

        public Float getProductionToGrid() {
            return productionToGrid;
        }

        public Integer getProductionToGridPercentage() {
            return productionToGridPercentage;
        }

        public Float getProductionToHome() {
            return productionToHome;
        }

        public Integer getProductionToHomePercentage() {
            return productionToHomePercentage;
        }

        public Float getProductionUnknown() {
            return productionUnknown;
        }

        public Integer getProductionUnknownPercentage() {
            return productionUnknownPercentage;
        }

        /**
         * True when grid, battery and home are each null or 0; the unknown fields are not
         * considered.
         */
        public boolean isAllZeroOrEmpty() {
            return !((productionToGrid != null && productionToGrid != 0f) ||
                    (productionToBattery != null && productionToBattery != 0f) ||
                    (productionToHome != null && productionToHome != 0f));
        }

        /**
         * Empty only when grid, battery and home are all null; zeros count as data.
         */
        public boolean isEmpty() {
            return productionToGrid == null && productionToBattery == null && productionToHome == null;
        }
    }

    /**
     * Whole-period totals and breakdowns used by getTotalValuePercentage, isContainsConsumption
     * and the "energy_balance" check.
     */
    public class SummaryMeasurements {
        @Expose
        @SerializedName("consumption")
        private Float consumption;
        @Expose
        @SerializedName("consumptionSummary")
        private ConsumptionSingleMeasurement consumptionSummary;
        @Expose
        @SerializedName("measurementUnit")
        private String measurementUnit;
        @Expose
        @SerializedName("production")
        private Float production;
        @Expose
        @SerializedName("productionSummary")
        private ProductionSingleMeasurement productionSummary;

        public Float getConsumption() {
            return consumption;
        }

        public ConsumptionSingleMeasurement getConsumptionSummary() {
            return consumptionSummary;
        }

        public String getMeasurementUnit() {
            return measurementUnit;
        }

        public Float getProduction() {
            return production;
        }

        public ProductionSingleMeasurement getProductionSummary() {
            return productionSummary;
        }

        public boolean isConsumptionDataEmpty() {
            return !(consumption != null || (consumptionSummary != null && !consumptionSummary.isEmpty()));
        }

        /**
         * Unlike ChartSingleMeasurement.isEmpty, there is no battery part, so only production and
         * consumption decide.
         */
        public boolean isEmpty() {
            return isProductionDataEmpty() && isConsumptionDataEmpty();
        }

        public boolean isProductionDataEmpty() {
            return !(production != null || (productionSummary != null && !productionSummary.isEmpty()));
        }
    }
}
