/*
 * Exposes the team-invitation store to a view as a flow of view states, and forwards Store calls
 * to the injected store by delegation. Each view state is selected from store state through one
 * InvitationDraft, and consecutive results are compared field by field before emission.
 */
package com.weltera.common.feature.compose.common.invites

import androidx.lifecycle.ViewModel
import flowutils.removeDuplicates
import invitations.TeamInvitationAction
import invitations.TeamInvitationState
import invitationview.InvitationDraft
import invitationview.TeamInvitationViewState
import kotlinx.coroutines.flow.Flow
import selectors.select
import com.weltera.komposable.architecture.Store
import viewstate.ViewStateHolder

/**
 * stateFlow is a getter, so each read builds a new selected and filtered flow from store.state.
 */
class TeamInvitationViewModel(val store: Store<TeamInvitationState, TeamInvitationAction>) :
    ViewModel(),
    ViewStateHolder<TeamInvitationViewState>,
    Store<TeamInvitationState, TeamInvitationAction> by store {

    /**
     * A single draft lives as long as the view model and is passed to every select call.
     */
    private val draft = InvitationDraft()

    // A new view state is emitted only when one of the compared fields changes
    override val stateFlow: Flow<TeamInvitationViewState>
        get() = removeDuplicates(
            { old: TeamInvitationViewState, new: TeamInvitationViewState ->
                old.isLoading == new.isLoading &&
                    old.email == new.email &&
                    old.emails == new.emails &&
                    old.isValid == new.isValid &&
                    old.isSending == new.isSending
            },
            store.state.select(draft)
        )

    /**
     * Given positionally; a view can show this before stateFlow emits.
     */
    override val initialState: TeamInvitationViewState = TeamInvitationViewState(emptyList(), false, false, null, false)
}
