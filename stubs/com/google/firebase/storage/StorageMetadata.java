// A stand-in for Cloud Storage for Firebase's StorageMetadata (not served here), written from the
// app's calls.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class StorageMetadata {
    final Map<String, String> customMetadata;

    private StorageMetadata(Map<String, String> customMetadata) {
        this.customMetadata = customMetadata;
    }

    public static class Builder {
        private final Map<String, String> customMetadata = new HashMap<>();

        public Builder setCustomMetadata(String key, String value) {
            customMetadata.put(key, value);
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(new HashMap<>(customMetadata));
        }
    }
}
