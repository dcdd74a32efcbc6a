/*
 * Wraps android.util.Log with a process-wide minimum level held in a. Each public logging method
 * first shortens the tag with j, then asks g whether the level passes, and only then writes to Log
 * with the shortened tag. g lets a message through when its level is at or above a, or when
 * Log.isLoggable allows that level for the tag, so either switch turns output on. h resets the
 * minimum to DEBUG and i replaces it; both are package-private.
 */
package androidx.camera.core;

import android.os.Build;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

@RestrictTo
@RequiresApi
public final class Logger_2 {
    // Lowest level that is logged even when Log.isLoggable is false.
    private static int a = Log.DEBUG;

    private Logger_2() {
    }

    public static void a(@NonNull String tag, @NonNull String msg) {
        String truncatedTag = j(tag);
        if (g(Log.DEBUG, truncatedTag)) {
            Log.d(truncatedTag, msg);
        }
    }

    public static void b(@NonNull String tag, @NonNull String msg,
            @NonNull Throwable throwable) {
        String truncatedTag = j(tag);
        if (g(Log.DEBUG, truncatedTag)) {
            Log.d(truncatedTag, msg, throwable);
        }
    }

    public static void c(@NonNull String tag, @NonNull String msg) {
        String truncatedTag = j(tag);
        if (g(Log.ERROR, truncatedTag)) {
            Log.e(truncatedTag, msg);
        }
    }

    public static void d(@NonNull String tag, @NonNull String msg,
            @NonNull Throwable throwable) {
        String truncatedTag = j(tag);
        if (g(Log.ERROR, truncatedTag)) {
            Log.e(truncatedTag, msg, throwable);
        }
    }

    public static void e(@NonNull String tag, @NonNull String msg) {
        String truncatedTag = j(tag);
        if (g(Log.INFO, truncatedTag)) {
            Log.i(truncatedTag, msg);
        }
    }

    /**
     * Runs the same truncation and DEBUG gate as a and b, so a caller can test it before building
     * a message and get the answer a would act on.
     */
    public static boolean f(@NonNull String tag) {
        String truncatedTag = j(tag);
        return g(Log.DEBUG, truncatedTag);
    }

    /**
     * Example: with a at DEBUG (3), an INFO call (4) passes because 3 <= 4; after i(Log.WARN), a
     * DEBUG call passes only if Log.isLoggable returns true for that tag at DEBUG.
     */
    private static boolean g(int level, @NonNull String truncatedTag) {
        return a <= level || Log.isLoggable(truncatedTag, level);
    }

    static void h() {
        a = Log.DEBUG;
    }

    /**
     * The value becomes the new minimum as given; anything above ERROR makes every logging method
     * here depend on Log.isLoggable alone.
     */
    static void i(@IntRange int size) {
        a = size;
    }

    // Tags longer than 23 characters are cut on API 25 and lower.
    @NonNull
    private static String j(@NonNull String tag) {
        // Example: a 30-character tag becomes its first 23 characters on API 25, while on API 26,
        // or for a tag of 23 characters or fewer, it is returned unchanged.
        boolean shouldTruncate = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
                && tag.length() > 23;
        return shouldTruncate ? tag.substring(0, 23) : tag;
    }

    public static void k(@NonNull String tag, @NonNull String msg) {
        String truncatedTag = j(tag);
        if (g(Log.WARN, truncatedTag)) {
            Log.w(truncatedTag, msg);
        }
    }

    public static void l(@NonNull String tag, @NonNull String msg,
            @NonNull Throwable throwable) {
        String truncatedTag = j(tag);
        if (g(Log.WARN, truncatedTag)) {
            Log.w(truncatedTag, msg, throwable);
        }
    }
}
