/*
 * Holds the list of action names that Gson reads from the "permittedActions" key; the getter hands
 * back that same list, which is null when the key is absent.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PermittedActionsResponse {
    @Expose
    @SerializedName("permittedActions")
    private ArrayList<String> permittedActions;

    public ArrayList<String> getPermittedActions() {
        return permittedActions;
    }
}
