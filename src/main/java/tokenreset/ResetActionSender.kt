/*
 * Sends the ViewAppeared action to the view model from a coroutine.
 */
package tokenreset

import app.tokenreset.TokenResetAction

suspend fun ResetActionSender(viewModel: TokenResetStoreViewModel) {
    viewModel.send(TokenResetAction.ViewAppeared)
}
