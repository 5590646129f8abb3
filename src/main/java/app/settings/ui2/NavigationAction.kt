/*
 * Wraps a callback as a no-argument function that sends one fixed event chosen by kind (settings
 * up-navigation, filter page closed, or reset tapped); other kinds call it with no argument.
 */
package app.settings.ui2

import app.tokenreset.TokenResetAction
import app.reports2.ReportEvent
import app.settings.SettingsAction

// Runs one of several small callbacks, chosen by kind
class NavigationAction(
    private val callback: Function<*>,
    private val kind: Int,
) : () -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke() {
    when (kind) {
      0 -> (callback as (SettingsAction) -> Unit)(SettingsAction.NavigateUpTapped)
      1 -> (callback as (ReportEvent) -> Unit)(ReportEvent.OnFilterSelectionPageClosed)
      2 -> (callback as (TokenResetAction) -> Unit)(TokenResetAction.ResetTapped)
      else -> (callback as () -> Unit)()
    }
  }
}
