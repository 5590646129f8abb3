/*
 * Returns the TokenResetAction inside an ActionWrapper, or null when the action is not a wrapper
 * or wraps another type.
 */
package app.mapping2

import app.action.AppAction
import app.tokenreset.TokenResetAction
import loadable.ActionWrapper

object UnwrapTokenResetAction : (AppAction) -> TokenResetAction? {
    override fun invoke(appAction: AppAction): TokenResetAction? =
        (appAction as? ActionWrapper<*>)?.action as? TokenResetAction
}
