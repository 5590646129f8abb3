/*
 * Being a fun interface, a lambda that takes the Mutable state and the action can serve as a
 * reducer.
 */
package com.weltera.komposable.architecture

/**
 * Changes the state through [Mutable] and returns effects to run afterwards; an empty list means
 * none.
 */
fun interface Reducer<State, Action> {
    fun reduce(state: Mutable<State>, action: Action): List<Effect<Action>>
}
