/*
 * Runnable that applies a boolean to a target chosen at construction. Type 0 passes it to
 * Camera2CameraControl.c. Any other type treats the target as a View for ViewUtils.h. The target
 * must match the type's cast, or run() throws ClassCastException.
 */
package runnables;

import android.view.View;

import androidx.camera.camera2.interop.Camera2CameraControl;

import com.google.android.material.internal.ViewUtils;

public final class ToggleTask implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;

    public ToggleTask(int i, Object view, boolean z) {
        this.type = i;
        this.target = view;
        this.flag = z;
    }

    @Override
    public final void run() {
        int i = this.type;
        boolean z = this.flag;
        Object obj = this.target;
        // Only 0 selects the camera path; every other type value goes to the view path.
        switch (i) {
            case 0:
                Camera2CameraControl.c((Camera2CameraControl) obj, z);
                break;
            default:
                ViewUtils.h((View) obj, z);
                break;
        }
    }
}
