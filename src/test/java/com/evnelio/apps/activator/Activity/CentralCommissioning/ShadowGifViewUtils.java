/*
 * A Robolectric shadow that keeps GifViewUtils from decoding GIF resources on screens that show
 * them.
 */
package com.evnelio.apps.activator.Activity.CentralCommissioning;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF library decodes through a native library that the test JVM doesn't have: a GIF resource
 * is left to ImageView, as for any other image.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils")
public class ShadowGifViewUtils {
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        // The same answer for every view and resource id, so no GIF resource is ever decoded here.
        return false;
    }
}
