/*
 * Gson-bound page of sites with a count. count starts at -1, so a response without a count key can
 * be told apart from a real zero; sites stays null when absent.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteListResponse {
    @SerializedName("count")
    @Expose
    private int count = -1;
    @SerializedName("sites")
    @Expose
    private List<SiteListItem> sites;

    public int getCount() {
        return count;
    }

    public List<SiteListItem> getSites() {
        return sites;
    }

}
