/*
 * Stores the shortcut and range as the picker's temporary choice; a null range leaves the picker
 * model EMPTY.
 */
package app.reports2

import reporting.DateRangeShortcut
import app.selection.DateRange

class ShortcutSelectionUpdater(
  private val shortcut: DateRangeShortcut,
  private val selection: DateRange?
) : (ReportsState) -> ReportsState {
  override fun invoke(state: ReportsState) =
      state.copy(localState = state.localState.copy(datePickerTemporaryDateRangeShortcut = shortcut, datePickerDateRangeSelection = selection))
}
