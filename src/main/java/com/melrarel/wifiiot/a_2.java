/*
 * Static helpers that call platform APIs for a caller. Three of them set a fixed allocator or
 * memory-size policy on an ImageDecoder, and one builds an ActivityManager.TaskDescription from a
 * label and a color.
 */
package com.melrarel.wifiiot;

import android.app.ActivityManager;
import android.graphics.ImageDecoder;

public final class a_2 {
    public static void A(final ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }

    public static void C(final ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }

    /**
     * Passes 0 as the icon-resource argument of the (label, icon resource, color) constructor.
     */
    public static ActivityManager.TaskDescription d(final String label, final int color) {
        return new ActivityManager.TaskDescription(label, 0, color);
    }

    public static void r(final ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }

    /**
     * Only casts its argument, so a value that is not an ImageDecoder.Source fails with
     * ClassCastException.
     */
    public static void w(final Object o) {
        final ImageDecoder.Source source = (ImageDecoder.Source)o;
    }
}
