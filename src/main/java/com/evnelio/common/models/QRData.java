/*
 * Holds the values from a device's code as plain strings, each set through its own setter and read
 * through a getter; any field that is not set stays null. Implementing Serializable lets the
 * object go through Java serialization, for example as a Bundle value. The copy constructor and
 * clear let one instance be saved as a snapshot and then reset for reuse.
 */
package com.evnelio.common.models;

import java.io.Serializable;

/**
 * What a device's QR code or 2D barcode holds: the Wi-Fi SSID, password and authentication type,
 * the serial and part numbers, the activation string and the product type.
 */
public class QRData implements Serializable {
    private String ssid;
    private String password;
    private String authType;
    private String serialNumber;
    private String partNumber;
    private String activation;
    private String productType;

    public QRData() {
    }

    /**
     * Copies field by field; because Strings are immutable, later setter calls on either object
     * leave the other unchanged. other must not be null.
     */
    public QRData(QRData other) {
        this.ssid = other.ssid;
        this.password = other.password;
        this.authType = other.authType;
        this.serialNumber = other.serialNumber;
        this.partNumber = other.partNumber;
        this.activation = other.activation;
        this.productType = other.productType;
    }

    /**
     * Sets every field to null, the same state as new QRData().
     */
    public void clear() {
        this.ssid = null;
        this.password = null;
        this.authType = null;
        this.serialNumber = null;
        this.partNumber = null;
        this.activation = null;
        this.productType = null;
    }

    /**
     * Returns the value stored by setActivation.
     */
    public String getActivationString() {
        return activation;
    }

    public String getAuthType() {
        return authType;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getProductType() {
        return productType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSsid() {
        return ssid;
    }

    public void setActivation(String activation) {
        this.activation = activation;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSSID(String ssid) {
        this.ssid = ssid;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
