/*
 * Checks HomeGatewayDataObject.validateScan against the HomeGatewayManager singleton, which holds
 * the devices already added. It also checks the JSON that manager.toJson hands back to the web
 * app. validateScan returns false and sets scanStatus for a duplicate, for a device of the wrong
 * kind, or for an SSID whose checksum part does not match. clear resets the singleton at the start
 * of each test.
 */
package com.evnelio.setapp_lib.Modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeGatewayDataObjectTest {

    /**
     * Builds a device as a scan would yield it: the SSID joins a fixed prefix, the account and the
     * account's hex checksum, and the serial is the account after "H".
     */
    private static HomeGatewayDataObject scanned(String account, String productType) {
        HomeGatewayDataObject device = new HomeGatewayDataObject();
        device.ssid = "SEDG-H" + account + "-" + Integer.toHexString(Utils.CalculateCheckSum(account));
        device.authType = "WPA";
        device.password = "Ab12Cd34";
        device.serialNumber = "H" + account;
        device.partNumber = "SE1000-HG";
        device.productType = productType;
        return device;
    }

    @Test
    public void scannedGatewaysAndRepeatersAreCheckedThenHandedBackToTheWebApp() {
        CommonInitializer.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        HomeGatewayManager manager = HomeGatewayManager.getInstance();
        manager.clear();
        manager.setScanMode(HomeGatewayManager.ScanMode.HOME_GATEWAY_AND_REPEATERS);

        HomeGatewayDataObject gateway = scanned("12345678", "0");
        assertTrue(gateway.validateScan(HomeGatewayManager.DeviceScanType.GATEWAY));
        manager.addDevice(gateway, HomeGatewayManager.DeviceScanType.GATEWAY);

        // The same account, once added, is rejected as a duplicate.
        HomeGatewayDataObject again = scanned("12345678", "0");
        assertFalse(again.validateScan(HomeGatewayManager.DeviceScanType.GATEWAY));
        assertEquals("DUPLICATE_DEVICE_SCAN", again.scanStatus);

        HomeGatewayDataObject repeater = scanned("87654321", "1");
        // With productType "1" the device fails as a gateway but passes as a repeater.
        assertFalse(repeater.validateScan(HomeGatewayManager.DeviceScanType.GATEWAY));
        assertEquals("WRONG_DEVICE_SCAN", repeater.scanStatus);
        assertTrue(repeater.validateScan(HomeGatewayManager.DeviceScanType.REPEATER));
        manager.addDevice(repeater, HomeGatewayManager.DeviceScanType.REPEATER);

        HomeGatewayDataObject badChecksum = scanned("11112222", "1");
        // Only the SSID's checksum part is replaced, and the scan fails even though the rest
        // matches.
        badChecksum.ssid = "SEDG-H11112222-0";
        assertFalse(badChecksum.validateScan(HomeGatewayManager.DeviceScanType.REPEATER));
        assertEquals("SCAN_FAILURE", badChecksum.scanStatus);

        // The manager's JSON holds the gateway as an object and the repeaters as an array, each
        // with sn taken from serialNumber, and it leaves out scanStatus.
        JsonObject json = JsonParser.parseString(manager.toJson()).getAsJsonObject();
        assertEquals("H12345678", json.getAsJsonObject("gateway").get("sn").getAsString());
        assertEquals("H87654321", json.getAsJsonArray("repeaters").get(0).getAsJsonObject().get("sn").getAsString());
        assertFalse(json.getAsJsonObject("gateway").has("scanStatus"));
    }

    @Test
    public void aDecimalProductTypeIsAWrongDeviceScan() {
        CommonInitializer.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        HomeGatewayManager.getInstance().clear();

        // "1.0" is not taken as type 1; it counts as a wrong device even for a repeater scan.
        HomeGatewayDataObject decimal = scanned("12345678", "1.0");
        assertFalse(decimal.validateScan(HomeGatewayManager.DeviceScanType.REPEATER));
        assertEquals("WRONG_DEVICE_SCAN", decimal.scanStatus);
    }
}
