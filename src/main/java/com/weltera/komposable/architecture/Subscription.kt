/*
 * Each action that the returned flow emits is dispatched to the store in a batch of its own.
 */
package com.weltera.komposable.architecture

import kotlinx.coroutines.flow.Flow

/**
 * Turns the stream of states into a stream of actions sent back to the store.
 */
fun interface Subscription<State, Action> {
    fun subscribe(state: Flow<State>): Flow<Action>
}
