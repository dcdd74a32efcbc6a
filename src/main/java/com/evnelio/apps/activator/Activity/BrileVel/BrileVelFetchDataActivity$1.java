/*
 * Receives the result of the upgrade-eligibility sync started by BrileVelFetchDataActivity and
 * picks the next screen inside a task posted to the activity's handler. A null error opens the
 * Wi‑Fi searching screen and a non-null one opens BrileVelFetchDataFailed. Nothing happens once
 * the user has tapped skip.
 */
package com.evnelio.apps.activator.Activity.BrileVel;

import android.content.Intent;

import androidx.annotation.Nullable;

import brileVel.BrileVelController;

class BrileVelFetchDataActivity$1
        implements BrileVelController.BrileVelControllerInterface {
    final BrileVelFetchDataActivity activity;

    BrileVelFetchDataActivity$1(BrileVelFetchDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish(@Nullable String error) {
        // Posting defers the decision until the handler runs the task, so the skip flag is read at
        // that moment rather than when the callback fires.
        activity.mHandler.post(new Runnable() {
            @Override
            public final void run() {
                // Without this check, a result arriving after a skip tap would open a second
                // screen on top of the one the skip listener already opened.
                if (BrileVelFetchDataActivity.isSkipped(activity)) {
                    return;
                }

                // Only a null error counts as success; any non-null value, whatever its text,
                // leads to the failure screen.
                if (error == null) {
                    BrileVelFetchDataActivity.access$5700(activity);
                    return;
                }
                Intent fetchFailedIntent = new Intent(activity, BrileVelFetchDataFailed.class);
                activity.startActivityFromIntent(fetchFailedIntent);
            }
        });
    }
}
