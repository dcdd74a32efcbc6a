/*
 * Chooses and reports firmware files for upgrading a unit. getFirmwareVersionInfos turns device
 * identity data (controllers, batteries, external devices) into FirmwareVersionInfo entries.
 * getUpgradeFirmware takes such current entries and picks, per entry, the newest suitable file
 * from the part number's software packages in the mapping data. getAllFirmwareToUpload narrows a
 * list through getControllerFilesToUpload and, for a unit that is not activated, appends the part
 * number's configuration and activation files. Candidate files from the part number lists and the
 * mapping data are checked for presence in ActivatorConstants.setappDir, and a missing one posts a
 * MissingUpgradeFirmwareFile event on the default EventBus; the remaining helpers validate
 * identity data, derive names or counts, and write logs.
 */
package com.evnelio.setapp_lib.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.Ira.IraSetMoudleManager;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.FileManager;
import com.evnelio.setapp_lib.DummyControllerHandler;
import com.evnelio.setapp_lib.Modules.ControllerTypeObject;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfoResponse;
import com.evnelio.setapp_lib.Modules.MappingObject;
import com.evnelio.setapp_lib.Modules.MissingUpgradeFirmwareFile;
import com.evnelio.setapp_lib.Modules.PartNumberData;
import com.evnelio.setapp_lib.SetAppLibManager;

import de.greenrobot.event.EventBus;

import zenvidor.Battery;
import zenvidor.Controller;
import zenvidor.ControllerType;
import zenvidor.Device;
import zenvidor.Version;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Holds only static methods and no fields; shared state is read from singletons such as
 * SetAppLibManager, IraSetMoudleManager and DummyControllerHandler.
 */
public class UpdateFirmwareUtils {

	/**
	 * Builds the path by appending fileName directly to ActivatorConstants.setappDir with no
	 * separator inserted. Any exception while checking is logged and yields false, so callers
	 * treat an unreadable file the same as a missing one.
	 */
	public static boolean isUpgradeFileExists(String fileName) {
		try {
			String fullPath = ActivatorConstants.setappDir + fileName;
			return FileManager.FileExists(fullPath);
		} catch (Exception e) {
			String logMessage = String.valueOf("CheckIfUpgradeFileExists Exception of file: " + fileName + " , ");
			d.A(e, logMessage);
		}

		return false;
	}

	/**
	 * Returns true at the first entry with the activation flag; a null or empty list gives false.
	 */
	public static boolean hasActivatedFirmware(List<FirmwareVersionInfo> infoList) {
		if (infoList == null) {
			return false;
		}

		for (FirmwareVersionInfo info : infoList) {
			if (info.isActivation()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Unlike hasActivatedFirmware this does not accept null: iterating a null list throws. It
	 * returns true at the first mandatory entry.
	 */
	public static boolean hasMandatoryFirmware(ArrayList<FirmwareVersionInfo> infoList) {
		for (FirmwareVersionInfo info : infoList) {
			if (info.isMandatory()) {
				return true;
			}
		}

		return false;
	}

    /**
     * Turns the activation file names listed for the part number into activation-type entries, in
     * list order. Empty names and files absent from the setapp directory are skipped, and an
     * absent file also posts a MissingUpgradeFirmwareFile event and records an exception with
     * FirebaseCrashlytics.
     */
    public static ArrayList<FirmwareVersionInfo> getActivationFirmware(String partNumber) {
		ArrayList<FirmwareVersionInfo> result = new ArrayList<>();

        ArrayList<String> activationNames = SetAppLibManager.getInstance().getPartNumberDataList(partNumber);
        for (int i = 0; i < activationNames.size(); i++) {
            String activation = activationNames.get(i);

            if (TextUtils.isEmpty(activation)) {
                AppLogger.logMessage("Activation Filename Is Empty");
                d.u("Activation Filename Is Empty", FirebaseCrashlytics.getInstance());
                continue;
            }

            // The existence check runs after the empty-name check, so an empty name is never
            // looked up as a path.
            if (!isUpgradeFileExists(activation)) {
				AppLogger.logError("Missing Activation File: " + activation);
				EventBus.getDefault().post(new MissingUpgradeFirmwareFile(activation));
				FirebaseCrashlytics.getInstance().recordException(new Exception("Missing Activation File In File System. (PN: " + partNumber + ")"));
				continue;
			}

			FirmwareVersionInfoResponse response = new FirmwareVersionInfoResponse(activation);
			// The entry is built before the activation data check so it can either replace
			// everything collected so far or simply be appended at the end of the loop body.
			FirmwareVersionInfo info = new FirmwareVersionInfo(response, FirmwareVersionInfo.FirmwareFileType.activation);
            // When the file matches the current activation data, return only it together with the IRA model activations
            String activationData = SetAppLibManager.getInstance().getActivationData();
            if (!TextUtils.isEmpty(activationData) && activationData.equals(activation)) {
                // Clearing drops earlier activation files of this part number and the break drops
                // later ones. Example: names [A, B, C] with activation data B gives [B, followed
                // by the IRA model files], not [A, B, ...].
                result.clear();
                result.add(info);
                ArrayList<FirmwareVersionInfo> iraPnActivations = new ArrayList<>();
                // With no selected model only the matching file is returned. The model's
                // activation files are wrapped as activation entries without an existence check.
                if(IraSetMoudleManager.instance.getSelectedModel() != null) {
                    ArrayList<String> pnIraActivations = IraSetMoudleManager.instance.getSelectedModel().getModelActivationFiles();
                    if (!pnIraActivations.isEmpty()) {
                        for (String iraActivation : pnIraActivations) {
                            FirmwareVersionInfoResponse iraResponse = new FirmwareVersionInfoResponse(iraActivation);
                            FirmwareVersionInfo iraInfo = new FirmwareVersionInfo(iraResponse, FirmwareVersionInfo.FirmwareFileType.activation);
                            iraPnActivations.add(iraInfo);
                        }
                    }
                }
                result.addAll(iraPnActivations);
                break;
            }
            result.add(info);
        }

        return result;
    }

    /**
     * Result order: controller and battery files first, then configuration files, then activation
     * files. Only an explicit false for isActivatedUnit adds the last two groups; null behaves
     * like an activated unit here.
     */
    public static ArrayList<FirmwareVersionInfo> getAllFirmwareToUpload(String partNumber, ArrayList<FirmwareVersionInfo> mandatoryAndActivated, Boolean isActivatedUnit, boolean isForceUpdateAllFw) {

        // getControllerFilesToUpload may mark the entries of mandatoryAndActivated as mandatory,
        // so the caller's objects change as a side effect.
        ArrayList<FirmwareVersionInfo> result = new ArrayList<>(getControllerFilesToUpload(mandatoryAndActivated, isActivatedUnit, isForceUpdateAllFw));

        if (isActivatedUnit != null && !isActivatedUnit) {
            result.addAll(getConfigurationFirmware(partNumber));
            result.addAll(getActivationFirmware(partNumber));
        }

        return result;
    }

    /**
     * Works like getActivationFirmware but on the part number's secondary list, producing
     * configuration-type entries. Empty names are skipped; a missing file posts a
     * MissingUpgradeFirmwareFile event, records an exception and is skipped. No file is singled
     * out, so every file found is returned.
     */
    public static ArrayList<FirmwareVersionInfo> getConfigurationFirmware(String partNumber) {
        ArrayList<FirmwareVersionInfo> result = new ArrayList<>();

        ArrayList<String> configNames = SetAppLibManager.getInstance().getPartNumberSecondaryList(partNumber);
        for (int i = 0; i < configNames.size(); i++) {
            String config = configNames.get(i);

            if (TextUtils.isEmpty(config)) {
                AppLogger.logError("Config Filename Is Empty");
                d.u("Config Filename Is Empty", FirebaseCrashlytics.getInstance());
                continue;
            }

            if (!isUpgradeFileExists(config)) {
				AppLogger.logError("Missing Configuration File: " + config);
				EventBus.getDefault().post(new MissingUpgradeFirmwareFile(config));
				FirebaseCrashlytics.getInstance().recordException(new Exception("Missing Configuration File: " + config));
				continue;
			}

			FirmwareVersionInfoResponse response = new FirmwareVersionInfoResponse(config);
			FirmwareVersionInfo info = new FirmwareVersionInfo(response, FirmwareVersionInfo.FirmwareFileType.configuration);

            result.add(info);
        }

        return result;
    }

    /**
     * Keeps the entries that must be uploaded and removes duplicates. An entry qualifies when the
     * unit is explicitly not activated, it is mandatory, a new firmware was detected for it, or
     * the force flag is set. Example: isActivatedUnit true, force off, three entries with one
     * mandatory, so all three qualify.
     */
    public static ArrayList<FirmwareVersionInfo> getControllerFilesToUpload(ArrayList<FirmwareVersionInfo> mandatoryAndActivated, Boolean isActivatedUnit, boolean isForceUpdateAllFW) {
        ArrayList<FirmwareVersionInfo> result = new ArrayList<>();

        boolean isForceUpdateAllFwDevice = false;

        if (isForceUpdateAllFW) {
            AppLogger.logMessage("forceUpdateAll enabled");
            isForceUpdateAllFwDevice = true;
        }

        // If any firmware is mandatory, all of them are marked as mandatory
        if (hasMandatoryFirmware(mandatoryAndActivated)) {
            // This runs before the filter loop so a single mandatory entry pulls every other entry
            // into the result; the flag is set on the caller's objects.
            for (FirmwareVersionInfo firmwareVersionInfo : mandatoryAndActivated) {
                firmwareVersionInfo.setMandatory();
            }
        }

        for (FirmwareVersionInfo current : mandatoryAndActivated) {
            // A null isActivatedUnit does not satisfy the first condition, so it acts like an
            // activated unit.
            boolean isAddToMandatory = (isActivatedUnit != null && !isActivatedUnit) || current.isMandatory() || current.isNewFirmwareDetected() || isForceUpdateAllFwDevice;
            if (isAddToMandatory) {

                if (TextUtils.isEmpty(current.getUpgradeFile())) {
                    String message = "Firmware Filename Is Empty.  Type=" + current.getType().name();
                    AppLogger.logError(message);
                    d.u(message, FirebaseCrashlytics.getInstance());
                    continue;
                }

                AppLogger.logMessage("GetControllerFilesToUpload - Checking firmware: " + current.getUpgradeFile() + ", Type: " + current.getType() + ", Serial: " + current.getSerialNumber());
                // Duplicates are found with FirmwareVersionInfo.isSameFirmware against entries
                // already accepted. The first of two matching entries keeps its place and the
                // later one is dropped without a log line.
                FirmwareVersionInfo existing = findMatchingFirmware(current, result);
                if (existing == null) {
                    AppLogger.logMessage("GetControllerFilesToUpload - Adding Firmware: " + current.getFileTypeName() + " (" + " Activated: " + isActivatedUnit + ", Mandatory: " + current.isMandatory() + ")");
                    result.add(current);
                }
            } else {
                AppLogger.logMessage("GetControllerFilesToUpload - Skipping FileInfo: " + current.getUpgradeFile() + ", Activated: " + isActivatedUnit + ", Mandatory: " + current.isMandatory());
            }
        }

        return result;
    }

    /**
     * Returns upgrade file names in input order, duplicates included; null or empty input gives an
     * empty list.
     */
    public static ArrayList<String> getFirmwareFileNames(ArrayList<FirmwareVersionInfo> firmware) {
        ArrayList<String> result = new ArrayList<>();

        if ((firmware == null) || firmware.isEmpty()) {
            return result;
        }

        for (FirmwareVersionInfo ver : firmware) {
            result.add(ver.getUpgradeFile());
        }

        return result;
    }

    /**
     * Builds entries without a file type from every controller, every battery, and the valid
     * controllers of each non-null external device, in that order. Batteries are not validated
     * here.
     */
    public static ArrayList<FirmwareVersionInfo> getFirmwareVersionInfos(List<Controller> controllers, List<Battery> batteries, List<Device> externalDevices) {
        ArrayList<FirmwareVersionInfo> result = new ArrayList<>();

		Version portiaVersion = null;
        if (controllers != null) {
			for (Controller controller : controllers) {
				if (controller.type == ControllerType.PORTIA) {
					// If several PORTIA controllers are present, the last one's version decides
					// the filter below.
					portiaVersion = controller.version;
				}

				FirmwareVersionInfoResponse response = new FirmwareVersionInfoResponse(controller);
				FirmwareVersionInfo version = new FirmwareVersionInfo(response, null);
				result.add(version);
			}
		}

		if (batteries != null) {
			for (Battery battery : batteries) {
				FirmwareVersionInfoResponse response = new FirmwareVersionInfoResponse(battery);
				FirmwareVersionInfo version = new FirmwareVersionInfo(response, null);
				result.add(version);
			}
        }

        if (externalDevices != null) {
            for (Device device : externalDevices) {
                if (device == null) {
                    continue;
                }

                // Controllers of external devices go through getValidControllers, so untyped,
                // battery-typed, disconnected or unsupported ones are left out.
                ArrayList<Controller> deviceControllers = getValidControllers(device.controllers);
                for (Controller controller : deviceControllers) {
					FirmwareVersionInfoResponse response = new FirmwareVersionInfoResponse(controller);
					FirmwareVersionInfo version = new FirmwareVersionInfo(response, null);
					result.add(version);
				}
            }
        }

		// Example: a PORTIA controller at 4.4, an inverter and a battery give only the inverter
		// entry, and the other types are logged by name; with no inverter the result is empty. Any
		// other version, or no PORTIA controller, keeps everything.
		if (portiaVersion != null && portiaVersion.major == 4 && portiaVersion.minor == 4) {
			// On 4.4 we filter out everything except the inverter.
			// If there are no inverters found we will not add anything

			ArrayList<FirmwareVersionInfo> filteredFirmwareVersionInfos = new ArrayList<>();
			ArrayList<String> controllerTypes = new ArrayList<>();

			for (FirmwareVersionInfo firmwareVersionInfo : result) {
				if (ControllerTypeObject.IsInverter(firmwareVersionInfo.getType())) {
					filteredFirmwareVersionInfos.add(firmwareVersionInfo);
				} else {
					controllerTypes.add(firmwareVersionInfo.getType().name());
				}
			}

			if (!controllerTypes.isEmpty()) {
				AppLogger.logMessage("Filtering non inverter firmwares for 4.4.*:  " + TextUtils.join(",", controllerTypes));
			}

			result = filteredFirmwareVersionInfos;
		}

        return result;
    }

	/**
	 * For each current entry, collects candidates of the same type from the part number's
	 * packages, keeps those whose allowed range contains the current version and that are newer,
	 * and picks the newest. The pick takes the serial number, flags and Portia controller type of
	 * the current entry. Picks whose file exists are returned sorted; the others post a
	 * MissingUpgradeFirmwareFile event and are logged.
	 */
	public static ArrayList<FirmwareVersionInfo> getUpgradeFirmware(String partNumber, List<FirmwareVersionInfo> currentVersions, MappingObject mappingObject) {
		ArrayList<FirmwareVersionInfo> mandatory = new ArrayList<>();

		for (FirmwareVersionInfo currentVersionInfo : currentVersions) {
			if (currentVersionInfo.getType() == ControllerTypeObject.NONE) {
				continue;
			}

            // The value returned by isFirmwareSupported seeds the mandatory flag and, when true,
            // is passed on through setBlackListed on the chosen file.
            boolean isBlackListed = SetAppLibManager.getInstance().isFirmwareSupported(currentVersionInfo.getResponse());

            // We want to find all matching firmware and choose the current most suitable version to us.
			ArrayList<FirmwareVersionInfo> allMatching = new ArrayList<>();
			// Package names come from the mappingObject argument, while version details come from
			// SetAppLibManager's own mapping object; a name missing from that map is skipped.
			HashSet<String> firmwareVersionsFileName = getSwPackageNames(mappingObject, partNumber);
            Map<String, FirmwareVersionInfoResponse> firmwareVersions = SetAppLibManager.getInstance().getMappingObject().getFirmwareVersions();
            if (firmwareVersions != null) {
                for (String firmwareVersionFile : firmwareVersionsFileName) {
                    FirmwareVersionInfoResponse firmwareVersionResponse = firmwareVersions.get(firmwareVersionFile);
                    if (firmwareVersionResponse == null) {
                        continue;
                    }

                    FirmwareVersionInfo possibleFirmwareVersion = new FirmwareVersionInfo(firmwareVersionResponse, null);
                    if (possibleFirmwareVersion.getType() == ControllerTypeObject.NONE) {
                        // Not supported types
                        continue;
                    }

                    if (currentVersionInfo.getType() != possibleFirmwareVersion.getType()) {
                        continue;
                    }

                    // A battery candidate must also have valid versions on both sides, digit-only
                    // hardware ids that match ignoring case, and a non-empty current manufacturer
                    // equal to the candidate's ignoring case.
                    if (possibleFirmwareVersion.isBattery()) {
                        boolean isValidBattery = Utils.isValidVersion(currentVersionInfo.getVersion())
                                && Utils.isValidVersion(possibleFirmwareVersion.getVersion())
                                && isNumeric(currentVersionInfo.getHardwareId())
                                && isNumeric(possibleFirmwareVersion.getHardwareId())
                                && currentVersionInfo.getHardwareId().equalsIgnoreCase(possibleFirmwareVersion.getHardwareId())
                                && !TextUtils.isEmpty(currentVersionInfo.getManufacturer())
                                && currentVersionInfo.getManufacturer().equalsIgnoreCase(possibleFirmwareVersion.getManufacturer());
                        if (!isValidBattery) {
                            //  Battery is not perfect match, skip it
                            continue;
                        }
                    }

					String currentVersion = currentVersionInfo.getVersion();
					String minVersion = possibleFirmwareVersion.getMinVersion();
					String maxVersion = possibleFirmwareVersion.getMaxVersion();
					// Both bounds are inclusive. Example: current 1.2 and a candidate 1.5 with min
					// 1.0 and max 1.4, so it is in range and newer and is kept; a current 1.5
					// would fall outside the range.
					boolean isVersionInRange = Utils.compareVersions(currentVersion, minVersion) >= 0 && Utils.compareVersions(currentVersion, maxVersion) <= 0;
					if (!isVersionInRange) {
						continue;
					}

					if (Utils.compareVersions(possibleFirmwareVersion.getVersion(), currentVersionInfo.getVersion()) <= 0) {
						// Skip versions that are not newer than the current one
						continue;
					}

                    //Set serial number
                    possibleFirmwareVersion.setSerialNumber(currentVersionInfo.getSerialNumber());
					allMatching.add(possibleFirmwareVersion);
				}
			}

			FirmwareVersionInfo found = null;
			boolean isMandatory = isBlackListed;
			// Only a strictly greater version replaces the current pick, so on equal versions the
			// first candidate wins, and that order follows the HashSet iteration of package names.
			for (FirmwareVersionInfo matching : allMatching) {
				// Always take the newest firmware
				if ((found == null) || Utils.compareVersions(matching.getVersion(), found.getVersion()) > 0) {
					found = matching;
				}

				if (matching.isMandatory()) {
					isMandatory = true;
				}
			}

			if (found != null) {
                // Mandatory only one is enough
                if (isMandatory) {
					found.setMandatory();
				}

				if (isBlackListed) {
					found.setBlackListed();
				}

                if (currentVersionInfo.isNewFirmwareDetected()) {
                    found.setNewFirmwareDetected();
                }

                if (currentVersionInfo.getResponse() != null) {
                    found.setPortiaControllerType(currentVersionInfo.getResponse().getType());
                }

				mandatory.add(found);
			}
		}

		ArrayList<FirmwareVersionInfo> result = new ArrayList<>();
		for (FirmwareVersionInfo info : mandatory) {
			// Only files present in the setapp directory are returned; a missing one is dropped
			// after its event is posted.
			if (isUpgradeFileExists(info.getUpgradeFile())) {
				result.add(info);
			} else {
				String message = "Missing FW File: " + info.getUpgradeFile();

				EventBus.getDefault().post(new MissingUpgradeFirmwareFile(info.getUpgradeFile()));

				// In manual mode the message gets an extra hint and is written only through
				// AppLogger.
				if (SetAppLibManager.hasManualModeUri()) {
					// Manual mode will not show this error in crashlytics
					message += " ( Manual mode is enabled -> Need to add missing firmwares to the predefined folder)";
					AppLogger.logError(message);
				} else {
					AppLogger.logError(message);
					d.u(message, FirebaseCrashlytics.getInstance());
				}
			}
		}

        if (!result.isEmpty()) {
            // Sorting uses FirmwareVersionInfo's natural ordering.
            Collections.sort(result);
        }

		return result;
    }

    /**
     * Resolves the part number to a software package name and that to file names, adds the
     * package's additional firmware, then keeps only names that filterKnownFirmware returns. An
     * unknown part number, or a package with no files, shows a long toast and returns an empty
     * set. The result is a HashSet, so its order is unspecified.
     */
    public static HashSet<String> getSwPackageNames(MappingObject mappingObject, String partNumber) {
        HashSet<String> result = new HashSet<>();

        Map<String, List<String>> softwarePackages = mappingObject.getSoftwarePackages();
        Map<String, PartNumberData> partNumbers = mappingObject.getPartNumbers();

        PartNumberData partNumberObject = partNumbers.get(partNumber);

        if (partNumberObject == null) {
            String message = "Unable to find part number: " + partNumber + "  in mapping file.";
            AppLogger.logError(message);
            ToastManager.getInstance().showToast(message, Toast.LENGTH_LONG);
            d.u(message, FirebaseCrashlytics.getInstance());
            return result;
        }


        String swPackageName = partNumberObject.getSoftwarePackage();
        List<String> packages = softwarePackages.get(swPackageName);

        if (packages != null && !packages.isEmpty()) {
            result.addAll(packages);
        }

        // getAdditionalFirmware must return a non-null list, since isEmpty is called on it; its
        // names merge with the package files and duplicates collapse in the set.
        ArrayList<String> additionalPackages = mappingObject.getAdditionalFirmware(swPackageName);
        if (!additionalPackages.isEmpty()) {
            result.addAll(additionalPackages);
        }

        if (result.isEmpty()) {
            String message = "Unable to find sw package: " + swPackageName + "  for part number: " + partNumber + "  in mapping file.";
            AppLogger.logError(message);
            // Here the toast shows a localized generic error, while the unknown part number case
            // shows the raw message.
            ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Error_Something_Went_Wrong"), Toast.LENGTH_LONG);
            d.u(message, FirebaseCrashlytics.getInstance());
            return result;
        }

        ArrayList<String> packageNamesListFiltered = mappingObject.filterKnownFirmware(new ArrayList<>(result));

        result = new HashSet<>(packageNamesListFiltered);
        return result;
    }

    /**
     * Maps each entry from getFirmwareVersionInfos to its version string; entries that are equal
     * under FirmwareVersionInfo's equals and hashCode keep only the last version.
     */
    public static HashMap<FirmwareVersionInfo, String> getFirmwareVersionMap(List<Controller> controllers, List<Battery> batteries, List<Device> externalDevices) {
        List<FirmwareVersionInfo> info = getFirmwareVersionInfos(controllers, batteries, externalDevices);
        HashMap<FirmwareVersionInfo, String> firmwareVersionMap = new HashMap<>();

        for (FirmwareVersionInfo version : info) {
            firmwareVersionMap.put(version, version.getVersion());
        }

        return firmwareVersionMap;
    }

    // Keeps only controller and battery firmware
    public static ArrayList<FirmwareVersionInfo> getMandatoryOrActivated(List<FirmwareVersionInfo> infos) {
        ArrayList<FirmwareVersionInfo> result = new ArrayList<>();

        // A null list gives an empty result.
        if (infos != null) {
            for (FirmwareVersionInfo info : infos) {
                if (info.isController() || info.isBattery()) {
                    result.add(info);
                }
            }
        }

        return result;
    }

    /**
     * The complement of getMandatoryOrActivated: keeps entries that are neither controller nor
     * battery. The list must not be null.
     */
    public static ArrayList<FirmwareVersionInfo> getNonMandatoryFirmware(List<FirmwareVersionInfo> list) {
        ArrayList<FirmwareVersionInfo> result = new ArrayList<>();

        for (FirmwareVersionInfo info : list) {
            if (!info.isController() && !info.isBattery()) {
                result.add(info);
            }
        }

        return result;
    }

    /**
     * Returns the first entry that isSameFirmware pairs with current, or null when nothing matches
     * or the list is null.
     */
    public static FirmwareVersionInfo findMatchingFirmware(FirmwareVersionInfo current, List<FirmwareVersionInfo> list) {
        if (list != null) {
            for (FirmwareVersionInfo info : list) {
                boolean isMatch = FirmwareVersionInfo.isSameFirmware(info, current);
                if (isMatch) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Applies getMandatoryOrActivated first, names each entry by its Portia file name or else its
     * file type name, removes duplicates and sorts. Example: names B, A, B give [A, B].
     */
    public static ArrayList<String> getFirmwareNames(ArrayList<FirmwareVersionInfo> firmware) {
        Set<String> firmwareNames = new LinkedHashSet<>();

        for (FirmwareVersionInfo info : getMandatoryOrActivated(firmware)) {
            String name = info.getPortiaFileName();
            if (TextUtils.isEmpty(name)) {
                name = info.getFileTypeName();
            }
            firmwareNames.add(name);
        }

        ArrayList<String> result = new ArrayList<>(firmwareNames);
        Collections.sort(result);

        return result;
    }

    /**
     * Collects the upgrade file names of all entries, removes duplicates and sorts them; unlike
     * getFirmwareNames no type filter is applied.
     */
    public static ArrayList<String> getUniqueFileNames(ArrayList<FirmwareVersionInfo> firmware) {
        Set<String> firmwareNames = new LinkedHashSet<>();

        for (FirmwareVersionInfo info : firmware) {
            firmwareNames.add(info.getUpgradeFile());
        }

        ArrayList<String> result = new ArrayList<>(firmwareNames);
        Collections.sort(result);

        return result;
    }

    /**
     * Names entries the same way as getFirmwareNames but without the controller and battery
     * filter, then joins them, e.g. "A,B".
     */
    public static String getFirmwareNamesString(List<FirmwareVersionInfo> firmware) {
        Set<String> firmwareNames = new LinkedHashSet<>();

        for (FirmwareVersionInfo info : firmware) {
            String name = info.getPortiaFileName();
            if (TextUtils.isEmpty(name)) {
                name = info.getFileTypeName();
            }
            firmwareNames.add(name);
        }

        ArrayList<String> result = new ArrayList<>(firmwareNames);
        Collections.sort(result);

        return joinStrings(result);
    }

    /**
     * Counts distinct non-empty upgrade file names. Example: X, X, empty, Y gives 2.
     */
    public static int countUniqueFileNames(List<FirmwareVersionInfo> firmware) {
        Set<String> firmwareNames = new LinkedHashSet<>();

        for (FirmwareVersionInfo info : firmware) {
            String fileName = info.getUpgradeFile();
            if (!TextUtils.isEmpty(fileName)) {
                firmwareNames.add(info.getUpgradeFile());
            }
        }

        return firmwareNames.size();
    }

    /**
     * Keeps controllers that have a type, are not a battery type, are connected or report no
     * connection state, and parse to a supported type; each skipped controller is logged.
     */
    public static ArrayList<Controller> getValidControllers(List<Controller> controllers) {
        ArrayList<Controller> result = new ArrayList<>();
        if (controllers != null) {
            for (Controller controller : controllers) {
                ControllerType type = controller.type;
                String controller_type = type == null ? null : type.name();

                if (controller_type == null) {
                    AppLogger.logMessage("GetValidControllers: Invalid controller_type found: " + type);
                    d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), "Identity_Invalid_Controller_Type");

                    // Do not abort just skip this invalid controller
                    continue;
                }

                // Parse may yield null, and IsBattery is called before the null and NONE check
                // below, so it receives that value too.
                ControllerTypeObject ct = ControllerTypeObject.Parse(controller_type);

                boolean isBattery = ControllerTypeObject.IsBattery(ct);
                if (isBattery) {
                    AppLogger.logMessage("GetValidControllers: Skipping controller: " + controller.toString());
                    continue;
                }

                Boolean connected = controller.connected;
                // A missing connected flag counts as connected; only an explicit false skips the
                // controller.
                boolean isConnected = (connected == null || connected);

                if (!isConnected) {
                    AppLogger.logMessage("GetValidControllers: Skipping Non Connected controller: " + controller.toString());
                    continue;
                }

                if (ct == null || ct == ControllerTypeObject.NONE) {
                    String message = "GetValidControllers: Not Supported controller_type found: " + controller_type;
                    AppLogger.logError(message);
                    FirebaseAnalytics firebaseAnalytics = d.f();
                    Bundle bundle = new Bundle();
                    bundle.putString("label", controller_type);
                    firebaseAnalytics.logEvent("Identity_Controller_Not_Supported", bundle);
                    d.u(message, FirebaseCrashlytics.getInstance());
                    continue;
                }

                result.add(controller);
            }
        }

        return result;
    }

    /**
     * A battery is kept only when it is non-null, not explicitly disconnected, has a serial number
     * and a manufacturer, a digit-only hardware id and a valid version. Each rejected battery is
     * logged and sent as an Identity_Invalid_Battery analytics event labelled with its text or
     * "battery is null".
     */
    public static ArrayList<Battery> getValidBatteries(List<Battery> batteries) {
        ArrayList<Battery> result = new ArrayList<>();
        if (batteries != null) {
            for (Battery battery : batteries) {
                boolean isValidBattery = (battery != null) && (battery.connected == null || battery.connected)
                        && !TextUtils.isEmpty(battery.serialNumber) && !TextUtils.isEmpty(battery.manufacturer)
                        && isNumeric(battery.hwid) && Utils.isValidVersion(battery.version);

                if (isValidBattery) {
                    result.add(battery);
                } else {
                    String logMessage = "battery is null";
                    if (battery != null) {
                        logMessage = battery.toString();
                    }

                    AppLogger.logError(logMessage);
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
                    Bundle bundle = new Bundle();
                    bundle.putString("label", logMessage);
                    firebaseAnalytics.logEvent("Identity_Invalid_Battery", bundle);
                    d.u(logMessage, FirebaseCrashlytics.getInstance());
                }
            }
        }
        return result;
    }

    /**
     * Accepts only non-empty strings of ASCII digits. Example: "0123" gives true, "12a" false, and
     * null or "" false. The pattern is compiled again on each call.
     */
    private static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        Pattern p = Pattern.compile("[0-9]+");
        return p.matcher(str).matches();
    }

    /**
     * Joins with a comma and no spaces.
     */
    public static String joinStrings(List<String> strings) {
        return TextUtils.join(",", strings);
    }

    /**
     * Logs each controller, non-null battery and non-null external device with a 1-based counter
     * per group and concatenates the same lines. Dummy controllers that are set and need an update
     * are logged but not added. Each controller must have a non-null type, since name() is called
     * on it.
     */
    public static void logIdentity(DeviceIdentitySetApp.IdentityObject identityObject) {
        StringBuilder items = new StringBuilder();
        if (identityObject.controllers != null) {
            AppLogger.logMessage("GetIdentity: Controllers:");
            int counter = 1;
            for (Controller controller : identityObject.controllers) {
                String controllerId = "\t[" + counter + "] " + controller.type.name() + "(" + controller.serialNumber + ") : " + Utils.versionToString(controller.version);
                AppLogger.logMessage(controllerId);
                items.append(controllerId);
                ++counter;
            }
        }

        if (identityObject.batteries != null && !identityObject.batteries.isEmpty()) {
            AppLogger.logMessage("GetIdentity: Batteries:");
            int counter = 1;
            for (Battery battery : identityObject.batteries) {
                if (battery != null) {
                    String batteryItem = "\t[" + counter + "] " + battery.toString();
                    AppLogger.logMessage(batteryItem);
                    items.append(batteryItem);
                    ++counter;
                }
            }
        }

        if (identityObject.externalDevices != null && !identityObject.externalDevices.isEmpty()) {
            AppLogger.logMessage("GetIdentity: External Devices:");
            int counter = 1;
            for (Device device : identityObject.externalDevices) {
                if (device != null) {
                    String deviceItem = "\t[" + counter + "] " + device.toString();
                    AppLogger.logMessage(deviceItem);
                    items.append(deviceItem);
                    ++counter;
                }
            }
        }

        List<DummyControllerHandler.DummyController> dummies = DummyControllerHandler.getInstance().getControllers();

        for (DummyControllerHandler.DummyController dummy : dummies) {
            if (!dummy.isUnset() && dummy.needsUpdate()) {
                AppLogger.logMessage(dummy.toString());
            }
        }

        // Overwrites the key on each call; an identity with nothing listed stores an empty string.
        FirebaseCrashlytics.getInstance().setCustomKey("Current Versions", items.toString());
    }

    /**
     * Logs each entry with a 1-based counter and stores the joined lines under "New Versions" only
     * when the list has at least one entry. Each entry's type must be non-null.
     */
    public static void logNewFirmwareVersions(ArrayList<FirmwareVersionInfo> versions) {
        String message = versions.isEmpty() ? "No New Firmware Versions Found For Upgrade." : "New Firmware Versions For Upgrade:";
        AppLogger.logMessage(message);

        int counter = 1;
        StringBuilder items = new StringBuilder();
        for (FirmwareVersionInfo version : versions) {
            String versionItem = "\t[" + counter + "] " + version.getType().name() + "(" + version.getSerialNumber() + ") : " + version.getVersion();
            AppLogger.logMessage(versionItem);
            items.append(versionItem);
            ++counter;
        }

        if (!versions.isEmpty()) {
            FirebaseCrashlytics.getInstance().setCustomKey("New Versions", items.toString());
        }
    }
}
