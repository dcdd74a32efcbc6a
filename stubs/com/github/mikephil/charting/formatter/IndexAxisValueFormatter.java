// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

/** Labels each whole x value with the text at that index. */
public class IndexAxisValueFormatter extends ValueFormatter {
    private String[] values = {};

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(String[] values) {
        this.values = values == null ? new String[0] : values;
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        this(values == null ? null : values.toArray(new String[0]));
    }

    public void setValues(String[] values) {
        this.values = values == null ? new String[0] : values;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        // Whole values only; the library compares with (int) value, so 1.2 gets values[1] there
        // and "" here.
        return index < 0 || index >= values.length || index != value ? "" : values[index];
    }
}
