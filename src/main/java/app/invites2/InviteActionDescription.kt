/*
 * Turns each invite action into a readable log line. The email and error payloads are shown only
 * by their type names, not their values, and wrapped team actions defer to the team module's
 * describer.
 */
package app.invites2

import app.team.describe as describeTeamAction
import com.weltera.models.validation.Email

fun InviteAction.describe(): String {
	// Used as an expression over a sealed class, this when must list every InviteAction subtype,
	// so adding one needs a branch here.
	return when (this) {
		is InviteAction.OnInviteTeamMemberCancelled -> {
			"On invite team members cancelled"
		}
		is InviteAction.OnInviteTeamMemberWorkspaceSelected -> {
			"On invite team members workspace selected: ${this.workspaceId}"
		}
		is InviteAction.OnSendTeamMemberInvite -> {
			"On send team member invite: Anon[${Email::class.simpleName}]"
		}
		is InviteAction.OnInviteError -> {
			"On invite error: Anon[${Exception::class.simpleName}]"
		}
		is InviteAction.OnInviteSuccess -> {
			"On invite success"
		}
		is InviteAction.OnInviteSuccessAcknowledged -> {
			"On invite success acknowledged"
		}
		is InviteAction.OnInviteTeamMemberClosureReady -> {
			"On invite team member closure ready"
		}
		is InviteAction.OnInviteDialogViewAppeared -> {
			"On invite dialog view appeared"
		}
		is InviteAction.TeamHandling -> {
			"Team action: ${this.teamAction.describeTeamAction()}"
		}
	}
}
