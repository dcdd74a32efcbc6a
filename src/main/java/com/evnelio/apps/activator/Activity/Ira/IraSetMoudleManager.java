/*
 * Holds the one inverter model chosen on the Ira model selection screen in a static, eagerly
 * created instance. The value outlives activities until it is set again or cleared, and may be
 * null.
 */
package com.evnelio.apps.activator.Activity.Ira;

import com.evnelio.setapp_lib.Modules.InverterModel;

public class IraSetMoudleManager {
    public static IraSetMoudleManager instance = new IraSetMoudleManager();
    InverterModel selectedModel;

    private IraSetMoudleManager() {
    }

    public final void clearSelection() {
        this.selectedModel = null;
    }

    public final InverterModel getSelectedModel() {
        return this.selectedModel;
    }

    public final void setSelectedModel(InverterModel inverterModel) {
        this.selectedModel = inverterModel;
    }
}
