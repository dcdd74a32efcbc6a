/*
 * Gson-mapped firmware record holding type, version range, upgrade file, hardware ID,
 * manufacturer, size, mandatory flag, serial and connection data. It can be built from JSON,
 * copied, or derived from a Controller or a Battery. Three comparisons differ in scope: equals
 * checks type, version, upgradeFile, manufacturer and hardwareId; matchesIdentity drops
 * upgradeFile; hasSameSerial checks only the serial. Getters turn a null mandatory into false and
 * a null fileSize into 0.
 */
package com.evnelio.setapp_lib.Modules;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evnelio.setapp_lib.utils.Utils;

import zenvidor.Battery;
import zenvidor.Controller;
import zenvidor.DeviceConnectionType;

import java.io.Serializable;

public class FirmwareVersionInfoResponse implements Serializable {

    @SerializedName("type")
    private String type = null;
    @SerializedName("maxVersion")
    private String maxVersion = "";
    @SerializedName("minVersion")
    private String minVersion = "";
    @SerializedName("version")
    private String version;
    @SerializedName("upgradeFile")
    private String upgradeFile = "";
    @SerializedName("hardwareID")
    private String hardwareId;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("fileSize")
    private Long fileSize;
    @SerializedName("mandatory")
    private Boolean mandatory;
    @SerializedName("serial_number")
    private String serialNumber = "";
    /**
     * Defaults to true, and both device constructors map a null connected flag to true as well.
     */
    @SerializedName("connected")
    private boolean connected = true;
    @SerializedName("device_connection_type")
    private DeviceConnectionType deviceConnectionType = null;

    /**
     * Leaves every field at its declared default: empty strings for the version range, upgrade
     * file and serial, true for connected.
     */
    FirmwareVersionInfoResponse() {}

    public FirmwareVersionInfoResponse(String upgradeFile) {
        this();

        this.upgradeFile = upgradeFile;
    }

    /**
     * Copies every field one by one; the strings are shared references, which is enough because
     * they are immutable.
     */
    public FirmwareVersionInfoResponse(FirmwareVersionInfoResponse firmwareVersionInfoResponse) {
        this();

        this.type = firmwareVersionInfoResponse.type;
        this.upgradeFile = firmwareVersionInfoResponse.upgradeFile;
        this.version = firmwareVersionInfoResponse.version;
        this.hardwareId = firmwareVersionInfoResponse.hardwareId;
        this.manufacturer = firmwareVersionInfoResponse.manufacturer;
        this.serialNumber = firmwareVersionInfoResponse.serialNumber;
        this.connected = firmwareVersionInfoResponse.connected;

        this.maxVersion = firmwareVersionInfoResponse.maxVersion;
        this.minVersion = firmwareVersionInfoResponse.minVersion;
        this.fileSize = firmwareVersionInfoResponse.fileSize;
        this.mandatory = firmwareVersionInfoResponse.mandatory;
        this.deviceConnectionType = firmwareVersionInfoResponse.deviceConnectionType;
    }

    /**
     * Like equals but without upgradeFile, so a record from a device and one from a server listing
     * can match; TextUtils.equals treats two nulls as equal.
     */
    public final boolean matchesIdentity(Object o) {
        boolean res = false;
        if (o != null && o instanceof FirmwareVersionInfoResponse) {
            FirmwareVersionInfoResponse i = (FirmwareVersionInfoResponse) o;
            res = TextUtils.equals(this.type, i.type) &&
                    TextUtils.equals(this.version, i.version) &&
                    TextUtils.equals(this.manufacturer, i.manufacturer) &&
                    TextUtils.equals(this.hardwareId, i.hardwareId);
        }

        return res;
    }

    final public String getSerialNumber() {
        return serialNumber;
    }

    final public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    final public boolean isConnected() {
        return connected;
    }

    final public String getManufacturer() {
        return manufacturer;
    }

    final public String getVersion() {
        return version;
    }

    final public String getType() {
        return type;
    }

    final public String getHardwareId() {
        return hardwareId;
    }

    /**
     * Surrounding whitespace is trimmed; a null file stays null.
     */
    final public String getUpgradeFile() {
        return (upgradeFile != null) ? upgradeFile.trim() : null;
    }

    public final boolean isMandatory() {
        return (mandatory == null) ? false : mandatory;
    }

    public final String getMaxVersion() {
        return maxVersion;
    }

    public final String getMinVersion() {
        return minVersion;
    }

    /**
     * A missing size reads as 0, so a caller cannot tell an unknown size from an empty file.
     */
    public final long getFileSize() {
        return (fileSize == null) ? 0L : fileSize;
    }

    public final DeviceConnectionType getConnectionType() {
        return this.deviceConnectionType;
    }

    /**
     * Omits empty or null fields, but always prints connected.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FirmwareVersionInfoResponse{")
                .append((!TextUtils.isEmpty(type)) ? "type='" + type + '\'' : "")
                .append((!TextUtils.isEmpty(version)) ? "    versionStr='" + version + '\'' : "")
                .append((!TextUtils.isEmpty(upgradeFile)) ? "    upgradeFile='" + upgradeFile + '\'' : "")
                .append((!TextUtils.isEmpty(hardwareId)) ? "    hardwareID='" + hardwareId + '\'' : "")
                .append((!TextUtils.isEmpty(manufacturer)) ? "    manufacturer='" + manufacturer + '\'' : "")
                .append((!TextUtils.isEmpty(serialNumber)) ? "    serial_number='" + serialNumber + '\'' : "")
                .append((deviceConnectionType != null) ? "    deviceConnectionType='" + deviceConnectionType.name() + '\'' : "")
                .append("    connected='").append(connected).append('\'')
                .append('}');

        return sb.toString();
    }

    final public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Two null serials count as the same; value itself must be non-null or this throws
     * NullPointerException.
     */
    public final boolean hasSameSerial(FirmwareVersionInfoResponse value) {
        return TextUtils.equals(serialNumber, value.serialNumber);
    }

    /**
     * Ignores serial, connected, connection type, version range, size and mandatory, so two
     * devices with the same firmware compare equal.
     */
    @Override
    final public boolean equals(Object o) {
        boolean res = false;
        if (o != null && o instanceof FirmwareVersionInfoResponse) {
            FirmwareVersionInfoResponse i = (FirmwareVersionInfoResponse) o;
            res = TextUtils.equals(this.type, i.type) &&
                    TextUtils.equals(this.version, i.version) &&
                    TextUtils.equals(this.upgradeFile, i.upgradeFile) &&
                    TextUtils.equals(this.manufacturer, i.manufacturer) &&
                    TextUtils.equals(this.hardwareId, i.hardwareId);
        }

        return res;
    }

    /**
     * type takes the enum name and version is formatted by Utils.versionToString; hardwareId,
     * manufacturer and the version range keep their defaults.
     */
    public FirmwareVersionInfoResponse(Controller portiaController) {
        this();

        this.type = portiaController.type.name();
        this.version = Utils.versionToString(portiaController.version);
        this.serialNumber = portiaController.serialNumber;
        this.connected = (portiaController.connected == null) || portiaController.connected;
        this.deviceConnectionType  = portiaController.connectionType;
    }

    /**
     * Type is always ControllerTypeObject.BATTERY's name whatever the battery's own type, and the
     * connection type stays null.
     */
    public FirmwareVersionInfoResponse(Battery portiaBattery) {
        this();

        this.type = ControllerTypeObject.BATTERY.name();
        this.version = portiaBattery.version;
        this.hardwareId = portiaBattery.hwid;
        this.manufacturer = portiaBattery.manufacturer;
        this.serialNumber = portiaBattery.serialNumber;
        this.connected = (portiaBattery.connected == null) || portiaBattery.connected;
    }
}
