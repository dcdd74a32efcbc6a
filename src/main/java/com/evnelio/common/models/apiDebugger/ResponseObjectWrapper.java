/*
 * Pairs a fake response with the saved test it came from; all three fields are fixed once built
 * and read through getters.
 */
package com.evnelio.common.models.apiDebugger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A fake response with the name and group of the saved test it came from; "none" when it was
 * loaded from a file.
 */
public class ResponseObjectWrapper {
    @Expose
    @SerializedName("responseObject")
    private ResponseObject responseObject;

    @Expose
    @SerializedName("name")
    private String name = "none";

    @Expose
    @SerializedName("groupName")
    private String groupName = "none";

    /**
     * Keeps name and groupName at "none", which marks a response that did not come from a saved
     * test.
     */
    public ResponseObjectWrapper(ResponseObject responseObject) {
        this.responseObject = responseObject;
    }

    /**
     * Overwrites both defaults, even with null.
     */
    public ResponseObjectWrapper(ResponseObject responseObject, String name, String groupName) {
        this.responseObject = responseObject;
        this.name = name;
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getName() {
        return name;
    }

    public ResponseObject getResponseObject() {
        return responseObject;
    }
}
