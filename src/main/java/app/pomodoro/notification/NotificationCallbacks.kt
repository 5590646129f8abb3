package app.pomodoro.notification

import pomodoro.ui.PomodoroViewModel
import com.weltera.timer.pomodoro.domain.PomodoroAction

/**
 * Passed as the deny callback; each call dispatches one deny action.
 */
internal class NotificationCallbacks(private val viewModel: PomodoroViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(PomodoroAction.OnDenyNotificationsTapped)
    }
}
