package com.weltera.komposable.internal

import com.weltera.komposable.architecture.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * A store over a state flow; views map the flow and send their actions on through [sendFn].
 */
internal class MutableStateFlowStore<State, Action>(
    override val state: Flow<State>,
    private val sendFn: (List<Action>) -> Unit,
) : Store<State, Action> {

    override fun dispatch(action: Action) = dispatchAll(listOf(action))

    override fun dispatchAll(actions: List<Action>) {
        if (actions.isEmpty()) return
        sendFn(actions)
    }

    override fun <LocalState, LocalAction> view(
        mapToLocalState: (State) -> LocalState,
        mapToGlobalAction: (LocalAction) -> Action,
    ): Store<LocalState, LocalAction> =
        MutableStateFlowStore(state.map(mapToLocalState).distinctUntilChanged()) { actions ->
            dispatchAll(actions.map(mapToGlobalAction))
        }

    override fun <LocalState, LocalAction> optionalView(
        mapToLocalState: (State) -> LocalState?,
        mapToGlobalAction: (LocalAction) -> Action?,
    ): Store<LocalState, LocalAction> =
        MutableStateFlowStore(state.mapNotNull(mapToLocalState).distinctUntilChanged()) { actions ->
            dispatchAll(actions.mapNotNull(mapToGlobalAction))
        }

    override fun <LocalState, LocalAction> scopedView(
        mapToLocalState: (State) -> LocalState,
        mapToGlobalAction: (LocalAction) -> Action,
    ): Store<LocalState, LocalAction> = view(mapToLocalState, mapToGlobalAction)
}
