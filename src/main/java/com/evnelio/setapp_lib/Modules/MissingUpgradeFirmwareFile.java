/*
 * Immutable holder of one upgrade file name, set once by the constructor and read through
 * getFileName.
 */
package com.evnelio.setapp_lib.Modules;

public class MissingUpgradeFirmwareFile {
    private final String fileName;

    public MissingUpgradeFirmwareFile(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
