/*
 * Click handler for the IP hint text that reveals the preset IP spinner after five quick taps
 * while simulation is enabled. It keeps its tap count and last tap time in the activity through
 * the static accessors, so the count carries over from one click to the next.
 */
package com.evnelio.apps.activator.Activity;

import android.os.Handler;
import android.view.View;

class TestSettingsActivity$7 implements View.OnClickListener {
    @Override public final void onClick(final View v) {
        // While the simulation checkbox is unchecked, taps are ignored and the counters are left
        // untouched.
        if (!TestSettingsActivity.getSimulationCheckBox(activity).isChecked()) {
            return;
        }
        // A gap of 1000 ms or more resets both counters, and that tap is not counted. A last tap
        // time of 0 means no sequence is running, so the tap counts. Example: taps at 0, 400, 800,
        // 1200 and 1600 ms reach five. A 1000 ms pause after the third tap resets the sequence,
        // and the next tap starts again from one.
        if (TestSettingsActivity.getLastTapTime(activity) != 0 && (System.currentTimeMillis() - TestSettingsActivity.getLastTapTime(activity) >= 1000)) {
            TestSettingsActivity.setLastTapTime(activity, 0);
            TestSettingsActivity.setTapCount(activity, 0);
        } else {
            TestSettingsActivity.setTapCount(activity, TestSettingsActivity.getTapCount(activity) + 1);
            TestSettingsActivity.setLastTapTime(activity, System.currentTimeMillis());

            // On the fifth tap the counters clear and the free-text field is swapped for the
            // spinner. The toast is posted to a Handler on the current thread instead of being
            // shown inline.
            if (TestSettingsActivity.getTapCount(activity) == 5) {
                TestSettingsActivity.setTapCount(activity, 0);
                TestSettingsActivity.setLastTapTime(activity, 0);

                TestSettingsActivity.getIpEditText(activity).setVisibility(View.GONE);
                TestSettingsActivity.getIpLayout(activity).setVisibility(View.VISIBLE);
                TestSettingsActivity.getIpSpinner(activity).setVisibility(View.VISIBLE);
                new Handler().post(new TestSettingsActivity$7$1());
            }
        }
    }

    TestSettingsActivity$7(final TestSettingsActivity activity) { this.activity = activity; }

    private final TestSettingsActivity activity;
}
