// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        /**
         * Only two of MPAndroidChart's five positions.
         */
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    /** Sets where the axis stands. */
    public void Y(XAxisPosition position) {
        this.position = position;
    }

    public void setPosition(XAxisPosition position) {
        Y(position);
    }
}
