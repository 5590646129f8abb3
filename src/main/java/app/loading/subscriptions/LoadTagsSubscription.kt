package app.loading.subscriptions

import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import loadable.Loadable
import loadable.loadableFlow
import repository.Repository
import store.TagStore

class LoadTagsSubscription(
    tagStore: Repository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {
    /**
     * Held as a TagStore, so only getClientState is reached.
     */
    private val tagStore: TagStore = tagStore

    /**
     * With loadFromStore false, a single Uninitialized is emitted as TagsLoaded, resetting tags
     * instead of reading the store.
     */
    override fun loadingStates(loadFromStore: Boolean): Flow<DataState> =
        (if (loadFromStore) tagStore.getClientState().loadableFlow() else flowOf(Loadable.Uninitialized))
            .map { DataState.TagsLoaded(it) }
}
