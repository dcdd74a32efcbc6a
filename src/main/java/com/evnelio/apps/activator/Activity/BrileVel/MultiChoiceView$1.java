/*
 * Check-change listener that does nothing while its button is checked and reacts only when the
 * button becomes unchecked.
 */
package com.evnelio.apps.activator.Activity.BrileVel;

import android.widget.CompoundButton;

class MultiChoiceView$1 implements CompoundButton.OnCheckedChangeListener {
    MultiChoiceView$1() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            int defaultSelection = MultiChoiceView.DEFAULT_SELECTION;
            throw null;
        }
    }
}
