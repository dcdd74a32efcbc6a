/*
 * Signs in, builds the grid-code sync screen, and waits for it to finish with RESULT_OK. It then
 * checks that the map kept on disk answers a grid lookup for a part number.
 */
package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evnelio.apps.activator.AppRun;
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableCodeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import zenvidor.ProductType;

/**
 * Grid-code table sync: the screen fetches the devices map and its tables from the backend, and
 * reports success so the scan can go on with current data.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FetchGridCodesActivityTest {

    @Test
    public void gridCodesAreSynced() throws Exception {
        // The sync talks to the signed-in backend, so login must come first.
        FetchingFirmwareActivityTest.logIn();
        FetchGridCodesActivity activity = Robolectric.buildActivity(FetchGridCodesActivity.class).setup().get();

        // The screen finishes itself when the sync ends, so finishing is the signal to wait for
        // before reading the result code.
        assertTrue(AppRun.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // The manager stamps the sync date on its own thread, apart from telling the screen.
        assertTrue(AppRun.waitFor(CountryTableCodeManager.Companion::isDevicesMapOnDiskValid));
        // The map that the screen's sync kept leads to the device's grid list.
        assertEquals("AU_4777", new CountryTableCodeManager().getCountryOptions(ProductType.JUPITER.getValue(), "", "SE10K-RWS48BEN4").get(0).getName());
    }
}
