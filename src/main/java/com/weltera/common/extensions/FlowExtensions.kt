package com.weltera.common.extensions

import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

fun <A, B, R> Flow<A>.withLatestFrom(other: Flow<B>, transform: suspend (a: A, b: B) -> R): Flow<R> = flow {
    coroutineScope {
        val latestB = AtomicReference<B>()
        launch {
            // Needs to be executed async in order to ensure that it's not blocking the rest of the combining
            try {
                other.collect { latestB.set(it) }
            } catch (cause: CancellationException) {
                // we assume that any cancellation of the downstream collection is actual
                // cancellation of this one
                this@coroutineScope.cancel(cause)
            }
        }
        collect {
            // Items arriving before other has emitted anything are dropped, not buffered.
            val latest = latestB.get() ?: return@collect
            emit(transform(it, latest))
        }
    }
}

/**
 * With one extra slot and DROP_OLDEST, emitting never suspends and bursts collapse into one
 * pending signal.
 */
fun MutableSignalSharedFlow() = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

/**
 * Cannot fail on a signal flow, since overflow drops the oldest value.
 */
fun MutableSharedFlow<Unit>.emitSignal() = tryEmit(Unit)

fun tickerFlow(period: Duration, initialDelay: Duration = Duration.ZERO) = flow {
    // The first tick comes after initialDelay, later ones every period after each emit.
    delay(initialDelay.toMillis())
    emit(Unit)
    while (true) {
        delay(period.toMillis())
        emit(Unit)
    }
}
