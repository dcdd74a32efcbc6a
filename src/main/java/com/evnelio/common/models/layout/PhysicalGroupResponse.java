/*
 * Describes one physical group as read by Gson: its id, a list of inverter ids, a bounding
 * rectangle, the grid size in rows and columns, the module size, tilt, orientation and spacing,
 * the module list and an optimizer count. Values are stored exactly as given. Nothing here checks
 * that the modules fit within rows times columns or that numOfOptimizers matches anything else.
 */
package com.evnelio.common.models.layout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.map.RectangleResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class PhysicalGroupResponse {
    /**
     * Starts as an empty list, because Gson uses the implicit no-argument constructor and keeps
     * this initializer. A missing invertersIds key therefore leaves the list empty, while a
     * missing modules key leaves mModules null.
     */
    @Expose
    @SerializedName("invertersIds")
    private List<Long> mInvertersIds = new ArrayList<>();
    /**
     * Boxed, so an absent id reads as null rather than 0.
     */
    @Expose
    @SerializedName("id")
    private Long mId;
    @Expose
    @SerializedName("rectangle")
    private RectangleResponse mRectangle;
    /**
     * The primitive doubles and ints default to 0 when their keys are missing, which reads the
     * same as a real value of 0.
     */
    @Expose
    @SerializedName("moduleHeight")
    private double mModuleHeight;
    @Expose
    @SerializedName("moduleWidth")
    private double mModuleWidth;
    @Expose
    @SerializedName("moduleTilt")
    private double mModuleTilt;
    @Expose
    @SerializedName("modules")
    private List<PhysicalModuleResponse> mModules;
    @Expose
    @SerializedName("rows")
    private int mRows;
    @Expose
    @SerializedName("columns")
    private int mColumns;
    /**
     * Null when the key is absent. Gson matches the JSON string to a constant name, and an
     * unrecognised name also yields null.
     */
    @Expose
    @SerializedName("moduleOrientation")
    private ModuleOrientation mModuleOrientation;
    /**
     * Read from hSpacing and vSpacing, the same keys that SiteDefaultDimensionResponse maps to its
     * group spacing fields.
     */
    @Expose
    @SerializedName("hSpacing")
    private double mHorizontalSpacing;
    @Expose
    @SerializedName("vSpacing")
    private double mVerticalSpacing;
    @Expose
    @SerializedName("numOfOptimizers")
    private int mNumOfOptimizers;

    public int getColumns() {
        return mColumns;
    }

    public double getHorizontalSpacing() {
        return mHorizontalSpacing;
    }

    public Long getId() {
        return mId;
    }

    public List<Long> getInvertersIds() {
        return mInvertersIds;
    }

    public double getModuleHeight() {
        return mModuleHeight;
    }

    public ModuleOrientation getModuleOrientation() {
        return mModuleOrientation;
    }

    public double getModuleTilt() {
        return mModuleTilt;
    }

    public double getModuleWidth() {
        return mModuleWidth;
    }

    public List<PhysicalModuleResponse> getModules() {
        return mModules;
    }

    public int getNumOfOptimizers() {
        return mNumOfOptimizers;
    }

    public RectangleResponse getRectangle() {
        return mRectangle;
    }

    public int getRows() {
        return mRows;
    }

    public double getVerticalSpacing() {
        return mVerticalSpacing;
    }

    public void setColumns(int columns) {
        this.mColumns = columns;
    }

    public void setHorizontalSpacing(double horizontalSpacing) {
        this.mHorizontalSpacing = horizontalSpacing;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public void setInvertersIds(List<Long> invertersIds) {
        this.mInvertersIds = invertersIds;
    }

    public void setModuleHeight(double moduleHeight) {
        this.mModuleHeight = moduleHeight;
    }

    public void setModuleOrientation(ModuleOrientation moduleOrientation) {
        this.mModuleOrientation = moduleOrientation;
    }

    public void setModuleTilt(double moduleTilt) {
        this.mModuleTilt = moduleTilt;
    }

    public void setModuleWidth(double moduleWidth) {
        this.mModuleWidth = moduleWidth;
    }

    public void setModules(List<PhysicalModuleResponse> modules) {
        this.mModules = modules;
    }

    public void setNumOfOptimizers(int numOfOptimizers) {
        this.mNumOfOptimizers = numOfOptimizers;
    }

    public void setRectangle(RectangleResponse rectangle) {
        this.mRectangle = rectangle;
    }

    public void setRows(int rows) {
        this.mRows = rows;
    }

    public void setVerticalSpacing(double verticalSpacing) {
        this.mVerticalSpacing = verticalSpacing;
    }

    /**
     * Each constant's orientation text equals its name. Gson serializes the constant by name and
     * does not use this field.
     */
    public enum ModuleOrientation {
        HORIZONTAL("HORIZONTAL"),
        VERTICAL("VERTICAL");

        private String orientation;

        ModuleOrientation(String orientation) {
            this.orientation = orientation;
        }

        public String getOrientation() {
            return orientation;
        }
    }
}
