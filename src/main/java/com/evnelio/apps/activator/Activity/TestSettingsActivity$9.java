/*
 * Item-selected listener for one dummy controller's type spinner. It keeps the controller's type,
 * and whether its version fields are visible, in line with the selected position.
 */
package com.evnelio.apps.activator.Activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.evnelio.setapp_lib.DummyControllerHandler;

import zenvidor.ControllerType;

class TestSettingsActivity$9 implements AdapterView.OnItemSelectedListener {
    TestSettingsActivity$9(final TestSettingsActivity activity, final LinearLayout layout, final DummyControllerHandler.DummyController controller) {
        this.activity = activity;
        this.layout = layout;
        this.controller = controller;
    }

    @Override public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Position 0 is the NONE entry that setupControllerDummyTypes puts first; any other
        // position shows the version fields.
        layout.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        if (position > 0) {
            // Names after index 0 come from ControllerType.values(), so valueOf resolves them; for
            // example, position 2 gives the second listed type.
            controller.controllerType = ControllerType.valueOf((String) TestSettingsActivity.getControllerTypeNames(activity).get(position));
        } else {
            // Choosing NONE clears the type and both version strings on the controller object.
            controller.controllerType = null;
            controller.currentVersion = null;
            controller.targetVersion = null;
        }
    }

    @Override public final void onNothingSelected(final AdapterView<?> parent) {}

    private final TestSettingsActivity activity;
    private final LinearLayout layout;
    private final DummyControllerHandler.DummyController controller;
}
