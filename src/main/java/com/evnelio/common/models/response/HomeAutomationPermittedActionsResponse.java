/*
 * Gson-deserialized response listing the permitted home automation actions as strings, with a
 * status and untyped lists of warning and error messages. No field has a default value, so each
 * getter returns null when its JSON key is absent.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeAutomationPermittedActionsResponse
{
    @SerializedName("permissions")
    @Expose
    private ArrayList<String> permissions;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("warningMessages")
    @Expose
    private List<Object> warningMessages = null;
    @SerializedName("errorMessages")
    @Expose
    private List<Object> errorMessages = null;

    public List<Object> getErrorMessages()
    {
        return errorMessages;
    }

    public ArrayList<String> getPermissions()
    {
        return permissions;
    }

    public String getStatus()
    {

        return status;
    }

    public List<Object> getWarningMessages()
    {
        return warningMessages;
    }
}
