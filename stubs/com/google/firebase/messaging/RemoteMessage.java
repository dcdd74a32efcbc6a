// A stand-in for Firebase Cloud Messaging's RemoteMessage (not served here), written from the
// app's calls: a message read from the extras of the intent that carries it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    /** The message's own data: every string extra that is not one of the transport's keys. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public String getCollapseKey() {
        return extras.getString("collapse_key");
    }

    /** The time to live in seconds, 0 when none was given. */
    public int getTtl() {
        Object ttl = extras.get("google.ttl");
        try {
            return ttl instanceof Integer ? (Integer) ttl : ttl == null ? 0 : Integer.parseInt(ttl.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
