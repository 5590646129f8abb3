/*
 * Declares a transformation from a flow of states into a flow of actions.
 */
package app.redux

import kotlinx.coroutines.flow.Flow

interface StateProjection<State, Action> {
    fun project(flow: Flow<State>): Flow<Action>
}
