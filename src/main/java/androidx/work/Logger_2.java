/*
 * Holds one process-wide logger behind a lock: e() lazily creates a LogcatLogger at level 3 the
 * first time it is asked, and h() swaps in another. Callers log through the abstract per-severity
 * methods. LogcatLogger forwards each call to android.util.Log only when its level is at or below
 * that call's Log priority. i() builds tags in a fixed WM- form.
 */
package androidx.work;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.concurrent.CancellationException;

@RestrictTo
public abstract class Logger_2 {
    /**
     * Lock that guards every read and write of the shared logger in e() and h().
     */
    private static final Object a = new Object();
    /**
     * Volatile so a logger set by h() is seen by other threads; it stays null until e() or h()
     * first runs.
     */
    private static volatile Logger_2 b = null;

    @NonNull
    public static Logger_2 e() {
        synchronized (a) {
            // The check is inside the lock, so concurrent first calls create only one logger.
            if (b == null) {
                b = new LogcatLogger(3);
            }
            return b;
        }
    }

    /**
     * Affects only later e() callers; any logger reference already fetched keeps pointing at the
     * old instance.
     */
    public static void h(@NonNull LogcatLogger logger) {
        synchronized (a) {
            b = logger;
        }
    }

    public abstract void a(@NonNull String str, @NonNull String str2);

    public abstract void b(@NonNull String str, @NonNull String str2, @NonNull Throwable th);

    public abstract void c(@NonNull String str, @NonNull String str2);

    public abstract void d(@NonNull String str, @NonNull String str2, @NonNull Throwable th);

    public abstract void f(@NonNull String str, @NonNull String str2);

    public abstract void g(@NonNull String str, @NonNull String str2, @NonNull CancellationException cancellationException);

    public abstract void j(@NonNull String str);

    public abstract void k(@NonNull String str, @NonNull String str2);

    public abstract void l(@NonNull String str, @NonNull String str2, @NonNull RuntimeException runtimeException);

    @NonNull
    public static String i(@NonNull String text) {
        // Caps the tag body at 20 characters, so a tag is at most 23 with the prefix. For example,
        // WorkManagerInitializer (22 chars) becomes WM-WorkManagerInitializ, and Foo becomes
        // WM-Foo.
        int min = Math.min(text.length(), 20);
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        if (min >= 20) {
            sb.append(text.substring(0, 20));
        } else {
            sb.append(text);
        }
        return sb.toString();
    }

    public static class LogcatLogger extends Logger_2 {
        /**
         * Minimum priority to emit; each method compares it with the priority of the Log call it
         * wraps. At level 3, debug, info, warning and error pass, but verbose (2) is dropped.
         */
        private final int c;

        public LogcatLogger(int i) {
            this.c = i;
        }

        @Override
        public final void a(@NonNull String str, @NonNull String str2) {
            if (this.c <= 3) {
                Log.d(str, str2);
            }
        }

        @Override
        public final void b(@NonNull String str, @NonNull String str2, @NonNull Throwable th) {
            if (this.c <= 3) {
                Log.d(str, str2, th);
            }
        }

        @Override
        public final void c(@NonNull String str, @NonNull String str2) {
            if (this.c <= 6) {
                Log.e(str, str2);
            }
        }

        @Override
        public final void d(@NonNull String str, @NonNull String str2, @NonNull Throwable th) {
            if (this.c <= 6) {
                Log.e(str, str2, th);
            }
        }

        @Override
        public final void f(@NonNull String str, @NonNull String str2) {
            if (this.c <= 4) {
                Log.i(str, str2);
            }
        }

        @Override
        public final void g(@NonNull String str, @NonNull String str2, @NonNull CancellationException cancellationException) {
            if (this.c <= 4) {
                Log.i(str, str2, cancellationException);
            }
        }

        @Override
        public final void j(@NonNull String str) {
            // Logs a fixed message under the given tag, so only the tag varies between calls.
            if (this.c <= 2) {
                Log.v(str, "Rescheduling alarm that keeps track of force-stops.");
            }
        }

        @Override
        public final void k(@NonNull String str, @NonNull String str2) {
            if (this.c <= 5) {
                Log.w(str, str2);
            }
        }

        @Override
        public final void l(@NonNull String str, @NonNull String str2, @NonNull RuntimeException runtimeException) {
            if (this.c <= 5) {
                Log.w(str, str2, runtimeException);
            }
        }
    }
}
