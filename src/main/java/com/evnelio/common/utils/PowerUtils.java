/*
 * Formats power (W) and energy (Wh) values for display by scaling them to kilo through peta units.
 * Each method applies the same rule: values below 1000 stay in the base unit; otherwise exp counts
 * the whole factors of 1000 in the value, capped at 5. The value is then divided by 1000^exp, and
 * the unit is entry exp - 1 of the kW or kWh array. A number and a unit taken from separate calls
 * therefore agree when both get the same value and isPower.
 */
package com.evnelio.common.utils;

import android.widget.TextView;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;

import java.text.NumberFormat;
import java.util.Locale;

public class PowerUtils {

    /**
     * Example: 2,500,000 with isPower gives exp 2, so tvValue shows 2.50 and tvUnit shows " MW".
     * String.format here uses the default locale, not the app's locale.
     */
    public static void formatAndOutputEnergyProductionItem(float itemValue, TextView tvValue, TextView tvUnit, boolean isPower) {
        String[] energyUnits = {"kWh", "MWh", "GWh", "TWh", "PWh"};
        String[] powerUnits = {"kW", "MW", "GW", "TW", "PW"};
        double Thousand = 1000;
        if (itemValue < Thousand) {
            tvValue.setText(String.format("%.2f", itemValue));
            tvUnit.setText(isPower ? " W" : " Wh");
        } else {
            // Truncating log base 1000 gives the unit step: 5,000 gives 1.23, so exp is 1;
            // 5,000,000 gives 2.23, so exp is 2.
            int exp = (int) (Math.log(itemValue) / Math.log(Thousand));
            // The condition reduces to exp > 5 for both kinds, which keeps exp - 1 inside the
            // five-entry arrays. Larger values are shown as a multiple of the peta unit.
            if (isPower && exp > 5 || exp > 5) {
                exp = 5;
            } // cap at the largest unit
            tvValue.setText(String.format("%.2f", ((itemValue / Math.pow(Thousand, exp)))));
            tvUnit.setText(" " + (isPower ? powerUnits : energyUnits)[exp-1]);
        }
    }

    /**
     * Uses the same scaling as formatAndOutputEnergyProductionItem but sets only the number, so
     * isPower does not change the output.
     */
    public static void formatAndOutputEnergyProductionValue(float value, TextView tvValue, boolean isPower) {
        double Thousand = 1000;
        if (value < Thousand) {
            tvValue.setText(String.format("%.2f", value));
        } else {
            int exp = (int) (Math.log(value) / Math.log(Thousand));
            if ((isPower && exp > 5) || exp > 5) {
                exp = 5;
            } // cap at the largest unit
            tvValue.setText(String.format("%.2f", (value / Math.pow(Thousand, exp))));
        }
    }


    public static String formatEnergyProductionToday(float energyValue, boolean isPower) {
        // Grouping and decimal marks follow the Locale that SettingsManager returns for the
        // application context.
        NumberFormat numberFormat = NumberFormat.getInstance(SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
        double Thousand = 1000;
        if (energyValue < Thousand) {
            Utils.setThreeDigitsFormatter(numberFormat, energyValue);
            // Below 1000 the text includes the base unit, while from 1000 up only the scaled
            // number is returned.
            return String.format("%s %s", numberFormat.format(energyValue), isPower ? " W" : " Wh");
        } else {
            int exp = (int) (Math.log(energyValue) / Math.log(Thousand));

            if (isPower && exp > 5 || exp > 5) {
                exp = 5;
            } // cap at the largest unit
            // The formatter is prepared with the same scaled value that is then formatted, so
            // these two expressions must stay equal.
            Utils.setThreeDigitsFormatter(numberFormat, energyValue / Math.pow(Thousand, exp));
            return numberFormat.format(energyValue / Math.pow(Thousand, exp));
        }
    }

    public static String formatEnergyProductionUnitOnly(float energyValue, boolean isPower) {
        String[] energyUnits = {"kWh", "MWh", "GWh", "TWh", "PWh"};
        String[] powerUnits = {"kW", "MW", "GW", "TW", "PW"};
        double Thousand = 1000;
        if (energyValue < Thousand) {
            // The base unit comes back with a leading space, while the scaled units come back
            // without one.
            return isPower ? " W" : " Wh";
        } else {
            int exp = (int) (Math.log(energyValue) / Math.log(Thousand));

            if (isPower && exp > 5 || exp > 5) {
                exp = 5;
            } // cap at the largest unit
            return (isPower ? powerUnits : energyUnits)[exp-1];
        }
    }

    public static String formatEnergyProductionValue(float energyValue, boolean isPower) {
        NumberFormat numberFormat = NumberFormat.getInstance(SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
        String[] energyUnits = {"kWh", "MWh", "GWh", "TWh", "PWh"};
        String[] powerUnits = {"kW", "MW", "GW", "TW", "PW"};
        double Thousand = 1000;
        if (energyValue < Thousand) {
            Utils.setThreeDigitsFormatter(numberFormat, energyValue);
            return String.format("%s %s", numberFormat.format(energyValue), isPower ? " W" : " Wh");
        } else {
            int exp = (int) (Math.log(energyValue) / Math.log(Thousand));
            if (isPower && exp > 5 || exp > 5) {
                exp = 5;
            } // cap at the largest unit
            Utils.setThreeDigitsFormatter(numberFormat, energyValue / Math.pow(Thousand, exp));
            // Example: 1,500 Wh gives exp 1, so the locale-formatted 1.5 is paired with kWh.
            return String.format("%s %s", numberFormat.format(energyValue / Math.pow(Thousand, exp)), (isPower ? powerUnits : energyUnits)[exp - 1]);
        }
    }

    public static String formatEnergyProductionValueOnly(float energyValue, boolean isPower) {
        return formatEnergyProductionValueOnly(energyValue, isPower, SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
    }

    /**
     * Returns the divisor that the other methods apply to the same value; for example, 2,500,000
     * gives 1,000,000. Unlike them, exp is not capped here.
     */
    public static long getEnergyProductionMaxBase(float collection, boolean isPower) {
        double Thousand = 1000;
        if (collection < Thousand) {
            return 1;
        } else {
            int exp = (int) (Math.log(collection) / Math.log(Thousand));
            return (long) Math.pow(Thousand, exp);
        }
    }

    public static String getEnergyProductionUnit(float collection, boolean isPower) {
        String[] energyUnits = {"kWh", "MWh", "GWh", "TWh", "PWh"};
        String[] powerUnits = {"kW", "MW", "GW", "TW", "PW"};
        double Thousand = 1000;
        if (collection < Thousand) {
            // Unlike formatEnergyProductionUnitOnly, these base units carry no leading space.
            return isPower ? "W" : "Wh";
        } else {
            int exp = (int) (Math.log(collection) / Math.log(Thousand));
            if (isPower && exp > 5 || exp > 5) {
                exp = 5;
            } // cap at the largest unit
            return (isPower ? powerUnits : energyUnits)[exp - 1];
        }
    }

    /**
     * Uses the same scaling as formatEnergyProductionValue but returns only the number, formatted
     * for the given locale.
     */
    public static String formatEnergyProductionValueOnly(float energyValue, boolean isPower, Locale locale) {
        NumberFormat numberFormat = NumberFormat.getInstance(locale);
        double Thousand = 1000;
        if (energyValue < Thousand) {
            Utils.setThreeDigitsFormatter(numberFormat, energyValue);
            return String.format("%s", numberFormat.format(energyValue));
        } else {
            int exp = (int) (Math.log(energyValue) / Math.log(Thousand));
            if (isPower && exp > 5 || exp > 5) {
                exp = 5;
            } // cap at the largest unit
            Utils.setThreeDigitsFormatter(numberFormat, energyValue / Math.pow(Thousand, exp));
            return String.format("%s", numberFormat.format(energyValue / Math.pow(Thousand, exp)));
        }
    }
}
