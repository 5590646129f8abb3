package app.pomodoro.notification

import pomodoro.ui.PomodoroViewModel
import com.weltera.timer.pomodoro.domain.PomodoroAction

/**
 * Passed as the allow callback; each call dispatches one allow action.
 */
internal class NotificationActions(private val viewModel: PomodoroViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(PomodoroAction.OnAllowNotificationsTapped)
    }
}
