/*
 * Exposes an invites store as a ViewModel. State, actions and scoping are forwarded to the store
 * unchanged, while the dialog view state is derived from each store state.
 */
package app.invites

import app.redux.ScopableStore
import app.invites2.InvitesState
import app.invites2.InviteAction
import viewstate.HasViewState
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * ViewModel wrapper for the [TeamInvitationDialog].
 * Delegates all store operations to [store] and exposes the dialog's view state.
 */
class TeamInvitationViewModel(
    private val store: ScopableStore<InvitesState, InviteAction>
) : ViewModel(), HasViewState<TeamInvitationViewState>, ScopableStore<InvitesState, InviteAction> {

    private val viewStateMapper = TeamInvitationViewStateMapper()

    override val state: Flow<InvitesState>
        get() = store.state

    /**
     * Builds a new flow on each read. Every store state is mapped, and an emission is dropped when
     * the five compared fields all equal the previous ones, so only changes to these fields reach
     * the dialog.
     */
    override val viewState: Flow<TeamInvitationViewState>
        get() = store.state
            .map { viewStateMapper(it) }
            .distinctUntilChanged { old, new ->
                old.isLoading == new.isLoading &&
                        old.error == new.error &&
                        old.choices == new.choices &&
                        old.isEnabled == new.isEnabled &&
                        old.isSubmitted == new.isSubmitted
            }

    /**
     * Shown before the store emits: no choices, nothing loading, no error, and not submitted.
     */
    override val initialViewState: TeamInvitationViewState = TeamInvitationViewState(
        choices = emptyList(),
        isEnabled = false,
        isSubmitted = false,
        error = null,
        isLoading = false
    )

    override fun send(action: InviteAction) = store.send(action)
    override fun sendAll(actions: List<InviteAction>) = store.sendAll(actions)

    /**
     * Scoped stores come from the wrapped store, not from this ViewModel.
     */
    override fun <TX : Any?, TY : Any?> scope(
        mapToLocalState: (InvitesState) -> TX,
        mapToGlobalAction: (TY) -> InviteAction
    ): ScopableStore<TX, TY> = store.scope(mapToLocalState, mapToGlobalAction)

    override fun <TX : Any?, TY : Any?> scopeView(
        mapToLocalState: (InvitesState) -> TX,
        mapToGlobalAction: (TY) -> InviteAction
    ): ScopableStore<TX, TY> = store.scopeView(mapToLocalState, mapToGlobalAction)
}
