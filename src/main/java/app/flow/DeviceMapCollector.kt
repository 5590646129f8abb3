/*
 * Maps each emitted AppState to its user field and forwards it. A value that is not an AppState
 * fails the cast.
 */
package app.flow

import app.action.AppState
import kotlinx.coroutines.flow.FlowCollector

class DeviceMapCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        downstream.emit((value as AppState).user as T)
    }
}
