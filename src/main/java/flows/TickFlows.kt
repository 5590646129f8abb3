/*
 * Flow helpers for repeating, throttling and settling values. combineWithTicks emits nothing until
 * both the state and the ticker have produced a value. After that it sends the latest state again
 * on every tick and on every state change.
 */
package flows

import com.weltera.common.extensions.tickerFlow
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import java.time.Duration
import javax.inject.Inject

/**
 * A tick every second, for views that show time passing while their state stays put.
 */
class Ticker @Inject constructor() {
    val ticks: Flow<Unit> = tickerFlow(Duration.ofSeconds(1))
}

/**
 * The latest state again on every tick as well as on each state change.
 */
fun <S> combineWithTicks(state: Flow<S>, ticker: Ticker): Flow<S> = combine(state, ticker.ticks) { value, _ -> value }

/**
 * With 300 ms, values arriving 100 ms apart are all dropped except the last, which passes 300 ms
 * after it arrives.
 */
@OptIn(FlowPreview::class)
fun <T> Flow<T>.debounced(timeoutMillis: Long): Flow<T> = debounce(timeoutMillis)

/**
 * Holds like a state: a slow collector gets the latest value, and an equal value is not repeated.
 */
fun <T> Flow<T>.toStateFlow(): Flow<T> = conflate().distinctUntilChanged()
