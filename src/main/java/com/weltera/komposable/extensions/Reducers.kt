/*
 * Composes reducers. combine runs several reducers on the same Mutable. pullback and
 * optionalPullback adapt a local reducer by handing it a Mutable whose reads and writes go through
 * the global one. decorateWith is combine applied to this reducer and a pulled-back one. Effects
 * from a local reducer are wrapped so that their actions come out as global actions.
 */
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
    toGlobalState: (GlobalState) -> LocalState,
    toLocalAction: (GlobalAction) -> LocalAction?,
    fromLocalState: (GlobalState, LocalState) -> GlobalState,
    toGlobalAction: (LocalAction) -> GlobalAction,
): Reducer<GlobalState, GlobalAction> = Reducer { globalState, globalAction ->
    val localAction = toLocalAction(globalAction) ?: return@Reducer noEffect()
    // Each read maps the current global state down, and each write folds the local state back in
    // with fromLocalState, so the local reducer sees its own earlier writes.
    val localState = Mutable<LocalState>(
        { local -> globalState.mutate { fromLocalState(this, local) } },
        { toGlobalState(globalState.currentState()) },
    )
    // Effects are wrapped before they run, so a local action reaches the store already mapped.
    reduce(localState, localAction).map { it.mapAction(toGlobalAction) }
}

/**
 * Like [pullback], but a global state that maps to no local state leaves the action unhandled.
 */
fun <LocalState, GlobalState, LocalAction, GlobalAction> Reducer<LocalState, LocalAction>.optionalPullback(
    toGlobalState: (GlobalState) -> LocalState?,
    toLocalAction: (GlobalAction) -> LocalAction?,
    fromLocalState: (GlobalState, LocalState) -> GlobalState,
    toGlobalAction: (LocalAction) -> GlobalAction,
): Reducer<GlobalState, GlobalAction> = Reducer { globalState, globalAction ->
    val localAction = toLocalAction(globalAction) ?: return@Reducer noEffect()
    // When there is no local state at the start, the local reducer is not called at all and no
    // effects are returned.
    val initialLocalState = toGlobalState(globalState.currentState()) ?: return@Reducer noEffect()
    var lastLocalState: LocalState = initialLocalState
    val localState = Mutable<LocalState>(
        { local ->
            lastLocalState = local
            globalState.mutate { fromLocalState(this, local) }
        },
        { toGlobalState(globalState.currentState()) ?: lastLocalState },
    )
    reduce(localState, localAction).map { it.mapAction(toGlobalAction) }
}

/**
 * Runs this reducer, then [reducer] on the local part of the state that it decorates it with.
 */
fun <LocalState, GlobalState, LocalAction, GlobalAction> Reducer<GlobalState, GlobalAction>.decorateWith(
    reducer: Reducer<LocalState, LocalAction>,
    toSingleReducerState: (GlobalState) -> LocalState,
    toSingleReducerAction: (GlobalAction) -> LocalAction?,
    fromSingleReducerState: (GlobalState, LocalState) -> GlobalState,
    toFirstReducerAction: (LocalAction) -> GlobalAction,
): Reducer<GlobalState, GlobalAction> =
    combine(this, reducer.pullback(toSingleReducerState, toSingleReducerAction, fromSingleReducerState, toFirstReducerAction))

private fun <LocalAction, GlobalAction> Effect<LocalAction>.mapAction(
    mapToGlobalAction: (LocalAction) -> GlobalAction,
): Effect<GlobalAction> {
    val effect = this
    return object : Effect<GlobalAction> {
        override suspend fun execute(): GlobalAction? = effect.execute()?.let(mapToGlobalAction)
    }
}
