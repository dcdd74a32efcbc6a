// A stand-in for Firebase Cloud Messaging (not served here), written from the app's calls. The
// registration token is made once per install and kept in the app's preferences, as are the
// topics subscribed to; no message ever arrives from a server.
package com.google.firebase.messaging;

import android.app.AppGlobals;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS = "firebase_messaging";
    private static final String TOKEN = "token";
    private static final String TOPICS = "topics";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The shortened name of getInstance() that the app calls. */
    public static FirebaseMessaging n() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return AppGlobals.getInitialApplication().getSharedPreferences(PREFS, 0);
    }

    public synchronized Task<String> getToken() {
        String token = prefs().getString(TOKEN, null);
        if (token == null) {
            // A random 32-hex-digit id, unlike the server-issued token of real Firebase Cloud
            // Messaging.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(TOKEN, token).apply();
        }
        return Tasks.forResult(token);
    }

    /** Subscribes to a topic (the shortened subscribeToTopic). */
    public Task<Void> A(String topic) {
        return changeTopic(topic, true);
    }

    /** Unsubscribes from a topic (the shortened unsubscribeFromTopic). */
    public Task<Void> C(String topic) {
        return changeTopic(topic, false);
    }

    private synchronized Task<Void> changeTopic(String topic, boolean subscribe) {
        // A name that starts with /topics/ fails here, while the real client strips that prefix
        // before this same check.
        if (topic == null || !topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        Set<String> topics = new HashSet<>(prefs().getStringSet(TOPICS, new HashSet<>()));
        if (subscribe) {
            topics.add(topic);
        } else {
            topics.remove(topic);
        }
        prefs().edit().putStringSet(TOPICS, topics).apply();
        return Tasks.forResult(null);
    }
}
