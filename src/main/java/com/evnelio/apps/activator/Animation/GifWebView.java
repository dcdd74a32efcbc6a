/*
 * WebView subclass with one protected constructor.
 */
package com.evnelio.apps.activator.Animation;

import android.webkit.WebView;

public class GifWebView extends WebView {
    protected GifWebView() {
        super(null);
    }
}
