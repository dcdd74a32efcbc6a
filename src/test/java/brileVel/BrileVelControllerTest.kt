/*
 * Exercises BrileVelController's upgrade eligibility checks, first against data fetched from the
 * signed-in BackendServer and then against entries put straight into mapOfData. The first test
 * needs the whole chain in order: a session, CBUPreConditions enabled, a successful sync, and the
 * data on disk. Only then are questions, answers and versions checked.
 */
package brileVel

import baseApiClient.SignedInBackend
import baseApiClient.SignedInBackend.await
import kotlinx.coroutines.DelicateCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@DelicateCoroutinesApi
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrileVelControllerTest {
    private val sn = "7E1234567-8A"

    @Test
    fun fetchesEligibilityAndChecksAnswersAndVersions() {
        SignedInBackend.start()
        CBUPreConditions().updateDataFromFireBase("""{"enableForAll":true}""")
        val error = await<String?> { done ->
            BrileVelController.syncUpgradeEligibilityDataIfSupported(sn, "SE5000H-US000BNU4", null, null, "US",
                object : BrileVelController.BrileVelControllerInterface {
                    override fun onFinish(errorMessage: String?) = done(errorMessage)
                })
        }
        // A null error message is the success report of the sync.
        assertNull(error)
        // The callback can come before the data is written, so the test waits for the disk copy
        // instead of reading at once.
        SignedInBackend.waitUntil { BrileVelController.isDataOnDisk(sn) }

        assertEquals(listOf("BATTERY_CONNECTED"), BrileVelController.getQuestions(sn)!!.map { it.questionId })
        // With this backend data, answering No to BATTERY_CONNECTED passes and Yes fails.
        assertTrue(BrileVelController.checkAnswers(sn, listOf(Answer("BATTERY_CONNECTED", listOf("No")))))
        assertFalse(BrileVelController.checkAnswers(sn, listOf(Answer("BATTERY_CONNECTED", listOf("Yes")))))
        val portia = { version: String -> DeviceIdentityKmm(sn, true, listOf(ControllerKmm(ControllerTypeKmm.PORTIA, version))) }
        // A Portia on 4.21.12 is refused by the synced conditions, and one on 4.20.0 is allowed.
        assertFalse(BrileVelController.upgradeEligibilityCheck(sn, portia("4.21.12")))
        assertTrue(BrileVelController.upgradeEligibilityCheck(sn, portia("4.20.0")))
    }

    @Test
    fun activationMatchStillChecksTheRestOfItsGroupAndAnyCaseSerialFindsItsData() {
        val other = "7E7654321-0B"
        BrileVelController.mapOfData[other] = UpgradeEligibilityCheck(eligible = true, required = RequiredConditions(listOf(listOf(
            UpgradeCondition(condition = "IS_ACTIVATED", value = "true"),
            UpgradeCondition(condition = "ALLOWED_PRODUCT_TYPES", value = "ORION_PWR")))))
        // IS_ACTIVATED matches this activated device, yet the result is false:
        // ALLOWED_PRODUCT_TYPES in the same group is still checked, and it fails.
        assertFalse(BrileVelController.upgradeEligibilityCheck(other,
            DeviceIdentityKmm(other, true, listOf(ControllerKmm(ControllerTypeKmm.PORTIA, "4.20.0")))))

        BrileVelController.mapOfData["7E7654322-0C"] = UpgradeEligibilityCheck(eligible = false)
        // The lowercase serial still finds the entry stored under the uppercase key, and its
        // eligible = false leads to the not-allowed screen.
        assertTrue(BrileVelController.shouldStartNotAllowedScreen("7e7654322-0c", false))
    }
}
