// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.Arrays;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int barShadowColor = Color.rgb(215, 215, 215);
    private int barBorderColor = Color.BLACK;
    private float barBorderWidth;
    private GradientColor gradientColor;
    private List<GradientColor> gradientColors;
    private String[] stackLabels = {};

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    @Override
    public int b0() {
        return barShadowColor;
    }

    @Override
    public int e() {
        return barBorderColor;
    }

    @Override
    public float R() {
        return barBorderWidth;
    }

    /** Sets the bar border colour. */
    public void H0(int color) {
        barBorderColor = color;
    }

    /** Gives the bars a border (one pixel wide). */
    public void I0() {
        barBorderWidth = 1f;
    }

    /** Highlights at full opacity. */
    public void J0() {
        highlightAlpha = 255;
    }

    /** Sets the names of a stack's values. */
    public void K0(String[] labels) {
        stackLabels = labels;
    }

    /** Sets one gradient. */
    public void y0(int startColor, int endColor) {
        // Also replaces the gradient list, where MPAndroidChart's setGradientColor sets only the
        // single gradient.
        gradientColor = new GradientColor(startColor, endColor);
        gradientColors = Arrays.asList(gradientColor);
    }

    /** Sets the gradients. */
    public void z0(List<GradientColor> colors) {
        gradientColors = colors;
        // Also sets the single gradient, which MPAndroidChart's setGradientColors leaves as it
        // was.
        gradientColor = colors == null || colors.isEmpty() ? null : colors.get(0);
    }

    @Override
    public GradientColor T() {
        return gradientColor;
    }

    @Override
    public List<GradientColor> x() {
        return gradientColors;
    }

    @Override
    public GradientColor q0(int index) {
        return gradientColors.get(index % gradientColors.size());
    }
}
