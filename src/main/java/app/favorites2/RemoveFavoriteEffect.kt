/*
 * Removes one favorite away from the caller's thread. execute switches to the dispatcher
 * provider's io context, asks the repository to remove the stored id and then yields
 * FavoriteSuccessfullyRemoved as the resulting action.
 */
package app.favorites2

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ProjectRepository
import app.timeentry2.Favorite
import kotlinx.coroutines.withContext

class RemoveFavoriteEffect(
    private val favoriteId: Favorite.LocalId,
    private val favoriteRepository: ProjectRepository,
    private val dispatcherProvider: DispatcherProvider
) : Effect<FavoriteAction> {

    override suspend fun execute(): FavoriteAction =
        withContext(dispatcherProvider.io) {
            // If removeProject throws, the exception leaves execute and no success action is
            // produced.
            favoriteRepository.removeProject(favoriteId)
            FavoriteAction.FavoriteSuccessfullyRemoved
        }

    class RemoveFavoriteEffectFactory(
        val favoriteRepository: ProjectRepository,
        val dispatcherProvider: DispatcherProvider
    )
}
