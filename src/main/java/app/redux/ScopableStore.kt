/*
 * Describes a store that takes actions one at a time or in batches and exposes its state as a
 * flow. It can derive child stores that map state down to a local view and map view actions up to
 * global actions.
 */
package app.redux

import kotlinx.coroutines.flow.Flow

interface ScopableStore<State, Action> {

    fun <ViewState, ViewAction> scope(
        mapToLocalState: (State) -> ViewState,
        mapToGlobalAction: (ViewAction) -> Action,
    ): ScopableStore<ViewState, ViewAction>

    fun <ViewState, ViewAction> scopeView(
        mapToLocalState: (State) -> ViewState,
        mapToGlobalAction: (ViewAction) -> Action,
    ): ScopableStore<ViewState, ViewAction>

    fun sendAll(actions: List<Action>)

    fun send(action: Action)

    val state: Flow<State>
}
