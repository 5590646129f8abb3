/*
 * Extracts the settings action carried inside a wrapper action; any other action, or a wrapper
 * holding something else, yields null.
 */
package app.mapping2

import app.action.AppAction
import app.settings.SettingsAction
import loadable.ActionWrapper

object ActionUnwrapper2 : (AppAction) -> SettingsAction? {
    override fun invoke(action: AppAction): SettingsAction? =
        when (action) {
            is ActionWrapper<*> -> action.unwrap() as? SettingsAction
            else -> null
        }
}
