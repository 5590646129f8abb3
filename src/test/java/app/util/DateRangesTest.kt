/*
 * Checks startOfWeek on a Sunday afternoon: with weeks starting on Monday it moves back six days,
 * keeping the time of day and offset; with weeks starting on Sunday the same moment is returned.
 */
package app.util

import java.time.DayOfWeek
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateRangesTest {
    @Test
    fun weekStartsOnTheGivenDayAndKeepsTheTime() {
        val sunday = OffsetDateTime.of(2026, 12, 13, 15, 30, 0, 0, ZoneOffset.UTC)
        assertEquals(
            OffsetDateTime.of(2026, 12, 7, 15, 30, 0, 0, ZoneOffset.UTC),
            startOfWeek(sunday, DayOfWeek.MONDAY),
        )
        assertEquals(sunday, startOfWeek(sunday, DayOfWeek.SUNDAY))
    }
}
