/*
 * Holds the energy value, units and colors for one component, which Gson reads and writes under
 * the @SerializedName keys. Every field has a setter except moduleEnergy, which is filled from
 * JSON.
 */
package com.evnelio.common.models.layout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ComponentEnergy {
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("energy")
    private float energy;
    @Expose
    @SerializedName("groupColor")
    private String groupColor;
    @Expose
    @SerializedName("units")
    private String units;
    /**
     * Boxed, so a missing moduleEnergy key stays null while the primitive energy defaults to 0.0;
     * callers must check for null before unboxing it.
     */
    @Expose
    @SerializedName("moduleEnergy")
    private Float moduleEnergy;

    public String getColor() {
        return color;
    }

    public float getEnergy() {
        return energy;
    }

    public String getGroupColor() {
        return groupColor;
    }

    public Float getModuleEnergy() {
        return moduleEnergy;
    }

    public String getUnits() {
        return units;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEnergy(float energy) {
        this.energy = energy;
    }

    public void setGroupColor(String groupColor) {
        this.groupColor = groupColor;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
