/*
 * Wraps one of two Camera2CameraControl operations as a Runnable so it can be posted to an
 * executor. The CallbackToFutureAdapter completer that the operation finishes is handed along with
 * it. The type fixed at construction picks the operation when run() executes.
 */
package runnables;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraCompleterTask implements Runnable {
    public final int type;
    public final Camera2CameraControl control;
    public final CallbackToFutureAdapter.Completer completer;

    public CameraCompleterTask(Camera2CameraControl camera2CameraControl, CallbackToFutureAdapter.Completer completer, int i) {
        this.type = i;
        this.control = camera2CameraControl;
        this.completer = completer;
    }

    @Override
    public final void run() {
        int type = this.type;
        CallbackToFutureAdapter.Completer completer = this.completer;
        Camera2CameraControl camera2CameraControl = this.control;
        // Type 0 calls b; any other value, not only 1, falls through to a.
        switch (type) {
            case 0:
                Camera2CameraControl.b(camera2CameraControl, completer);
                break;
            default:
                Camera2CameraControl.a(camera2CameraControl, completer);
                break;
        }
    }
}
