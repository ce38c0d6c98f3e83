/*
 * Checks that formatCount shows negatives as 0 and shortens thousands and millions to one decimal,
 * dropping a trailing .0.
 */
package app.media

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class CountFormatterTest {
    @Test
    fun likeCountsShortenToThousandsAndMillions() {
        // Pins the default locale so the results do not depend on the host.
        Locale.setDefault(Locale.US)
        assertEquals("0", formatCount(-5))
        assertEquals("999", formatCount(999))
        assertEquals("1.5K", formatCount(1500))
        assertEquals("2K", formatCount(2000))
        assertEquals("1.5M", formatCount(1_500_000))
        assertEquals("2M", formatCount(2_000_000))
    }
}
