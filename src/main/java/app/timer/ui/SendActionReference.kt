/*
 * Exposes a view model's send function as a one-argument callable; each constructor records the
 * reference details in FunctionReferenceImpl and sets kind, which invoke uses to choose the
 * receiver cast.
 */
package app.timer.ui

import app.settings.SettingsAction
import app.settings.ui3.SettingsViewModel
import com.weltera.timer.pomodoro.domain.PomodoroSessionAction
import kotlin.jvm.internal.FunctionReferenceImpl
import pomodoro.ui.PomodoroViewModel

class SendActionReference : FunctionReferenceImpl, (Any) -> Unit {
    /**
     * 0 means a PomodoroViewModel receiver and 1 a SettingsViewModel, whose store receives the
     * action.
     */
    val kind: Int

    constructor(receiver: SettingsViewModel) : super(
        1,
        receiver,
        SettingsViewModel::class.java,
        "send",
        "send(Lcom/weltera/settings/domain/SettingsAction;)V",
        0
    ) {
        kind = 1
    }

    override fun invoke(action: Any) {
        when (kind) {
            0 -> (receiver as PomodoroViewModel).send(action as PomodoroSessionAction)

            else -> (receiver as SettingsViewModel).store.send(action as SettingsAction)
        }
    }

    /**
     * Chosen when the argument's static type is not SettingsViewModel.
     */
    constructor(receiver: Any) : super(
        1,
        receiver,
        PomodoroViewModel::class.java,
        "send",
        "send(Lcom/weltera/timer/pomodoro/domain/PomodoroSessionAction;)V",
        0
    ) {
        kind = 0
    }
}
