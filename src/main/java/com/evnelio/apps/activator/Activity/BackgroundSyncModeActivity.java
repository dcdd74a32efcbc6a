/*
 * Lets the user choose when background sync may run, and stores the choice under
 * BACKGROUND_SYNC_MODE in the ACTIVATOR_SHARED preferences. The static loadSyncMode and
 * getModeLabel work without the screen: loadSyncMode returns WIFI_AND_CELLULAR when nothing is
 * stored, and getModeLabel maps a mode to its localized text. onCreate lists one label per mode in
 * ordinal order and passes the stored mode's label to the adapter. A tap on a row saves that mode,
 * returns RESULT_OK and closes the screen, while the toolbar home button closes it without saving.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.ui.adapters.BasicListAdapter;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;

import java.util.ArrayList;

/**
 * Background Sync Mode
 */
public class BackgroundSyncModeActivity extends SetAppBaseActivity implements AdapterView.OnItemClickListener
{
    /**
     * A public request code of 0. This class never reads it and reports its outcome only through
     * setResult in onItemClick.
     */
    public static final int REQUEST_CODE = 0;

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// SYNC MODES ///////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public enum BackgroundSyncMode {
        /**
         * The order of the constants matters. List rows and indices into values() are treated as
         * ordinals, so reordering the constants changes which row saves which mode. The stored
         * string is name(), so renaming a constant leaves older stored values unreadable by
         * valueOf.
         */
        OFF, WIFI , WIFI_AND_CELLULAR
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// HELPER METHODS ///////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public static BackgroundSyncMode loadSyncMode() {
        SharedPreferences sharedPrefs = com.google.firebase.firestore.d.e("ACTIVATOR_SHARED", 0);
        // A missing key falls back to WIFI_AND_CELLULAR. The stored value must be a constant name,
        // because Enum.valueOf throws IllegalArgumentException for anything else.
        String strMode = sharedPrefs.getString("BACKGROUND_SYNC_MODE" , BackgroundSyncMode.WIFI_AND_CELLULAR.name());
        return BackgroundSyncMode.valueOf(strMode);
    }

    public static String getModeLabel(BackgroundSyncMode mode) {

        // Anything other than OFF or WIFI, including a null mode, gets the Wifi-and-cellular
        // label.
        if (mode == BackgroundSyncMode.OFF) {
            return LocalizationManager.getInstance().getString("API_Activator_Background_Sync_Settings_Mode_Off");
        } else if (mode == BackgroundSyncMode.WIFI) {
            return LocalizationManager.getInstance().getString("API_Activator_Background_Sync_Settings_Mode_Wifi");
        } else {
            return LocalizationManager.getInstance().getString("API_Activator_Background_Sync_Settings_Mode_Wifi_And_Cellular");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// ON_CREATE ////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        disableDrawer();
        setContentView(R.layout.activity_background_sync_mode);
        setToolbarBackButton(true);

        // build data
        ArrayList<String> items = new ArrayList<>();

        // items.add(ordinal, label) inserts at the ordinal. Because the ordinals come in order as
        // 0, 1 and 2, each add appends, which leaves the labels indexed by ordinal.
        BackgroundSyncMode[] modes = BackgroundSyncMode.values();
        items.add(modes[0].ordinal(), getModeLabel(modes[0]));
        items.add(modes[1].ordinal(), getModeLabel(modes[1]));
        items.add(modes[2].ordinal(), getModeLabel(modes[2]));

        String[] arr = new String [items.size()];
        items.toArray(arr);

        // The adapter receives the current mode as its localized label text rather than as the
        // enum value.
        BackgroundSyncMode prefsMode = loadSyncMode();
        String modeStr = getModeLabel(prefsMode);

        BasicListAdapter adapter = new BasicListAdapter(this, arr, modeStr);

        ListView lv = (ListView) findViewById(R.id.list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The row position is used directly as an ordinal. This holds because the rows were added
        // in ordinal order, so row 2 maps to WIFI_AND_CELLULAR.
        BackgroundSyncMode mode = BackgroundSyncMode.values()[position];
        if (mode != null){
            // Each mode passes its own event name to the call below, and WIFI_AND_CELLULAR uses
            // Background_Sync_Settings_All.
            if (mode == BackgroundSyncMode.OFF) {
                com.google.firebase.firestore.d.p(com.google.firebase.firestore.d.f(), "Background_Sync_Settings_Off");
            }
            else if (mode == BackgroundSyncMode.WIFI) {
                com.google.firebase.firestore.d.p(com.google.firebase.firestore.d.f(), "Background_Sync_Settings_Wifi");
            }
            else {
                com.google.firebase.firestore.d.p(com.google.firebase.firestore.d.f(), "Background_Sync_Settings_All");
            }
        }

        // The preferences are opened through CommonInitializer's application context, under the
        // same ACTIVATOR_SHARED name that loadSyncMode reads.
        SharedPreferences sharedPrefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("BACKGROUND_SYNC_MODE" , mode.name());
        // commit() writes synchronously, so the new mode is on disk before finish() hands control
        // back to the previous screen.
        editor.commit();

        Intent resultIntent = new Intent();
        // The result intent carries no data, so a caller learns only that a choice was made and
        // has to read the mode back from the preferences.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// NAVIGATION PRESSED ///////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar home item is handled here. It finishes without setting a result, which
        // leaves a caller with Android's default RESULT_CANCELED.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
