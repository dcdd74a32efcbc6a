/*
 * Drives the CSIP flow from start to finish against SignedInBackend. A sync fills in the
 * permissions and the utility list. Saving an NMI for a serial then turns shouldStartCsip from
 * true to false. The three callback outcomes are mapped to labels, so await can return a single
 * value.
 */
package com.evnelio.csip

import baseApiClient.SignedInBackend
import baseApiClient.SignedInBackend.await
import kotlinx.coroutines.DelicateCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@DelicateCoroutinesApi
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CsipControllerTest {

    @Test
    fun syncsUtilitiesAndRegistersNmi() {
        SignedInBackend.start()
        CsipController.sync()
        // sync runs in the background, so shouldStartCsip is asked only after both the permission
        // flag and the AU utilities have arrived.
        SignedInBackend.waitUntil { CsipPermissions.isEnabled() && CsipController.getUtilities("AU").isNotEmpty() }
        assertTrue(CsipController.shouldStartCsip("7E1234567-8A", false, "AU"))

        val result = await<String> { done ->
            CsipController.saveNMIUtility("7E1234567-8A", "AU-UT-01", "1234567890", object : CsipController.CsipControllerInterface {
                override fun onSuccess() = done("success")
                override fun onFailed() = done("failed")
                override fun onInvalidNMI() = done("invalid")
            })
        }
        assertEquals("success", result)
        assertFalse(CsipController.shouldStartCsip("7E1234567-8A", false, "AU"))
    }
}
