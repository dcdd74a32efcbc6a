/*
 * Checks the sign rule of compareVersions and how daysBetween rounds whole days.
 */
package extensions

import org.junit.Assert.assertEquals
import org.junit.Test

class ExtensionKtTest {

    @Test
    fun compareVersionsRanksByEachNumberInTurn() {
        // Patch 10 beats 9 as a number. A receiver that is newer gives -1, so the sign is the
        // reverse of compareTo.
        assertEquals(-1, "1.2.10".compareVersions("1.2.9"))
        assertEquals(1, "4.9.99".compareVersions("4.10.0"))
        assertEquals(0, "4.20.36".compareVersions("4.20.36"))
        // Anything but major.minor.patch on either side compares as equal.
        assertEquals(0, "4.20".compareVersions("5.0.0"))
    }

    @Test
    fun daysBetweenDropsPartialDays() {
        val day = 24L * 60 * 60 * 1000
        // Seven days minus 1 ms after 0 gives 6, because the partial seventh day is dropped.
        assertEquals(6, daysBetween((7 * day - 1).toDouble(), 0L))
        // The result is the first argument minus the second, so the later second time gives -1.
        assertEquals(-1, daysBetween(0.0, day))
    }
}
