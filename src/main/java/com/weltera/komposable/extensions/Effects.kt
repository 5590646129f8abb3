/*
 * Holds helpers for reducers to return: noEffect gives an empty list, effectOf copies its
 * arguments into a list, and mutateWithoutEffects applies a state change and then returns
 * noEffect.
 */
package com.weltera.komposable.extensions

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable

fun <Action> noEffect(): List<Effect<Action>> = emptyList()

fun <Action> effectOf(vararg effects: Effect<Action>): List<Effect<Action>> = effects.toList()

/**
 * Changes the state and asks for no effects.
 */
fun <State, Action> Mutable<State>.mutateWithoutEffects(transform: State.() -> State): List<Effect<Action>> {
    mutate(transform)
    return noEffect()
}
