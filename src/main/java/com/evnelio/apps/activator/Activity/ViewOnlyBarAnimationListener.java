/*
 * Ends the view-only bar's animation. If view-only mode is off when the animation finishes, it
 * detaches the bar. The mode is read at the end rather than at the start, so if it was switched
 * back on in the meantime the bar stays.
 */
package com.evnelio.apps.activator.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evnelio.common.managers.SettingsManager;

class ViewOnlyBarAnimationListener extends AnimatorListenerAdapter {
    final SetAppBaseActivity activity;

    ViewOnlyBarAnimationListener(SetAppBaseActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!SettingsManager.getInstance().isViewOnlyMode()) {
            SetAppBaseActivity.removeViewOnlyBar(activity);
        }
    }
}
