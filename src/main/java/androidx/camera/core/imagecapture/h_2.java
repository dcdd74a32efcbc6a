/*
 * Runnable that picks one of three actions by b: 0 calls the TakePictureManager's f method, 1
 * calls the static TakePictureManager.d on that manager, and any other value calls h on a
 * SafeCloseImageReaderProxy held in n.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.SafeCloseImageReaderProxy;

public final class h_2 implements Runnable {
    // Selects which callback this instance runs.
    public final int b;

    public final Object n;

    /**
     * n must be a TakePictureManager for kinds 0 and 1 and a SafeCloseImageReaderProxy for any
     * other kind.
     */
    public h_2(Object o, int i) {
        this.b = i;
        this.n = o;
    }

    @Override
    public final void run() {
        int kind = this.b;
        Object target = this.n;

        switch(kind) {
            case 0:
                ((TakePictureManager) target).f();
                return;
            case 1:
                TakePictureManager.d((TakePictureManager) target);
                return;
            default:
                ((SafeCloseImageReaderProxy) target).h();
                return;
        }
    }
}
