/*
 * Checks how CustomAgileEnvironments picks the environment it keeps on disk. setData loads the
 * JSON rules. syncEnvOnDisk matches a user's email, account and country against them and stores
 * the result, and getEnvOnDisk reads it back. Both tests depend on this sync-then-read order.
 */
package com.evnelio.customAgileEnvironments

import kotlinx.coroutines.DelicateCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@DelicateCoroutinesApi
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomAgileEnvironmentsTest {
    /**
     * Holds one forced environment whose conditions list an email fragment and a lowercase
     * country; between the two checks below, only the country changes the outcome.
     */
    private val environments = """{"environments":[{"env":"qa-east","force":true,
        "configurations":{"conditions":[{"email":["@installer.test"]},{"country":["us"]}]}}]}"""

    @Test
    fun forcedEnvironmentIsChosenForTheUsersItMatches() {
        CustomAgileEnvironments.setData(environments, null, null, null)

        CustomAgileEnvironments.syncEnvOnDisk("ines@installer.test", "1005", "US", false)
        assertEquals("qa-east", CustomAgileEnvironments.getEnvOnDisk(false).env)

        CustomAgileEnvironments.syncEnvOnDisk("ines@installer.test", "1005", "DE", false)
        // The same user in another country matches no rule, so the stored environment falls back
        // to production.
        assertEquals("production", CustomAgileEnvironments.getEnvOnDisk(false).env)
    }

    @Test
    fun environmentWithoutConditionsDoesNotHideAForcedMatch() {
        CustomAgileEnvironments.setData("""{"environments":[{"env":"qa-west"},{"env":"qa-east","force":true,
            "configurations":{"conditions":[{"country":["us"]}]}}]}""", null, null, null)

        CustomAgileEnvironments.syncEnvOnDisk("ines@installer.test", "1005", "US", false)
        assertEquals("qa-east", CustomAgileEnvironments.getEnvOnDisk(false).env)
    }
}
