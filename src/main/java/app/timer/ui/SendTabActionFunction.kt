/*
 * Sends one fixed action through send depending on kind: end focus session for 0, clients-filter
 * page closed for 1, and add button tapped for anything else.
 */
package app.timer.ui

import com.weltera.timer.pomodoro.domain.PomodoroAction
import app.reports2.ReportEvent
import app.reports.ReportsFilterType
import app.favorites.StartEditAction

class SendTabActionFunction(
    val send: (Any?) -> Unit,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> send(PomodoroAction.EndFocusSessionTapped)
            1 -> send(ReportEvent.OnFilterSelectionPageClosed(ReportsFilterType.Clients))
            else -> send(StartEditAction.AddButtonTapped)
        }
    }
}
