/*
 * Works out the device's country from three sources: a geocoded last-known location, the SIM or
 * mobile network country, and a user-selected country kept in shared preferences. initialize()
 * first restores the saved selection, then on a background thread asks for the last known location
 * (only when both location permissions are granted) and reads the SIM country. getCountryCode()
 * picks the first non-empty code in the order geocoded, SIM, selected. When a newly detected code
 * differs from the saved selection, the selection is wiped from preferences and memory. Each
 * update writes the resolved code to the preference key read by the popup conditions.
 */
package com.evnelio.apps.activator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * Lazily created singleton whose fields are written from background executor threads started by
 * initialize().
 */
public class CurrentLocationManager {

    /**
     * Upper-cased country code from the geocoder; it takes precedence over every other source in
     * getCountryCode().
     */
    private String geocodedCountryCode;
    /**
     * Upper-cased two-letter code from the SIM or, failing that, the mobile network.
     */
    private String simCountryCode;
    private Double latitude;
    private Double longitude;
    /**
     * Epoch milliseconds of the last successful SIM or geocoder update; null until one succeeds.
     */
    private Long lastUpdated;
    private String countryName;
    /**
     * In-memory copy of the user-selected country, lowest in precedence; set only through
     * setSelectedCountry().
     */
    private String storedCountryCode;
    private Long storedCountryDate;

    private static CurrentLocationManager instance;

    /**
     * Returns the persisted code and date, with null and -1 as the defaults when the keys are
     * absent.
     */
    private static Pair<String, Long> getStoredCountry() {
        SharedPreferences prefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
        return new Pair<>(prefs.getString("STORED_COUNTRY_CODE", null), prefs.getLong("STORED_COUNTRY_CODE_DATE", -1));
    }

    /**
     * Removes only the persisted pair; the in-memory selection is left untouched, so callers also
     * reset the fields as clearIfCountryChanged does.
     */
    public static void clearStoredCountry() {
        SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit();
        editor.remove("STORED_COUNTRY_CODE");
        editor.remove("STORED_COUNTRY_CODE_DATE");
        editor.apply();
    }

    /**
     * Compares against the persisted code, not the in-memory field, ignoring case: stored "us" and
     * detected "GB" clears the selection, while stored "us" and detected "US" keeps it. An empty
     * detected or stored code does nothing.
     */
    private synchronized void clearIfCountryChanged(String detectedCountryCode) {
        if(!TextUtils.isEmpty(detectedCountryCode)) {
            String storedCountryCode = getStoredCountry().first;
            if(!TextUtils.isEmpty(storedCountryCode)) {
                if(!storedCountryCode.equalsIgnoreCase(detectedCountryCode)) {
                    AppLogger.logMessage("Country detected: " + detectedCountryCode + " is different than country stored: " + storedCountryCode + " , clearing stored country.");
                    clearStoredCountry();
                    // Nulling the selection also rewrites the location preference with whatever
                    // detected code remains.
                    setSelectedCountry(null, null);
                }
            }
        }
    }

    public static synchronized CurrentLocationManager getInstance() {
        if (instance == null) {
            instance = new CurrentLocationManager();
        }
        return instance;
    }

    /**
     * Writes the resolved country code; when no source has one, the existing preference value is
     * left in place rather than removed.
     */
    private void saveLocationToPrefs() {
        String countryCodeStr = getCountryCode();
        SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit();
        if(!TextUtils.isEmpty(countryCodeStr)) {
            editor.putString(SetAppPopupConditions.LocationKeySharedPrefence, countryCodeStr);
            editor.apply();
        }
    }

    /**
     * Checks the in-memory field, so it is false until initialize() or setSelectedCountry() has
     * loaded a code.
     */
    public final boolean hasStoredCountry() {
        return !TextUtils.isEmpty(storedCountryCode);
    }

    /**
     * Example: geocoded empty, SIM "FR", selected "DE" gives "FR"; all three empty gives null.
     */
    public final String getCountryCode() {
        return !TextUtils.isEmpty(geocodedCountryCode) ? geocodedCountryCode : (!TextUtils.isEmpty(simCountryCode) ? simCountryCode : (!TextUtils.isEmpty(storedCountryCode) ? storedCountryCode : null));
    }

    public final String getCountryName() {
        return !TextUtils.isEmpty(countryName) ? countryName : null;
    }

    public final Long getLastUpdated() {
        return lastUpdated;
    }

    public final Double getLatitude() {
        return latitude;
    }

    public final Double getLongitude() {
        return longitude;
    }

    public final Long getStoredCountryDate() {
        return storedCountryDate;
    }

    /**
     * Arguments are date first, then code; the resolved code is saved again afterwards, even when
     * both are null.
     */
    public final void setSelectedCountry(Long storedCountryDate, String storedCountryCode) {
        this.storedCountryCode = storedCountryCode;
        this.storedCountryDate = storedCountryDate;
        saveLocationToPrefs();
    }

    /**
     * Restores the saved selection synchronously, then does the permission check, location request
     * and SIM lookup off the calling thread.
     */
    @SuppressLint("MissingPermission")
    public final void initialize() {
        Pair<String, Long> storedCountry = getStoredCountry();
        String storedCountryCode = storedCountry.first;
        Long storedCountryDate = storedCountry.second;

        // A code saved without a date (still -1) is not restored.
        if(!TextUtils.isEmpty(storedCountryCode) && storedCountryDate != -1) {
            AppLogger.logMessage("CurrentLocationManager: Initializing stored selected country: " + storedCountryCode);
            setSelectedCountry(storedCountryDate, storedCountryCode);
        }

        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Both fine and coarse permission must be granted; otherwise only SIM detection
                // runs.
                if (ContextCompat.checkSelfPermission(CommonInitializer.getInstance().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(CommonInitializer.getInstance().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Getting_Location", new Bundle());
                    FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(CommonInitializer.getInstance().getApplicationContext());
                    fusedLocationClient.getLastLocation().addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            AppLogger.logError(e, "CurrentLocationManager: getLastLocation onFailure: ");
                        }
                    }).addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(final Location locationGPS) {
                            // getLastLocation can yield null when there is no recent fix, in which
                            // case no geocoding happens; the blocking Geocoder call is moved to
                            // its own executor instead of running in the success callback.
                            if (locationGPS != null) {
                                Executors.newSingleThreadExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateCountryFromLocation(locationGPS);
                                    }
                                });
                            }
                        }
                    });

                }
                // Runs whatever the permission outcome and without waiting for the location
                // request to finish.
                detectCountryFromSim();
            }
        });
    }

    /**
     * Takes the SIM country if it is exactly two letters, otherwise the network country unless the
     * phone is CDMA, otherwise nothing; a thrown exception also counts as nothing.
     */
    private void detectCountryFromSim() {
        String simCountry = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) CommonInitializer.getInstance().getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager != null) {
                simCountry = telephonyManager.getSimCountryIso();
                // Only two-letter values are accepted; "US" becomes "us" here and "US" again when
                // stored.
                if (simCountry != null && simCountry.length() == 2) {
                    simCountry = simCountry.toLowerCase(Locale.US);
                }

                else if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    // fall back to the country of the current network
                    simCountry = telephonyManager.getNetworkCountryIso();
                    if (simCountry != null && simCountry.length() == 2) {
                        simCountry = simCountry.toLowerCase(Locale.US);
                    }
                    else {
                        simCountry = null;
                    }
                }
                else {
                    // On CDMA phones the network country is not consulted.
                    simCountry = null;
                }
            }
        } catch (Exception e) {
            simCountry = null;
        }
        // With no usable code, neither lastUpdated nor the preference changes.
        if (!TextUtils.isEmpty(simCountry)) {

            // The check runs before simCountryCode is assigned, so a cleared selection never masks
            // the new SIM code.
            clearIfCountryChanged(simCountry); // 1. if country detected from sim is different than country previously stored , clear stored country.

            String simCountryCodeUpperCase = simCountry.toUpperCase();
            AppLogger.logMessage("CurrentLocationManager: Updating Location From Sim, code: " + simCountryCodeUpperCase);
            this.simCountryCode = simCountryCodeUpperCase;
            this.lastUpdated = System.currentTimeMillis();
            saveLocationToPrefs();
            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Getting_Location_From_Sim", new Bundle());
        }
    }

    /**
     * Coordinates are stored before geocoding, so they stay available even if the lookup throws.
     */
    private void updateCountryFromLocation(Location locationGPS) {
        if(locationGPS != null) {
            this.longitude = locationGPS.getLongitude();
            this.latitude = locationGPS.getLatitude();
            try {
                Geocoder geocoder = new Geocoder(CommonInitializer.getInstance().getApplicationContext(), Locale.US);

                // Asks for a single result; the US locale makes the country name come back in
                // English.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if(!addresses.isEmpty() ) {
                    Address address = addresses.get(0);

                    if(address != null) {
                        if(!TextUtils.isEmpty(address.getCountryName())) {
                            this.countryName = address.getCountryName();
                        }

                        // The change check again runs before the new code is stored; lastUpdated
                        // moves only when a country code is present, not for a country name alone.
                        if(!TextUtils.isEmpty(address.getCountryCode())) {
                            clearIfCountryChanged(address.getCountryCode()); // 2. if country detected from location is different than country previously stored , clear stored country.
                            this.geocodedCountryCode = address.getCountryCode().toUpperCase();
                            this.lastUpdated = System.currentTimeMillis();
                            saveLocationToPrefs();
                            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Getting_Location_From_Services", new Bundle());
                        }
                        AppLogger.logMessage("CurrentLocationManager: Updating Location From Fused Location: " + address.getCountryCode());
                    }
                }
            } catch (Exception e) {
                // Geocoder I/O failures land here; the coordinates already set are kept.
                AppLogger.logError(e, "CurrentLocationManager exception fetching location: ");
            }
        }
    }
}
