/*
 * Sends a fixed event through send chosen by kind: start break for 0, signup tap for 1, and close
 * for every other kind.
 */
package app.timer.ui

import com.weltera.timer.pomodoro.domain.PomodoroAction
import auth.events.AuthEvent
import app.favorites.StartEditAction

class SendWelcomeFunction(
    val send: (Any?) -> Unit,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> send(PomodoroAction.StartBreak)
            1 -> send(AuthEvent.SignupButtonTapped)
            else -> send(StartEditAction.CloseAction)
        }
    }
}
