/*
 * Describes one debugger rule that answers matching requests with prepared responses; every field
 * is set by the constructor or by Gson from the keys regex, enabled and responses.
 */
package com.evnelio.common.models.apiDebugger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The fake responses served, in turn, for the endpoints whose URL matches regex.
 */
public class InterceptAction {
    @Expose
    @SerializedName("regex")
    private String regex;

    @Expose
    @SerializedName("enabled")
    private boolean enabled;

    @Expose
    @SerializedName("responses")
    private ArrayList<ResponseObjectWrapper> responses;

    /**
     * Keeps the caller's list itself, and getResponses returns that same list, so later changes
     * made through either are seen by both.
     */
    public InterceptAction(String regex, boolean enabled, ArrayList<ResponseObjectWrapper> responses) {
        this.regex = regex;
        this.enabled = enabled;
        this.responses = responses;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getRegex() {
        return regex;
    }

    public ArrayList<ResponseObjectWrapper> getResponses() {
        return responses;
    }
}
