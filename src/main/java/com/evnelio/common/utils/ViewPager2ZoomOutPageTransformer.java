package com.evnelio.common.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Zoom-out page effect: pages within one page width of center shrink toward 85% and fade toward
 * 50% alpha, and pages further away are hidden.
 */
public class ViewPager2ZoomOutPageTransformer implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        // A position below -1 means the page is more than one width off to the left.
        if (position < -1) {
            page.setAlpha(0f);
        } else if (position <= 1) {
            // Shrinks with distance but never below MIN_SCALE: position 0.1 gives 0.9, and 0.5
            // gives max(0.85, 0.5) = 0.85.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // Shifts the shrunk page back toward the center so the gap to its neighbor does not
            // widen.
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            // Maps scale 0.85..1 onto alpha 0.5..1, e.g. scale 0.9 gives 0.5 + (0.05 / 0.15) * 0.5
            // ≈ 0.67.
            page.setAlpha(MIN_ALPHA + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA)));
        } else {
            page.setAlpha(0f);
        }
    }
}
