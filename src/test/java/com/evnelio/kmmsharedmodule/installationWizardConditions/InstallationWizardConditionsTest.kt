/*
 * Feeds InstallationWizardConditions a JSON rule set and checks isEnabled against country, address
 * and version. With enableForAll off and empty account and installer lists, only a listed country
 * with a high enough version passes.
 */
package com.evnelio.kmmsharedmodule.installationWizardConditions

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InstallationWizardConditionsTest {

    @Test
    fun enabledByCountryAddressAndPortiaVersion() {
        val conditions = InstallationWizardConditions()
        conditions.updateDataFromFireBase("""{"enableForAll":false,"accountIds":[],"installerIds":[],"minPortiaVersion":"4.20.0","country":[{"iso":"US","pn":["CA\\b"]},{"iso":"DE","pn":[]}]}""")

        // DE lists no pn patterns, so a null address passes, and the lowercase country still
        // matches.
        assertTrue(conditions.isEnabled(null, "4.20.36", null, "de", null))
        assertTrue(conditions.isEnabled(null, "4.20.36", null, "US", "1 Main St, San Jose, CA 95110"))
        assertFalse(conditions.isEnabled(null, "4.20.36", null, "US", "1 Main St, Austin, TX"))
        // Version parts compare as numbers: 9 is below 20, so 4.9.99 falls under the 4.20.0
        // minimum.
        assertFalse(conditions.isEnabled(null, "4.9.99", null, "DE", null))
        assertFalse(conditions.isEnabled(null, "4.20.36", null, "FR", null))
    }
}
