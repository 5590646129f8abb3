/*
 * Adapts a permission-result callback into a store action, dispatching each boolean result to the
 * view model as NotificationPermissionReceived.
 */
package app.pomodoro.notification

import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.ui.PomodoroStoreViewModel

internal class ActionMapper(private val viewModel: PomodoroStoreViewModel) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        viewModel.dispatch(PomodoroAction.NotificationPermissionReceived(granted))
    }
}
