package app.settings

import com.weltera.komposable.architecture.Effect
import kotlinx.coroutines.delay

// Emits an action after waiting one second
object DelayedEffect : Effect<SettingsAction> {
    /**
     * Always resolves to DelayElapsed; cancelling the coroutine during the wait means no action is
     * emitted.
     */
    override suspend fun execute(): SettingsAction {
        delay(1000)
        return SettingsAction.DelayElapsed
    }
}
