package app.invites2

import app.team.HasTeamAction
import app.team.TeamAction
import app.timeentry2.WorkspaceId
import com.weltera.models.validation.Email

/**
 * Actions of the invite dialog, handled by InviteReducer.
 */
sealed class InviteAction {
	// Dialog lifecycle

	/**
	 * Dispatched when the dialog view appears.
	 */
	data object OnInviteDialogViewAppeared : InviteAction()

	/**
	 * Dispatched when cancelling the team invite state.
	 */
	data object OnInviteTeamMemberCancelled : InviteAction()

	/**
	 * Dispatched when the invite team member closure is ready.
	 */
	data object OnInviteTeamMemberClosureReady : InviteAction()

	// Invitation

	/**
	 * Dispatched when a workspace is selected for the invite.
	 */
	data class OnInviteTeamMemberWorkspaceSelected(
		val workspaceId: WorkspaceId,
	) : InviteAction()

	/**
	 * Dispatched to send a team member invite to [email].
	 */
	data class OnSendTeamMemberInvite(val email: Email) : InviteAction()


	/**
	 * Dispatched when sending an invite fails.
	 */
	data class OnInviteError(val error: Exception) : InviteAction()


	/**
	 * Dispatched when an invitation is successfully sent to the email specified in
	 * [OnSendTeamMemberInvite.email].
	 */
	data object OnInviteSuccess : InviteAction()


	/**
	 * Dispatched when the user acknowledges the success of the invitation sent to the email
	 * specified in [OnSendTeamMemberInvite.email].
	 */
	data object OnInviteSuccessAcknowledged : InviteAction()

	// Wrapper actions
	/**
	 * Wraps a [TeamAction] handled within invite action handling.
	 */
	data class TeamHandling(val teamAction: TeamAction) : InviteAction(), HasTeamAction {
		/**
		 * Exposes the wrapped action through HasTeamAction.
		 */
		override val action: TeamAction
			get() = teamAction
	}
}
