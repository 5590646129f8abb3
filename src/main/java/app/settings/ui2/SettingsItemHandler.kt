/*
 * Forwards each SettingsAction unchanged to the receiver's store dispatch.
 */
package app.settings.ui2

import app.settings.SettingsAction

class SettingsItemHandler(private val receiver: ChoiceViewModel) : Function1<SettingsAction, Unit> {
    override fun invoke(p1: SettingsAction) {
        receiver.store.dispatch(p1)
    }
}
