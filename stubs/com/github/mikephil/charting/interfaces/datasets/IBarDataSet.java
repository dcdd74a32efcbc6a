// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public interface IBarDataSet extends IDataSet<BarEntry> {
    /** The bar shadow colour. */
    int b0();

    /** The bar border colour. */
    int e();

    /** The bar border width (0: no border). */
    float R();

    /** The gradient, or null. */
    GradientColor T();

    /** The gradients, or null. */
    List<GradientColor> x();

    /** The gradient for index, the gradients repeating. */
    GradientColor q0(int index);
}
