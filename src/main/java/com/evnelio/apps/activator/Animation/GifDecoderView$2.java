/*
 * Second Runnable tied to GifDecoderView, whose body also reads INITIAL_STATE.
 */
package com.evnelio.apps.activator.Animation;

class GifDecoderView$2 implements Runnable {
    @Override
    public void run() {
        int initialState = GifDecoderView.INITIAL_STATE;
        throw null;
    }
}
