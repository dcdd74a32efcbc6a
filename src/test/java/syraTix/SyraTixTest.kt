/*
 * Asks SyraTix for inverter QR data by serial against the backend that SignedInBackend.start()
 * runs. The listener turns success into the QR string and any failure into "failed", so results
 * shows every callback in order.
 */
package syraTix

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
class SyraTixTest {
    private val results = ArrayList<String>()
    private val listener = object : SyraTix.QrFetchDataManagerInterface {
        override fun onSuccess(qrCode: String) { results.add(qrCode) }
        override fun onFailure(message: String?) { results.add("failed") }
    }

    @Test
    fun recoversQrDataOfSerialFromServer() {
        SignedInBackend.start()
        SyraTix().fetchInverterQrDataFromSerial("AB1226-7E1234567-B0", listener)

        SignedInBackend.waitUntil { results.isNotEmpty() }
        val qr = results[0]
        // The check is split into prefix and suffix, leaving the M field between them unchecked.
        // The message argument prints the actual QR if the check fails.
        assertTrue(qr, qr.startsWith("WIFI:S:EVNELIO-7E1234567-B0;P:a1b2c3d4;SN:AB1226-7E1234567-B0;T:WPA2;PN:SE5000H-US000BNU4;M:"))
        assertTrue(qr, qr.endsWith(";PT:;"))
    }

    @Test
    fun unknownSerialFailsWithoutRetrying() {
        SignedInBackend.start()
        // This serial is not known to the backend.
        SyraTix().fetchInverterQrDataFromSerial("7E0000000-00", listener)

        // This uses a shorter 2-second wait. A single "failed" entry then shows the listener was
        // called exactly once.
        SignedInBackend.waitUntil(2_000) { results.isNotEmpty() }
        assertEquals(listOf("failed"), results)
    }
}
