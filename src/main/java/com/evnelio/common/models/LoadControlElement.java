/*
 * Models a controllable load device, such as a relay, socket or level controller, with its
 * Gson-mapped identity, configuration, status, triggers and energy data. Identity rests on
 * reporterId alone: equals, hashCode and getObjectId all derive from it, and updateObject copies
 * every other field from a matching element. A separate set of isEqual methods compares the
 * visible state of two elements field by field, regardless of identity. updateConfigToModel copies
 * the name and icon from the config onto the element itself.
 */
package com.evnelio.common.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.interfaces.Cacheable;
import com.evnelio.common.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LoadControlElement implements Serializable, Cacheable {
    @Expose
    @SerializedName("config")
    private LoadDeviceConfig config;

    /**
     * Filled from the JSON key "deviceStatus" as a plain string, separate from the status object
     * below, which comes from "status".
     */
    @Expose
    @SerializedName("deviceStatus")
    private String deviceActiveStatus;

    @Expose
    @SerializedName("excessPVConfiguration")
    private LoadDeviceExcessPVConfiguration deviceExcessPVConfiguration;

    /**
     * Compared in order by isEqualListOfTriggers.
     */
    @Expose
    @SerializedName("deviceTriggers")
    private List<LoadDeviceTrigger> deviceTriggers;

    /**
     * Holds a raw type string, which DeviceType.equalType matches case-insensitively.
     */
    @Expose
    @SerializedName("type")
    private String deviceType;

    @Expose
    @SerializedName("name")
    private String deviceName;

    @Expose
    @SerializedName("iconName")
    private String iconName;

    @Expose
    @SerializedName("isScenarioSupported")
    private boolean isScenarioSupported;

    /**
     * Primitive, so it reads 0 when no value is given.
     */
    @Expose
    @SerializedName("lastUpdated")
    private long lastUpdated;

    @Expose
    @SerializedName("macAddress")
    private String macAddress;

    @Expose
    @SerializedName("manufacturer")
    private String manufacturer;

    @Expose
    @SerializedName("model")
    private String model;

    @Expose
    @SerializedName("remoteOpInfo")
    private LoadRemoteOpInfo remoteOpInfo;

    @Expose
    @SerializedName("reporterId")
    private Long reporterId;

    @Expose
    @SerializedName("serialNumber")
    private String serialNumber;

    /**
     * Compared whole by isEqualState, and through its active power meter by isEqualPowerUsage.
     */
    @Expose
    @SerializedName("status")
    private DeviceStatus status;

    @Expose
    @SerializedName("swVersion")
    private String swVersion;

    @Expose
    @SerializedName("totalEnergy")
    private Float totalEnergy;

    /**
     * Maps each kind of device to its lowercase JSON string, e.g. LEVEL_CTRL to "level", which is
     * also what toString returns.
     */
    public enum DeviceType {
        UNDEFINED("undefined"),
        RELAY("relay"),
        SOCKET("socket"),
        LEVEL_CTRL("level");

        private final String type;

        private DeviceType(String type) {
            this.type = type;
        }

        /**
         * Case-insensitive match, so RELAY.equalType("Relay") is true and a null argument gives
         * false.
         */
        public boolean equalType(String str) {
            return this.type != null && this.type.equalsIgnoreCase(str);
        }

        public String toString() {
            return this.type;
        }
    }

    /**
     * Starts with an empty trigger list, a fresh config and status, and scenario support off. Gson
     * builds instances through this no-argument constructor, so these defaults remain when the
     * JSON lacks those keys.
     */
    public LoadControlElement() {
        this.isScenarioSupported = false;
        this.deviceTriggers = new ArrayList();
        this.config = new LoadDeviceConfig();
        this.status = new DeviceStatus();
    }

    /**
     * Equality depends on reporterId alone, e.g. two elements with reporterId 7 and different
     * names are equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.reporterId.equals(((LoadControlElement) obj).reporterId);
    }

    public LoadDeviceConfig getConfig() {
        return this.config;
    }

    public String getDeviceActiveStatus() {
        return this.deviceActiveStatus;
    }

    public LoadDeviceExcessPVConfiguration getDeviceExcessPVConfiguration() {
        return this.deviceExcessPVConfiguration;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public List<LoadDeviceTrigger> getDeviceTriggers() {
        return this.deviceTriggers;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getIconName() {
        return this.iconName;
    }

    public long getLastUpdated() {
        return this.lastUpdated;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public String getModel() {
        return this.model;
    }

    /**
     * Appends the reporter id to an empty string, e.g. 15 gives "15"; a null id gives "null"
     * through StringBuilder.
     */
    public String getObjectId() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(getReporterId());
        return stringBuilder.toString();
    }

    /**
     * Uses the fully qualified class name as the cache type.
     */
    public String getObjectType() {
        return getClass().getName();
    }

    public LoadRemoteOpInfo getRemoteOpInfo() {
        return this.remoteOpInfo;
    }

    public Long getReporterId() {
        return this.reporterId;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public DeviceStatus getStatus() {
        return this.status;
    }

    public String getSwVersion() {
        return this.swVersion;
    }

    /**
     * Unboxes the stored Float, so totalEnergy must have been set from JSON or a setter.
     */
    public float getTotalEnergy() {
        return this.totalEnergy.floatValue();
    }

    /**
     * Hashes only reporterId, matching equals so that equal elements share a hash.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.reporterId});
    }

    /**
     * Checks sizes first, then compares position by position with Utils.compareObjects, so order
     * matters: each trigger is matched only against the one at the same index.
     */
    public boolean isEqualListOfTriggers(List<LoadDeviceTrigger> list) {
        if (getDeviceTriggers().size() != list.size()) {
            return false;
        }
        for (int i = 0; i < getDeviceTriggers().size(); i++) {
            if (!Utils.compareObjects(getDeviceTriggers().get(i), list.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when both statuses are null or both power meters are null. False when only one status
     * is null. Otherwise it compares the two meters.
     */
    public boolean isEqualPowerUsage(LoadControlElement loadControlElement) {
        if (loadControlElement == null) {
            return false;
        }
        // Here at least one status is null, so the reference comparison is true only when both are
        // null.
        if (loadControlElement.getStatus() == null || getStatus() == null) {
            return loadControlElement.getStatus() == getStatus();
        }
        if ((loadControlElement.getStatus() == null && getStatus() == null) || (loadControlElement.getStatus().getActivePowerMeter() == null && getStatus().getActivePowerMeter() == null)) {
            return true;
        }
        // Both statuses exist and at least one meter is present, so Utils.compareObjects decides.
        return Utils.compareObjects(loadControlElement.getStatus().getActivePowerMeter(), getStatus().getActivePowerMeter());
    }

    /**
     * True only when icon name, device name and active status match as text (TextUtils.equals
     * treats two nulls as equal) and remote operation info, status, excess PV configuration and
     * triggers also match. reporterId, serial number, model, software version, energy and
     * lastUpdated are not compared.
     */
    public boolean isEqualState(LoadControlElement loadControlElement) {
        if (loadControlElement == null) {
            return false;
        }
        if (TextUtils.equals(loadControlElement.getIconName(), getIconName()) && TextUtils.equals(loadControlElement.getDeviceName(), getDeviceName()) && TextUtils.equals(loadControlElement.getDeviceActiveStatus(), getDeviceActiveStatus()) && Utils.compareObjects(loadControlElement.getRemoteOpInfo(), getRemoteOpInfo()) && Utils.compareObjects(loadControlElement.getStatus(), getStatus()) && Utils.compareObjects(loadControlElement.getDeviceExcessPVConfiguration(), getDeviceExcessPVConfiguration()) && isEqualListOfTriggers(loadControlElement.getDeviceTriggers())) {
            return true;
        }
        return false;
    }

    /**
     * Delegates to the config and answers false when there is none.
     */
    public boolean isRatedPowerSet() {
        if (getConfig() != null) {
            return getConfig().isRatedPowerSet();
        }
        return false;
    }

    public boolean isScenarioSupported() {
        return this.isScenarioSupported;
    }

    public void setConfig(LoadDeviceConfig loadDeviceConfig) {
        this.config = loadDeviceConfig;
    }

    public void setDeviceActiveStatus(String deviceActiveStatus) {
        this.deviceActiveStatus = deviceActiveStatus;
    }

    public void setDeviceExcessPVConfiguration(LoadDeviceExcessPVConfiguration loadDeviceExcessPVConfiguration) {
        this.deviceExcessPVConfiguration = loadDeviceExcessPVConfiguration;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceTriggers(List<LoadDeviceTrigger> deviceTriggers) {
        this.deviceTriggers = deviceTriggers;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setRemoteOpInfo(LoadRemoteOpInfo loadRemoteOpInfo) {
        this.remoteOpInfo = loadRemoteOpInfo;
    }

    public void setReporterId(Long reporterId) {
        this.reporterId = reporterId;
    }

    public void setScenarioSupported(boolean isScenarioSupported) {
        this.isScenarioSupported = isScenarioSupported;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(DeviceStatus deviceStatus) {
        this.status = deviceStatus;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public void setTotalEnergy(Float totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    /**
     * Copies the name and icon from the config onto the element's own fields, which isEqualState
     * compares; with no config nothing changes.
     */
    public void updateConfigToModel() {
        if (getConfig() != null) {
            setDeviceName(getConfig().getDeviceName());
            setIconName(getConfig().getIconName());
        }
    }

    /**
     * Copies every field except reporterId from another element by reference, so identity stays
     * the same while lists and nested objects become shared; an argument that is not a
     * LoadControlElement changes nothing.
     */
    public void updateObject(Cacheable cacheable) {
        if (cacheable instanceof LoadControlElement) {
            LoadControlElement loadControlElement = (LoadControlElement) cacheable;
            this.serialNumber = loadControlElement.serialNumber;
            this.deviceActiveStatus = loadControlElement.deviceActiveStatus;
            this.iconName = loadControlElement.iconName;
            this.deviceName = loadControlElement.deviceName;
            this.manufacturer = loadControlElement.manufacturer;
            this.model = loadControlElement.model;
            this.macAddress = loadControlElement.macAddress;
            this.swVersion = loadControlElement.swVersion;
            this.deviceType = loadControlElement.deviceType;
            this.lastUpdated = loadControlElement.lastUpdated;
            this.totalEnergy = loadControlElement.totalEnergy;
            this.status = loadControlElement.status;
            this.config = loadControlElement.config;
            this.remoteOpInfo = loadControlElement.remoteOpInfo;
            this.deviceTriggers = loadControlElement.deviceTriggers;
            this.deviceExcessPVConfiguration = loadControlElement.deviceExcessPVConfiguration;
            this.isScenarioSupported = loadControlElement.isScenarioSupported;
        }
    }

    /**
     * Boxes the primitive value; the Float overload above also accepts null.
     */
    public void setTotalEnergy(float totalEnergy) {
        this.totalEnergy = Float.valueOf(totalEnergy);
    }
}
