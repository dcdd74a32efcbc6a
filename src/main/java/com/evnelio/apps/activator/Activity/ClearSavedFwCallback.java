/*
 * Removes one saved firmware file from the manual-mode list when its dialog button is pressed. It
 * calls clearUriPermission for the file's URI, drops that URI from the persisted string set, then
 * removes the list entry at the stored position and refreshes the adapter.
 */
package com.evnelio.apps.activator.Activity;

import android.content.SharedPreferences;
import android.net.Uri;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.SetAppLibManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ClearSavedFwCallback implements SEDialog.ButtonCallback {

    public final ManualModeActivity$5 listener;
    /**
     * Index into the activity's firmware list, captured when the dialog was built; both get and
     * remove use it, so it must still point at the same entry when the click arrives.
     */
    public final int position;

    public ClearSavedFwCallback(ManualModeActivity$5 listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(SEDialog dialog) {
        ManualModeActivity activity = this.listener.activity;
        ArrayList files = ManualModeActivity.getFwFiles(activity);
        ManualModeActivity.FwFile fwFile = (ManualModeActivity.FwFile) files.get(this.position);
        Uri uri = fwFile.uri;
        // An entry without a URI is only removed from the in-memory list, and the persisted set is
        // left untouched.
        if (uri != null) {
            AppLogger.logMessage("ClearSavedFw: " + SetAppLibManager.getFileNameFromUri(uri));
            SetAppLibManager.clearUriPermission(uri);
            SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext()
                    .getSharedPreferences("ACTIVATOR_SHARED", 0);
            SharedPreferences.Editor editor = prefs.edit();
            Set<String> files2 = prefs.getStringSet("MANUAL_MODE_FW_FILES", new HashSet());
            // The set returned by getStringSet must not be modified, so a copy is edited and then
            // written back under the same key.
            Set<String> mutable = new LinkedHashSet<>(files2);
            mutable.remove(uri.toString());
            editor.putStringSet("MANUAL_MODE_FW_FILES", mutable);
            editor.apply();
        }
        ArrayList files3 = ManualModeActivity.getFwFiles(activity);
        // remove(int) removes by index, not by value.
        files3.remove(this.position);
        ManualModeActivity.getFwFilesAdapter(activity).notifyDataSetChanged();
        dialog.dismiss();
    }
}
