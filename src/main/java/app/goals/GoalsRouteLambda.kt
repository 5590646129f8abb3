/*
 * Pushes one destination onto the back stack; GoalsReducer uses it for each navigation it
 * performs.
 */
package app.goals

import app.destination.Destination
import navigation.push

internal class GoalsRouteLambda(
    private val route: Destination,
) : (GoalsState) -> GoalsState {
    override fun invoke(state: GoalsState): GoalsState {
        return state.copy(backStack = state.backStack.push(route))
    }
}
