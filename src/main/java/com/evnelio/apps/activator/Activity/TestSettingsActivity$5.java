/*
 * Long-click listener that looks up the IP text field through the activity's static accessor.
 */
package com.evnelio.apps.activator.Activity;

import android.view.View;

class TestSettingsActivity$5 implements View.OnLongClickListener {
    @Override public final boolean onLongClick(final View v) {
        TestSettingsActivity.getIpEditText(null);
        throw null;
    }
}
