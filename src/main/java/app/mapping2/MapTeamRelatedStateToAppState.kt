/*
 * Turns a ReportEvent into a TeamAction by calling fromReport on the TeamAction companion that is
 * passed to the constructor.
 */
package app.mapping2

import app.reports2.ReportEvent
import app.team.TeamAction

class MapTeamRelatedStateToAppState(private val receiver: TeamAction.Companion) :
    (ReportEvent) -> TeamAction {
    override fun invoke(ReportEvent: ReportEvent): TeamAction {
        return receiver.fromReport(ReportEvent)
    }
}
