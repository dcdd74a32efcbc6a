/*
 * Declares only the two-argument constructor that layout inflation uses, so code that creates it
 * must also pass attributes.
 */
package com.evnelio.common.charts.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view that holds a chart; the chart's controller keeps it from taking a long-pressed drag.
 */
public class StickyScrollView extends ScrollView {
    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
