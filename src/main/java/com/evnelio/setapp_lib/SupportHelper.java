/*
 * Opens support web pages in the browser and looks up per-country chatbot link data, through one
 * shared instance. Every method that opens a page first calls resetNetworkBinding, which releases
 * the network binding, disconnects any inverter Wi-Fi and clears bindingPending. The support type
 * set by callers decides whether openSupportCaseUrl builds a new-case or an RMA link and which
 * analytics event it logs. The flagged and bindingPending flags are plain state that callers read
 * and write through the accessors.
 */
package com.evnelio.setapp_lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;
import com.evnelio.setapp_lib.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SupportHelper {
    private static SupportHelper instance;
    /**
     * Null and any value other than SUPPORT_CASE both make openSupportCaseUrl take the RMA branch.
     */
    private SUPPORT_TYPE supportType = null;
    private boolean flagged;

    /**
     * Starts true; only resetNetworkBinding (which clears it) and setBindingPending change it.
     */
    private boolean bindingPending = true;

    public enum SUPPORT_TYPE {
        SUPPORT_CASE,
        RMA
    }

    /**
     * Parses the JSON stored under "SupportChatBot" in the "ACTIVATOR_SHARED" preferences and
     * returns the first entry whose countries list contains countryCode. It returns null when no
     * data is stored, no entry matches, or any exception is thrown, including malformed JSON.
     */
    public static SupportOptionsLinkData.LinkData findLinkData(String countryCode) {
        try {
            Context context = CommonInitializer.getInstance().getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
            String json = prefs.getString("SupportChatBot", "");
            // The JSON's top-level "SupportChatBot" array is bound to the links field.
            SupportOptionsLinkData data = (SupportOptionsLinkData) new Gson().fromJson(json, SupportOptionsLinkData.class);
            if (data != null && data.links != null) {
                for (SupportOptionsLinkData.LinkData singleLinkData : data.links) {
                    if (singleLinkData.countries != null) {
                        for (String countryCodeNode : singleLinkData.countries) {
                            // Both sides are lowercased with Locale.US before the case-insensitive
                            // compare, so "US" matches "us". A null countryCode throws here; the
                            // catch below turns that into a null result.
                            if (countryCodeNode.toLowerCase(Locale.US).equalsIgnoreCase(countryCode.toLowerCase(Locale.US))) {
                                AppLogger.logMessage("GetSupportLinkData for: " + countryCode + " : " + singleLinkData);
                                return singleLinkData;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            com.google.firebase.firestore.d.A(e, new StringBuilder("GetSupportLinkData: Exception:"));
        }
        return null;
    }

    public final void clearSupportType() {
        this.supportType = null;
    }

    // Releases the bound network and drops any inverter Wi-Fi connection.
    private void resetNetworkBinding() {
        NetworkBindingManager.getInstance().releaseBinding();
        // Inverter Wi-Fi is dropped only when a connection to some inverter exists; the binding
        // release and the flag reset always happen.
        if (Utils.isConnectedToAnyInverter()) {
            Utils.disconnectAndCleanSavedNetwork();
        }
        bindingPending = false;
    }

    public static synchronized SupportHelper getInstance() {
        if (instance == null)
            instance = new SupportHelper();
        return instance;
    }

    /**
     * Reads the scanned serial and derives its device type. If either is missing, both become
     * null, so the case opens as "No_Device" with no serial or type parameters.
     */
    public static void openCaseForCurrentDevice() {
        String serialNumber = QRManager.getInstance().getSerialNumber();
        QRUtils.DeviceType deviceType = QRUtils.GetDeviceType(serialNumber);
        if (deviceType == null || TextUtils.isEmpty(serialNumber)) {
            serialNumber = null;
            deviceType = null;
        }
        SupportHelper.getInstance().openSupportCaseUrl(serialNumber, deviceType);
    }

    /**
     * After this call, openSupportCaseUrl takes the RMA branch until setSupportType is called
     * again.
     */
    public final void markFlaggedAndResetType() {
        setFlagged(true);
        clearSupportType();
    }

    public final boolean isFlagged() {
        return flagged;
    }

    /**
     * Example: for SUPPORT_CASE with serial "ABC" and a device type, the result is
     * base?newcase=1&category=<encoded "Technical Issue">&serial=ABC&type=<type name>. For an RMA
     * with no device it is just base?newrmacase=1.
     */
    public final void openSupportCaseUrl(String serialNumber, QRUtils.DeviceType deviceType) {
        if (deviceType == null || TextUtils.isEmpty(serialNumber)) {
            serialNumber = null;
            deviceType = null;
        }

        // Connection state is captured before resetNetworkBinding, because that call may
        // disconnect the inverter Wi-Fi.
        boolean isConnected = !TextUtils.isEmpty(serialNumber) && Utils.isConnectedToInverterNetwork();
        resetNetworkBinding();

        String supportCasesUrl = LocalizationManager.getInstance().getString("API_Activator_Support_Cases_Url");

        if (supportType == SUPPORT_TYPE.SUPPORT_CASE) {
            supportCasesUrl = supportCasesUrl + "?newcase=1";
            String category = "Technical Issue";
            category = Utils.urlEncode(category);
            // The parameter is added only when urlEncode returns a non-empty string.
            if (!TextUtils.isEmpty(category)) {
                supportCasesUrl += "&category=" + category;
            }
        } else {
            supportCasesUrl = supportCasesUrl + "?newrmacase=1";
        }

        // Analytics state is "No_Device" without a serial, "Device_Connected" when on the inverter
        // network, and otherwise "Device_Not_Connected" together with the device type.
        Bundle bundleParams = new Bundle();
        if (serialNumber == null) {
            bundleParams.putString("State", "No_Device");
        } else if (isConnected) {
            bundleParams.putString("State", "Device_Connected");
        } else {
            bundleParams.putString("State", "Device_Not_Connected");
            if (deviceType != null) {
                bundleParams.putString("Device_Type", deviceType.name());
            }
        }
        // The event name follows the same supportType test as the URL, so a null type is logged as
        // "Open_Support_Rma".
        com.google.firebase.firestore.d.f().logEvent(supportType == SUPPORT_TYPE.SUPPORT_CASE ? "Open_Support_Case" : "Open_Support_Rma", bundleParams);

        StringBuilder url = new StringBuilder();
        url.append(supportCasesUrl);

        StringBuilder params = new StringBuilder();

        // Every parameter starts with "&", because both base variants already end in a "?" query.
        if (!TextUtils.isEmpty(serialNumber)) {
            serialNumber = Utils.urlEncode(serialNumber);
            if (!TextUtils.isEmpty(serialNumber)) {
                params.append("&serial=").append(serialNumber);
            }
        }
        if (deviceType != null) {
            String deviceName = Utils.urlEncode(deviceType.name());
            if (!TextUtils.isEmpty(deviceName)) {
                params.append("&type=").append(deviceName);
            }
        }
        url.append(params.toString());

        String openCaseUrl = url.toString();
        AppLogger.logMessage("openCaseUrl: " + openCaseUrl);
        com.evnelio.common.utils.Utils.openUrlInBrowser(openCaseUrl);
    }


    public final void openUrl(String url) {
        resetNetworkBinding();
        com.evnelio.common.utils.Utils.openUrlInBrowser(url);
    }

    public final void openKnowledgeBase() {
        resetNetworkBinding();
        String kb = LocalizationManager.getInstance().getString("API_Activator_Support_KnowledgeBase_Installer_Url");
        com.evnelio.common.utils.Utils.openUrlInBrowser(kb);
    }

    public final void openCasesPage() {
        resetNetworkBinding();
        String caseUrl = LocalizationManager.getInstance().getString("API_Activator_Support_Cases_Url");
        com.evnelio.common.utils.Utils.openUrlInBrowser(caseUrl);
    }

    public final boolean isBindingPending() {
        return bindingPending;
    }

    public final void setSupportType(SUPPORT_TYPE supportType) {
        this.supportType = supportType;
    }

    public final void setBindingPending(boolean bindingPending) {
        this.bindingPending = bindingPending;
    }

    public final void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public static class SupportOptionsLinkData {

        /**
         * Defaults to an empty list, and findLinkData still checks it for null.
         */
        @SerializedName("SupportChatBot")
        @Expose
        List<LinkData> links = new ArrayList<>();

        public static class LinkData {
            @SerializedName("countries")
            @Expose
            public List<String> countries;

            @SerializedName("link")
            @Expose
            public String link;

            @SerializedName("link_title")
            @Expose
            public String linkTitle;

            @SerializedName("link_subtitle")
            @Expose
            public String linkSubtitle;

            /**
             * Used in findLinkData's log message; it prints countries, title and subtitle but not
             * the link field.
             */
            @Override
            public final String toString() {
                return "LinkData{" +
                        "countries=" + countries +
                        ", link_title='" + linkTitle + '\'' +
                        ", link_subtitle='" + linkSubtitle + '\'' +
                        '}';
            }
        }
    }
}
