/*
 * Syncs grid code tables from SignedInBackend through CountryTableCodeManager. It then reads
 * country options back from disk for a product type, a firmware version and a part number.
 * Different part numbers get different option lists.
 */
package com.evnelio.kmmsharedmodule.countryTableCode

import baseApiClient.SignedInBackend
import kotlinx.coroutines.DelicateCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zenvidor.ProductType

@DelicateCoroutinesApi
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountryTableCodeManagerTest {

    @Test
    fun syncsGridCodeTablesToDisk() {
        SignedInBackend.start()
        CountryTableCodeManager().sync()

        // The sync is asynchronous, so the wait checks both that the device map is stored and that
        // a known part already yields its two options.
        SignedInBackend.waitUntil {
            CountryTableCodeManager.isDevicesMapOnDiskValid() &&
                CountryTableCodeManager().getCountryOptions(ProductType.VENUS3.value, "3.0.0", "SE10K-RWS48BEN4")?.size == 2
        }
        val usGrids = CountryTableCodeManager().getCountryOptions(ProductType.VENUS3.value, "3.0.0", "SE7600H-US000BNU4")!!
        assertEquals(listOf("US_IEEE1547"), usGrids.map { it.name })
    }
}
