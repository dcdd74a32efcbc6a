/*
 * Singleton that posts every toast to the main looper and remembers the last toast, so the next
 * one can cancel it.
 */
package com.evnelio.common.managers;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evnelio.common.CommonInitializer;

/**
 * Shows toasts on the main thread from any thread, on the application context.
 */
public class ToastManager {

    private static ToastManager instance;
    /**
     * Read and written only inside the posted runnable, so it is touched on the main thread alone.
     */
    private Toast mCurrentToast;

    public static synchronized ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public void showToast(String message, int duration) {
        showToast(message, duration, true);
    }

    /**
     * With cancelCurrent, the toast that is still shown is replaced rather than queued behind.
     */
    public void showToast(final String message, final int duration, final boolean cancelCurrent) {
        // A new Handler is made for each call; even a call from the main thread defers the toast
        // to a later pass of the loop.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cancelCurrent && mCurrentToast != null) {
                    mCurrentToast.cancel();
                }
                mCurrentToast = Toast.makeText(CommonInitializer.getInstance().getApplicationContext(), message, duration);
                mCurrentToast.show();
            }
        });
    }
}
