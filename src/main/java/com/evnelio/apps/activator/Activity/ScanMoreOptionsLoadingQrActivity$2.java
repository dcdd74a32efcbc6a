/*
 * Click handler for the type-manually row. It disables the row, logs the tap, and opens manual
 * entry: SupportTypeSerialActivity while SupportHelper is flagged, and EnterDeviceDetailsManually
 * otherwise. The row is enabled again in the activity's onStart.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelio.apps.activator.Activity.Support_Troubleshooting.SupportTypeSerialActivity;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.SupportHelper;

class ScanMoreOptionsLoadingQrActivity$2 implements View.OnClickListener {
   final ScanMoreOptionsLoadingQrActivity activity;

   ScanMoreOptionsLoadingQrActivity$2(ScanMoreOptionsLoadingQrActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Disabled first so that a second tap before the next screen appears cannot open it twice.
      ScanMoreOptionsLoadingQrActivity.getTypeManuallyLayout(this.activity).setEnabled(false);
      AppLogger.logMessage("Type Manually Pressed");
      this.activity.mFirebaseAnalytics.logEvent("Type_Manually_Pressed", new Bundle());
      if (SupportHelper.getInstance().isFlagged()) {
         this.activity.startActivity(new Intent(this.activity, SupportTypeSerialActivity.class));
      } else {
         Intent intent = new Intent(this.activity, EnterDeviceDetailsManually.class);
         this.activity.startActivity(intent);
      }

   }
}
