/*
 * Logs at debug level, under the pull step's tag, how many organizations, time entries,
 * workspaces, projects, clients, tags, tasks, goals and invitations a pull response carried. Only
 * the sizes go into the log.
 */
package sync.sequence

import com.weltera.api.network.models.sync.PullResponse
import timber.log.Timber

fun logPullResponse(pullResponse: PullResponse) {
    Timber.tag("SyncStep:Pull").d(
        "PullResponse: %s",
        PullResponseReport(
            organizationsCount = pullResponse.organizations.size,
            timeEntriesCount = pullResponse.timeEntries.size,
            workspacesCount = pullResponse.workspaces.size,
            projectsCount = pullResponse.projects.size,
            clientsCount = pullResponse.clients.size,
            tagsCount = pullResponse.tags.size,
            tasksCount = pullResponse.tasks.size,
            goalsCount = pullResponse.goals.size,
            invitationsCount = pullResponse.invitations.size,
        )
    )
}
