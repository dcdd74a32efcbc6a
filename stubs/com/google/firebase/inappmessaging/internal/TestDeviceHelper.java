// A stand-in for Firebase In-App Messaging's test device helper (not served here), written from the
// app's calls: it counts the campaign fetches that it is handed.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

public class TestDeviceHelper {
    private int fetchCount;

    /** Takes one fetch of campaigns. */
    public void c(FetchEligibleCampaignsResponse response) {
        fetchCount++;
    }
}
