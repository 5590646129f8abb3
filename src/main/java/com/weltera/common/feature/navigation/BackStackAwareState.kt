/*
 * popBackStack requires State to be the implementing type itself, so changeBackStack gives it the
 * concrete state back.
 */
package com.weltera.common.feature.navigation

import com.weltera.models.navigation.Route

/**
 * A feature state that carries its own navigation back stack and can hand back a copy of itself
 * with another one.
 */
interface BackStackAwareState<State> {
    val backStack: List<Route>

    fun changeBackStack(route: List<Route>): State
}
