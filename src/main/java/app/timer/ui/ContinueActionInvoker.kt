package app.timer.ui

import app.selection.Suggestion
import timelog.FlatTimeEntryViewModel

class ContinueActionInvoker(private val onTimeEntryRevealedActionTapped: (Long, Suggestion) -> Unit, private val viewModel: FlatTimeEntryViewModel) : () -> Unit {
    /**
     * Reports the Continue suggestion keyed by this view model's id.
     */
    override operator fun invoke() { onTimeEntryRevealedActionTapped(viewModel.id, Suggestion.Continue) }
}
