/*
 * Holds a validation outcome: a status string, plain info strings, and warning and error entries.
 * The converting constructor builds one from an HAValidationResult. It copies the status, turns
 * info entries into their localized text, and wraps warning and error entries so they can be
 * localized later. getLocalizedErrorDescription joins the error entries into a single string.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Root;

@Root(strict = false)
public class ValidationResult {
    /**
     * These constants are plain strings, so compare them against status with equals.
     */
    public static final String RESULT_PASSED = "Passed";
    public static final String RESULT_FAILED = "Failed";
    public static final String RESULT_WARNING = "Warning";

    @Expose
    @SerializedName(value = "errorMessages")
    private List<ValidationResultEntry> errorMessages;

    @Expose
    @SerializedName(value = "infoMessages")
    private List<String> infoMessages;

    @Expose
    @SerializedName(value = "status")
    private String status;

    @Expose
    @SerializedName(value = "warningMessages")
    private List<ValidationResultEntry> warningMessages;

    public ValidationResult() {
    }

    /**
     * A null argument returns early and leaves every field null, the same as the no-argument
     * constructor.
     */
    public ValidationResult(HAValidationResult haValidationResult) {

        if (haValidationResult == null) {
            return;
        }
        this.status = haValidationResult.getStatus();
        // Each list is created only when its source list is non-null. An empty source therefore
        // gives an empty list, while a null source leaves the field null.
        if (haValidationResult.getInfoMessages() != null) {

            this.infoMessages = new ArrayList<>();
            for (HAValidationResultEntry entry : haValidationResult.getInfoMessages()) {
                // Info messages keep the text that getLocalizedMessage returns at this moment, not
                // the entry itself.
                this.infoMessages.add(entry.getLocalizedMessage());
            }
        }

        if (haValidationResult.getWarningMessages() != null) {
            this.warningMessages = new ArrayList<>();
            for (final HAValidationResultEntry entry : haValidationResult.getWarningMessages()) {
                // Warning and error entries keep their key and params through
                // ValidationResultEntry, so their text is resolved only when it is read.
                this.warningMessages.add(new ValidationResultEntry(entry));
            }
        }
        if (haValidationResult.getErrorMessages() != null) {
            this.errorMessages = new ArrayList<>();
            for (final HAValidationResultEntry entry : haValidationResult.getErrorMessages()) {
                this.errorMessages.add(new ValidationResultEntry(entry));
            }
        }
    }

    public List<ValidationResultEntry> getErrorMessages() {
        return this.errorMessages;
    }

    public List<String> getInfoMessages() {
        return this.infoMessages;
    }

    /**
     * Adds "\n" after every error, including the last. Errors "A" and "B" give "A\nB\n", and a
     * null or empty list gives "".
     */
    public String getLocalizedErrorDescription() {
        String errorsList = "";
        List<ValidationResultEntry> errorMessages = getErrorMessages();
        if (errorMessages != null) {
            // Calls getErrorMessages a second time and iterates that result rather than the local
            // variable checked on the line above.
            for (ValidationResultEntry errorMessage : getErrorMessages()) {
                errorsList += errorMessage.getLocalizedMessage() + "\n";
            }
        }
        return errorsList;
    }

    public String getStatus() {
        return this.status;
    }

    public List<ValidationResultEntry> getWarningMessages() {
        return this.warningMessages;
    }

    public void setErrorMessages(final List<ValidationResultEntry> errorMessages) {
        this.errorMessages = errorMessages;
    }

    public void setInfoMessages(final List<String> infoMessages) {
        this.infoMessages = infoMessages;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setWarningMessages(final List<ValidationResultEntry> warningMessages) {
        this.warningMessages = warningMessages;
    }
}
