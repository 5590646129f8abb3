package app.startedit

import app.format.DurationFormatter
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
