/*
 * Turns a Duration into whole minutes with toMinutes, which drops leftover seconds, so 90 seconds
 * gives 1.
 */
package sync.processing

import java.time.Duration

private object DurationMinutesConverter {
    val instance: suspend (Duration) -> Long = Duration::toMinutes
}
