/*
 * Checks that formatDuration takes milliseconds, drops partial seconds, pads each field to two
 * digits, and adds an hours field only when there are hours, without wrapping at 24.
 */
package app.media

import org.junit.Assert.assertEquals
import org.junit.Test

class TimeFormatterTest {
    @Test
    fun videoDurationsShowMinutesAndSecondsAndHoursOnlyWhenThereAreAny() {
        val formatter = TimeFormatter()
        assertEquals("00:00", formatter.formatDuration(999))
        assertEquals("01:05", formatter.formatDuration(65_000))
        assertEquals("25:01:01", formatter.formatDuration(90_061_000))
    }
}
