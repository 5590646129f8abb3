/*
 * Turns the repository's project stream into FavoritesLoaded data states: when loading is off, a
 * single Uninitialized state is emitted; otherwise Loading comes first and each distinct projects
 * value follows.
 */
package app.loading.subscriptions

import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import app.timeentry2.Favorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import loadable.Loadable
import app.sync.api.ProjectRepository

class FavoritesLoadSubscription(
    private val session: ProjectRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {

    override fun loadingStates(shouldLoad: Boolean): Flow<DataState> =
        if (!shouldLoad) {
            // Emits once and completes, so the repository is never collected while loading is
            // disabled.
            flowOf(DataState.FavoritesLoaded(Loadable.Uninitialized))
        } else {
            session.projects.distinctUntilChanged()
                .map { projects ->
                    when (projects) {
                        // A null list means nothing is known yet, so it maps back to Uninitialized
                        // rather than to an empty Loaded list.
                        null -> Loadable.Uninitialized
                        else -> Loadable.Loaded(projects) as Loadable<List<Favorite>>
                    }
                }.onStart { emit(Loadable.Loading) }
                .map(DataState::FavoritesLoaded)
        }
}
