/*
 * Callback with no arguments. When invoked, it reports an add-as-favorite action for the bound
 * view model's time entry id to the stored tap handler.
 */
package app.timer.ui

import app.timeentry2.TimeEntryLocalId
import com.weltera.models.common.RevealedAction
import timelog.FlatTimeEntryViewModel

class AddFavoriteActionInvoker(private val onTimeEntryRevealedActionTapped: (TimeEntryLocalId, RevealedAction) -> Unit, private val viewModel: FlatTimeEntryViewModel) : () -> Unit {
    override operator fun invoke() { onTimeEntryRevealedActionTapped(viewModel.id, RevealedAction.AddAsFavorite) }
}
