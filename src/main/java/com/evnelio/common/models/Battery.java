package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A storage battery, linked to the inverter whose serial number is its portiaSN.
 */
public class Battery implements Serializable {
    @Expose
    @SerializedName("communicationStatus")
    private String communicationStatus;

    @Expose
    @SerializedName("portiaSN")
    private String portiaSN;

    private String name;

    public Battery(String name) {
        this.name = name;
    }

    public String getCommunicationStatus() {
        return communicationStatus;
    }

    public String getPortiaSN() {
        return portiaSN;
    }
}
