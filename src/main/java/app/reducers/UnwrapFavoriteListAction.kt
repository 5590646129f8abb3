/*
 * Extracts the FavoritesAction from a timer Action that is an ActionWrapper, and yields null when
 * the action is not wrapped or carries a different payload.
 */
package app.reducers

import app.timer2.Action
import com.weltera.timer.favorite.list.domain.FavoritesAction
import loadable.ActionWrapper

class UnwrapFavoriteListAction :
    Function1<Action, FavoritesAction?> {
    override operator fun invoke(arg1: Action): FavoritesAction? {
        if (arg1 is ActionWrapper<*>) {
            val unwrap: Any? = arg1.unwrap()
            // The type check lets the cast below succeed; a null payload also yields null.
            if (unwrap == null || unwrap is FavoritesAction) {
                return arg1.unwrap() as FavoritesAction?
            }
        }
        return null
    }

    companion object {
        val INSTANCE = UnwrapFavoriteListAction()
    }
}
