/*
 * Saves an already validated favorite through the project repository on the IO dispatcher, then
 * answers with FavoriteSuccessfullyAdded carrying the repository's returned favorite, which the
 * reducer turns into sync effects.
 */
package timer.favorite.add

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ProjectRepository
import app.timeentry2.Favorite
import kotlinx.coroutines.withContext

class AddFavoriteEffect(
        val favorite: Favorite,
        val favoriteRepository: ProjectRepository,
        val dispatcherProvider: DispatcherProvider
) : Effect<AddFavoriteAction> {

    /**
     * Holds only the dependencies; the reducer reads these two fields to build each
     * AddFavoriteEffect.
     */
    class AddFavoriteEffectFactory(
            val favoriteRepository: ProjectRepository,
            val dispatcherProvider: DispatcherProvider
    )

    override suspend fun execute(): AddFavoriteAction {
        return withContext(dispatcherProvider.io) {
            val favoriteWithServerId = favoriteRepository.updateProject(favorite)
            AddFavoriteAction.FavoriteSuccessfullyAdded(favoriteWithServerId)
        }
    }
}
