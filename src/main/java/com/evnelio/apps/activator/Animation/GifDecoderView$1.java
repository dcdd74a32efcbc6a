/*
 * Runnable tied to GifDecoderView that reads its INITIAL_STATE constant, which is 0.
 */
package com.evnelio.apps.activator.Animation;

class GifDecoderView$1 implements Runnable {
    @Override
    public void run() {
        int initialState = GifDecoderView.INITIAL_STATE;
        throw null;
    }
}
