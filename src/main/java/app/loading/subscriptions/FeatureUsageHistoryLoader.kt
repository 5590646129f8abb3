/*
 * Loads the raw preference store of every registered app event as one RawFeatureUsageLoaded list
 * while the visibility flag is true, and an empty list otherwise. It uses selector, a check that
 * user and workspaces are loaded, as its visibility filter.
 */
package app.loading.subscriptions

import app.action.AppState
import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import app.sync.api.PreferencesRepository
import app.timeentry2.AppEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf

class FeatureUsageHistoryLoader(private val stateSource: PreferencesRepository,
                                dispatchers: DispatcherProvider
) : BaseLoadingSubscription(
    dispatchers
) {
    /**
     * Kind 0 casts its input to AppState and returns a Boolean, so this cast matches what invoke
     * does.
     */
    @Suppress("UNCHECKED_CAST")
    private val selector = SelectorFunction(0) as (AppState) -> Boolean

    override fun getVisibilityFilter(): ((AppState) -> Boolean)? = selector

    override fun getLoadingStates(visibilityFilter: Boolean): Flow<DataState> =
        if (visibilityFilter) {
            CombineFlows(AppEvent.EventRegistry.allEvents().map { stateSource.getPreferenceStore(it) }.toTypedArray()).distinctUntilChanged()
        } else {
            flowOf(DataState.RawFeatureUsageLoaded(emptyList()))
        }
}
