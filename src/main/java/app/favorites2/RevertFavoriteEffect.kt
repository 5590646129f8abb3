/*
 * Reverts one favorite on the dispatcher provider's io context. It calls removeProject with the
 * stored id and then yields FavoriteSuccessfullyReverted as the resulting action.
 */
package app.favorites2

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ProjectRepository
import app.timeentry2.Favorite
import kotlinx.coroutines.withContext

class RevertFavoriteEffect(
    private val favoriteId: Favorite.LocalId,
    private val favoriteRepository: ProjectRepository,
    private val dispatcherProvider: DispatcherProvider
) : Effect<FavoriteAction> {

    override suspend fun execute(): FavoriteAction =
        withContext(dispatcherProvider.io) {
            // The repository call is the same one the removal effect makes; only the action
            // returned afterwards differs.
            favoriteRepository.removeProject(favoriteId)
            FavoriteAction.FavoriteSuccessfullyReverted
        }

    class RevertFavoriteEffectFactory(
        val favoriteRepository: ProjectRepository,
        val dispatcherProvider: DispatcherProvider
    )
}
