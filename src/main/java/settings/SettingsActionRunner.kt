/*
 * Zero-argument action chosen by index. Index 0 sends OpenExactAlarmSettings, and every other
 * index, negative ones included, sends GoalEditAction.DoneButtonTapped.
 */
package settings

import addedit.goal.GoalEditAction
import app.settings.SettingsAction

class SettingsActionRunner(
    private val sendAction: (Any) -> Unit,
    private val index: Int
) : () -> Unit {
    override operator fun invoke() {
        return when (index) {
            0 -> sendAction(SettingsAction.OpenExactAlarmSettings)
            else -> sendAction(GoalEditAction.DoneButtonTapped)
        }
    }
}
