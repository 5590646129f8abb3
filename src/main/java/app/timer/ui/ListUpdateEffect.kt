/*
 * Collects the ids of completed goals, earliest start date first, and reports them together in one
 * LaunchCongratulation action. The sort runs before the filter, so the ids keep start-date order.
 */
package app.timer.ui

import app.goals.GoalAction
import app.goals.GoalViewModel

class ListUpdateEffect(private val entries: List<GoalViewModel>, private val onAction: (GoalAction) -> Unit) {
    suspend fun invokeSuspend() {
        // Ids of completed goals, ordered by start date
        val completedGoalIds = entries.sortedBy { it.startDate }
            .filter { it.isCompleted }
            .map { it.id }

        // With no completed goals, no action is sent.
        if (!completedGoalIds.isEmpty()) {
            onAction(GoalAction.LaunchCongratulation(completedGoalIds))
        }
    }
}
