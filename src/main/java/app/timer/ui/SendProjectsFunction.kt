/*
 * Invokes callback with an action picked by kind: skip, login tap, or projects-filter page closed.
 */
package app.timer.ui

import com.weltera.timer.pomodoro.domain.PomodoroAction
import auth.events.AuthEvent
import app.reports2.ReportEvent
import app.reports.ReportsFilterType

class SendProjectsFunction(
    val callback: Function<*>,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Kinds 0 to 2 treat callback as taking one argument, and any other kind calls it with
        // none, so the callback's arity must match the kind.
        when (kind) {
            0 -> (callback as (Any?) -> Unit)(PomodoroAction.SkipTapped)
            1 -> (callback as (Any?) -> Unit)(AuthEvent.LoginButtonTapped)
            2 -> (callback as (Any?) -> Unit)(ReportEvent.OnFilterSelectionPageClosed(ReportsFilterType.Projects))
            else -> (callback as () -> Unit)()
        }
    }
}
