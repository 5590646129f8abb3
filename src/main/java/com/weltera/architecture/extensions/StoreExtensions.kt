/*
 * Small adapters between the store, its state flow, selectors and effects. State can be mapped
 * through a Selector, read at once from a Mutable, or an action can be wrapped as an effect.
 */
package com.weltera.architecture.extensions

import com.weltera.architecture.Selector
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Runs the selector on each state.
 */
fun <State, Result> Flow<State>.select(selector: Selector<State, Result>): Flow<Result> =
    map { selector.select(it) }

/**
 * Applies the selector to the store's state flow and recomputes the result for every emitted
 * state; repeated values are not filtered.
 */
fun <State, Action, Result> Store<State, Action>.select(selector: Selector<State, Result>): Flow<Result> =
    state.select(selector)

/**
 * Reads a value from the current state without changing it.
 */
fun <State, Result> Mutable<State>.mapState(transform: (State) -> Result): Result =
    transform(currentState())

/**
 * An effect that only hands this action back to the store.
 */
fun <Action> Action.toEffect(): Effect<Action> {
    // The receiver is captured in a local so that the anonymous object returns this action and not
    // its own this.
    val action = this
    return object : Effect<Action> {
        override suspend fun execute(): Action? = action
    }
}
