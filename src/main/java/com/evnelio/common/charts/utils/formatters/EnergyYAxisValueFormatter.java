/*
 * Formats energy y axis labels by dividing the raw value by
 * PowerUtils.getEnergyProductionMaxBase(axis.C, false). Negatives are blank, and 0 shows the unit
 * string or nothing. Positive values show one decimal below 10, or a rounded whole number from 10
 * up, with no upper limit.
 */
package com.evnelio.common.charts.utils.formatters;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.PowerUtils;

import java.text.NumberFormat;

public class EnergyYAxisValueFormatter extends ValueFormatter
{
    private NumberFormat sFormatter;
    private String unitString;

    @Override
    public String getAxisLabel(float value, AxisBase axis)
    {
        // Created once for the locale current at the first call, then reused.
        if (sFormatter == null)
        {
            sFormatter = NumberFormat.getInstance(SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
            sFormatter.setMaximumFractionDigits(1);
        }
        String unitsLabel = unitString;

        float fixedValue = value / PowerUtils.getEnergyProductionMaxBase(axis.C, false);

        // For example, 4.36 gives 4.4 in an English locale, and 57.5 gives 58 because Math.round
        // rounds half up.
        if (fixedValue < 0)
            return "";
        else if (fixedValue == 0)
        {
            if (unitsLabel != null)
                return unitsLabel;
            else
                return "";
        }
        else if (fixedValue < 10)
            return sFormatter.format(fixedValue);
        else
            return String.valueOf(Math.round(fixedValue));
    }

    public String getUnitString()
    {
        return unitString;
    }

    public void setUnitString(String string)
    {
        this.unitString = string;
    }
}
