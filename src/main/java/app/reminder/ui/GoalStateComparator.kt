/*
 * Serves as the equivalence test for distinctUntilChanged: true means two states produce the same
 * chips, so the chip flow skips the newer one.
 */
package app.reminder.ui

import addedit.goal.AddEditGoalState
import app.timeentry2.toGoal

internal class GoalStateComparator : (AddEditGoalState, AddEditGoalState) -> Boolean {
  override fun invoke(
    a: AddEditGoalState,
    b: AddEditGoalState,
  ): Boolean {
    // Both goals are converted on every comparison. A state that differs only in fields outside
    // this list, such as name, counts as equal.
    val goalA = a.editableGoal.toGoal()
    val goalB = b.editableGoal.toGoal()
    return goalA.workspaceId == goalB.workspaceId &&
      goalA.projectIds == goalB.projectIds &&
      goalA.tagIds == goalB.tagIds &&
      goalA.billable == goalB.billable &&
      goalA.taskIds == goalB.taskIds &&
      goalA.userIds == goalB.userIds &&
      a.projects == b.projects &&
      a.tags == b.tags &&
      a.workspaces == b.workspaces &&
      a.validateRequiredFields == b.validateRequiredFields
  }
}
