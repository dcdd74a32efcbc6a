/*
 * Collects a single BI record in static shared state and hands it to SetAppBiController. The JSON
 * record and its timestamp are created on first use by getJson and replaced by reset. Callers fill
 * in fields through fillActivationData, recordScanTime, setUpgradeTime and setInverterModel. Each
 * of these pushes the record on through updateData2, while sendData asks the controller to
 * transmit. In view-only mode updateData2, fillActivationData and sendData return without passing
 * anything on.
 */
package com.evnelio.apps.activator;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnelio.apps.activator.Activity.FirmwareInstallationTracker;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.kmmsharedmodule.SetAppBi.SetAppBiBattery;
import com.evnelio.kmmsharedmodule.SetAppBi.SetAppBiController;
import com.evnelio.kmmsharedmodule.SetAppBi.SetAppBiControllerInfo;
import com.evnelio.kmmsharedmodule.SetAppBi.SetAppBiJson;
import com.evnelio.kmmsharedmodule.SetAppBi.SetAppBiUpgradeInfo;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfoResponse;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.WebViewInterceptorHelper;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;
import com.evnelio.setapp_lib.utils.Utils;

import zenvidor.Battery;
import zenvidor.Controller;
import zenvidor.Device;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import okio.ByteString;

/**
 * Collects Business Intelligence (BI) data about the scanned device and the activation
 * and passes it to {@link SetAppBiController}.
 */
public class SetAppBIManager {

    /**
     * Shared BI record; it stays null until getJson or reset first creates it.
     */
    private static SetAppBiJson json;
    /**
     * Epoch milliseconds stored as a Double and passed with each update. It is set when the record
     * is created, and updateData2 sets it only when it is still null.
     */
    private static Double lastUpdated;
    /**
     * Lazily created holder for the instance methods setUpgradeTime and setInverterModel; every
     * other member is static.
     */
    private static SetAppBIManager instance;

    /**
     * Passes the current BI data on, then resets the internal BI data JSON object
     * and updates the timestamp.
     */
    public static void reset() {
        // The outgoing record is handed over before it is replaced, so fields gathered so far
        // still reach the controller.
        SetAppBIManager.updateData2();
        json = new SetAppBiJson();
        lastUpdated = (double) System.currentTimeMillis();
    }

    /**
     * Retrieves the current BI JSON object, initializing it if needed.
     *
     * @return the current {@link SetAppBiJson} instance
     */
    public static SetAppBiJson getJson() {
        // The timestamp is only written when the record is created, so later calls return the same
        // object without touching lastUpdated.
        if (json == null) {
            json = new SetAppBiJson();
            lastUpdated = Double.valueOf((double) System.currentTimeMillis());
        }
        return json;
    }

    /**
     * Flattens the controllers of every non-null external device into one list, skipping null
     * controllers. For example, two devices with one controller each give two entries, in device
     * order. Returns null for a null input, and also when no controller was added, since the list
     * is only created on the first add.
     */
    public static ArrayList buildExternalDevices(List<Device> externaldevices) {
        ArrayList externalDevicesList = null;
        if (externaldevices != null) {
            for (Device externaldevice : externaldevices) {
                if (externaldevice != null) {
                    for (Controller controller : externaldevice.controllers) {
                        if (controller != null) {
                            String version;
                            if (controller.version != null) {
                                // A null version or type is kept as null in the entry rather than
                                // being skipped.
                                version = Utils.versionToString(controller.version);
                            } else {
                                version = null;
                            }


                            String type;
                            if (controller.type != null) {
                                type = controller.type.name();
                            } else {
                                type = null;
                            }

                            if (externalDevicesList == null) {
                                externalDevicesList = new ArrayList();
                            }


                            externalDevicesList.add(new SetAppBiControllerInfo(type, version, controller.serialNumber));
                        }
                    }
                }
            }

            return externalDevicesList;
        } else {
            return null;
        }
    }

    /**
     * Synchronized lazy singleton; only the instance creation is guarded, and the shared record
     * itself is static.
     */
    public static synchronized SetAppBIManager getInstance() {
        if (instance == null) {
            instance = new SetAppBIManager();
        }
        return instance;
    }

    /**
     * Builds one upgrade entry per uploaded controller. The old version comes from the matching
     * identity firmware, and is left unset when none matches.
     */
    public static ArrayList buildUpgrades(FirmwareInstallationTracker.FirmwareUpdateSummary firmwareUpdateSummary, FirmwareInstallationTracker.SavedDataPerSerial savedDataPerSerial) {
        ArrayList SetAppBiUpgrade = new ArrayList();

        for (FirmwareVersionInfo firmwareNeeded : savedDataPerSerial.uploadedControllers) {
            SetAppBiUpgradeInfo upgradeInfo = new SetAppBiUpgradeInfo();
            FirmwareVersionInfoResponse deviceIdentity = firmwareNeeded.getResponse();
            FirmwareVersionInfo folder = UpdateFirmwareUtils.findMatchingFirmware(firmwareNeeded, savedDataPerSerial.identityFirmwares);
            upgradeInfo.setHwid(deviceIdentity.getHardwareId());
            upgradeInfo.setManufacturer(deviceIdentity.getManufacturer());
            upgradeInfo.setSerial(deviceIdentity.getSerialNumber());
            upgradeInfo.setType(deviceIdentity.getType());
            upgradeInfo.setUpgrade_file(firmwareNeeded.getUpgradeFile());
            upgradeInfo.setNew_version(firmwareNeeded.getVersion());
            if (folder != null) {
                upgradeInfo.setOld_version(folder.getVersion());
            }

            // The succeeded set is checked first, so a controller found in both sets is reported
            // as true. It is false only when found in the failed set alone, and null when found in
            // neither.
            FirmwareVersionInfo succUpload = UpdateFirmwareUtils.findMatchingFirmware(firmwareNeeded, new ArrayList(firmwareUpdateSummary.succeededControllers));
            if (succUpload != null) {
                upgradeInfo.setUpgrade_status(true);
            } else {
                FirmwareVersionInfo failedUpload = UpdateFirmwareUtils.findMatchingFirmware(firmwareNeeded, new ArrayList(firmwareUpdateSummary.failedControllers));
                if (failedUpload != null) {
                    upgradeInfo.setUpgrade_status(false);
                } else {
                    upgradeInfo.setUpgrade_status(null);
                }
            }

            SetAppBiUpgrade.add(upgradeInfo);
        }

        // An empty result is reported as null rather than as an empty list.
        return SetAppBiUpgrade.isEmpty() ? null : SetAppBiUpgrade;
    }

    /**
     * Passes the current BI data to {@link SetAppBiController}, unless in view-only mode.
     */
    public static void updateData2() {
        if (SettingsManager.getInstance().isViewOnlyMode()) {
            return;
        }

        // Lets a record that came from somewhere other than getJson still be sent with a
        // timestamp.
        if (lastUpdated == null) {
            lastUpdated = (double) System.currentTimeMillis();
        }
        // With no record created yet, nothing is sent.
        if (json != null && lastUpdated != null) {
            SetAppBiController.Companion.getInstance().updateData(json, lastUpdated);
        }
    }

    /**
     * Fills the shared record from the device identity, the stored account, the QR scan, the
     * location and the firmware folders, then sends it. Returns true in view-only mode without
     * touching the record, false if any step throws (nothing is sent then), and true after sending
     * otherwise.
     */
    public static boolean fillActivationData(DeviceIdentitySetApp.IdentityObject deviceIdentityObject, ArrayList<FirmwareVersionInfo> folders) {
        if (SettingsManager.getInstance().isViewOnlyMode()) {
            return true;
        }
        try {

            QRManager qrManager = QRManager.getInstance();
            SetAppBiJson setAppBiJson = SetAppBIManager.getJson();

            if (deviceIdentityObject != null) {
                setAppBiJson.setActivated(deviceIdentityObject.isActivated);
                // The installation date is stamped only for a device that was not already
                // activated. The format has millisecond precision and a zone offset.
                if (!deviceIdentityObject.isActivated) {
                    SetAppBIManager.getJson().setInstallation_date(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(Calendar.getInstance(TimeZone.getDefault()).getTime()));
                }
                // A missing family or type is stored as an empty string, unlike controller fields,
                // which stay null.
                setAppBiJson.setProduct_family(deviceIdentityObject.productFamily == null ? "" : deviceIdentityObject.productFamily.name());
                setAppBiJson.setProduct_type(deviceIdentityObject.productType == null ? "" : deviceIdentityObject.productType.name());
                // Stays null when there are no non-null batteries, so the field is cleared rather
                // than set to an empty list.
                ArrayList<SetAppBiBattery> setAppBiBatteries = null;
                if (deviceIdentityObject.batteries != null) {
                    for (Battery battery : deviceIdentityObject.batteries) {
                        if (battery != null) {
                            if (setAppBiBatteries == null) {
                                setAppBiBatteries = new ArrayList<>();
                            }
                            setAppBiBatteries.add(new SetAppBiBattery(battery.manufacturer, battery.hwid, battery.version, battery.serialNumber));
                        }
                    }
                }
                // Set even when the list is null, which overwrites any batteries from an earlier
                // call.
                setAppBiJson.setBatteries(setAppBiBatteries);


                ArrayList<SetAppBiControllerInfo> controllersInfo = null;
                if (deviceIdentityObject.controllers != null) {
                    for (Controller controller : deviceIdentityObject.controllers) {
                        String version;
                        if (controller.version != null) {
                            version = Utils.versionToString(controller.version);
                        } else {
                            version = null;
                        }
                        String type;
                        if (controller.type != null) {
                            type = controller.type.name();
                        } else {
                            type = null;
                        }
                        if ((controllersInfo == null)) {
                            controllersInfo = new ArrayList<>();
                        }
                        controllersInfo.add(new SetAppBiControllerInfo(type, version, controller.serialNumber));
                    }
                }
                setAppBiJson.setControllers(controllersInfo);

                setAppBiJson.setExternal_devices(buildExternalDevices(deviceIdentityObject.externalDevices));

            }
            // Everything from here on runs even when deviceIdentityObject is null.
            setAppBiJson.setPlatform("Android");

            SharedPreferences sharedPreferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("sp_user_details", Context.MODE_PRIVATE);
            final long DEFAULT_VALUE = 0;

            // Defaults to 0 when no account id was stored.
            long accountId = sharedPreferences.getLong("USER_DETAILS_ACCOUNT_ID", DEFAULT_VALUE);

            // Narrows the long to Integer by parsing its text. A value outside the int range
            // throws, and the catch below turns that into a false return.
            setAppBiJson.setAccount_id(Integer.valueOf(String.valueOf(accountId)));

            setAppBiJson.setApp_version(com.evnelio.apps.activator.utils.Utils.getAppVersionName());
            setAppBiJson.setPart_number(qrManager.getPartNumber());
            setAppBiJson.setSerial_number(qrManager.getSerialNumber());
            setAppBiJson.setLatitude(CurrentLocationManager.getInstance().getLatitude());
            setAppBiJson.setLongitude(CurrentLocationManager.getInstance().getLongitude());
            setAppBiJson.setCountry_code(CurrentLocationManager.getInstance().getCountryCode());
            setAppBiJson.setCountry_name(CurrentLocationManager.getInstance().getCountryName());
            byte[] activationHash = qrManager.getActivationHash();
            // Hex-encodes the hash in lowercase; for example, bytes 0x0A, 0xFF give "0aff".
            setAppBiJson.setActivation_hash(activationHash == null ? null : ByteString.of(activationHash).hex());

            if (folders != null) {
                ArrayList<FirmwareVersionInfo> configFiles = new ArrayList();
                for (FirmwareVersionInfo folder : folders) {
                    if (folder.isConfiguration()) {
                        configFiles.add(folder);
                    }
                }
                // Configuration, firmware and activation file names are each de-duplicated
                // separately. Firmware names come from the mandatory-or-activated subset.
                setAppBiJson.setConfiguration_files(UpdateFirmwareUtils.getUniqueFileNames(configFiles));
                setAppBiJson.setFirmware_files(UpdateFirmwareUtils.getUniqueFileNames(UpdateFirmwareUtils.getMandatoryOrActivated(folders)));

                ArrayList<FirmwareVersionInfo> setupFiles = new ArrayList();
                for (FirmwareVersionInfo folder : folders) {
                    if (folder.isActivation()) {
                        setupFiles.add(folder);
                    }
                }
                ArrayList uniqueSetupFiles = UpdateFirmwareUtils.getUniqueFileNames(setupFiles);
                // Activation files, the attempt flag and the registration with the interceptor are
                // only set when at least one activation file exists, so an earlier true flag is
                // never cleared here.
                if (!uniqueSetupFiles.isEmpty()) {
                    setAppBiJson.setActivation_files(uniqueSetupFiles);
                    setAppBiJson.setActivation_attempt(true);
                    WebViewInterceptorHelper.registerActivationAttempt(qrManager.getSerialNumber());
                }
            }
            FirmwareInstallationTracker.SavedDataPerSerial dataPerSerial = FirmwareInstallationTracker.getSavedDataPerSerial(qrManager.getSerialNumber());
            // Upgrade results are attached only once the tracker reports the saved data for this
            // serial as complete.
            if (dataPerSerial != null && dataPerSerial.isComplete()) {
                FirmwareInstallationTracker.FirmwareUpdateSummary firmwareUpdateSummary = FirmwareInstallationTracker.getFirmwareUpdateSummary(qrManager.getSerialNumber(), deviceIdentityObject);
                setAppBiJson.setUpgrades(buildUpgrades(firmwareUpdateSummary, dataPerSerial));
            }

        } catch (Exception e) {
            com.google.firebase.firestore.d.A(e, new StringBuilder("SetAppBiManager: Set Data Exception: "));
            return false;
        }
        // A static method reached through the singleton; it behaves exactly like a direct
        // updateData2 call.
        SetAppBIManager.getInstance().updateData2();
        return true;
    }

    /**
     * Records the current time as the scan timestamp in the BI data.
     * Updates the BI state to reflect the most recent device scan.
     */
    public static void recordScanTime() {
        // Uses the same timestamp format as the installation date, then pushes the record.
        SetAppBIManager.getJson().setScan_time(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(Calendar.getInstance(TimeZone.getDefault()).getTime()));
        SetAppBIManager.updateData2();
    }


    /**
     * Creates the map on first use; a repeated identifier overwrites its earlier time.
     */
    public void setUpgradeTime(String identifier, long time) {
        SetAppBiJson setAppBiJson = getJson();
        if (setAppBiJson.getUpgrade_times() == null) {
            setAppBiJson.setUpgrade_times(new HashMap<>());
        }
        setAppBiJson.getUpgrade_times().put(identifier, time);
        updateData2();
    }

    public void setInverterModel(String model) {
        getJson().setInverter_model(model);
        updateData2();
    }

    /**
     * Explicitly triggers a send of any pending BI data, unless in view-only mode.
     */
    public static void sendData() {
        if (SettingsManager.getInstance().isViewOnlyMode()) {
            return;
        }
        SetAppBiController.Companion.getInstance().tryToSend();
    }
}
