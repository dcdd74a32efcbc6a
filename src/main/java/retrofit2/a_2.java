/*
 * Runnable that performs one of two deliveries for a Callback. When b is 0, it passes p as a
 * Response to the static b of DefaultCallAdapterFactory$ExecutorCallbackCall$1; otherwise it
 * passes p as a Throwable to that class's static a.
 */
package retrofit2;

public final class a_2 implements Runnable {
    public final int b;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 n;
    public final Callback o;
    public final Object p;

    public a_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 that, Callback callback, Object obj, int i) {
        this.b = i;
        this.n = that;
        this.o = callback;
        this.p = obj;
    }

    @Override
    public final void run() {
        int i = this.b;
        Callback callback = this.o;
        DefaultCallAdapterFactory$ExecutorCallbackCall$1 that = this.n;
        Object obj = this.p;
        // 0 delivers a response, anything else delivers a failure
        switch (i) {
            case 0:
                // The cast assumes the constructor was given a Response whenever the selector is
                // 0; any other object here throws ClassCastException.
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.b(that, callback, (Response) obj);
                return;
            default:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.a(that, callback, (Throwable) obj);
                return;
        }
    }
}
