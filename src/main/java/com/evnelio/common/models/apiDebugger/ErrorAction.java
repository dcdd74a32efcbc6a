/*
 * Describes one debugger rule, built from JSON or by the constructor. Only enabled can change
 * later, through setEnabled, so a rule can be switched off without losing its regex, code and
 * delay.
 */
package com.evnelio.common.models.apiDebugger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A faked failure for the endpoints whose URL matches regex: an HTTP errorCode after delay
 * milliseconds, or, with errorCode 0, only the delay before the real response.
 */
public class ErrorAction {
    /**
     * Stored as the raw pattern text; this class does not compile it or match anything against it.
     */
    @Expose
    @SerializedName("regex")
    private String regex;

    @Expose
    @SerializedName("enabled")
    private boolean enabled;

    @Expose
    @SerializedName("errorCode")
    private int errorCode;

    @Expose
    @SerializedName("delay")
    private long delay;

    public ErrorAction(String regex, boolean enabled, int errorCode, long delay) {
        this.regex = regex;
        this.enabled = enabled;
        this.errorCode = errorCode;
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getRegex() {
        return regex;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
