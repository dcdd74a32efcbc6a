/*
 * Gson-bound holder for a single returnUrl value, null until parsing or assignment sets it.
 */
package com.evnelio.setapp_lib.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IpChangeData {
    @Expose
    @SerializedName("returnUrl")
    public String returnUrl          = null;
}
