/*
 * Animates a view's height and alpha to open or close it over 350 ms with a decelerating curve,
 * and tests whether a view is at its full measured height.
 */
package com.evnelio.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class ViewAnimationUtils {

    private final static long ANIMATION_DURATION = 350;

    public static void collapse(final View v) {
        // Starts from the last measured height, so the view needs to have been laid out; e.g. 200
        // px at interpolatedTime 0.5 gives a height of 100 and an alpha of 0.7.
        final int initialHeight = v.getMeasuredHeight();

        final Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1) {
                    // On the last frame the view is hidden, and its height stays at the last value
                    // set; expand resets it to 0.
                    v.setVisibility(View.GONE);
                }else {
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.setAlpha(1.2f - interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration(ANIMATION_DURATION);
        animation.setInterpolator(new DecelerateInterpolator());

        v.startAnimation(animation);
    }


    public static void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        // Height is set to 0 before the view is made visible, so it does not flash at full size on
        // the first frame.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Ends on WRAP_CONTENT rather than the measured number, so later content changes
                // can still resize the view; e.g. targetHeight 300 at time 0.5 gives 150.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                v.setAlpha(interpolatedTime + 0.2f);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(ANIMATION_DURATION);
        a.setInterpolator(new DecelerateInterpolator());
        v.startAnimation(a);
    }

    /**
     * True only when the view's current height equals the height it measures to; in the middle of
     * an animation this is false.
     */
    public static boolean isExpanded (View view) {
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = view.getMeasuredHeight();
        return (height == view.getHeight());
    }
}
