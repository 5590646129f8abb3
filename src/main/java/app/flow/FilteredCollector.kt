package app.flow

import app.action.AppState
import kotlinx.coroutines.flow.FlowCollector
import loadable.Loadable

// Passes on only the states whose user has been loaded
class LoadedUserFilterCollector<T>(val downstream: FlowCollector<T>) : FlowCollector<T> {
    /**
     * Throws a ClassCastException if a value is not an AppState.
     */
    override suspend fun emit(value: T) {
        if ((value as AppState).user is Loadable.Loaded<*>) {
            downstream.emit(value)
        }
    }
}
