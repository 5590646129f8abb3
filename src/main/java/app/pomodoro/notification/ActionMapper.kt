package app.pomodoro.notification

import com.weltera.timer.pomodoro.domain.PomodoroAction
import pomodoro.ui.PomodoroViewModel

/**
 * Forwards the permission result unchanged, whether granted is true or false.
 */
internal class ActionMapper(private val viewModel: PomodoroViewModel) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        viewModel.dispatch(PomodoroAction.NotificationPermissionReceived(granted))
    }
}
