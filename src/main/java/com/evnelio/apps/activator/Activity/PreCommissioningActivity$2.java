/*
 * Connects the popup shown by onIdle back to PreCommissioningActivity. Dismissing the popup runs
 * the handed-in completion handler, which goes on with pre-commissioning, and only then lets
 * status updates through again. The popup's other two choices open the serial scan screen or the
 * Wi-Fi search on the activity.
 */
package com.evnelio.apps.activator.Activity;

import com.evnelio.setapp_lib.CustomPopup.CompletionHandlerCallBack;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;

/**
 * Popup callbacks used while status updates are paused by onIdle.
 */
class PreCommissioningActivity$2 implements CustomPopupManager.CustomPopupManagerInterface {
   final CompletionHandlerCallBack completionHandlerCallBack;
   final PreCommissioningActivity activity;

   PreCommissioningActivity$2(PreCommissioningActivity activity, CompletionHandlerCallBack completionHandlerCallBack) {
      this.activity = activity;
      this.completionHandlerCallBack = completionHandlerCallBack;
   }

   @Override
   public void onDismiss() {
      // The handler runs before the flag is reset, so the pre-commissioning work starts while
      // status updates are still held off.
      this.completionHandlerCallBack.completionHandler();
      this.activity.allowStatusUpdates = true;
   }

   @Override
   public void startScanScreen() {
      this.activity.openScanSerial(false, true, true);
   }

   @Override
   public void startWiFiConnection() {
      this.activity.openSearchingWifi();
   }
}
