/*
 * Each click method has an empty default body, so a click that is not overridden does nothing.
 */
package com.evnelio.common.views;

/**
 * BottomActionView's click listener; a caller overrides only the clicks it handles.
 */
public abstract class BottomActionViewAdapter {
    public void onPrimaryButtonClick() {
    }

    public void onSecondaryButtonClick() {
    }

    public void onBottomLinkTextClick() {
    }
}
