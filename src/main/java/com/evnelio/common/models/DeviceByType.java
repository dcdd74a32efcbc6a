/*
 * Gson model holding a response's battery and inverter lists from the "batteries" and "inverters"
 * keys; an absent key leaves its list null.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceByType {
    @Expose
    @SerializedName("batteries")
    private List<Battery> batteries;

    @Expose
    @SerializedName("inverters")
    private List<Inverter> inverters;

    public List<Battery> getBatteries() {
        return batteries;
    }

    public List<Inverter> getInverters() {
        return inverters;
    }
}
