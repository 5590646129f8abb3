/*
 * Callback that sends one action per call through sendAction: kind 0 sends HideGoalsTapped, and
 * any other value, such as 1 or -1, sends ScanQRCodeButtonTapped.
 */
package app.timer.ui

import app.goals.GoalAction
import qrscan.ScanAction

internal class GoalsActionCallback(
    private val sendAction: (Any) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                val action = GoalAction.HideGoalsTapped
                sendAction(action)
            }
            else -> {
                val action = ScanAction.ScanQRCodeButtonTapped
                sendAction(action)
            }
        }
    }
}
