/*
 * Holds a validation outcome: a status string and three lists of HAValidationResultEntry for
 * errors, warnings and info. Gson fills it from JSON, and it is also marked for Simple XML with
 * lenient matching. getLocalizedErrorDescription turns the error list into one display text by
 * asking each entry for its localized message.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.simpleframework.xml.Root;

/**
 * strict = false lets Simple XML skip elements and attributes that have no matching field instead
 * of failing.
 */
@Root(strict = false)
public class HAValidationResult {
    /**
     * Status strings that callers can compare with getStatus().
     */
    public static final String RESULT_FAILED = "Failed";
    public static final String RESULT_PASSED = "Passed";
    public static final String RESULT_WARNING = "Warning";

    @Expose
    @SerializedName("errorMessages")
    private List<HAValidationResultEntry> errorMessages;
    @Expose
    @SerializedName("infoMessages")
    private List<HAValidationResultEntry> infoMessages;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("warningMessages")
    private List<HAValidationResultEntry> warningMessages;

    public HAValidationResult() {
    }

    public List<HAValidationResultEntry> getErrorMessages() {
        return errorMessages;
    }

    public List<HAValidationResultEntry> getInfoMessages() {
        return infoMessages;
    }

    /**
     * Appends each error entry's localized message followed by a newline, so two entries with
     * messages A and B give "A\nB\n"; a null or empty list gives the empty string.
     */
    public String getLocalizedErrorDescription() {
        String description = "";
        if (getErrorMessages() != null) {
            for (HAValidationResultEntry entry : getErrorMessages()) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(description);
                stringBuilder.append(entry.getLocalizedMessage());
                stringBuilder.append("\n");
                description = stringBuilder.toString();
            }
        }
        return description;
    }

    public String getStatus() {
        return this.status;
    }

    public List<HAValidationResultEntry> getWarningMessages() {
        return this.warningMessages;
    }

    public void setErrorMessages(List<HAValidationResultEntry> errorMessages) {
        this.errorMessages = errorMessages;
    }

    public void setInfoMessages(List<HAValidationResultEntry> infoMessages) {
        this.infoMessages = infoMessages;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWarningMessages(List<HAValidationResultEntry> warningMessages) {
        this.warningMessages = warningMessages;
    }
}
