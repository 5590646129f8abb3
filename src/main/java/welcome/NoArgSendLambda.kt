/*
 * Turns a no-argument callback into one fixed event for sendAction. Kind 0 requests SSO login, 1
 * closes the team report filter page, 2 taps add, and any other value cancels a confirmable token
 * reset.
 */
package welcome

import auth.events.AuthEvent
import app.reports2.ReportEvent
import app.reports2.ReportKind
import app.favorites.StartEditAction
import app.tokenreset.TokenResetAction

class NoArgSendLambda(
    val sendAction: (Any) -> Unit,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> sendAction(AuthEvent.LoginWithSsoButtonTapped)
            1 -> sendAction(ReportEvent.OnFilterSelectionPageClosed(ReportKind.Team))
            2 -> sendAction(StartEditAction.AddButtonTapped)
            else -> sendAction(TokenResetAction.CancelConfirmableAction)
        }
    }
}
