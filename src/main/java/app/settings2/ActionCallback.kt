/*
 * Turns one of several targets into a no-argument callback. Kind 0 sends the settings close
 * action, 1 toggles the flash, 2 runs a plain lambda, and any other kind sends the goal close
 * action.
 */
package app.settings2

import app.reminder.ui.AddEditGoalViewModel
import addedit.goal.GoalEditAction
import app.camera.FlashState
import app.settings.SettingsAction

// Shared callback; [kind] selects how [target] is invoked.
class ActionCallback(private val kind: Int, private val target: Any) : () -> Unit {
  override fun invoke() {
    // A target that does not match its kind is only caught here, when the callback runs, and not
    // when it is built.
    when (kind) {
      0 -> (target as (Any?) -> Unit)(SettingsAction.CloseTapped)
      1 -> (target as FlashState).toggleFlash()
      2 -> (target as () -> Unit).invoke()
      else -> (target as AddEditGoalViewModel).store.send2(GoalEditAction.CloseAction)
    }
  }
}
