/*
 * Callback that sends exactly one fixed action through send on each call. kind picks one of five
 * cases, spanning Pomodoro, project preview, getting started, reports and token reset.
 */
package app.timer.ui

import com.weltera.timer.pomodoro.domain.PomodoroAction
import onboarding2.GettingStartedAction
import app.reports2.ReportEvent
import app.tokenreset.TokenResetAction
import app.project.effects.PreviewAction
import app.project.effects.ProjectTitle

internal class NavigationActionCallback(
    private val send: (Any) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                val action = PomodoroAction.SkipBreak
                send(action)
            }
            1 -> {
                // A new ProjectTitleChanged action wrapping a new ProjectTitle is built on each
                // call.
                val action = PreviewAction.ProjectTitleChanged(ProjectTitle(""))
                send(action)
            }
            2 -> {
                val action = GettingStartedAction.OnDoneTapped
                send(action)
            }
            3 -> {
                val action = ReportEvent.GetTrackingTapped
                send(action)
            }
            else -> {
                // Any kind outside 0 to 3, such as 4, 9 or -1, lands here and sends
                // SupportButtonClicked.
                val action = TokenResetAction.SupportButtonClicked
                send(action)
            }
        }
    }
}
