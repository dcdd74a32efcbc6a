// A stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (not served here), written
// from the app's calls.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    final long minimumFetchIntervalSeconds;

    private FirebaseRemoteConfigSettings(long minimumFetchIntervalSeconds) {
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    public static class Builder {
        private long minimumFetchIntervalSeconds = 12 * 60 * 60;

        /** Sets the minimum fetch interval in seconds (the shortened setter that the app calls). */
        public Builder e(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("negative interval " + seconds);
            }
            minimumFetchIntervalSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(minimumFetchIntervalSeconds);
        }
    }
}
