/*
 * Formats battery-level y axis labels by dividing the raw value by
 * PowerUtils.getEnergyProductionMaxBase(axis.C, false). Results outside 0 to 100 are blank and 0
 * shows the unit string. Other values show one decimal below 10, or a truncated whole number from
 * 10 up.
 */
package com.evnelio.common.charts.utils.formatters;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.PowerUtils;

import java.text.NumberFormat;

public class BatteryLevelYAxisValueFormatter extends ValueFormatter {
    private NumberFormat sFormatter;
    private String unitString;

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Built on first use for the locale current at that moment, then reused for every later
        // label.
        if (sFormatter == null) {
            sFormatter = NumberFormat.getInstance(SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
            sFormatter.setMaximumFractionDigits(1);
        }
        String unitsLabel = unitString;

        float fixedValue = value / PowerUtils.getEnergyProductionMaxBase(axis.C, false);


        // An exact 100 still gets a label, while 100.01 does not.
        if (fixedValue < 0 || fixedValue > 100) return "";

        if (fixedValue == 0) {
            if (unitsLabel != null)
                return unitsLabel;
            else
                return "";
        }
        // For example, 4.36 shows as 4.4 in an English locale, while 57.9 is cut to 57 by the int
        // cast.
        if (fixedValue < 10)
            return sFormatter.format(fixedValue);
        else
            return String.valueOf((int) fixedValue);
    }

    public String getUnitString() {
        return unitString;
    }

    public void setUnitString(String string) {
        this.unitString = string;
    }
}
