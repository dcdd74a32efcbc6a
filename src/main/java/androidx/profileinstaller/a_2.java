/*
 * Runnable with two modes chosen by b. Mode 0 creates a pool of at most one thread with an
 * unbounded queue and resubmits a copy of itself in mode 1 there. Any other mode runs
 * ProfileInstaller.b(context) directly on the current thread.
 */
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class a_2 implements Runnable {
    public final int b;
    public final Context n;

    public a_2(Context context, int i) {
        this.b = i;
        this.n = context;
    }

    @Override
    public final void run() {
        int i = this.b;
        Context context = this.n;
        switch (i) {
            case 0:
                // With zero core threads and a zero keep-alive, the single worker started for this
                // task is not kept once it goes idle.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(
                        new a_2(context, 1));
                break;
            default:
                ProfileInstaller.b(context);
                break;
        }
    }
}
