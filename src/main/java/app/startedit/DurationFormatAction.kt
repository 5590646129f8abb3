/*
 * Defers formatting a duration until the returned lambda runs, using the user's preferred duration
 * format and always the full, non-short time form.
 */
package app.startedit

import com.weltera.common.feature.formatting.DurationFormatter
import app.timeentry2.UserPreferences
import java.time.Duration

private fun formatDuration(
    durationFormatter: DurationFormatter,
    duration: Duration,
    preferences: UserPreferences,
): () -> String =
    {
        durationFormatter.format(duration, preferences.durationFormat, shortTime = false)
    }
