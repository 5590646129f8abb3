/*
 * Maps ReportsState to a TeamSelectionViewState for picking members and groups of the current
 * workspace. execute delegates to displayState, which first resolves the workspace and then its
 * organization, returning an error state if either is missing. It then inspects that workspace's
 * team data load. An error is passed through, and a loaded result produces filtered, sorted group
 * and member choices plus invite flags. A missing or other load yields a loading state. Member and
 * group selection are linked, so selecting one can mark the other as selected.
 */
package app.reports3

import app.reports2.ReportsState
import app.timeentry2.Organization.OrganizationPermission
import app.timeentry2.UserGroup
import app.timeentry2.UserGroup.UserGroupServerId
import com.weltera.common.feature.exceptions.NoWorkspaceException
import loadable.Executable
import loadable.Loadable
import app.effects2.Choice
import app.effects2.Selection

class ReportsViewStateMapper : Executable<ReportsState, TeamSelectionViewState> {

    override suspend fun execute(state: ReportsState): TeamSelectionViewState {
        return state.displayState()
    }

    private fun ReportsState.displayState(): TeamSelectionViewState {
        val workspaceId = workspaceKey()
        val workspace =
            workspaces[workspaceId]
                ?: return TeamSelectionViewState(error = NoWorkspaceException())
        val organization =
            organizations[workspace.organizationId]
                ?: return TeamSelectionViewState(
                    error = IllegalStateException("No organization found for workspace $workspaceId"),
                )
        val members = teamMembers[workspaceId]
        val groups = userGroups[workspaceId]
        val localState = this.localState
        val selectedMembers = localState.selectedMembers
        // Trimmed once so that a whitespace-only query counts as empty and both lists filter by
        // the same text.
        val searchQuery = localState.searchQuery.query.trim()
        // Only Error and Loaded return from inside this block; any other Loadable, or no entry for
        // the workspace, falls through to the loading state at the end.
        localState.loadTeamDataRequest[workspaceId]?.let { result ->
            when (result) {
                is Loadable.Error -> {
                    return TeamSelectionViewState(error = result.exception)
                }
                is Loadable.Loaded -> {
                    val currentUser = user.id

                    // A missing groups map becomes empty, which yields an empty Selecting list
                    // rather than an error.
                    val groupList = getUserGroups(groups.orEmpty(), localState, searchQuery)
                    val groupSelection = Selection.Selecting(groupList)

                    // With a non-empty query, only members whose names contain it
                    // case-insensitively remain; for example, query "an" keeps "Anna" and "Dan"
                    // but drops "Bo". Results are sorted by label.
                    val memberList =
                        (members ?: mapOf()).mapNotNull { (id, member) ->
                            // a member counts as selected directly or through any selected group
                            val isSelected = id in selectedMembers ||
                                localState.selectedGroups.any { it in member.groupIds }
                            val choice = Choice(label = member.name, value = member, isSelected = isSelected)
                            when {
                                searchQuery.isNotEmpty() -> {
                                    if (member.name.contains(searchQuery, ignoreCase = true)) choice else null
                                }
                                else -> choice
                            }
                        }
                            .sortedBy { it.label }
                    val memberSelection = Selection.Selecting(memberList)
                    // Inviting requires the organization's ManageUsers permission, while
                    // areInvitationsEnabled mirrors the organization's isWithinFreeLimit flag.
                    return TeamSelectionViewState(
                        isLoading = false,
                        error = null,
                        userId = currentUser,
                        groups = groupSelection,
                        teamMembers = memberSelection,
                        query = searchQuery,
                        isUserAllowedToInvite = organization.permissions.contains(OrganizationPermission.ManageUsers),
                        areInvitationsEnabled = organization.isWithinFreeLimit
                    )
                }
                else -> Unit
            }
        }
        return TeamSelectionViewState(isLoading = true)
    }

    private fun ReportsState.getUserGroups(
        groups: Map<UserGroupServerId, UserGroup>,
        localState: ReportsState.LocalState,
        searchQuery: String
    ): List<Choice<UserGroup>> {
        // A group with userIds {a, b} is selected when selectedMembers holds both a and b. A group
        // with no users is selected only by its own id, because containsAll on an empty list is
        // always true.
        return groups.mapNotNull { (id, group) ->
            // a group counts as selected directly or when all of its (non-empty) members are selected
            val isSelected = id in localState.selectedGroups ||
                (group.userIds.isNotEmpty() && localState.selectedMembers.containsAll(group.userIds))
            val choice = Choice(label = group.name, value = group, isSelected = isSelected)
            when {
                searchQuery.isNotEmpty() -> {
                    if (group.name.contains(searchQuery, ignoreCase = true)) choice else null
                }
                else -> choice
            }
        }
            .sortedBy { it.label }
    }
}
