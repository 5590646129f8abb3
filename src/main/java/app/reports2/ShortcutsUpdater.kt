/*
 * Replaces the whole back stack with the preferred root tab, defaulting to Timer2.
 */
package app.reports2

import app.destination.Destination

class ShortcutsUpdater : (ReportsState) -> ReportsState {
  override fun invoke(state: ReportsState) =
      state.copy(backStack = mutableListOf(state.rootTabPreference ?: Destination.Timer2))
}
