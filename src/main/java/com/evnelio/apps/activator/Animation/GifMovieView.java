/*
 * Plain view whose onDraw draws the base view and then keeps the uptime of its first drawn frame
 * in startTimeMillis across later draws.
 */
package com.evnelio.apps.activator.Animation;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

public class GifMovieView extends View {
    private long startTimeMillis;

    protected GifMovieView() {
        super(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0x0);
        super.onDraw(canvas);
        long uptimeMillis = SystemClock.uptimeMillis();
        // Zero marks that no frame has been drawn yet, so only the first draw fixes the start
        // time.
        if (startTimeMillis == 0) {
            startTimeMillis = uptimeMillis;
        }
        throw null;
    }
}
