/*
 * A single no-argument method that answers true or false.
 */
package com.evnelio.common.views;

/**
 * Tells NonSwipeViewPager whether a swipe may move it now.
 */
public interface NonSwipeViewPagerInterface {
    boolean isGesturePossible();
}
