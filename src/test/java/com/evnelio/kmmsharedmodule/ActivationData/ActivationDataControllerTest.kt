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
        ActivationDataController.fetchActivationDataFromServer("7E1234567-8A", "SE5000H-US000BNU4")

        SignedInBackend.waitUntil { ActivationDataController.getActivationData("7E1234567-8A") != null }
        val model = ActivationDataController.getActivationData("7E1234567-8A")!!
        assertEquals("SE5000H-US000BNU4", model.pn)
        assertTrue(model.isValid())
    }
}
