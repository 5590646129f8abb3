package app.ranges

import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

/**
 * Every time from the start of the range that lies a whole number of units after it, up to and
 * including the end.
 */
fun ClosedRange<OffsetDateTime>.stepped(unit: ChronoUnit): List<OffsetDateTime> =
    generateSequence(start) { it.plus(1, unit) }
        .takeWhile { it <= endInclusive }
        .toList()
