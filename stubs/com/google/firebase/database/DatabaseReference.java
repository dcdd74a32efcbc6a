// A stand-in for Firebase Realtime Database's DatabaseReference (not served here), written from
// the app's calls: a path in FirebaseDatabase's in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.List;

public class DatabaseReference {
    private static final String KEY_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String childPath) {
        // Keys are not checked here; Firebase throws on '.', '#', '$', '[' or ']' in a path.
        return new DatabaseReference(database, FirebaseDatabase.append(path, childPath));
    }

    /** The shortened name of child(String) that the app calls. */
    public DatabaseReference j(String childPath) {
        return child(childPath);
    }

    /** A new child with a unique key that sorts after the keys pushed before it. */
    public DatabaseReference push() {
        StringBuilder key = new StringBuilder();
        long time = System.currentTimeMillis();
        for (int i = 0; i < 8; i++) {
            key.insert(0, KEY_CHARS.charAt((int) (time % 64)));
            time /= 64;
        }
        for (int i = 0; i < 12; i++) {
            key.append(KEY_CHARS.charAt(RANDOM.nextInt(64)));
        }
        return child(key.toString());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        database.write(path, value);
        // Already complete, since the write is done; Firebase completes it once the server accepts
        // the write.
        return Tasks.forResult(null);
    }

    /** Adds a listener for the value here (the shortened addValueEventListener). */
    public ValueEventListener b(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    /** Removes a listener added at this path (the shortened removeEventListener). */
    public void i(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    /** Reads the value here once (the shortened get()). */
    public Task<DataSnapshot> c() {
        return Tasks.forResult(new DataSnapshot(database.read(path)));
    }
}
