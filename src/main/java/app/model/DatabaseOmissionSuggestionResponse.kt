/*
 * Room row recording one omission suggestion: its start time, duration, source event text and
 * whether it was accepted.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Duration
import java.time.OffsetDateTime

/**
 * The id defaults to 0 so that Room generates it on insert.
 */
@Entity
data class DatabaseOmissionSuggestionResponse(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,
        val startTime: OffsetDateTime,
        val duration: Duration,
        val sourceEventText: String,
        val wasAccepted: Boolean
)
