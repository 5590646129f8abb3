/*
 * Lifts a FavoritesAction into the timer Action type as Action.Favorites; the result is never null
 * despite the nullable declared type.
 */
package app.reducers

import app.timer2.Action
import com.weltera.timer.favorite.list.domain.FavoritesAction

class FavoritesActionFactory :
    Function1<FavoritesAction, Action.Favorites?> {
    override operator fun invoke(arg1: FavoritesAction): Action.Favorites {
        return Action.Favorites(arg1)
    }

    companion object {
        val INSTANCE = FavoritesActionFactory()
    }
}
