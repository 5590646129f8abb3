/*
 * Defines a suspending state-to-result mapping, which the Flow and Store select extensions apply.
 */
package com.weltera.architecture

/**
 * Derives a value from a state.
 */
interface Selector<State, Result> {
    suspend fun select(state: State): Result
}
