/*
 * No-argument callback that sends OpenWorkspaces when mode is 0 and SettingsActionObject for every
 * other mode, through the same Any-typed sender.
 */
package app.project.ui

import app.project.effects.PreviewAction
import app.settings.SettingsAction

class SettingsActionCallback(
        private val sendProjectAction: (Any) -> Unit,
        private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> sendProjectAction(PreviewAction.OpenWorkspaces)
            else -> sendProjectAction(SettingsAction.SettingsActionObject)
        }
    }
}
