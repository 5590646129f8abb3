/*
 * Orders calendar events by how near their start is to a fixed instant, in the past or the future
 * alike.
 */
package app.suggestions

import app.timeentry2.NativeCalendarEvent
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.abs

internal class EventProximityComparator(
    private val now: OffsetDateTime,
) : Comparator<NativeCalendarEvent> {
    override fun compare(a: NativeCalendarEvent, b: NativeCalendarEvent): Int {
        // This is an absolute count of whole minutes, so an event that started 10 minutes ago ties
        // with one starting in 10 minutes.
        val aDistance = abs(now.until(a.startTime, ChronoUnit.MINUTES))
        val bDistance = abs(now.until(b.startTime, ChronoUnit.MINUTES))
        return aDistance compareTo bDistance
    }
}
