/*
 * Every form drops its receiver or Unit argument unread and returns only the effects, so the state
 * change before it runs just for its side effect.
 */
package com.weltera.common.feature.extensions

import com.weltera.komposable.architecture.Effect

/**
 * Ends a reducer branch: the receiver is the state change already made, and the given effects are
 * what the branch returns.
 */
fun <Action> Any?.returnEffect(effects: List<Effect<Action>>): List<Effect<Action>> = effects

fun <Action> Any?.returnEffect(effect: Effect<Action>): List<Effect<Action>> = listOf(effect)

fun <Action> returnEffect(unit: Unit, effects: List<Effect<Action>>): List<Effect<Action>> = effects
