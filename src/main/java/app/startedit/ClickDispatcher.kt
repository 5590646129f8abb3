/*
 * Routes a click to one of three callbacks chosen by _labelId, casting receiver and token to the
 * types each branch expects.
 */
package app.startedit

import app.timeentry.TimeEntryEditAction
import app.timeentry.TimeEntryEditState
import app.selection.Suggestion
import io.intercom.android.sdk.blocks.ConversationRatingCard
import android.content.Context

// _labelId selects the callback; receiver and token change type with it
class ClickDispatcher(
    val receiver: Any,
    val _labelId: Int,
    val token: Any,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? = when (_labelId) {
        0 -> {
            // Id 0 turns the confirm-delete dialog's ids into a delete action; a receiver or token
            // of the wrong type throws ClassCastException here.
            val dialog = token as TimeEntryEditState.Dialog.ConfirmDelete
            (receiver as (TimeEntryEditAction) -> Unit).invoke(TimeEntryEditAction.DeleteTimeEntries(
                dialog.timeEntryIds
            ))
        }
        1 -> (receiver as (Suggestion.TimeEntry) -> Unit).invoke(
            token as Suggestion.TimeEntry
        )
        else -> ConversationRatingCard.a(receiver as ConversationRatingCard, token as Context)
    }

}
