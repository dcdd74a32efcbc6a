/*
 * Wraps one measurements response and reports its consumption and production totals and their
 * breakdowns (consumption from solar, grid and battery; production to home, grid and battery).
 * Each of these is available as a raw amount, as an amount divided by a base from PowerUtils, as a
 * reported percentage, and with a unit string. Every getter reads the held response on each call
 * and nothing is cached, so replacing the response through the setter changes all later results. A
 * missing response, summary or sub-summary gives 0 for amounts, null for percentages and "Wh" for
 * units. Consumption parts are scaled by the base of total consumption and production parts by the
 * base of total production, so each side shares one scale with its total.
 */
package com.evnelio.common.charts.models;

import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.utils.PowerUtils;

public class EnergyBalanceModel {
    private static final String KWH = "kwh";
    private static final String MWH = "MWh";
    private static final String GWH = "GWh";
    /**
     * Source of every value; may be null, in which case amount getters return 0, percentage
     * getters return null and unit getters return "Wh".
     */
    private MeasurementsResponse measurementsResponse;
    /**
     * Boxed so that setHasBattery can store null; the constructor always stores a non-null value
     * from its primitive argument.
     */
    private Boolean hasBattery;

    /**
     * Energy balance with the numeric values and their percent
     */
    public EnergyBalanceModel(MeasurementsResponse measurementsResponse, boolean hasBattery) {
        this.measurementsResponse = measurementsResponse;
        this.hasBattery = hasBattery;
    }

    /**
     * @return true if all data is with 0 values
     */
    private boolean allValuesZero() {
        // A missing summary or either sub-summary counts as all zero. For example, consumption 500
        // with no production summary still returns true here, which makes dataIsValid false.
        if (measurementsResponse == null ||
                measurementsResponse.getSummary() == null
                || measurementsResponse.getSummary().getConsumptionSummary() == null
                || measurementsResponse.getSummary().getProductionSummary() == null)
            return true;
        // Each of the eight fields counts as zero when it is null or not greater than zero, so
        // negative values count as zero too; the result is true only if all eight do. Example:
        // consumption 0, production null and every breakdown null gives true; production 0.5 alone
        // gives false.
        return ((measurementsResponse.getSummary().getConsumption() == null
                || !(measurementsResponse.getSummary().getConsumption() > 0)) &&
                (measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery() == null
                        || !(measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery() > 0))) &&
                (measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid() == null
                        || !(measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid() > 0))
                &&
                (measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar() == null
                        || !(measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar() > 0)) &&
                (measurementsResponse.getSummary().getProduction() == null
                        || !(measurementsResponse.getSummary().getProduction() > 0))
                &&
                (measurementsResponse.getSummary().getProductionSummary().getProductionToBattery() == null
                        || !(measurementsResponse.getSummary().getProductionSummary().getProductionToBattery() > 0))
                &&
                (measurementsResponse.getSummary().getProductionSummary().getProductionToGrid() == null
                        || !(measurementsResponse.getSummary().getProductionSummary().getProductionToGrid() > 0))
                &&
                (measurementsResponse.getSummary().getProductionSummary().getProductionToHome() == null
                        || !(measurementsResponse.getSummary().getProductionSummary().getProductionToHome() > 0));
    }

    public boolean dataIsValid() {
        // Needs at least one positive field and also at least one non-null total. For example,
        // both totals null with grid consumption 200 passes allValuesZero but fails the totals
        // check.
        return !allValuesZero() && (measurementsResponse != null &&
                measurementsResponse.getSummary() != null
                && (measurementsResponse.getSummary().getProduction() != null ||
                measurementsResponse.getSummary().getConsumption() != null));
    }

    // consumption

    public float getConsumption(boolean normalize) {
        // Without a summary the total is 0 in both modes.
        if (measurementsResponse == null
                || measurementsResponse.getSummary() == null)
            return 0;
        if (normalize) {
            // A null total becomes 0 before the base is computed, so the base is requested for
            // zero rather than for null.
            float consumption = measurementsResponse.getSummary().getConsumption() != null ? measurementsResponse.getSummary().getConsumption() : 0;
            // The divisor is computed from total consumption, the same value that every
            // consumption breakdown getter divides by. This keeps the total and its parts on one
            // scale, and the unit from getConsumptionNormalizedUnit is chosen from that same
            // value.
            float maxBase = PowerUtils.getEnergyProductionMaxBase(consumption, false);
            return consumption / maxBase;
        } else {
            return measurementsResponse.getSummary().getConsumption() != null ? measurementsResponse.getSummary().getConsumption() : 0;
        }
    }

    //self consumption

    public float getSelfConsumption(boolean normalize) {
        if (measurementsResponse == null
                || measurementsResponse.getSummary() == null
                || measurementsResponse.getSummary().getConsumptionSummary() == null)
            return 0;
        // When the response marks its own self-consumption value as usable, that value is used
        // directly; otherwise the value is rebuilt from the solar and battery parts.
        if (isSelfConsumptionValid()) {
            if (normalize) {
                float sa = measurementsResponse.getSummary().getConsumptionSummary().getSelfConsumption() != null ? measurementsResponse.getSummary().getConsumptionSummary().getSelfConsumption() : 0;
                // Divided by the base of total consumption, not of self consumption, so the result
                // lines up with the total on the same scale.
                long maxBase = PowerUtils.getEnergyProductionMaxBase(getConsumption(false), false);
                return sa / maxBase;
            } else {
                return measurementsResponse.getSummary().getConsumptionSummary().getSelfConsumption() != null ? measurementsResponse.getSummary().getConsumptionSummary().getSelfConsumption() : 0;
            }
        } else {
            // Fallback: self consumption is the sum of energy taken from solar and from battery,
            // e.g. solar 300 and battery 200 give 500. A null part counts as 0 through the raw
            // getters.
            float consumptionFromSolar = getConsumptionFromSolar(false);
            float consumptionFromBattery = getConsumptionFromBattery(false);
            float totalSelfConsumption = consumptionFromSolar + consumptionFromBattery;
            if (normalize) {
                long maxBase = PowerUtils.getEnergyProductionMaxBase(getConsumption(false), false);
                return totalSelfConsumption / maxBase;
            } else {
                return totalSelfConsumption;
            }
        }
    }

    public boolean isSelfConsumptionValid() {
        // Delegates to the response's own check; a null response gives false.
        return measurementsResponse != null && measurementsResponse.isSummarySelfConsumptionValid();
    }

    public Integer getSelfConsumptionPercentage() {
        // Unlike the amount getters, this returns null rather than 0 when the data is missing.
        if (measurementsResponse == null
                || measurementsResponse.getSummary() == null
                || measurementsResponse.getSummary().getConsumptionSummary() == null)
            return null;
        if (isSelfConsumptionValid()) {
            // The reported percentage is passed through unchanged and may itself be null.
            return measurementsResponse.getSummary().getConsumptionSummary() != null ? measurementsResponse.getSummary().getConsumptionSummary().getSelfConsumptionPercentage() : null;
        } else {
            // This fallback mirrors getSelfConsumption: the solar and battery consumption
            // percentages are added, e.g. 40 and 15 give 55.
            Integer consumptionFromSolar = measurementsResponse.getSummary().getConsumptionSummary() != null ? measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolarPercentage() : null;
            Integer consumptionFromBattery = measurementsResponse.getSummary().getConsumptionSummary() != null ? measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBatteryPercentage() : null;
            if (consumptionFromSolar != null && consumptionFromBattery != null) {
                return consumptionFromSolar + consumptionFromBattery;
            }
            // When one side is missing, the other is returned alone, e.g. solar 40 with battery
            // null gives 40; when both are null, control falls through to return null.
            if (consumptionFromSolar != null && consumptionFromBattery == null) {
                return consumptionFromSolar;
            }
            if (consumptionFromSolar == null && consumptionFromBattery != null) {
                return consumptionFromBattery;
            }
        }
        return null;
    }

    //consumption from solar

    public float getConsumptionFromSolar(boolean normalize) {
        // Every amount getter follows the same pattern: missing data gives 0, a null field gives
        // 0, and normalize divides by the base of the relevant total.
        if (measurementsResponse == null
                || measurementsResponse.getSummary() == null
                || measurementsResponse.getSummary().getConsumptionSummary() == null)
            return 0;
        if (normalize) {
            float sa = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar() != null ? measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar() : 0;
            // Solar, grid and battery consumption all share the base of total consumption, so each
            // part is on the same scale as the total.
            long maxBase = PowerUtils.getEnergyProductionMaxBase(getConsumption(false), false);
            return sa / maxBase;
        } else {
            return measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar() != null ? measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar() : 0;
        }
    }

    public Integer getConsumptionFromSolarPercentage() {
        if (measurementsResponse == null
                || measurementsResponse.getSummary() == null
                || measurementsResponse.getSummary().getConsumptionSummary() == null)
            return null;
        // The percentage comes straight from the response and is not computed from the amounts.
        return measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolarPercentage();
    }

    //consumption from grid

    public float getConsumptionFromGrid(boolean normalize) {
        if (measurementsResponse == null
                || measurementsResponse.getSummary() == null
                || measurementsResponse.getSummary().getConsumptionSummary() == null)
            return 0;
        if (normalize) {
            float sa = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid() != null ? measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid() : 0;
            long maxBase = PowerUtils.getEnergyProductionMaxBase(getConsumption(false), false);
            return sa / maxBase;
        } else {
            return measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid() != null ? measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid() : 0;
        }
    }

    public Integer getConsumptionFromGridPercentage() {
        if (measurementsResponse == null
                || measurementsResponse.getSummary() == null
                || measurementsResponse.getSummary().getConsumptionSummary() == null)
            return null;
        return measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGridPercentage();
    }

    // consumption from battery

    public float getConsumptionFromBattery(boolean normalize) {
        if (measurementsResponse == null
                || measurementsResponse.getSummary() == null
                || measurementsResponse.getSummary().getConsumptionSummary() == null)
            return 0;
        if (normalize) {
            float sa = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery() != null ? measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery() : 0;
            long maxBase = PowerUtils.getEnergyProductionMaxBase(getConsumption(false), false);
            return sa / maxBase;
        } else {
            return measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery() != null ? measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery() : 0;
        }
    }

    public Integer getConsumptionFromBatteryPercentage() {
        if (measurementsResponse == null || 
            measurementsResponse.getSummary() == null
            || measurementsResponse.getSummary().getConsumptionSummary() == null)
            return null;
        return measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBatteryPercentage();
    }

    // production

    public float getProduction(boolean normalize) {
        // Same rules as the consumption side, with total production as the scale.
        if (measurementsResponse == null || measurementsResponse.getSummary() == null)
            return 0;
        if (normalize) {
            float production = measurementsResponse.getSummary().getProduction() != null ? measurementsResponse.getSummary().getProduction() : 0;
            // The recursive call passes normalize false and so takes the plain branch, which ends
            // the recursion; its result equals the local production value.
            float maxBase = PowerUtils.getEnergyProductionMaxBase(getProduction(false), false);
            return production / maxBase;
        } else {
            return measurementsResponse.getSummary().getProduction() != null ? measurementsResponse.getSummary().getProduction() : 0;
        }
    }

    // production to home

    public float getProductionToHome(boolean normalize) {
        if (measurementsResponse == null
                || measurementsResponse.getSummary() == null
                || measurementsResponse.getSummary().getProductionSummary() == null)
            return 0;
        if (normalize) {
            float sa = measurementsResponse.getSummary().getProductionSummary().getProductionToHome() != null ? measurementsResponse.getSummary().getProductionSummary().getProductionToHome() : 0;
            // Production parts are scaled by the base of total production, not of consumption, so
            // the two sides can use different divisors and units. getGlobalUnit picks one unit
            // covering both sides.
            long maxBase = PowerUtils.getEnergyProductionMaxBase(getProduction(false), false);
            return sa / maxBase;
        } else {
            return measurementsResponse.getSummary().getProductionSummary().getProductionToHome() != null ? measurementsResponse.getSummary().getProductionSummary().getProductionToHome() : 0;
        }
    }

    public Integer getProductionToHomePercentage() {
        if (measurementsResponse == null
                || measurementsResponse.getSummary() == null
                || measurementsResponse.getSummary().getProductionSummary() == null)
            return null;
        // Passed through from the response and may be null.
        return measurementsResponse.getSummary().getProductionSummary().getProductionToHomePercentage();
    }

    // production to grid
    public float getProductionToGrid(boolean normalize) {
        if (measurementsResponse == null
                || measurementsResponse.getSummary() == null
                || measurementsResponse.getSummary().getProductionSummary() == null)
            return 0;
        if (normalize) {
            float sa = measurementsResponse.getSummary().getProductionSummary().getProductionToGrid() != null ? measurementsResponse.getSummary().getProductionSummary().getProductionToGrid() : 0;
            long maxBase = PowerUtils.getEnergyProductionMaxBase(getProduction(false), false);
            return sa / maxBase;
        } else {
            return measurementsResponse.getSummary().getProductionSummary().getProductionToGrid() != null ? measurementsResponse.getSummary().getProductionSummary().getProductionToGrid() : 0;
        }
    }

    public Integer getProductionToGridPercentage() {
        if (measurementsResponse == null
                || measurementsResponse.getSummary() == null
                || measurementsResponse.getSummary().getProductionSummary() == null)
            return null;
        return measurementsResponse.getSummary().getProductionSummary().getProductionToGridPercentage();
    }

    // production to battery

    public float getProductionToBattery(boolean normalize) {
        if (measurementsResponse == null
                || measurementsResponse.getSummary() == null
                || measurementsResponse.getSummary().getProductionSummary() == null)
            return 0;
        if (normalize) {
            float sa = measurementsResponse.getSummary().getProductionSummary().getProductionToBattery() != null ? measurementsResponse.getSummary().getProductionSummary().getProductionToBattery() : 0;
            long maxBase = PowerUtils.getEnergyProductionMaxBase(getProduction(false), false);
            return sa / maxBase;
        } else {
            return measurementsResponse.getSummary().getProductionSummary().getProductionToBattery() != null ? measurementsResponse.getSummary().getProductionSummary().getProductionToBattery() : 0;
        }
    }

    public Integer getProductionToBatteryPercentage() {
        if (measurementsResponse == null
                || measurementsResponse.getSummary() == null
                || measurementsResponse.getSummary().getProductionSummary() == null)
            return null;
        return measurementsResponse.getSummary().getProductionSummary().getProductionToBatteryPercentage();
    }

    //max base - use getEnergyProductionMaxBase() for max value
    public String getConsumptionNormalizedUnit() {
        // Falls back to "Wh" when there is no total; otherwise the unit is chosen from total
        // consumption, the same value the consumption divisor is computed from.
        if (measurementsResponse == null
                || measurementsResponse.getSummary() == null
                || measurementsResponse.getSummary().getConsumption() == null)
            return "Wh";

        return PowerUtils.getEnergyProductionUnit(measurementsResponse.getSummary().getConsumption(), false);
    }

    public String getProductionNormalizedUnit() {
        if (measurementsResponse == null ||
                measurementsResponse.getSummary() == null
                        || measurementsResponse.getSummary().getProduction() == null)
            return "Wh";
        // Same as the consumption unit, but driven by total production, the value the production
        // divisors are computed from.
        return PowerUtils.getEnergyProductionUnit(measurementsResponse.getSummary().getProduction(), false);
    }

    public String getConsumptionFromBatteryNormalizedUnit() {
        // Each consumption breakdown unit delegates to the unit of the consumption total, matching
        // the shared divisor used for those parts.
        return getConsumptionNormalizedUnit();
    }

    public String getProductionToBatteryNormalizedUnit() {
        // Production parts take the unit of the production total.
        return getProductionNormalizedUnit();
    }

    public String getConsumptionFromGridNormalizedUnit() {
        return getConsumptionNormalizedUnit();
    }

    public String getProductionToGridNormalizedUnit() {
        return getProductionNormalizedUnit();
    }

    public String getSelfConsumptionNormalizedUnit() {
        return getConsumptionNormalizedUnit();
    }

    public String getProductionToHomeNormalizedUnit() {
        return getProductionNormalizedUnit();
    }

    public String getConsumptionFromSolarNormalizedUnit() {
        return getConsumptionNormalizedUnit();
    }

    public String getGlobalUnit() {
        // Starting at 0 means that when every value is missing or negative, the unit is chosen for
        // 0.
        float global = 0;
        if (measurementsResponse == null || measurementsResponse.getSummary() == null)
            return "Wh";
        // check data fields for consumption
        if (measurementsResponse.getSummary().getConsumptionSummary() != null) {
            // Consumption fields, including the total, are read only when the consumption
            // breakdown exists; a total without a breakdown is ignored here.
            float cm = measurementsResponse.getSummary().getConsumption() != null ? measurementsResponse.getSummary().getConsumption() : 0;
            float bs = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery() != null ? measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery() : 0;
            float gd = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid() != null ? measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid() : 0;
            float sa = measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar() != null ? measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar() : 0;
            // Keeps the largest value seen so far.
            global = Float.max(global, cm);
            global = Float.max(global, bs);
            global = Float.max(global, gd);
            global = Float.max(global, sa);
        }

        // check data fields for production
        if (measurementsResponse.getSummary().getProductionSummary() != null) {
            // Production fields, including the total, are likewise read only when the production
            // breakdown exists.
            float pd = measurementsResponse.getSummary().getProduction() != null ? measurementsResponse.getSummary().getProduction() : 0;
            float bt = measurementsResponse.getSummary().getProductionSummary().getProductionToBattery() != null ? measurementsResponse.getSummary().getProductionSummary().getProductionToBattery() : 0;
            float gd = measurementsResponse.getSummary().getProductionSummary().getProductionToGrid() != null ? measurementsResponse.getSummary().getProductionSummary().getProductionToGrid() : 0;
            float ho = measurementsResponse.getSummary().getProductionSummary().getProductionToHome() != null ? measurementsResponse.getSummary().getProductionSummary().getProductionToHome() : 0;
            global = Float.max(global, pd);
            global = Float.max(global, bt);
            global = Float.max(global, gd);
            global = Float.max(global, ho);
        }

        // The unit is picked for the largest of up to eight values across both sides. For example,
        // consumption 1200 and production 5400 pick the unit for 5400, giving one unit for both
        // sides.
        return PowerUtils.getEnergyProductionUnit(global, false);
    }

    public boolean isGotConsumptionBreakdownData() {
        // True only when all three consumption sources are non-null, even if some of them are
        // zero.
        return isGotData(ChartDataEnum.CONSUMPTION_FROM_GRID) && isGotData(ChartDataEnum.CONSUMPTION_FROM_BATTERY) &&
                isGotData(ChartDataEnum.CONSUMPTION_FROM_SOLAR);
    }
    
    public boolean isGotProductionBreakdownData() {
        // True only when all three production targets are non-null, even if some of them are zero.
        return isGotData(ChartDataEnum.PRODUCTION_TO_GRID) && isGotData(ChartDataEnum.PRODUCTION_TO_BATTERY) &&
                isGotData(ChartDataEnum.PRODUCTION_TO_HOME);
    }
    
    /**
     * @param enumData CONSUMPTION | CONSUMPTION_FROM_GRID | CONSUMPTION_FROM_SOLAR | CONSUMPTION_FROM_BATTERY |PRODUCTION | PRODUCTION_TO_GRID | PRODUCTION_TO_HOME | PRODUCTION_TO_BATTERY
     * @return true if the measurements summary includes the enum data
     */
    public boolean isGotData(ChartDataEnum enumData) {
        // This only checks that a field is present: a non-null field counts even when it is zero,
        // whereas allValuesZero also treats zero as empty.
        switch (enumData) {
            // production data
            case PRODUCTION:
                // Totals need only the summary; the breakdown cases also need their sub-summary.
                return measurementsResponse.getSummary() != null
                        && measurementsResponse.getSummary().getProduction() != null;
            case PRODUCTION_TO_GRID:
                return measurementsResponse.getSummary() != null
                        && measurementsResponse.getSummary().getProductionSummary() != null && measurementsResponse.getSummary().getProductionSummary().getProductionToGrid() != null;
            case PRODUCTION_TO_BATTERY:
                return measurementsResponse.getSummary() != null
                        && measurementsResponse.getSummary().getProductionSummary() != null && measurementsResponse.getSummary().getProductionSummary().getProductionToBattery() != null;
            case PRODUCTION_TO_HOME:
                return measurementsResponse.getSummary() != null
                        && measurementsResponse.getSummary().getProductionSummary() != null && measurementsResponse.getSummary().getProductionSummary().getProductionToHome() != null;
            // consumption data
            case CONSUMPTION:
                return measurementsResponse.getSummary() != null
                        && measurementsResponse.getSummary().getConsumption() != null;
            case CONSUMPTION_FROM_GRID:
                return measurementsResponse.getSummary() != null
                        && measurementsResponse.getSummary().getConsumptionSummary() != null && measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromGrid() != null;
            case CONSUMPTION_FROM_BATTERY:
                return measurementsResponse.getSummary() != null
                        && measurementsResponse.getSummary().getConsumptionSummary() != null && measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromBattery() != null;
            case CONSUMPTION_FROM_SOLAR:
                return measurementsResponse.getSummary() != null
                        && measurementsResponse.getSummary().getConsumptionSummary() != null && measurementsResponse.getSummary().getConsumptionSummary().getConsumptionFromSolar() != null;
            default:
                // Any other constant gives false.
                return false;
        }
    }

    public MeasurementsResponse getMeasurementsResponse() {
        return measurementsResponse;
    }

    public void setMeasurementsResponse(MeasurementsResponse measurementsResponse) {
        // All later getter calls read the new response, since no derived values are kept.
        this.measurementsResponse = measurementsResponse;
    }

    public Boolean hasBattery() {
        // Returns the stored Boolean, which is null after setHasBattery(null).
        return hasBattery;
    }

    public void setHasBattery(Boolean battery) {
        this.hasBattery = battery;
    }
}
