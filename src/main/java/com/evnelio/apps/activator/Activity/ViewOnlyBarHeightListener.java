/*
 * Updates the view-only bar on each animation frame. It sets the bar's height to the animated
 * value, truncated to whole pixels, at full parent width. Frames that arrive while the activity
 * has no bar are skipped.
 */
package com.evnelio.apps.activator.Activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class ViewOnlyBarHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final SetAppBaseActivity activity;

    ViewOnlyBarHeightListener(SetAppBaseActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast to Float holds because the animator is built with ValueAnimator.ofFloat.
        float animatedValue = (Float) valueAnimator.getAnimatedValue();
        if (SetAppBaseActivity.getViewOnlyBar(activity) != null) {
            SetAppBaseActivity.getViewOnlyBar(activity).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) animatedValue));
        }
    }
}
