package com.evnelio.apps.activator.Activity.Rss1Charger;

public class VirtualChargerImageUploader {
    /**
     * The upload task reports its result once through this callback.
     */
    public interface UploadCallback {
        void onUploadFinished(boolean success);
    }

    /**
     * The upload runs on a new thread, which also delivers the callback.
     */
    public void uploadImage(String filePath, String uploadUrl, UploadCallback callback) {
        new Thread(new VirtualChargerImageUploader$1(filePath, uploadUrl, callback)).start();
    }
}
