/*
 * Callback that, on each call, sends one fixed action through send: kind 0 sends
 * EndPomodoroSession, and any other kind sends OnToggleExpandTapped.
 */
package app.timer.ui

import com.weltera.timer.pomodoro.domain.PomodoroAction

internal class ActionCallback(
    private val send: (Any) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                val action = PomodoroAction.EndPomodoroSession
                send(action)
            }
            else -> {
                val action = onboarding2.GettingStartedAction.OnToggleExpandTapped
                send(action)
            }
        }
    }
}
