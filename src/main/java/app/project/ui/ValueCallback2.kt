/*
 * Untyped one-argument callback whose mode decides how the argument is cast and what reaches
 * callback. A MotionEvent sends true, a LocalDate sends an OnUntilDateSelected action, and an
 * Exception sends a TokenResetFailed action.
 */
package app.project.ui

import android.view.MotionEvent
import addedit.goal.GoalEditAction
import app.tokenreset.TokenResetAction
import java.time.LocalDate

class ValueCallback2(
        private val callback: (Any) -> Unit,
        private val mode: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                value as MotionEvent
                callback(true)
                // Mode 0 hands back false while the other modes return Unit, so mode 0 callers
                // receive a Boolean.
                false
            }
            1 -> {
                callback(GoalEditAction.OnUntilDateSelected(value as LocalDate))
                Unit
            }
            else -> {
                callback(TokenResetAction.TokenResetFailed(value as Exception))
                Unit
            }
        }
    }
}
