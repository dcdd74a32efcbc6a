/*
 * Checks the case flag and null handling of containsAny, and numeric ordering in parseVersion.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ExtensionsKtTest {

    @Test
    fun containsAnyLooksForEachEntryInTheText() {
        // With true the case is ignored, so "@Installer.test" is found in the lowercase address.
        // With false it is not.
        assertTrue(listOf("@Installer.test").containsAny("ines@installer.test", true))
        assertFalse(listOf("@Installer.test").containsAny("ines@installer.test", false))
        assertFalse(listOf("x").containsAny(null, true))
    }

    @Test
    fun parseVersionOrdersNumerically() {
        // The parts are compared as numbers: 10 beats 9, although "4.10" sorts before "4.9" as
        // text.
        assertTrue("4.10.0".parseVersion() > "4.9.99".parseVersion())
        // A version with only two parts gives 0.0.
        assertEquals(0.0, "4.10".parseVersion(), 0.0)
    }

    @Test
    fun parseVersionGivesZeroForAPartThatIsNotANumber() {
        // A single part that is not a number makes the whole result 0.0.
        assertEquals(0.0, "4.20.1-beta".parseVersion(), 0.0)
    }
}
