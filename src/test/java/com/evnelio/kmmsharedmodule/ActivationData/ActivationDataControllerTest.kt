/*
 * Fetches activation data for one serial from SignedInBackend, then reads it back from the
 * controller once it arrives. The stored model keeps the part number that was sent with the
 * request, and it passes its own validity check.
 */
package com.evnelio.kmmsharedmodule.ActivationData

import baseApiClient.SignedInBackend
import kotlinx.coroutines.DelicateCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@DelicateCoroutinesApi
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActivationDataControllerTest {

    @Test
    fun fetchesActivationDataForSerial() {
        SignedInBackend.start()
        ActivationDataController.fetchActivationDataFromServer("AB1226-7E1234567-B0", "SE5000H-US000BNU4")

        // The fetch is asynchronous, so getActivationData stays null until the reply has been
        // stored.
        SignedInBackend.waitUntil { ActivationDataController.getActivationData("AB1226-7E1234567-B0") != null }
        val model = ActivationDataController.getActivationData("AB1226-7E1234567-B0")!!
        assertEquals("SE5000H-US000BNU4", model.pn)
        assertTrue(model.isValid())
    }
}
