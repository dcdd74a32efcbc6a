/*
 * Gson-mapped root of the popup JSON; it holds the popup list under the popUps key.
 */
package com.evnelio.setapp_lib.CustomPopup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomPopupObject implements Serializable {
    @SerializedName("popUps")
    public List<CustomPopUpData> popUps;
}
