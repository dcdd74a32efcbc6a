// A stand-in for Crashlytics' component registrar (not served here), written from the app's calls:
// its factory gives the Crashlytics stand-in.
package com.google.firebase.crashlytics;

import com.google.firebase.components.ComponentContainer;

public class CrashlyticsRegistrar {
    public static FirebaseCrashlytics a(CrashlyticsRegistrar registrar, ComponentContainer container) {
        return FirebaseCrashlytics.getInstance();
    }
}
