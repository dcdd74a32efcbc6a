/*
 * Adapts a stored capture-session open call into an AsyncFunction: the constructor captures the
 * opener, camera device, session configuration and output list, and apply() returns the future
 * from calling the opener's a method with the last three.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.C;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class b_2 implements AsyncFunction {

    public final WaitForRepeatingRequestStart.OpenCaptureSession b;
    public final CameraDevice n;
    public final SessionConfigurationCompat o;
    public final List p;

    public b_2(C sessionOpener,
               CameraDevice cameraDevice,
               SessionConfigurationCompat sessionConfig,
               List outputs) {
        b = sessionOpener;
        n = cameraDevice;
        o = sessionConfig;
        p = outputs;
    }

    @Override
    public ListenableFuture apply(Object input) {
        // The input is never read, so the returned future depends only on the values fixed at
        // construction.
        return b.a(n, o, p);
    }
}
