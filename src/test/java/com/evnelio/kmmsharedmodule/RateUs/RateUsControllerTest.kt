/*
 * Exercises the rate-us popup rules of RateUsController, which is built from a JSON conditions
 * string. afterActivation marks the session as a successful activation, so only the history and
 * error intervals decide the result.
 */
package com.evnelio.kmmsharedmodule.RateUs

import kotlinx.coroutines.DelicateCoroutinesApi
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@DelicateCoroutinesApi
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RateUsControllerTest {

    private fun afterActivation(conditions: String) = RateUsController(conditions).apply {
        activationSucceeded = true
        commissioningFailedToOpenSuccessfully = false
    }

    @Test
    fun popUpNeedsHistoryAndNoRecentError() {
        // The installation time is stored at the first check, so a week of history is missing.
        assertFalse(afterActivation("""{"isRateUsEnabled":true}""").shouldShowRateUsPopUp())
        // Lets a few milliseconds pass after the installation time is stored, before the checks
        // that use zero-day intervals.
        Thread.sleep(5)
        val rateUs = afterActivation("""{"isRateUsEnabled":true,"timeIntervalFromLastErrorInDays":0,"timeIntervalFromInstallationInDays":0}""")
        assertTrue(rateUs.shouldShowRateUsPopUp())

        // Once this duration is set, the same controller refuses the popup.
        rateUs.connectingDuration = 61
        assertFalse(rateUs.shouldShowRateUsPopUp())
        // That slow connection is the last error now, within a week.
        assertFalse(afterActivation("""{"isRateUsEnabled":true,"timeIntervalFromInstallationInDays":0}""").shouldShowRateUsPopUp())
    }
}
