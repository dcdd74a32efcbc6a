/*
 * Debug screen for test settings: it turns the simulation server on or off, picks its IP, skips
 * firmware upgrades and configures dummy controllers. onCreate binds the views and restores each
 * control from the "ACTIVATOR_SHARED" preferences or the SetAppLibManager flag before attaching
 * its listener. It then builds one row per dummy controller and fills the preset IP spinner. IP
 * and simulation changes are written to SharedPreferences and followed by
 * PortiaManager.toggleSimulationServer(). Dummy-controller edits go straight into the
 * DummyController objects through the $9, $10 and $11 listeners, and the separate listener classes
 * reach the private fields through the static accessors.
 */
package com.evnelio.apps.activator.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.setapp_lib.DummyControllerHandler;
import com.evnelio.setapp_lib.Modules.ControllerTypeObject;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.SetAppLibManager;

import zenvidor.ControllerType;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the test-settings screen; the fields below hold the bound views and the five-tap unlock
 * state that $7 reads and writes.
 */
public class TestSettingsActivity extends AppCompatActivity {
    //region members
    private CheckBox simulationCheckBox;
    private CheckBox skipFwUpgradeCheckBox;
    /**
     * Free-text IP input; saveSimulationIp reads it whenever it is visible and reads the spinner
     * otherwise.
     */
    private EditText ipEditText;
    /**
     * Preset IP chooser backed by ipAddressOptions; it replaces the text field after a restored
     * match or after the five-tap unlock.
     */
    private Spinner ipSpinner;
    /**
     * Container for the IP inputs; it is hidden whenever the simulation checkbox changes.
     */
    private LinearLayout ipLayout;
    /**
     * Time in milliseconds of the last counted hint tap; 0 means no tap sequence is in progress.
     */
    private long lastTapTime = 0;
    /**
     * Number of consecutive quick taps so far; it goes back to 0 on reaching 5 or after a gap of
     * 1000 ms or more.
     */
    private int tapCount = 0;
    /**
     * Raw list of ControllerType names shown in each controller spinner; once
     * setupControllerDummyTypes has run, index 0 is NONE.
     */
    private ArrayList controllerTypeNames = new ArrayList();
    /**
     * Preset spinner entries. A saved IP is matched against them by exact string equality, so the
     * same host with and without a port counts as two different entries.
     */
    private static final String ipAddressOptions[] = new String[] {
            "10.5.20.29",
            "192.168.14.6:8080",
            "10.4.20.17:8080",
            "172.20.200.224:8080",
            "10.4.20.6:8080",
            "10.4.20.19:8080",
            "10.0.0.12:8080",
            "10.0.0.14:8080",
            "192.168.14.164:8080",
            "172.16.0.1",
            "172.24.0.1",
            "10.4.20.33",
            "10.4.20.17",
            "172.25.3.135",
            "10.4.20.148",
            "10.7.14.69",
            "10.4.20.41",
            "172.20.200.224",
            "10.6.208.155",
            "10.7.14.34"
    };
    //endregion

    //region accessors used by the listener classes
    static EditText getIpEditText(final TestSettingsActivity activity) {
        // These static getters and setters let the separate listener classes read and change the
        // private fields; each one dereferences its activity argument.
        return activity.ipEditText;
    }

    static Spinner getIpSpinner(final TestSettingsActivity activity) {
        return activity.ipSpinner;
    }

    static long getLastTapTime(final TestSettingsActivity activity) {
        return activity.lastTapTime;
    }

    static int getTapCount(final TestSettingsActivity activity) {
        return activity.tapCount;
    }

    static CheckBox getSimulationCheckBox(final TestSettingsActivity activity) {
        return activity.simulationCheckBox;
    }

    static LinearLayout getIpLayout(final TestSettingsActivity activity) {
        return activity.ipLayout;
    }

    static List getControllerTypeNames(final TestSettingsActivity activity) {
        return activity.controllerTypeNames;
    }

    static void setLastTapTime(final TestSettingsActivity activity, final long lastTapTime) {
        activity.lastTapTime = lastTapTime;
    }

    static void setTapCount(final TestSettingsActivity activity, final int tapCount) {
        activity.tapCount = tapCount;
    }
    //endregion

    //region c'tor
    @Override
    protected final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_settings);

        Toolbar toolbar = findViewById(R.id.activity_test_settings_toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar() refers to
        // it here.
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        simulationCheckBox = findViewById(R.id.activity_test_settings_use_simulation_checkbox);
        skipFwUpgradeCheckBox = findViewById(R.id.activity_test_settings_skip_fw_checkbox);

        ipEditText = findViewById(R.id.edit_text);
        ipSpinner = findViewById(R.id.simulation_ip_spinner);
        ipLayout = findViewById(R.id.simulation_ip_layout);

        TextView clearIp = findViewById(R.id.clear_simulation_ip);
        clearIp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                resetSimulationIp(TestSettingsActivity.this);
            }
        });

        TextView saveIp = findViewById(R.id.save_simulation_ip);
        saveIp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                saveSimulationIp(TestSettingsActivity.this);
            }
        });

        // Read once and used twice: to set the checkbox, and later to decide whether a saved IP is
        // restored.
        final boolean isSimulationServer = SetAppLibManager.getInstance().isSimulationServer();
        // The checked state is set before the listener is attached, so restoring it neither writes
        // preferences nor toggles the server.
        simulationCheckBox.setChecked(isSimulationServer);
        simulationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Any change hides the IP inputs, stores the flag under SIMULATION_SERVER in
                // private-mode preferences, then calls PortiaManager's toggle. apply writes to
                // disk in the background but updates the in-memory value at once.
                ipLayout.setVisibility(View.GONE);
                SetAppLibManager.getInstance();
                SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext()
                        .getSharedPreferences("ACTIVATOR_SHARED", 0).edit();
                editor.putBoolean("SIMULATION_SERVER", isChecked);
                editor.apply();
                PortiaManager.getInstance().toggleSimulationServer();
            }
        });

        // Restores the skip-firmware state from preferences, defaulting to false, before $4 is
        // attached, so the restore is neither logged nor passed on.
        skipFwUpgradeCheckBox.setChecked(CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("ACTIVATOR_SHARED", 0)
                .getBoolean("SIMULATION_TEST_SETTING_SKIP_FW_UPGRADE", false));
        skipFwUpgradeCheckBox.setOnCheckedChangeListener(new TestSettingsActivity$4());

        // Must run before drawDummyControllerLayout, which fills every controller spinner from
        // controllerTypeNames.
        setupControllerDummyTypes();

        drawDummyControllerLayout();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ipAddressOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ipSpinner.setAdapter(adapter);
        // In this labeled block, break ipSelection leaves the block when the saved IP matches a
        // preset, which skips the hide at the end. With simulation off, nothing here runs and the
        // IP layout keeps the visibility set in the layout file. With an empty or unmatched saved
        // IP, the layout is hidden. Example: a saved value equal to the fourth preset selects
        // index 3 and shows the spinner.
        ipSelection:
        if (isSimulationServer) {
            SetAppLibManager.getInstance();
            final String savedIp = CommonInitializer.getInstance().getApplicationContext()
                    .getSharedPreferences("ACTIVATOR_SHARED", 0).getString("SIMULATION_SERVER_IP", "");
            if (!TextUtils.isEmpty(savedIp)) {
                for(int i = 0; i < ipAddressOptions.length; i++) {
                    if (ipAddressOptions[i].equals(savedIp)) {
                        ipEditText.setVisibility(View.GONE);
                        ipSpinner.setVisibility(View.VISIBLE);
                        ipLayout.setVisibility(View.VISIBLE);
                        ipSpinner.setSelection(i);
                        break ipSelection;
                    }
                }
            }

            ipLayout.setVisibility(View.GONE);
        }

        TextView textView = findViewById(R.id.activity_test_settings_ip_spinner_hint);
        // Tapping this hint five times quickly while simulation is on reveals the preset IP
        // spinner.
        textView.setOnClickListener(new TestSettingsActivity$7(this));
    }
    //endregion

    //region private methods
    static void resetSimulationIp(final TestSettingsActivity activity) {
        // Static so the anonymous click listener can call it with the outer activity. It clears
        // the field and stores an empty IP, which onCreate treats as no saved IP, then calls
        // toggleSimulationServer and shows a short toast.
        activity.ipEditText.setText("");

        SetAppLibManager.getInstance();
        SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("ACTIVATOR_SHARED", 0).edit();
        editor.putString("SIMULATION_SERVER_IP", "");
        editor.apply();
        PortiaManager.getInstance().toggleSimulationServer();

        ToastManager.getInstance().showToast("Simulation Address IP was reset", Toast.LENGTH_SHORT, false);
    }

    static void saveSimulationIp(final TestSettingsActivity activity) {
        final String newIpValue;
        // Reads whichever input is visible: the typed text if the edit field is showing, otherwise
        // the spinner's selected preset. The value is stored as is, so an empty field stores an
        // empty string, which onCreate treats as no saved IP.
        if (activity.ipEditText.getVisibility() == View.VISIBLE) {
            newIpValue = activity.ipEditText.getText().toString();
        } else {
            newIpValue = String.valueOf(activity.ipSpinner.getSelectedItem());
        }

        SetAppLibManager.getInstance();
        SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("ACTIVATOR_SHARED", 0).edit();
        editor.putString("SIMULATION_SERVER_IP", newIpValue);
        editor.apply();
        PortiaManager.getInstance().toggleSimulationServer();

        ToastManager.getInstance().showToast("New IP Address Saved", Toast.LENGTH_SHORT, false);
    }

    private void setupControllerDummyTypes() {
        // The dummy-controller handler is reset before the names are built and the rows are drawn.
        DummyControllerHandler.getInstance().reset();

        // NONE goes first so that spinner position 0 means no type, as $9 and
        // drawDummyControllerLayout expect.
        controllerTypeNames = new ArrayList();
        controllerTypeNames.add(ControllerTypeObject.NONE.name());

        final ControllerType[] allControllerTypes = ControllerType.values();
        for (final ControllerType controllerType : allControllerTypes) {
            // Only types whose name ControllerTypeObject.Parse maps to something other than NONE
            // are listed, so every entry after index 0 is a valid ControllerType name.
            if (controllerType != null && ControllerTypeObject.Parse(controllerType.name()) != ControllerTypeObject.NONE) {
                controllerTypeNames.add(controllerType.name());
            }
        }
    }

    private void drawDummyControllerLayout() {
        final LinearLayout parentLayout = findViewById(R.id.activity_test_settings_dummy_controller_layout);

        // Cleared first so that drawing the rows again never duplicates them.
        parentLayout.removeAllViews();

        // One row is inflated per controller; an empty list leaves the container empty.
        final List<DummyControllerHandler.DummyController>  controllers = DummyControllerHandler.getInstance().getControllers();
        for (final DummyControllerHandler.DummyController controller : controllers) {
            final View layout = getLayoutInflater().inflate(R.layout.dummy_controller_layout, null);
            if (layout.getParent() != null) {
                ((ViewGroup)layout.getParent()).removeView(layout);
            }

            // The params are set explicitly because inflating with a null root leaves the row
            // without the layout parameters from its XML root.
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            parentLayout.addView(layout);

            final Spinner controllerTypeSpinner = layout.findViewById(R.id.dummy_controller_type_spinner);
            final LinearLayout controllerVersionLayout = layout.findViewById(R.id.dummy_controller_version_layout);
            final EditText currentVersionEditText = layout.findViewById(R.id.dummy_controller_current_version);
            final EditText targetVersionEditText = layout.findViewById(R.id.dummy_controller_target_version);

            // The raw list is copied into a String array for the adapter; every element is a
            // String name.
            String[] items = new String[controllerTypeNames.size()];
            items = (String[])controllerTypeNames.toArray(items);
            ArrayAdapter<String> controllerTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
            controllerTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            controllerTypeSpinner.setAdapter(controllerTypeAdapter);

            // Defaults to NONE. For a set controller, its type name is matched case-insensitively,
            // and the index stays 0 if nothing matches.
            int selectedIndex = 0;
            if (!controller.isUnset()) {
                final ControllerType currentType = controller.controllerType;

                for (int i = 0; i < controllerTypeNames.size(); i++) {
                    if (currentType != null && ((String)controllerTypeNames.get(i)).equalsIgnoreCase(currentType.name())) {
                        selectedIndex = i;
                        break;
                    }
                }
            }

            // The selection is set before the listener is attached; $9 keeps the version layout
            // and the controller's type in line with whatever is chosen.
            controllerTypeSpinner.setSelection(selectedIndex);
            controllerTypeSpinner.setOnItemSelectedListener(new TestSettingsActivity$9(this, controllerVersionLayout, controller));

            // The watchers are attached before the saved versions are written back below, so those
            // setText calls pass the same values back into the controller.
            currentVersionEditText.addTextChangedListener(new TestSettingsActivity$10(controller));

            targetVersionEditText.addTextChangedListener(new TestSettingsActivity$11(controller));

            // Only non-empty saved versions are restored; unset controllers keep blank fields.
            if (!controller.isUnset()) {
                if (!TextUtils.isEmpty(controller.currentVersion)) {
                    currentVersionEditText.setText(controller.currentVersion);
                }
                if (!TextUtils.isEmpty(controller.targetVersion)) {
                    targetVersionEditText.setText(controller.targetVersion);
                }
            }
        }
    }
    //endregion

    //region override
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Returning true shows the menu, though no menu items are inflated here.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    //endregion
}
