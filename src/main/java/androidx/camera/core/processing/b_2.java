/*
 * Consumer that ignores its argument and calls DefaultSurfaceProcessor.j with the processor and
 * SurfaceOutput fixed at construction, so each accept repeats the same call.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.core.util.Consumer;

public final class b_2 implements Consumer {

    public final DefaultSurfaceProcessor b;
    public final SurfaceOutput n;

    public b_2(DefaultSurfaceProcessor surfaceProcessor, SurfaceOutput surfaceOutput) {
        this.b = surfaceProcessor;
        this.n = surfaceOutput;
    }

    @Override
    public final void accept(Object obj) {
        DefaultSurfaceProcessor.j(this.b, this.n);
    }
}
