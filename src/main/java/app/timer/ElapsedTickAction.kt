/*
 * Computes a new elapsed duration with formatDuration from captured values and passes it to
 * setElapsedDuration each time it is invoked.
 */
package app.timer

import com.weltera.common.feature.formatting.DurationFormatter
import time.TimeService
import app.timeentry2.DurationFormat
import java.time.Duration
import java.time.OffsetDateTime

class ElapsedTickAction(
    private val timeSource: DurationFormatter,
    private val durationFormat: DurationFormat,
    private val setElapsedDuration: (Duration) -> Unit,
    private val elapsedDuration: Duration,
    private val countdownDuration: Duration,
    private val startTime: OffsetDateTime,
    private val timeService: TimeService,
    private val countdownEnabled: Boolean,
) : () -> Unit {
    override fun invoke() {
        // All inputs are fixed at construction, so the elapsedDuration given to formatDuration
        // stays the captured one even after the setter has published newer values.
        setElapsedDuration(
            formatDuration(
                startTime = startTime,
                elapsedDuration = elapsedDuration,
                durationFormat = durationFormat,
                timeService = timeService,
                timeSource = timeSource,
                countdownDuration = countdownDuration,
                countdownEnabled = countdownEnabled,
            ),
        )
    }
}
