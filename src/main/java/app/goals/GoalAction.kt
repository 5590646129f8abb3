package app.goals

import pendingdeletion.PendingDeletionAction
import pendingdeletion.PendingDeletionHolder

/**
 * Actions the goals screen dispatches into GoalsReducer.
 */
sealed class GoalAction {
    /**
     * Does not delete by itself; the reducer turns it into a PendingDeletionHandling effect.
     */
    data class MarkedForDeletion(val goalId: app.timeentry2.Goal.LocalId) : GoalAction()

    data object HideGoalsTapped : GoalAction()
    data object CreateGoalTapped : GoalAction()
    data class GoalTapped(val goalId: app.timeentry2.Goal.LocalId) : GoalAction()
    data class LaunchCongratulation(val goalIds: List<app.timeentry2.Goal.LocalId>) : GoalAction()

    /**
     * Implements PendingDeletionHolder so the wrapped PendingDeletionAction is exposed through
     * that interface.
     */
    data class PendingDeletionHandling(override val pendingDeletionAction: PendingDeletionAction) : GoalAction(), PendingDeletionHolder
}
