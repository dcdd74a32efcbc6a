/*
 * Gson-bound record describing one app session for auditing: site id, date and time strings, app
 * name and version, operating system and version, and device model and type. It can be created
 * empty and filled through setters, or built in one step by the full constructor. The JSON keys
 * equal the Java field names.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionAuditBody
{

    /**
     * siteId is a primitive long, so a missing JSON key leaves it 0.
     */
    @SerializedName("siteId")
    @Expose
    private long siteId;
    /**
     * date and time are kept as separate free-form strings; nothing here parses them or checks
     * their format.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("os")
    @Expose
    private String os;
    @SerializedName("osVersion")
    @Expose
    private String osVersion;
    @SerializedName("deviceModel")
    @Expose
    private String deviceModel;
    @SerializedName("app")
    @Expose
    private String app;
    @SerializedName("deviceType")
    @Expose
    private String deviceType;

    public String getApp()
    {
        return app;
    }

    public String getAppVersion()
    {
        return appVersion;
    }

    public String getDate()
    {
        return date;
    }

    public String getDeviceModel()
    {
        return deviceModel;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public String getOs()
    {
        return os;
    }

    public String getOsVersion()
    {
        return osVersion;
    }

    public long getSiteId()
    {
        return siteId;
    }

    public String getTime()
    {
        return time;
    }

    public void setApp(String app)
    {
        this.app = app;
    }

    public void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setDeviceModel(String deviceModel)
    {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public void setOs(String os)
    {
        this.os = os;
    }

    public void setOsVersion(String osVersion)
    {
        this.osVersion = osVersion;
    }

    public void setSiteId(long siteId)
    {
        this.siteId = siteId;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public SessionAuditBody()
    {

    }

    /**
     * The argument order is siteId, date, time, appVersion, os, osVersion, deviceModel, app,
     * deviceType. Eight of the nine are strings, so passing them in a different order still
     * compiles and silently stores values in the wrong fields.
     */
    public SessionAuditBody(long siteId, String date, String time, String appVersion, String os, String osVersion, String deviceModel, String app, String deviceType)
    {
        this.siteId = siteId;
        this.date = date;
        this.time = time;
        this.appVersion = appVersion;
        this.os = os;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.app = app;
        this.deviceType = deviceType;
    }
}
