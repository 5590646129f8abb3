/*
 * Maps each AppState to its backStack and forwards it, one emission per state. Any other value
 * fails the AppState cast.
 */
package app.flow

import app.action.AppState
import kotlinx.coroutines.flow.FlowCollector

class ListMapCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        downstream.emit((value as AppState).backStack as T)
    }
}
