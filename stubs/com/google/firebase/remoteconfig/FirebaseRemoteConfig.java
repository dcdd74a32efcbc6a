// A stand-in for Firebase Remote Config (not served here), written from the app's calls. Its
// "server" is a local file, remote_config.json in the app's files dir (a JSON object of key to
// value) that a run or a test writes; fetch-and-activate reads it, at most once per minimum
// fetch interval, and the values read stay active until the next fetch.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    public static final String FILE_NAME = "remote_config.json";
    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();
    private static final Executor FETCHER = Executors.newSingleThreadExecutor();

    private final Context context;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, FirebaseRemoteConfigValue> active = new HashMap<>();
    private long lastFetchMillis = -1;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig config = INSTANCES.get(app.getName());
        if (config == null) {
            config = new FirebaseRemoteConfig(app.getApplicationContext());
            INSTANCES.put(app.getName(), config);
        }
        return config;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** The shortened name of setConfigSettingsAsync that the app calls. */
    public Task<Void> o(FirebaseRemoteConfigSettings settings) {
        return setConfigSettingsAsync(settings);
    }

    /** Fetch and activate (shortened): true when the values read differ from the active ones. */
    public Task<Boolean> i() {
        return Tasks.call(FETCHER, this::fetchAndActivate);
    }

    private synchronized boolean fetchAndActivate() throws Exception {
        long now = System.currentTimeMillis();
        if (lastFetchMillis >= 0 && now - lastFetchMillis < settings.minimumFetchIntervalSeconds * 1000) {
            return false;
        }
        Map<String, FirebaseRemoteConfigValue> fetched = new HashMap<>();
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (file.exists()) {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, new Value(json.get(key).toString()));
            }
        }
        lastFetchMillis = now;
        boolean changed = !fetched.equals(active);
        active = fetched;
        return changed;
    }

    /**
     * Holds only the values read from the file, while the real getAll also includes the in-app
     * defaults.
     */
    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        return new HashMap<>(active);
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String value;

        Value(String value) {
            this.value = value;
        }

        @Override
        public String asString() {
            return value;
        }

        @Override
        public long asLong() {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[" + value + "] is not a long", e);
            }
        }

        @Override
        public boolean asBoolean() {
            String text = value.trim().toLowerCase();
            if (text.matches("1|true|t|yes|y|on")) {
                return true;
            }
            if (text.matches("0|false|f|no|n|off|")) {
                return false;
            }
            throw new IllegalArgumentException("[" + value + "] is not a boolean");
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Value && ((Value) other).value.equals(value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }
    }
}
