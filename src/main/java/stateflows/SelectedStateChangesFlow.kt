/*
 * Casts every upstream value to Boolean; any other value, null included, makes the cast throw and
 * ends collection with that exception.
 */
package stateflows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The pomodoro page's selection, each value of [upstream] (a [SelectedStateFlow] of the same
 * [kind]) as the Boolean it holds.
 */
class SelectedStateChangesFlow(private val upstream: Flow<Any?>, private val kind: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value -> collector.emit(value as Boolean) }
    }
}
