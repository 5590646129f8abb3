/*
 * Declares a reducer contract that also exposes the reducer it wraps as a property, so callers can
 * reach it.
 */
package com.weltera.architecture.extensions

import com.weltera.komposable.architecture.Reducer

/**
 * A reducer that wraps another one and decides when to hand actions on to it.
 */
interface HigherOrderReducer<State, Action> : Reducer<State, Action> {
    val innerReducer: Reducer<State, Action>
}
