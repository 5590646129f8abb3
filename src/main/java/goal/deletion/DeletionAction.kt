/*
 * Lists the actions of the deletion flow: marking a pending set, undoing it, committing it, a
 * goal-deleted notice, and wrapped time entry actions.
 */
package goal.deletion

import app.timeentry2.PendingState
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource

sealed class DeletionAction {

    data class MarkedForDeletion(val entitiesPendingDeletion: PendingState) : DeletionAction()

    data object UndoDeletion : DeletionAction()

    data class CommitDeletion(val entitiesPendingDeletion: PendingState) : DeletionAction()

    data object GoalDeleted : DeletionAction()

    /**
     * Wraps a TimeEntryAction and exposes it as currentAction through TimeEntryActionSource.
     */
    data class TimeEntryHandling(val timeEntryAction: TimeEntryAction)
        : DeletionAction(),
            TimeEntryActionSource {
        override val currentAction: TimeEntryAction
            get() = timeEntryAction
    }
}
