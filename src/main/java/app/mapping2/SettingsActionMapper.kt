/*
 * Lifts a settings action into the app-level action type by wrapping it in
 * AppAction.SettingsAction.
 */
package app.mapping2

import app.action.AppAction
import app.settings.SettingsAction

object SettingsActionMapper : (SettingsAction) -> AppAction {
    override fun invoke(settingsAction: SettingsAction): AppAction =
        AppAction.SettingsAction(settingsAction)
}
