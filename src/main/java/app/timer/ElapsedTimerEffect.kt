/*
 * Drives an elapsed-time tick from a disposable effect: an ElapsedTickAction built from the
 * captured values runs once at once, then is wrapped in MultiActionLambda and FunctionTimerTask
 * and scheduled every 1000 ms on a java.util.Timer; the returned TimerDisposable cancels that
 * timer.
 */
package app.timer

import app.widgets.FunctionTimerTask
import app.state.MultiActionLambda
import com.weltera.common.feature.formatting.DurationFormatter
import androidx.compose.runtime.DisposableEffectScope
import time.TimeService
import app.timeentry2.DurationFormat
import java.time.Duration
import java.time.OffsetDateTime
import java.util.Timer

class ElapsedTimerEffect(
    private val timeSource: DurationFormatter,
    private val durationFormat: DurationFormat,
    private val setElapsedDuration: (Duration) -> Unit,
    private val elapsedDuration: Duration,
    private val countdownDuration: Duration,
    private val startTime: OffsetDateTime,
    private val timeService: TimeService,
    private val countdownEnabled: Boolean,
) : (DisposableEffectScope) -> TimerDisposable {
    override fun invoke(scope: DisposableEffectScope): TimerDisposable {
        val dry = ElapsedTickAction(
            timeSource = timeSource,
            durationFormat = durationFormat,
            setElapsedDuration = setElapsedDuration,
            elapsedDuration = elapsedDuration,
            countdownDuration = countdownDuration,
            startTime = startTime,
            timeService = timeService,
            countdownEnabled = countdownEnabled,
        )
        // This call runs before the effect returns, on the calling thread; scheduled runs happen
        // on the timer's own thread.
        dry.invoke()
        val task = FunctionTimerTask(MultiActionLambda(1, dry))
        val timer = Timer(false)
        // With delay 0 the first scheduled run is immediate; at fixed rate, late runs are followed
        // by quicker ones to catch up.
        timer.scheduleAtFixedRate(task, 0L, 1000L)
        return TimerDisposable(timer)
    }
}
