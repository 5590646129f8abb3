/*
 * Turns a duration into whole seconds; null gives the clock's current epoch second negated, e.g.
 * -1000.
 */
package sync.processing

import app.sync.OffsetDateTimeSyncProperty
import java.time.Duration

class DurationToSeconds(
    private val clock: OffsetDateTimeSyncProperty,
) {
    suspend operator fun invoke(duration: Duration?) = duration?.seconds
        ?: -clock.current.toEpochSecond()
}
