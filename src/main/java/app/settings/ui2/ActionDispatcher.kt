/*
 * Wraps a stored callback as a no-argument function that, on invoke, passes it one fixed action
 * chosen by kind; any kind other than 0 to 3 calls the callback with no argument.
 */
package app.settings.ui2

import app.entry.EditEntryAction
import app.entry.EntryField
import app.settings.SettingsAction
import app.timer.TimerScreen

// Runs one of several small callbacks, chosen by kind
class ActionDispatcher(
    private val callback: Function<*>,
    private val kind: Int,
) : () -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke() {
    // Kinds 0 and 1 both send NavigateBack; each kind must be paired with a callback whose
    // parameter type matches the action it sends.
    when (kind) {
      0 -> (callback as (SettingsAction) -> Unit)(SettingsAction.NavigateBack)
      1 -> (callback as (SettingsAction) -> Unit)(SettingsAction.NavigateBack)
      2 -> (callback as (TimerScreen.Tap) -> Unit)(TimerScreen.Tap.Background)
      3 -> (callback as (EditEntryAction) -> Unit)(EditEntryAction.FieldTapped(EntryField.Billable))
      else -> (callback as () -> Unit)()
    }
  }
}
