package app.loading.subscriptions

import com.weltera.domain.loading.BaseLoadingSubscription
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.TagRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class LoadTagsSubscription(
    private val tagRepository: TagRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {
    /**
     * Without a loaded user a single empty list is emitted as TagsLoaded, resetting the tags
     * instead of reading the repository.
     */
    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> =
        (if (shouldStartLoading) tagRepository.loadTags() else flowOf(emptyList()))
            .map(LoadingAction::TagsLoaded)
}
