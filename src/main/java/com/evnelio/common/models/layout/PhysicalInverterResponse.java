/*
 * Gson target for one inverter's id and rectangle, where equality depends on the id alone.
 */
package com.evnelio.common.models.layout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.map.RectangleResponse;

@SuppressWarnings("unused")
public class PhysicalInverterResponse {
    /**
     * Defaults to -1 and a fresh RectangleResponse, and both defaults stay when the JSON lacks
     * these keys, so the rectangle is non-null unless setRect(null) or a JSON null replaces it.
     */
    @Expose
    @SerializedName("id")
    private long mId = -1;
    @Expose
    @SerializedName("rectangle")
    private RectangleResponse mRectangle = new RectangleResponse();

    /**
     * Two inverters with id 42 are equal even when their rectangles differ, which is what
     * List.contains and indexOf go by.
     */
    @Override
    public boolean equals(Object i) {
        if (!(i instanceof PhysicalInverterResponse)) return false;

        else return ((PhysicalInverterResponse) i).getId() == this.getId();
    }

    public long getId() {
        return mId;
    }

    public RectangleResponse getRectangle() {
        return mRectangle;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setRect(RectangleResponse rect) {
        this.mRectangle = rect;
    }
}
