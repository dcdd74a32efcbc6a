/*
 * Loads toolkit links from JSON and checks the order in which getLink picks one. A country entry
 * wins over an installer entry listed before it, and country codes match in any letter case. With
 * no matching entry, the result is null.
 */
package com.evnelio.kmmsharedmodule.InstallationToolkit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InstallationToolkitControllerTest {

    @Test
    fun linkMatchesCountryBeforeInstallerAndAccount() {
        InstallationToolkitController.initData("""{"InstallationToolkit":{"LinkData":[
            {"installerID":["77"],"link":"https://toolkit/installer"},
            {"countries":["AU"],"link":"https://toolkit/au"}]}}""")

        assertEquals("https://toolkit/au", InstallationToolkitController.getLink("au", "77", null))
        assertEquals("https://toolkit/installer", InstallationToolkitController.getLink("US", "77", null))
        // Installer 78 and the third argument match no entry.
        assertNull(InstallationToolkitController.getLink("US", "78", "1005"))
    }
}
