/*
 * One module as read by Gson: its id, a long inverter id and integer row and column values. The
 * inverter id has a getter but no setter, so it comes from JSON or keeps its default of 0, while
 * the other three can also be set directly.
 */
package com.evnelio.common.models.layout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PhysicalModuleResponse {
    @Expose
    @SerializedName("id")
    private long mId;
    @Expose
    @SerializedName("inverterId")
    private long mInverterId;
    /**
     * Row and column default to 0 when their keys are absent, which reads the same as a real value
     * of 0.
     */
    @Expose
    @SerializedName("row")
    private int mRow;
    @Expose
    @SerializedName("column")
    private int mColumn;

    public int getColumn() {
        return mColumn;
    }

    public long getId() {
        return mId;
    }

    public long getInverterId() {
        return mInverterId;
    }

    public int getRow() {
        return mRow;
    }

    public void setColumn(int column) {
        this.mColumn = column;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setRow(int row) {
        this.mRow = row;
    }
}
