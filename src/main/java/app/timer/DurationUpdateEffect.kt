/*
 * Drives a duration label that is refreshed on every tick from a start-time state.
 * DurationUpdateEffect builds a flow of start times and wraps it in FormattedDurationFlow, which
 * turns each emission into a string through formatDuration. It then launches collection in the
 * receiver scope and passes every string to the callback.
 */
package app.timer

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.flow.tickerFlow
import app.timeentry2.DurationFormat
import com.weltera.common.feature.formatting.DurationFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.time.Duration
import java.time.OffsetDateTime
import time.TimeService

/**
 * Returns as soon as collection is launched. Updates stop only when the receiver scope is
 * cancelled, because the launched job is not kept.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun CoroutineScope.DurationUpdateEffect(
    startTime: State<OffsetDateTime>,
    duration: Duration?,
    durationFormat: DurationFormat,
    timeService: TimeService,
    elapsedFormatter: DurationFormatter?,
    countDownFrom: State<Duration>,
    shortFormat: Boolean,
    setElapsedDuration: (String) -> Unit
) {
    // emit the current start time once per second, restarting whenever it changes
    val elapsedFlow =
        snapshotFlow { startTime.value }
            .flatMapLatest { start ->
                tickerFlow(Duration.ofSeconds(1))
                    .map { start }
            }

    // countDownFrom is read on each emission, so a new countdown value shows on the next tick
    // without restarting the ticker. Duration and the other arguments stay fixed for the flow's
    // lifetime.
    val formattedFlow = FormattedDurationFlow(
        timeFlow = elapsedFlow,
        duration = duration,
        durationFormat = durationFormat,
        timeService = timeService,
        elapsedFormatter = elapsedFormatter,
        countDownFrom = countDownFrom,
        shortFormat = shortFormat,
    )

    formattedFlow
        .onEach { setElapsedDuration(it) }
        .launchIn(this)
}

/**
 * Cold flow: each collect call starts its own collection of timeFlow, so two collectors would run
 * two separate tickers.
 */
private class FormattedDurationFlow(
    private val timeFlow: Flow<OffsetDateTime>,
    private val duration: Duration?,
    private val durationFormat: DurationFormat,
    private val timeService: TimeService,
    private val elapsedFormatter: DurationFormatter?,
    private val countDownFrom: State<Duration>,
    private val shortFormat: Boolean
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        timeFlow
            .map { startTime ->
                formatDuration(
                    startTime = startTime,
                    elapsedDuration = duration,
                    durationFormat = durationFormat,
                    timeService = timeService,
                    durationFormatter = elapsedFormatter,
                    countdownDuration = countDownFrom.value,
                    shortFormat = shortFormat
                )
            }
            .collect(collector)
    }
}
