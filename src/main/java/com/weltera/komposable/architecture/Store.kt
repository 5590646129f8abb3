/*
 * Declares the contract that stores meet: state is a flow of states, and actions go in one at a
 * time or as a list. Views give parts of the app a store of their own local types, mapped to and
 * from this store's types.
 */
package com.weltera.komposable.architecture

import kotlinx.coroutines.flow.Flow

/**
 * Holds the state of a feature and takes the actions that change it. Views narrow it to the
 * state and actions of one part of the app.
 */
interface Store<State, Action> {
    val state: Flow<State>

    fun dispatch(action: Action)

    fun dispatchAll(actions: List<Action>)

    /**
     * Local state is derived from this store's state, and local actions are mapped back before
     * they reach this store.
     */
    fun <LocalState, LocalAction> view(
        mapToLocalState: (State) -> LocalState,
        mapToGlobalAction: (LocalAction) -> Action,
    ): Store<LocalState, LocalAction>

    /**
     * Like [view], but states that map to null are skipped.
     */
    fun <LocalState, LocalAction> optionalView(
        mapToLocalState: (State) -> LocalState?,
        mapToGlobalAction: (LocalAction) -> Action?,
    ): Store<LocalState, LocalAction>

    /**
     * Takes the same mappings as view, and MutableStateFlowStore simply returns view's result for
     * it.
     */
    fun <LocalState, LocalAction> scopedView(
        mapToLocalState: (State) -> LocalState,
        mapToGlobalAction: (LocalAction) -> Action,
    ): Store<LocalState, LocalAction>
}
