/*
 * Ties a CameraCaptureManager to an Android lifecycle. On resume it restarts the camera and
 * decoding, but only once the permission check passes. On pause it stops the camera, and on
 * destroy it releases the capture manager. The activity is held weakly so the observer does not
 * keep it alive. It receives these events only after it is added to the owner's lifecycle.
 */
package com.evnelio.common.zxing;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evnelio.common.utils.Utils;

import java.lang.ref.WeakReference;

public class CameraObserver implements LifecycleObserver
{
    private WeakReference<Activity> mActivityRef;
    private CameraCaptureManager mCameraCapture;

    public CameraObserver(CameraCaptureManager cameraCapture, Activity context) {
        this.mCameraCapture = cameraCapture;
        // A weak reference lets the activity be collected even while this observer is still
        // registered.
        this.mActivityRef = new WeakReference<Activity>(context);
    }

    // execute that method on destroy
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mCameraCapture.onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void startCamera() {

        //only when user give permission
        if (Utils.CheckAndRequestPermissions(mActivityRef.get())) {
            mCameraCapture.onResume();
            // Decoding is requested again on every resume, not only on the first, so scanning
            // restarts after the screen returns to the foreground.
            mCameraCapture.decode();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stopCamera() {
        mCameraCapture.onPause();
    }
}
