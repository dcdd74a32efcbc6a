/*
 * Battery model that Gson fills through its three @Expose fields. name is set only through the
 * constructor and is never parsed or sent. The storage cache merges newer copies into the cached
 * instance through updateObject.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.interfaces.Cacheable;

import java.io.Serializable;

/**
 * A storage battery, linked to the inverter whose serial number is its portiaSN.
 */
public class Battery implements Serializable, Cacheable {
    @Expose
    @SerializedName("communicationStatus")
    private String communicationStatus;

    @Expose
    @SerializedName("portiaSN")
    private String portiaSN;

    @Expose
    @SerializedName("serialNumber")
    private String serialNumber;

    private String name;

    public Battery(String name) {
        this.name = name;
    }

    public String getCommunicationStatus() {
        return communicationStatus;
    }

    /**
     * The battery's serial number, which keys it in the storage cache.
     */
    public String getObjectId() {
        return serialNumber;
    }

    public String getObjectType() {
        return Battery.class.getName();
    }

    public String getPortiaSN() {
        return portiaSN;
    }

    /**
     * Takes the server's fields of a newer copy of the same battery; the local name stays.
     */
    public void updateObject(Cacheable cacheable) {
        // Objects of any other Cacheable type are ignored without error.
        if (cacheable instanceof Battery) {
            Battery battery = (Battery) cacheable;
            this.communicationStatus = battery.communicationStatus;
            this.portiaSN = battery.portiaSN;
            this.serialNumber = battery.serialNumber;
        }
    }
}
