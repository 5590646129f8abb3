/*
 * Turns the invites state into what the invite dialog shows: the workspaces the user may invite to
 * and the status of the invite request.
 */
package app.invites

import loadable.Loadable
import app.arch.StateMapper
import app.invites2.InvitesState
import app.timeentry2.Organization
import app.model.lookupOrganization
import app.effects2.Choice

class InviteSelectionStateMapper : StateMapper<InvitesState, InviteSelectionViewState> {
    override suspend fun map(state: InvitesState): InviteSelectionViewState {
        val workspaces = state.workspaces
        val organizations = state.organizations
        // Falls back to any known organization when none can be resolved for the user
        val organization = lookupOrganization(state.user, workspaces, organizations)
            ?: organizations.values.firstOrNull()
        // Only workspaces of an organization with the invite permission are offered
        val invitable = if (organization != null) {
            // An organization without the Invite permission yields no choices, just as having no
            // organization does. For example, two workspaces in an organization lacking Invite
            // give an empty list.
            if (organization.permissions.contains(Organization.Permission.Invite)) {
                workspaces.filter { it.value.organizationId == organization.id }
            } else {
                emptyMap()
            }
        } else {
            emptyMap()
        }
        // A choice is marked selected when its map key equals the selected workspace id. With no
        // match, none is selected.
        val choices = invitable.map { (id, workspace) ->
            Choice(workspace, workspace.name, id == state.inviteSelection.selectedWorkspaceId)
        }
        val selection = state.inviteSelection
        val inviteRequest = selection.inviteRequest
        // Each request state sets at most one of inviteSent, isLoading and error. Any other state
        // leaves all three off.
        return InviteSelectionViewState(
            choices = choices,
            inviteSent = inviteRequest is Loadable.Success,
            isLoading = inviteRequest is Loadable.Loading,
            error = (inviteRequest as? Loadable.Failure)?.exception,
            isClosing = selection.isClosing
        )
    }
}
