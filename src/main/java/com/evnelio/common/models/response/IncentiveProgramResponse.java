/*
 * Gson-deserialized list of incentive categories read from the categories key. The banner image
 * location is a fixed string returned by getBannerImageUrl and never comes from the response.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.IncentiveCategory;

import java.util.ArrayList;

public class IncentiveProgramResponse
{
    @SerializedName("categories")
    @Expose
    private ArrayList<IncentiveCategory> incentiveCategories;

    public String getBannerImageUrl()
    {
        return "https://mobile.example/incentives/incentivesMain.png";
    }

    public ArrayList<IncentiveCategory> getIncentiveCategories() {
        return incentiveCategories;
    }

}
