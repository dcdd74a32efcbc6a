/*
 * Forwards each frame of a ValueAnimator to one of two static label-tinting steps on
 * ViewOnlyToggleView. It passes along the view and the on/off flag captured at construction, and
 * the type code picks which step runs.
 */
package com.evnelio.apps.activator.Views;

import android.animation.ValueAnimator;

public final class ToggleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int animationType;
    public final boolean onOff;
    public final ViewOnlyToggleView view;

    public ToggleAnimatorUpdateListener(ViewOnlyToggleView view, boolean onOff, int animationType)
    {
        this.animationType = animationType;
        this.onOff = onOff;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // animationType selects which of the view's update steps runs
        switch (animationType) {
            case 0:
                ViewOnlyToggleView.tintCommissioningLabel(view, onOff, valueAnimator);
                return;
            // Any type code other than 0 lands here, not just 1.
            default:
                ViewOnlyToggleView.tintViewOnlyLabel(view, onOff, valueAnimator);
                return;
        }
    }
}
