/*
 * Checks that SetAppBiController uploads saved BI records to SignedInBackend. updateData stores a
 * record in SharedStorage, and tryToSend uploads what is stored. The test reads the backend's
 * audit log over an HTTP call that carries the session cookies, to see what arrived. The second
 * test covers a record saved while an upload is still running.
 */
package com.evnelio.kmmsharedmodule.SetAppBi

import baseApiClient.BaseAPiClient
import baseApiClient.SignedInBackend
import com.linecorp.abc.sharedstorage.SharedStorage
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
        // The controller type is given in camel case, and the audit log is expected to hold it as
        // an uppercase, underscored name.
        val record = SetAppBiJson().apply {
            serial_number = "7E1234567-8A"
            controllers = arrayListOf(SetAppBiControllerInfo("venusDsp1", "1.2.3", "C1"))
        }
        SetAppBiController.instance.updateData(record, 1000.0)
        SetAppBiController.instance.tryToSend()

        // Rebuilt on each call, so waitUntil polls a fresh copy of the audit log; the saved
        // cookies carry the signed-in session.
        val auditLog = { URL(backend.baseUrl() + "services/m/setapp/bi/audit-log").openConnection().run {
            setRequestProperty("Cookie", BaseAPiClient().getSavedCookies())
            getInputStream().reader().readText()
        } }
        SignedInBackend.waitUntil { auditLog().contains("7E1234567-8A") }
        assertTrue(auditLog(), auditLog().contains("\"VENUS_DSP1\""))
    }

    @Test
    fun recordSavedWhileAnUploadRunsIsKeptForTheNextUpload() {
        val backend = SignedInBackend.start()
        SetAppBiController.instance.updateData(SetAppBiJson().apply { serial_number = "7E2345678-9B" }, 1000.0)
        SetAppBiController.instance.tryToSend()
        // Saved right after tryToSend, while the first upload may still be in flight.
        SetAppBiController.instance.updateData(SetAppBiJson().apply { serial_number = "7E3456789-0C" }, 2000.0)

        val saved = { SharedStorage.load("sharedPreffsSetAppBiStorageKey", "") }
        // Once the first record has left storage, that upload is over; the second tryToSend is
        // then expected to upload the later record.
        SignedInBackend.waitUntil { !saved().contains("7E2345678-9B") }
        SetAppBiController.instance.tryToSend()
        val auditLog = { URL(backend.baseUrl() + "services/m/setapp/bi/audit-log").openConnection().run {
            setRequestProperty("Cookie", BaseAPiClient().getSavedCookies())
            getInputStream().reader().readText()
        } }
        SignedInBackend.waitUntil(5_000) { auditLog().contains("7E3456789-0C") }
    }
}
