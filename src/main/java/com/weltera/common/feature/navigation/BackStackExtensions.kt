package com.weltera.common.feature.navigation

import com.weltera.komposable.architecture.Mutable
import com.weltera.models.navigation.Route

/**
 * A back stack holding the given routes, the last one on top.
 */
fun backStackOf(vararg routes: Route): List<Route> = routes.toList()

/**
 * The back stack with [route] on top.
 */
fun List<Route>.push(route: Route): List<Route> = this + route

/**
 * The back stack without its top route; an empty back stack stays empty.
 */
fun List<Route>.pop(): List<Route> = dropLast(1)

/**
 * Removes the top route of the state's back stack.
 */
fun <State : BackStackAwareState<State>> Mutable<State>.popBackStack() =
    mutate { changeBackStack(backStack.pop()) }
