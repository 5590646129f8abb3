/*
 * Fetches a workspace's team members and user groups at the same time in the caller's coroutine
 * scope and combines them into a Team. Both requests start before either result is awaited.
 * Members whose status is Inactive are dropped, and both lists are sorted by name.
 */
package teammembers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.timeentry2.Organization
import app.timeentry2.Team
import app.timeentry2.TeamMember
import app.timeentry2.UserGroup
import app.timeentry2.Workspace

internal class LoadForWorkspace(
    private val loader: TeamMembersLoader,
    private val workspaceParams: Organization.OrganizationServerId,
    private val userParams: Workspace.ServerId
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ): Team {
        val teamMembersAsync = scope.async {
            loader
                .usersClient
                .fetchTeamMembers(
                    workspaceParams,
                    userParams
                )
                .filter { it.activeStatus != TeamMember.ActiveStatus.Inactive }
                .sortedBy { it.name }
        }

        val userGroupsAsync = scope.async {
            loader
                .usersClient
                .fetchUserGroups(
                    workspaceParams,
                    userParams
                )
                .sortedBy { it.name }
        }

        // Awaiting the members first does not hold back the groups request, which is already
        // running; an exception from either request is rethrown by its await.
        val teamMembers: List<TeamMember> = teamMembersAsync.await()
        val userGroups: List<UserGroup> = userGroupsAsync.await()

        return Team(teamMembers, userGroups)
    }
}
