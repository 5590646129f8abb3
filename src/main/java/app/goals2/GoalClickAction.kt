/*
 * Callable object that reports the held goal's id to onResult each time it is invoked.
 */
package app.goals2

import app.goals.GoalViewModel
import app.timeentry2.Goal

private class GoalClickAction(
    private val goal: GoalViewModel,
    private val onResult: (Goal.LocalId) -> Unit
) : () -> Unit {
    override fun invoke() = onResult(goal.id)
}
