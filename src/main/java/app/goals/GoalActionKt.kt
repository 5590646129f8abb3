/*
 * Gives each GoalAction a readable description; the when is an exhaustive expression over the
 * sealed class, so a new subtype needs a branch here. The pending-deletion case delegates to the
 * DeletionAction's own describe.
 */
package app.goals

import goal.deletion.describe

fun GoalAction.describe(): String {
    return when (this) {
        GoalAction.CreateGoalTapped -> "Create Goal Tapped"
        GoalAction.HideGoalsTapped -> "Hide Goals Tapped"
        is GoalAction.GoalTapped -> "Goal Tapped: $goalId"
        is GoalAction.MarkedForDeletion -> "Marked for Deletion goal id: $goalId"
        is GoalAction.LaunchCongratulation -> "Launch Congratulation for goal ids: $goalIds"
        is GoalAction.PendingDeletionHandling -> "Pending Action: ${pendingDeletionAction.describe()}"
    }
}
