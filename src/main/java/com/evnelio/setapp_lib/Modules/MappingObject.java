/*
 * Gson-bound catalog linking part numbers to software packages, firmware versions, inverter
 * models, additional packages and a blacklist. collectFirmwareFiles resolves every file the part
 * numbers need, and sumFirmwareSize totals their size. Other methods filter, find or check single
 * entries. Every firmware entry whose upgrade file is empty or ends in .bsuf is skipped
 * throughout. The maps start empty, and most methods still guard against null maps.
 */
package com.evnelio.setapp_lib.Modules;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MappingObject {

    @SerializedName("blacklist")
    private Map<String, FirmwareVersionInfoResponse> blacklist = new HashMap<>();

    @SerializedName("sw_fw")
    private Map<String, FirmwareVersionInfoResponse> firmwareVersions = new HashMap<>();

    @SerializedName("sw_pkg")
    private Map<String, List<String>> softwarePackages = new HashMap<>();

    @SerializedName("pns")
    private Map<String, PartNumberData> partNumbers = new HashMap<>();

    @SerializedName("additionalPackages")
    private Map<String, List<String>> additionalPackages = new HashMap<>();

    @SerializedName("inverterModels")
    private Map<String, InverterModel> inverterModels = new HashMap<>();

    /**
     * Empty or null names count as .bsuf, so entries without an upgrade file are excluded
     * everywhere this is used. Matching ignores case, so "A.BSUF" returns true.
     */
    public static boolean isBsufFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return true;
        }
        return fileName.toLowerCase().endsWith(".bsuf");
    }

    /**
     * firmwareFileNames must be non-null; an empty set returns false. Returns true as soon as one
     * usable entry's upgrade file is in the set and its type equals PORTIA, ignoring case.
     */
    public boolean hasPortiaFirmware(Set<String> firmwareFileNames) {
        if (firmwareFileNames.isEmpty() || firmwareVersions == null) {
            return false;
        }
        for (Map.Entry<String, FirmwareVersionInfoResponse> entry : firmwareVersions.entrySet()) {
            FirmwareVersionInfoResponse firmwareVersion = entry.getValue();
            if (firmwareVersion != null && !isBsufFile(firmwareVersion.getUpgradeFile()) && firmwareFileNames.contains(firmwareVersion.getUpgradeFile())) {
                if (ControllerTypeObject.PORTIA.name().equalsIgnoreCase(firmwareVersion.getType())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps version keys in input order, including repeats, when they exist in firmwareVersions
     * with a usable upgrade file. Example: ["v1","v9"] with only v1 known gives ["v1"].
     */
    public ArrayList filterKnownFirmware(List<String> firmware) {
        ArrayList<String> firmwareVersionsResult = new ArrayList<>();
        if (firmwareVersions != null) {
            for (String version : firmware) {
                if (firmwareVersions.containsKey(version)) {
                    FirmwareVersionInfoResponse firmwareVersion = firmwareVersions.get(version);
                    if (firmwareVersion != null && !MappingObject.isBsufFile(firmwareVersion.getUpgradeFile())){
                        firmwareVersionsResult.add(version);
                    }
                }
            }
        }
        return firmwareVersionsResult;
    }

    /**
     * pn is a key into additionalPackages; each package name listed there is looked up in
     * softwarePackages, and its versions are filtered by filterKnownFirmware. The local list
     * shadows the firmwareVersions field. Example: {"P":["A"]}, A→["v1","v2"], and only v1 known
     * gives ["v1"].
     */
    public ArrayList getAdditionalFirmware(String pn) {
        ArrayList<String> firmwareVersions = new ArrayList<>();
        ArrayList<String> additionalPackagesOutput = new ArrayList<>();
        if (additionalPackages != null && !TextUtils.isEmpty(pn))
        {
            List<String> additionalPackage = additionalPackages.get(pn);
            if ( additionalPackage != null) {
                additionalPackagesOutput.addAll(additionalPackage);
            }
        }

        if (!additionalPackagesOutput.isEmpty()) {
            for (String swPackage : additionalPackagesOutput) {
                List<String> softwarePackagesList = softwarePackages.get(swPackage);
                if (softwarePackagesList != null)
                {
                    firmwareVersions.addAll(filterKnownFirmware(softwarePackagesList));
                }
            }
        }

        return firmwareVersions;
    }

    /**
     * For each part number it adds the activation and configuration files. When the part number's
     * package is known, it also adds the upgrade files of the package's versions and of
     * getAdditionalFirmware, which is keyed by the package name. The HashSet collapses repeats
     * across part numbers.
     */
    public HashSet collectFirmwareFiles() {
        final HashSet set = new HashSet();
        for (Map.Entry<String, PartNumberData> entry : partNumbers.entrySet()) {
            PartNumberData partNumberData = entry.getValue();
            if (partNumberData != null) {
                for (String activationFile : (ArrayList<String>) partNumberData.getActivationFiles()) {
                    if (activationFile != null && !TextUtils.isEmpty(activationFile)) {
                        set.add(activationFile);
                    }
                }

                for (String confFile : (ArrayList<String>) partNumberData.getConfFiles()) {
                    if (confFile != null && !TextUtils.isEmpty(confFile)) {
                        set.add(confFile);
                    }
                }

                String swPackage = partNumberData.getSoftwarePackage();
                // getSoftwarePackage may return null; HashMap accepts a null key, so this simply
                // finds nothing.
                if (softwarePackages.containsKey(swPackage)) {
                    List<String>  packageVersions = softwarePackages.get(swPackage);
                    if (packageVersions == null) {
                        packageVersions = new ArrayList<>();
                    }
                    ArrayList<String> additionalFirmwareServerSide = getAdditionalFirmware(swPackage);

                    if (!additionalFirmwareServerSide.isEmpty()) {
                        // Copying first keeps the list stored in softwarePackages from growing on
                        // every call.
                        packageVersions = new ArrayList<>(packageVersions);
                        packageVersions.addAll(additionalFirmwareServerSide);
                    }

                    // Every inverter model is added, not only those listed for this part number.
                    // Configuration files are added only when the model also has activation files.
                    inverterModels.values().forEach(inverterModel -> {
                        if (inverterModel != null && !inverterModel.getModelActivationFiles().isEmpty()) {
                            set.addAll(inverterModel.getModelActivationFiles());
                            if (!inverterModel.getConfFiles().isEmpty()) {
                                set.addAll(inverterModel.getConfFiles());
                            }
                        }
                    });

                    for (String version : packageVersions) {
                        if (firmwareVersions != null && firmwareVersions.containsKey(version)) {
                            FirmwareVersionInfoResponse firmwareVersion = firmwareVersions.get(version);
                            if (firmwareVersion != null) {
                                if (!MappingObject.isBsufFile(firmwareVersion.getUpgradeFile())) {
                                    set.add(firmwareVersion.getUpgradeFile());
                                }
                            }
                        }
                    }
                }
            }
        }

        return set;
    }

    /**
     * Each upgrade file name is counted once: it is removed from missingFiles after its first
     * match. Two versions sharing a file of size 10 add 10, not 20. Copying neededFiles leaves the
     * caller's set untouched.
     */
    public long sumFirmwareSize(Set<String> neededFiles) {
        long totalSize = 0L;
        if (firmwareVersions != null)
        {
            final HashSet<String> missingFiles = new HashSet(neededFiles);
            for (Map.Entry<String, FirmwareVersionInfoResponse> entry : firmwareVersions.entrySet())
            {
                FirmwareVersionInfoResponse firmwareVersion = entry.getValue();
                if (firmwareVersion != null && !isBsufFile(firmwareVersion.getUpgradeFile()) && missingFiles.contains(firmwareVersion.getUpgradeFile()))
                {
                    totalSize += firmwareVersion.getFileSize();
                    missingFiles.remove(firmwareVersion.getUpgradeFile());
                }
            }
        }

        return totalSize;
    }

    /**
     * HashMap iteration order is not defined, so when several usable entries share the prefix,
     * which one is returned is unspecified. Null or empty prefixes return null.
     */
    public FirmwareVersionInfo findFirmwareByPrefix(String prefix) {
        if (firmwareVersions != null && !TextUtils.isEmpty(prefix))
        {
            for (Map.Entry<String, FirmwareVersionInfoResponse> entry : firmwareVersions.entrySet())
            {
                FirmwareVersionInfoResponse firmwareVersion = entry.getValue();
                if (firmwareVersion != null
                        && !MappingObject.isBsufFile(firmwareVersion.getUpgradeFile())
                        && firmwareVersion.getUpgradeFile().startsWith(prefix))
                {
                    return new FirmwareVersionInfo(firmwareVersion, null);
                }
            }
        }

        return null;
    }

    /**
     * Returns models in the order the part number lists them, skipping names missing from
     * inverterModels. Unknown or null part numbers give an empty list.
     */
    public ArrayList<InverterModel> getInverterModels(String partNumber) {
        ArrayList<InverterModel> inverterModelsList = new ArrayList<>();
        if (partNumber == null) {
            return inverterModelsList;
        }

        if (partNumbers != null && inverterModels != null) {
            if (!partNumbers.isEmpty() && partNumbers.get(partNumber) != null) {
                List<String> inverterModelByPartNumber = partNumbers.get(partNumber).getInverterModels();
                if (inverterModelByPartNumber != null && !inverterModelByPartNumber.isEmpty()) {
                    for (String modelName : inverterModelByPartNumber) {
                        InverterModel inverterModel = inverterModels.get(modelName);
                        if (inverterModel != null) {
                            inverterModelsList.add(inverterModel);
                        }
                    }
                }
            }
        }
        return inverterModelsList;
    }

    /**
     * These getters return the live maps, so callers' changes alter this catalog.
     */
    public Map<String, PartNumberData> getPartNumbers() {
        return partNumbers;
    }

    public Map<String, FirmwareVersionInfoResponse> getFirmwareVersions() {
        return firmwareVersions;
    }

    public Map<String, List<String>> getSoftwarePackages() {
        return softwarePackages;
    }

    /**
     * Each blacklist value, even a null one, is passed to matchesIdentity on the given version;
     * the first match returns true.
     */
    public boolean isBlacklisted(FirmwareVersionInfoResponse firmwareVersion) {
        if (blacklist != null && firmwareVersion != null) {
            for (Map.Entry<String, FirmwareVersionInfoResponse> entry : blacklist.entrySet()) {
                FirmwareVersionInfoResponse blacklistedFirmwareVersion = entry.getValue();
                if (firmwareVersion.matchesIdentity(blacklistedFirmwareVersion)) {
                    return true;
                }
            }
        }

        return false;
    }
}
