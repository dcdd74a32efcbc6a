/*
 * Click listener that finishes the given ResetWifiActivity; that activity's OK button uses it.
 */
package com.evnelio.apps.activator.Activity;

import android.view.View;

class ResetWifiActivity$1 implements View.OnClickListener {
   final ResetWifiActivity activity;

   ResetWifiActivity$1(ResetWifiActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
