/*
 * Adapts the projects selection view model to a plain action function, forwarding each action
 * unchanged to its send method.
 */
package reports.ui

import app.reports3.ProjectsSelectionViewModel
import app.reports2.ReportEvent as ReportsAction

internal class TeamSendReference(
    private val receiver: ProjectsSelectionViewModel,
) : (ReportsAction) -> Unit {

    override operator fun invoke(value: ReportsAction) {
        receiver.send(value)
    }
}
