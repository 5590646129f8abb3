/*
 * Holds a named, typed fitness activity between two timestamps and derives its length from them.
 */
package app.timeentry2

import java.time.Duration
import java.time.OffsetDateTime

data class FitnessEntry(
    val name: String,
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime,
    val type: FitnessType,
) {
    /**
     * Computed once at construction and, being declared in the body, left out of equals, hashCode
     * and copy; it is negative when endTime precedes startTime.
     */
    val duration = Duration.between(startTime, endTime)
}
