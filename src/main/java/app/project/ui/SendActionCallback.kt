/*
 * No-argument callback that sends one fixed action chosen by mode: 0 sends CloseAutocomplete, 1
 * SettingsActionObject, 2 OnNoEndDateToggle, and any other value GoogleSignInLaunched. sendAction
 * takes Any, which lets one class serve several action types.
 */
package app.project.ui

import app.project.effects.PreviewAction
import app.settings.SettingsAction
import app.tokenreset.TokenResetAction
import addedit.goal.GoalEditAction

class SendActionCallback(
        private val sendAction: (Any) -> Unit,
        private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> sendAction(PreviewAction.CloseAutocomplete)
            1 -> sendAction(SettingsAction.SettingsActionObject)
            2 -> sendAction(GoalEditAction.OnNoEndDateToggle)
            else -> sendAction(TokenResetAction.GoogleSignInLaunched)
        }
    }
}
