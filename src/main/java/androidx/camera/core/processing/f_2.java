/*
 * Resolver that hands its completer to DefaultSurfaceProcessor.d along with the processor and the
 * two ints fixed at construction, and labels the resulting future
 * DefaultSurfaceProcessor#snapshot.
 */
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class f_2 implements CallbackToFutureAdapter.Resolver {

    public final DefaultSurfaceProcessor b;
    public final int n;
    public final int o;

    /**
     * first and second reach DefaultSurfaceProcessor.d unchanged and in the same order, and no
     * range check is made on them here.
     */
    public f_2(DefaultSurfaceProcessor surfaceProcessor, int first, int second) {
        this.b = surfaceProcessor;
        this.n = first;
        this.o = second;
    }

    @Override
    public final Object e(CallbackToFutureAdapter.Completer completer) {
        DefaultSurfaceProcessor.d(this.b, this.n, this.o, completer);
        return "DefaultSurfaceProcessor#snapshot";
    }
}
