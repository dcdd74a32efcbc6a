// A stand-in for Firebase In-App Messaging's analytics events manager (not served here), written from
// the app's calls: it keeps the campaigns response that it is handed.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

public class AnalyticsEventsManager {
    private FetchEligibleCampaignsResponse campaigns;

    /** Takes the fetched campaigns, whose analytics events it listens for. */
    public void d(FetchEligibleCampaignsResponse response) {
        campaigns = response;
    }
}
