package app.mapping2

import app.action.AppAction
import com.weltera.settings.domain.SettingsAction

object SettingsActionMapper : (SettingsAction) -> AppAction {
    /**
     * Wraps every settings action so it can travel through the app store.
     */
    override fun invoke(settingsAction: SettingsAction): AppAction =
        AppAction.SettingsAction(settingsAction)
}
