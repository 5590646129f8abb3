package app.startedit

import androidx.compose.runtime.State
import app.startedit.state.TimeEntryState
import app.timeentry.TimeEntryEditAction
import app.util.durationBetween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import time.TimeService
import kotlin.math.abs

/** Effect that sends a verification action once the time until the entry's start has passed. */
internal fun timeoutEventEffect(
    timeService: TimeService,
    send: (TimeEntryEditAction) -> Unit,
    timeEntryState: State<TimeEntryState>
): suspend CoroutineScope.() -> Unit = {
    val start = timeEntryState.value.timeEntry.start
    if (start != null) {
        // Waits for the distance between now and the start, plus two seconds
        val delayMillis = abs(durationBetween(timeService.now(), start).toMillis()) + 2000
        // The absolute value makes past and future starts both wait their distance; example: start
        // 3 s away gives 5000 ms.
        delay(delayMillis)
        // Sent only when a start exists; a null start sends nothing.
        send(TimeEntryEditAction.VerifyRunningTimeEntryTemporalInconsistency)
    }
}
