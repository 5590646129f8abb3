/*
 * Forwards each app state's entities pending deletion to a PendingState collector, with one
 * emission per incoming state.
 */
package app.flow

import app.action.AppState
import app.timeentry2.PendingState
import kotlinx.coroutines.flow.FlowCollector

/** Maps [AppState] to its [PendingState]. */
internal class UiStateMapCollector(private val downstream: FlowCollector<PendingState>) :
    FlowCollector<AppState> {
    override suspend fun emit(value: AppState) {
        // Equal consecutive values are forwarded as they are, because no deduplication happens
        // here.
        return downstream.emit(value.entitiesPendingDeletion)
    }
}
