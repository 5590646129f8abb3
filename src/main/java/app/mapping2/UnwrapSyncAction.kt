/*
 * Returns the ApiAction inside an ActionWrapper, or null when the action is unwrapped or wraps
 * another type.
 */
package app.mapping2

import app.action.AppAction
import loadable.ActionWrapper
import onboarding.ApiAction

object UnwrapSyncAction : (AppAction) -> ApiAction? {
    override fun invoke(appAction: AppAction): ApiAction? =
        (appAction as? ActionWrapper<*>)?.action as? ApiAction
}
