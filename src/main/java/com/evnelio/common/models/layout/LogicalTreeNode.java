/*
 * One node of the logical tree, holding its BaseComponent data, its nested child nodes, a list of
 * child ids and a separate numberOfChilds count from JSON. Nothing here keeps the id list, the
 * child list and the count in step.
 */
package com.evnelio.common.models.layout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class LogicalTreeNode {
    @Expose
    @SerializedName("childIds")
    private List<Long> mChildIds;
    @Expose
    @SerializedName("children")
    private List<LogicalTreeNode> mChildren;
    @Expose
    @SerializedName("data")
    private BaseComponent mData;
    @Expose
    @SerializedName("numberOfChilds")
    private int mNumberOfChilds;


    public List<Long> getChildIds() {
        return mChildIds;
    }

    /**
     * Null-safe count of the child ids: null gives 0 and [5, 7] gives 2. It can differ from
     * getNumberOfChilds, which returns the JSON value as read.
     */
    public int getChildIdsSize() {
        return mChildIds == null ? 0 : mChildIds.size();
    }

    public List<LogicalTreeNode> getChildren() {
        return mChildren;
    }

    public BaseComponent getData() {
        return mData;
    }

    public int getNumberOfChilds() {
        return mNumberOfChilds;
    }

    public void setChildIds(List<Long> childIds) {
        this.mChildIds = childIds;
    }

    public void setChildren(List<LogicalTreeNode> children) {
        this.mChildren = children;
    }

    public void setData(BaseComponent data) {
        this.mData = data;
    }

    public void setNumberOfChilds(int numberOfChilds) {
        this.mNumberOfChilds = numberOfChilds;
    }
}
