/*
 * Records whether a suggestion for one slot and event text was accepted.
 */
package app.timeentry2

import java.time.Duration
import java.time.OffsetDateTime

data class OmissionSuggestionResponse(
    val startTime: OffsetDateTime,
    val duration: Duration,
    val sourceEventText: String,
    val wasAccepted: Boolean
)
