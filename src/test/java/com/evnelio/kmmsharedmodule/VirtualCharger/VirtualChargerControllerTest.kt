/*
 * Runs one virtual charger session against SignedInBackend through VirtualChargerController's
 * callback API. It lists chargers and reads the first charger's status, then starts a session.
 * While the session runs, it lists sessions and asks for an image URL, then aborts the session.
 * await turns each callback into a return value, so the steps run strictly in order.
 */
package com.evnelio.kmmsharedmodule.VirtualCharger

import baseApiClient.SignedInBackend
import baseApiClient.SignedInBackend.await
import kotlinx.coroutines.DelicateCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@DelicateCoroutinesApi
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VirtualChargerControllerTest {

    @Test
    fun listsChargersAndRunsASession() {
        SignedInBackend.start()
        val chargers = await<List<VirtualChargerListModel>?> { done ->
            VirtualChargerController.fetchChargersList(object : VirtualChargerController.ChargersListInterface {
                override fun chargersList(model: List<VirtualChargerListModel>?) = done(model)
            })
        }
        // The first charger in the list is used for every later call; an empty or null list fails
        // the test here.
        val serial = chargers!!.first().serial
        val status = await<VirtualChargerStatusModel?> { done ->
            VirtualChargerController.fetchChargersStatus(serial, object : VirtualChargerController.ChargerStatusInterface {
                override fun chargerStatus(model: VirtualChargerStatusModel?) = done(model)
            })
        }
        assertEquals(serial, status!!.chargerSerial)

        // Wraps start and abort, which share a callback type, in one helper that returns the
        // success flag they report.
        val action = { start: Boolean -> await<Boolean?> { done ->
            val callback = object : VirtualChargerController.ChargerActionInterface {
                override fun onResponse(success: Boolean?) = done(success)
            }
            if (start) VirtualChargerController.startSession(serial, "BAT-55501", callback)
            else VirtualChargerController.abortSession(serial, "BAT-55501", callback)
        } }
        assertEquals(true, action(true))
        // After a successful start, getSessionInProgress returns the id that was passed to
        // startSession.
        assertEquals("BAT-55501", VirtualChargerController.getSessionInProgress())
        val sessions = await<List<VirtualChargerSessionModel>?> { done ->
            VirtualChargerController.fetchChargersSessions(serial, object : VirtualChargerController.ChargerSessionsInterface {
                override fun chargerSessions(model: List<VirtualChargerSessionModel>?) = done(model)
            })
        }
        assertTrue(sessions!!.isNotEmpty())
        val imageUrl = await<VirtualChargerImageUrlModel?> { done ->
            VirtualChargerController.getImageUrl(serial, object : VirtualChargerController.ChargerImageUrlInformation {
                override fun onResponse(model: VirtualChargerImageUrlModel?) = done(model)
            })
        }
        assertNotNull(imageUrl)
        assertEquals(true, action(false))
        // After a successful abort, no session is in progress.
        assertNull(VirtualChargerController.getSessionInProgress())
    }
}
