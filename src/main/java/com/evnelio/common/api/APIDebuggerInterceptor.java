/*
 * Implements an OkHttp interceptor that can answer matching requests with a synthetic error or a
 * delay, serve canned test responses in place of the network, and record real responses for later
 * viewing. The switches and rule maps are read from SharedPreferences by the first constructor
 * call, and every static mutator writes its change back at once. Canned bodies are kept up to date
 * by ValueEventListeners built per test name and passed to FirebaseDatabase call chains, and
 * initFirebaseSavedResponses separately loads every stored test grouped by path name. All state is
 * static and shared by every instance. The static methods that touch sp only work after the first
 * interceptor has been constructed.
 */
package com.evnelio.common.api;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.models.apiDebugger.ErrorAction;
import com.evnelio.common.models.apiDebugger.FirebaseSavedResponse;
import com.evnelio.common.models.apiDebugger.InterceptAction;
import com.evnelio.common.models.apiDebugger.ResponseObjectWrapper;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * For each call, intercept checks the error rules first, then the canned tests, then response
 * capture. A matching error rule returns before the later stages run.
 */
public class APIDebuggerInterceptor implements Interceptor {

    private static final String TAG = "APIDebuggerInterceptor";
    /**
     * This pretty-printing Gson is used for SavedResponse.toJsonString, for persisting the rule
     * maps and for turning FirebaseDatabase snapshot objects into JSON. Data saved with it is read
     * back with the same instance.
     */
    private static Gson gson;
    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();
    }

    /**
     * Holds one captured exchange for display. Gson serializes it under "CR_" plus its timeStamp
     * and reloadCapturedResponses reads it back by field name, so renaming a field stops older
     * saved entries from restoring that field.
     */
    public static class SavedResponse {
        private String endpoint;
        private String response;
        private int code;
        private String serverName;
        private long duration;
        private String type;
        private long timeStamp;

        public int getCode() {
            return code;
        }

        public long getDuration() {
            return duration;
        }

        public String getEndpoint() {
            // An unset endpoint reads as "" rather than null, so callers can concatenate or
            // compare it without a null check.
            return endpoint == null ? "" : endpoint;
        }

        public String getResponse() {
            // Returning "" for null matters in addCapturedResponse, where this value is
            // concatenated: a missing response shows up as empty text instead of the word null.
            return response == null ? "" : response;
        }

        public String getServerName() {
            return serverName;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public String getType() {
            return type;
        }

        public void setCode(int code) {
            this.code = code;
        }
        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public void setResponse(String response) {
            this.response = response;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        /**
         * Request "a" with response "b" gives "Request:\na\n\nResponse:\nb". A null or empty
         * request stores the response alone.
         */
        public void setRequestAndResponse(String request, String response) {
            if (request != null && !request.isEmpty()) {
                this.response = "Request:\n" + request + "\n\nResponse:\n" + response;
            } else {
                this.response = response;
            }
        }

        /**
         * Static accessor for the timestamp. The same value is the TreeMap key and the suffix of
         * the "CR_" preference key, so both stay in step.
         */
        static long getTimeStampOf(SavedResponse savedResponse) {
            return savedResponse.timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The output is pretty-printed, multi-line JSON because it uses the shared gson.
         */
        public String toJsonString() {
            return gson.toJson(this);
        }
    }
    /**
     * Writes the body into an okio Buffer and decodes it as UTF-8. An IOException yields null,
     * which callers treat as "no body". A null request is not guarded here, and the local copy is
     * the same object rather than a duplicate.
     */
    private static String bodyToString(final RequestBody request){
        try {
            final RequestBody copy = request;
            final okio.Buffer buffer = new Buffer();
            copy.writeTo(buffer);
            return buffer.readUtf8();
        }
        catch (final IOException error) {
            return null;
        }
    }


    /**
     * This field is assigned only in the constructor, so it is null until the first interceptor
     * exists. Any static setter or save method called earlier throws NullPointerException.
     */
    private static SharedPreferences sp;

    /**
     * Keys are regexes tested with String.matches, which must match the whole URL string, query
     * included. Values carry the enabled flag and the list of canned responses that intercept
     * rotates.
     */
    private static Map<String, InterceptAction> sInterceptionMap = new HashMap<>();
    /**
     * Keys are regexes for whole-URL matching. The map is persisted as JSON under
     * "error_gen_list", and an empty map is stored as "".
     */
    private static Map<String, ErrorAction> sErrorMap = new HashMap<>();
    public static final String API_DEBUGGER_SP = "api_debugger_sp";

    private static final String IS_DEBUGGER_ACTIVE = "is_debugger_active";
    private static final String SHOULD_KEEP_ACTIVE = "should_keep_active";
    /**
     * Holds a JSON array of the captured timestamps in ascending order. reloadCapturedResponses
     * loads only the "CR_" entries listed here, so an entry missing from this list is never
     * restored.
     */
    private static final String CAPTURED_RESPONSE_LIST_ORDER = "CAPTURED_RESPONSE_LIST_ORDER";
    private static final String CAPTURED_RESPONSE_HEADER = "CR_";
    /**
     * Loaded from SharedPreferences. This flag enables canned responses and, through
     * getIsCaptureResponses, response capture as well.
     */
    public static boolean IsDebuggerActive;
    /**
     * Set to true before loading, so later constructors skip the reload and keep whatever is
     * already in memory.
     */
    private static boolean WasObjectInitialized = false;
    /**
     * After each insert, if the map holds more than 100 entries the smallest timestamp is evicted,
     * which caps it at 100.
     */
    private static final int MAX_CAPTURED_RESPONSES = 100;
    /**
     * This limit is compared with body.length(), which counts characters, not bytes. A
     * 150,000-character body is reported as "Was 146KB" because 150000 / 1024 is 146 in integer
     * division.
     */
    private static final int MAX_RESPONSE_SIZE = 100 * 1024;//100KB
    /**
     * Keyed by System.currentTimeMillis() at capture time, so ascending key order is oldest first
     * and firstKey is the oldest entry. Two captures in the same millisecond share a key, and the
     * later one replaces the earlier.
     */
    private static TreeMap<Long, SavedResponse> capturedResponses = new TreeMap<>();
    private static final String API_DEBUGGER_DB = "ApiDebugger";
    private static final String PATH_NAME = "pathNameAndroid";
    private static final String DATA = "data";
    /**
     * Keyed by wrapper name alone, so a later request for the same name gets back the listener
     * built for the first regex that used it.
     */
    private static Map<String, ValueEventListener> valueEventListeners = new HashMap<>();


    // key = path name
    // value = saved responses for that path
    private static LinkedHashMap<String, ArrayList<FirebaseSavedResponse>> firebaseSavedResponses = new LinkedHashMap<>();
    /**
     * Master switch for all three stages of intercept. It is saved together with the interception
     * map under "is_interceptor_active" and restored only when "last_session_data" is non-empty.
     */
    private static boolean IsInterceptorActive = true;

    /**
     * Not read from SharedPreferences, so it starts true in each process. setIsErrorGenActive only
     * rewrites the error map.
     */
    public static boolean IsErrorGenActive = true;
    private static boolean IsCaptureResponses = false;
    private static boolean ShouldKeepActiveOnTermination = true;
    /**
     * Defaults are false for the debugger and true for keep-active when nothing has been stored
     * yet.
     */
    private static void ReloadDebuggerSettings() {
        IsDebuggerActive = sp.getBoolean(IS_DEBUGGER_ACTIVE, false);
        ShouldKeepActiveOnTermination = sp.getBoolean(SHOULD_KEEP_ACTIVE, true);
    }

    /**
     * commit() writes synchronously, and the reload then copies the stored value back into the
     * static field, so both always agree.
     */
    public static void SetDebuggerActive(final boolean isActive) {
        sp.edit().putBoolean(IS_DEBUGGER_ACTIVE, isActive).commit();
        ReloadDebuggerSettings();
    }

    /**
     * The first interceptor made loads the stored settings, tests, errors and captures; later
     * ones share them.
     */
    public APIDebuggerInterceptor() {
        if (!WasObjectInitialized) {
            WasObjectInitialized = true;
            sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(API_DEBUGGER_SP, 0);
            ReloadDebuggerSettings();
            reloadInterceptionMap();
            reloadErrorGenMap();
            reloadCapturedResponses();
        }
    }

    /**
     * Uses the same pattern as SetDebuggerActive: a synchronous commit, then the fields are
     * refreshed from storage.
     */
    public static void SetShouldKeepActiveOnTermination(boolean isActive) {
        sp.edit().putBoolean(SHOULD_KEEP_ACTIVE, isActive).commit();
        ReloadDebuggerSettings();
    }

    public static boolean ShouldKeepActiveOnTermination() {
        return ShouldKeepActiveOnTermination;
    }

    /**
     * Returns the live raw map, not a copy. Callers cast its values to SavedResponse and must lock
     * on it themselves.
     */
    static TreeMap getCapturedResponseTreeMap() {
        return capturedResponses;
    }

    //we can save up tp 100 responses.
    private synchronized void addCapturedResponse(SavedResponse response, RequestBody requestBody) {
        //we need to create a new task
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            // Runs on a newly created single-thread executor. The synchronized method lock only
            // covers submitting this task. The map and SharedPreferences updates below lock
            // capturedResponses, the same monitor used by clearCapturedResponses,
            // removeCapturedResponse and getCapturedResponses.
            @Override
            public void run() {
                //but execute it in a separate thread
                if(requestBody != null) {
                    // The request body goes in front of the stored response text. For a body
                    // {"a":1} and response "ok" the result is "Request body:\n{\n  \"a\":
                    // 1\n}\n\n\nResponse:\nok". JSON is pretty-printed with nulls kept and HTML
                    // escaping off, and when parsing throws JsonSyntaxException the raw body is
                    // used instead.
                    String body = readRequestBody(requestBody);
                    if(body != null) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.serializeNulls().disableHtmlEscaping().setPrettyPrinting();
                        Gson gson = gsonBuilder.create();
                        JsonParser parser = new JsonParser();
                        try {
                            JsonElement el = parser.parse(body);
                            response.setResponse("Request body:\n" + gson.toJson(el) + "\n\n\n"
                                    + "Response:\n" + response.getResponse());
                        } catch (JsonSyntaxException e) {
                            response.setResponse("Request body:\n" + body + "\n\n\n"
                                    + "Response:\n" + response.getResponse());
                        }
                    }
                }
                synchronized (capturedResponses) {
                // The insert happens first and eviction second, so the map briefly holds 101
                // entries. With keys t1 through t101, firstKey is t1, and t1 is removed.
                APIDebuggerInterceptor.getCapturedResponseTreeMap().put(SavedResponse.getTimeStampOf(response), response);
                SavedResponse responseToRemove = null;
                if (APIDebuggerInterceptor.getCapturedResponseTreeMap().size() > MAX_CAPTURED_RESPONSES) {
                    responseToRemove = ((SavedResponse) APIDebuggerInterceptor.getCapturedResponseTreeMap().remove(APIDebuggerInterceptor.getCapturedResponseTreeMap().firstKey()));
                }
                // One editor writes the new entry, drops the evicted entry's key and rewrites the
                // order list. A single synchronous commit on this background thread keeps the
                // three preference changes together.
                SharedPreferences.Editor editor = APIDebuggerInterceptor.getSharedPreferences().edit();
                try {
                    if (response != null) {
                        editor.putString(CAPTURED_RESPONSE_HEADER + SavedResponse.getTimeStampOf(response), response.toJsonString());
                    }
                    if (responseToRemove != null) {
                        capturedResponses.remove(responseToRemove.getTimeStamp());
                        editor.remove(CAPTURED_RESPONSE_HEADER + SavedResponse.getTimeStampOf(responseToRemove));
                    }
                    // Serializes the ascending key set as a JSON array of numbers. This array is
                    // the index that reloadCapturedResponses walks.
                    editor.putString(CAPTURED_RESPONSE_LIST_ORDER, APIDebuggerInterceptor.getGson().toJson(capturedResponses.keySet().toArray()));
                    editor.commit();
                } catch(ConcurrentModificationException e) {
                    Log.e(TAG, "Can't save response to SP - ConcurrentModificationException:" + e.getMessage());
                }
                }
            }
        });
    }
    /**
     * Any URL containing "api/login" anywhere, including in the query, is never captured. Every
     * other URL may be captured.
     */
    private boolean canSniffUrl(String url) {
        if(url.contains("api/login")) {
            return false;
        }
        return true;
    }

    /**
     * Replaces any existing action for the same regex and saves the whole error map immediately.
     */
    public static void addError(String regex, final ErrorAction action) {
        sErrorMap.put(regex, action);
        saveErrorGenMap();
    }

    /**
     * Replaces whatever the regex held with a one-item list and enables it. A wrapper named "none"
     * gets no listener. Any other name has its cached listener passed to the FirebaseDatabase
     * chain built from API_DEBUGGER_DB, the group name, the wrapper name and DATA.
     */
    public static void addTest(String regex, ResponseObjectWrapper wrapper) {
        if (!wrapper.getName().equals("none")) {
            FirebaseDatabase.a()
                    .b()
                    .j(API_DEBUGGER_DB)
                    .j(wrapper.getGroupName())
                    .j(wrapper.getName())
                    .j(DATA)
                    .b(getValueEventListener(regex, wrapper.getName()));
        }
        final ArrayList<ResponseObjectWrapper> list = new ArrayList<ResponseObjectWrapper>();
        list.add(wrapper);
        sInterceptionMap.put(regex,
                new InterceptAction(regex, true, list));
        saveInterceptionMap();
    }

    /**
     * Works like addTest, but takes a whole list. The caller's list is stored by reference, so the
     * rotation in intercept reorders that same list object.
     */
    public static void addTests(String regex, ArrayList<ResponseObjectWrapper> list) {
        for (ResponseObjectWrapper wrapper : list) {
            if (!wrapper.getName().equals("none")) {
                FirebaseDatabase.a()
                        .b()
                        .j(API_DEBUGGER_DB)
                        .j(wrapper.getGroupName())
                        .j(wrapper.getName())
                        .j(DATA)
                        .b(getValueEventListener(regex, wrapper.getName()));
            }
        }
        sInterceptionMap.put(regex, new InterceptAction(regex, true, list));
        saveInterceptionMap();
    }

    static LinkedHashMap getFirebaseResponseMap(){
        return firebaseSavedResponses;
    }

    static Gson getGson() {
        return gson;
    }

    /**
     * Flips the enabled flag on the stored action in place. An unknown regex changes nothing but
     * still triggers a save.
     */
    public static void changeErrorActivationState(String regex) {
        if (sErrorMap.containsKey(regex)) {
            sErrorMap.get(regex).setEnabled(!sErrorMap.get(regex).getEnabled());
        }
        saveErrorGenMap();
    }

    /**
     * Builds a new action with the flag flipped and the same response list. A regex with no
     * responses is left as it is, so an empty test can never be switched on.
     */
    public static void changeTestActivationState(String regex) {
        if (sInterceptionMap.containsKey(regex)
                && sInterceptionMap.get(regex).getResponses() != null
                && !sInterceptionMap.get(regex).getResponses().isEmpty()) {
            sInterceptionMap.put(regex, new InterceptAction(regex, !sInterceptionMap.get(regex).getEnabled(), sInterceptionMap.get(regex).getResponses()));
        }
        saveInterceptionMap();
    }

    /**
     * Every named wrapper that has a cached listener has that listener passed to the chain's i
     * call and is then dropped from the cache. After that the listener cache and both rule maps
     * are emptied, and both maps are saved as "". Error rules are cleared here too, not only
     * tests.
     */
    public static void clearAllTests() {
        for(InterceptAction intercept : sInterceptionMap.values()) {
            if (intercept.getResponses() == null || intercept.getResponses().isEmpty())
                continue;
            for(ResponseObjectWrapper response : intercept.getResponses()) {
                if (!"none".equals(response.getName()) && valueEventListeners.containsKey(response.getName())) {
                    FirebaseDatabase.a()
                            .b()
                            .j(API_DEBUGGER_DB)
                            .j(response.getGroupName())
                            .j(response.getName())
                            .j(DATA)
                            .i(valueEventListeners.get(response.getName()));
                    valueEventListeners.remove(response.getName());
                }
            }
        }
        valueEventListeners.clear();
        sInterceptionMap.clear();
        sErrorMap.clear();
        saveInterceptionMap();
        saveErrorGenMap();
    }

    /**
     * Removes each "CR_" key and the order list in one commit, then empties the map. Everything
     * runs under the map's lock, so an in-flight capture task cannot interleave with it.
     */
    public static void clearCapturedResponses() {
        synchronized (capturedResponses) {
            SharedPreferences.Editor editor = sp.edit();
            for (Long key : capturedResponses.keySet()) {
                editor.remove(CAPTURED_RESPONSE_HEADER + key);
            }
            editor.remove(CAPTURED_RESPONSE_LIST_ORDER);
            editor.commit();
            capturedResponses.clear();
        }
    }

    static Map getInterceptionActionMap() {
        return sInterceptionMap;
    }

    static SharedPreferences getSharedPreferences() {
        return sp;
    }

    static String readRequestBody(RequestBody requestBody) {
        return bodyToString(requestBody);
    }


    /**
     * Copies the values under the lock, then reverses them outside it. Callers receive a detached
     * list ordered newest first.
     */
    public static ArrayList<SavedResponse> getCapturedResponses() {
        ArrayList<SavedResponse> arrayList;
        synchronized (capturedResponses) {
            arrayList = new ArrayList<>(capturedResponses.values());
        }
        Collections.reverse(arrayList);
        return arrayList;
    }

    /**
     * Reads the size without taking the capturedResponses lock.
     */
    public static int getCapturedResponsesSize() {
        return capturedResponses.values().size();
    }

    public static ErrorAction getErrorAction(String regex) {
        return sErrorMap.get(regex);
    }
    public static LinkedHashMap<String, ArrayList<FirebaseSavedResponse>> getFirebaseSavedResponses() {
        return firebaseSavedResponses;
    }
    /**
     * Returns the live map whenever it exists. The fresh empty map is returned only when the field
     * is null.
     */
    public static Map<String, InterceptAction> getInterceptionMap() {
        if(sInterceptionMap == null) {
            return new HashMap<>();
        }
        return sInterceptionMap;
    }

    /**
     * Capture in intercept is gated through this getter, so capture follows IsDebuggerActive.
     */
    public static boolean getIsCaptureResponses() {
        return IsDebuggerActive;
    }

    public static boolean getIsErrorGenActive() {
        return IsErrorGenActive;
    }

    public static boolean getIsInterceptorActive() {
        return IsInterceptorActive;
    }

    /**
     * Returns the length of the canned list, or 0 for an unknown regex. A known regex whose list
     * is null is not guarded here.
     */
    public static int getNumberOfFakeResponses(String regex) {
        if(sInterceptionMap.containsKey(regex)) {
            return sInterceptionMap.get(regex).getResponses().size();
        } else {
            return 0;
        }
    }

    /**
     * Builds at most one listener per name and caches it, so repeated calls return the same
     * instance. The listener holds the regex and name it was created with and, on each change,
     * writes the new data into the matching wrapper of that regex's current action.
     */
    private static ValueEventListener getValueEventListener(String regex, String name) {
        if (valueEventListeners.get(name) == null) {
            ValueEventListener valueEventListener = new ValueEventListener() {
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }

                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // The snapshot's value is turned into JSON text with gson and parsed back into
                    // a JsonElement. Anything that is not a JSON object is ignored.
                    Object objectElement = dataSnapshot.e();
                    JsonElement parsedElement = new JsonParser().parse(gson.toJson(objectElement));
                    if (!parsedElement.isJsonObject())
                        return;
                    JsonElement jsonElement = parsedElement.getAsJsonObject();

                    // The action is looked up at change time, so a list replaced by addTest or
                    // addTests is the one that gets updated.
                    ArrayList<ResponseObjectWrapper> responses = ((InterceptAction) APIDebuggerInterceptor.getInterceptionActionMap().get(regex)).getResponses();

                    if (responses == null)
                        return;
                    if (!responses.isEmpty()) {
                        for(ResponseObjectWrapper wrapper: responses) {
                            if(wrapper.getResponseObject() != null && name.equals(wrapper.getName())) {
                                // Only the first wrapper with this name and a non-null response
                                // object is updated. JsonElement.toString writes compact JSON, so
                                // {"a":1} is stored without the pretty-printing.
                                wrapper.getResponseObject().setResponseBodyString(jsonElement.toString());
                                return;
                            }
                        }
                    }
                }
            };
            valueEventListeners.put(name, valueEventListener);
        }
        return valueEventListeners.get(name);
    }

    /**
     * Empties the map at once and fills it only when the asynchronous task completes, so callers
     * see an empty map until then. A failed task leaves it empty. The data is walked two levels
     * deep, group then test.
     */
    public static void initFirebaseSavedResponses() {
        firebaseSavedResponses.clear();
        FirebaseDatabase.a()
                .b()
                .j(API_DEBUGGER_DB).
                c()
                .addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DataSnapshot> task) {
                        if (task.isSuccessful()) {
                            Object objectElement = task.getResult().e();
                            JsonElement jsonElement = new JsonParser().parse(gson.toJson(objectElement));
                            if (!jsonElement.isJsonObject())
                                return;
                            //one level down, group name
                            for (String whatGroup : jsonElement.getAsJsonObject().keySet()) {
                                JsonElement testGroup = jsonElement.getAsJsonObject().get(whatGroup); //all the tests under group
                                if (!testGroup.isJsonObject())
                                    continue;
                                for (final String whichTest : testGroup.getAsJsonObject().keySet()) {
                                    String pathNameFB = null;
                                    JsonElement data = null;
                                    // A test counts only if it is a JSON object with both
                                    // PATH_NAME and an object-valued DATA. Otherwise one of the
                                    // two stays null and the test is skipped.
                                    if (testGroup.getAsJsonObject().get(whichTest) != null
                                        && testGroup.getAsJsonObject().get(whichTest) instanceof JsonObject
                                            && testGroup.getAsJsonObject().get(whichTest).getAsJsonObject().has(PATH_NAME)) {
                                        pathNameFB = testGroup.getAsJsonObject().get(whichTest).getAsJsonObject().get(PATH_NAME).getAsString();
                                    }
                                    if (testGroup.getAsJsonObject().get(whichTest) != null
                                            && testGroup.getAsJsonObject().get(whichTest) instanceof JsonObject
                                            && testGroup.getAsJsonObject().get(whichTest).getAsJsonObject().has(DATA)
                                    && testGroup.getAsJsonObject().get(whichTest).getAsJsonObject().get(DATA) instanceof JsonObject) {
                                         data = testGroup.getAsJsonObject().get(whichTest).getAsJsonObject().get(DATA);
                                    }
                                    if (pathNameFB != null && data != null) {
                                        // Tests are grouped by path name in first-seen order. Test
                                        // "t1" in group "g" and test "t2" in group "h", both with
                                        // path name "devices", end up as one "devices" key holding
                                        // a list of two.
                                        if (firebaseSavedResponses.containsKey(pathNameFB))
                                            firebaseSavedResponses.get(pathNameFB).add(new FirebaseSavedResponse(whichTest, whatGroup, pathNameFB, data.getAsJsonObject()));
                                        else {
                                            final ArrayList<FirebaseSavedResponse> list = new ArrayList<>();
                                            list.add(new FirebaseSavedResponse(whichTest, whatGroup, pathNameFB, data.getAsJsonObject()));
                                            firebaseSavedResponses.put(pathNameFB, list);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * True only for a present, enabled regex with at least one canned response. These are the same
     * conditions intercept needs to serve one.
     */
    public static boolean isTestActive(String regex) {
        return sInterceptionMap.containsKey(regex)
                && sInterceptionMap.get(regex).getEnabled()
                && sInterceptionMap.get(regex).getResponses() != null
                && !sInterceptionMap.get(regex).getResponses().isEmpty();
    }

    /**
     * Rebuilds the map from the order list, keyed by the timestamps listed there. A listed
     * timestamp whose "CR_" entry is missing or empty is skipped.
     */
    private void reloadCapturedResponses() {
        capturedResponses.clear();
        String order = sp.getString(CAPTURED_RESPONSE_LIST_ORDER, "");
        if (order != null && !order.isEmpty()) {
            Long[] orderArray = gson.fromJson(order, Long[].class);
            for (Long timeStamp : orderArray) {
                String jsonResponse = sp.getString(CAPTURED_RESPONSE_HEADER + timeStamp, "");
                if (jsonResponse != null && !jsonResponse.isEmpty()) {
                    SavedResponse savedResponse = gson.fromJson(jsonResponse, SavedResponse.class);
                    capturedResponses.put(timeStamp, savedResponse);
                }
            }
        }
    }

    /**
     * An empty stored string leaves the current map untouched. Otherwise the map is rebuilt, keyed
     * by each action's own regex field rather than by the JSON key.
     */
    public static void reloadErrorGenMap() {
        String intercept = sp.getString("error_gen_list", "");
        if (!intercept.isEmpty()) {
            sErrorMap.clear();
            JsonObject jsonObject = new JsonParser().parse(intercept).getAsJsonObject();
            for(String urlRegex : jsonObject.keySet()) {
                ErrorAction action = gson.fromJson(jsonObject.get(urlRegex).getAsJsonObject(), ErrorAction.class);
                sErrorMap.put(action.getRegex(), action);
            }
        }
    }

    /**
     * An empty stored string leaves both the map and IsInterceptorActive untouched. Otherwise each
     * restored action's named wrappers get their cached listeners passed to the FirebaseDatabase
     * chain again, as in addTest.
     */
    public static void reloadInterceptionMap() {
        String intercept = sp.getString("last_session_data", "");
        if (!intercept.isEmpty()) {
            sInterceptionMap.clear();

            JsonObject jsonObject = new JsonParser().parse(intercept).getAsJsonObject();

            for (String urlRegex : jsonObject.keySet()) {
                InterceptAction action = gson.fromJson(jsonObject.get(urlRegex).getAsJsonObject(), InterceptAction.class);
                sInterceptionMap.put(action.getRegex(), action);

                // The loop expects every stored action to carry a non-null response list.
                for (ResponseObjectWrapper wrapperResponse : action.getResponses()) {
                    if (!"none".equals(wrapperResponse.getName())) {
                        // The first call creates and caches the listener for this name, and the
                        // call inside the chain below then returns that same instance.
                        APIDebuggerInterceptor.getValueEventListener(urlRegex, wrapperResponse.getName());
                        FirebaseDatabase.a()
                                .b()
                                .j(API_DEBUGGER_DB)
                                .j(wrapperResponse.getGroupName())
                                .j(wrapperResponse.getName())
                                .j(DATA)
                                .b(APIDebuggerInterceptor.getValueEventListener(urlRegex, wrapperResponse.getName()));
                    }
                }
            }
            IsInterceptorActive = sp.getBoolean("is_interceptor_active", true);
        }
    }

    private static void reloadIsCaptureResponses() {
        IsCaptureResponses = sp.getBoolean("is_capture_responses", false);
    }

    /**
     * Removes the entry by its timestamp from both the map and storage, then rewrites the order
     * list so a reload does not look for the deleted key.
     */
    public static void removeCapturedResponse(final SavedResponse response) {
        synchronized (capturedResponses) {
            SharedPreferences.Editor editor = sp.edit();
            capturedResponses.remove(response.getTimeStamp());
            editor.remove(CAPTURED_RESPONSE_HEADER + SavedResponse.getTimeStampOf(response));
            editor.putString(CAPTURED_RESPONSE_LIST_ORDER, gson.toJson(capturedResponses.keySet().toArray()));
            editor.commit();
        }
    }

    public static void removeError(String regex) {
        sErrorMap.remove(regex);
        saveErrorGenMap();
    }

    /**
     * The regex must already be present, because get(regex) is dereferenced at once. Named
     * wrappers with cached listeners are handled as in clearAllTests before the rule is removed
     * and saved.
     */
    public static void removeTest(String regex) {
        ArrayList<ResponseObjectWrapper> responses = sInterceptionMap.get(regex).getResponses();
        if (responses != null && !responses.isEmpty()) {
            for (ResponseObjectWrapper response : responses) {
                if (!"none".equals(response.getName()) && valueEventListeners.containsKey(response.getName())) {

                    FirebaseDatabase.a()
                            .b()
                            .j(API_DEBUGGER_DB)
                            .j(response.getGroupName())
                            .j(response.getName())
                            .j(DATA)
                            .i(valueEventListeners.get(response.getName()));
                    valueEventListeners.remove(response.getName());
                }
            }
        }

        sInterceptionMap.remove(regex);
        saveInterceptionMap();
    }

    /**
     * An empty map is saved as "", which reloadErrorGenMap treats as "leave the map as it is".
     */
    public static void saveErrorGenMap() {
        String json = "";
        if (sErrorMap != null && !sErrorMap.isEmpty()) {
            json = gson.toJson(sErrorMap);
        }
        sp.edit().putString("error_gen_list", json).commit();
    }

    /**
     * The map and the interceptor switch are written in one commit. As a result,
     * setIsInterceptorActive persists only because it calls this method.
     */
    public static void saveInterceptionMap() {
        String json = "";
        if (sInterceptionMap != null && !sInterceptionMap.isEmpty()) {
            json = gson.toJson(sInterceptionMap);
        }

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("last_session_data", json);
        editor.putBoolean("is_interceptor_active", APIDebuggerInterceptor.IsInterceptorActive).commit();
    }

    private static void saveIsCaptureResponses() {
        sp.edit().putBoolean("is_capture_responses", IsCaptureResponses).commit();
    }

    /**
     * Saves the flag under "is_capture_responses". The capture check in intercept reads
     * IsDebuggerActive through getIsCaptureResponses.
     */
    public static void setCaptureResponses(boolean isCaptureResponses) {
        IsCaptureResponses = isCaptureResponses;
        saveIsCaptureResponses();
    }

    /**
     * The flag stays in memory. The only thing written to storage is the current error map.
     */
    public static void setIsErrorGenActive(boolean isErrorGenActive) {
        IsErrorGenActive = isErrorGenActive;
        saveErrorGenMap();
    }

    public static void setIsInterceptorActive(boolean isInterceptorActive) {
        IsInterceptorActive = isInterceptorActive;
        saveInterceptionMap();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Set by delay-only error rules, meaning those with error code 0. It is applied after the
        // real response arrives, at the end of this method.
        long wanted_duration = 0;
        if (IsErrorGenActive && IsInterceptorActive) {
            String url = chain.request().url().toString();

            // Rules are scanned in HashMap order. The first enabled match with a non-zero code
            // returns at once without touching the network. Delay-only matches keep the scan
            // going, and a later one overwrites an earlier delay.
            for (String regex : sErrorMap.keySet()) {
                if (url.matches(regex) && sErrorMap.get(regex).getEnabled()) {

                    final ErrorAction action = sErrorMap.get(regex);
                    if (action.getErrorCode() == 0) {
                        // error code 0 means only delay the real response
                        wanted_duration = action.getDelay();
                        continue;
                    }else {
                        // The synthetic response has the rule's code, an empty message and an
                        // empty body, and it copies the request's headers in as response headers.
                        Response errorResponse = new Response.Builder()
                                .code(action.getErrorCode())
                                .message("")
                                .request(chain.request())
                                .protocol(Protocol.HTTP_1_0)
                                .body(ResponseBody.create("", MediaType.Companion.parse("text")))
                                .headers(chain.request().headers())
                                .build();
                        // Sleeps on the calling thread, so the caller is blocked for the delay
                        // before the error is returned.
                        if (action.getDelay() != 0) {
                            SystemClock.sleep(action.getDelay());
                        }
                        return errorResponse;
                    }
                }
            }
        }

        Response response;
        String body = null;

        if (IsDebuggerActive && IsInterceptorActive) {
            String url = chain.request().url().toString();
            ResponseObjectWrapper objectWrapperToSend = null;
            // The first enabled regex that matches, in HashMap order, decides the outcome. An
            // empty list stops the search without trying other regexes, and the request goes to
            // the network.
            for (final String regex: sInterceptionMap.keySet()) {
                if (url.matches(regex) && sInterceptionMap.get(regex).getEnabled()) {
                    ArrayList<ResponseObjectWrapper> responses = sInterceptionMap.get(regex).getResponses();
                    if (responses == null || responses.size() == 0) {
                       break;
                    }
                    if (responses.size() == 1) {
                        objectWrapperToSend = responses.get(0);
                        break;
                    }

                    // With several responses the list rotates: [A, B, C] sends A and becomes [B,
                    // C, A], and the next call sends B. This reorder happens only in memory until
                    // the map is saved.
                    objectWrapperToSend = responses.get(0);
                    responses.remove(objectWrapperToSend);
                    responses.add(objectWrapperToSend); // insert to end of queue
                    break;
                }
            }

            if (objectWrapperToSend != null) {
                try {
                    // If building the body throws, body stays null and the request goes to the
                    // real network below instead.
                    body = objectWrapperToSend.getResponseObject().getResponse();
                } catch (Exception e) {
                    body = null;
                    e.printStackTrace();
                }

                if (body != null)  {
                    // Canned responses always have status 200, and their message and content type
                    // are taken from the wrapper.
                    response = new Response.Builder()
                            .code(200)
                            .message(objectWrapperToSend.getResponseObject().getMessage())
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_0)
                            .body(ResponseBody.create(MediaType.Companion.parse(objectWrapperToSend.getResponseObject().getType()), body.getBytes()))
                            .addHeader("content-type", objectWrapperToSend.getResponseObject().getType())
                            .build();
                } else {
                    response = chain.proceed(chain.request());
                }
            } else {
                response = chain.proceed(chain.request());
            }
        } else {
            response = chain.proceed(chain.request());
        }

        // A null body here means no canned response was served, so only real network responses are
        // captured.
        if (body == null && getIsCaptureResponses() && IsInterceptorActive && canSniffUrl(chain.request().url().toString())) {
            SavedResponse res = new SavedResponse();
            Request request = chain.request();
            String url = request.url().toString();
            String originalType = request.method();

            // The checks run in order and the first environment string found in the URL names the
            // server. A URL matching none of them is labelled "Unknown".
            if (url.contains(ServiceClient.getInstance().getSelectedEnvironment())) {
                res.setServerName("MonitoringAPI");
            } else if (url.contains(HomeAutomationBaseServiceClient.getInstance().getSelectedEnvironment())) {
                res.setServerName("HomeAutomationAPI");
            } else if (url.contains(ServicesServiceClient.getInstance().getSelectedEnvironment())) {
                res.setServerName("ServicesAPI");
            } else {
                res.setServerName("Unknown");
            }
            // The ServiceClient and HomeAutomation base strings are removed from the URL, leaving
            // the path. For example "<env>devices?x=1" becomes "devices?x=1". The
            // ServicesServiceClient base is not removed.
            res.setEndpoint(url.replace(ServiceClient.getInstance().getSelectedEnvironment(), "").replace(HomeAutomationBaseServiceClient.getInstance().getSelectedEnvironment(), ""));
            res.setTimeStamp(System.currentTimeMillis());
            res.setCode(response.code());
            res.setType(originalType);
            // The duration comes from OkHttp's sent and received timestamps for this response.
            res.setDuration(response.receivedResponseAtMillis() - response.sentRequestAtMillis());

            // get response
            BufferedSource bufferedSource = response.body().source();
            // request(Long.MAX_VALUE) loads the whole body into the source's buffer. Reading a
            // clone leaves the buffered bytes in place, so the caller can still read the body.
            bufferedSource.request(Long.MAX_VALUE);
            body = bufferedSource.getBuffer().clone().readString(Charset.forName("UTF-8"));

            // Oversized bodies are summarized by their size instead of stored, and this check runs
            // before any formatting.
            if (body.length() > MAX_RESPONSE_SIZE) {
                String tooLarge = "Response body too big. Was " + body.length() / 1024 + "KB";
                res.setResponse(tooLarge);
            }
            else if (response.body().contentType() != null && response.body().contentType().toString().toLowerCase().contains("json")) {
                // JSON content types are pretty-printed with nulls kept and HTML escaping off. On
                // a syntax error the raw body is stored.
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls().disableHtmlEscaping().setPrettyPrinting();
                Gson gson = gsonBuilder.create();
                JsonParser parser = new JsonParser();
                try {
                    JsonElement el = parser.parse(body);
                    res.setResponse(gson.toJson(el));
                } catch (JsonSyntaxException e) {
                    res.setResponse(body);
                }
            }
            else if (response.body().contentType() != null && response.body().contentType().toString().toLowerCase().contains("xml")) {
                // XML is parsed and reprinted with a four-space indent and the declaration kept.
                // Any parse or transform failure stores the raw body instead.
                try {
                    DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                    documentBuilderFactory.setExpandEntityReferences(false);
                    try {
                        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (ParserConfigurationException ignored) {
                        // the platform parser does not support these features
                    }
                    Document document = documentBuilderFactory.newDocumentBuilder().parse(new InputSource(new StringReader(body)));
                    Transformer tf = TransformerFactory.newInstance().newTransformer();
                    tf.setOutputProperty(OutputKeys.INDENT, "yes");
                    tf.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
                    tf.setOutputProperty(OutputKeys.ENCODING, "us-ascii");
                    tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
                    tf.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, "yes");
                    javax.xml.transform.dom.DOMSource domSource = new javax.xml.transform.dom.DOMSource(document);
                    java.io.StringWriter sw = new StringWriter();
                    javax.xml.transform.stream.StreamResult sr = new javax.xml.transform.stream.StreamResult(sw);
                    tf.transform(domSource, sr);

                    res.setResponse(sw.getBuffer().toString());
                } catch (TransformerException | SAXException | ParserConfigurationException e) {
                    res.setResponse(body);
                }
            }
            else if (response.body().contentType() != null && (response.body().contentType().toString().toLowerCase().contains("image") || response.body().contentType().toString().toLowerCase().contains("stream"))) {
                // For image or stream content types res is set to null, so nothing is saved and no
                // broadcast is sent.
                res = null;
            }
            else {
                res.setResponse(body);
            }
            if (res != null) {
                // addCapturedResponse only schedules the save, so this broadcast can reach
                // receivers before the new entry is in the map.
                addCapturedResponse(res, request.body());
                Intent intent = new Intent("captured_response");
                // Setting the package limits the broadcast to receivers in this app's own package.
                intent.setPackage(CommonInitializer.getInstance().getApplicationContext().getPackageName());
                CommonInitializer.getInstance().getApplicationContext().sendBroadcast(intent);
            }
        }
        // Sleeps only for the remainder of the delay: a 3000 ms rule with a 1200 ms network call
        // sleeps 1800 ms, and a call that already took longer sleeps nothing. A canned response
        // leaves both timestamps at 0, so the full delay is slept.
        if(wanted_duration!=0) {
            long duration_so_far = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
            long to_sleep = wanted_duration - duration_so_far;
            if (to_sleep > 0)
                SystemClock.sleep(to_sleep);
        }
        return response;
    }
}
