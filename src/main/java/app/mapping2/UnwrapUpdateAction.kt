/*
 * Returns the AppUpdateAction inside an ActionWrapper, or null when the action is unwrapped or
 * wraps another type.
 */
package app.mapping2

import app.action.AppAction
import appupdate.AppUpdateAction
import loadable.ActionWrapper

object UnwrapUpdateAction : (AppAction) -> AppUpdateAction? {
    override fun invoke(appAction: AppAction): AppUpdateAction? =
        (appAction as? ActionWrapper<*>)?.action as? AppUpdateAction
}
