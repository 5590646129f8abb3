/*
 * Pairs a date string with a summed Duration, compared by value.
 */
package calendar.events

import java.time.Duration

data class TrackedDurationSummary(
    val dateString: String,
    val durationSum: Duration
)
