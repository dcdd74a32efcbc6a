/*
 * Starts a local backend and signs the client in against it. It then builds a SelreRoController
 * from charger QR text and starts monitoring, waiting for the first status the controller reports.
 * The listener records only onNewDataAvailable, as progress and data pairs. All other callbacks do
 * nothing, so an error never ends the wait.
 */
package selreRo

import baseApiClient.SignedInBackend
import kotlinx.coroutines.DelicateCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendServer

@DelicateCoroutinesApi
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelreRoControllerTest {
    private val statuses = ArrayList<Pair<Int, SelreRoData>>()
    private val listener = object : SelreRoController.SelreRoControllerInterface {
        override fun onNewDataAvailable(title: String, warning: String, progress: Int, data: SelreRoData) { statuses.add(progress to data) }
        override fun deviceIsRegistered(data: SelreRoData) {}
        override fun onError(title: String, instruction: String, data: SelreRoData?, selreRoId: String?) {}
        override fun upgradeDone(data: SelreRoData, partiallyUpdated: Boolean) {}
        override fun deviceIsNotConnected(data: SelreRoData) {}
        override fun onUnexpectedError(title: String, instruction: String) {}
        override fun loadUrl(url: String) {}
    }

    @Test
    fun reportsFirmwareUpdateOfChargerFromItsQr() {
        // The server is started before it is handed to SignedInBackend.
        val backend = BackendServer().apply { start() }
        try {
            SignedInBackend.start(backend)
            // The QR text is ';'-separated key:value fields carrying the network, security type,
            // serial and part number.
            val controller = SelreRoController(listener, SelreRoQRData("S:EVK-1;T:WPA2;SN:7E-XEVC2211-4A;PN:SE-EVK48"), false, "en_US", "ev1")
            controller.startMonitoring()

            // Blocks until the controller has reported at least one status.
            SignedInBackend.waitUntil { statuses.isNotEmpty() }
            // Monitoring stops before the asserts so that no further polling adds to statuses.
            controller.stopMonitoring()
            val (progress, status) = statuses[0]
            assertEquals("1.12.4", status.currentFirmwareVersion)
            assertEquals("1.14.2", status.finalFirmwareVersion)
            // Only the range of progress is checked, not a fixed value.
            assertTrue(progress in 0..100)
        } finally {
            backend.stop()
        }
    }
}
