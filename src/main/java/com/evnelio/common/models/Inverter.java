/*
 * Models an inverter as Gson-mapped status fields plus an info object that holds its device id and
 * serial number, along with a name and a battery list set in code. As a Cacheable, getObjectId
 * keys it by the info's device id and updateObject overwrites its fields from another Inverter.
 * Name and serial number lookups both go through the nested info object, so they need info to be
 * set.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.interfaces.Cacheable;

import java.io.Serializable;
import java.util.List;

public class Inverter implements Serializable, Cacheable {

    @Expose
    @SerializedName("communicationStatus")
    private String communicationStatus;

    @Expose
    @SerializedName("connectedDevices")
    private List<Long> connectedDevices;

    @Expose
    @SerializedName("deviceStatus")
    private String deviceStatus;

    @Expose
    @SerializedName("lastCommunicationTime")
    private Long lastCommunicationTime;

    @Expose
    @SerializedName("info")
    private InfoInverter info;

    /**
     * name and batteries carry no Gson annotations, unlike the fields above.
     */
    private String name;

    private List<Battery> batteries;

    public Inverter(String name, List<Battery> batteries) {
        connectedDevices = null;
        this.name = name;
        this.batteries = batteries;
    }

    public List<Battery> getBatteries() {
        return this.batteries;
    }

    public String getCommunicationStatus() {
        return this.communicationStatus;
    }

    public List<Long> getConnectedDevices() {
        return this.connectedDevices;
    }

    public String getDeviceStatus() {
        return this.deviceStatus;
    }

    public InfoInverter getInfo() {
        return this.info;
    }

    public Long getLastCommunicationTime() {
        return this.lastCommunicationTime;
    }

    /**
     * Returns the info's serial number, not the name field set by the constructors and setName.
     */
    public String getName() {
        return InfoInverter.serialNumberOf(getInfo());
    }

    /**
     * Yields "" when info or its device id is null, and otherwise the id as decimal text, e.g.
     * deviceId 42 gives "42".
     */
    public String getObjectId() {
        return (getInfo() == null || InfoInverter.deviceIdOf(getInfo()) == null) ? "" : String.valueOf(InfoInverter.deviceIdOf(getInfo()));
    }

    public String getObjectType() {
        return null;
    }

    public String getSerialNumber() {
        return InfoInverter.serialNumberOf(getInfo());
    }

    public void setBatteries(List<Battery> batteries) {
        this.batteries = batteries;
    }

    public void setCommunicationStatus(String communicationStatus) {
        this.communicationStatus = communicationStatus;
    }

    public void setConnectedDevices(List<Long> connectedDevices) {
        this.connectedDevices = connectedDevices;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setInfo(InfoInverter infoInverter) {
        this.info = infoInverter;
    }

    public void setLastCommunicationTime(Long lastCommunicationTime) {
        this.lastCommunicationTime = lastCommunicationTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes into the info object itself, so any Inverter that shares that object through the copy
     * constructor or updateObject sees the new serial too.
     */
    public void setSerialNumber(String serialNumber) {
        InfoInverter.setSerialNumberOf(getInfo(), serialNumber);
    }

    /**
     * Copies every field by reference from another Inverter; any other Cacheable is ignored and
     * this object stays unchanged.
     */
    public void updateObject(Cacheable cacheable) {
        if (cacheable instanceof Inverter) {
            Inverter inverter = (Inverter) cacheable;
            this.communicationStatus = inverter.communicationStatus;
            this.lastCommunicationTime = inverter.lastCommunicationTime;
            this.deviceStatus = inverter.deviceStatus;
            this.connectedDevices = inverter.connectedDevices;
            this.info = inverter.info;
            this.name = inverter.name;
            this.batteries = inverter.batteries;
        }
    }

    public Inverter(String name) {
        this.connectedDevices = null;
        this.name = name;
    }

    /**
     * Copies only the communication status, time, connected devices and info, sharing the list and
     * the info object with the source; name and batteries stay null.
     */
    public Inverter(Inverter inverter) {
        this.connectedDevices = null;
        this.communicationStatus = inverter.communicationStatus;
        this.lastCommunicationTime = inverter.lastCommunicationTime;
        this.connectedDevices = inverter.connectedDevices;
        this.info = inverter.info;
    }

    /**
     * Holds the device id and serial number from the "info" JSON object. The static helpers take
     * the instance as an argument so the outer class can read and write it directly.
     */
    private class InfoInverter implements Serializable {
        @Expose
        @SerializedName("deviceId")
        private Long deviceId;

        @Expose
        @SerializedName("serialNumber")
        private String serialNumber;

        static Long deviceIdOf(InfoInverter infoInverter) {
            return infoInverter.deviceId;
        }

        static String serialNumberOf(InfoInverter infoInverter) {
            return infoInverter.serialNumber;
        }

        static void setSerialNumberOf(InfoInverter infoInverter, String serialNumber) {
            infoInverter.serialNumber = serialNumber;
        }

        /**
         * Returns the device id, the same value that deviceIdOf reads.
         */
        public Long getReporterId() {
            return this.deviceId;
        }

        public String getSerialNumber() {
            return this.serialNumber;
        }

        public void setReporterId(Long deviceId) {
            this.deviceId = deviceId;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }
}
