// A stand-in for Firebase Realtime Database (not served here), written from the app's calls: one
// in-memory tree of maps that references write to and that value listeners watch; d() keeps the
// tree in the app's files dir as well, so that it outlives the process.
package com.google.firebase.database;

import android.app.AppGlobals;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private Map<String, Object> root = new TreeMap<>();
    private final List<Object[]> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File file;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The shortened name of getInstance() that the app calls. */
    public static FirebaseDatabase a() {
        return INSTANCE;
    }

    /** The reference to the root of the tree. */
    public DatabaseReference b() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return b().child(path);
    }

    /** Keeps the tree in the app's files dir from now on, starting from what is stored there. */
    public synchronized void d() {
        if (file != null) {
            return;
        }
        file = new File(AppGlobals.getInitialApplication().getFilesDir(), "firebase_database.json");
        try {
            if (file.exists()) {
                root = fromJson(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            Log.w("FirebaseDatabase", "cannot read " + file, e);
        }
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            // A non-map value written at the root leaves an empty tree here; Firebase stores it as
            // the root's value.
            root = value instanceof Map ? (Map<String, Object>) copy(value) : new TreeMap<>();
        } else {
            Map<String, Object> node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                Object child = node.get(key);
                if (!(child instanceof Map)) {
                    child = new TreeMap<String, Object>();
                    node.put(key, child);
                }
                node = (Map<String, Object>) child;
            }
            String last = path.get(path.size() - 1);
            if (value == null) {
                // Parents left without children stay as empty maps, so a read of them gives an
                // empty Map; in Firebase a node with no children does not exist and reads as null.
                node.remove(last);
            } else {
                node.put(last, copy(value));
            }
        }
        save();
        for (Object[] registration : new ArrayList<>(registrations)) {
            List<String> watched = (List<String>) registration[0];
            int common = Math.min(watched.size(), path.size());
            // Any write on the watched path, above it or below it fires the listener even when the
            // value is unchanged; Firebase fires only on a change. A write to a/c under a watched
            // a/b shares no full prefix and skips it.
            if (watched.subList(0, common).equals(path.subList(0, common))) {
                deliver(watched, (ValueEventListener) registration[1]);
            }
        }
    }

    synchronized void addListener(List<String> path, ValueEventListener listener) {
        registrations.add(new Object[]{path, listener});
        deliver(path, listener);
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        for (Iterator<Object[]> it = registrations.iterator(); it.hasNext(); ) {
            Object[] registration = it.next();
            if (registration[0].equals(path) && registration[1] == listener) {
                it.remove();
            }
        }
    }

    private void deliver(List<String> path, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(read(path));
        mainHandler.post(() -> listener.onDataChange(snapshot));
    }

    private void save() {
        if (file == null) {
            return;
        }
        try {
            Files.write(file.toPath(), new JSONObject(root).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.w("FirebaseDatabase", "cannot write " + file, e);
        }
    }

    /** A deep copy of maps and lists; whole numbers are kept as Long, as the tree hands them back. */
    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null) {
                    map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
                }
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }

    private static Map<String, Object> fromJson(JSONObject json) throws Exception {
        Map<String, Object> map = new TreeMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, fromJsonValue(json.get(key)));
        }
        return map;
    }

    private static Object fromJsonValue(Object value) throws Exception {
        if (value instanceof JSONObject) {
            return fromJson((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(fromJsonValue(((JSONArray) value).get(i)));
            }
            return list;
        }
        return copy(value);
    }

    static List<String> append(List<String> path, String childPath) {
        List<String> result = new ArrayList<>(path);
        for (String key : Arrays.asList(childPath.split("/"))) {
            if (!key.isEmpty()) {
                result.add(key);
            }
        }
        return result;
    }
}
