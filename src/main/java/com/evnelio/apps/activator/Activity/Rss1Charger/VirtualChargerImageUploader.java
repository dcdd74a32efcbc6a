package com.evnelio.apps.activator.Activity.Rss1Charger;

public class VirtualChargerImageUploader {
    /**
     * The upload task reports its result once through this callback.
     */
    public interface UploadCallback {
        void onUploadFinished(boolean success);
    }
}
