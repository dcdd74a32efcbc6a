/*
 * Serializable record of a device's ssid, serial number and part number, bound by Gson to the keys
 * shown. toString quotes each value and prints unset ones as 'null', for example
 * PortiaInformation{ssid='x', serialNumber='null', partNumber='null'}.
 */
package com.evnelio.setapp_lib.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PortiaInformation implements Serializable {
    @Expose
    @SerializedName("ssid")
    public String ssid          = null;

    @Expose
    @SerializedName("serial_number")
    public String serialNumber  = null;

    @Expose
    @SerializedName("part_number")
    public String partNumber    = null;

    @Override
    public String toString() {
        return "PortiaInformation{" +
                "ssid='" + ssid + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", partNumber='" + partNumber + '\'' +
                '}';
    }
}
