/*
 * Builds a no-argument callback that sends LogUserInWithApple to the token reset handler.
 */
package pomodoro.ui

import app.tokenreset.TokenResetAction

private fun sendActionCallback(sendTokenResetAction: (TokenResetAction) -> Unit) = {
    sendTokenResetAction(
        TokenResetAction.LogUserInWithApple
    )
}
