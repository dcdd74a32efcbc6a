/*
 * Gson-bound power readings grouped by meter, together with the unit and time unit strings the
 * values are expressed in. meters starts as an empty list, but Gson replaces it when the key is
 * present, and setMeters accepts null. Callers therefore cannot rely on a non-null list.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.Meter;

import java.util.ArrayList;
import java.util.List;

public class PowerDetails
{
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("timeUnit")
    @Expose
    private String timeUnit;
    @SerializedName("meters")
    @Expose
    private List<Meter> meters = new ArrayList<>();

    public PowerDetails()
    {
    }

    public List<Meter> getMeters()
    {
        return meters;
    }

    public void setMeters(List<Meter> meters)
    {
        this.meters = meters;
    }

    public String getTimeUnit()
    {
        return timeUnit;
    }

    public void setTimeUnit(String timeUnit)
    {
        this.timeUnit = timeUnit;
    }

    public String getUnit()
    {
        return unit;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }

}
