/*
 * Wraps a storage status response parsed by Gson. The envelope carries an HTTP status, a status
 * string, a communication status, a refresh rate, an updated flag, a timestamp and three message
 * lists. It also holds the nested StorageInfo and DeviceByType payloads. Every field uses a boxed
 * or reference type, so any key missing from the JSON stays null, and callers must check before
 * unboxing. Accessors only read or replace fields.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Storage {

    @SerializedName("devicesByType")
    @Expose
    private DeviceByType devicesByType;
    /**
     * The null initializer matches the default. A response without this key leaves the list null,
     * not empty.
     */
    @SerializedName("errorMessages")
    @Expose
    private List<Object> errorMessages = null;
    /**
     * A boxed Long, so an absent timestamp is null. Unboxing it into a long throws
     * NullPointerException.
     */
    @SerializedName("fieldLastUpdateTS")
    @Expose
    private Long fieldLastUpdateTS;
    @SerializedName("globalCommunicationStatus")
    @Expose
    private String globalCommunicationStatus;
    /**
     * This value comes from the JSON body. It stays null if the body lacks the key.
     */
    @SerializedName("httpStatus")
    @Expose
    private Integer httpStatus;
    @SerializedName("infoMessages")
    @Expose
    private List<Object> infoMessages = null;
    /**
     * getIsUpdated returns the boxed value unchanged, so it can be null. It is not defaulted to
     * false.
     */
    @SerializedName("isUpdated")
    @Expose
    private Boolean isUpdated;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("storageInfo")
    @Expose
    private StorageInfo storageInfo;
    /**
     * Null when absent. Any caller that schedules from this value must supply its own fallback.
     */
    @SerializedName("updateRefreshRate")
    @Expose
    private Integer updateRefreshRate;
    @SerializedName("warningMessages")
    @Expose
    private List<Object> warningMessages = null;

    public DeviceByType getDevicesByType() {
        return devicesByType;
    }

    public List<Object> getErrorMessages() {
        return errorMessages;
    }

    public Long getFieldLastUpdateTS() {
        return fieldLastUpdateTS;
    }

    public String getGlobalCommunicationStatus() {
        return globalCommunicationStatus;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public List<Object> getInfoMessages() {
        return infoMessages;
    }

    public Boolean getIsUpdated() {
        return isUpdated;
    }

    public String getStatus() {
        return status;
    }

    public StorageInfo getStorageInfo() {
        return storageInfo;
    }

    public Integer getUpdateRefreshRate() {
        return updateRefreshRate;
    }

    public List<Object> getWarningMessages() {
        return warningMessages;
    }

    public void setDevicesByType(DeviceByType devicesByType) {
        this.devicesByType = devicesByType;
    }

    public void setErrorMessages(List<Object> errorMessages) {
        this.errorMessages = errorMessages;
    }

    public void setFieldLastUpdateTS(Long fieldLastUpdateTS) {
        this.fieldLastUpdateTS = fieldLastUpdateTS;
    }

    public void setGlobalCommunicationStatus(String globalCommunicationStatus) {
        this.globalCommunicationStatus = globalCommunicationStatus;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setInfoMessages(List<Object> infoMessages) {
        this.infoMessages = infoMessages;
    }

    public void setIsUpdated(Boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStorageInfo(StorageInfo storageInfo) {
        this.storageInfo = storageInfo;
    }

    public void setUpdateRefreshRate(Integer updateRefreshRate) {
        this.updateRefreshRate = updateRefreshRate;
    }

    public void setWarningMessages(List<Object> warningMessages) {
        this.warningMessages = warningMessages;
    }
}
