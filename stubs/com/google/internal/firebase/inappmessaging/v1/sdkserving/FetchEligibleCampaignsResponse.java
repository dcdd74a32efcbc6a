// A stand-in for Firebase In-App Messaging's campaigns response (not served here), written from the
// app's calls: the app only hands it on. No campaign server stands behind the stand-in.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

public class FetchEligibleCampaignsResponse {
}
