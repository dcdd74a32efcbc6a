/*
 * Serves three callbacks through shared fields whose meaning depends on the constructor used. The
 * first constructor stores initializer data for the chained Portia steps: in onComplete, mode 0
 * moves on to the date-and-time sync and any other mode moves on to the SetApp update. The second
 * constructor fixes mode 2 and stores firmware fetch arguments for onClick, which builds a bundle
 * labelled Update Now, passes it to a helper and starts fetching.
 */
package com.evnelio.apps.activator.Activity;

import android.os.Bundle;

import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.PortiaDateAndTimeHandler;

import java.util.Set;

public final class PortiaCompletionCallback implements MonitoringDetailsHandler.CompletionInterface,
        PortiaDateAndTimeHandler.CompletionInterface, SEDialog.ButtonCallback {

    /**
     * Holds the initializer interface from the first constructor, or the file type set from the
     * second.
     */
    public final Object callback;
    /**
     * Holds the inverter serial from the first constructor, or the set of files to fetch from the
     * second.
     */
    public final Object forced;
    /**
     * The forced flag from the first constructor, or the no-fetch flag from the second.
     */
    public final boolean isForced;
    public final int mode;
    public final Object owner;
    public final long timeout;

    public PortiaCompletionCallback(PortiaMandatoryApisInitializer initializer, boolean forced, String inverterSerial,
                                    long timeoutInMillis, PortiaMandatoryApisInitializer.PortiaMandatoryApisInitializerInterface callback, int mode) {
        this.mode = mode;
        this.owner = initializer;
        this.isForced = forced;
        this.forced = inverterSerial;
        this.timeout = timeoutInMillis;
        this.callback = callback;
    }

    public PortiaCompletionCallback(FetchingFirmwareActivity activity, Set filesToFetch,
                                    Set fileType, long timeoutInMillis, boolean noFetch) {
        // Instances built here are meant for onClick, which casts owner to
        // FetchingFirmwareActivity.
        this.mode = 2;
        this.owner = activity;
        this.forced = filesToFetch;
        this.callback = fileType;
        this.timeout = timeoutInMillis;
        this.isForced = noFetch;
    }

    @Override
    public final void onComplete() {
        int mode = this.mode;
        Object callback = this.callback;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                // Only mode 0 passes the inverter serial on; the default branch does not use it.
                PortiaMandatoryApisInitializer.startDateTimeSync((PortiaMandatoryApisInitializer) owner, this.isForced, (String) this.forced, this.timeout, (PortiaMandatoryApisInitializer.PortiaMandatoryApisInitializerInterface) callback);
                return;
            // Any mode other than 0 calls startSetAppUpdate.
            default:
                PortiaMandatoryApisInitializer initializer = (PortiaMandatoryApisInitializer) owner;
                final long timeoutInMillis = this.timeout;
                boolean forced = this.isForced;
                final PortiaMandatoryApisInitializer.PortiaMandatoryApisInitializerInterface callback2 = (PortiaMandatoryApisInitializer.PortiaMandatoryApisInitializerInterface) callback;
                PortiaMandatoryApisInitializer.startSetAppUpdate(initializer, forced, timeoutInMillis, callback2);
        }
    }

    @Override
    public final void onClick(SEDialog seDialog) {
        final Set filesToFetch = (Set) this.forced;
        final Set fileType = (Set) this.callback;
        final long timeoutInMillis = this.timeout;
        final boolean noFetch = this.isForced;
        final Bundle bundle = new Bundle();
        bundle.putString("label", "Update Now");
        com.google.firebase.firestore.d.o(bundle, "Action_Wifi_Size_Threshold");
        FetchingFirmwareActivity outer = (FetchingFirmwareActivity) this.owner;
        // Fetching starts before the dialog is dismissed, using the four values captured at
        // construction.
        FetchingFirmwareActivity.getFirmwareManager(outer).fetchFiles(filesToFetch, fileType, timeoutInMillis, noFetch);
        seDialog.dismiss();
    }
}
