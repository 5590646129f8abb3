/*
 * Adapter that forwards every InvitesAction it receives to the view model's send method, so it can
 * be passed where a plain function is expected.
 */
package app.flow

import app.invites.TeamInvitationViewModel
import com.weltera.common.feature.invites.InvitesAction

class InvitesSendReference(val viewModel: TeamInvitationViewModel) : (InvitesAction) -> Unit {
    override fun invoke(action: InvitesAction) {
        viewModel.send(action)
    }
}
