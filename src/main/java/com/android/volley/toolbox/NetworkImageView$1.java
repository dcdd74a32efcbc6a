/*
 * Implements ImageLoader.ImageListener for NetworkImageView; both its constructor and
 * onErrorResponse end by throwing, so neither returns normally.
 */
package com.android.volley.toolbox;

import com.android.volley.VolleyError;

class NetworkImageView$1 implements ImageLoader.ImageListener {
    NetworkImageView$1() {
        throw null;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        int value = NetworkImageView.b;
        throw null;
    }
}
