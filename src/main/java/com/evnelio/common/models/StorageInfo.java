/*
 * Holds battery storage details parsed by Gson: pack and remaining energy, power, backup reserve
 * values, capability flags and weather guard state, plus a nested TouInfo. Boxed fields are null
 * when their key is missing, while primitive booleans read false in that case. Only some fields
 * have setters; the rest are set only by deserialization. All accessors return fields unchanged,
 * with no defaults or conversion.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StorageInfo {

    /**
     * A boxed Long that is null when the JSON lacks the key.
     */
    @SerializedName("weatherGuardStartTime")
    @Expose
    private Long weatherGuardStartTime;
    @SerializedName("touInfo")
    @Expose
    private TouInfo touInfo;
    /**
     * A boxed Integer. Code that unboxes it must first handle null.
     */
    @SerializedName("backupMinSOE")
    @Expose
    private Integer backupMinSOE;
    /**
     * Full pack energy and remaining energy are both boxed Float and each may be null on its own,
     * so check both before combining them.
     */
    @SerializedName("storageFullPackEnergy")
    @Expose
    private Float storageFullPackEnergy;
    @SerializedName("storageRemainingEnergy")
    @Expose
    private Float storageRemainingEnergy;
    @SerializedName("storagePower")
    @Expose
    private Float storagePower;
    /**
     * This is a primitive boolean, so a missing key and an explicit false both read as false.
     */
    @SerializedName("exportImportMeterExist")
    @Expose
    private boolean isExportImportMeterExist;
    @SerializedName("inBackupMode")
    @Expose
    private Boolean inBackupMode;
    @SerializedName("chargingInitiator")
    @Expose
    private String chargingInitiator;
    @SerializedName("previousBackupReserve")
    @Expose
    private Float previousBackupReserve;
    /**
     * The JSON keys carry a prefix that the Java names drop. Search by the JSON key when matching
     * this class against server payloads.
     */
    @SerializedName("portiaBackupReserveEditCapable")
    @Expose
    private Boolean backupReserveEdit;
    @SerializedName("portiaBackupReserveViewCapable")
    @Expose
    private Boolean backupReserveView;
    /**
     * A primitive boolean: an absent key reads false, which is the same as the server saying
     * false.
     */
    @SerializedName("notManagedByGridServices")
    @Expose
    private boolean isNotManagedByGridServices;
    @SerializedName("weatherGuardServiceStatus")
    @Expose
    private String weatherGuardServiceStatus;
    @SerializedName("weatherGuardServiceConfiguration")
    @Expose
    private String weatherGuardServiceConfiguration;
    /**
     * The reserve value has a setter, but its companion expiration Long does not. The expiration
     * changes only through deserialization.
     */
    @SerializedName("userBackupReserveValue")
    @Expose
    private Float userBackupReserveValue;
    @SerializedName("userBackupReserveCommandExpiration")
    @Expose
    private Long userBackupReserveCommandExpiration;
    /**
     * These three primitive booleans are false whenever their key is missing.
     */
    @SerializedName("userBatteryProfileSupported")
    @Expose
    private boolean userBatteryProfileSupported;
    @SerializedName("batteryProfileManualTouSupported")
    @Expose
    private boolean isBatteryProfileManualTouSupported;
    @SerializedName("batteryProfileTouAllowedByNumberOfInverter")
    @Expose
    private boolean isBatteryProfileTouAllowedByNumberOfInverter;

    /**
     * Returns the boxed value, which is null when absent. Auto-unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getBackupMinSOE() {
        return backupMinSOE;
    }

    public Boolean getBackupReserveEdit() {
        return backupReserveEdit;
    }

    public Boolean getBackupReserveView() {
        return backupReserveView;
    }

    public String getChargingInitiator() {
        return chargingInitiator;
    }

    public Boolean getInBackupMode() {
        return inBackupMode;
    }

    /**
     * These getters return primitives, so callers always get false rather than null when the key
     * was missing.
     */
    public boolean getIsBatteryProfileManualTouSupported() {
        return isBatteryProfileManualTouSupported;
    }

    public boolean getIsBatteryProfileTouAllowedByNumberOfInverter() {
        return isBatteryProfileTouAllowedByNumberOfInverter;
    }

    public boolean getIsExportImportMeterExist() {
        return isExportImportMeterExist;
    }

    public boolean getIsNotManagedByGridServices() {
        return isNotManagedByGridServices;
    }

    public Float getPreviousBackupReserve() {
        return previousBackupReserve;
    }

    public Float getStorageFullPackEnergy() {
        return storageFullPackEnergy;
    }

    public Float getStoragePower() {
        return storagePower;
    }

    public Float getStorageRemainingEnergy() {
        return storageRemainingEnergy;
    }

    public TouInfo getTouInfo() {
        return touInfo;
    }

    public Long getUserBackupReserveCommandExpiration() {
        return userBackupReserveCommandExpiration;
    }

    public Float getUserBackupReserveValue() {
        return userBackupReserveValue;
    }

    public boolean getUserBatteryProfileSupported() {
        return userBatteryProfileSupported;
    }

    public String getWeatherGuardServiceConfiguration() {
        return weatherGuardServiceConfiguration;
    }

    public String getWeatherGuardServiceStatus() {
        return weatherGuardServiceStatus;
    }

    public Long getWeatherGuardStartTime() {
        return weatherGuardStartTime;
    }

    /**
     * Setters exist only for backup minimum, edit and view flags, backup mode, both energy values
     * and the user reserve value.
     */
    public void setBackupMinSOE(Integer backupMinSOE) {
        this.backupMinSOE = backupMinSOE;
    }

    public void setBackupReserveEdit(Boolean backupReserveEdit) {
        this.backupReserveEdit = backupReserveEdit;
    }

    public void setBackupReserveView(Boolean backupReserveView) {
        this.backupReserveView = backupReserveView;
    }

    public void setInBackupMode(Boolean inBackupMode) {
        this.inBackupMode = inBackupMode;
    }

    public void setStorageFullPackEnergy(Float storageFullPackEnergy) {
        this.storageFullPackEnergy = storageFullPackEnergy;
    }

    public void setStorageRemainingEnergy(Float storageRemainingEnergy) {
        this.storageRemainingEnergy = storageRemainingEnergy;
    }

    public void setUserBackupReserveValue(Float userBackupReserveValue) {
        this.userBackupReserveValue = userBackupReserveValue;
    }
}
