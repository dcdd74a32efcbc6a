/*
 * Result of a publish request. It can be read from JSON by Gson or from XML by Simple XML, using
 * the matching annotations on each field. It carries a status plus lists of error, warning and
 * info entries. strict = false lets the XML parser skip elements this class does not map, and
 * required = false lets any of them be absent, which leaves that field null.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.ValidationResultEntry;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PublishResponse
{

    @Element(name = "publishStatus", required = false)
    @SerializedName("publishStatus")
    @Expose
    private String publishStatus;

    /**
     * inline = true means the entries appear as repeated sibling elements named by entry, with no
     * wrapper element around them.
     */
    @ElementList(entry = "errorMessages", inline = true, required = false)
    @SerializedName("errorMessages")
    @Expose
    private List<ValidationResultEntry> errorMessages;

    @ElementList(entry = "warnMessages", inline = true, required = false)
    @SerializedName("warnMessages")
    @Expose
    private List<ValidationResultEntry> warningMessages;

    @ElementList(entry = "infoMessages", inline = true, required = false)
    @SerializedName("infoMessages")
    @Expose
    private List<ValidationResultEntry> infoMessages;

    public PublishResponse()
    {

    }

    public List<ValidationResultEntry> getErrorMessages() {
        return errorMessages;
    }

    public List<ValidationResultEntry> getInfoMessages()
    {
        return infoMessages;
    }

    /**
     * Joins the localized messages in the order errors, warnings, infos, each followed by a
     * newline. A null list is skipped, so with no messages the result is an empty string. For one
     * error and two warnings the result holds three lines and ends with a newline.
     */
    public String getLocalizedErrorDescription() {
        StringBuilder sb = new StringBuilder();
        if (getErrorMessages() != null) {
            for (ValidationResultEntry entry : getErrorMessages()) {
                sb.append(entry.getLocalizedMessage());
                sb.append("\n");
            }
        }
        if (getWarningMessages() != null) {
            for (ValidationResultEntry entry : getWarningMessages()) {
                sb.append(entry.getLocalizedMessage());
                sb.append("\n");
            }
        }
        if (getInfoMessages() != null) {
            for (ValidationResultEntry entry : getInfoMessages()) {
                sb.append(entry.getLocalizedMessage());
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public List<ValidationResultEntry> getWarningMessages()
    {
        return warningMessages;
    }

    private class LongValue {

        @SerializedName("value_0")
        @Expose
        Long value;
    }

}
