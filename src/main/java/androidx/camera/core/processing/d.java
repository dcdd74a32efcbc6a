/*
 * Consumer that ignores its argument and calls DefaultSurfaceProcessor.h with the processor,
 * SurfaceTexture and Surface captured at construction, so each accept repeats the same call with
 * the same three values.
 */
package androidx.camera.core.processing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.core.util.Consumer;

public final class d implements Consumer {
    public final DefaultSurfaceProcessor b;
    public final SurfaceTexture n;
    public final Surface o;

    public d(DefaultSurfaceProcessor surfaceProcessor, SurfaceTexture surfaceTexture, Surface surface) {
        this.b = surfaceProcessor;
        this.n = surfaceTexture;
        this.o = surface;
    }

    @Override
    public final void accept(Object obj) {
        DefaultSurfaceProcessor.h(this.b, this.n, this.o);
    }
}
