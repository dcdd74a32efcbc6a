/*
 * Keeps one process-wide record of a CentralUpgrade and the serial number it belongs to. activate
 * stores both and marks the record active, and isActiveFor checks a device against it. reset drops
 * the instance, so the next getInstance call starts from an empty record.
 */
package com.evnelio.apps.activator.Activity.CentralUpgrade;

import jalvelin.CentralUpgrade;

public class CentralUpgradeHelper {

    private static CentralUpgradeHelper instance;
    /**
     * Starts empty and is replaced only by activate; nothing here sets isActive back to false, so
     * clearing the record takes reset.
     */
    private String identifier = "";
    private CentralUpgrade centralUpgrade;
    private boolean isActive = false;

    public static void reset() {
        instance =null;
    }
    public static synchronized CentralUpgradeHelper getInstance() {
        if (instance == null){
            instance = new CentralUpgradeHelper();
        }
        return instance;
    }

    public final CentralUpgrade getCentralUpgrade() {
        return centralUpgrade;
    }

    public final void activate(CentralUpgrade centralUpgrade, String serialNumber) {
        this.centralUpgrade = centralUpgrade;
        this.isActive = true;
        this.identifier = serialNumber;
    }

    public final boolean isActiveFor(String serialNumber) {
        // The comparison ignores case, so a record for "ab12" matches "AB12". It returns false
        // before any activate call because isActive is still false.
        return isActive && identifier != null && identifier.equalsIgnoreCase(serialNumber);
    }

    @Override
    public final String toString() {
        // The identifier is left out of this text.
        return "CentralUpgradeHelper{" +
                "isActive=" + isActive +
                ", centralUpgrade=" + centralUpgrade +
                '}';
    }
}
