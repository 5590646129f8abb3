/*
 * A no-argument callback that dispatches OnDenyNotificationsTapped to the view model each time it
 * is invoked.
 */
package app.pomodoro.notification

import com.weltera.timer.pomodoro.ui.PomodoroStoreViewModel
import com.weltera.timer.pomodoro.domain.PomodoroAction

internal class NotificationCallbacks(private val viewModel: PomodoroStoreViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(PomodoroAction.OnDenyNotificationsTapped)
    }
}
