/*
 * Chooses by kind what a no-argument call does. Kind 0 sends DoneButtonTapped to the start/edit
 * handler, kind 1 sends DeepLinkErrorDialogDismissed as an app action, and any other kind returns
 * the repository's time entry DAO. The first two branches return the callbacks' Unit result.
 */
package app.startedit

import app.action.AppAction
import repository.Repository
import app.timeentry.TimeEntryEditAction

@Suppress("UNCHECKED_CAST")
internal class SendActionCallback(
    private val kind: Int,
    private val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val sendStartEditAction = target as (TimeEntryEditAction) -> Unit
                sendStartEditAction(TimeEntryEditAction.DoneButtonTapped)
            }

            1 -> {
                val sendAppAction = target as (AppAction) -> Unit
                sendAppAction(AppAction.DeepLinkErrorDialogDismissed)
            }

            else -> (target as Repository).database.timeEntryDao()
        }
    }
}
