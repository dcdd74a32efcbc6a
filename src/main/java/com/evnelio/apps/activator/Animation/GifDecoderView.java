/*
 * Image view subclass that holds the INITIAL_STATE constant, zero, which its two Runnables read.
 */
package com.evnelio.apps.activator.Animation;

import androidx.appcompat.widget.AppCompatImageView;

public class GifDecoderView extends AppCompatImageView {
    protected GifDecoderView() {
        super(null);
    }

    public static final int INITIAL_STATE = 0;
}
