/*
 * Stateless function object that wraps each TeamAction in a new ReportEvent.TeamHandling event.
 */
package app.mapping2

import app.reports2.ReportEvent
import app.team.TeamAction

internal object TeamActionConstructor : (TeamAction) -> ReportEvent.TeamHandling {
    override fun invoke(teamAction: TeamAction): ReportEvent.TeamHandling {
        return ReportEvent.TeamHandling(teamAction)
    }
}
