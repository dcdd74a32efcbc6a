/*
 * Holds one gateway or repeater record parsed by Gson from the keys below, and checks it before it
 * is accepted. validateScan runs its checks in a fixed order and stops at the first failure,
 * storing the reason in scanStatus. The checks are: all six fields present, a well-formed SSID, a
 * valid password, a product type equal to the requested DeviceScanType ordinal, and no equal
 * record already in the matching HomeGatewayManager singleton list. equals compares all six parsed
 * fields, and that comparison drives the duplicate check.
 */
package com.evnelio.setapp_lib.Modules;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.QRUtils;

import java.io.Serializable;

public class HomeGatewayDataObject implements Serializable {
    @Expose
    @SerializedName("ssid")
    public String      ssid           = null;
    @Expose
    @SerializedName("auth_type")
    public String      authType       = null;
    @Expose
    @SerializedName("password")
    public String      password       = null;
    @Expose
    @SerializedName("sn")
    public String      serialNumber   = null;
    @Expose
    @SerializedName("pn")
    public String      partNumber     = null;
    @Expose
    @SerializedName("product_type")
    public String      productType    = null;

    // Result of the last failed validation: SCAN_FAILURE, WRONG_DEVICE_SCAN or DUPLICATE_DEVICE_SCAN.
    public String      scanStatus     = null;

    /**
     * Requires exactly three dash-separated parts, the first equal to SEDG in any case; the last
     * two go to QRUtils.ValidateSSID. Java's split drops trailing empty parts, so "SEDG-a-" yields
     * two parts and returns false.
     */
    public static boolean isValidSsid(String ssid) {
        if (!TextUtils.isEmpty(ssid)) {
            final String[] ssidValues = ssid.split("-");
            if (ssidValues.length == 3) {
                final String prefix = ssidValues[0];
                if (!TextUtils.isEmpty(prefix) && prefix.equalsIgnoreCase("SEDG")) {
                    return QRUtils.ValidateSSID(ssidValues[1], ssidValues[2]);
                }
            }
        }
        return false;
    }

    /**
     * A false result always sets scanStatus first; a true result leaves scanStatus as it was. The
     * later checks rely on the earlier ones: isValidSsid and the product type check assume the
     * fields are non-empty.
     */
    public final boolean validateScan(HomeGatewayManager.DeviceScanType type) {
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(authType) || TextUtils.isEmpty(productType)
                || TextUtils.isEmpty(password) || TextUtils.isEmpty(serialNumber) || TextUtils.isEmpty(partNumber)) {
            AppLogger.logMessage("HomeGatewayDataObject Invalid. Object Parsed Is: (" + toString() + ")");
            scanStatus = "SCAN_FAILURE";
            return false;
        } else {
            if (!isValidSsid(ssid))
            {
                AppLogger.logMessage("SSID is Invalid.");
                scanStatus = "SCAN_FAILURE";
                return false;
            }

            if (!QRUtils.IsValidPassword(password))
            {
                AppLogger.logMessage("Password is Invalid.");
                scanStatus = "SCAN_FAILURE";
                return false;
            }

            // The regex also accepts decimals such as "1.5", but parseProductType returns -1 for
            // them, and -1 never equals an ordinal. Example: "1" with REPEATER (ordinal 1) passes,
            // while "0" with REPEATER fails as WRONG_DEVICE_SCAN.
            if (!productType.matches("-?\\d+(\\.\\d+)?") || type.ordinal() != parseProductType(productType)) {
                AppLogger.logMessage("HomeGatewayDataObject Invalid.  Product type is: " + productType + " , Desired type is: (" + type.name());
                scanStatus = "WRONG_DEVICE_SCAN";
                return false;
            } else {
                HomeGatewayManager manager = HomeGatewayManager.getInstance();
                // Reaching here means productType parsed to a non-negative ordinal, so this
                // conversion cannot throw.
                int productTypeValue = Integer.valueOf(productType);
                boolean isDuplicate = false;
                // Only the list for the record's own type is searched, using equals over all six
                // fields. A record with the same serial number but a different password is
                // therefore not a duplicate.
                if (productTypeValue == HomeGatewayManager.DeviceScanType.GATEWAY.ordinal()) {
                    for (Object gateway : manager.gateways) {
                        if (((HomeGatewayDataObject) gateway).equals(this)) {
                            isDuplicate = true;
                            break;
                        }
                    }
                } else if (productTypeValue == HomeGatewayManager.DeviceScanType.REPEATER.ordinal()) {
                    for (Object repeater : manager.repeaters) {
                        if (((HomeGatewayDataObject) repeater).equals(this)) {
                            isDuplicate = true;
                            break;
                        }
                    }
                }
                if (isDuplicate) {
                    scanStatus = "DUPLICATE_DEVICE_SCAN";
                    AppLogger.logMessage("HomeGatewayDataObject Is a duplicate.. Already scanned");
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * -1 is the sentinel for text that is not a plain int, and it matches no DeviceScanType
     * ordinal.
     */
    private static int parseProductType(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The comparison uses TextUtils.equals, so two null fields count as equal; scanStatus takes no
     * part in it.
     */
    @Override
    public final boolean equals(Object obj) {
        HomeGatewayDataObject other = (HomeGatewayDataObject) obj;
        return TextUtils.equals(this.productType, other.productType)
                && TextUtils.equals(this.authType, other.authType)
                && TextUtils.equals(this.partNumber, other.partNumber)
                && TextUtils.equals(this.password, other.password)
                && TextUtils.equals(this.serialNumber, other.serialNumber)
                && TextUtils.equals(this.ssid, other.ssid);
    }
}
