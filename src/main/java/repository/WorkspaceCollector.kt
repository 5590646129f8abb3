/*
 * Maps each emitted workspace team record into a Team model with its members and user groups, or
 * null, and forwards it to the wrapped collector.
 */
package repository

import app.database.dao.WorkspaceTeam
import app.timeentry2.Team
import app.timeentry2.TeamMember
import app.timeentry2.UserGroup
import kotlinx.coroutines.flow.FlowCollector

class WorkspaceCollector<T>(
    private val collector: FlowCollector<Team?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The upstream must emit WorkspaceTeam or null.
        value as WorkspaceTeam?
        val workspace = value?.takeIf { it.teamMembers.isNotEmpty() }?.let { workspace ->
            Team(
                teamMembers = workspace.teamMembers.map {
                    // Each member keeps its id, name, email and active status, and its groups are
                    // turned into a List.
                    TeamMember(
                        id = it.teamMemberId,
                        fullName = it.name,
                        email = it.email,
                        activeStatus = it.activeStatus,
                        groupIds = it.groups.toList(),
                    )
                },
                userGroups = workspace.userGroups.map {
                    // Each user group keeps its id and name, with its user ids turned into a List.
                    UserGroup(
                        id = it.userGroupId,
                        name = it.name,
                        userIds = it.userIds.toList(),
                    )
                },
            )
        }
        // Null is forwarded too, so the downstream sees when a team is absent.
        collector.emit(workspace)
    }
}
