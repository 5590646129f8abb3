package com.weltera.komposable.extensions

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer

/**
 * Runs every reducer, in order, on each action and gathers all their effects.
 */
fun <State, Action> combine(vararg reducers: Reducer<State, Action>): Reducer<State, Action> =
    Reducer { state, action -> reducers.flatMap { it.reduce(state, action) } }

/**
 * Lifts a reducer of a local state and action to the global ones. Global actions that map to no
 * local action are ignored.
 */
fun <LocalState, GlobalState, LocalAction, GlobalAction> Reducer<LocalState, LocalAction>.pullback(
    mapToLocalState: (GlobalState) -> LocalState,
    mapToLocalAction: (GlobalAction) -> LocalAction?,
    mapToGlobalState: (GlobalState, LocalState) -> GlobalState,
    mapToGlobalAction: (LocalAction) -> GlobalAction,
): Reducer<GlobalState, GlobalAction> = Reducer { globalState, globalAction ->
    val localAction = mapToLocalAction(globalAction) ?: return@Reducer noEffect()
    val localState = Mutable<LocalState>(
        { local -> globalState.mutate { mapToGlobalState(this, local) } },
        { mapToLocalState(globalState.currentState()) },
    )
    reduce(localState, localAction).map { it.mapAction(mapToGlobalAction) }
}

/**
 * Like [pullback], but a global state that maps to no local state leaves the action unhandled.
 */
fun <LocalState, GlobalState, LocalAction, GlobalAction> Reducer<LocalState, LocalAction>.optionalPullback(
    mapToLocalState: (GlobalState) -> LocalState?,
    mapToLocalAction: (GlobalAction) -> LocalAction?,
    mapToGlobalState: (GlobalState, LocalState) -> GlobalState,
    mapToGlobalAction: (LocalAction) -> GlobalAction,
): Reducer<GlobalState, GlobalAction> = Reducer { globalState, globalAction ->
    val localAction = mapToLocalAction(globalAction) ?: return@Reducer noEffect()
    val initialLocalState = mapToLocalState(globalState.currentState()) ?: return@Reducer noEffect()
    var lastLocalState: LocalState = initialLocalState
    val localState = Mutable<LocalState>(
        { local ->
            lastLocalState = local
            globalState.mutate { mapToGlobalState(this, local) }
        },
        { mapToLocalState(globalState.currentState()) ?: lastLocalState },
    )
    reduce(localState, localAction).map { it.mapAction(mapToGlobalAction) }
}

/**
 * Runs this reducer, then [reducer] on the local part of the state that it decorates it with.
 */
fun <LocalState, GlobalState, LocalAction, GlobalAction> Reducer<GlobalState, GlobalAction>.decorateWith(
    reducer: Reducer<LocalState, LocalAction>,
    mapToLocalState: (GlobalState) -> LocalState,
    mapToLocalAction: (GlobalAction) -> LocalAction?,
    mapToGlobalState: (GlobalState, LocalState) -> GlobalState,
    mapToGlobalAction: (LocalAction) -> GlobalAction,
): Reducer<GlobalState, GlobalAction> =
    combine(this, reducer.pullback(mapToLocalState, mapToLocalAction, mapToGlobalState, mapToGlobalAction))

private fun <LocalAction, GlobalAction> Effect<LocalAction>.mapAction(
    mapToGlobalAction: (LocalAction) -> GlobalAction,
): Effect<GlobalAction> {
    val effect = this
    return object : Effect<GlobalAction> {
        override suspend fun execute(): GlobalAction? = effect.execute()?.let(mapToGlobalAction)
    }
}
