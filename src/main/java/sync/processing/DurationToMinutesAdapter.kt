/*
 * Converts a Duration to whole minutes the same way, so 150 seconds gives 2.
 */
package sync.processing

import java.time.Duration

private object DurationToMinutesAdapter {
    val instance: suspend (Duration) -> Long = Duration::toMinutes
}
