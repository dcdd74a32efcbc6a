/*
 * Builds the removal dialog for the tapped row. position indexes the activity's fwFiles list,
 * which backs the list's adapter, so the row and the file match. Remove goes to a
 * ClearSavedFwCallback holding this listener and the position; cancel only dismisses the dialog.
 */
package com.evnelio.apps.activator.Activity;

import android.view.View;
import android.widget.AdapterView;

import com.evnelio.common.views.SEDialog;

/**
 * A firmware file of the list: a tap asks whether to remove it from manual mode.
 */
class ManualModeActivity$5 implements AdapterView.OnItemClickListener {
    final ManualModeActivity activity;

    ManualModeActivity$5(ManualModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new SEDialog.Builder(activity).title("Firmware file")
                .body("Remove " + ManualModeActivity.getFwFiles(activity).get(position).name + "?")
                .primaryText("Remove").secondaryText("Cancel")
                .onPrimary(new ClearSavedFwCallback(this, position))
                .onSecondary(dialog -> dialog.dismiss())
                .show();
    }
}
