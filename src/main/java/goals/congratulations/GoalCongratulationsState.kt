/*
 * State for the goal congratulations dialog: the goals to congratulate plus the navigation back
 * stack. fromTimerState builds it from AppState's back stack. The BackStackState overrides keep
 * the goals and only replace or pop the stack.
 */
package goals.congratulations

import app.destination.Destination
import app.destination.Provider
import app.timeentry2.Goal
import app.action.AppState
import navigation.deeplink.BackStackState
import navigation.pop

data class GoalCongratulationsState(
    val goals: List<Goal>,
    override val backStack: List<Destination>
) : BackStackState {

    companion object {

        // The goals come from the last back stack destination that provides a list
        fun fromTimerState(timerState: AppState): GoalCongratulationsState? {
            // For a stack [A, Provider(listOf(g1)), Provider(listOf(g2, g3))] the result is [g2,
            // g3]; when no Provider yields a List, the function returns null.
            val goals = timerState.backStack
                .mapNotNull { screen ->
                    when (screen) {
                        is Provider<*> -> when (screen.get()) {
                            is List<*> -> screen.get()
                            else -> null
                        }

                        else -> null
                    }
                }
                .lastOrNull() as? List<Goal> ?: return null

            return GoalCongratulationsState(
                goals = goals,
                backStack = timerState.backStack
            )
        }
    }

    override fun withBackStack(backStack: List<Destination>): GoalCongratulationsState =
        GoalCongratulationsState(this.goals, backStack)

    /**
     * Pops through backStack.pop() and rebuilds via withBackStack, so the goals carry over
     * unchanged.
     */
    override fun popBackStack(): GoalCongratulationsState =
        withBackStack(backStack.pop())
}
