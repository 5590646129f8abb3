/*
 * Holds the goals to show plus flags for whether the section and the add action are visible.
 */
package app.goals2

import app.goals.GoalViewModel

data class GoalsLogViewState(
    val goals: List<GoalViewModel>,
    val showGoals: Boolean,
    val isAddGoalsEnabled: Boolean
)
