/*
 * Gathers installer, location, activation and permission details from app singletons into one
 * object and turns it into a JSON string. Callers fill it by calling populateFromDeviceState and
 * may set the device lists themselves, then call toJson. The serialized names follow the
 * @SerializedName keys, and a plain Gson instance leaves out null fields.
 */
package com.evnelio.apps.activator;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class UploadDataObject {
    @Expose
    @SerializedName("installer_id")
    public String installerId;
    @Expose
    @SerializedName("country")
    public String country;
    @Expose
    @SerializedName("country_code")
    public String countryCode;
    @Expose
    @SerializedName("long")
    public Double longitude;
    @Expose
    @SerializedName("lat")
    public Double latitude;
    @Expose
    @SerializedName("is_activated")
    public Boolean isActivated;
    @Expose
    @SerializedName("manually_selected")
    public Boolean manuallySelected;
    @Expose
    @SerializedName("timestamp")
    public String timestamp;
    @Expose
    @SerializedName("controllers")
    public List<String> controllers;
    @Expose
    @SerializedName("batteries")
    public List<String> batteries;
    @Expose
    @SerializedName("uploaded_files")
    public List<String> uploadedFiles;
    @Expose
    @SerializedName("detection_time")
    public String detectionTime;
    @Expose
    @SerializedName("location_permission")
    public Boolean locationPermission;


    /**
     * Only overwrites the fields listed here; controllers, batteries, uploadedFiles and
     * detectionTime keep whatever the caller set.
     */
    public void populateFromDeviceState() {

        // isActivated is copied only when an identity and its flag exist, otherwise the earlier
        // value stays.
        if (DeviceIdentitySetApp.currentIdentity != null && DeviceIdentitySetApp.currentIdentity.isActivated != null) {
            this.isActivated = DeviceIdentitySetApp.currentIdentity.isActivated;
        }

        // An empty email leaves installerId unchanged instead of sending an empty string.
        String installerId = SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext());
        if (!TextUtils.isEmpty(installerId)) {
            this.installerId = installerId;
        }
        // this is updated by CurrentLocationManager
        this.countryCode = CurrentLocationManager.getInstance().getCountryCode();
        // manuallySelected is set only when a country code exists, so it stays null and is left
        // out of the JSON when no country is known.
        if (!TextUtils.isEmpty(this.countryCode)) {
            this.manuallySelected = CurrentLocationManager.getInstance().hasStoredCountry();
        }
        // Country name and coordinates are copied as they are, so null values from the location
        // manager drop those keys from the JSON.
        this.country = CurrentLocationManager.getInstance().getCountryName();
        this.longitude = CurrentLocationManager.getInstance().getLongitude();
        this.latitude = CurrentLocationManager.getInstance().getLatitude();
        // The timestamp uses the device's current time formatted with the shared pattern.
        this.timestamp = timestampFormat.format(Calendar.getInstance().getTime());
        this.locationPermission = Utils.hasLocationPermission();
    }
    /**
     * Returns an empty string when serialization throws, so callers get "" instead of an
     * exception.
     */
    public String toJson() {
        String result = "";
        try {
            result = new Gson().toJson(this);
        } catch (Exception ex) {
            AppLogger.logError("UploadDataObject export exception:" + ex.getMessage());
        }
        return result;
    }
    /**
     * Pattern gives date parts joined by hyphens, a double underscore, then 24-hour time joined by
     * hyphens; Locale.US keeps ASCII digits, and as a static field Gson does not serialize it.
     */
    static public SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd__HH-mm-ss", Locale.US);
}
