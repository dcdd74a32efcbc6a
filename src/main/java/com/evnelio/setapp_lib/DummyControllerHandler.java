/*
 * Holds simulated controllers for manual mode, plus a preference switch for skipping the firmware
 * upgrade in that simulation. The shared instance starts with three default controllers that have
 * fixed serials and no type or versions. getControllers returns these defaults until
 * prepareControllers builds an active list. prepareControllers does that only while manual mode is
 * on and after requestUpdate has set the pending flag, copying each default and making versioned
 * copies look upgraded. reset empties the active list and clears the flag, so the defaults are
 * returned again.
 */
package com.evnelio.setapp_lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evnelio.common.CommonInitializer;
import com.evnelio.setapp_lib.utils.Utils;

import zenvidor.ControllerType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DummyControllerHandler {

    /**
     * Never replaced, and getControllers may hand out this very list, so edits to its objects
     * change what later copies start from.
     */
    final private ArrayList defaultControllers = new ArrayList<DummyController>();
    private ArrayList activeControllers = new ArrayList<DummyController>();
    private boolean updatePending = false;

    /**
     * Stores the flag with apply, which writes asynchronously, in the ACTIVATOR_SHARED preferences
     * of the application context.
     */
    public static void setSkipFirmwareUpgrade(boolean skip) {
        SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("SIMULATION_TEST_SETTING_SKIP_FW_UPGRADE", skip);
        editor.apply();
    }

    private static DummyControllerHandler instance = null;

    /**
     * synchronized so that concurrent first calls cannot create two shared instances; the public
     * constructor can still create separate ones.
     */
    public synchronized static DummyControllerHandler getInstance() {
        if (instance == null) {
            instance = new DummyControllerHandler();
        }
        return instance;
    }

    public DummyControllerHandler() {
        defaultControllers.add(new DummyController("11111111"));
        defaultControllers.add(new DummyController("22222222"));
        defaultControllers.add(new DummyController("33333333"));
    }

    public final void reset() {
        activeControllers = new ArrayList<>();
        updatePending = false;
    }

    @NonNull
    public final List<DummyController> getControllers() {
        // An empty active list, as after reset or before any prepared update, falls back to the
        // defaults.
        if (activeControllers.isEmpty()) {
            return defaultControllers;
        } else {
            return activeControllers;
        }
    }

    public final void requestUpdate() {
        updatePending = true;
    }

    public final void prepareControllers() {
        if (SetAppLibManager.getInstance().isManualMode()) {
            // The pending flag is not cleared here, so every later call rebuilds the active list
            // from the defaults again.
            if (updatePending) {
                if (defaultControllers != null) {
                    activeControllers = new ArrayList<>();
                    for (DummyControllerHandler.DummyController dummyController : (ArrayList<DummyController>) defaultControllers) {

                        // Copy original object
                        DummyControllerHandler.DummyController dummyControllerCopy = new DummyControllerHandler.DummyController(dummyController);

                        // If both current and target versions are set - simulate successful update by setting current version to be like target FW
                        if (!dummyControllerCopy.isUnset() && !TextUtils.isEmpty(dummyControllerCopy.currentVersion) && !TextUtils.isEmpty(dummyControllerCopy.targetVersion))
                            dummyControllerCopy.currentVersion = dummyControllerCopy.targetVersion;

                        // For example, a copy with a type set, current 1.0 and target 1.2 is added
                        // with current 1.2, while a copy missing either version is added
                        // unchanged.
                        activeControllers.add(dummyControllerCopy);
                    }
                }
            }
        }
    }

    public static class DummyController implements Serializable {

        public DummyController(String serial) {
            this.serial = serial;
        }

        public ControllerType controllerType;
        public String currentVersion;
        public String targetVersion;

        public String serial;

        public final boolean isUnset() {
            return controllerType == null &&
                    currentVersion == null &&
                    targetVersion == null;
        }

        /**
         * True when the type is set, the current version is valid, and the target is empty or also
         * valid; the two versions are never compared.
         */
        public final boolean needsUpdate() {
            return controllerType != null && currentVersion != null && Utils.isValidVersion(currentVersion) && (TextUtils.isEmpty(targetVersion) || Utils.isValidVersion(targetVersion));
        }

        @NonNull
        @Override
        public final String toString() {
            return "DummyController{" + "controllerType=" + controllerType + ", currentVersion='" + currentVersion + '\'' + ", targetVersion='" + targetVersion + '\'' + ", serial='" + serial + '\'' + '}';
        }

        // copy constructor
        public DummyController(@NonNull DummyController other) {
            // Copies all four fields, so setting a copy's version later leaves the original in the
            // default list untouched.
            this.currentVersion = other.currentVersion;
            this.targetVersion = other.targetVersion;
            this.serial = other.serial;
            this.controllerType = other.controllerType;
        }
    }


}
