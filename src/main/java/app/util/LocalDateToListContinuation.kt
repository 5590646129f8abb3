/*
 * Lazily yields dates from the range start through its end, one intervalUnit apart; an empty range
 * yields nothing.
 */
package app.util

import java.time.LocalDate
import java.time.temporal.TemporalUnit

internal suspend fun SequenceScope<LocalDate>.emitLocalDates(
    range: ClosedRange<LocalDate>,
    intervalUnit: TemporalUnit,
) {
    var current = range.start
    while (current <= range.endInclusive) {
        yield(current)
        current = current.plus(1, intervalUnit)
    }
}
