/*
 * Pulls a user rating action out of a wrapping Action, returning null for any action that is not a
 * wrapper around one.
 */
package app.reducers

import rating.UserRatingAction
import app.timer2.Action
import loadable.ActionWrapper

class UnwrapViewStateFunction : (Action) -> UserRatingAction? {
    override fun invoke(action: Action) =
        if (action is ActionWrapper<*> &&
            action.wrappedAction().let { it == null || it is UserRatingAction })
            action.wrappedAction() as UserRatingAction?
        else
            null
    companion object {
        val instance = UnwrapViewStateFunction()
    }
}
