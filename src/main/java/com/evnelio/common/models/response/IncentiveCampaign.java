/*
 * Gson-deserialized incentive campaign with display text, program identifiers, an image location
 * and a don't-show-again flag. The getters for displayed strings turn a missing value into an
 * empty string so views can bind them directly. getProgramId alone passes null through.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IncentiveCampaign
{

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("programId")
    @Expose
    private String programId;

    @SerializedName("programLink")
    @Expose
    private String programLink;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    @SerializedName("dontShowAgainEnable")
    @Expose
    private Boolean dontShowAgainEnable;

    public String getDescription()
    {
        return description == null ? "" : description;
    }

    public String getImageUrl()
    {
        return imageUrl == null ? "" : imageUrl;
    }

    public String getProgramId()
    {
        return programId;
    }

    public String getProgramLink()
    {
        return programLink == null ? "" : programLink;
    }

    public String getTitle()
    {
        return title == null ? "" : title;
    }

    /**
     * A missing flag reads as false; auto-unboxing a null Boolean directly would throw
     * NullPointerException.
     */
    public Boolean isDontShowAgainEnable()
    {
        return dontShowAgainEnable != null && dontShowAgainEnable;
    }
}
