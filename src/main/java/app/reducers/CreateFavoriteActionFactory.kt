/*
 * Lifts a CreateFavoriteAction into the timer Action type as Action.CreateFavorite; invoke never
 * returns null despite the nullable declared type.
 */
package app.reducers

import app.timer2.Action
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction

class CreateFavoriteActionFactory :
    Function1<CreateFavoriteAction, Action.CreateFavorite?> {
    override operator fun invoke(arg1: CreateFavoriteAction): Action.CreateFavorite {
        return Action.CreateFavorite(arg1)
    }

    companion object {
        val INSTANCE = CreateFavoriteActionFactory()
    }
}
