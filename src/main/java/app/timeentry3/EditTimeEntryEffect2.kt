/*
 * Turns an EditTimeEntry action into the effect that saves the edited entry. Billable is forced on
 * when the feature check holds for the entry's workspace and project, and an AssignProject
 * tracking effect is added when the entry has a project.
 */
package app.timeentry3

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable as Store
import app.timeentry2.AppEvent.BillableEvent

private class EditTimeEntryEffect2(
    private val store: TimeEntryEffectHandler,
    private val state: Store<TimeEntryState>,
    private val action: TimeEntryAction
) : () -> List<Effect?> {
    override fun invoke(): List<Effect?> {
        // Throws ClassCastException if this was built with any other action type.
        val editTimeEntryAction = action as TimeEntryAction.EditTimeEntry
        val isBillable = isFeatureEnabled(
            state,
            editTimeEntryAction.timeEntry.workspaceId,
            editTimeEntryAction.timeEntry.projectId
        )
        // This only sets billable to true. A false result keeps the user's value instead of
        // clearing it.
        val timeEntry = if (isBillable) {
            editTimeEntryAction.timeEntry.copy(billable = true)
        } else {
            editTimeEntryAction.timeEntry
        }
        return listOf(
            store.editTimeEntryEffectFactory.create(timeEntry = timeEntry)
        ) + listOfNotNull(
            store.trackFeatureUsageEffectFactory.create(BillableEvent.AssignProject).takeIf {
                // This reads the unmodified entry, but copy changed only billable, so projectId is
                // the same.
                editTimeEntryAction.timeEntry.projectId != null
            }
        )
    }
}
