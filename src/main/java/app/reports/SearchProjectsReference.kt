/*
 * Delegates a project search to ReportAssembler.searchProjects, passing SettingsLambda(3,
 * receiver) as the identifier conversion and SearchProjectsContinuation as the fetch for remote
 * ids.
 */
package app.reports

import app.settings.SettingsLambda
import app.timeentry2.ServerIdentifier
import app.timeentry2.Workspace

class SearchProjectsReference(private val receiver: ReportAssembler) {
    suspend operator fun invoke(
        workspaceId: Workspace.ServerId,
        list: List<ServerIdentifier>,
    ): List<Any> {
        return receiver.searchProjects(
            workspaceId,
            list,
            SettingsLambda(3, receiver),
            SearchProjectsContinuation(receiver, null),
        )
    }
}
