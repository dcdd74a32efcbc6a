/*
 * Index-based x axis labels that read the label one slot ahead. Value 2.7 is cut to 2 and shows
 * label 3, and a label equal to "0" is shown blank.
 */
package com.evnelio.common.charts.utils.formatters;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.Collection;

public class SimpleXAxisValueFormatter extends IndexAxisValueFormatter
{
    public SimpleXAxisValueFormatter()
    {
    }

    public SimpleXAxisValueFormatter(Collection<String> labels)
    {
        // A null collection leaves the formatter without labels. Otherwise the collection's
        // iteration order becomes the index order.
        if (labels != null)
        {
            String[] ts = labels.toArray(new String[labels.size()]);

            setValues(ts);
        }
    }

    @Override
    public String getFormattedValue(float value)
    {
        // Value 0 asks for label 1. An index past the end gets the library's empty string.
        String formattedValue = super.getFormattedValue((int)value + 1);

        if(formattedValue.equals("0"))
            return "";

        return formattedValue;
    }
}
