/*
 * Update listener that copies the animator's current float value, rounded to the nearest int, into
 * the given progress bar. With a null bar each update is ignored.
 */
package com.evnelio.apps.activator.Activity;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

class PreCommissioningActivity$5 implements ValueAnimator.AnimatorUpdateListener {
   final ProgressBar progressBar;

   PreCommissioningActivity$5(MaterialProgressBar progressBar) {
      this.progressBar = progressBar;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      if (this.progressBar != null) {
         // The cast relies on the animator producing Float values, as ofFloat does. For example,
         // 44.6 rounds to 45.
         this.progressBar.setProgress(Math.round((Float)animator.getAnimatedValue()));
      }

   }
}
