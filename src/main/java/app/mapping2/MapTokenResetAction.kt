/*
 * Wraps a TokenResetAction in AppAction.TokenReset so it can be dispatched as an app-level action.
 */
package app.mapping2

import app.action.AppAction
import app.tokenreset.TokenResetAction

object MapTokenResetAction : (TokenResetAction) -> AppAction {
    override fun invoke(tokenResetAction: TokenResetAction): AppAction =
        AppAction.TokenReset(tokenResetAction)
}
