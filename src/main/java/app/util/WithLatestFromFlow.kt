package app.util

import app.startedit.ConvertingFlow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

fun <R> Flow<Any>.withLatestFrom(
    other: ConvertingFlow,
    combiner: suspend (Any, Any) -> R
): Flow<R> = flow {
    // The flow completes only after both this flow and other complete, because coroutineScope
    // waits for the collector launched below.
    coroutineScope {
        val latestRef = AtomicReference<Any?>()

        // Tracks the latest value of other; its cancellation cancels the whole scope
        launch {
            try {
                other.collect { value -> latestRef.set(value) }
            } catch (e: CancellationException) {
                this@coroutineScope.cancel(e)
            }
        }

        // Values arriving before other has emitted anything are dropped
        this@withLatestFrom.collect { value ->
            val latest = latestRef.get() ?: return@collect
            emit(combiner(value, latest))
        }
    }
}
