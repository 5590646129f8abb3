/*
 * Defines the actions the goals reducer consumes: taps on goals and buttons, a congratulation
 * request for several goals, and deletion steps. Marking a goal for deletion is turned by the
 * reducer into a PendingDeletionHandling action wrapping a DeletionAction.
 */
package app.goals

import goal.deletion.DeletionAction
import goal.deletion.DeletionActionSource

sealed class GoalAction {
    data class MarkedForDeletion(val goalId: app.timeentry2.Goal.LocalId) : GoalAction()

    data object HideGoalsTapped : GoalAction()
    data object CreateGoalTapped : GoalAction()
    data class GoalTapped(val goalId: app.timeentry2.Goal.LocalId) : GoalAction()
    data class LaunchCongratulation(val goalIds: List<app.timeentry2.Goal.LocalId>) : GoalAction()

    /**
     * Implements DeletionActionSource so the wrapped DeletionAction is exposed through that
     * interface.
     */
    data class PendingDeletionHandling(val pendingDeletionAction: DeletionAction) : GoalAction(), DeletionActionSource {
        override fun currentAction(): DeletionAction = pendingDeletionAction
    }
}
