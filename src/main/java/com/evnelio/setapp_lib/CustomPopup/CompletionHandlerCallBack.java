/*
 * A single no-argument callback, so the popup passes back no result.
 */
package com.evnelio.setapp_lib.CustomPopup;

/**
 * Called when a custom popup flow ends (the popup is dismissed, or no popup was shown), so the
 * screen can go on.
 */
public interface CompletionHandlerCallBack {
    void completionHandler();
}
