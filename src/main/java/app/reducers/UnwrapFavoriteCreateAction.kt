/*
 * Extracts the CreateFavoriteAction carried by a wrapped timer Action, returning null for any
 * action that is not an ActionWrapper or whose payload has another type.
 */
package app.reducers

import app.timer2.Action
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction
import loadable.ActionWrapper

class UnwrapFavoriteCreateAction :
    Function1<Action, CreateFavoriteAction?> {
    override operator fun invoke(arg1: Action): CreateFavoriteAction? {
        if (arg1 is ActionWrapper<*>) {
            val unwrap: Any? =
                arg1.unwrap()
            // A null payload passes this check and comes back as null, the same result as a type
            // mismatch.
            if (unwrap == null || unwrap is CreateFavoriteAction) {
                return arg1.unwrap() as CreateFavoriteAction?
            }
        }
        return null
    }

    companion object {
        val INSTANCE = UnwrapFavoriteCreateAction()
    }
}
