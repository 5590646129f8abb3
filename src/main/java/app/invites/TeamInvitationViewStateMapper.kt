/*
 * Every flag comes from the one inviteRequest Loadable, so at most one of isEnabled, isLoading and
 * a non-null error holds; Uninitialized gives all false with no error.
 */
package app.invites

import app.effects2.Choice
import app.invites2.InvitesState
import loadable.Loadable

/**
 * The team invite dialog's view state from the invites state: every workspace is a choice, the
 * selected one marked; the flags come from the invite request and the closing flag.
 */
class TeamInvitationViewStateMapper {
    operator fun invoke(state: InvitesState): TeamInvitationViewState {
        val request = state.localState.inviteRequest
        // Choices follow the workspaces map's value order; when no id matches selectedWorkspaceId,
        // none is marked.
        return TeamInvitationViewState(
            choices = state.workspaces.values.map { Choice(it.name, it, it.id == state.localState.selectedWorkspaceId) },
            isEnabled = request is Loadable.Loaded,
            isSubmitted = state.localState.isClosing,
            error = (request as? Loadable.Error)?.exception,
            isLoading = request is Loadable.Loading
        )
    }
}
