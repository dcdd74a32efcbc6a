/*
 * Resolver for CallbackToFutureAdapter that passes the completer to a RequestWithCallback. When b
 * is 0 it goes to RequestWithCallback.f under the label CaptureCompleteFuture; any other value
 * goes to RequestWithCallback.e under RequestCompleteFuture.
 */
package androidx.camera.core.imagecapture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class f_2 implements CallbackToFutureAdapter.Resolver {

    // Selects which future gets attached.
    public final int b;
    public final RequestWithCallback n;

    public f_2(RequestWithCallback callback, int i) {
        b = i;
        n = callback;
    }

    @Override
    public final Object e(CallbackToFutureAdapter.Completer completer) {
        switch (b) {
            case 0:
                RequestWithCallback.f(this.n, completer);
                // The returned string is the debug label CallbackToFutureAdapter gives the future.
                return "CaptureCompleteFuture";
            default:
                RequestWithCallback.e(this.n, completer);
                return  "RequestCompleteFuture";
        }
    }
}
