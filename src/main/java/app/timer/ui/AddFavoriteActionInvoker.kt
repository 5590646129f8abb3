package app.timer.ui

import app.selection.Suggestion
import timelog.FlatTimeEntryViewModel

class AddFavoriteActionInvoker(private val onTimeEntryRevealedActionTapped: (Long, Suggestion) -> Unit, private val viewModel: FlatTimeEntryViewModel) : () -> Unit {
    /**
     * Same shape as the other reveal actions, differing only in the suggestion sent.
     */
    override operator fun invoke() { onTimeEntryRevealedActionTapped(viewModel.id, Suggestion.AddAsFavorite) }
}
