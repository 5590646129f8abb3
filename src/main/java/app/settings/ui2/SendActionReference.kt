/*
 * Forwards a settings action to the store of the holder it was built with. A tag records which of
 * the two receiver types to cast back to on invoke.
 */
package app.settings.ui2

import app.settings.SettingsAction
import app.settings.ui3.PomodoroSettingsViewModel

internal class SendActionReference : Function1<SettingsAction, Unit> {

    private var tag: Int = TagApp
    private var receiver: Any? = null

    constructor(store: TrackedTimeStats) {
        tag = TagApp
        receiver = store
    }

    constructor(store: PomodoroSettingsViewModel) {
        tag = TagPomodoro
        receiver = store
    }

    override fun invoke(action: SettingsAction) {
        // Each constructor sets a tag that this when matches, so every instance reaches exactly
        // one of the two branches and sends the action once.
        when (tag) {
            TagApp -> (receiver as TrackedTimeStats).store.send(action)
            TagPomodoro -> (receiver as PomodoroSettingsViewModel).store.send(action)
        }
    }

    companion object {
        private const val TagApp = 0
        private const val TagPomodoro = 1
    }
}
