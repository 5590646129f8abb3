/*
 * Appends client selection to the reports back stack, changing nothing else.
 */
package app.reports2

import app.destination.Destination

class ClearSelectionUpdater : (ReportsState) -> ReportsState {
  override fun invoke(state: ReportsState) =
      state.copy(backStack = state.backStack + Destination.ClientSelection)
}
