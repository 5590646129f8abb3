/*
 * Chosen by kind, sends StopPressed to the start/edit handler, emits Unit on the back-button flow,
 * or returns the repository's project DAO.
 */
package app.startedit

import app.timeentry.TimeEntryEditAction
import repository.Repository
import events.BackButtonPressedFlow

@Suppress("UNCHECKED_CAST")
internal class StartEditActionCallback(
    private val kind: Int,
    private val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as (TimeEntryEditAction) -> Unit)(TimeEntryEditAction.StopPressed)
            }

            1 -> {
                (target as BackButtonPressedFlow).tryEmit(Unit)
                Unit
            }
            else -> (target as Repository).database.projectDao()
        }
    }
}
