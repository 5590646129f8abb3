/*
 * Delegates a project search to ReportAssembler.searchProjects, passing ActionForwarder(2,
 * receiver) as the identifier conversion and SearchClientsContinuation as the fetch for remote
 * ids.
 */
package app.reports

import app.timeentry2.ServerIdentifier
import app.timeentry2.Workspace
import pomodoro.ui.ActionForwarder

class SearchProjectsInvoker(private val receiver: ReportAssembler) {
    suspend operator fun invoke(
        workspaceId: Workspace.ServerId,
        list: List<ServerIdentifier>,
    ): List<Any> {
        return receiver.searchProjects(
            workspaceId,
            list,
            ActionForwarder(2, receiver),
            SearchClientsContinuation(receiver, null),
        )
    }
}
