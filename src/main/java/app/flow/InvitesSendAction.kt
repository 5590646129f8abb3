/*
 * Callback that sends OnInviteTeamMemberClosureReady through the captured InvitesSendReference
 * each time it runs.
 */
package app.flow

import com.weltera.common.feature.invites.InvitesAction

class InvitesSendAction(invitesSend: InvitesSendReference) : () -> Unit {
    @JvmField val invitesSend: (InvitesAction) -> Unit = invitesSend

    override fun invoke() {
        invitesSend.invoke(InvitesAction.OnInviteTeamMemberClosureReady)
    }
}
