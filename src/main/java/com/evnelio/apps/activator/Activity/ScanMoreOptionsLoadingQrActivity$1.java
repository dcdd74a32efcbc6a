/*
 * Click handler for the load-from-image row. It disables the row so a repeated tap cannot open a
 * second picker, logs the tap to the app log and Firebase Analytics, and then asks the activity to
 * open the image picker.
 */
package com.evnelio.apps.activator.Activity;

import android.os.Bundle;
import android.view.View;

import com.evnelio.common.utils.AppLogger;

class ScanMoreOptionsLoadingQrActivity$1 implements View.OnClickListener {
   final ScanMoreOptionsLoadingQrActivity activity;

   ScanMoreOptionsLoadingQrActivity$1(ScanMoreOptionsLoadingQrActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      ScanMoreOptionsLoadingQrActivity.getLoadQrLayout(this.activity).setEnabled(false);
      AppLogger.logMessage("Load QR From Image Pressed");
      this.activity.mFirebaseAnalytics.logEvent("QR_From_Image_Pressed", new Bundle());
      this.activity.launchImagePicker();
   }
}
