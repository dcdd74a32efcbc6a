/*
 * Turns the two outcomes of a mapping reload into one completion signal. Success and failure both
 * call onComplete, so the caller goes on either way and cannot tell the two apart. A null callback
 * makes both methods do nothing.
 */
package com.evnelio.apps.activator.Activity;

import com.evnelio.setapp_lib.SetAppLibManager;

class ReloadMappingCallback implements SetAppLibManager.ReloadMappingInterface {

    /**
     * Its type is OnCompleteInterface but the constructor takes a ScanSerialCallback, so
     * ScanSerialCallback must be assignable to that interface.
     */
    final SetAppLibManager.OnCompleteInterface callback;

    ReloadMappingCallback(ScanSerialCallback scanSerialCallback) {
        callback = scanSerialCallback;
    }

    @Override
    public final void onFailure() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
