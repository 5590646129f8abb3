/*
 * Stores the arguments of one ElapsedTimer call, including defaultFlags, so the call can be
 * replayed with a new composer; every value is forwarded unchanged.
 */
package app.timer

import bottomcard.BottomCardComposables
import com.weltera.common.feature.formatting.DurationFormatter
import G0.k_2
import timeentry2.DurationFormat
import time.TimeService
import java.time.Duration
import java.time.OffsetDateTime

class ElapsedTimerBlock(
    private val startTime: OffsetDateTime,
    private val elapsedDuration: Duration,
    private val durationFormat: DurationFormat,
    private val setElapsedDuration: (Duration) -> Unit,
    private val timeService: TimeService,
    private val timeSource: DurationFormatter,
    private val countdownDuration: Duration,
    private val countdownEnabled: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) {
        // The changed argument of invoke is ignored: the replay always derives its flags from the
        // captured changedFlags with bit 0 forced on, so 4 becomes 5 before updateChangedFlags,
        // and defaultFlags is passed as captured.
        val newChanged = BottomCardComposables.updateChangedFlags(changedFlags or 1)
        ElapsedTimer(
            startTime = startTime,
            elapsedDuration = elapsedDuration,
            durationFormat = durationFormat,
            setElapsedDuration = setElapsedDuration,
            timeService = timeService,
            timeSource = timeSource,
            countdownDuration = countdownDuration,
            countdownEnabled = countdownEnabled,
            changed = newChanged,
            composer = composer,
            defaultFlags = defaultFlags,
        )
    }
}
