/*
 * Implements both Store and ScopableStore over one state flow and one send function. Every local
 * store it makes maps the parent's flow and forwards its own actions, mapped, to the parent's
 * dispatchAll. All actions therefore end at the root store's sendFn.
 */
package com.weltera.komposable.internal

import app.redux.ScopableStore
import com.weltera.komposable.architecture.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * A store over a state flow; views map the flow and send their actions on through [sendFn].
 * It serves callers of both store interfaces: send, sendAll, scope and scopeView are dispatch,
 * dispatchAll, view and scopedView under their other names.
 */
internal class MutableStateFlowStore<State, Action>(
    override val state: Flow<State>,
    private val sendFn: (List<Action>) -> Unit,
) : Store<State, Action>, ScopableStore<State, Action> {

    override fun dispatch(action: Action) = dispatchAll(listOf(action))

    override fun dispatchAll(actions: List<Action>) {
        // An empty list never reaches sendFn. This also covers an optionalView whose actions all
        // map to null.
        if (actions.isEmpty()) return
        sendFn(actions)
    }

    override fun send(action: Action) = dispatch(action)

    override fun sendAll(actions: List<Action>) = dispatchAll(actions)

    override fun <LocalState, LocalAction> view(
        mapToLocalState: (State) -> LocalState,
        mapToGlobalAction: (LocalAction) -> Action,
    ): Store<LocalState, LocalAction> = localStore(mapToLocalState, mapToGlobalAction)

    /**
     * scope and view both use localStore and differ only in the interface they return.
     */
    override fun <ViewState, ViewAction> scope(
        mapToLocalState: (State) -> ViewState,
        mapToGlobalAction: (ViewAction) -> Action,
    ): ScopableStore<ViewState, ViewAction> = localStore(mapToLocalState, mapToGlobalAction)

    override fun <ViewState, ViewAction> scopeView(
        mapToLocalState: (State) -> ViewState,
        mapToGlobalAction: (ViewAction) -> Action,
    ): ScopableStore<ViewState, ViewAction> = scope(mapToLocalState, mapToGlobalAction)

    private fun <LocalState, LocalAction> localStore(
        mapToLocalState: (State) -> LocalState,
        mapToGlobalAction: (LocalAction) -> Action,
    ): MutableStateFlowStore<LocalState, LocalAction> =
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
