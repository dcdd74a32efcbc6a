/*
 * Singleton cookie store. All access goes through load, which on first use reads a serialized list
 * of domain-tab-cookie strings from shared preferences into a map keyed by name|domain|path; later
 * calls use only the map. addCookies edits the map and rewrites the whole list, getCookies filters
 * out expired cookies when read, and deleteAllCookies clears both copies.
 */
package com.evnelio.common.managers;

import android.content.Context;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.ObjectSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps the session cookies that the servers set, in memory and in shared preferences, so the
 * session outlives the process. A cookie replaces the one of the same name, domain and path.
 */
public class CookieStoreManager {

    private static final String COOKIES_PREFS = "cookie_store";
    private static final String COOKIES = "cookies";

    private static CookieStoreManager instance;

    /**
     * Null until the first load. After that it is the only copy read, so changes to the stored
     * preference made elsewhere are not seen.
     */
    private Map<String, Cookie> mCookies;
    /**
     * When false, addCookies drops new cookies, but cookies already stored are still returned.
     */
    private boolean mAcceptCookies = true;

    public static synchronized CookieStoreManager getInstance() {
        if (instance == null) {
            instance = new CookieStoreManager();
        }
        return instance;
    }

    public void setAcceptCookies(boolean acceptCookies) {
        mAcceptCookies = acceptCookies;
    }

    public synchronized void addCookies(Context context, List<Cookie> cookies) {
        if (!mAcceptCookies) {
            return;
        }
        Map<String, Cookie> stored = load(context);
        for (Cookie cookie : cookies) {
            String key = cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
            // A cookie whose expiry has already passed removes any stored cookie under its key,
            // which is how a server clearing a cookie takes effect here.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                stored.remove(key);
            } else {
                stored.put(key, cookie);
            }
        }
        save(context, stored);
    }

    /**
     * The cookies that have not expired.
     */
    public synchronized List<Cookie> getCookies(Context context) {
        List<Cookie> cookies = new ArrayList<>();
        for (Cookie cookie : load(context).values()) {
            // Expired cookies are skipped here but not removed, so they stay stored until they are
            // replaced or cleared.
            if (cookie.expiresAt() >= System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public synchronized void deleteAllCookies(Context context) {
        // An empty map rather than null, so the next load does not read the preference again.
        mCookies = new LinkedHashMap<>();
        context.getSharedPreferences(COOKIES_PREFS, Context.MODE_PRIVATE).edit().remove(COOKIES).commit();
    }

    /**
     * True while a session cookie of a login is kept.
     */
    public boolean isSessionDataAvailable() {
        // Counts any unexpired cookie, whatever its name.
        return !getCookies(CommonInitializer.getInstance().getApplicationContext()).isEmpty();
    }

    private Map<String, Cookie> load(Context context) {
        if (mCookies == null) {
            mCookies = new LinkedHashMap<>();
            try {
                ArrayList<String> entries = (ArrayList<String>) ObjectSerializer.deserialize(
                        context.getSharedPreferences(COOKIES_PREFS, Context.MODE_PRIVATE).getString(COOKIES, null));
                if (entries != null) {
                    for (String entry : entries) {
                        // domain, a tab, then the cookie as a Set-Cookie header value
                        String[] parts = entry.split("\t", 2);
                        // The cookie is parsed against an https URL on its stored domain.
                        // Cookie.parse returns null for a string it rejects, and such entries are
                        // skipped.
                        Cookie cookie = Cookie.parse(HttpUrl.get("https://" + parts[0] + "/"), parts[1]);
                        if (cookie != null) {
                            mCookies.put(cookie.name() + "|" + cookie.domain() + "|" + cookie.path(), cookie);
                        }
                    }
                }
            } catch (IOException e) {
                // Only IOException is caught; the map then keeps whatever entries were read before
                // the failure.
                e.printStackTrace();
            }
        }
        return mCookies;
    }

    private void save(Context context, Map<String, Cookie> cookies) {
        ArrayList<String> entries = new ArrayList<>();
        for (Cookie cookie : cookies.values()) {
            // Cookie.toString gives the Set-Cookie form that load parses back, prefixed by the
            // domain that load needs to build the URL.
            entries.add(cookie.domain() + "\t" + cookie);
        }
        try {
            context.getSharedPreferences(COOKIES_PREFS, Context.MODE_PRIVATE).edit()
                    .putString(COOKIES, ObjectSerializer.serialize(entries)).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
