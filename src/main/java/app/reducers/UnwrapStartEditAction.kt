/*
 * Pulls the StartEditAction payload out of a wrapped timer Action; non-wrapper actions, null
 * payloads and payloads of any other type all give null.
 */
package app.reducers

import app.timer2.Action
import app.favorites.StartEditAction
import loadable.ActionWrapper

class UnwrapStartEditAction : Function1<Action, StartEditAction?> {
    override operator fun invoke(arg1: Action): StartEditAction? {
        if (arg1 is ActionWrapper<*>) {
            val unwrap: Any? = arg1.unwrap()
            // Checking before casting keeps a payload of another type from raising a cast error.
            if (unwrap == null || unwrap is StartEditAction) {
                return arg1.unwrap() as StartEditAction?
            }
        }
        return null
    }

    companion object {
        val INSTANCE = UnwrapStartEditAction()
    }
}
