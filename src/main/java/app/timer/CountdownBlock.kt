/*
 * Stores the arguments of one DurationEffect call so it can be replayed with a new composer; the
 * start time and countdown duration are kept as p1_2 objects and passed on as such, not as values
 * read earlier.
 */
package app.timer

import bottomcard.BottomCardComposables
import com.weltera.common.feature.formatting.DurationFormatter
import G0.k_2
import G0.p1_2
import timeentry2.DurationFormat
import time.TimeService
import java.time.Duration
import java.time.OffsetDateTime

class CountdownBlock(
    private val startTime: p1_2<OffsetDateTime>,
    private val elapsedDuration: Duration,
    private val durationFormat: DurationFormat,
    private val setElapsedDuration: (Duration) -> Unit,
    private val timeService: TimeService,
    private val timeSource: DurationFormatter,
    private val durationToCountDownFrom: p1_2<Duration>,
    private val countdownEnabled: Boolean,
    private val changedFlags: Int,
) : (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) {
        // As in the other replay blocks, the changed argument of invoke is dropped and
        // changedFlags with bit 0 forced on by or 1 goes through updateChangedFlags instead.
        DurationEffect(
            startTime = startTime,
            elapsedDuration = elapsedDuration,
            durationFormat = durationFormat,
            setElapsedDuration = setElapsedDuration,
            timeService = timeService,
            timeSource = timeSource,
            durationToCountDownFrom = durationToCountDownFrom,
            countdownEnabled = countdownEnabled,
            changed = BottomCardComposables.updateChangedFlags(changedFlags or 1),
            composer = composer,
        )
    }
}
