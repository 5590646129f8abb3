/*
 * Launches a collection in the receiver scope that passes each non-null edit action to the
 * callback, dropping actions that are replaced while the previous one is still being held.
 */
package app.startedit

import app.timeentry.TimeEntryEditAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform

fun CoroutineScope.debouncedSend(
    actions: Flow<TimeEntryEditAction?>,
    sendAction: (TimeEntryEditAction) -> Unit
) {
    // Keeps only the latest pending action and waits 50 ms after each one before taking the next
    actions
        .transform { emit(it) }
        .buffer(Channel.CONFLATED)
        .transform {
            emit(it)
            // Delaying after the emit keeps the collector busy, so only the newest action that
            // arrives meanwhile stays in the conflated buffer.
            delay(50)
        }
        .filter { it != null }
        .map { it!! }
        .onEach(sendAction)
        .launchIn(this)
}
