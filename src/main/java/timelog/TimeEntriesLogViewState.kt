/*
 * The data the log screen renders: rows, trial flag, pending confirmation.
 */
package timelog

import app.timeentry3.ConfirmationState

data class TimeEntriesLogViewState(
  val timeEntries: List<ListItemViewModel>,
  val isOnTrial: Boolean,
  val timeEntryAction: ConfirmationState?,
)
