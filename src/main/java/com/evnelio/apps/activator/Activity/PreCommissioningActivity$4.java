/*
 * Listener for the activity's progress animation. When the animation ends, it clears the
 * activity's animator reference through clearProgressAnimator. When the animation is cancelled, it
 * removes every listener from the animator.
 */
package com.evnelio.apps.activator.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PreCommissioningActivity$4 extends AnimatorListenerAdapter {
   final PreCommissioningActivity activity;

   PreCommissioningActivity$4(PreCommissioningActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      animator.removeAllListeners();
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      super.onAnimationEnd(animator);
      PreCommissioningActivity.clearProgressAnimator(this.activity);
   }
}
