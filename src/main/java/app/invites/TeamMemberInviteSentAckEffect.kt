/*
 * Shows a short snackbar confirming a sent team invite, then reports the acknowledgement back to
 * the invitation view model. The host collects the view state, starting from null, and reduces it
 * to a visible flag; a null state counts as not visible.
 */
package app.invites

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.invites2.InviteAction
import app.ui2.LocalSnackbarHostState

@Composable
fun TeamMemberInviteSentAckEffectHost(invitesStore: TeamInvitationViewModel = hiltViewModel()) {
    val invitesState by invitesStore.viewState.collectAsState(initial = null)
    TeamMemberInviteSentAckEffect(invitesState?.visible == true, invitesStore);
}

@Composable
fun TeamMemberInviteSentAckEffect(visible: Boolean, invitesStore: TeamInvitationViewModel) {
    val scaffoldState = LocalSnackbarHostState.current
    val context = LocalContext.current
    // Because the block is keyed on visible, it restarts whenever the flag flips, which cancels
    // any snackbar still showing from the previous run.
    LaunchedEffect(visible) {
        // Skip when the same message is already showing, e.g. on a second consecutive visible=true
        val message = context.getString(R.string.org_settings_add_member_email_sent)
        if (visible && scaffoldState.currentSnackbarData?.visuals?.message != message) {
            scaffoldState.showSnackbar(message= message, duration = SnackbarDuration.Short)
            // showSnackbar suspends until the snackbar is dismissed or times out, so this is sent
            // only afterwards and is skipped if the effect is cancelled first.
            invitesStore.send(InviteAction.OnInviteSuccessAcknowledged)
        }
    }
}
