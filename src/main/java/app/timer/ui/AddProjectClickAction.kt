/*
 * A zero-argument click handler that passes the captured view model's id, read at click time, to
 * onAddProjectClicked.
 */
package app.timer.ui

import app.timeentry2.TimeEntryLocalId
import timelog.FlatTimeEntryViewModel

private class AddProjectClickAction(private val onAddProjectClicked: (TimeEntryLocalId) -> Unit, private val viewModel: FlatTimeEntryViewModel) : () -> Unit {
   override fun invoke() {
      onAddProjectClicked(viewModel.id)
   }
}
