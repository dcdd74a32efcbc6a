/*
 * Gson-bound part number entry from MappingObject.partNumbers: OS text, a software package name,
 * activation and configuration file lists, and inverter model names. The file getters return lists
 * cleaned by Utils helpers, and the package name is trimmed so it matches softwarePackages keys.
 */
package com.evnelio.setapp_lib.Modules;

import com.google.gson.annotations.SerializedName;
import com.evnelio.setapp_lib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PartNumberData {


    public enum OsType {
        MCU,
        LINUX
    }

    @SerializedName("os")
    private String os;

    @SerializedName("sw_pkg")
    private String softwarePackage;

    @SerializedName("activationFile")
    private List<String> activationFiles;

    @SerializedName("confFiles")
    private ArrayList<String> confFiles;

    @SerializedName("inverterModels")
    private List<String> inverterModels;

    /**
     * Like getConfFiles, this recomputes the cleaned list from the raw field on every call.
     */
    public ArrayList getActivationFiles() {
        return Utils.removeDuplicates(Utils.trimNonEmptyStrings(activationFiles));
    }

    public ArrayList getConfFiles() {
        return Utils.removeDuplicates(Utils.trimNonEmptyStrings(confFiles));
    }

    /**
     * Returns the raw list, which may be null; MappingObject.getInverterModels checks for that.
     */
    public List<String> getInverterModels() {
        return inverterModels;
    }

    /**
     * Trimming lets " pkg " match the key pkg in MappingObject.softwarePackages; null stays null.
     */
    public String getSoftwarePackage() {
        return softwarePackage != null ? softwarePackage.trim() : null;
    }
}
