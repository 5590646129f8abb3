/*
 * An internal Duration-to-minutes suspend lambda; fractions of a minute are truncated.
 */
package sync.processing

import java.time.Duration

internal object DurationToMinutesRef {
    val instance: suspend (Duration) -> Long = Duration::toMinutes
}
