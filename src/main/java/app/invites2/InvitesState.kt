/*
 * Holds one snapshot of what the invites screen needs: the user, preferences, workspaces,
 * organizations, and team members and user groups grouped by workspace id, plus the navigation
 * back stack and app status. Screen-only values live in the nested LocalState.
 */
package app.invites2

import app.destination.Destination
import app.effects2.AppStatusState
import app.timeentry2.Organization
import app.timeentry2.TeamMember
import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import loadable.Loadable

data class InvitesState(
    val user: User,
    val preferences: UserPreferences,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val teamMembers: Map<Workspace.LocalId, Map<User.UserServerId, TeamMember>>,
    val userGroups: Map<Workspace.LocalId, Map<UserGroup.UserGroupServerId, UserGroup>>,
    val backStack: List<Destination>,
    val localState: LocalState,
    val appStatusState: AppStatusState,
) {
    /**
     * The defaults describe a fresh screen: no workspace selected, no invite sent yet, not
     * closing, and no team-data loads started. Each team-data load is tracked per workspace id.
     */
    data class LocalState(
        val selectedWorkspaceId: Workspace.LocalId? = null,
        val inviteRequest: Loadable<Unit> = Loadable.Uninitialized,
        val isClosing: Boolean = false,
        val loadTeamDataRequest: Map<Workspace.LocalId, Loadable<Unit>> = mapOf(),
    )
}
