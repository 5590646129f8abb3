/*
 * Returns the InviteAction inside an ActionWrapper, or null when the action is unwrapped or wraps
 * another type.
 */
package app.mapping2

import app.action.AppAction
import app.invites2.InviteAction
import loadable.ActionWrapper

object UnwrapEntryAction : (AppAction) -> InviteAction? {
    override fun invoke(appAction: AppAction): InviteAction? =
        (appAction as? ActionWrapper<*>)?.action as? InviteAction
}
