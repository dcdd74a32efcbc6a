/*
 * Upload callbacks for the activation firmware that PreCommissioningActivity starts when the
 * device mode is ZENNERIO_NOT_ACTIVATED. A finished upload hands the uploaded file list, execution
 * type and post-execution action straight to the activity's execute. Giving up opens the upgrade
 * failure screen. Per-file and progress events are ignored.
 */
package com.evnelio.apps.activator.Activity;

import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.UploadingFirmwareTask;

import commissioning.Description;

import java.util.List;

class PreCommissioningActivity$1 implements UploadingFirmwareTask.UploadFirmwareCallbacks {
   final PreCommissioningActivity activity;

   PreCommissioningActivity$1(PreCommissioningActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFinished(List<FirmwareVersionInfo> uploadedFiles, Description.ExecutionType executionType, Description.PostExecutionAction postExecution) {
      this.activity.execute(uploadedFiles, executionType, postExecution);
   }

   @Override
   public void onFileUploaded(String fileName) {
   }

   @Override
   public void onProgress(int progress) {
   }

   @Override
   public void onGiveUp() {
      PreCommissioningActivity preCommissioningActivity = this.activity;
      // Skips the failure screen when the activity is already finishing. Otherwise it posts to the
      // activity's handler, so the screen is started from that handler's thread whatever thread
      // called onGiveUp.
      if (!preCommissioningActivity.isFinishing()) {
         this.activity.mHandler.post(new Runnable() {
            @Override
            public void run() {
               PreCommissioningActivity$1.this.activity.startUpgradeFailureActivity();
            }
         });
      }

   }
}
