/*
 * Long-click listener that looks up the IP spinner through the activity's static accessor.
 */
package com.evnelio.apps.activator.Activity;

import android.view.View;

class TestSettingsActivity$6 implements View.OnLongClickListener {
    @Override public final boolean onLongClick(final View v) {
        TestSettingsActivity.getIpSpinner(null);
        throw null;
    }
}
