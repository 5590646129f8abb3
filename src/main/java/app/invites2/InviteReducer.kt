/*
 * Turns invite actions into updates of the dialog's local state plus the effects to run next.
 * Sending needs a workspace chosen earlier: it marks the request loading and returns an effect
 * that later dispatches an error or success action. Success asks for a forced team reload. When
 * that team load finishes or fails, the reducer clears the selection, marks the request loaded,
 * flags closing and starts a sync.
 */
package app.invites2

import app.effects2.InviteTeamMemberEffect
import com.weltera.common.feature.domain.SyncController
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.team.TeamAction
import com.weltera.models.domain.SyncReason
import loadable.Loadable
import store.effects
import com.weltera.komposable.extensions.mutateWithoutEffects
import sync.startSyncFor

class InviteReducer internal constructor(
	private val syncController: SyncController,
	private val inviteMembersEffectFactory: InviteTeamMemberEffect.InviteTeamMemberEffectFactory,
) : Reducer<InvitesState, InviteAction> {
	override fun reduce(
		state: Store2<InvitesState>,
		action: InviteAction,
	): List<Effect<InviteAction>> {
		return when (action) {
			// Dialog appearance and closure-ready both swap in a fresh default local state,
			// dropping any selection and request status.
			InviteAction.OnInviteDialogViewAppeared -> state.mutateWithoutEffects {
				copy(localState = InvitesState.LocalState())
			}
			InviteAction.OnInviteTeamMemberCancelled -> state.mutateWithoutEffects {
				copy(localState = localState.copy(isClosing = true))
			}
			InviteAction.OnInviteTeamMemberClosureReady -> state.mutateWithoutEffects {
				copy(localState = InvitesState.LocalState())
			}

			is InviteAction.OnInviteTeamMemberWorkspaceSelected -> {
				state.mutateWithoutEffects {
					copy(
						localState = localState.copy(
							selectedWorkspaceId = action.workspaceId
						)
					)
				}
			}
			is InviteAction.OnSendTeamMemberInvite -> {
				// With no workspace selected the send is ignored: state stays untouched and no
				// effect is returned.
				state()
					.localState
					.selectedWorkspaceId?.let { workspaceId ->
						// Mark request as loading.
						state.mutate {
							copy(
								localState = localState.copy(
									inviteRequest = Loadable.Loading
								)
							)
						}

						// Workspaces and organizations are read from state at send time. The
						// callbacks map the effect's outcome back into OnInviteError or
						// OnInviteSuccess for this reducer.
						listOf(
							inviteMembersEffectFactory.create(
								workspaceId = workspaceId,
								email = action.email,
								workspaces = state().workspaces,
								organizations = state().organizations,
								onError = { error -> InviteAction.OnInviteError(error) },
								onSuccess = { InviteAction.OnInviteSuccess },
							)
						)
					} ?: emptyList()
			}

			is InviteAction.OnInviteError -> state.mutateWithoutEffects {
				copy(
					localState = localState.copy(
						inviteRequest = Loadable.Error(action.error)
					)
				)
			}

			InviteAction.OnInviteSuccess -> {
				// Trigger a fetch of the team members for the selected workspace.
				val workspaceId = state()
					.localState
					.selectedWorkspaceId

				// If the selection was cleared before success arrives, no team reload is
				// requested.
				workspaceId?.let {
					effects(
						InviteAction.TeamHandling(
							TeamAction.LoadTeam(
								workspaceId = workspaceId,
								forceRefresh = true
							)
						)
					)
				} ?: emptyList()
			}
			InviteAction.OnInviteSuccessAcknowledged -> {
				state.mutateWithoutEffects {
					copy(localState = localState.copy(isClosing = true))
				}
			}
			is InviteAction.TeamHandling -> {
				val teamAction = action.teamAction
				when (teamAction) {
					is TeamAction.LoadTeam -> {
						// Nothing to do here.
						emptyList()
					}
					is TeamAction.TeamLoaded, is TeamAction.TeamLoadingFailed -> {
						// Reset invite inviteRequest state.
						state.mutate {
							// A loaded and a failed team load are treated alike. The result of the
							// sync call below becomes this branch's effect list.
							copy(
								localState = localState.copy(
									selectedWorkspaceId = null,
									inviteRequest = Loadable.Loaded(Unit),
									isClosing = true
								)
							)
						}

						// Start a sync for the updated team members.
						syncController.startSyncFor(
							serverSentEvent = SyncReason.TeamMembersUpdated
						)
					}
				}
			}
		}
	}

}
