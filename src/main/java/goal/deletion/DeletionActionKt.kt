/*
 * Renders each DeletionAction as one line of text, using the pending set's own string form and,
 * for a wrapped time entry action, that action's describe() text.
 */
package goal.deletion

import app.timeentry3.describe

fun DeletionAction.describe(): String {
    return when (this) {
        is DeletionAction.MarkedForDeletion -> "Entities marked for deletion: $entitiesPendingDeletion"

        is DeletionAction.CommitDeletion -> "Entities deletion committed: $entitiesPendingDeletion"

        DeletionAction.UndoDeletion -> "Entities deletion undone"

        is DeletionAction.TimeEntryHandling -> "Time entry action: ${timeEntryAction.describe()}"

        is DeletionAction.GoalDeleted -> "Goal deleted"
    }
}
