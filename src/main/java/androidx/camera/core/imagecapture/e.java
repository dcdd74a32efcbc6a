/*
 * Runnable that runs one of several callbacks chosen by b, with n as the target and o as the
 * argument. Kind 0 runs ProcessingNode.a on a node and input packet, 1 passes an ImageProxy to a
 * ProcessingRequest's k, 3 passes an ImageCaptureException to its m, and 4 runs
 * TakePictureManager.c with a RequestWithCallback. Kinds 5, 6 and all other values act on a
 * TakePictureRequest.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

public final class e implements Runnable {

    // Selects which callback this instance runs.
    public final int b;
    public final Object n;
    public final Object o;


    /**
     * The casts in run() rely on o1 and o2 matching the chosen kind; a mismatch shows up as
     * ClassCastException only when run() executes.
     */
    public e(int i, Object o1, Object o2) {
        this.b = i;
        this.n = o1;
        this.o = o2;
    }

    @Override
    public final void run() {
        int kind = this.b;
        Object argument = this.o;
        Object target = this.n;

        // Any kind without its own case, including 2, goes to default and casts n to
        // TakePictureRequest.
        switch (kind) {
            case 0:
                ProcessingNode.a((ProcessingNode) target, (ProcessingNode.InputPacket) argument);
                return;
            case 1:
                ((ProcessingRequest) target).k((ImageProxy) argument);
                return;
            case 3:
                ((ProcessingRequest) target).m((ImageCaptureException)argument);
                return;
            case 4:
                TakePictureManager.c((TakePictureManager) target, (RequestWithCallback) argument);
                return;
            case 5:
                ((TakePictureRequest) target).d();
                ((TakePictureRequest) target).f();
                throw new IllegalStateException("One and only one callback is allowed.");
            case 6:
                ((TakePictureRequest) target).f();
                throw null;
            default:
                ((TakePictureRequest) target).d();
                throw null;
        }
    }
}
