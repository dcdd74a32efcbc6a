/*
 * Holds one layout component's id, serial number, names, LayoutDataType and relative order, which
 * Gson reads and writes under the @SerializedName keys, plus a ComponentEnergy value attached
 * apart from that JSON. The id comes from a constructor or from deserialization. Only the display
 * name and the energy can be changed afterwards through setters.
 */
package com.evnelio.common.models.layout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class BaseComponent {
    @Expose
    @SerializedName("id")
    private long mId;
    @Expose
    @SerializedName("serialNumber")
    private String mSerialNumber;
    @Expose
    @SerializedName("name")
    private String mName;
    @Expose
    @SerializedName("displayName")
    private String mDisplayName;
    @Expose
    @SerializedName("type")
    private LayoutDataType mType;
    @Expose
    @SerializedName("relativeOrder")
    private long mRelativeOrder;
    private ComponentEnergy mComponentEnergy;


    public BaseComponent(long id) {
        mComponentEnergy = new ComponentEnergy();
        mId = id;
    }

    /**
     * Copies every field from the source, but the ComponentEnergy reference is shared rather than
     * cloned, so a change made through one object shows in the other. A null source energy leaves
     * this one null, unlike the id constructor, which always creates one.
     */
    public BaseComponent(BaseComponent baseComponentCopy) {
        this.mId = baseComponentCopy.getId();
        this.mSerialNumber = baseComponentCopy.getSerialNumber();
        this.mName = baseComponentCopy.getName();
        this.mDisplayName = baseComponentCopy.getDisplayName();
        this.mRelativeOrder = baseComponentCopy.getRelativeOrder();
        this.mType = baseComponentCopy.getType();
        if (baseComponentCopy.getComponentEnergy() != null) {
            this.mComponentEnergy = baseComponentCopy.getComponentEnergy();
        }
    }

    public ComponentEnergy getComponentEnergy() {
        return mComponentEnergy;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public long getRelativeOrder() {
        return mRelativeOrder;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public LayoutDataType getType() {
        return mType;
    }

    public void setComponentEnergy(ComponentEnergy componentEnergy) {
        this.mComponentEnergy = componentEnergy;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }
}
