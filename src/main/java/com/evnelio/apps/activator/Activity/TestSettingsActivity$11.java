/*
 * Text watcher that copies the target-version field's text into one dummy controller's
 * targetVersion after each edit, so the controller holds the field's latest text.
 */
package com.evnelio.apps.activator.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evnelio.setapp_lib.DummyControllerHandler;

class TestSettingsActivity$11 implements TextWatcher {
    TestSettingsActivity$11(final DummyControllerHandler.DummyController controller) {
        this.controller = controller;
    }

    @Override public final void afterTextChanged(Editable s) {
        final String newValue = s.toString();
        // Runs on every change, including programmatic setText calls; clearing the field stores an
        // empty string, not null.
        controller.targetVersion = newValue;
    }

    @Override public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

    @Override public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}

    private final DummyControllerHandler.DummyController controller;
}
