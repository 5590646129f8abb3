/*
 * Builds a cold flow that waits initialDelay, then emits Unit repeatedly, pausing interval after
 * each emission, until its collector is cancelled.
 */
package app.util

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import java.time.Duration

fun tickerFlow(initialDelay: Duration, interval: Duration): Flow<Unit> = flow {
    delay(initialDelay.toMillis())
    while (currentCoroutineContext().isActive) {
        emit(Unit)
        delay(interval.toMillis())
    }
}
