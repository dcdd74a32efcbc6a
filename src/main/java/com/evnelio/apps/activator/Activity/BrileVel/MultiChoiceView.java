/*
 * LinearLayout subclass holding an empty listener interface and a default selection index of 0.
 */
package com.evnelio.apps.activator.Activity.BrileVel;

import android.widget.LinearLayout;

public class MultiChoiceView extends LinearLayout {

    public interface ItemSelectedInterface {}

    public static final int DEFAULT_SELECTION = 0;

    protected MultiChoiceView() {
        super(null);
    }

}
