package pomodoro.ui

import app.invites2.InviteAction
import app.timeentry.editing.EditAction

/** Sends a fixed action through [send]; [kind] selects which one. */
class SendActionThunk(
    val send: (Any) -> Unit,
    val kind: Int,
) : Function0<Unit> {
    /**
     * Kind 0 discards edits; every other kind cancels an invite, so unknown kinds fall through to
     * the invite action.
     */
    override fun invoke() {
        when (kind) {
            0 -> send(EditAction.DiscardChangesTapped)
            else -> send(InviteAction.OnInviteTeamMemberCancelled)
        }
    }
}
