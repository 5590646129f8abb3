/*
 * Column-scoped wrapper that renders only the status view for the given goal.
 */
package app.goals2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.goals.GoalViewModel

@Composable
private fun ColumnScope.SecondaryGoalContent(goal: GoalViewModel) {
    GoalStatus(goal)
}
