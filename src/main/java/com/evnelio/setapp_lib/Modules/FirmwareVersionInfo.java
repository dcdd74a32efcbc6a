/*
 * Pairs a copied FirmwareVersionInfoResponse with state flags (mandatory, new firmware detected,
 * blacklisted), a parsed ControllerTypeObject and a FirmwareFileType. Fields are exposed to Gson
 * by @Expose and @SerializedName. Most getters read through to the response. The file type drives
 * naming: getPortiaFileName and getFileTypeName build names for activation, configuration, battery
 * and controller entries. compareTo orders by type ordinal alone, while equals and isSameFirmware
 * compare the type together with response content or serial.
 */
package com.evnelio.setapp_lib.Modules;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.FileType;

import zenvidor.DeviceConnectionType;

import java.io.Serializable;
import java.util.Locale;

public class FirmwareVersionInfo implements Serializable, Comparable {
    @Expose
    @SerializedName("type")
    private ControllerTypeObject type = null;
    @Expose
    @SerializedName("firmwareVersionInfoResponse")
    private FirmwareVersionInfoResponse response;
    @Expose
    @SerializedName("mandatory")
    private boolean mandatory = false;
    @Expose
    @SerializedName("newFirmwareDetected")
    private boolean newFirmwareDetected = false;
    @Expose
    @SerializedName("portiaControllerType")
    private String portiaControllerType = null;
    @Expose
    @SerializedName("isBlackList")
    private boolean blackListed = false;
    @Expose
    @SerializedName("firmwareFileType")
    private FirmwareFileType firmwareFileType = FirmwareFileType.controller;

    /**
     * Copies the response so later setSerialNumber and setVersionStr calls change only this
     * entry's copy. response must be set before getType runs, since getType parses its type
     * string.
     */
    public FirmwareVersionInfo(FirmwareVersionInfoResponse response, FirmwareFileType firmwareFileType) {
        this.response = new FirmwareVersionInfoResponse(response);
        this.type = getType();
        this.mandatory = response.isMandatory();

        // Without an explicit file type, a BATTERY type gives battery and every other type gives
        // controller.
        if (firmwareFileType == null) {
            firmwareFileType = (type == ControllerTypeObject.BATTERY) ? FirmwareFileType.battery : FirmwareFileType.controller;
        }
        this.firmwareFileType = firmwareFileType;
    }

    public FirmwareVersionInfo() {
    }

    final public FirmwareVersionInfoResponse getResponse() {
        return response;
    }

    /**
     * Lazily parses the response's type string and caches it; after Gson deserialization the
     * cached value can come from the "type" JSON field.
     */
    final public ControllerTypeObject getType() {
        if (type == null) {
            type = ControllerTypeObject.Parse(response.getType());
        }
        return type;
    }

    final public String getHardwareId() {
        return response.getHardwareId();
    }

    /**
     * A version that Utils.isValidVersion rejects comes back as "0".
     */
    public final String getVersion() {
        String ver = response.getVersion();

        if (!Utils.isValidVersion(ver)) {
            ver = "0";
        }
        return ver;
    }

    public final boolean isController() {
        return firmwareFileType == FirmwareFileType.controller;
    }

    public final boolean isConfiguration() {
        return firmwareFileType == FirmwareFileType.configuration;
    }

    public final boolean isActivation() {
        return firmwareFileType == FirmwareFileType.activation;
    }

    public final boolean isBattery() {
        return firmwareFileType == FirmwareFileType.battery;
    }

    /**
     * A missing response counts as connected.
     */
    public final boolean isConnected() {
        return response == null || response.isConnected();
    }

    final public void setPortiaControllerType(String controllerType) {
        this.portiaControllerType = controllerType;
    }

    /**
     * Activation and configuration use the FileType names. Otherwise a set portiaControllerType
     * wins, with underscores removed and upper-cased in US locale, e.g. "abc_def" becomes
     * "ABCDEF". Without it, getFileTypeName decides.
     */
    final public String getPortiaFileName() {
        String fileName;

        if (isActivation()) {
            fileName = FileType.ACTIVATION.name();
        } else if (isConfiguration()) {
            fileName = FileType.CONFIGURATION.name();
        } else {
            if (!TextUtils.isEmpty(this.portiaControllerType)) {
                fileName = this.portiaControllerType.replace("_", "").toUpperCase(Locale.US);
            } else {
                fileName = getFileTypeName();
            }
        }
        return fileName;
    }

    /**
     * Batteries get "BATTERY_<manufacturer>_<hardwareId>", e.g. manufacturer M and hardware id H
     * give "BATTERY_M_H"; other types use their ControllerTypeObject name.
     */
    final public String getFileTypeName() {
        String fileName;

        if (isActivation()) {
            fileName = FileType.ACTIVATION.name();
        } else if (isConfiguration()) {
            fileName = FileType.CONFIGURATION.name();
        } else if (ControllerTypeObject.IsBattery(getType())) {
            final String BATTERY_NAME_FORMAT = "%s_%s_%s"; // "BATTERY_MANUFACTURER_HWID"
            fileName = String.format(BATTERY_NAME_FORMAT, new Object[]{ControllerTypeObject.BATTERY.name(), getManufacturer(), getHardwareId()});
        } else {
            fileName = getType().name();
        }
        return fileName;
    }

    public final DeviceConnectionType getConnectionType() {
        return response != null ? response.getConnectionType() : null;
    }

    public final String getManufacturer() {
        return response.getManufacturer();
    }

    public final String getMinVersion() {
        return response.getMinVersion();
    }

    public final String getMaxVersion() {
        return response.getMaxVersion();
    }

    public final String getSerialNumber() {
        return (response != null) ? response.getSerialNumber() : null;
    }

    public final String getUpgradeFile() {
        return response.getUpgradeFile();
    }

    final public void setSerialNumber(String serialNumber) {
        if (response != null) {
            response.setSerialNumber(serialNumber);
        }
    }

    final public void setVersionStr(String version) {
        if (response != null) {
            response.setVersion(version);
        }
    }

    public final void setMandatory() {
        mandatory = true;
    }

    public final boolean isMandatory() {
        return mandatory;
    }

    final public void setNewFirmwareDetected() {
        this.newFirmwareDetected = true;
    }

    public final boolean isNewFirmwareDetected() {
        return this.newFirmwareDetected;
    }

    public final boolean isBlackListed() {
        return blackListed;
    }

    public final void setBlackListed() {
        blackListed = true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("FirmwareVersionInfo{")
                .append("type=").append(type)
                .append(", firmwareVersionInfoResponse=").append((response != null) ? response.toString() : "")
                .append(", mandatory=").append(mandatory)
                .append(", portiaControllerType='").append(portiaControllerType).append('\'')
                .append(", newFirmwareDetected=").append(newFirmwareDetected)
                .append(", isBlackList=").append(blackListed)
                .append(", firmwareFileType=").append(firmwareFileType)
                .append('}');

        return sb.toString();
    }

    /**
     * Orders by ControllerTypeObject ordinal only, so two entries of the same type compare as 0
     * even with different versions; a non-FirmwareVersionInfo argument throws ClassCastException
     * on the cast.
     */
    @Override
    public final int compareTo(@NonNull Object o) {
        final FirmwareVersionInfo fi = (FirmwareVersionInfo) o;
        if (getType().ordinal() > fi.getType().ordinal()) {
            return 1;
        } else if (getType().ordinal() < fi.getType().ordinal()) {
            return -1;
        }
        return 0;
    }

    /**
     * Needs this.type already set (the field, not getType) and equal types, plus responses equal
     * per FirmwareVersionInfoResponse.equals. Batteries also need matching hardware id and
     * manufacturer, ignoring case, where two nulls match.
     */
    @Override
    public final boolean equals(Object o) {
        boolean res = false;
        if (o != null && o instanceof FirmwareVersionInfo) {
            if (type != null) {
                FirmwareVersionInfo i = (FirmwareVersionInfo) o;
                res = type.equals(i.type) && response != null && response.equals(i.response);
            }

            if (res && ControllerTypeObject.IsBattery(this.getType())) {
                FirmwareVersionInfo i = (FirmwareVersionInfo) o;
                res = ControllerTypeObject.IsBattery(i.getType()) && equalsIgnoreCaseOrNull(this.getHardwareId(), i.getHardwareId()) && equalsIgnoreCaseOrNull(this.getManufacturer(), i.getManufacturer());
            }
        }

        return res;
    }

    private static boolean equalsIgnoreCaseOrNull(String a, String b) {
        return (a == null) ? (b == null) : a.equalsIgnoreCase(b);
    }

    /* Static Functions */

    public static boolean isSameFirmware(FirmwareVersionInfo fviA, FirmwareVersionInfo fviB) {
        // Same parsed type and same serial; a null response on the first argument gives false, and
        // serial equality follows hasSameSerial.
        return (fviA.getType() == fviB.getType()) && (fviA.response != null) && fviA.response.hasSameSerial(fviB.response);
    }

    /**
     * Lower-case constant names are also the serialized values of the "firmwareFileType" field.
     */
    public enum FirmwareFileType {
        activation,
        configuration,
        controller,
        battery
    }

}
