/*
 * Sends a SettingsAction to the store of one of three holders, with type deciding how store is
 * cast; a mismatched type throws ClassCastException.
 */
package app.settings.ui

import app.settings.SettingsAction
import app.ui.upsell.PlanSettingsViewModel
import app.ui.compose.StoreViewModel

class SendActionAdapter(private val type: Int, private val store: Any): Function1<SettingsAction, Unit> {
    override fun invoke(action: SettingsAction) {
        when (type) {
            0 -> (store as SettingsStore).store.dispatch(action)
            1 -> (store as PlanSettingsViewModel).store.dispatch(action)
            else -> (store as StoreViewModel).store.dispatch(action)
        }
    }
}
