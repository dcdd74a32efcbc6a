/*
 * One site from a site list response, bound by Gson: a status, address parts, name, peak power, id
 * and image name. cloneAsSolarField copies these into a new SolarField and translates the status
 * through toSolarFieldStatus. The status constants carry SerializedName annotations so Gson maps
 * the upper-case JSON values onto them.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.SolarField;

public class SiteListItem {

    public enum SiteItemStatusEnum {
        /**
         * Gson matches the upper-case wire value to these constants. An unrecognised value leaves
         * the field null, and cloneAsSolarField then passes a null status on.
         */
        @SerializedName("ACTIVE")
        Active("ACTIVE"),
        @SerializedName("INACTIVE")
        Inactive("INACTIVE"),
        @SerializedName("PENDING")
        Pending("PENDING");

        private final String status;

        SiteItemStatusEnum(String siteStatus) {
            this.status = siteStatus;
        }

        /**
         * Pending maps to PendingCommunication, not to its own name. The default branch cannot be
         * reached with the three current constants but keeps the switch returning a value on every
         * path.
         */
        public String toSolarFieldStatus()
        {
            switch (this)
            {
                case Active:
                    return "Active";
                case Inactive:
                    return "Inactive";
                case Pending:
                    return "PendingCommunication";
                default:
                    return "";
            }
        }

        /**
         * Returns the upper-case wire value, not the constant name, so Active prints as ACTIVE.
         */
        @Override
        public String toString() {
            return status;
        }
    }
    @SerializedName("status")
    @Expose
    private SiteItemStatusEnum status;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("fieldCity")
    @Expose
    private String fieldCity;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("zip")
    @Expose
    private String zip;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("peakPower")
    @Expose
    private float peakPower;
    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("image")
    @Expose
    private String imageName;

    @SerializedName("state")
    @Expose
    private String state;

    /**
     * Builds a new SolarField on each call. id and peakPower are primitives, so values missing
     * from the JSON arrive as 0.
     */
    public SolarField cloneAsSolarField() {
        SolarField solarField = new SolarField();
        solarField.setSiteId(id);
        solarField.setStatus(getStatus() != null ? getStatus().toSolarFieldStatus() : null);
        solarField.setName(name);
        solarField.setPeakPower(peakPower);
        solarField.setAddressDetailed(address);
        solarField.setAddressCity(fieldCity);
        solarField.setAddressZipCode(zip);
        solarField.setAddressCountry(country);
        solarField.setAddressState(state);
        return solarField;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getFieldCity() {
        return fieldCity;
    }

    public long getId() {
        return id;
    }

    public String getImageName()
    {
        return imageName;
    }

    public String getName() {
        return name;
    }

    public float getPeakPower() {
        return peakPower;
    }

    public String getState() {
        return state;
    }

    public SiteItemStatusEnum getStatus()
    {
        return status;
    }

    public String getZip() {
        return zip;
    }

}
