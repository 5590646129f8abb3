/*
 * Lazily yields times from the range start through its end, one intervalUnit apart, compared by
 * instant first; empty ranges yield nothing.
 */
package app.util

import java.time.OffsetDateTime
import java.time.temporal.TemporalUnit

internal suspend fun SequenceScope<OffsetDateTime>.emitOffsetDateTimes(
    range: ClosedRange<OffsetDateTime>,
    intervalUnit: TemporalUnit,
) {
    var current = range.start
    while (current <= range.endInclusive) {
        yield(current)
        current = current.plus(1, intervalUnit)
    }
}
