/*
 * A URLSpan whose link keeps its color and click handling but is drawn without an underline.
 */
package com.evnelio.apps.activator.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link span drawn without an underline.
 */
public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // super first applies the link color and underline; clearing the underline afterward wins.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
