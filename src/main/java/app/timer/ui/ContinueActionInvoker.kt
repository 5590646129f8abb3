/*
 * Callback with no arguments. When invoked, it reports a continue action for the bound view
 * model's time entry id to the stored tap handler.
 */
package app.timer.ui

import app.timeentry2.TimeEntryLocalId
import com.weltera.models.common.RevealedAction
import timelog.FlatTimeEntryViewModel

class ContinueActionInvoker(private val onTimeEntryRevealedActionTapped: (TimeEntryLocalId, RevealedAction) -> Unit, private val viewModel: FlatTimeEntryViewModel) : () -> Unit {
    override operator fun invoke() { onTimeEntryRevealedActionTapped(viewModel.id, RevealedAction.Continue) }
}
