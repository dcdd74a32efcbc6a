/*
 * Gson-bound pair of URLs read from the backUrl and connectUrl keys, kept by HomeGatewayManager
 * through setInputData.
 */
package com.evnelio.setapp_lib.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeGatewayInputData {
    @Expose
    @SerializedName("backUrl")
    public String    backUrl         = null;
    @Expose
    @SerializedName("connectUrl")
    public String    connectUrl      = null;
}
