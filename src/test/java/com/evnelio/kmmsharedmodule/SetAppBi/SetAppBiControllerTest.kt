package com.evnelio.kmmsharedmodule.SetAppBi

import baseApiClient.BaseAPiClient
import baseApiClient.SignedInBackend
import kotlinx.coroutines.DelicateCoroutinesApi
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

@DelicateCoroutinesApi
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SetAppBiControllerTest {

    @Test
    fun uploadsSavedRecordsToTheAuditLog() {
        val backend = SignedInBackend.start()
        val record = SetAppBiJson().apply {
            serial_number = "7E1234567-8A"
            controllers = arrayListOf(SetAppBiControllerInfo("venusDsp1", "1.2.3", "C1"))
        }
        SetAppBiController.instance.updateData(record, 1000.0)
        SetAppBiController.instance.tryToSend()

        val auditLog = { URL(backend.baseUrl() + "services/m/setapp/bi/audit-log").openConnection().run {
            setRequestProperty("Cookie", BaseAPiClient().getSavedCookies())
            getInputStream().reader().readText()
        } }
        SignedInBackend.waitUntil { auditLog().contains("7E1234567-8A") }
        assertTrue(auditLog(), auditLog().contains("\"VENUS_DSP1\""))
    }
}
