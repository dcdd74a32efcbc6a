/*
 * Gson-mapped inverter model entry from MappingObject.inverterModels. Its getters hand out file
 * lists passed through Utils.trimNonEmptyStrings and then Utils.removeDuplicates, and a name that
 * is never null.
 */
package com.evnelio.setapp_lib.Modules;

import com.google.gson.annotations.SerializedName;
import com.evnelio.setapp_lib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class InverterModel {
    @SerializedName("name")
    private String name;

    @SerializedName("modelActivationFile")
    private List<String> modelActivationFiles;

    @SerializedName("confFiles")
    private List<String> confFiles;

    /**
     * The list is recomputed from the raw field on every call; collectFirmwareFiles calls it twice
     * per model.
     */
    public ArrayList getModelActivationFiles() {
        return Utils.removeDuplicates(Utils.trimNonEmptyStrings(modelActivationFiles));
    }

    public ArrayList getConfFiles() {
        return Utils.removeDuplicates(Utils.trimNonEmptyStrings(confFiles));
    }

    public String getName() {
        return name  == null ? "": name ;
    }
}
